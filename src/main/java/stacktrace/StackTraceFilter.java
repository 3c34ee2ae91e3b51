package stacktrace;

/**
 * Shortens a stack trace; each implementation decides which frames are kept.
 */
public interface StackTraceFilter {

    StackTraceElement[] trim(StackTraceElement[] elements);
}
