package zalsavex.matkaa.app.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.ViewDialog
import zalsavex.matkaa.app.databinding.ActivityDepositeFundBinding
import org.json.JSONException
import org.json.JSONObject

class DepositeFund : BaseActivity() {

    private lateinit var binding : ActivityDepositeFundBinding
    private lateinit var cmn : Common

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Only RESULT_OK with a non-empty "response" extra goes on to
     * parsing; an empty extra counts as a failed transaction and any other result code as a
     * cancelled one.
     */
    private val upiPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The reply is expected as one query-style string, e.g.
                // "txnId=ABC123&Status=SUCCESS", which parseUpiResponse splits.
                val response = result.data?.getStringExtra("response")
                if (!response.isNullOrEmpty()) {
                    parseUpiResponse(response)
                } else {
                    Toast.makeText(this, "Transaction failed", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Transaction canceled", Toast.LENGTH_SHORT).show()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositeFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // Must be created before initViews, which reads the deposit limits through cmn.preference.
        cmn = Common(this)

        initViews()
        initTouchEvents()

    }

    private fun initViews() {
        // Fetch min and max deposit values
        val minAmount = cmn.preference.getString("min_deposite", "0")!!.toInt()
        // The limits are read once here and captured by the click listener, so a change to the
        // stored values only takes effect when the screen is created again.
        val maxAmount = cmn.preference.getString("max_deposite", "0")!!.toInt()

        cmn.printLog("min deposit: $minAmount   max deposit: $maxAmount")

        binding.btAddFund.setOnClickListener {
            val amountStr = binding.etAmount.text.toString()
            // Checks run in order: empty, below minimum, above maximum. With limits 300 and 20000,
            // typing 250 shows the minimum message, 25000 the maximum one, and 500 goes on to
            // payment.
            if (amountStr.isEmpty()) {
                cmn.showToast("Enter valid amount")
            } else if (amountStr.toInt() < minAmount) {
                cmn.showToast("Minimum deposit is $minAmount")
            } else if (amountStr.toInt() > maxAmount) {
                cmn.showToast("Maximum deposit is $maxAmount")
            } else {
                // The UPI amount is sent with two decimal places, so "500" becomes "500.00".
                payUsingUpi("$amountStr.00")
            }
        }
    }

    private fun payUsingUpi(amount: String) {
        try {
            // The payee address and display name come from preferences; the elvis only covers a
            // null stored value.
            val upiId = cmn.preference.getString("upi_google", "") ?: ""
            val name = cmn.preference.getString("upi_name", "") ?: ""
            Log.e("TAG", "payUsingUpi: $name")

            val uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", name)
                .appendQueryParameter("tn", "PAY With")
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build()

            val upiIntent = Intent(Intent.ACTION_VIEW, uri)
            // ACTION_VIEW lets the system offer any installed app that handles the upi scheme; its
            // reply arrives in upiPaymentLauncher.
            upiPaymentLauncher.launch(upiIntent)
        } catch (e: Exception) {
            // Reached when launching throws, for example ActivityNotFoundException when no app
            // handles the upi scheme.
            cmn.showToast("NO UPI IN MOBILE")
        }
    }

    private fun generateRandomOrderId(): String {
        val timestamp = System.currentTimeMillis()
        val random = (1000..9999).random() // Random 4-digit number
        return "ORDER$timestamp$random"
    }

    private fun createOrderApi(
        customerMobile: String,
        customerName: String,
        userToken: String,
        amount: Float,
        orderId: String,
        redirectUrl: String,
        remark1: String,
        remark2: String
    ) {
        val url = "https://pay0.shop/api/create-order"

        val stringRequest = object : StringRequest(
            Request.Method.POST,
            url,
            Response.Listener { response ->
                Log.e("TAG", "createOrderApi Response: $response")
                try {
                    val jsonObject = JSONObject(response)

                    // Parse Fields
                    val status = jsonObject.optBoolean("status", false)
                    val message = jsonObject.optString("message", "Unknown error")

                    // Parse Result Object
                    val resultObject = jsonObject.optJSONObject("result")
                    val redirectUrlFromApi = resultObject?.optString("payment_url", "") ?: ""

                    // Show Result
                    if (status && redirectUrlFromApi.isNotEmpty()) {
                        val payAmount = String.format("%.2f", amount)
                        openPaymentPage(redirectUrlFromApi, orderId, userToken, payAmount)
                    } else {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, "Invalid server response", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error ->
                val errorMsg =
                    if (error.networkResponse != null) {
                        val responseBody = String(
                            error.networkResponse.data,
                            Charsets.UTF_8
                        )
                        "Error Code: ${error.networkResponse.statusCode} \nResponse: $responseBody"
                    } else {
                        "Error: ${error.message}"
                    }
                Log.e("TAG", errorMsg)
                Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["customer_mobile"] = customerMobile
                params["customer_name"] = customerName
                params["user_token"] = userToken
                params["amount"] = String.format("%.2f", amount)
                params["order_id"] = orderId
                params["redirect_url"] = redirectUrl
                params["remark1"] = remark1
                params["remark2"] = remark2
                // The user token is kept out of the log
                Log.e("TAG", "getParams: ${params - "user_token"}")
                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }

        // Add to Request queue
        val queue = Common.requestQueue(this)
        queue.add(stringRequest)
    }

    private fun openPaymentPage(
        redirectUrl: String,
        orderId: String,
        userToken: String,
        payAmount: String
    ) {
        val intent =
            Intent(this@DepositeFund, PaymentWebViewActivity::class.java).apply {
                putExtra("payment_url", redirectUrl)
                putExtra("order_id", orderId)
                putExtra("user_token", userToken)
                putExtra(
                    "amount",
                    payAmount
                )
            }
        startActivity(intent)
    }


    private fun parseUpiResponse(response: String) {
        Log.e("TAG", "parseUpiResponse: $response")

        // Pairs without a "=" are skipped
        val responseData = response.split("&").mapNotNull {
            // limit = 2 keeps any later "=" inside the value, so "note=a=b" gives the pair note to
            // "a=b".
            val parts = it.split("=", limit = 2)
            if (parts.size == 2) parts[0] to parts[1] else null
        }.toMap()

        // The key lookup is case-sensitive and a reply without "Status" is treated as FAILURE; the
        // value comparison below ignores case, so "success" also passes.
        val status = responseData["Status"] ?: "FAILURE"
        Log.e("TAG", "Transaction Status: $status")

        if (status.equals("SUCCESS", ignoreCase = true)) {
            Toast.makeText(this, "Transaction successful", Toast.LENGTH_SHORT).show()

            // A reply without "txnId" is posted with an empty transaction id.
            postDeposit(responseData["txnId"] ?: "")
        } else {
            Toast.makeText(this, "Transaction failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initTouchEvents() {
        binding.backBt.setOnClickListener { finish() }
        // Each preset button writes its amount into the field, while the last one clears it so the
        // user can type a custom value.
        listOf(binding.rs300 to "300", binding.rs500 to "500", binding.rs1000 to "1000",
            binding.rs2000 to "2000", binding.rs5000 to "5000", binding.rs10000 to "10000",
            binding.rs20000 to "20000", binding.rsOther to "").forEach { (btn, amt) ->
            btn.setOnClickListener { binding.etAmount.setText(amt) }
        }
    }

    /** Asks the site to credit the wallet, handing it the UPI transaction id [txnId] to check. */
    private fun postDeposit(txnId: String) {
        val progressDialog = ViewDialog(this)
        // The dialog is hidden in both the success and error listeners, so it closes on any reply
        // or network error.
        progressDialog.showDialog()

        // Queue for handling requests
        val queue = Common.requestQueue(this)
        val url = Common.baseUrl + "add_amount.php"

        val generateDepositRequest = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                progressDialog.hideDialog()
                try {
                    // Handle the response
                    val jsonObject = JSONObject(response)
                    // getString throws JSONException when "success" is missing, which lands in the
                    // catch below. A numeric 1 also matches, since getString converts the value to
                    // a string.
                    if (jsonObject.getString("success") == "1") {
                        cmn.showToast(jsonObject.optString("msg"))
                        // Cleared only after the server accepts the deposit, because getParams
                        // reads the amount from this field.
                        binding.etAmount.setText("")
                    } else {
                        // A failure message is taken from the nested "data" object, with "Failed"
                        // when that object is absent.
                        cmn.showToast(jsonObject.optJSONObject("data")?.optString("msg") ?: "Failed")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    cmn.showToast("Invalid server response")
                }
            },
            Response.ErrorListener {
                progressDialog.hideDialog()
                Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show()
            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                val mobile = cmn.preference.getString("mobile", "") ?: ""
                // Volley calls getParams when it builds the body, so this is the field's value at
                // send time, not at the time of the UPI payment.
                val amount = binding.etAmount.text.toString()

                return mutableMapOf(
                    "phone_number" to mobile,
                    "amount" to amount,
                    "trans_detail" to txnId
                )
            }
        }
        generateDepositRequest.retryPolicy = DefaultRetryPolicy(
            0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(generateDepositRequest)
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so the shown balance follows the stored "wallet" value when
        // the user returns to this screen; it shows "0" when nothing is stored.
        binding.tvAvailbleBalance.text = cmn.preference.getString("wallet","0")
    }
}
