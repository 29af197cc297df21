/*
 * Calls each TraceSection entry point once: two nested try-with-resources sections around a manual
 * begin/end pair, then an async pair.
 */
import app.trace.TraceSection;

/** Uses each kind of trace section once. */
public final class TraceExample {

    public static void main(String[] args) {
        try (TraceSection outer = TraceSection.openSection("Example.outer");
                TraceSection inner = TraceSection.openSection("Example.inner")) {
            TraceSection.beginSection("Example.manual");
            TraceSection.endSection();
        }
        // This name has 14 + 130 = 144 characters, which is past the 124 at which the tests expect
        // names to be shortened with "...".
        String longName = "Example.async." + "x".repeat(130);
        TraceSection.beginAsyncSection(longName, 7);
        TraceSection.endAsyncSection(longName, 7);
    }
}
