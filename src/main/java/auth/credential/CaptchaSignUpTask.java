/*
 * Submits the stored email and password together with a reCAPTCHA token through a FirebaseAuth
 * instance. runWithRecaptchaToken passes the fields of that instance, the credentials, the token
 * and a new AuthResultCallback built on the same instance to zzd, and returns the resulting Task.
 */
package auth.credential;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import ma.RecaptchaClient;

public final class CaptchaSignUpTask extends RecaptchaClient {
    public final FirebaseAuth auth;
    public final String email;
    public final String password;

    public CaptchaSignUpTask(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
    }

    @Override // ma.RecaptchaClient
    public final Task runWithRecaptchaToken(String recaptchaToken) {
        if (!TextUtils.isEmpty(recaptchaToken)) {
            "Got reCAPTCHA token for sign up with email ".concat(String.valueOf(this.email));
        }
        String email = this.email;
        String password = this.password;
        FirebaseAuth firebaseAuth = this.auth;
        // The token is forwarded as given, whether or not it is empty.
        return firebaseAuth.e.zzd(firebaseAuth.a, email, password, firebaseAuth.i, recaptchaToken, new AuthResultCallback(firebaseAuth));
    }
}
