/*
 * Builds the home screen after login. It wires up the market list, the banner slider, the
 * navigation drawer and a set of cards that open other screens, then fills them from three POST
 * requests. onCreate runs initViews, setUpNavigation and initMain in that order, because
 * initMain's visibility code touches drawer rows that only setUpNavigation assigns. A successful
 * getwallet reply copies account and payment settings into cmn.preference, shows or hides the
 * money-related views based on its "status" field, and then calls getGames, which refills
 * marketList in place for the adapter. The chosen language is kept in the "settings" preferences
 * and applied in attachBaseContext each time the activity is created or recreated.
 */
package zalsavex.matkaa.app.screen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.material.navigation.NavigationView

import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.ViewDialog
import zalsavex.matkaa.app.adepters.MarketAdapter
import zalsavex.matkaa.app.galidisawar.GalidisawarActivity
import zalsavex.matkaa.app.models.MarketModel
import zalsavex.matkaa.app.starline.StarlineActivity
import zalsavex.matkaa.app.utils.LocaleHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Its lateinit view fields are assigned in initViews, setUpNavigation and initMain, so nothing may
 * read them before onCreate has run those three.
 */
class MainActivity : BaseActivity() {

    lateinit var ctx: Activity
    lateinit var my_bids: LinearLayout
    lateinit var cmn: Common
    lateinit var passbook: LinearLayout
    private lateinit var rvGame: RecyclerView
    private lateinit var adapter: MarketAdapter
    lateinit var funds: LinearLayout
    lateinit var support: LinearLayout

    lateinit var layoutWhatsAppHelp: CardView

    lateinit var layoutWithdrawFund: CardView
    lateinit var layoutAddFund: CardView
    lateinit var layoutTelegram: CardView

    lateinit var cv_galidisawar: CardView
    lateinit var cv_starline: CardView
    lateinit var cvAddFund: CardView
    lateinit var cvWithdrawFund: CardView
    lateinit var siteName: TextView
    lateinit var tvBalance: TextView
    lateinit var nav_drawerBt: ImageView
    lateinit var userName: TextView
    lateinit var userMobile: TextView
    lateinit var  navPassbook: LinearLayout
    lateinit var  navmyBids: LinearLayout
    lateinit var navFunds: LinearLayout
    lateinit var navGameRates: LinearLayout
    lateinit var navHowToPlay: LinearLayout
    private var drawer: DrawerLayout? = null
    private var navView: NavigationView? = null
    var progressDialog: ViewDialog? = null
    /**
     * Handed to MarketAdapter in onCreate; getGames clears and refills this same instance instead
     * of assigning a new list, then calls notifyDataSetChanged.
     */
    var marketList = ArrayList<MarketModel>()
    /**
     * Set from the "admin_wp" field of each successful getwallet reply and used to build the wa.me
     * links on the help card and in the PIN dialog.
     */
    var whatsAppHelp = ""
    lateinit var layoutCall:CardView
    private var runnable: Runnable? = null
    private var swiperefresh: SwipeRefreshLayout? = null
    lateinit var image_slider: ImageSlider
    /**
     * Holds the "m_pin" extra; toString() on a missing extra gives the text "null" instead of a
     * null reference, so this lateinit is always assigned.
     */
    lateinit var receivedValue: String
    lateinit var balaceView: LinearLayout
    lateinit var addMoneyIcon: ImageView
    lateinit var addMoneyText: TextView
    private var currentIndex = 0
    private val imageList = listOf(
        R.drawable.aviatorgamelogo,
        R.drawable.chikenroado,
        R.drawable.jeackpot_im,
        R.drawable.dragon_tiger_base,
        R.drawable.wheel_jeckpot
    )

    /**
     * Created in initMain and rebuilt by getBanners before being passed to image_slider.
     */
    private lateinit var bannerList: ArrayList<SlideModel>

    /**
     * Taken verbatim from "telegram_id" in getwallet and used as a full URI, unlike the WhatsApp
     * links, which are built from a number.
     */
    var telegramLink = ""
    lateinit var navChooseLanguage: LinearLayout

