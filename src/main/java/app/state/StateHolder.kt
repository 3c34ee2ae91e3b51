package app.state

/**
 * Process-wide state entries. Each entry is stored under its key in registry.states and created
 * only once; keys records every registration.
 */
class StateHolder {
    private val entries = ArrayList<Any>()

    val registry = Registry()

    val keys: MutableSet<String> = LinkedHashSet()

    class Registry {
        val states: MutableMap<String, Any> = HashMap()
    }
}
