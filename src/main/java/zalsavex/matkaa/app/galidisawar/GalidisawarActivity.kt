/*
 * Lists the Gali Disawar markets that get_galidisawar.php returns, one MarketModel per row. The
 * list starts empty and the answer fills it in place.
 */
package zalsavex.matkaa.app.galidisawar

import android.os.Bundle
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.adepters.MarketAdapter
import zalsavex.matkaa.app.models.MarketModel
import zalsavex.matkaa.app.screen.BaseActivity

/** The Gali Disawar markets of get_galidisawar.php. */
class GalidisawarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is created empty and handed to the adapter before the request, so the callback
        // fills the same list the adapter reads.
        val markets = ArrayList<MarketModel>()
        val adapter = MarketAdapter(markets, this, Common(this))
        setUpList("Gali Disawar", adapter)
        // optString gives an empty string for a missing key, so a row lacking some fields still
        // becomes a MarketModel.
        loadResult("get_galidisawar.php", emptyMap()) { rows ->
            for (i in 0 until rows.length()) {
                val item = rows.getJSONObject(i)
                markets.add(MarketModel().apply {
                    games_name = item.optString("games_name")
                    open_time = item.optString("open_time")
                    close_time = item.optString("close_time")
                    market_status = item.optString("market_status")
                    game_status = item.optString("game_status")
                    open_pana = item.optString("open_pana")
                    close_pana = item.optString("close_pana")
                    open_digit = item.optString("open_digit")
                    close_digit = item.optString("close_digit")
                })
            }
            // Notifies once, after the whole batch has been added.
            adapter.notifyDataSetChanged()
        }
    }
}
