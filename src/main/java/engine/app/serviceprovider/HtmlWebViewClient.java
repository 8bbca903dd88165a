/*
 * Keeps each navigation inside the same WebView by loading the requested URL there and reporting
 * it handled.
 */
package engine.app.serviceprovider;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HtmlWebViewClient extends WebViewClient {
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
