/*
 * Wraps reflective class lookup, method lookup and invocation so that failures come back as null
 * instead of exceptions. Each function first returns null if CrashShieldHandler flags this object
 * as crashing. Expected reflection failures return null quietly, while any other Throwable goes to
 * CrashShieldHandler.handleThrowable first.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object ReflectionUtils {

  const val defaultValue = 0

  @JvmStatic
  fun findClass(className: String): Class<*>? {
    return if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
      null
    } else {
      // A missing class yields null without being reported to the handler.
      try {
        Class.forName(className)
      } catch (unused: ClassNotFoundException) {
        null
      } catch (exception: Throwable) {
        CrashShieldHandler.handleThrowable(exception, ReflectionUtils::class.java)
        null
      }
    }
  }

  @JvmStatic
  fun getDeclaredMethodSafely(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>?): Method? {
    return if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
      null
    } else {
      try {
        // The inner catch keeps a missing method from being reported, while other errors, such as
        // SecurityException, reach the outer catch.
        try {
          return clazz.getDeclaredMethod(name, *parameterTypes)
        } catch (unused: NoSuchMethodException) {
          return null
        }
      } catch (exception: Throwable) {
        CrashShieldHandler.handleThrowable(exception, ReflectionUtils::class.java)
        return null
      }
    }
  }

  @JvmStatic
  fun getMethodSafely(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>?): Method? {
    return if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
      null
    } else {
      try {
        try {
          // Unlike getDeclaredMethod, getMethod also finds inherited public methods but no
          // non-public ones.
          return clazz.getMethod(name, *parameterTypes)
        } catch (unused: NoSuchMethodException) {
          return null
        }
      } catch (exception: Throwable) {
        CrashShieldHandler.handleThrowable(exception, ReflectionUtils::class.java)
        return null
      }
    }
  }

  @JvmStatic
  fun invokeMethodSafely(method: Method, clazz: Class<*>, receiver: Any?, vararg args: Any?): Any? {
    if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
      return null
    } else {
      try {
        var value: Any?
        if (receiver != null) {
          // A receiver that is not an instance of clazz throws ClassCastException here, which the
          // outer catch reports. A null receiver passes through for static methods.
          value = clazz.cast(receiver)
        } else value = receiver
        try {
          // Access errors and exceptions thrown by the invoked method both return null unreported.
          return method.invoke(value, *args)
        } catch (illegalAccessException: IllegalAccessException) {
          return null
        } catch (invocationTargetException: InvocationTargetException) {
          return null
        }
      } catch (exception: Throwable) {
        CrashShieldHandler.handleThrowable(exception, ReflectionUtils::class.java)
        return null
      }
    }
  }

}
