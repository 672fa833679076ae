/*
 * Binds a list of MarketModel entries into game cards and decides, for each card, whether the
 * market can be played now. onBindViewHolder reads a shared start time from the cmn preferences
 * and takes the item's close_time as the end time. It compares both with the device clock and the
 * item's game_status, then calls setPlayNowUI or setClosedUI and attaches matching tap handlers.
 * Open cards start GameTypes with the market's times and name, closed cards call showCloseDialog,
 * and the chart row opens Charts. The "status" preference is read again inside both UI helpers, so
 * cards follow its value at bind time.
 */
package zalsavex.matkaa.app.adepters

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R
import zalsavex.matkaa.app.models.MarketModel
import zalsavex.matkaa.app.screen.Charts
import zalsavex.matkaa.app.screen.GameTypes

/**
 * context is the Activity that starts Charts and GameTypes and hosts the dialogs; cmn supplies the
 * preferences read on every bind.
 */
class MarketAdapter(
    private val itemList: List<MarketModel>,
    private val context: Activity,
    private val cmn: Common
) : RecyclerView.Adapter<MarketAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_card, parent, false)
        return ViewHolder(view)
    }

    /**
     * The java.time classes used for the open check need API 26, which is why this bind method
     * carries the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.marketName.text = item.games_name ?: ""




        // Charts gets the name through Charts.setGameName rather than an Intent extra, so the
        // setter runs before the activity is started.
        holder.llChart.setOnClickListener {
            Charts.setGameName(item.games_name)
            context.startActivity(Intent(context, Charts::class.java))
        }


        // Any parse or other failure in this block goes to the catch clauses, which show the
        // closed state, so a time that cannot be read never leaves a card playable.
        try {
            // The h:mm a pattern takes a 1 to 12 hour and an AM/PM marker; Locale.ENGLISH keeps
            // the marker text as AM or PM whatever the device language.
            val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)

            // The start time is the same for all cards and falls back to 5:00 AM when missing; a
            // value without AM or PM, such as "9:30", gets " AM" appended so the pattern can parse
            // it.
            var startTimeStr = cmn.preference.getString("start_time", "5:00 AM")?.trim() ?: "5:00 AM"
            if (!startTimeStr.uppercase(Locale.ENGLISH).contains("AM") && !startTimeStr.uppercase(Locale.ENGLISH).contains("PM")) {
                startTimeStr += " AM"
            }

            // The end time is this item's own close_time, 11:59 PM when null, with the same AM
            // suffix rule.
            var endTimeStr = item.close_time?.trim() ?: "11:59 PM"
            if (!endTimeStr.uppercase(Locale.ENGLISH).contains("AM") && !endTimeStr.uppercase(Locale.ENGLISH).contains("PM")) {
                endTimeStr += " AM"
            }

            // Uppercasing first lets lower-case input such as "3:15 pm" match the formatter's
            // AM/PM text.
            val startTime = LocalTime.parse(startTimeStr.uppercase(Locale.ENGLISH), formatter)
            val endTime = LocalTime.parse(endTimeStr.uppercase(Locale.ENGLISH), formatter)

            val currentTime = LocalTime.now()

            // Both bounds are strict, and a window whose end is earlier than its start, such as
            // 8:00 PM to 2:00 AM, is never open. Example: start 5:00 AM, close 3:00 PM, now 10:20
            // AM and game_status "1" gives open.
            val isMarketOpen = currentTime.isAfter(startTime) &&
                    currentTime.isBefore(endTime) &&
                    item.game_status == "1"

            // Holders are recycled, so listeners from an earlier binding are cleared before the
            // branches below attach new ones.
            holder.itemView.setOnClickListener(null)
            holder.marketIcon.setOnClickListener(null)

            if (isMarketOpen) {
                val status = cmn.preference.getString("status", "")
                val isServerClosed = status == "0"

                // The play-now look is shown even when the server status is closed; setPlayNowUI
                // then hides the icon.
                setPlayNowUI(holder, item, isServerClosed, cmn)

                if (isServerClosed) {
                    // Empty listeners make the card and icon take taps that do nothing while the
                    // status preference is "0".
                    holder.itemView.setOnClickListener { }
                    holder.marketIcon.setOnClickListener { }
                } else {
                    // The card and its icon both start GameTypes with the same three extras:
                    // open_time, close_time and games_name.
                    holder.itemView.setOnClickListener {
                        val intent = Intent(context, GameTypes::class.java)
                        intent.putExtra("open_time", item.open_time)
                        intent.putExtra("close_time", item.close_time)
                        intent.putExtra("games_name", item.games_name)
                        context.startActivity(intent)
                    }
                    holder.marketIcon.setOnClickListener {
                        val intent = Intent(context, GameTypes::class.java)
                        intent.putExtra("open_time", item.open_time)
                        intent.putExtra("close_time", item.close_time)
                        intent.putExtra("games_name", item.games_name)
                        context.startActivity(intent)
                    }
                }
            } else {
                // Outside the time window, or when game_status is not "1", taps open the close
                // dialog instead.
                setClosedUI(holder, cmn)

                holder.itemView.setOnClickListener {
                    showCloseDialog(item)
                }
                holder.marketIcon.setOnClickListener {
                    showCloseDialog(item)
                }
            }

        } catch (e: DateTimeParseException) {
            // A time the pattern cannot read is logged and the card falls back to the closed look
            // and the close dialog.
            Log.e("TimeError", "Error parsing time: ${e.message}")
            setClosedUI(holder, cmn)

            holder.itemView.setOnClickListener {
                showCloseDialog(item)
            }
            holder.marketIcon.setOnClickListener {
                showCloseDialog(item)
            }
        } catch (e: Exception) {
            // Any other exception in the block gets the same closed fallback, so the card always
            // ends bound to one of the two states.
            Log.e("AppError", "Unexpected error: ${e.message}")
            setClosedUI(holder, cmn)
            holder.itemView.setOnClickListener {
                showCloseDialog(item)
            }
            holder.marketIcon.setOnClickListener {
                showCloseDialog(item)
            }
        }

        // Result line, for example open_pana 123, open_digit 6, close_digit 7 and close_pana 458
        // give "123-67-458".
        holder.marketId.text = "${item.open_pana}-${item.open_digit}${item.close_digit}-${item.close_pana}"

        // Each time is underlined over its full length; an absent time becomes an empty span.
        val openTimeSpan = SpannableString(item.open_time ?: "")
        openTimeSpan.setSpan(UnderlineSpan(), 0, openTimeSpan.length, 0)

        val closeTimeSpan = SpannableString(item.close_time ?: "")
        closeTimeSpan.setSpan(UnderlineSpan(), 0, closeTimeSpan.length, 0)

        // TextUtils.concat keeps the underline span, which adding to a String would drop.
        holder.tvTime.text = TextUtils.concat(context.getString(R.string.open1), openTimeSpan)
        holder.tvTime2.text = TextUtils.concat(context.getString(R.string.close1), closeTimeSpan)
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Green text and play icon; the icon becomes INVISIBLE rather than GONE when the status
     * preference is "0", so the card keeps its layout.
     */
    private fun setPlayNowUI(holder: ViewHolder, item: MarketModel, isServerClosed: Boolean, cmn : Common) {
        holder.marketStatus.text = context.getString(R.string.play_now)
        holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.md_green_500))
        holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.playgreen))


        holder.marketStatus.visibility = View.VISIBLE
        val status = cmn.preference.getString("status", "")
        val visibility = if (status == "0") View.INVISIBLE else View.VISIBLE
        holder.marketIcon.visibility = visibility
    }

    /**
     * Closed look uses the error colour and a close icon; icon visibility follows the same status
     * rule as setPlayNowUI.
     */
    private fun setClosedUI(holder: ViewHolder, cmn : Common) {
        holder.marketStatus.text = context.getString(R.string.closed)
        holder.marketStatus.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.m3_ref_palette_error50
            )
        )
        holder.marketStatus.visibility = View.VISIBLE
        val status = cmn.preference.getString("status", "")
        val visibility = if (status == "0") View.INVISIBLE else View.VISIBLE
        holder.marketIcon.visibility = visibility
        holder.marketIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_close
            )
        )
    }

    /**
     * Builds a cancelable dialog from close_dialog showing the market's name and open and close
     * times; btClose dismisses it, and the null-safe lookups skip any view the layout lacks.
     */
    fun showCloseDialog(item: MarketModel) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.close_dialog, null)

        builder.setView(dialogView)
        builder.setCancelable(true)
        val alert = builder.create()

        // Transparent window background
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Bind market details
        dialogView.findViewById<TextView>(R.id.marketName)?.text = item.games_name ?: ""
        dialogView.findViewById<TextView>(R.id.openResultTime)?.text = item.open_time ?: ""
        dialogView.findViewById<TextView>(R.id.closeResultTime)?.text = item.close_time ?: ""

        dialogView.findViewById<TextView>(R.id.btClose)?.setOnClickListener {
            alert.dismiss()
        }

        alert.show()
    }

    /**
     * Shows status_dialog with the same transparent, cancelable setup as showCloseDialog; only
     * btClose is wired.
     */
    fun showStatusDialog(item: MarketModel) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.status_dialog, null)

        builder.setView(dialogView)
        builder.setCancelable(true)
        val alert = builder.create()

        // Transparent window background
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.btClose)?.setOnClickListener {
            alert.dismiss()
        }

        alert.show()
    }

    /**
     * Finds each card view once per holder, so binding does not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val marketName: TextView = itemView.findViewById(R.id.marketName)
        val marketStatus: TextView = itemView.findViewById(R.id.marketStatus)
        val marketId: TextView = itemView.findViewById(R.id.marketId)
        val marketIcon: ImageView = itemView.findViewById(R.id.marketIcon)
        val llChart: LinearLayout = itemView.findViewById(R.id.ll_chart)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvTime2: TextView = itemView.findViewById(R.id.tvTime2)
    }
}
