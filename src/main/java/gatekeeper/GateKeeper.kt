package gatekeeper

/**
 * Holds a named boolean flag, and data class equality compares both the name and the value.
 */
data class GateKeeper(val name: String, val value: Boolean)
