/*
 * Lists each market name from get_games.php. A tap stores that name through Charts.setGameName and
 * then starts Charts, which reads the name when it shows its page.
 */
package zalsavex.matkaa.app.screen

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import zalsavex.matkaa.app.R

/** The markets of get_games.php; a tap opens that market's chart. */
class ChartMenu : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpScreen(R.layout.activity_info, "Charts")
        val listView = findViewById<ListView>(R.id.listView)
        loadResult("get_games.php", emptyMap()) { rows ->
            val names = (0 until rows.length()).map { rows.getJSONObject(it).optString("games_name") }
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
            // position indexes names directly because the adapter shows names in the same order.
            listView.setOnItemClickListener { _, _, position, _ ->
                Charts.setGameName(names[position])
                startActivity(Intent(applicationContext, Charts::class.java))
            }
        }
    }
}
