// Stand-in for firebase-auth's FirebaseUser (the library is not served here): a signed-in
// account of the local FirebaseAuth stand-in. It issues unsigned ID tokens (JWT form, alg
// "none", carrying user_id and email) and updates the account's profile and password.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser implements Parcelable {
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String appName;
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String appName, FirebaseAuth.Account account) {
        this(appName, account.uid, account.email, account.displayName);
    }

    private FirebaseUser(String appName, String uid, String email, String displayName) {
        this.appName = appName;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        FirebaseAuth.Account account = account();
        return account != null ? account.email : email;
    }

    @Nullable
    public String getDisplayName() {
        FirebaseAuth.Account account = account();
        return account != null ? account.displayName : displayName;
    }

    /** The account's sign-in provider, as the service reports it. */
    @NonNull
    public java.util.List<? extends UserInfo> getProviderData() {
        // Only the one provider is listed; the SDK's list also holds an entry for "firebase"
        // itself.
        FirebaseAuth.Account account = account();
        return account == null ? java.util.Collections.emptyList()
                : java.util.Collections.singletonList((UserInfo) () -> account.providerId);
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored and each call mints a fresh token, where the SDK reuses its
        // cached token until near expiry unless forced.
        if (account() == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("user_id", uid)
                    .put("sub", uid)
                    .put("email", getEmail() == null ? JSONObject.NULL : getEmail())
                    .put("iat", now)
                    .put("exp", now + TOKEN_LIFETIME_SECONDS);
            return Tasks.forResult(new GetTokenResult(encode(header) + "." + encode(payload) + "."));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        FirebaseAuth auth = FirebaseAuth.forAppName(appName);
        synchronized (auth) {
            FirebaseAuth.Account account = auth.account(uid);
            if (account == null) {
                return userNotFound();
            }
            // The name is always overwritten, so a request that never set one clears it; the SDK
            // changes only the fields the request set.
            account.displayName = request.getDisplayName();
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> updatePassword(@NonNull String password) {
        FirebaseAuth auth = FirebaseAuth.forAppName(appName);
        synchronized (auth) {
            FirebaseAuth.Account account = auth.account(uid);
            if (account == null) {
                return userNotFound();
            }
            // Any password is stored, with no strength or recent-sign-in check such as the SDK
            // makes.
            account.password = password;
        }
        return Tasks.forResult(null);
    }

    /** No mail leaves this machine; the request only succeeds for an existing account. */
    @NonNull
    public Task<Void> sendEmailVerification() {
        return account() == null ? userNotFound() : Tasks.forResult(null);
    }

    private FirebaseAuth.Account account() {
        return FirebaseAuth.forAppName(appName).account(uid);
    }

    private static <T> Task<T> userNotFound() {
        return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier."));
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(uid);
        dest.writeString(getEmail());
        dest.writeString(getDisplayName());
    }

    public static final Creator<FirebaseUser> CREATOR = new Creator<FirebaseUser>() {
        @Override
        public FirebaseUser createFromParcel(Parcel in) {
            return new FirebaseUser(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public FirebaseUser[] newArray(int size) {
            return new FirebaseUser[size];
        }
    };
}
