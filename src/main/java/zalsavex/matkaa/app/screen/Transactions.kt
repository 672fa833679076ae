package zalsavex.matkaa.app.screen

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R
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
        var screenType = "passbook"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = screenType
        setUpScreen(R.layout.activity_list, type.replaceFirstChar { it.uppercase() })
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        val mobile = Common(this).preference.getString("mobile", "").toString()

        if (type == "bids") {
            val bids = ArrayList<BidHistoryModel>()
            rvList.adapter = PlayedBidsAdepter(bids, this, this)
            loadResult("get_bid_history.php", mapOf("phone_number" to mobile)) { rows ->
                for (i in 0 until rows.length()) {
                    val row = rows.getJSONObject(i)
                    bids.add(BidHistoryModel(row.optString("game_name"), row.optString("game_type"),
                        row.optString("session"), row.optString("open_digit"), row.optString("close_digit"),
                        row.optString("open_pana"), row.optString("close_pana"),
                        row.optString("points_action"), row.optString("date")))
                }
                rvList.adapter?.notifyDataSetChanged()
            }
        } else {
            val transactions = ArrayList<TransactionModel>()
            rvList.adapter = TransactionAdepter(transactions, this, this, type)
            loadResult("get_transactions.php", mapOf("phone_number" to mobile, "type" to type)) { rows ->
                for (i in 0 until rows.length()) {
                    val row = rows.getJSONObject(i)
                    transactions.add(TransactionModel(row.optString("date"), row.optString("time"),
                        row.optString("amount"), row.optString("updated_amount"), row.optString("remarks")))
                }
                rvList.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun deleteClicked(position: Int) {
    }
}
