package zalsavex.matkaa.app.galidisawar

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.adepters.MarketAdapter
import zalsavex.matkaa.app.models.MarketModel
import zalsavex.matkaa.app.screen.BaseActivity

/** The Gali Disawar markets of get_galidisawar.php. */
class GalidisawarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpScreen(R.layout.activity_list, "Gali Disawar")
        val markets = ArrayList<MarketModel>()
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = MarketAdapter(markets, this, Common(this))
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
            rvList.adapter?.notifyDataSetChanged()
        }
    }
}
