/*
 * Shows the name and mobile number saved at sign-in; a value that was never stored shows as empty
 * text.
 */
package zalsavex.matkaa.app.screen

import android.os.Bundle
import android.widget.TextView
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R

class Profile : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpScreen(R.layout.activity_info, "Profile")
        val pref = Common(this).preference
        findViewById<TextView>(R.id.infoText).text =
            "Name: " + pref.getString("name", "") + "\nMobile: " + pref.getString("mobile", "")
    }
}
