/*
 * Checks that AppLogger's four levels and UtilMethods.log reach the log only between
 * setEnabled(true) and setEnabled(false). It compares the level and message pairs that ShadowLog
 * recorded under one tag.
 */
package app.util

import android.util.Log
import com.purpleplayer.iptv.android.utils.UtilMethods
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppLoggerTest {

    /**
     * Runs even after a failed assertion, so logging never stays on for a later test.
     */
    @After
    fun disable() = AppLogger.setEnabled(false)

    private fun logged() = ShadowLog.getLogsForTag("Preview").map { it.type to it.msg }

    private fun writeAll() {
        AppLogger.d("Preview", "d")
        AppLogger.v("Preview", "v")
        AppLogger.w("Preview", "w")
        AppLogger.e("Preview", "e")
        UtilMethods.log("Preview", "util")
    }

    @Test
    fun writesOnlyWhileEnabled() {
        writeAll()
        assertEquals(emptyList<Pair<Int, String>>(), logged())

        AppLogger.setEnabled(true)
        writeAll()
        val expected = listOf(Log.DEBUG to "d", Log.VERBOSE to "v", Log.WARN to "w", Log.ERROR to "e", Log.DEBUG to "util")
        assertEquals(expected, logged())

        AppLogger.setEnabled(false)
        writeAll()
        // ShadowLog keeps earlier lines, so an unchanged list means nothing new was written.
        assertEquals(expected, logged())
    }
}
