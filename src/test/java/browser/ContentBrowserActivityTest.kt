/*
 * Checks the launched app's opening state. The HOME selected in onCreate reaches navOut only once
 * NAV_DEBOUNCE_MS and then DEBOUNCE_MS have passed on the test clock, and the preview guideline
 * starts at 0.5.
 */
package browser

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.TopNavigateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentBrowserActivityTest {

    @get:Rule
    val screen = LaunchedScreen()

    @Test
    fun launcherOpensTheBrowseScreenOnHome() {
        screen.advance(ContentBrowserViewModel.NAV_DEBOUNCE_MS)
        // One millisecond short of the second debounce, navOut must still be unset.
        screen.advance(ContentBrowserViewModel.DEBOUNCE_MS - 1)
        assertNull(screen.viewModel.navOut.value)
        screen.advance(1)
        assertEquals(TopNavigateType.HOME, screen.viewModel.navOut.value)
        val percent = (screen.guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        assertEquals(0.5f, percent)
        // Prints a trace of the launched screen; it asserts nothing.
        println(
            "Started ${screen.activity.componentName.className}: nav ${screen.viewModel.navOut.value}, " +
                "views ${listOf(screen.guideline, screen.logo, screen.title).map { it.javaClass.simpleName }}"
        )
    }
}
