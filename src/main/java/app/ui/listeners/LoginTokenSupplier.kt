/*
 * Exposes a no-argument function object that returns q_2.j.a() each time it is invoked.
 */
package app.ui.listeners

import com.facebook.login.q_2

object LoginTokenSupplier : () -> Any? {
    override fun invoke(): Any? = q_2.j.a()
}
