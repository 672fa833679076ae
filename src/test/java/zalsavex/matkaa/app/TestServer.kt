/*
 * Runs an HTTP server on loopback for the app to call, and points `Common.baseUrl` at it. Each
 * request is logged as its path name plus the query and body. The reply is that name's entry in
 * `answers`, or a 404 with an empty body when there is none. `answers` starts as a copy of HOME,
 * so tests can change replies before launching a screen without affecting other tests. The
 * companion holds the canned replies, the app's preferences file, and the looper-driven wait that
 * tests use.
 */
package zalsavex.matkaa.app

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The test's own site on 127.0.0.1: answers each endpoint with the JSON a test sets, keeps what was posted. */
class TestServer : AutoCloseable {
    /**
     * A copy, so per-test edits never change HOME.
     */
    val answers = HashMap(HOME)
    /**
     * A copy-on-write list because the server's handler thread adds entries while the test thread
     * reads them.
     */
    private val posted = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Port 0 lets the system pick a free port, which is read back when baseUrl is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val name = exchange.requestURI.path.trimStart('/')
            // Query and body are joined with "&". A request with no query logs "&a=1" and one with
            // no body logs "a=1&"; form() drops the empty piece because it has no "=".
            posted.add(name to (exchange.requestURI.rawQuery ?: "") + "&" + exchange.requestBody.readBytes().decodeToString())
            val body = (answers[name] ?: "").toByteArray()
            exchange.sendResponseHeaders(if (answers.containsKey(name)) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set in the constructor, so each test's server must exist before any activity is built.
        Common.baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    /** The form last posted to [name], or null when nothing was. */
    fun form(name: String): Map<String, String>? = posted.lastOrNull { it.first == name }?.second
        ?.split("&")?.filter { "=" in it }
        ?.associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    override fun close() = server.stop(0)

    companion object {
        // status is written exactly as `"status":"1"`, which HomeScreenTest replaces as text.
        const val WALLET = """{"success":"1","data":{"wallet":"1500","admin_wp":"919800000000",
            "telegram_id":"https://t.me/help","share_url":"https://share.example/app","upi_name":"Matka Pay",
            "upi_google":"matka@upi","how_to_play":"<p>Pick a market</p>","min_limit":"500","max_limit":"10000",
            "min_withdraw":"10:00 AM","max_withdraw":"6:00 PM","min_deposite":"300","max_deposite":"50000",
            "status":"1","start_time":"12:00 AM","alert_message":"Paid within 24 hours","m_pin":"1234"}}"""
        // The first market is open with full results. The second is closed and its close pana and
        // close digit are masked.
        const val GAMES = """{"result":[
            {"games_name":"Kalyan","open_time":"3:45 PM","close_time":"11:59 PM","market_status":"1",
             "game_status":"1","open_pana":"123","close_pana":"678","open_digit":"6","close_digit":"1"},
            {"games_name":"Milan Day","open_time":"1:00 PM","close_time":"3:00 PM","market_status":"0",
             "game_status":"0","open_pana":"240","close_pana":"***","open_digit":"6","close_digit":"*"}]}"""
        val HOME = mapOf("get_wallet.php" to WALLET, "get_games.php" to GAMES,
            "get_galidisawar.php" to GAMES, "get_slider.php" to """{"result":[{"image":"b1.png"}]}""")

        // The preferences file the app itself reads, so values saved here reach the screens.
        fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("kalyanking34", 0)

        /** Runs the main looper (and its clock) until [done], for at most ten seconds. */
        fun waitUntil(what: String, done: () -> Boolean) {
            // The deadline uses wall-clock time. Each pass advances the looper's clock by 10 ms
            // and then sleeps, giving the server and network threads time to answer.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
                if (done()) return
                // The timeout is checked after `done()`, so a condition met on the last pass still
                // counts.
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }
    }
}
