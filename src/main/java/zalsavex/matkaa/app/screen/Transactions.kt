/*
 * Shows either bid history or wallet rows for the saved mobile number, chosen by the companion's
 * screenType. The bids type posts to get_bid_history.php and fills BidHistoryModel rows. Every
 * other type posts itself to get_transactions.php and fills TransactionModel rows. In both cases
 * the list is handed to its adapter empty and filled when the answer arrives.
 */
package zalsavex.matkaa.app.screen

import android.os.Bundle
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.adepters.PlayedBidsAdepter
import zalsavex.matkaa.app.adepters.TransactionAdepter
import zalsavex.matkaa.app.models.BidHistoryModel
import zalsavex.matkaa.app.models.TransactionModel

/**
 * Bid history ("bids"), or the wallet rows of the passbook, winnings or any other [screenType].
 */
class Transactions : BaseActivity(), PlayedBidsAdepter.ClickAdepterListener,
    TransactionAdepter.ClickAdepterListener {

    companion object {
        /**
         * Defaults to passbook. The value stays set after a screen opens, so a later open that
         * doesn't set it reuses the last type.
         */
        var screenType = "passbook"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once into a local, so the callbacks below use the type this screen opened with even
        // if screenType changes later.
        val type = screenType
        // For example, winning becomes the title Winning.
        val title = type.replaceFirstChar { it.uppercase() }
        // Both endpoints are keyed by this saved mobile number.
        val mobile = Common(this).preference.getString("mobile", "").toString()

        if (type == "bids") {
            val bids = ArrayList<BidHistoryModel>()
            val adapter = PlayedBidsAdepter(bids, this, this)
            setUpList(title, adapter)
            loadResult("get_bid_history.php", mapOf("phone_number" to mobile)) { rows ->
                for (i in 0 until rows.length()) {
                    val row = rows.getJSONObject(i)
                    bids.add(BidHistoryModel(row.optString("game_name"), row.optString("game_type"),
                        row.optString("session"), row.optString("open_digit"), row.optString("close_digit"),
                        row.optString("open_pana"), row.optString("close_pana"),
                        row.optString("points_action"), row.optString("date")))
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            val transactions = ArrayList<TransactionModel>()
            val adapter = TransactionAdepter(transactions, this, this, type)
            setUpList(title, adapter)
            // The type goes to the server, so every type other than bids shares this one endpoint
            // and adapter.
            loadResult("get_transactions.php", mapOf("phone_number" to mobile, "type" to type)) { rows ->
                for (i in 0 until rows.length()) {
                    val row = rows.getJSONObject(i)
                    transactions.add(TransactionModel(row.optString("date"), row.optString("time"),
                        row.optString("amount"), row.optString("updated_amount"), row.optString("remarks")))
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Required by the adapter listeners; a delete tap does nothing on this screen.
     */
    override fun deleteClicked(position: Int) {
    }
}
