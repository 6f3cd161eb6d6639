/*
 * Robolectric tests for the twelve topic screens. They check that the package's launch intent
 * opens MainActivity and that its buttons start each screen. They also check that every screen
 * shows a toolbar whose Up leads back to MainActivity and holds one 50 dp banner. Its interstitial
 * must show six seconds after loading, but never if the screen is left first. Ad events are seen
 * only as messages logged under one tag, and they arrive as tasks posted to the main looper. So
 * the tests drive time with idle and idleFor.
 */
package com.solbetia.computer

import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Loads Button1 through Button12 by name, so a missing class makes every test fail when the
     * test instance is built.
     */
    private val screens = (1..12).map {
        @Suppress("UNCHECKED_CAST")
        Class.forName("com.solbetia.computer.Button$it") as Class<out AppCompatActivity>
    }

    /**
     * Each ad test clears the log before a screen, so lines from an earlier screen cannot satisfy
     * its checks.
     */
    private fun adLogs() = ShadowLog.getLogsForTag("Peace_facebook_ads").map { it.msg }

    /**
     * Advances the main looper's clock, running the posted and delayed tasks that fall due within
     * that span.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun launcherStartsEachScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val topics = main.findViewById<LinearLayout>(R.id.topics)
        assertEquals(12, topics.childCount)
        // Clicking child i must start Button(i+1); nextStartedActivity removes the record it
        // returns, so each check sees only its own click.
        screens.forEachIndexed { index, screen ->
            topics.getChildAt(index).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun eachScreenShowsItsToolbarWithUp() {
        for (screen in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            val options = activity.supportActionBar!!.displayOptions
            // Tests one bit of the option mask: for example, options 0x4 has DISPLAY_HOME_AS_UP
            // set, and 0x0 does not.
            assertTrue(screen.name, options and ActionBar.DISPLAY_HOME_AS_UP != 0)
            assertNotNull(screen.name, activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        }
    }

    @Test
    fun upReturnsToTheLauncher() {
        for (screen in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Robolectric records no start for navigateUpTo: the screen handles Up with this intent.
            assertTrue(screen.name, shadowOf(activity).clickMenuItem(android.R.id.home))
            // The Up intent comes from the activity's declared parent, which must name
            // MainActivity.
            val up = activity.supportParentActivityIntent!!
            assertEquals(screen.name, MainActivity::class.java.name, up.component!!.className)
        }
    }

    @Test
    fun eachScreenHoldsA50dpBanner() {
        for (screen in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            val container = activity.findViewById<LinearLayout>(R.id.Peace_Facebook_bannera)
            assertEquals(screen.name, 1, container.childCount)
            val banner = container.getChildAt(0) as AdView
            // Expected pixels are 50 times the density, for example 100 at density 2.0, with 1 px
            // of slack for rounding to Int.
            assertEquals(50 * activity.resources.displayMetrics.density, banner.layoutParams.height.toFloat(), 1f)
        }
    }

    @Test
    fun interstitialShowsSixSecondsAfterLoading() {
        for (screen in screens) {
            ShadowLog.clear()
            // create alone runs onCreate, and idle then runs the posted load answer, so the loaded
            // message appears before any time passes.
            Robolectric.buildActivity(screen).create()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.name, "Interstitial ad is loaded and ready to be displayed!" in adLogs())
            // At 5999 ms nothing may be displayed yet; one more millisecond reaches exactly six
            // seconds.
            idleFor(5999)
            assertFalse(screen.name, "Interstitial ad displayed." in adLogs())
            idleFor(1)
            assertTrue(screen.name, "Interstitial ad displayed." in adLogs())
        }
    }

    @Test
    fun leavingBeforeSixSecondsShowsNothing() {
        for (screen in screens) {
            ShadowLog.clear()
            // setup goes through resume and idles the looper, so the load has already answered
            // here.
            val controller = Robolectric.buildActivity(screen).setup()
            assertTrue(screen.name, "Interstitial ad is loaded and ready to be displayed!" in adLogs())
            val banner = controller.get().findViewById<LinearLayout>(R.id.Peace_Facebook_bannera).getChildAt(0) as AdView
            // Leaving must destroy the banner and cancel the pending show, so even a full 6000 ms
            // later no display is logged.
            controller.pause().stop().destroy()
            assertTrue(screen.name, banner.isAdInvalidated)
            idleFor(6000)
            assertFalse(screen.name, "Interstitial ad displayed." in adLogs())
        }
    }
}
