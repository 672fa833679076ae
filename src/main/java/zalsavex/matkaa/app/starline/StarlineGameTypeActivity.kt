/*
 * Shows the name and open time of the starline market stored in the companion.
 */
package zalsavex.matkaa.app.starline

import android.os.Bundle
import android.widget.TextView
import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.models.GameResult
import zalsavex.matkaa.app.screen.BaseActivity

/** The starline market handed over by [setGameResult]. */
class StarlineGameTypeActivity : BaseActivity() {

    companion object {
        /**
         * The companion field must be set before the activity starts. If it never was, both the
         * title and the time come out null.
         */
        private var gameResult: GameResult? = null

        fun setGameResult(market: GameResult) {
            gameResult = market
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpScreen(R.layout.activity_info, gameResult?.games_name)
        // game_last_time is a format string, filled here with the market's open time.
        findViewById<TextView>(R.id.infoText).text = getString(R.string.game_last_time, gameResult?.open_time)
    }
}
