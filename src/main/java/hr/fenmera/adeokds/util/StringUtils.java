/*
 * Static helpers for null-tolerant string checks and comparisons, Croatian letter transliteration,
 * parsing a semicolon-separated device list into KDSDevice objects, and IPv4 validation. The
 * device-list parser hands each item to kdsDeviceStringToKdsDevice, which splits it on a colon.
 */
package hr.fenmera.adeokds.util;

import hr.fenmera.adeokds.model.KDSDevice;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static final String TAG = "StringUtils";

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Both null and empty input yield an empty string; any other value is returned unchanged.
     */
    public static String getValue(String s) {
        if (isNotEmpty(s)) {
            return s;
        } else {
            return "";
        }
    }

    /**
     * Replaces each of Č, Ć, Đ, Š, Ž and its lowercase form with the plain ASCII letter, so
     * "Šećer" becomes "Secer". The letters contain no regex metacharacters, so replaceAll treats
     * them literally. text must not be null.
     */
    public static String replaceHrLetters(String text) {
        //capital letters
        if (text.contains("Č")) {
            text = text.replaceAll("Č", "C");
        }

        if (text.contains("Ć")) {
            text = text.replaceAll("Ć", "C");
        }

        if (text.contains("Đ")) {
            text = text.replaceAll("Đ", "D");
        }

        if (text.contains("Š")) {
            text = text.replaceAll("Š", "S");
        }

        if (text.contains("Ž")) {
            text = text.replaceAll("Ž", "Z");
        }

        //small letters
        if (text.contains("č")) {
            text = text.replaceAll("č", "c");
        }

        if (text.contains("ć")) {
            text = text.replaceAll("ć", "c");
        }

        if (text.contains("đ")) {
            text = text.replaceAll("đ", "d");
        }

        if (text.contains("š")) {
            text = text.replaceAll("š", "s");
        }

        if (text.contains("ž")) {
            text = text.replaceAll("ž", "z");
        }

        return text;
    }

    public static boolean equalsIgnoreCase(String o1, String o2) {
        if (o1 == null || o2 == null) {
            return false;
        }
        return o1.equalsIgnoreCase(o2);
    }

    /**
     * Despite the name, the comparison ignores case: ("Ab", "aB") gives true, (null, null) gives
     * true, and one null with the other set gives false.
     */
    public static boolean equalsOrBothNull(String o1, String o2) {
        if (o1 == null && o2 == null) {
            return true;
        }

        if (o1 == null) {
            return false;
        }

        return o1.equalsIgnoreCase(o2);
    }

    /**
     * Case-sensitive comparison in which a single null counts as different and two nulls as equal:
     * ("a", null) gives true and (null, null) gives false.
     */
    public static boolean areDifferent(String o1, String o2) {
        if (o1 == null || o2 == null) {
            return !(o1 == null && o2 == null);
        }

        return !o1.equals(o2);
    }

    /**
     * A null first argument counts as different even when the second is also null, so (null, null)
     * gives true. Otherwise the comparison is case-sensitive.
     */
    public static boolean areDifferentOrNull(String o1, String o2) {
        if (o1 == null) {
            return true;
        }

        return !o1.equals(o2);
    }

    public static boolean isNotEmptyTrimed(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Input such as "a:1;b:2" yields two devices, one per semicolon-separated item. Null or empty
     * input gives an empty list, and String.split drops trailing empty items, so a final semicolon
     * adds nothing.
     */
    public static List<KDSDevice> deviceListStringToList(String devicesList) {
        List<KDSDevice> devices = new ArrayList<>();

        if (isNullOrEmpty(devicesList)) {
            return devices;
        }

        String[] devicesItems = devicesList.split(";");

        for (int i = 0; i < devicesItems.length; i++) {
            devices.add(StringUtils.kdsDeviceStringToKdsDevice(devicesItems[i]));
        }

        return devices;
    }

    /**
     * The item must contain a colon. The text before the first colon and the text between it and
     * any second colon go to the KDSDevice constructor, so "a:1:x" gives ("a", "1").
     */
    public static KDSDevice kdsDeviceStringToKdsDevice(String deviceItem) {
        String[] deviceMetaData = deviceItem.split(":");
        return new KDSDevice(deviceMetaData[0], deviceMetaData[1]);
    }

    /**
     * getByName accepts both literal addresses and host names, so a name that resolves to an IPv4
     * address also returns true. An IPv6 literal returns false, and an unresolvable input is
     * logged and returns false.
     */
    public static boolean isValidIPv4Address(String ipAddress) {
        try {
            InetAddress address = InetAddress.getByName(ipAddress);
            return address instanceof Inet4Address;
        } catch (UnknownHostException e) {
            LoggingUtil.e(TAG, "Invalid Main KDS IP IP=" + ipAddress, e);
            return false;
        }
    }
}
