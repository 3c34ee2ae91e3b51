/*
 * Wraps FirebaseAuth.getInstance() in a no-argument function object returning the default auth
 * instance.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth

/**
 * Supplies the default FirebaseAuth instance.
 */
object FirebaseAuthProvider : () -> com.google.firebase.auth.FirebaseAuth {
    override fun invoke(): com.google.firebase.auth.FirebaseAuth = FirebaseAuth.getInstance()
}
