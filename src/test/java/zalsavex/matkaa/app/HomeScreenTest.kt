package zalsavex.matkaa.app

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.TestServer.Companion.waitUntil
import zalsavex.matkaa.app.screen.MainActivity

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var server: TestServer

    @Before
    fun setUp() {
        server = TestServer()
        prefs().edit().putString("name", "Ravi").putString("mobile", "9876543210").commit()
    }

    @After
    fun tearDown() = server.close()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("m_pin", "")).setup().get()

    @Test
    fun showsBalanceMarketsBannersAndAlert() {
        val home = launch()
        val rv = home.findViewById<RecyclerView>(R.id.rvGame)
        waitUntil("market rows") { rv.findViewHolderForAdapterPosition(1) != null }
        assertEquals("1500", home.findViewById<TextView>(R.id.tvBalance).text.toString())
        val open = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Kalyan", open.findViewById<TextView>(R.id.marketName).text.toString())
        assertEquals("Play Now", open.findViewById<TextView>(R.id.marketStatus).text.toString())
        assertEquals("123-61-678", open.findViewById<TextView>(R.id.marketId).text.toString())
        val closed = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Closed", closed.findViewById<TextView>(R.id.marketStatus).text.toString())
    }
}
