/*
 * Shows TransactionModel entries in a RecyclerView, one raw_transaction row each. onBindViewHolder
 * joins the date and time with a comma, puts the rupee sign before the amount and the updated
 * amount, and shows the remarks.
 */
package zalsavex.matkaa.app.adepters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.models.TransactionModel

class TransactionAdepter(
        private val itemList: List<TransactionModel>,
        private val context: Activity,
        private val clickEvent: ClickAdepterListener,
        private val screenType: String
    ) :
        RecyclerView.Adapter<TransactionAdepter.ViewHolder>() {

    /**
     * Callback for the host screen, which receives the adapter position of the row to delete.
     */
    interface ClickAdepterListener {
        fun deleteClicked(position: Int)
    }

    /**
     * Caches the row's text views. Every id must exist in raw_transaction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tranDate: TextView = itemView.findViewById(R.id.tranDate)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val statusTitle: TextView = itemView.findViewById(R.id.statusTitle)
        val winnings: TextView = itemView.findViewById(R.id.winnings)
        val updatedAmt: TextView = itemView.findViewById(R.id.updatedAmt)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_transaction, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tran = itemList[position]
        holder.tranDate.text = "${tran.date},${tran.time}"
        // An amount of 250 shows as "₹250", and a null amount shows as "₹null".
        holder.tvAmount.text = "\u20b9${tran.amount}"
        holder.updatedAmt.text = "\u20b9${tran.updated_amount}"
        holder.winnings.text = tran.remarks
    }


    override fun getItemCount(): Int = itemList.size
}
