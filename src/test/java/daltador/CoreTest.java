/*
 * Checks daltador.core end to end by running it as a separate Java process on the test's own class
 * path and reading back what it writes. run is the shared helper. Each test builds its input,
 * calls run, and compares standard output or standard error with exact expected text.
 */
package daltador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoreTest {

    /** Runs daltador.core in a child JVM; returns its standard output and standard error. */
    static String[] run(String... args) throws Exception {
        // Writing to temporary files instead of pipes lets waitFor finish first with no reader
        // thread, after which both streams are read back whole.
        File out = File.createTempFile("daltador", ".out");
        File err = File.createTempFile("daltador", ".err");
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "daltador.core"));
        command.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
        // Every caller expects exit status 0, the usage case included, so any non-zero exit fails
        // the test here.
        assertEquals(0, p.waitFor());
        return new String[] {new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8)};
    }

    @Test
    public void printsATableOfEachUserAgentInTheFile() throws Exception {
        String windows = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko)"
                + " Chrome/120.0.6099.109 Safari/537.36";
        String iphone = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_1_2 like Mac OS X) AppleWebKit/605.1.15"
                + " (KHTML, like Gecko) Version/17.1.2 Mobile/15E148 Safari/604.1";
        Path file = Files.createTempFile("uas", ".txt");
        // The blank line between the two agents must not produce a row, since the output checked
        // below is only the header plus two rows.
        Files.write(file, (windows + "\n\n" + iphone + "\n").getBytes(StandardCharsets.UTF_8));

        // split drops the trailing empty string left by the final newline, so a length of 3 means
        // exactly the header and two rows.
        String[] lines = run(file.toString())[0].split("\n");
        assertEquals(3, lines.length);
        assertEquals("useragent\tbrowser_family\tbrowser_major\tbrowser_minor\tbrowser_patch\t"
                + "os_family\tos_major\tos_minor\tos_patch\tos_patch_minor\t"
                + "device_family\tdevice_brand\tdevice_model", lines[0]);
        // Absent fields print as empty columns. The Windows agent has no OS minor, patch or
        // patch_minor, and its device is Other with no brand or model, hence the runs of tabs.
        assertEquals(windows + "\tChrome\t120\t0\t6099\tWindows\t10\t\t\t\tOther\t\t", lines[1]);
        assertEquals(iphone + "\tMobile Safari\t17\t1\t2\tiOS\t17\t1\t2\t\tiPhone\tApple\tiPhone",
                lines[2]);
    }

    @Test
    public void withoutAFileItPrintsUsageOnStandardErrorOnly() throws Exception {
        // With no arguments, nothing may reach standard output, and run still demands exit status
        // 0.
        String[] output = run();
        assertEquals("", output[0]);
        assertTrue(output[1].startsWith("usage:"));
    }
}
