/*
 * Drives the deposit, withdraw and funds screens under Robolectric against a local test server. It
 * checks validation messages, the preset amount chips, the payment intent and its result handling,
 * and the form fields each screen posts. setUp gives the server an answer for each endpoint and
 * stores the preferences the screens read. Each test builds a screen and works it through taps and
 * typed text. Results are read from toasts, view text, started activities and the forms the server
 * received. tearDown closes the server after every test.
 */
package zalsavex.matkaa.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.screen.DepositeFund
import zalsavex.matkaa.app.screen.Funds
import zalsavex.matkaa.app.screen.PaymentWebViewActivity
import zalsavex.matkaa.app.screen.WithdrawFund

@RunWith(RobolectricTestRunner::class)
class FundsTest {
    /**
     * A fresh server for each test, so forms recorded in one test never carry over into another.
     */
    private lateinit var server: TestServer

    @Before
    fun setUp() {
        server = TestServer()
        // Each answer carries the msg text that the screens show as a toast, which the tests later
        // wait for.
        server.answers["add_amount.php"] = """{"success":"1","msg":"500 added"}"""
        server.answers["withdraw_request.php"] = """{"success":"1","msg":"Request sent"}"""
        server.answers["edit_profile.php"] = """{"success":"1","msg":"Number saved"}"""
        // commit writes synchronously, so these values are in place before any activity reads
        // them. They set the limits the assertions rely on: deposits from 300 to 50000, and
        // withdrawals from 500 to 1200 against a wallet of 1500.
        prefs().edit().putString("mobile", "9876543210").putString("wallet", "1500")
            .putString("min_deposite", "300").putString("max_deposite", "50000").putString("upi_google", "matka@upi")
            .putString("upi_name", "Matka Pay").putString("min_limit", "500").putString("max_limit", "1200")
            .putString("admin_mobile", "+919800000000").putString("min_withdraw", "10:00 AM")
            .putString("max_withdraw", "6:00 PM").commit()
    }

    @After
    fun tearDown() = server.close()

    /**
     * A TextView lookup also works for EditText fields, since EditText extends TextView.
     */
    private fun Activity.field(id: Int) = findViewById<TextView>(id)

