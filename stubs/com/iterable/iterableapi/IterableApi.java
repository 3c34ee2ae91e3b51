// Stand-in for the Iterable SDK's IterableApi (messaging and analytics; not served here). No
// network: it keeps the configuration, the user's email or userId, and the events and user
// fields it is handed.
package com.iterable.iterableapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IterableApi {
    private static final IterableApi sharedInstance = new IterableApi();

    private Context applicationContext;
    private String apiKey;
    private IterableConfig config;
    private String email;
    private String userId;
    /** Events handed to track, as name and data fields, in order. */
    final List<Object[]> trackedEvents = new ArrayList<>();
    /** Data fields handed to updateUser, in order. */
    final List<JSONObject> userUpdates = new ArrayList<>();

    @NonNull
    public static IterableApi getInstance() {
        return sharedInstance;
    }

    /**
     * Unlike the SDK, which restores the stored email or userId at initialization, this stub
     * starts with no user until setEmail or setUserId is called.
     */
    public static void initialize(@NonNull Context context, @NonNull String apiKey, @Nullable IterableConfig config) {
        sharedInstance.applicationContext = context.getApplicationContext();
        sharedInstance.apiKey = apiKey;
        sharedInstance.config = config != null ? config : new IterableConfig.Builder().build();
    }

    public synchronized void setEmail(@Nullable String email) {
        if (email != null && email.equals(this.email)) {
            return;
        }
        this.email = email;
        this.userId = null;
    }

    public synchronized void setUserId(@Nullable String userId) {
        if (userId != null && userId.equals(this.userId)) {
            return;
        }
        this.email = null;
        this.userId = userId;
    }

    public synchronized void track(@NonNull String eventName, @Nullable JSONObject dataFields) {
        if (isSdkInitialized()) {
            trackedEvents.add(new Object[]{eventName, dataFields});
        }
    }

    public synchronized void updateUser(@NonNull JSONObject dataFields, Boolean mergeNestedObjects) {
        if (isSdkInitialized()) {
            userUpdates.add(dataFields);
        }
    }

    public void updateEmail(String newEmail, @Nullable IterableHelper.SuccessHandler successHandler,
                            @Nullable IterableHelper.FailureHandler failureHandler) {
        synchronized (this) {
            if (!isSdkInitialized()) {
                if (failureHandler != null) {
                    failureHandler.onFailure("The Iterable SDK must be initialized with email or userId before calling updateEmail", null);
                }
                return;
            }
            if (email != null) {
                email = newEmail;
            }
        }
        // Success comes at once on the calling thread with an empty JSON object, where the SDK
        // calls the handler when the server answers.
        if (successHandler != null) {
            successHandler.onSuccess(new JSONObject());
        }
    }

    private boolean isSdkInitialized() {
        return apiKey != null && (email != null || userId != null);
    }
}
