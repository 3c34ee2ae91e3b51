package app.state2

/**
 * Layout of a recycler list: one column, a grid, or items spaced in wrapping rows (flexbox).
 */
enum class LayoutType {
    LINEAR,
    GRID,
    SPACED;

    companion object {
        /** The flexbox layout under the other name the callers use. */
        val FLEX_BOX = SPACED
    }
}
