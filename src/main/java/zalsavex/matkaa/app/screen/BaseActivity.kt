/*
 * Gives the app's list and info screens a shared setup. setUpScreen shows a layout with a title
 * and a back button that finishes the activity. setUpList builds on it with a vertical
 * RecyclerView over a given adapter. loadResult posts form fields to a site endpoint and passes
 * the answer's result array to a callback, which Volley runs on the main thread.
 */
package zalsavex.matkaa.app.screen

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import zalsavex.matkaa.app.Common
import zalsavex.matkaa.app.R

open class BaseActivity : AppCompatActivity() {

    /** Shows [layout] (activity_list or activity_info) with [title] and its back button. */
    fun setUpScreen(layout: Int, title: String?) {
        setContentView(layout)
        findViewById<TextView>(R.id.titleText).text = title
        findViewById<View>(R.id.backBt).setOnClickListener { finish() }
    }

    /** Shows activity_list with [title] and a list of [adapter]'s rows. */
    fun setUpList(title: String, adapter: RecyclerView.Adapter<*>) {
        setUpScreen(R.layout.activity_list, title)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = adapter
    }

    /** Posts [params] to the site's [endpoint] and hands the answer's "result" rows to [onResult]. */
    fun loadResult(endpoint: String, params: Map<String, String>, onResult: (JSONArray) -> Unit) {
        // The URL is Common.baseUrl plus the endpoint, so callers pass bare file names such as
        // get_games.php.
        val postRequest = object : StringRequest(Method.POST, Common.baseUrl + endpoint,
            Response.Listener { response ->
                try {
                    // An answer without a result array gives the callback an empty array rather
                    // than null. An answer that isn't JSON is logged and the callback never runs,
                    // so the screen stays as it was.
                    onResult(JSONObject(response).optJSONArray("result") ?: JSONArray())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }) {
            // Volley sends this map as the POST form fields. It is copied into a fresh mutable
            // HashMap because the caller's emptyMap or mapOf result is read-only.
            override fun getParams(): MutableMap<String, String> = HashMap(params)
        }
        // Uses the app-wide queue from Common rather than creating a queue per request.
        Common.requestQueue(this).add(postRequest)
    }
}
