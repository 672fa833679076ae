/*
 * Renders bid history rows from a list of BidHistoryModel. Each bind fills name, type, session,
 * amount and date. It shows each of the four digit and pana fields only when that field holds a
 * value other than empty or "NA". A ClickAdepterListener is taken in the constructor and held as
 * clickEvent.
 */
package zalsavex.matkaa.app.adepters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.models.BidHistoryModel

class PlayedBidsAdepter(
    private val itemList: List<BidHistoryModel>,
    private val context: Activity,
    private val clickEvent: ClickAdepterListener
) : RecyclerView.Adapter<PlayedBidsAdepter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_played, parent, false)

        return ViewHolder(view)
    }

    /**
     * Every bind sets visibility both ways, since a recycled holder may still carry GONE from an
     * earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         val item = itemList[position]
        holder.gameName.text = item.game_name
        holder.gameType.text = item.game_type
        // Concatenating with an empty string turns session into text whatever its type.
        holder.session.text = "" + item.session

        // "NA" and empty both mean no value: for example open_digit "NA" with close_digit "7"
        // hides the open digit row and shows 7 in the close digit row.
        if (item.open_digit == "NA" || item.open_digit.isEmpty()) {
            holder.layOpenDigit.visibility = View.GONE
        } else {
            holder.open_digit.text = item.open_digit
            holder.layOpenDigit.visibility = View.VISIBLE
        }

        if (item.close_digit == "NA" || item.close_digit.isEmpty()) {
            holder.layoutCloseDigit.visibility = View.GONE
        } else {
            holder.close_digit.text = item.close_digit
            holder.layoutCloseDigit.visibility = View.VISIBLE
        }

        if (item.open_pana == "NA" || item.open_pana.isEmpty()) {
            holder.layOpenPana.visibility = View.GONE
        } else {
            holder.openPana.text = item.open_pana
            holder.layOpenPana.visibility = View.VISIBLE
        }

        if (item.close_pana == "NA" || item.close_pana.isEmpty()) {
            holder.layClosePana.visibility = View.GONE
        } else {
            holder.closePana.text = item.close_pana
            holder.layClosePana.visibility = View.VISIBLE
        }


        // points_action is shown as stored, with no formatting.
        holder.bidAmount.text = item.points_action
        holder.tranDate.text = item.date
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Callback contract for row actions, taking the adapter position of a row.
     */
    interface ClickAdepterListener {
        fun deleteClicked(position: Int)
    }

    /**
     * Holds the views of one row_played row, found once when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gameName: TextView = itemView.findViewById(R.id.gameName)
        val gameType: TextView = itemView.findViewById(R.id.gameType)

        val openPana: TextView = itemView.findViewById(R.id.openPana)
        val closePana: TextView = itemView.findViewById(R.id.closePana)

        val open_digit: TextView = itemView.findViewById(R.id.open_digit)
        val close_digit: TextView = itemView.findViewById(R.id.close_digit)

        val tranDate: TextView = itemView.findViewById(R.id.tranDate)
        val bidAmount: TextView = itemView.findViewById(R.id.bidAmount)
        val session: TextView = itemView.findViewById(R.id.session)
        val layOpenDigit: LinearLayout = itemView.findViewById(R.id.layOpenDigit)
        val layoutCloseDigit: LinearLayout = itemView.findViewById(R.id.layoutCloseDigit)
        val layOpenPana: LinearLayout = itemView.findViewById(R.id.layOpenPana)
        val layClosePana: LinearLayout = itemView.findViewById(R.id.layClosePana)

    }
}
