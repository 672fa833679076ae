/*
 * Shows a withdrawal screen, fills its fields from values kept in shared preferences, and posts
 * two kinds of form request to the server through a Volley queue. onCreate must run first, because
 * it sets binding and cmn, and every click handler and both request methods read them. Saving an
 * edited payout number stores it locally and then sends it through editProfile. The withdraw
 * button checks the amount and both payout fields before withdrawRequest posts them. Each request
 * shows a ViewDialog while pending and hides it in both the success and error callbacks.
 */
package zalsavex.matkaa.app.screen

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.StringRequest
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.ViewDialog
import zalsavex.matkaa.app.databinding.ActivityWithdrawFundBinding
import org.json.JSONException
import org.json.JSONObject

class WithdrawFund : BaseActivity() {
    private lateinit var binding: ActivityWithdrawFundBinding
    private lateinit var cmn: Common
    /**
     * Posts number as phone_number to edit_profile.php. A success of "1" shows the top-level msg;
     * anything else shows msg from a nested data object. The caller has already stored the number
     * locally, and a refusal here does not undo that.
     */
    private fun editProfile(number: String) {
        val dialog = ViewDialog(this)
        dialog.showDialog()
        val url = Common.baseUrl + "edit_profile.php"
        val postRequest: StringRequest = object : StringRequest(Method.POST, url,
            { response -> // response
                dialog.hideDialog()
                cmn.printLog(response)
                try {
                    val obj = JSONObject(response)
                    if (obj.optString("success").equals("1")) {
                        cmn.showToast(obj.optString("msg"))
                    } else {
                        val data=obj.optJSONObject("data")
                        // The fixed text appears only when data is missing or not an object. For
                        // example, {"success":"0","data":{"msg":"X"}} shows X, while
                        // {"success":"0"} shows the fallback.
                        cmn.showToast(data?.optString("msg") ?:"Something went wrong")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    cmn.showToast("Invalid server response")
                }
            },
            { error -> // error
                error.printStackTrace()
                dialog.hideDialog()
                cmn.showToast("Network error")

            }
        ) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["phone_number"] = number
                return params
            }
        }
        postRequest.retryPolicy = DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS * 0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        val queue = Common.requestQueue(this)
        queue.add(postRequest)
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        cmn = Common(this)
        val pref = cmn.preference
        // The limits are stored as strings and parsed once here, and a missing key gives 0. Limits
        // changed while the screen is open are not seen until the activity is recreated.
        val minAmount = pref.getString("min_limit", "0")!!.toInt()
        val maxAmount = pref.getString("max_limit", "0")!!.toInt()
        val adminMobile = pref.getString("admin_mobile", "")?:""


        // Shows the stored wallet string as is, with no formatting or recalculation.
        binding.tvAvailbleBalance.setText(pref.getString("wallet", "0"))
        binding.withdrawNumber.setText(adminMobile)
      binding.withdrawFundTiming.setText("Monday To Saturday(Timing " + pref.getString("min_withdraw", "") + " To " + pref.getString("max_withdraw", "") + ")")
       binding.etSource.setText(pref.getString("paytm_number", ""))

        binding.backBt.setOnClickListener {
            finish()
        }

        binding.layoutWidrowWhatsApp.setOnClickListener {
            val url = "https://wa.me/" + adminMobile.replace("+", "")
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            i.setPackage("com.whatsapp")
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }

