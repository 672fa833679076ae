package zalsavex.matkaa.app.screen

import android.os.Bundle
import android.widget.TextView
import zalsavex.matkaa.app.R

/** The market a user picked on the home screen, with its open and close times. */
class GameTypes : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpScreen(R.layout.activity_info, intent.getStringExtra("games_name"))
        // A missing extra shows as the text "null", because Kotlin string concatenation prints
        // null that way.
        findViewById<TextView>(R.id.infoText).text = getString(R.string.open1) +
            intent.getStringExtra("open_time") + "\n" + getString(R.string.close1) + intent.getStringExtra("close_time")
    }
}
