/*
 * Caps a stack trace at 1024 frames by joining its start and its end and dropping the middle.
 */
package stacktrace;

public final class HeadTailStackTraceFilter implements StackTraceFilter {

    static final int MAX_STACKTRACE_SIZE = 1024;

    public final int maxSize;

    public HeadTailStackTraceFilter() {
        maxSize = MAX_STACKTRACE_SIZE;
    }

    // Keeps the first and the last frames, together at most maxSize of them
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        int maxSize = this.maxSize;
        if (elements.length <= maxSize)
            return elements;

        // rest takes any odd frame. With maxSize 1024 and 3000 frames, indices 0 to 511 and 2488
        // to 2999 are kept. Traces at or under the limit come back as the same array.
        int half = maxSize / 2;
        int rest = maxSize - half;

        StackTraceElement[] result = new StackTraceElement[maxSize];
        System.arraycopy(elements, 0, result, 0, rest);
        System.arraycopy(elements, elements.length - half, result, rest, half);

        return result;
    }
}
