/*
 * Tests the entry screen without a TestServer. Splash decides between its login form and going
 * straight to MainActivity from the saved mobile number. A valid login stores the name and mobile,
 * starts MainActivity with an `m_pin` extra and finishes Splash.
 */
package zalsavex.matkaa.app

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalsavex.matkaa.app.TestServer.Companion.prefs
import zalsavex.matkaa.app.screen.MainActivity
import zalsavex.matkaa.app.screen.Splash

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun formRefusesAShortMobileAndSavesAGoodOne() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        splash.findViewById<EditText>(R.id.etName).setText("Ravi")
        val mobile = splash.findViewById<EditText>(R.id.etMobile)
        val login = splash.findViewById<Button>(R.id.btLogin)
        // Five digits are refused with a toast, and no screen is started.
        mobile.setText("98765")
        login.performClick()
        assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)
        // Ten digits pass; the name entered above is saved with the number.
        mobile.setText("9876543210")
        login.performClick()
        assertEquals("Ravi", prefs().getString("name", ""))
        assertEquals("9876543210", prefs().getString("mobile", ""))
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.hasExtra("m_pin"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSavedMobileSkipsTheForm() {
        prefs().edit().putString("mobile", "9876543210").commit()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // The login button is not in the view hierarchy at all when a mobile is already saved.
        assertNull(splash.findViewById(R.id.btLogin))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
