/*
 * Counts events in fixed windows aligned to the epoch and sets blocked once a window exceeds its
 * limit. Nothing here clears blocked, and later calls return at once.
 */
package datareport;

public final class RateLimiter
{
    public int windowCount;
    public long windowStart;
    public boolean blocked = false;
    public final long windowMillis;
    public final int maxPerWindow;

    public RateLimiter(int maxPerWindow, long windowMillis)
    {
        this.windowMillis = windowMillis;
        this.maxPerWindow = maxPerWindow;
    }

    public final void countEvent()
    {
        if (blocked)
        {
            return;
        }
        long l1 = System.currentTimeMillis() / windowMillis;
        if (windowStart != l1)
        {
            windowStart = l1;
            windowCount = 0;
        }
        // Compares the count before incrementing, so with maxPerWindow 50 the 52nd event in one
        // window blocks.
        if (windowCount++ > maxPerWindow)
        {
            blocked = true;
        }
    }
}
