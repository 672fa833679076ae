/*
 * Shows one text line per row from get_rates.php in the info layout's list.
 */
package zalsavex.matkaa.app.screen

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import zalsavex.matkaa.app.R

/** The rates of each game type, from get_rates.php. */
class GameRates : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpScreen(R.layout.activity_info, "Game Rates")
        loadResult("get_rates.php", emptyMap()) { rows ->
            val lines = (0 until rows.length()).map {
                val row = rows.getJSONObject(it)
                // A row with game_name Single and rate 9.5 shows as "Single : 9.5"; a missing key
                // shows as empty text.
                row.optString("game_name") + " : " + row.optString("rate")
            }
            findViewById<ListView>(R.id.listView).adapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
        }
    }
}
