package tracing;

/**
 * Stand-in for the platform's trace backend: writes each event to standard output
 * as one systrace marker line.
 */
public final class TraceBackend {

    public static void beginSection(String name) {
        System.out.println("B|" + ProcessHandle.current().pid() + "|" + name);
    }

    public static void endSection() {
        System.out.println("E|" + ProcessHandle.current().pid());
    }

    public static void beginAsyncSection(String name, int cookie) {
        System.out.println("S|" + ProcessHandle.current().pid() + "|" + name + "|" + cookie);
    }

    public static void endAsyncSection(String name, int cookie) {
        System.out.println("F|" + ProcessHandle.current().pid() + "|" + name + "|" + cookie);
    }
}
