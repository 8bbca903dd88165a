package engine.app.exitapp

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Slave

/**
 * The more-apps page the exit sheet opens while the app closes: the maker's apps link in a web
 * view. Back leaves it.
 */
class MoreAppActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logGAEvents(intent.getStringExtra(EngineAnalyticsConstant.GA_PLACEMENT_TYPE))
        val page = WebView(this)
        page.webViewClient = WebViewClient()
        setContentView(page)
        page.loadUrl(Slave.ABOUTDETAIL_OURAPP)
    }
}