    private val handler= Handler(Looper.getMainLooper())


    /**
     * Parallel to languageCodes: the dialog index picks the code at the same position, so both
     * arrays must keep the same length and order, e.g. item 1 "Hindi" stores "hi".
     */
    private val  languageList= arrayOf("English" ,"Hindi","Marathi","Gujarati","Urdu","Tamil","Telugu","Kannada" ,"Malayalam" , "Punjabi","Sindhi","Konkani","Bhojpuri")

    private val  languageCodes= arrayOf("en","hi","mr","gu","ur","ta","te","kn","ml","pa","sd","kok","bho")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_main)
        // Only compared against "pin" in initMain; nothing else in this class reads it.
        receivedValue = intent.getStringExtra("m_pin").toString()
        ctx = this@MainActivity
        cmn = Common(ctx)
        // cmn must exist before the adapter is built, since the adapter receives it along with the
        // list.
        adapter = MarketAdapter(marketList, this@MainActivity,cmn)
        rvGame = findViewById(R.id.rvGame)
        rvGame.layoutManager = LinearLayoutManager(this)
        rvGame.adapter = adapter

        // initViews must come first: setUpNavigation reads navView, and initMain reads
        // swiperefresh, drawer and the cards that initViews finds.
        initViews()
        setUpNavigation()
        initMain()
    }

    /**
     * Runs before onCreate, so every string lookup in this activity goes through a context wrapped
     * with the saved locale; "en" is used when nothing was saved, and the elvis covers a null from
     * getString.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val savedLanguageCode = sharedPreferences.getString("language", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, savedLanguageCode))
    }

    /**
     * The dialog lists language names; choosing one stores the matching code and restarts the
     * activity so attachBaseContext applies it.
     */
    private fun showLanguageDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.choose_language))
            .setItems(languageList) { _, which ->
                // User selected → apply language
                LocaleHelper.setLocale(this, languageCodes[which])
                // The save must happen before recreate(), because the new instance reads the code
                // from "settings" in attachBaseContext; apply() updates the in-memory preferences
                // at once, so the new instance sees it.
                saveLanguage(languageCodes[which])
                // Refresh UI
                recreate() // activity restart → all strings reload
            }
            .show()
    }

    /**
     * Writes the same file and key that attachBaseContext reads; apply() writes to disk in the
     * background.
     */
    private fun saveLanguage(code: String) {
        val prefs = getSharedPreferences("settings", MODE_PRIVATE)
        prefs.edit().putString("language", code).apply()
    }

    override fun onResume() {
        // Shows the refresh spinner and reloads the wallet each time the screen comes back to the
        // front, e.g. after returning from a deposit screen. getwallet's listeners stop the
        // spinner, and the !! relies on initViews having run in onCreate.
        swiperefresh!!.isRefreshing = true

        getwallet()
        super.onResume()

    }

    /**
     * Only looks up views and sets the two game-card listeners; every other home-screen listener
     * is attached in initMain.
     */
    fun initViews (){
        cv_starline = findViewById(R.id.cv_starline)
        cv_galidisawar = findViewById(R.id.cv_galidisawar)
        image_slider = findViewById(R.id.image_slider)
        tvBalance = findViewById(R.id.tvBalance)
        navView = findViewById(R.id.navView)
        drawer = findViewById(R.id.drawer)
        swiperefresh = findViewById(R.id.swiperefresh)
        nav_drawerBt = findViewById(R.id.nav_drawer)
        my_bids = findViewById(R.id.my_bids)
         passbook = findViewById(R.id.passbook)
        funds = findViewById(R.id.funds)
        support = findViewById(R.id.support)
        cvAddFund = findViewById(R.id.cardAddFund)
        addMoneyIcon = findViewById(R.id.addMoneyIcon)
        addMoneyText = findViewById(R.id.addMoneyTx)
        cvWithdrawFund = findViewById(R.id.cardWithdrawFund)
        layoutWhatsAppHelp = findViewById(R.id.cardWhatsapp)
        layoutWithdrawFund = findViewById(R.id.withdrawFoundCard)
        layoutAddFund = findViewById(R.id.addFouund)
        layoutTelegram = findViewById(R.id.telegram)
        layoutCall = findViewById(R.id.cardCall)
        siteName = findViewById(R.id.siteName)

        cv_starline.setOnClickListener {
            val intent = Intent(applicationContext, StarlineActivity::class.java)
            startActivity(intent)
        }

        cv_galidisawar.setOnClickListener {
            val intent = Intent(applicationContext, GalidisawarActivity::class.java)
            startActivity(intent)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Shows a PIN prompt that closes only when the typed text equals optString. With optString
     * "1234": "123" shows the length toast, "1235" the wrong-PIN toast, and "1234" dismisses the
     * dialog.
     */
    fun showCloseDialog(optString: String) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.m_pin_dialog, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        // A transparent window background means only the inflated layout's own shape shows;
        // dialogView is then painted white below.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // With both flags off, neither back nor an outside tap can dismiss the dialog, so a
        // matching PIN is the only way to close it; the forgot link opens WhatsApp but leaves the
        // dialog up.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        val submitMpinBtn = dialogView.findViewById<Button>(R.id.submitMpinBtn)
        val mpinEditText = dialogView.findViewById<EditText>(R.id.mpinEditText)
        val titleTextForgot = dialogView.findViewById<TextView>(R.id.titleTextForgot)
        dialogView.setBackgroundColor(Color.WHITE)

        submitMpinBtn.setOnClickListener {
            val mpin = mpinEditText.text.toString()

            if (mpin.length < 4) {
                cmn.showToast("Enter Valid PIN Number 4")
            } else {
                if (optString == mpin) {

                    alertDialog.dismiss()
                } else {
                    cmn.showToast("Your PIN is not correct")
                }
            }
        }

        titleTextForgot.setOnClickListener {

            val url = "https://wa.me/${whatsAppHelp}"

            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            // setPackage limits the intent to the WhatsApp app, so when that app is missing
            // startActivity throws ActivityNotFoundException, which is turned into a toast below.
            intent.setPackage("com.whatsapp")

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }

        alertDialog.show()
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task, so
        // back leaves the app instead of returning to earlier screens.
        finishAffinity()
        super.onBackPressed()
    }


    override fun onPostResume() {
        // Runs after onResume on every return and shows the "alert_message" stored by the latest
        // getwallet reply; until the new reply arrives, this is the previously saved text. Marquee
        // scrolling in a TextView runs only while the view is selected.
        siteName.text = cmn.preference.getString("alert_message","")
        siteName.isSelected = true
        super.onPostResume()
    }

    /**
     * Attaches the remaining listeners, starts the first banner and wallet loads, and applies the
     * saved status before any reply arrives.
     */
    fun initMain() {
        balaceView = findViewById(R.id.balaceView)
        bannerList = ArrayList()

        // Pull-to-refresh reloads both the wallet, which also reloads the games, and the banners.
        swiperefresh?.setOnRefreshListener {

            getwallet()
            getBanners()
        }
        getBanners()
        getwallet()

        if (receivedValue == "pin") {
            println("m_pin: ****")
        }
        // Moves navView to the top of its parent's child order so it draws over the main content.
        navView?.bringToFront()

        nav_drawerBt.setOnClickListener {


            // Toggles the drawer: a null drawer makes the safe call yield null, which fails the ==
            // true check and takes the open branch.
            if (drawer?.isDrawerOpen(GravityCompat.START) == true) {
                drawer!!.closeDrawers()
            } else {
                drawer!!.openDrawer(GravityCompat.START)
            }

        }
        // Tapping the balance area opens the same deposit screen as the add-fund card.
        balaceView.setOnClickListener {

            val myIntent = Intent(applicationContext, DepositeFund::class.java)
            startActivity(myIntent)

        }

        my_bids.setOnClickListener {
            val myIntent = Intent(applicationContext, MyBids::class.java)
            startActivity(myIntent)
        }
        passbook.setOnClickListener {
            // screenType is set on the Transactions class itself rather than passed as an extra,
            // so it must be assigned before startActivity; both passbook entry points set
            // "passbook".
            Transactions.screenType = "passbook"
            val i = Intent(applicationContext, Transactions::class.java)
            startActivity(i)
        }
        funds.setOnClickListener {
            val myIntent = Intent(applicationContext, Funds::class.java)
            startActivity(myIntent)
        }
        // The help dialog reads its phone number from "admin_mobile", which getwallet fills.
        support.setOnClickListener { showHelpDialog() }

        layoutAddFund.setOnClickListener {
            val myIntent = Intent(applicationContext, DepositeFund::class.java)
            startActivity(myIntent)
        }
        layoutWhatsAppHelp.setOnClickListener {
            val url = "https://wa.me/${whatsAppHelp}"

            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.setPackage("com.whatsapp")

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }

        // Despite its name, layoutCall opens the GameRates screen, not a dialer.
        layoutCall.setOnClickListener {
            val myIntent = Intent(applicationContext, GameRates::class.java)
            startActivity(myIntent)
        }
        layoutWithdrawFund.setOnClickListener {
            val myIntent = Intent(applicationContext, WithdrawFund::class.java)
            startActivity(myIntent)
        }

        layoutTelegram.setOnClickListener {
            // Logs the link at error level each time the card is tapped.
            Log.e("TAG", "telegramLink: $telegramLink", )
            val intent = Intent(Intent.ACTION_VIEW, telegramLink.toUri())
            intent.setPackage("org.telegram.messenger")

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, "Telegram is not installed", Toast.LENGTH_SHORT).show()
            }
        }


        // Applies the status saved by an earlier getwallet reply right away, so with "0" the
        // money-related cards and drawer rows are hidden before the network answers. There is no
        // else branch here; getwallet later applies the fresh status in both directions.
        if (cmn.preference.getString("status", "") == "0") {
            cvAddFund.visibility = View.GONE
            layoutWhatsAppHelp.visibility = View.VISIBLE
            cvWithdrawFund.visibility = View.GONE
            funds.visibility = View.GONE
            passbook.visibility = View.GONE
            my_bids.visibility = View.GONE
            navmyBids.visibility = View.GONE
            navPassbook.visibility = View.GONE
            navFunds.visibility = View.GONE
            navGameRates.visibility = View.GONE
            navHowToPlay.visibility = View.GONE
            layoutAddFund.visibility = View.GONE
            layoutWithdrawFund.visibility = View.GONE
            layoutCall.visibility = View.GONE
        }


        // balaceView follows the same rule, checked separately.
        if (cmn.preference.getString("status", "") == "0") {
            balaceView.visibility = View.GONE
        }
    }

    /**
     * Both rows use "admin_mobile", which getwallet copies from "admin_wp". The dialog is shown
     * before the listeners are attached, which works because the views are found on the already
     * inflated dialogView.
     */
    fun showHelpDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.whatsappbutton, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()

        val callLayout = dialogView.findViewById<LinearLayout>(R.id.layCall)
        val num = cmn.preference.getString("admin_mobile","")
        callLayout.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still has
            // to press call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", num, null)))
        }

        val whatsAppLayout = dialogView.findViewById<LinearLayout>(R.id.laywhatsapphelp)
        whatsAppLayout.setOnClickListener {
            // Strips "+" so the wa.me path holds only digits, e.g. "+12345" becomes "12345"; the
            // help card's link uses whatsAppHelp without this step.
            val num = cmn.preference.getString("admin_mobile","")!!.replace("+", "")
            val url = "https://wa.me/$num"

            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.setPackage("com.whatsapp")

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Finds the drawer rows inside navView and sets their listeners, and each row that opens a
     * screen also closes the drawer. It must run before initMain, which hides some of these rows
     * based on status.
     */
    fun setUpNavigation() {
        userName = navView!!.findViewById(R.id.userName)
        navmyBids = navView!!.findViewById(R.id.navmyBids)
        userMobile = navView!!.findViewById(R.id.userMobile)
        navmyBids.setOnClickListener {
            val myIntent = Intent(applicationContext, MyBids::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }
        // The name comes from preferences saved before this screen opens; it is not refreshed by
        // getwallet.
        userName.text = "Hi : " + cmn.preference.getString("name", "")
        navPassbook = navView!!.findViewById(R.id.navPassbook)
        navPassbook.setOnClickListener {
            Transactions.screenType = "passbook"
            val myIntent = Intent(applicationContext, Transactions::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }
        val layHome: LinearLayout = navView!!.findViewById(R.id.layHome)
        layHome.setOnClickListener {
             drawer!!.closeDrawers()
        }
        navFunds = navView!!.findViewById(R.id.navFunds)
        navFunds.setOnClickListener {
            val myIntent = Intent(applicationContext, Funds::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }
        navChooseLanguage = navView!!.findViewById(R.id.navChooseLanguage)
        navChooseLanguage.setOnClickListener {
            showLanguageDialog()
            // The drawer closes while the language dialog stays open; after a choice, recreate()
            // rebuilds the whole screen.
            drawer!!.closeDrawers()
        }
        userMobile.text = cmn.preference.getString("mobile", "").toString()
        navGameRates = navView!!.findViewById(R.id.navGameRates)
        navGameRates.setOnClickListener {
            val myIntent = Intent(applicationContext, GameRates::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }
        val navCharts: LinearLayout = navView!!.findViewById(R.id.navCharts)
        navCharts.setOnClickListener {
            val myIntent = Intent(applicationContext, ChartMenu::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }
        val navSettings: LinearLayout = navView!!.findViewById(R.id.navSettings)
        navSettings.setOnClickListener {
            val myIntent = Intent(applicationContext, Profile::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }
        navHowToPlay = navView!!.findViewById(R.id.navHowToPlay)
        navHowToPlay.setOnClickListener {
            // Opens the WebView class in this package, not android.webkit.WebView.
            val myIntent = Intent(applicationContext, zalsavex.matkaa.app.screen.WebView::class.java)
            startActivity(myIntent)
            drawer!!.closeDrawers()
        }

        val navshareApp = navView!!.findViewById<LinearLayout>(R.id.navshareApp)
        navshareApp.setOnClickListener {
            // "share_url" is stored by getwallet; before any successful reply, the saved value
            // from an earlier session is used.
            val link = cmn.preference.getString("share_url", "").toString()
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, link)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
            drawer!!.closeDrawers()
        }

        val navLogOut = navView!!.findViewById<LinearLayout>(R.id.navLogOut)
        navLogOut.setOnClickListener {
            // Clears every key in cmn.preference, including "mobile" and "status", then opens
            // Splash and finishes this screen.
            cmn.preference.edit().clear().apply()
            val myIntent = Intent(applicationContext, Splash::class.java)
            startActivity(myIntent)
            finish()
        }
    }

    /**
     * Posts to get_slider.php with no parameters and turns each "result" entry's "image" name into
     * a full URL, e.g. "a.jpg" becomes Common.baseUrl + "admin/image/a.jpg".
     */
    fun getBanners() {
            val baseUrl = Common.baseUrl + "admin/image/"

            // Cleared when the request is sent, so each successful reply rebuilds the list from
            // scratch instead of adding to earlier banners.
            bannerList.clear()
        val requestQueue = Common.requestQueue(this)
        val url = Common.baseUrl + "get_slider.php"

        val postRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                cmn.printLog(response)
                try {
                    val respObj = JSONObject(response)
                    val data = respObj.optJSONArray("result")

                    for (i in 0 until data.length()) {
                        val jsonObject = data.getJSONObject(i)
                        val imageName = jsonObject.getString("image")
                        val imageUrl = baseUrl + imageName
                        Log.d("ImageName", "Image name: $imageName")

                        Log.d("ImageURL", "Banner URL: $imageUrl")
                        bannerList.add(SlideModel(imageUrl, ScaleTypes.FIT))
                    }

                    // The full list is passed once after the loop, so the slider is updated a
                    // single time per reply.
                    image_slider.setImageList(bannerList)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },

            Response.ErrorListener { error ->

                error.printStackTrace()

                // Any Volley error, including a server error status, shows this same message.
                Toast.makeText(this@MainActivity, "Check your internet connection", Toast.LENGTH_SHORT).show()

            }

        ) {


            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()


                return params
            }
        }
        postRequest.retryPolicy = DefaultRetryPolicy(
            0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(postRequest)

    }

    /**
     * Posts the saved "mobile" as phone_number to get_wallet.php. When "success" is "1", it shows
     * the balance, caches the help links, stores the reply's settings, reapplies status visibility
     * and calls getGames; any other value shows data's "msg" as a toast.
     */
    fun getwallet() {

        val requestQueue = Common.requestQueue(this)

        val url = Common.baseUrl + "get_wallet.php"

        val postRequest: StringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
            swiperefresh!!.isRefreshing = false
                cmn.printLog(response)
                try {
                    val respObj = JSONObject(response)
                    // getString throws JSONException when "success" is missing, which skips the
                    // rest and lands in the catch below.
                    val success = respObj.getString("success")
                    if (success.equals("1", ignoreCase = true)) {
                        val data = respObj.optJSONObject("data")

                        // optString returns an empty string for a missing key instead of throwing,
                        // so an incomplete data object shows and stores empty values.
                        tvBalance.text = data.optString("wallet")
                        whatsAppHelp = data.optString("admin_wp")
                        telegramLink = data.optString("telegram_id")

                        // Each key gets its own edit() and apply(), and other screens read these
                        // keys from cmn.preference; "admin_mobile" holds the same "admin_wp" value
                        // as whatsAppHelp.
                        cmn.preference.edit().putString("admin_mobile", data.optString("admin_wp")).apply()
                        cmn.preference.edit().putString("share_url", data.optString("share_url")).apply()
                        cmn.preference.edit().putString("upi_name", data.optString("upi_name")).apply()
                        cmn.preference.edit().putString("upi_payment_id", data.optString("upi_payment_id")).apply()
                        cmn.preference.edit().putString("upi_phone", data.optString("upi_phone")).apply()
                        cmn.preference.edit().putString("upi_google", data.optString("upi_google")).apply()
                        cmn.preference.edit().putString("how_to_play", data.optString("how_to_play")).apply()
                        cmn.preference.edit().putString("min_limit", data.optString("min_limit")).apply()
                        cmn.preference.edit().putString("max_limit", data.optString("max_limit")).apply()
                        cmn.preference.edit().putString("min_withdraw", data.optString("min_withdraw")).apply()
                        cmn.preference.edit().putString("max_withdraw", data.optString("max_withdraw")).apply()
                        cmn.preference.edit().putString("min_deposite", data.optString("min_deposite")).apply()
                        cmn.preference.edit().putString("max_deposite", data.optString("max_deposite")).apply()
                        cmn.preference.edit().putString("wallet", data.optString("wallet")).apply()
                        cmn.preference.edit().putString("status", data.optString("status")).apply()
                        cmn.preference.edit().putString("start_time", data.optString("start_time")).apply()
                        cmn.preference.edit().putString("alert_message", data.optString("alert_message")).apply()
                        cmn.preference.edit().putString("m_pin", data.optString("m_pin")).apply()

                        // Reads back the "status" stored just above; apply() updates memory at
                        // once, so this sees the new value. Unlike initMain, there is an else
                        // branch, so a change away from "0" restores the views on the next
                        // refresh, and layoutWhatsAppHelp is visible in both branches.
                        if (cmn.preference.getString("status", "") == "0") {
                            layoutWhatsAppHelp.visibility = View.VISIBLE
                            cvAddFund.visibility = View.GONE
                            cvWithdrawFund.visibility = View.GONE
                            funds.visibility = View.GONE
                            passbook.visibility = View.GONE
                            my_bids.visibility = View.GONE
                            navmyBids.visibility = View.GONE
                            navPassbook.visibility = View.GONE
                            navFunds.visibility = View.GONE
                            navGameRates.visibility = View.GONE
                            navHowToPlay.visibility = View.GONE
                            layoutAddFund.visibility = View.GONE
                            layoutWithdrawFund.visibility = View.GONE
                            layoutCall.visibility = View.GONE
                        } else {
                            layoutWhatsAppHelp.visibility = View.VISIBLE
                            cvAddFund.visibility = View.VISIBLE
                            cvWithdrawFund.visibility = View.VISIBLE
                            funds.visibility = View.VISIBLE
                            passbook.visibility = View.VISIBLE
                            my_bids.visibility = View.VISIBLE
                            navmyBids.visibility = View.VISIBLE
                            navPassbook.visibility = View.VISIBLE
                            navFunds.visibility = View.VISIBLE
                            navGameRates.visibility = View.VISIBLE
                            navHowToPlay.visibility = View.VISIBLE
                            layoutAddFund.visibility = View.VISIBLE
                            layoutWithdrawFund.visibility = View.VISIBLE
                            layoutCall.visibility = View.VISIBLE
                        }

                        if (cmn.preference.getString("status", "") == "0") {
                            balaceView.visibility = View.GONE
                        } else {
                            balaceView.visibility = View.VISIBLE
                        }
                        // Games load only after a successful wallet reply; if the wallet call
                        // fails, marketList keeps its previous rows.
                        getGames()
                    } else {
                        val data = respObj.optJSONObject("data")
                        cmn.showToast(data.optString("msg"))
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                swiperefresh!!.isRefreshing = false
                Toast.makeText(this@MainActivity, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }) {


            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                // The server identifies the user only by this saved mobile number.
                params["phone_number"] = cmn.preference.getString("mobile", "").toString()

                return params
            }
        }
        postRequest.retryPolicy = DefaultRetryPolicy(
            0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(postRequest)
    }

    /**
     * Posts to get_games.php with no parameters and rebuilds marketList from "result", one
     * MarketModel per entry. Every field is read with optString, so missing keys become empty
     * strings. It switches the spinner on and off itself, because getwallet's listener has already
     * turned it off by the time this runs.
     */
    fun getGames() {
        swiperefresh?.isRefreshing = true

        val requestQueue = Common.requestQueue(this)
        val url = Common.baseUrl + "get_games.php"

        val postRequest = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val resultArray = jsonObject.optJSONArray("result")

                    // Cleared only after the body has parsed as a JSON object, so a network error
                    // or a non-JSON body leaves the old rows in place.
                    marketList.clear()

                    for (i in 0 until resultArray.length()) {
                        val item = resultArray.getJSONObject(i)

                        val model = MarketModel().apply {
                            games_name = item.optString("games_name")
                            open_time = item.optString("open_time")
                            close_time = item.optString("close_time")
                            market_status = item.optString("market_status")
                            game_status = item.optString("game_status")
                            open_pana = item.optString("open_pana")
                            close_pana = item.optString("close_pana")
                            open_digit = item.optString("open_digit")
                            close_digit = item.optString("close_digit")
                        }

                        marketList.add(model)
                    }

                    // Needed because the list was changed in place; it redraws every row.
                    adapter.notifyDataSetChanged()

                    swiperefresh?.isRefreshing = false
                } catch (e: JSONException) {
                    // If an entry is not an object, marketList may hold only the entries before
                    // it, and notifyDataSetChanged has not yet been called for them.
                    e.printStackTrace()
                    Toast.makeText(this@MainActivity, "Parsing error", Toast.LENGTH_SHORT).show()
                    swiperefresh?.isRefreshing = false
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                Toast.makeText(this@MainActivity, "Check your internet connection", Toast.LENGTH_SHORT).show()
                swiperefresh?.isRefreshing = false
            }) {
            override fun getParams(): MutableMap<String, String> {
                return HashMap()
            }
        }

        // Unlike the wallet and banner requests, which pass 0, this one sets a 5000 ms initial
        // timeout with Volley's default retry count and backoff.
        postRequest.retryPolicy = DefaultRetryPolicy(
            5000, // 5 sec timeout
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        requestQueue.add(postRequest)
    }

}
