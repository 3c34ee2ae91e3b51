// Stand-in for firebase-auth's AuthResult (the library is not served here): the outcome of a
// sign-in or sign-up, holding the signed-in user.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
