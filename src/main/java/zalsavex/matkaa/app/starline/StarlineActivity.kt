/*
 * Lists the starline markets that get_starline.php returns, one GameResult per row. The answer
 * fills a list the adapter already holds.
 */
package zalsavex.matkaa.app.starline

import android.os.Bundle
import zalsavex.matkaa.app.adepters.StarlineMarketAdepter
import zalsavex.matkaa.app.models.GameResult
import zalsavex.matkaa.app.screen.BaseActivity

/** The starline markets of get_starline.php. */
class StarlineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handed to the adapter while still empty; the callback adds rows to this same list.
        val markets = ArrayList<GameResult>()
        val adapter = StarlineMarketAdepter(markets, this)
        setUpList("Starline", adapter)
        loadResult("get_starline.php", emptyMap()) { rows ->
            for (i in 0 until rows.length()) {
                val row = rows.getJSONObject(i)
                // Arguments follow GameResult's constructor order: name, open time, status, pana,
                // digit.
                markets.add(GameResult(row.optString("games_name"), row.optString("open_time"),
                    row.optString("game_status"), row.optString("pana"), row.optString("digit")))
            }
            // One notification after all rows are added.
            adapter.notifyDataSetChanged()
        }
    }
}
