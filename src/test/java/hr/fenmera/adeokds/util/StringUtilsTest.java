/*
 * Pins the null, blank and case rules of StringUtils, its parsing of a device list string, and its
 * IPv4 check.
 */
package hr.fenmera.adeokds.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hr.fenmera.adeokds.model.KDSDevice;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void emptinessChecks() {
        assertFalse(StringUtils.isNotEmpty(null));
        // A blank string counts as not empty here; only isNotEmptyTrimed ignores whitespace.
        assertTrue(StringUtils.isNotEmpty(" "));
        assertTrue(StringUtils.isNullOrEmpty(null));
        assertFalse(StringUtils.isNullOrEmpty("a"));
        // getValue maps null to the empty string and returns other values unchanged.
        assertEquals("", StringUtils.getValue(null));
        assertEquals("a", StringUtils.getValue("a"));
        assertFalse(StringUtils.isNotEmptyTrimed(null));
        assertFalse(StringUtils.isNotEmptyTrimed(" \t"));
        assertTrue(StringUtils.isNotEmptyTrimed(" a "));
    }

    @Test
    public void replaceHrLettersMapsAllTenLetters() {
        // Upper- and lower-case accented letters become their plain Latin letter while spaces,
        // digits and other letters pass through.
        assertEquals("CCDSZ ccdsz Kuhinja 1", StringUtils.replaceHrLetters("ČĆĐŠŽ čćđšž Kuhinja 1"));
    }

    @Test
    public void comparisonsFollowTheirNullRules() {
        // Two nulls are unequal here but equal for equalsOrBothNull, which also ignores case.
        assertFalse(StringUtils.equalsIgnoreCase(null, null));
        assertTrue(StringUtils.equalsIgnoreCase("Bar", "bAR"));

        assertTrue(StringUtils.equalsOrBothNull(null, null));
        assertFalse(StringUtils.equalsOrBothNull(null, "a"));
        assertFalse(StringUtils.equalsOrBothNull("a", null));
        assertTrue(StringUtils.equalsOrBothNull("Bar", "bAR"));

        // areDifferent is case-sensitive and treats two nulls as the same, while
        // areDifferentOrNull treats them as different.
        assertFalse(StringUtils.areDifferent(null, null));
        assertTrue(StringUtils.areDifferent("a", null));
        assertTrue(StringUtils.areDifferent("a", "A"));
        assertFalse(StringUtils.areDifferent("a", "a"));

        assertTrue(StringUtils.areDifferentOrNull(null, null));
        assertTrue(StringUtils.areDifferentOrNull("a", null));
        assertFalse(StringUtils.areDifferentOrNull("a", "a"));
    }

    @Test
    public void deviceListStringToList() {
        // Items are name:ip pairs separated by semicolons, kept in input order.
        List<KDSDevice> devices = StringUtils.deviceListStringToList("Kitchen:127.0.0.1;Bar:127.0.0.2");
        assertEquals(2, devices.size());
        assertEquals("Kitchen", devices.get(0).getName());
        assertEquals("127.0.0.2", devices.get(1).getIpAddress());

        // Null and empty input both give an empty list, not null.
        assertTrue(StringUtils.deviceListStringToList(null).isEmpty());
        assertTrue(StringUtils.deviceListStringToList("").isEmpty());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void deviceItemWithoutColonThrows() {
        // An item without a colon throws instead of being skipped.
        StringUtils.kdsDeviceStringToKdsDevice("Kitchen");
    }

    @Test
    public void isValidIPv4Address() {
        assertTrue(StringUtils.isValidIPv4Address("127.0.0.1"));
        assertFalse(StringUtils.isValidIPv4Address("::1"));

        // A host name is rejected, and the rejection is logged under StringUtils.TAG with the
        // input in the message.
        assertFalse(StringUtils.isValidIPv4Address("kds-device.invalid"));
        assertEquals("Invalid Main KDS IP IP=kds-device.invalid",
                ShadowLog.getLogsForTag(StringUtils.TAG).get(0).msg);
    }
}
