/*
 * Wraps one private preferences file and stores every value as its toString form, with getInt
 * parsing the string back. On Android N and later the file is opened through a device-protected
 * storage context, and construction throws IllegalStateException if the check on the two contexts
 * returns false.
 */
package datareport;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String-valued SharedPreferences storage of the event library.
 */
public final class PrefsStorage {
    public static final Object lock = new Object();
    public static PrefsStorage instance = null;
    public final SharedPreferences prefs;

    public PrefsStorage(Context context) {
        Context verifiedContext = context;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Move the preferences into device protected storage.
            verifiedContext = context.createDeviceProtectedStorageContext();
            if (!androidx.appcompat.app.f_2.p(verifiedContext, context)) {
                throw new IllegalStateException("Error moveSharedPreferences in Event library");
            }
        }
        this.prefs = verifiedContext.getSharedPreferences("datareportsdk.prefs",
                Context.MODE_PRIVATE);
    }

    public final void putValue(Object value, String key) {
        // When prefs is null the write is dropped without error.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // The value must be non-null, since toString is called on it; apply writes
            // asynchronously.
            editor.putString(key, value.toString());
            editor.apply();
        }
    }

    public final int getInt(int defVALUE, String key) {
        try {
            String defVALUEString = String.valueOf(defVALUE);
            // A missing key returns the default's string form, which parses back to the same int.
            String settings = this.prefs != null ? this.prefs.getString(key, defVALUEString) : defVALUEString;
            return Integer.parseInt(settings);
        } catch (NumberFormatException nfe) {
            // A stored value such as "abc" fails to parse, so the default is returned instead.
            return defVALUE;
        }
    }
}
