/*
 * Opens a private SharedPreferences file, named for Facebook's authentication token manager,
 * through the Facebook SDK application context.
 */
package login

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk

class TokenPreferences {

    val prefs: SharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
        "com.facebook.AuthenticationTokenManager.SharedPreferences",
        Context.MODE_PRIVATE
    )

}
