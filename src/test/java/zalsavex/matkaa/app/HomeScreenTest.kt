/*
 * Drives MainActivity under Robolectric against TestServer's default answers. In these answers the
 * wallet reply carries the balance, contact links, alert text, status and PIN, and the games reply
 * holds one open market and one closed one. `launch()` builds the activity and returns the market
 * list. `row()` waits, idling the main looper, until the asked position is bound, because the data
 * comes from a server thread. Tests override or remove single endpoint answers before launching to
 * cover refusals and failures. They read started intents with `nextStartedActivity`, which removes
 * each one as it is read, so consecutive clicks can be checked in order.
 */
package zalsavex.matkaa.app

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.NetworkDispatcher
import com.denzcoskun.imageslider.ImageSlider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.adepters.MarketAdapter
import zalsavex.matkaa.app.models.MarketModel
import zalsavex.matkaa.app.screen.ChartMenu
import zalsavex.matkaa.app.screen.Charts
import zalsavex.matkaa.app.screen.Funds
import zalsavex.matkaa.app.screen.GameRates
import zalsavex.matkaa.app.screen.GameTypes
import zalsavex.matkaa.app.screen.MainActivity
import zalsavex.matkaa.app.screen.MyBids
import zalsavex.matkaa.app.screen.Profile
import zalsavex.matkaa.app.screen.Splash
import zalsavex.matkaa.app.screen.Transactions

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var server: TestServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so it returns the new instance after
     * `controller.recreate()` replaces the activity.
     */
    private val home get() = controller.get()

    @Before
    fun setUp() {
        server = TestServer()
        prefs().edit().putString("name", "Ravi").putString("mobile", "9876543210").commit()
    }

    @After
    fun tearDown() = server.close()

    private fun launch(): RecyclerView {
        // The intent always carries an `m_pin` extra, as Splash does when it starts this screen;
        // here the extra is empty.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("m_pin", "")).setup()
        return home.findViewById(R.id.rvGame)
    }

    private fun row(rv: RecyclerView, position: Int): View {
        waitUntil("market row $position") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    @Test
    fun showsBalanceMarketsBannersAndAlert() {
        val rv = launch()
        val closed = row(rv, 1)
        val open = row(rv, 0)
        assertEquals("1500", text(home.window.decorView, R.id.tvBalance))
        assertEquals("Kalyan", text(open, R.id.marketName))
        assertEquals("Play Now", text(open, R.id.marketStatus))
        // Built from the open market's open_pana 123, its two digits 6 and 1 joined as "61", and
        // close_pana 678.
        assertEquals("123-61-678", text(open, R.id.marketId))
        assertEquals("Open: 3:45 PM", text(open, R.id.tvTime))
        assertEquals("Close: 11:59 PM", text(open, R.id.tvTime2))
        assertEquals("Closed", text(closed, R.id.marketStatus))
        // For the closed market the masked close values pass through: 240, then 6 and "*" give
        // "6*", then "***".
        assertEquals("240-6*-***", text(closed, R.id.marketId))
        // get_slider.php serves one image entry, so the slider holds one child.
        assertEquals(1, home.findViewById<ImageSlider>(R.id.image_slider).childCount)
        // Counts live Volley dispatcher threads. If resuming built a new request queue, its
        // dispatchers would raise the count.
        val dispatchers = { Thread.getAllStackTraces().keys.count { it is NetworkDispatcher } }
        val before = dispatchers()
        controller.pause().resume()
        assertEquals("a resume starts no new request threads", before, dispatchers())
        // siteName shows `alert_message` from the wallet reply, and the next line shows the saved
        // name after the "Hi : " prefix.
        assertEquals("Paid within 24 hours", text(home.window.decorView, R.id.siteName))
        assertEquals("Hi : Ravi", text(home.window.decorView, R.id.userName))
    }

    @Test
    fun refusedWalletShowsItsMessageAndLoadsNoMarkets() {
        // A reply with success "0" carries its reason in data.msg, which the screen shows as a
        // toast.
        server.answers["get_wallet.php"] = """{"success":"0","data":{"msg":"Account blocked"}}"""
        val rv = launch()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Account blocked" }
        assertEquals("9876543210", server.form("get_wallet.php")!!["phone_number"])
        // A null form means get_games.php was never requested, so markets are loaded only after an
        // accepted wallet.
        assertNull(server.form("get_games.php"))
        assertEquals(0, rv.adapter!!.itemCount)
    }

    @Test
    fun failedWalletStopsTheSpinnerAndHelpCardsStillOpen() {
        // With no answer, the server replies 404 with an empty body, which Volley reports as an
        // error.
        server.answers.remove("get_wallet.php")
        launch()
        // The help cards are clicked before the wallet error arrives, and their intents still
        // target the two messaging apps' packages.
        click(R.id.cardWhatsapp)
        assertEquals("com.whatsapp", shadowOf(home).nextStartedActivity.`package`)
        click(R.id.telegram)
        assertEquals("org.telegram.messenger", shadowOf(home).nextStartedActivity.`package`)
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        // The swipe spinner must stop on failure, and the toast is checked only after that.
        waitUntil("the wallet error") { !refresh.isRefreshing }
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statusZeroHidesFundFeaturesAndMakesMarketsDoNothing() {
        // Replaces the exact quoted pair `"status":"1"` in the canned wallet, so all other fields
        // stay at their defaults.
        server.answers["get_wallet.php"] = TestServer.WALLET.replace("\"status\":\"1\"", "\"status\":\"0\"")
        val rv = launch()
        val open = row(rv, 0)
        for (id in listOf(R.id.cardAddFund, R.id.cardWithdrawFund, R.id.funds, R.id.passbook, R.id.my_bids,
                R.id.navmyBids, R.id.navPassbook, R.id.navFunds, R.id.navGameRates, R.id.navHowToPlay, R.id.balaceView)) {
            // The resource name is the assert message, so a failure names the view that stayed
            // visible.
            assertEquals(home.resources.getResourceName(id), View.GONE, home.findViewById<View>(id).visibility)
        }
        // INVISIBLE rather than GONE, so the row keeps its layout while the icon is hidden.
        assertEquals(View.INVISIBLE, open.findViewById<View>(R.id.marketIcon).visibility)
        open.performClick()
        // A click on an open market starts nothing when status is "0".
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun marketCardsOpenGameTypesCloseDialogAndChart() {
        val rv = launch()
        // Row 1 is the closed market (market_status "0"), so a click shows a dialog with its close
        // time instead of starting a screen.
        row(rv, 1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Milan Day", dialog.findViewById<TextView>(R.id.marketName).text.toString())
        assertEquals("3:00 PM", dialog.findViewById<TextView>(R.id.closeResultTime).text.toString())
        // Row 0 is open, so a click starts GameTypes with the market's name and both times as
        // extras.
        row(rv, 0).performClick()
        val game = shadowOf(home).nextStartedActivity
        assertEquals(GameTypes::class.java.name, game.component!!.className)
        assertEquals("Kalyan", game.getStringExtra("games_name"))
        assertEquals("3:45 PM", game.getStringExtra("open_time"))
        assertEquals("11:59 PM", game.getStringExtra("close_time"))
        row(rv, 0).findViewById<View>(R.id.ll_chart).performClick()
        assertEquals(Charts::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun drawerAndBottomItemsOpenTheirScreens() {
        launch()
        // Pairs each clickable view with the screen it must start. The loop reads one intent per
        // click, so every click must start exactly one screen.
        val screens = listOf(R.id.navmyBids to MyBids::class.java, R.id.navPassbook to Transactions::class.java,
            R.id.navFunds to Funds::class.java, R.id.navGameRates to GameRates::class.java,
            R.id.navCharts to ChartMenu::class.java, R.id.navSettings to Profile::class.java,
            R.id.navHowToPlay to zalsavex.matkaa.app.screen.WebView::class.java,
            R.id.my_bids to MyBids::class.java, R.id.funds to Funds::class.java, R.id.cardCall to GameRates::class.java)
        for ((id, screen) in screens) {
            click(id)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // The passbook view sets `Transactions.screenType` to "passbook" before starting its
        // screen.
        click(R.id.passbook)
        assertEquals("passbook", Transactions.screenType)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun shareWhatsAppAndTelegramLinks() {
        val rv = launch()
        // Row 0 exists only after the wallet reply has been handled (the refusal test shows games
        // are not requested before that). This makes sure the share and contact links are loaded
        // before the clicks.
        row(rv, 0)
        click(R.id.navshareApp)
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is share_url from the wallet reply.
        assertEquals("https://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT))
        click(R.id.cardWhatsapp)
        val whatsApp = shadowOf(home).nextStartedActivity
        // The link is built from admin_wp in the wallet reply and is aimed at the WhatsApp
        // package.
        assertEquals("https://wa.me/919800000000", whatsApp.dataString)
        assertEquals("com.whatsapp", whatsApp.`package`)
        click(R.id.telegram)
        // telegram_id from the wallet reply is used as the intent's data unchanged.
        assertEquals("https://t.me/help", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun languageChoiceIsSavedAndTheScreenComesBackInIt() {
        launch()
        click(R.id.navChooseLanguage)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 of the language list saves "hi" under "language" in the "settings" preferences.
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals("hi", home.getSharedPreferences("settings", 0).getString("language", ""))
        // The recreated activity picks up the saved language as its configuration locale.
        controller.recreate()
        assertEquals("hi", home.resources.configuration.locales[0].language)
    }

    @Test
    fun logOutClearsPreferencesAndOpensSplash() {
        launch()
        click(R.id.navLogOut)
        // The "mobile" key is gone, so Splash will show its form again.
        assertFalse(prefs().contains("mobile"))
        assertEquals(Splash::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun helpPinAndStatusDialogs() {
        val rv = launch()
        row(rv, 0)
        click(R.id.support)
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.layCall).performClick()
        // The call option dials admin_wp through a tel: URI.
        assertEquals("tel:919800000000", shadowOf(home).nextStartedActivity.dataString)

        // The expected PIN is passed in. "12" fails the four-digit length check, "4321" has the
        // right length but does not match, and "1234" closes the dialog.
        home.showCloseDialog("1234")
        dialog = ShadowDialog.getLatestDialog()
        val pin = dialog.findViewById<EditText>(R.id.mpinEditText)
        val submit = dialog.findViewById<Button>(R.id.submitMpinBtn)
        pin.setText("12")
        submit.performClick()
        assertEquals("Enter Valid PIN Number 4", ShadowToast.getTextOfLatestToast())
        pin.setText("4321")
        submit.performClick()
        assertEquals("Your PIN is not correct", ShadowToast.getTextOfLatestToast())
        pin.setText("1234")
        submit.performClick()
        assertFalse(dialog.isShowing)

        // The adapter is built with an empty list only to reach `showStatusDialog`, here with a
        // default MarketModel.
        MarketAdapter(ArrayList(), home, Common(home)).showStatusDialog(MarketModel())
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btClose).performClick()
        // Idling the looper lets the dismissal finish before the dialog's state is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
