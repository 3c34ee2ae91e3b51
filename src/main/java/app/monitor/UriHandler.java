/*
 * Callback invoked with an opened Uri and its UriSession.
 */
package app.monitor;

import android.net.Uri;

public interface UriHandler {
    void onUriOpened(Uri uri, m3.UriSession uriSession);
}
