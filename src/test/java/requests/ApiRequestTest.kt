/*
 * Runs ApiRequest from the launched activity with a callback that records each hook into calls,
 * then compares the whole sequence. The offline case finishes within execute; the 404 case crosses
 * the worker and TmdbServer, so it polls for three entries.
 */
package requests

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.util.ConnectivityChecker
import browser.LaunchedScreen
import callbacks.ResponseCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    @get:Rule
    val screen = LaunchedScreen()

    /** Records each callback as "name" or "name:detail", in order. */
    private val calls = mutableListOf<String>()
    private val callback = object : ResponseCallback {
        override fun onStart() { calls += "onStart" }
        override fun getHeaders(): HashMap<String, String>? = null
        override fun getRequestBody(): RequestBody? = null
        override fun onResponse(response: String?) { calls += "onResponse" }
        override fun onErrorStream(errorStream: InputStream?) {
            // Reads the body here, since ApiRequest closes the stream once this returns, and
            // records only whether it holds TMDB's not-found message.
            calls += "onErrorStream:" + errorStream!!.bufferedReader().readText().contains("could not be found")
        }
        override fun onError(response: String?, responseCode: Int) { calls += "onError:$responseCode" }
        override fun onSuccess() { calls += "onSuccess" }
    }

    /**
     * Carries a non-empty api_key, so TmdbServer passes its key check and answers by id.
     */
    private fun movie(id: String) = "https://api.themoviedb.org/3/movie/$id?api_key=YOUR_TMDB_API_KEY"

    @Test
    fun withoutAConnectedNetworkNothingIsSent() {
        val connectivity = screen.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow network starts connected; both a disconnected network info and no network
        // info at all read as offline.
        assertTrue(ConnectivityChecker.isNetworkConnected(screen.activity))

        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        assertFalse(ConnectivityChecker.isNetworkConnected(screen.activity))
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(ConnectivityChecker.isNetworkConnected(screen.activity))

        ApiRequest(screen.activity, 1, movie("550"), null, callback).execute()
        // onError was called inside execute, so both entries are already there; idle only flushes
        // the looper.
        screen.idle()
        assertEquals(listOf("onStart", "onError:${ApiRequest.NO_RESPONSE}"), calls)
    }

    @Test
    fun anErrorAnswerGoesToTheErrorStreamThenOnErrorWithItsCode() {
        // TmdbServer answers an unknown id with 404 and its not-found body, which this test
        // expects for 999.
        ApiRequest(screen.activity, 1, movie("999"), null, callback).execute()
        screen.waitUntil { calls.size == 3 }
        assertEquals(listOf("onStart", "onErrorStream:true", "onError:404"), calls)
    }
}
