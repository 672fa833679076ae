package zalsavex.matkaa.app.screen

import zalsavex.matkaa.app.Common

/** How to play: the saved "how_to_play" text that get_wallet.php gives. */
class WebView : PaymentWebViewActivity() {

    override fun show() {
        binding.titleText.text = "How to Play"
        val text = Common(this).preference.getString("how_to_play", "") ?: ""
        // With a null base URL the page has no origin, so relative links in the saved text do not
        // resolve.
        binding.webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
    }
}
