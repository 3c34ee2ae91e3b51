/*
 * Shortens stack traces longer than MAX_STACKTRACE_SIZE. It tries the given filters in order until
 * one result fits, then cuts any remaining excess with a head-and-tail filter.
 */
package stacktrace;

public final class CompositeStackTraceFilter implements StackTraceFilter {

    public final StackTraceFilter[] trimmers;
    public final HeadTailStackTraceFilter fallback;

    public CompositeStackTraceFilter(StackTraceFilter... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new HeadTailStackTraceFilter();
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= HeadTailStackTraceFilter.MAX_STACKTRACE_SIZE)
            return elements;

        StackTraceElement[] result = elements;
        for (StackTraceFilter trimmer : trimmers) {
            if (result.length <= HeadTailStackTraceFilter.MAX_STACKTRACE_SIZE)
                break;
            // Each filter receives the original elements, not the previous result, so a later
            // filter's output replaces an earlier one.
            result = trimmer.trim(elements);
        }

        // With no filters, or none that fit, the fallback keeps the first 512 frames and the last
        // 512.
        if (result.length > HeadTailStackTraceFilter.MAX_STACKTRACE_SIZE)
            result = fallback.trim(result);

        return result;
    }
}
