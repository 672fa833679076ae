package zalsavex.matkaa.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

/**
 * The app's shared preferences ("kalyanking34") and its toast and log helpers.
 */
class Common(private val context: Context) {

    val preference: SharedPreferences = context.getSharedPreferences("kalyanking34", Context.MODE_PRIVATE)

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun printLog(msg: String) {
        Log.d("Matka", msg)
    }

    companion object {
        /** The site's address; by default the stand-in server of stubs/server on this machine. */
        @JvmField
        var baseUrl = "http://127.0.0.1:8080/"
    }
}
