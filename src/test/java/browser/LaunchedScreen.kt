/*
 * before swaps the scheduler, launches the activity and looks up its views. Tests then drive time
 * in two ways: idle and advance for main-looper and test-clock work, and waitUntil for real
 * threads. after clears the RxJava hook and Glide's singleton so the next test starts fresh.
 */
package browser

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import app.ui.R
import com.bumptech.glide.Glide
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * A test rule: before each test, the app as its user starts it, i.e. the activity that the
 * manifest's launcher intent names, launched under Robolectric, with its views and the
 * ContentBrowserViewModel from its own ViewModelProvider. RxJava's computation scheduler is a
 * TestScheduler, so the ViewModel's debounces follow [advance].
 */
class LaunchedScreen : ExternalResource() {
    val clock = TestScheduler()
    lateinit var activity: ContentBrowserActivity
    lateinit var viewModel: ContentBrowserViewModel
    lateinit var logo: ImageView
    lateinit var title: TextView
    lateinit var guideline: Guideline

    override fun before() {
        // Installed before the activity is built, so any computation scheduler the ViewModel takes
        // while onCreate runs is already clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val app = RuntimeEnvironment.getApplication()
        // Found through the manifest, so a missing or changed launcher entry fails here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start and resume; the cast fails if the
        // launcher is another activity.
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as ContentBrowserActivity
        viewModel = ViewModelProvider(activity).get(ContentBrowserViewModel::class.java)
        logo = activity.findViewById(R.id.preview_logo)!!
        title = activity.findViewById(R.id.preview_title)!!
        guideline = activity.findViewById(R.id.preview_guideline)!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, moves the test clock on by [ms], and runs the main looper again. */
    fun advance(ms: Long) {
        // Idling first runs anything already posted, so timers it starts on the clock are counted
        // in this jump; idling afterwards runs what the fired timers posted.
        idle()
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        idle()
    }

    /** Runs the main looper until [done] holds, for work on real threads (HTTP and Glide). */
    fun waitUntil(done: () -> Boolean) {
        // After ten seconds of wall time, check throws "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    override fun after() {
        RxJavaPlugins.reset()
        Glide.tearDown()
    }
}
