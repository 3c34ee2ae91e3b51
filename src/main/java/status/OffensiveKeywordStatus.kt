package status

/**
 * Sync state of a stored offensive keyword; [code] is the value kept in its status column.
 */
enum class OffensiveKeywordStatus(val code: Int) {
    INSERT(0)
}
