package app.trace;

import tracing.TraceBackend;

/**
 * A thin tracing facade that truncates long section names before passing
 * them to the trace backend.
 *
 * <p>Intended usage:</p>
 * <pre>
 *   try (TraceSection span = TraceSection.openSection("MyFoo.doBar")) {
 *       ...work...
 *   }
 * </pre>
 */
public final class TraceSection implements AutoCloseable {

    private TraceSection(String name) {
        // The section begins as soon as the handle exists.
        TraceBackend.beginSection(truncateName(name));
    }

    /**
     * Start a synchronous trace section on the current thread.
     * <p>Must be paired with {@link #endSection()}, or use the
     * {@link #openSection(String)} try-with-resources idiom instead.</p>
     */
    public static void beginSection(String sectionName) {
        TraceBackend.beginSection(truncateName(sectionName));
    }

    /**
     * Start an asynchronous trace section.
     * @param cookie  a caller-assigned identifier for correlation
     */
    public static void beginAsyncSection(String sectionName, int cookie) {
        TraceBackend.beginAsyncSection(truncateName(sectionName), cookie);
    }

    /** Names of 124 characters or more are cut to 124 and suffixed with "...". */
    private static String truncateName(String name) {
        // A name of exactly 124 characters still gets "...", so any cut name is 127 long; a
        // 200-character name also becomes 127. A null name throws here.
        return (name.length() >= 124) ? (name.substring(0, 124) + "...") : name;
    }

    /** End the most recently started synchronous trace section. */
    public static void endSection() {
        TraceBackend.endSection();
    }

    /** End an asynchronous trace section. */
    public static void endAsyncSection(String sectionName, int cookie) {
        // Cut the same way as at the start, so a long name still matches the one given to
        // beginAsyncSection.
        TraceBackend.endAsyncSection(truncateName(sectionName), cookie);
    }

    /**
     * Open a synchronous trace section and return a closeable handle
     * that ends the section when closed.
     */
    public static TraceSection openSection(String sectionName) {
        return new TraceSection(sectionName);
    }

    @Override
    public void close() {
        // Ends the most recent synchronous section, so handles must close in reverse order of
        // opening.
        endSection();
    }
}
