package hr.fenmera.adeokds.model;

/**
 * A device of the KDS list: its name and IP address.
 */
public class KDSDevice {

    private String name;
    private String ipAddress;

    public KDSDevice(String name, String ipAddress) {
        this.name = name;
        this.ipAddress = ipAddress;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
