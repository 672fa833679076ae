package zalsavex.matkaa.app

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A progress dialog shown while a request is under way.
 */
class ViewDialog(activity: Activity) {

    private val dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        // Not cancelable: back presses and outside taps leave it up, and only hideDialog removes
        // it.
        setCancelable(false)
    }

    fun showDialog() {
        dialog.show()
    }

    fun hideDialog() {
        dialog.dismiss()
    }
}
