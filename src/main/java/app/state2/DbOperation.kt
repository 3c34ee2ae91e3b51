package app.state2

/**
 * How keywords are written to the database.
 */
enum class DbOperation {
    BULK_INSERT
}
