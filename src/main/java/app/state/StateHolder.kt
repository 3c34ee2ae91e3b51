package app.state

import datareport.ValueHolder

class StateHolder(private val settings: ValueHolder) {
    private val entries = ArrayList<Any>()
}
