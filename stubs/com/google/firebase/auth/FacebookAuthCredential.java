// Stand-in for firebase-auth's FacebookAuthCredential (the library is not served here): a
// credential holding a Facebook access token.
package com.google.firebase.auth;

public class FacebookAuthCredential extends TokenCredential {
    public FacebookAuthCredential(String accessToken) {
        super(FacebookAuthProvider.PROVIDER_ID, accessToken);
    }
}