        // Toggles the payout number field between editing and saved states
        binding.tvEdit.setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The button label itself holds the state: "Edit" means the field is locked, and any
            // other label means the next tap saves. The withdraw button stays disabled from here
            // until a save succeeds.
            if (binding.tvEdit.getText() == "Edit") {
                binding.etSource.setFocusable(true)
                binding.etSource.setFocusableInTouchMode(true)
                binding.etSource.setClickable(true)
                binding.etSource.setCursorVisible(true)
                binding.etSource.setLongClickable(true)
                binding.etSource.requestFocus()
                imm.showSoftInput(binding.etSource, InputMethodManager.SHOW_IMPLICIT)
                binding.tvrequestWithdraw.setEnabled(false)
                binding.tvEdit.setText("Save")
            } else {
                val sourceNumber = binding.etSource.text.toString()
                // Only the length is checked, so any ten or more characters pass, digits or not.
                // Shorter input keeps the field in edit mode and the withdraw button disabled.
                if (sourceNumber.length < 10) {
                    cmn.showToast("Enter Valid Number")
                } else {
                    binding.etSource.setFocusable(false)
                    binding.etSource.setFocusableInTouchMode(false)
                    binding.etSource.setClickable(false)
                    binding.etSource.setCursorVisible(false)
                    binding.etSource.setLongClickable(false)
                    imm.hideSoftInputFromWindow(binding.etSource.getWindowToken(), 0)
                    binding.tvrequestWithdraw.setEnabled(true)
                    binding.tvEdit.setText("Edit")
                    // Written before the server call, so the local value changes even when
                    // edit_profile.php rejects it.
                    pref.edit().putString("paytm_number", sourceNumber).apply()
                    editProfile(sourceNumber)
                }
            }
        }


        binding.tvrequestWithdraw.setOnClickListener {
            val amount = binding.etAmount.getText().toString()
            val phonepe = binding.etPhonepe.getText().toString()
            val gpay = binding.etGpay.getText().toString()
            // The balance is reread on every tap, unlike the limits, which were fixed in onCreate.
            val balance = pref.getString("wallet", "0")!!.toInt()
            // Checks stop at the first failure, in this order: empty, above balance, below
            // minimum, above maximum, then the two payout fields. With balance 500, min 100 and
            // max 1000, an amount of 50 reports the minimum, 600 reports the wallet, and 300
            // passes on. The maximum only matters when the balance exceeds it.
            if (amount.isEmpty()) {
                cmn.showToast("Enter Valid Amount")
            } else if (amount.toInt() > balance) {
                cmn.showToast("wallet ineffective")
            } else if (amount.toInt()<minAmount) {
                cmn.showToast("Minimum Withdraw Amount should be greater than " + minAmount)
            } else if (amount.toInt()>maxAmount) {
                cmn.showToast("Withdraw Amount should be less than " + maxAmount)
            } else if (phonepe.isEmpty()) {
                cmn.showToast("Enter phone pe number")
            } else if (gpay.isEmpty()) {
                cmn.showToast("Enter gPay number")
            } else {
                withdrawRequest()
            }
        }
    }
    /**
     * Sends the withdrawal under the stored mobile value. The toast shows msg whatever success is,
     * and only a success of "1", in any case, clears the amount field.
     */
    private fun withdrawRequest() {
        val dialog = ViewDialog(this)
        dialog.showDialog()
        val url = Common.baseUrl + "withdraw_request.php"
        val postRequest: StringRequest = object : StringRequest(Method.POST, url,
            { response -> // response
                dialog.hideDialog()
                cmn.printLog(response)
                try {
                    val obj = JSONObject(response)

                    val msg = obj.optString("msg")
                    cmn.showToast(msg)
                   if (obj.optString("success").equals("1", ignoreCase = true)) {
                       binding.etAmount.setText("")
                   }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    cmn.showToast("Invalid server response")
                }
            },
            { error -> // error
                error.printStackTrace()
                dialog.hideDialog()
                cmn.showToast("Network error")

            }
        ) { // params to post
            // Volley calls this when it builds the request body, so the field values are read at
            // that moment rather than at the tap. The remark field is always sent empty.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                val p = cmn.preference
                params["phone_number"] = p.getString("mobile", "")?:""
                params["amount"] = binding.etAmount.getText().toString()
                params["phonepe"] = binding.etPhonepe.getText().toString()
                params["paytm"] = binding.etGpay.getText().toString()
                params["remark"] = ""
                return params
            }
        }
        postRequest.retryPolicy = DefaultRetryPolicy(
            DefaultRetryPolicy.DEFAULT_TIMEOUT_MS * 0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        val queue = Common.requestQueue(this)
        queue.add(postRequest)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the balance each time the screen returns, in case the stored wallet value
        // changed while it was in the background.
        binding.tvAvailbleBalance.text=cmn.preference.getString("wallet","0")

    }
}
