/*
 * Tests the history screens under Robolectric against a local TestServer that serves canned JSON.
 * Each test sets the server's answer for one endpoint and launches the screen. It then waits for
 * the expected rows and checks the bound text, the visibility of parts of each row, and the form
 * the screen posted. setUp saves a mobile number and a wallet so the screens have values to send
 * or show, and tearDown stops the server. The MyBids test checks which `Transactions.screenType`
 * each button leaves behind before Transactions is started.
 */
package zalsavex.matkaa.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.screen.MyBids
import zalsavex.matkaa.app.screen.Transactions

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private lateinit var server: TestServer

    @Before
    fun setUp() {
        server = TestServer()
        // `commit()` writes synchronously, so the values are stored before any activity in the
        // test is built.
        prefs().edit().putString("mobile", "9876543210").putString("wallet", "1500").commit()
    }

    @After
    fun tearDown() = server.close()

    /**
     * `screenType` is static, so it must be set before `buildActivity`. The rows are returned only
     * once the list holds exactly `count` children, which `getChildAt` then indexes in display
     * order.
     */
    private fun rows(type: String, count: Int): List<View> {
        Transactions.screenType = type
        val rv = Robolectric.buildActivity(Transactions::class.java).setup().get().findViewById<RecyclerView>(R.id.rvList)
        // The reply arrives on a network thread and reaches the adapter through the main looper,
        // which `waitUntil` keeps idling until the rows are laid out.
        waitUntil("$count rows") { rv.childCount == count }
        return (0 until count).map { rv.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun passbookRowsAreBound() {
        server.answers["get_transactions.php"] = """{"result":[{"date":"12-01-2026","time":"10:30 AM",
            "amount":"500","updated_amount":"2000","remarks":"Deposit"}]}"""
        val row = rows("passbook", 1)[0]
        // Date and time are joined by a comma with no space.
        assertEquals("12-01-2026,10:30 AM", text(row, R.id.tranDate))
        // The amount from JSON, "500", is shown with the rupee sign in front.
        assertEquals("\u20b9500", text(row, R.id.tvAmount))
        assertEquals("\u20b92000", text(row, R.id.updatedAmt))
        assertEquals("Deposit", text(row, R.id.winnings))
        // The whole form is compared, so any extra field the screen posts would fail this check.
        assertEquals(mapOf("phone_number" to "9876543210", "type" to "passbook"), server.form("get_transactions.php"))
    }

    @Test
    fun bidRowsHideMissingDigitsAndPanas() {
        // The first row uses both "NA" and an empty string for missing digits and panas. The
        // second row fills all four, so one row shows every part hidden and the other shows every
        // part visible.
        server.answers["get_bid_history.php"] = """{"result":[
            {"game_name":"Kalyan","game_type":"Single Digit","session":"Open","open_digit":"5","close_digit":"NA",
             "open_pana":"NA","close_pana":"","points_action":"50","date":"11-12-2026"},
            {"game_name":"Milan","game_type":"Jodi","session":"Close","open_digit":"3","close_digit":"8",
             "open_pana":"120","close_pana":"459","points_action":"100","date":"11-12-2026"}]}"""
        val (first, second) = rows("bids", 2)
        assertEquals(listOf("Kalyan", "Single Digit", "Open", "5", "50", "11-12-2026"),
            listOf(R.id.gameName, R.id.gameType, R.id.session, R.id.open_digit, R.id.bidAmount, R.id.tranDate).map { text(first, it) })
        val parts = listOf(R.id.layOpenDigit, R.id.layoutCloseDigit, R.id.layOpenPana, R.id.layClosePana)
        // In the first row only the open digit "5" is real, so its layout alone stays visible;
        // "NA" and "" both lead to GONE.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), parts.map { first.findViewById<View>(it).visibility })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE), parts.map { second.findViewById<View>(it).visibility })
        assertEquals("459", text(second, R.id.closePana))
        // Only the phone number is checked here, so other fields in this form are not pinned down.
        assertEquals("9876543210", server.form("get_bid_history.php")!!["phone_number"])
    }

    @Test
    fun myBidsShowsTheWalletAndOpensBidAndWinningHistory() {
        // The expected balance "1500" is the wallet saved in setUp.
        val myBids = Robolectric.buildActivity(MyBids::class.java).setup().get()
        assertEquals("1500", myBids.findViewById<TextView>(R.id.walletBalance).text.toString())
        myBids.findViewById<View>(R.id.bidHistory).performClick()
        // `nextStartedActivity` removes each intent as it is read, so the check after the second
        // click sees only the second start.
        assertEquals(Transactions::class.java.name, shadowOf(myBids).nextStartedActivity.component!!.className)
        assertEquals("bids", Transactions.screenType)
        myBids.findViewById<View>(R.id.winningHistory).performClick()
        assertEquals(Transactions::class.java.name, shadowOf(myBids).nextStartedActivity.component!!.className)
        assertEquals("winning", Transactions.screenType)
    }
}
