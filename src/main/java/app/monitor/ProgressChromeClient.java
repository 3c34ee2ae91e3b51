/*
 * Forwards each WebView progress change to its listener's handleProgressChanged, ignoring the
 * progress value.
 */
package app.monitor;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    public final ContentWebView.ProgressListener listener;

    /**
     * The listener must be a WebMessageController; onProgressChanged casts it and throws
     * ClassCastException otherwise.
     */
    public ProgressChromeClient(ContentWebView.ProgressListener progressListener) {
        this.listener = progressListener;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        ((WebMessageController) this.listener).handleProgressChanged();
    }
}
