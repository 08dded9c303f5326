/*
 * Calls the Browser, OS and Device lookup entry points directly with sample user agents and checks
 * the string-keyed maps they return. The cases separate fields taken from regex capture groups,
 * fields supplied by replacements, case-insensitive matching, and the fallback when nothing
 * matches.
 */
package daltador.java.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

public class LookupTest {

    static final String CHROME_WINDOWS = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/120.0.6099.109 Safari/537.36";

    @Test
    public void browserFieldsComeFromCaptureGroups() {
        // Chrome/120.0.6099.109 yields major 120, minor 0 and patch 6099; the fourth number, 109,
        // has no field.
        HashMap b = Browser.lookup(CHROME_WINDOWS);
        assertEquals("Chrome", b.get("family"));
        assertEquals("120", b.get("major"));
        assertEquals("0", b.get("minor"));
        assertEquals("6099", b.get("patch"));
    }

    @Test
    public void osFieldsComeFromReplacements() {
        HashMap o = OS.lookup(CHROME_WINDOWS);
        assertEquals("Windows", o.get("family"));
        assertEquals("10", o.get("major"));
        // Windows NT 10.0 gives major 10, yet minor is null rather than "0", so the OS version
        // does not come straight from the agent's digits.
        assertNull(o.get("minor"));
        assertNull(o.get("patch_minor"));
    }

    @Test
    public void deviceReplacementsFillInCaptureGroups() {
        HashMap d = Device.lookup("Mozilla/5.0 (Linux; Android 13; SM-S911B) AppleWebKit/537.36"
                + " (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36");
        // Family joins the brand with the captured model: Samsung plus SM-S911B.
        assertEquals("Samsung SM-S911B", d.get("family"));
        assertEquals("Samsung", d.get("brand"));
        assertEquals("SM-S911B", d.get("model"));
    }

    @Test
    public void regexFlagIgnoresCaseAndReplacementsLeavingNothingAreNull() {
        // The entry's regex starts "(IBall)(?:[ _]([^;/]{1,100}?)|)", with regex_flag 'i'; its
        // replacements are "$1 $2" and "$2", and group 2 takes no part here.
        HashMap d = Device.lookup("Mozilla/5.0 (Linux; Android 4.2.2; iball Build/JDQ39)");
        // Family keeps the agent's lowercase text and has no trailing space even though group 2 is
        // empty. Brand's casing differs from the agent's, so brand is not copied from group 1.
        assertEquals("iball", d.get("family"));
        assertEquals("iBall", d.get("brand"));
        assertNull(d.get("model"));
    }

    @Test
    public void noMatchGivesOtherAndNullFields() {
        // An empty agent matches nothing, so each lookup gives family Other.
        assertEquals(other("major", "minor", "patch"), Browser.lookup(""));
        assertEquals(other("major", "minor", "patch", "patch_minor"), OS.lookup(""));
        assertEquals(other("brand", "model"), Device.lookup(""));
    }

    /**
     * Keys are stored with null values rather than left out, because HashMap.equals treats a
     * missing key and a key mapped to null as different. The lookups must therefore return every
     * field key, even when its value is empty.
     */
    static HashMap<String, String> other(String... nullKeys) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("family", "Other");
        for (String key : nullKeys) {
            fields.put(key, null);
        }
        return fields;
    }
}