    /**
     * Sets one field, taps the button and returns the latest toast text, or null if no toast has
     * been shown. Other fields keep what earlier calls typed, so a series of calls builds up the
     * form one field at a time.
     */
    private fun Activity.submit(id: Int, button: Int, value: String): String? {
        field(id).text = value
        findViewById<View>(button).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun depositChecksAndChips() {
        val deposit = Robolectric.buildActivity(DepositeFund::class.java).setup().get()
        assertEquals("1500", deposit.field(R.id.tvAvailbleBalance).text.toString())
        // Empty input, an amount one below the minimum and one one above the maximum each raise
        // their own toast.
        assertEquals("Enter valid amount", deposit.submit(R.id.etAmount, R.id.btAddFund, ""))
        assertEquals("Minimum deposit is 300", deposit.submit(R.id.etAmount, R.id.btAddFund, "299"))
        assertEquals("Maximum deposit is 50000", deposit.submit(R.id.etAmount, R.id.btAddFund, "50001"))
        // No activity was started for a result, so none of the rejected amounts reached the
        // payment step.
        assertNull(shadowOf(deposit).nextStartedActivityForResult)
        // A chip writes its amount into the field, and rsOther empties it.
        deposit.findViewById<View>(R.id.rs2000).performClick()
        assertEquals("2000", deposit.field(R.id.etAmount).text.toString())
        deposit.findViewById<View>(R.id.rsOther).performClick()
        assertEquals("", deposit.field(R.id.etAmount).text.toString())
    }

    /**
     * Shared path for the payment tests: picks the 500 chip, submits, checks the payment URI, then
     * sends back the given result code and data.
     */
    private fun payAndAnswer(result: Int, answer: Intent?): Activity {
        val deposit = Robolectric.buildActivity(DepositeFund::class.java).setup().get()
        deposit.findViewById<View>(R.id.rs500).performClick()
        deposit.findViewById<View>(R.id.btAddFund).performClick()
        val upi = shadowOf(deposit).nextStartedActivityForResult
        // The URI holds the stored UPI id and payee name, with @ encoded as %40 and spaces as %20,
        // and the amount 500 written with two decimals.
        assertEquals("upi://pay?pa=matka%40upi&pn=Matka%20Pay&tn=PAY%20With&am=500.00&cu=INR", upi.intent.dataString)
        // receiveResult delivers the result to the activity's result handler, as a returning
        // payment app would.
        shadowOf(deposit).receiveResult(upi.intent, result, answer)
        // Runs work posted to the main looper, so toasts raised by the result can be read.
        ShadowLooper.idleMainLooper()
        return deposit
    }

    @Test
    fun upiSuccessPostsAddAmount() {
        // A response whose Status is SUCCESS makes the screen post the add request.
        val deposit = payAndAnswer(Activity.RESULT_OK, Intent().putExtra("response", "txnId=7&Status=SUCCESS&ApprovalRefNo=1"))
        // The request completes off the test thread, so the test polls for the server's msg toast
        // instead of asserting at once.
        waitUntil("add_amount") { ShadowToast.getTextOfLatestToast() == "500 added" }
        val form = server.form("add_amount.php")!!
        assertEquals("500", form["amount"])
        assertEquals("9876543210", form["phone_number"])
        // trans_detail carries the txnId value from the response, which is 7 here.
        assertEquals("the UPI transaction id", "7", form["trans_detail"])
        // A successful add clears the amount field.
        assertEquals("", deposit.field(R.id.etAmount).text.toString())
    }

    @Test
    fun upiFailureOrCancelPostsNothing() {
        // Checks a FAILURE status, a result with no response extra at all, and a canceled result;
        // only the canceled one gives the cancel message.
        payAndAnswer(Activity.RESULT_OK, Intent().putExtra("response", "txnId=7&Status=FAILURE"))
        assertEquals("Transaction failed", ShadowToast.getTextOfLatestToast())
        payAndAnswer(Activity.RESULT_OK, Intent())
        assertEquals("Transaction failed", ShadowToast.getTextOfLatestToast())
        payAndAnswer(Activity.RESULT_CANCELED, null)
        assertEquals("Transaction canceled", ShadowToast.getTextOfLatestToast())
        // Gives any request that was sent a moment to reach the server before asserting that none
        // arrived.
        Thread.sleep(200)
        assertNull(server.form("add_amount.php"))
    }

    @Test
    fun withdrawShowsSettingsAndChecksTheFormInOrder() {
        val withdraw = Robolectric.buildActivity(WithdrawFund::class.java).setup().get()
        assertEquals("1500", withdraw.field(R.id.tvAvailbleBalance).text.toString())
        assertEquals("+919800000000", withdraw.field(R.id.withdrawNumber).text.toString())
        // The timing line is built from the min_withdraw and max_withdraw preferences.
        assertEquals("Monday To Saturday(Timing 10:00 AM To 6:00 PM)", withdraw.field(R.id.withdrawFundTiming).text.toString())
        val send = R.id.tvrequestWithdraw
        // The checks run in a fixed order, and each call keeps earlier input. 1501 exceeds the
        // wallet of 1500 before any limit is checked. 499 falls under 500. 1300 is within the
        // wallet but over 1200. 600 passes every amount check, so the empty number fields are
        // reported next.
        assertEquals("Enter Valid Amount", withdraw.submit(R.id.etAmount, send, ""))
        assertEquals("wallet ineffective", withdraw.submit(R.id.etAmount, send, "1501"))
        assertEquals("Minimum Withdraw Amount should be greater than 500", withdraw.submit(R.id.etAmount, send, "499"))
        assertEquals("Withdraw Amount should be less than 1200", withdraw.submit(R.id.etAmount, send, "1300"))
        assertEquals("Enter phone pe number", withdraw.submit(R.id.etAmount, send, "600"))
        assertEquals("Enter gPay number", withdraw.submit(R.id.etPhonepe, send, "9811111111"))
        // Nothing is posted while any check still fails.
        assertNull(server.form("withdraw_request.php"))

        // With every field filled, the request goes out.
        withdraw.submit(R.id.etGpay, send, "9822222222")
        waitUntil("withdraw_request") { ShadowToast.getTextOfLatestToast() == "Request sent" }
        val form = server.form("withdraw_request.php")!!
        // The etGpay value arrives under the key paytm.
        assertEquals(listOf("9876543210", "600", "9811111111", "9822222222"),
            listOf(form["phone_number"], form["amount"], form["phonepe"], form["paytm"]))
        // A sent request clears the amount field.
        assertEquals("", withdraw.field(R.id.etAmount).text.toString())

        withdraw.findViewById<View>(R.id.layoutWidrowWhatsApp).performClick()
        // The link uses the admin number with its plus sign removed.
        assertEquals("https://wa.me/919800000000", shadowOf(withdraw).nextStartedActivity.dataString)
    }

    @Test
    fun payoutNumberIsEditedAndSaved() {
        val withdraw = Robolectric.buildActivity(WithdrawFund::class.java).setup().get()
        val edit = withdraw.field(R.id.tvEdit)
        // The first tap starts editing: the label becomes Save and the withdraw button is
        // disabled.
        edit.performClick()
        assertEquals("Save", edit.text.toString())
        assertFalse(withdraw.findViewById<View>(R.id.tvrequestWithdraw).isEnabled)
        // A five-digit number is refused, and the screen stays in editing mode.
        assertEquals("Enter Valid Number", withdraw.submit(R.id.etSource, R.id.tvEdit, "98111"))
        withdraw.submit(R.id.etSource, R.id.tvEdit, "9811111111")
        assertEquals("Edit", edit.text.toString())
        // The number is stored locally at once, while the server post finishes later.
        assertEquals("9811111111", prefs().getString("paytm_number", ""))
        waitUntil("edit_profile") { ShadowToast.getTextOfLatestToast() == "Number saved" }
        // edit_profile.php receives the new payout number as phone_number.
        assertEquals("9811111111", server.form("edit_profile.php")!!["phone_number"])
        // A new screen reads the stored number back into etSource.
        val again = Robolectric.buildActivity(WithdrawFund::class.java).setup().get()
        assertEquals("9811111111", again.findViewById<EditText>(R.id.etSource).text.toString())
    }

    @Test
    fun fundsOpensAddAndWithdrawAndPaymentPageLoads() {
        val funds = Robolectric.buildActivity(Funds::class.java).setup().get()
        funds.findViewById<View>(R.id.addFund).performClick()
        // nextStartedActivity takes each intent off the queue, so the second call sees only the
        // withdraw screen.
        assertEquals(DepositeFund::class.java.name, shadowOf(funds).nextStartedActivity.component!!.className)
        funds.findViewById<View>(R.id.withdrawFund).performClick()
        assertEquals(WithdrawFund::class.java.name, shadowOf(funds).nextStartedActivity.component!!.className)

        val intent = Intent().putExtra("payment_url", "http://127.0.0.1/pay?order=1")
        val page = Robolectric.buildActivity(PaymentWebViewActivity::class.java, intent).setup().get()
        // The payment screen loads the payment_url extra unchanged.
        assertEquals("http://127.0.0.1/pay?order=1", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
