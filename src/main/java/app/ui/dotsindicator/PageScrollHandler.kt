/*
 * Turns a pager scroll position into two neighbouring indexes and the fraction between them, which
 * go to onInterpolate. Subclasses give the item count, draw the transition and restore single
 * dots. prevStart and prevEnd keep the last pair, with -1 meaning none yet, so dots that the
 * scroll has left get reset.
 */
package app.ui.dotsindicator

abstract class PageScrollHandler {
    var prevStart = -1
    var prevEnd = -1

    fun onPageScrolled(position: Int, positionOffset:Float) {
        var realPosition = (position + positionOffset)
        // keep the last position just below the final index
        val countMinusOne = itemCount() - 1f
        // With 4 items, position 3 and offset 0 give 3.0. That value is nudged to 2.9999, which
        // yields indexes 2 and 3 and a fraction near 1, so the last page still interpolates.
        if (realPosition == countMinusOne) realPosition = countMinusOne - 0.0001f
        val currentIndex = realPosition.toInt()
        val nextIndex = currentIndex + 1
        val diff = realPosition % 1
        // Out-of-range input, such as no items, returns before the previous pair is updated.
        if (nextIndex > countMinusOne || currentIndex < 0) {
            return
        }
        onInterpolate(currentIndex, nextIndex, diff)
        /**
         * Resets the previously used indexes that lie outside the current range.
         */
        if (prevStart != -1) {
            // Moving forward, for example from 1..2 to 3..4, resets 1 and 2.
            if (currentIndex > prevStart) {
                for (index in prevStart until currentIndex) {
                    onDotReset(index)
                }
            }
            // Moving back, for example from 3..4 to 1..2, resets every index above nextIndex up to
            // prevEnd.
            if (nextIndex < prevEnd) {
                onDotReset(prevEnd)
                for (index in nextIndex + 1..prevEnd) {
                    onDotReset(index)
                }
            }
        }
        prevStart = currentIndex
        prevEnd = nextIndex
    }

    abstract fun onDotReset(index: Int)

    abstract fun onInterpolate(currentIndex: Int, nextIndex: Int, offset: Float)

    abstract fun itemCount():Int
}
