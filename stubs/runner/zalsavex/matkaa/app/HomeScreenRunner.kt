// The host's part of the start command (stubs/run.sh): Robolectric stands in for the phone. It signs
// in through the launcher's form as the stand-in server's user, follows to the home screen, waits for
// the server's answers and prints what the home screen shows.
package zalsavex.matkaa.app

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.screen.MainActivity
import zalsavex.matkaa.app.screen.Splash

@RunWith(RobolectricTestRunner::class)
class HomeScreenRunner {

    @Test
    fun run() {
        // With no baseUrl property given, the address already in Common is kept.
        Common.baseUrl = System.getProperty("baseUrl", Common.baseUrl)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        splash.findViewById<EditText>(R.id.etName).setText(System.getProperty("name"))
        splash.findViewById<EditText>(R.id.etMobile).setText(System.getProperty("mobile"))
        splash.findViewById<Button>(R.id.btLogin).performClick()
        // The activity is built from the intent the login click started, so the extras Splash put
        // on it reach MainActivity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val home = controller.get()
        val rvGame = home.findViewById<RecyclerView>(R.id.rvGame)
        // Rows are read below by child index, so the wait is until every market is laid out as a
        // child, not only counted by the adapter.
        waitUntil("the home screen's markets") { rvGame.adapter!!.itemCount > 0 && rvGame.childCount == rvGame.adapter!!.itemCount }
        // the alert line is read from the saved settings when the screen resumes: come back to it once
        controller.pause().resume()
        // Runs the main-thread work posted on resume, so the settings reach the views before they
        // are printed.
        ShadowLooper.idleMainLooper()
        fun text(root: android.view.View, id: Int) = root.findViewById<TextView>(id).text
        println("Drawer: ${text(home.window.decorView, R.id.userName)} (${text(home.window.decorView, R.id.userMobile)})")
        println("Balance: ${text(home.window.decorView, R.id.tvBalance)}")
        println("Alert: ${text(home.window.decorView, R.id.siteName)}")
        for (i in 0 until rvGame.childCount) {
            val row = rvGame.getChildAt(i)
            println("Market: ${text(row, R.id.marketName)} | ${text(row, R.id.marketStatus)} | " +
                "${text(row, R.id.marketId)} | ${text(row, R.id.tvTime)} | ${text(row, R.id.tvTime2)}")
        }
    }
}
