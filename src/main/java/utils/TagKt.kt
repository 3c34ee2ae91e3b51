package utils

/**
 * The simple name of the receiver's class, used as a log or fragment tag. Called on a companion
 * object it gives that object's class name.
 */
val Any.TAG: String
    get() = javaClass.simpleName

fun Any.tagOf(): String = TAG

@JvmName("tagOfValue")
fun tagOf(value: Any): String = value.TAG
