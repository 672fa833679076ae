/*
 * A menu screen whose two buttons start the deposit and withdraw screens; its back button finishes
 * it.
 */
package zalsavex.matkaa.app.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import zalsavex.matkaa.app.R

class Funds : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_funds)
        findViewById<View>(R.id.backBt).setOnClickListener { finish() }
        // The application context only names the package for the Intent; the activity itself calls
        // startActivity, so no new-task flag is needed.
        findViewById<View>(R.id.addFund).setOnClickListener {
            startActivity(Intent(applicationContext, DepositeFund::class.java))
        }
        findViewById<View>(R.id.withdrawFund).setOnClickListener {
            startActivity(Intent(applicationContext, WithdrawFund::class.java))
        }
    }
}
