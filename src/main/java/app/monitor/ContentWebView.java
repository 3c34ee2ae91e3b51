/*
 * A WebView subclass whose only addition is an empty ProgressListener marker interface.
 */
package app.monitor;

import android.content.Context;
import android.webkit.WebView;

public final class ContentWebView extends WebView {

    public interface ProgressListener {
    }

    public ContentWebView(Context context) {
        super(context);
    }
}
