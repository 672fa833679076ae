package zalsavex.matkaa.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The app's shared preferences ("kalyanking34"), its toast and log helpers, and the site's address and
 * request queue.
 */
class Common(private val context: Context) {

    /**
     * Every Common instance reads the same private preferences file, so values saved through one
     * screen's instance are seen by every other screen.
     */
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

        /**
         * Created on first use and kept for the life of the process; it is built from the
         * application context, so it never holds an activity.
         */
        private var queue: RequestQueue? = null

        /** The app's one request queue, so a request starts no dispatcher threads of its own. */
        fun requestQueue(context: Context): RequestQueue =
            queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
    }
}
