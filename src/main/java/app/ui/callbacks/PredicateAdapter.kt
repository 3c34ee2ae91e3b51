package app.ui.callbacks

import kotlin.jvm.internal.FunctionAdapter

/** Wraps a Boolean lambda as a listener; two adapters are equal when they wrap the same lambda. */
class PredicateAdapter(val predicate: () -> Boolean) : u1.b_2.a_2, FunctionAdapter {
    override fun b(): Boolean {
        return predicate.invoke()
    }

    override fun getFunctionDelegate(): Function<*> {
        return predicate
    }

    /**
     * Matches any object implementing both interfaces, not only this class, by comparing the
     * wrapped functions.
     */
    override fun equals(other: Any?): Boolean {
        if (other is u1.b_2.a_2 && other is FunctionAdapter) {
            return predicate == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the lambda so equal adapters hash alike.
     */
    override fun hashCode(): Int = predicate.hashCode()
}
