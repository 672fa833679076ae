/*
 * Tests the screens that show reference information. The chart menu lists market names from the
 * default games reply, and a tap on one leads to its chart page. Game rates come from a served
 * list, and the how-to-play page comes from text saved in preferences. List contents are compared
 * as the `toString()` of each adapter item.
 */
package zalsavex.matkaa.app

import android.widget.ListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.screen.ChartMenu
import zalsavex.matkaa.app.screen.Charts
import zalsavex.matkaa.app.screen.GameRates
import zalsavex.matkaa.app.screen.WebView

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private lateinit var server: TestServer

    @Before
    fun setUp() {
        server = TestServer()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Uses `toString()` of each adapter item, so the expected strings are whatever the item types
     * print.
     */
    private fun items(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }

    @Test
    fun chartMenuListsMarketsAndATapLoadsThatChart() {
        val menu = Robolectric.buildActivity(ChartMenu::class.java).setup().get()
        val list = menu.findViewById<ListView>(R.id.listView)
        // The adapter is attached only after the reply is handled, so a non-null adapter means the
        // list is filled.
        waitUntil("market names") { list.adapter != null }
        assertEquals(listOf("Kalyan", "Milan Day"), items(list))
        shadowOf(list).performItemClick(1)
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(Charts::class.java.name, intent.component!!.className)
        // The started intent is passed on, so Charts gets the same extras the menu set.
        val chart = Robolectric.buildActivity(Charts::class.java, intent).setup().get()
        // The chart URL is baseUrl plus chart.php with the market name form-encoded, so the space
        // in "Milan Day" becomes "+".
        assertEquals(Common.baseUrl + "chart.php?game=Milan+Day", shadowOf(chart.binding.webView).lastLoadedUrl)
    }

    @Test
    fun gameRatesShowsTheServedRows() {
        server.answers["get_rates.php"] = """{"result":[{"game_name":"Single Digit","rate":"10 ka 95"},
            {"game_name":"Jodi Digit","rate":"10 ka 950"}]}"""
        val list = Robolectric.buildActivity(GameRates::class.java).setup().get().findViewById<ListView>(R.id.listView)
        waitUntil("rates") { list.adapter != null }
        // Each row prints game_name and rate joined by " : ".
        assertEquals(listOf("Single Digit : 10 ka 95", "Jodi Digit : 10 ka 950"), items(list))
    }

    @Test
    fun howToPlayShowsTheSavedText() {
        // No server answer is involved here. The page loads the saved HTML through
        // `loadDataWithBaseURL`, and the test only checks that its text is contained.
        prefs().edit().putString("how_to_play", "<p>Pick a market</p>").commit()
        val page = Robolectric.buildActivity(WebView::class.java).setup().get()
        assertTrue(shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data.contains("Pick a market"))
    }
}
