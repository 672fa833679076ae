/*
 * Shows the saved wallet balance and opens Transactions for either bid history or winnings.
 */
package zalsavex.matkaa.app.screen

import android.content.Intent
import android.os.Bundle
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.databinding.ActivityMyBidsBinding

class MyBids : BaseActivity() {

    private lateinit var binding: ActivityMyBidsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyBidsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shows the saved wallet text, or 0 when none has been stored.
        binding.walletBalance.text = Common(this).preference.getString("wallet", "0")
        binding.backBt.setOnClickListener { finish() }
        binding.bidHistory.setOnClickListener { openHistory("bids") }
        binding.winningHistory.setOnClickListener { openHistory("winning") }
    }

    private fun openHistory(type: String) {
        // The type is passed through a companion field rather than an Intent extra, so it has to
        // be set before the activity starts; Transactions reads it in onCreate.
        Transactions.screenType = type
        startActivity(Intent(applicationContext, Transactions::class.java))
    }
}
