// Stand-in for firebase-auth's FirebaseAuth (the library is not served here). A local sign-in
// service: it holds the accounts created during the run in memory, checks passwords, keeps the
// signed-in user and issues unsigned ID tokens. No network and no API key. Results come back as
// real play-services-tasks Task objects.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    /** One account of the run. */
    static final class Account {
        final String uid;
        String email;
        String password;
        String displayName;
        /** The provider it signs in with: "password" for email and password, else the credential's. */
        String providerId = "password";

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    final String appName;
    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByCredential = new HashMap<>();
    private Account current;

    private FirebaseAuth(String appName) {
        this.appName = appName;
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app.getName());
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    static FirebaseAuth forAppName(String appName) {
        return getInstance(FirebaseApp.getInstance(appName));
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return current == null ? null : new FirebaseUser(appName, current);
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        // Any email and password are accepted here, where the SDK rejects malformed emails and
        // passwords under six characters. A taken email fails with a plain FirebaseAuthException,
        // not the SDK's collision subclass.
        if (accountsByEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        Account account = new Account(newUid(), email, password);
        accountsByUid.put(account.uid, account);
        accountsByEmail.put(key(email), account);
        return signedIn(account);
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        Account account = accountsByEmail.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signedIn(account);
    }

    /** A provider credential signs in the account made for it, making one on first use. */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        // No token is verified here, unlike the service. The account is keyed by the raw token, so
        // a fresh token for the same Google user makes a new account.
        String credentialKey = credential.getProvider() + ":" + credential.key();
        Account account = accountsByCredential.get(credentialKey);
        if (account == null) {
            account = new Account(newUid(), credential.email(), null);
            account.providerId = credential.getProvider();
            accountsByUid.put(account.uid, account);
            accountsByCredential.put(credentialKey, account);
        }
        return signedIn(account);
    }

    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!accountsByEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        current = null;
    }

    synchronized Account account(String uid) {
        return accountsByUid.get(uid);
    }

    /**
     * The returned task is already complete, whereas the SDK's sign-in tasks finish later, after
     * the network call.
     */
    private Task<AuthResult> signedIn(Account account) {
        current = account;
        FirebaseUser user = new FirebaseUser(appName, account);
        return Tasks.forResult(() -> user);
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }
}
