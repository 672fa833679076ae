/*
 * The launch screen: a stored mobile number skips the form and opens the home screen at once.
 * Otherwise it takes a name and number, saves both in preferences, and then opens home.
 */
package zalsavex.matkaa.app.screen

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R

/**
 * The launcher. A saved mobile number goes straight to the home screen; otherwise the sign-in
 * stand-in (README.md) takes a name and a mobile number and saves them.
 */
class Splash : BaseActivity() {

    private lateinit var cmn: Common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cmn = Common(this)
        // isNullOrEmpty covers both a missing key and an empty saved value.
        if (!cmn.preference.getString("mobile", "").isNullOrEmpty()) {
            openHome()
            return
        }
        setContentView(R.layout.activity_splash)
        val etName = findViewById<EditText>(R.id.etName)
        val etMobile = findViewById<EditText>(R.id.etMobile)
        findViewById<Button>(R.id.btLogin).setOnClickListener {
            val mobile = etMobile.text.toString()
            // Only the length is checked here; nine characters are refused, and ten or more pass.
            if (mobile.length < 10) {
                cmn.showToast("Enter Valid Number")
            } else {
                cmn.preference.edit().putString("name", etName.text.toString())
                    .putString("mobile", mobile).apply()
                openHome()
            }
        }
    }

    private fun openHome() {
        val intent = Intent(this, MainActivity::class.java)
        // Passes the saved m_pin, or an empty string if there is none, as an extra to the home
        // screen.
        intent.putExtra("m_pin", cmn.preference.getString("m_pin", ""))
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from home does not return to
        // it.
        finish()
    }
}
