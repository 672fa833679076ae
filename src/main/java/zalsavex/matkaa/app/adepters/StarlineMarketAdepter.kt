/*
 * Lists Starline markets in a RecyclerView, with one item_game_card row for each GameResult.
 * onBindViewHolder first reads the "status" preference to decide whether the account is inactive.
 * It then uses game_status to choose between an open row, which shows a blinking play label and
 * taps into StarlineGameTypeActivity, and a closed row, whose taps open showCloseDialog. An
 * inactive account gets the same styling, but its taps do nothing. Any exception thrown while
 * choosing the state falls back to the closed styling.
 */
package zalsavex.matkaa.app.adepters

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.models.GameResult
import zalsavex.matkaa.app.screen.StarChartActivity
import zalsavex.matkaa.app.starline.StarlineGameTypeActivity

class StarlineMarketAdepter(
    private val itemList: List<GameResult>,
    private val context: Activity
) : RecyclerView.Adapter<StarlineMarketAdepter.ViewHolder>() {

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById. Every id
     * must exist in item_game_card, or building the holder fails.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val marketName: TextView = itemView.findViewById(R.id.marketName)
        val marketStatus: TextView = itemView.findViewById(R.id.marketStatus)
        val marketId: TextView = itemView.findViewById(R.id.marketId)
        val marketIcon: ImageView = itemView.findViewById(R.id.marketIcon)
        val ll_chart: LinearLayout = itemView.findViewById(R.id.ll_chart)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvTime2: TextView = itemView.findViewById(R.id.tvTime2)
    }

    /**
     * Passes attachToRoot as false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_game_card, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Every view that a recycled row may still hold from an earlier market is reassigned here, so
     * the row never shows stale text, icons or listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val market = itemList[position]
        holder.marketName.text = market.games_name ?: ""

        // The chart listener is set on every bind, whatever the account status or market state.
        // The name goes to StarChartActivity through its static setter, not as an intent extra.
        holder.ll_chart.setOnClickListener {
            StarChartActivity.setGameName(market.games_name)
            context.startActivity(Intent(context, StarChartActivity::class.java))
        }

        // Only an exact stored "0" counts as inactive. A missing key gives "", so the row behaves
        // as active.
        val isAccountInactive =
            Common(context).preference.getString("status", "") == "0" // Fetch from SharedPreferences
        try {
            val outputFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
            // Falls back to "5:00 AM" when the key is absent or holds null.
            val start_time =
                Common(context).preference.getString("start_time", "5:00 AM")?.trim() ?: "5:00 AM"
            // Start time without an AM/PM marker is treated as AM; the result is not used further
            if (!start_time.uppercase(Locale.ENGLISH).contains("AM") &&
                !start_time.uppercase(Locale.ENGLISH).contains("PM")
            ) {
                val normalizedStartTime = "$start_time AM"
            }

            // Only the string "1" means open. A null, "0" or any other value leads to the closed
            // branch.
            val isOpen = market.game_status == "1"

            // Recycled holders keep the listeners and blink from the previous market, so they are
            // cleared before the new ones are chosen.
            holder.itemView.setOnClickListener(null)
            holder.marketIcon.setOnClickListener(null)
            holder.marketStatus.clearAnimation()

            if (isOpen) {
                holder.marketStatus.text = context.getString(R.string.play_now)
                holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.md_green_500))
                holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_game))
                // INVISIBLE keeps the icon's space, so rows for inactive accounts keep the same
                // layout.
                holder.marketIcon.visibility = if (isAccountInactive) View.INVISIBLE else View.VISIBLE

                if (isAccountInactive) {
                    // The empty lambdas still make the views clickable, so taps are consumed
                    // without doing anything.
                    holder.itemView.setOnClickListener { }
                    holder.marketIcon.setOnClickListener { }
                } else {
                    // Only open markets on active accounts blink. The clearAnimation call above
                    // stops the blink when the holder is rebound.
                    val animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.blink)
                    holder.marketStatus.startAnimation(animation)

                    holder.itemView.setOnClickListener {
                        // The market is handed over through a static setter before the activity
                        // starts, and the intent carries no extras.
                        StarlineGameTypeActivity.setGameResult(market)
                        context.startActivity(Intent(context, StarlineGameTypeActivity::class.java))
                    }
                    holder.marketIcon.setOnClickListener {
                        StarlineGameTypeActivity.setGameResult(market)
                        context.startActivity(Intent(context, StarlineGameTypeActivity::class.java))
                    }
                }
            } else {
                // Closed markets use the error colour and close icon. For active accounts, taps
                // open the close dialog instead of the game screen.
                holder.marketStatus.text = context.getString(R.string.closed)
                holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_error50))
                holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close))
                holder.marketIcon.visibility = if (isAccountInactive) View.INVISIBLE else View.VISIBLE

                if (isAccountInactive) {
                    holder.itemView.setOnClickListener { }
                    holder.marketIcon.setOnClickListener { }
                } else {
                    holder.itemView.setOnClickListener {
                        showCloseDialog(market)
                    }
                    holder.marketIcon.setOnClickListener {
                        showCloseDialog(market)
                    }
                }
            }

        } catch (ex: DateTimeParseException) {
            // Catch specific time parsing errors
            Log.e("TimeError", "Error parsing time: ${ex.message}")
            // The fallback copies the closed-market styling, so a parsing failure shows the row as
            // closed, with the dialog behind taps for active accounts.
            holder.marketStatus.text = context.getString(R.string.closed)
            holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_error50))
            holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close))
            holder.marketIcon.visibility = if (!isAccountInactive) View.VISIBLE else View.INVISIBLE

            if (isAccountInactive) {
                holder.itemView.setOnClickListener { }
                holder.marketIcon.setOnClickListener { }
            } else {
                holder.itemView.setOnClickListener {
                    showCloseDialog(market)
                }
                holder.marketIcon.setOnClickListener {
                    showCloseDialog(market)
                }
            }
        } catch (ex: Exception) {
            // Catch any other unexpected errors
            Log.e("AppError", "Unexpected error: ${ex.message}")
            // Any other exception gets the same closed fallback, after it is logged under a
            // separate tag.
            holder.marketStatus.text = context.getString(R.string.closed)
            holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_error50))
            holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close))
            holder.marketIcon.visibility = if (!isAccountInactive) View.VISIBLE else View.INVISIBLE

            if (isAccountInactive) {
                holder.itemView.setOnClickListener { }
                holder.marketIcon.setOnClickListener { }
            } else {
                holder.itemView.setOnClickListener {
                    showCloseDialog(market)
                }
                holder.marketIcon.setOnClickListener {
                    showCloseDialog(market)
                }
            }
        }

        // The string template turns a null pana or digit into the text "null".
        holder.marketId.text = "${market.pana} - ${market.digit}"
        // The underline spans the whole open_time. With a null time the string is empty and the
        // span has length 0.
        val spannableString = SpannableString(market.open_time ?:"")
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        // open_time is passed as the format argument of the game_last_time string.
        holder.tvTime.text = context.getString(R.string.game_last_time,spannableString)
        // The second time view is hidden on every bind.
        holder.tvTime2.visibility = View.GONE

    }

    /**
     * Formats the current date as a two-digit day, short month name and four-digit year, joined by
     * hyphens, in the device locale. It logs the result before returning it.
     */
    private fun getCurrentDate(): String {
        val c: Date = Calendar.getInstance().getTime()
        val df = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val formattedDate = df.format(c)
        Log.d("DATE", "getCurrentDate: $formattedDate")
        return formattedDate
    }

    /**
     * Builds a cancelable dialog from close_dialog and fills in the market name and times. The
     * safe calls skip any id the layout lacks, and btClose dismisses the dialog.
     */
    fun showCloseDialog(market: GameResult) {
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.close_dialog, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val alert = builder.create()
        // The window's background is made transparent, so only the inflated layout's own
        // background shows.
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val marketName = dialogView.findViewById<TextView>(R.id.marketName)
        marketName?.text = market.games_name ?: ""
        val openResultTime = dialogView.findViewById<TextView>(R.id.openResultTime)
        openResultTime?.text = market.open_time ?: ""
        val closeResultTime = dialogView.findViewById<TextView>(R.id.closeResultTime)
        closeResultTime?.text = market.open_time ?: ""
        val bt_close = dialogView.findViewById<TextView>(R.id.btClose)
        bt_close?.setOnClickListener {
            alert.dismiss()
        }
        alert.show()
    }


    /**
     * The row count follows the list passed to the constructor.
     */
    override fun getItemCount(): Int = itemList.size
}
