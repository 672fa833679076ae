/*
 * Tests the starline and gali disawar market lists under Robolectric. setUp serves two starline
 * rows: a closed one with results and an open one with masked results. It also saves an active
 * status and a start time. `rows()` builds a list screen and waits for both rows. The tests then
 * check the bound text, what a click on an open or a closed card does, and that cards do nothing
 * when the saved status is "0". The gali disawar list uses the default games reply from
 * TestServer.
 */
package zalsavex.matkaa.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.galidisawar.GalidisawarActivity
import zalsavex.matkaa.app.screen.GameTypes
import zalsavex.matkaa.app.screen.StarChartActivity
import zalsavex.matkaa.app.starline.StarlineActivity
import zalsavex.matkaa.app.starline.StarlineGameTypeActivity

@RunWith(RobolectricTestRunner::class)
class StarlineTest {
    private lateinit var server: TestServer

    @Before
    fun setUp() {
        server = TestServer()
        server.answers["get_starline.php"] = """{"result":[
            {"games_name":"10:00 AM Starline","open_time":"10:00 AM","game_status":"0","pana":"145","digit":"0"},
            {"games_name":"11:00 PM Starline","open_time":"11:00 PM","game_status":"1","pana":"***","digit":"*"}]}"""
        // Status "1" lets cards respond to clicks; the inactive-account test overwrites it with
        // "0".
        prefs().edit().putString("status", "1").putString("start_time", "12:00 AM").commit()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Returns the activity as well, so the caller can read the intents it started.
     */
    private fun rows(screen: Class<out android.app.Activity>): Pair<android.app.Activity, List<View>> {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvList)
        waitUntil("two rows") { rv.childCount == 2 }
        return activity to listOf(rv.getChildAt(0), rv.getChildAt(1))
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun starlineListBindsAndOpenCardOpensItsGameTypes() {
        val (starline, rows) = rows(StarlineActivity::class.java)
        val (closed, open) = rows
        // Pana and digit are joined by " - ", and the open time is labelled "Last time:".
        assertEquals(listOf("10:00 AM Starline", "Closed", "145 - 0", "Last time: 10:00 AM"),
            listOf(R.id.marketName, R.id.marketStatus, R.id.marketId, R.id.tvTime).map { text(closed, it) })
        assertEquals("Play Now", text(open, R.id.marketStatus))
        open.performClick()
        assertEquals(StarlineGameTypeActivity::class.java.name, shadowOf(starline).nextStartedActivity.component!!.className)
        // Built with no intent, yet it shows the clicked row's name and time, so the selection
        // reaches it by a route other than intent extras.
        val gameTypes = Robolectric.buildActivity(StarlineGameTypeActivity::class.java).setup().get()
        assertEquals("11:00 PM Starline", text(gameTypes.window.decorView, R.id.titleText))
        assertEquals("Last time: 11:00 PM", text(gameTypes.window.decorView, R.id.infoText))
        // A closed row's chart link still opens the star chart screen.
        closed.findViewById<View>(R.id.ll_chart).performClick()
        assertEquals(StarChartActivity::class.java.name, shadowOf(starline).nextStartedActivity.component!!.className)
    }

    @Test
    fun closedStarlineCardShowsItsNameAndTime() {
        val (_, rows) = rows(StarlineActivity::class.java)
        rows[0].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("10:00 AM Starline", dialog.findViewById<TextView>(R.id.marketName).text.toString())
        // The dialog shows open_time as the result time.
        assertEquals("10:00 AM", dialog.findViewById<TextView>(R.id.openResultTime).text.toString())
    }

    @Test
    fun inactiveAccountCardsDoNothing() {
        prefs().edit().putString("status", "0").commit()
        val (starline, rows) = rows(StarlineActivity::class.java)
        rows.forEach { it.performClick() }
        assertNull(shadowOf(starline).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
        // Row 1 is the open market, and its icon is hidden rather than removed.
        assertEquals(View.INVISIBLE, rows[1].findViewById<View>(R.id.marketIcon).visibility)
    }

    @Test
    fun galiDisawarListsItsMarketsAndGameTypesShowsTheMarket() {
        val (gali, rows) = rows(GalidisawarActivity::class.java)
        assertEquals(listOf("Kalyan", "Play Now"), listOf(R.id.marketName, R.id.marketStatus).map { text(rows[0], it) })
        assertEquals("Closed", text(rows[1], R.id.marketStatus))
        rows[0].performClick()
        val intent: Intent = shadowOf(gali).nextStartedActivity
        // The intent from the tap is passed on, so GameTypes shows the market name and joins both
        // times with a newline.
        val gameTypes = Robolectric.buildActivity(GameTypes::class.java, intent).setup().get().window.decorView
        assertEquals("Kalyan", text(gameTypes, R.id.titleText))
        assertEquals("Open: 3:45 PM\nClose: 11:59 PM", text(gameTypes, R.id.infoText))
    }
}
