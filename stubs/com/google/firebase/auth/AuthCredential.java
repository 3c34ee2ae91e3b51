// Stand-in for firebase-auth's AuthCredential (the library is not served here): a sign-in
// credential from an identity provider, passed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {
    @NonNull
    public abstract String getProvider();

    /** What tells this credential's account apart from others of the same provider. */
    abstract String key();

    /** The email that the provider's token names, if any. */
    String email() {
        return null;
    }
}
