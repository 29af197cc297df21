/*
 * Captures standard output around each test and compares it with the exact marker lines expected
 * from TraceSection: B and E for synchronous sections, S and F with a cookie for async ones, all
 * carrying the process id.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TraceSectionTest {

    private final PrintStream original = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(original);
    }

    private void assertOut(String format, String name) {
        // Argument 1 is the pid and argument 2 is the name; %1$d reuses the pid, and %n matches
        // the separator that println writes.
        assertEquals(String.format(format, ProcessHandle.current().pid(), name), out.toString());
    }

    @Test
    public void nestedScopedSections() {
        try (TraceSection outer = TraceSection.openSection("outer");
                TraceSection inner = TraceSection.openSection("inner")) {
        }
        // Resources close in reverse order, so both B lines come before both E lines, and E lines
        // carry no name.
        assertOut("B|%d|outer%nB|%1$d|%s%nE|%1$d%nE|%1$d%n", "inner");
    }

    @Test
    public void manualSection() {
        TraceSection.beginSection("manual");
        TraceSection.endSection();
        assertOut("B|%d|%s%nE|%1$d%n", "manual");
    }

    @Test
    public void asyncSectionCutsNameAtBothEnds() {
        String name = "a".repeat(200);
        TraceSection.beginAsyncSection(name, 5);
        TraceSection.endAsyncSection(name, 5);
        assertOut("S|%d|%s|5%nF|%1$d|%2$s|5%n", "a".repeat(124) + "...");
    }

    @Test
    public void namesOf124OrMoreAreCutAndNullThrows() {
        TraceSection.beginSection("b".repeat(123));
        TraceSection.beginSection("c".repeat(124));
        // A 123-character name passes unchanged, while a 124-character name is still expected to
        // get "..." appended.
        assertOut("B|%d|" + "b".repeat(123) + "%nB|%1$d|%s%n", "c".repeat(124) + "...");
        assertThrows(NullPointerException.class, () -> TraceSection.beginSection(null));
    }
}
