package zalsavex.matkaa.app.screen

import java.net.URLEncoder
import zalsavex.matkaa.app.Common

/** The chart page of the market named by [setGameName], from the site. */
open class Charts : PaymentWebViewActivity() {

    companion object {
        /**
         * Shared with StarChartActivity, so the last name set is the one both screens show.
         */
        private var gameName: String? = null

        fun setGameName(name: String?) {
            gameName = name
        }
    }

    override fun show() {
        binding.titleText.text = gameName
        // Encoded so that a name stays one query value; for example, "Milan Day" becomes
        // "Milan+Day". A null name asks for an empty game.
        binding.webView.loadUrl(Common.baseUrl + "chart.php?game=" + URLEncoder.encode(gameName ?: "", "UTF-8"))
    }
}
