/*
 * Drives PreviewHelper's loaders on the launched screen's real views and waits for a visible
 * result: a logo drawable, a title text, or ApiRequest's logged request lines. Loads cross real
 * HTTP and Glide threads, hence waitUntil; the collapse and guideline checks only idle the looper.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppLogger
import browser.ContentBrowserViewModel
import browser.LaunchedScreen
import com.purpleplayer.iptv.android.models.MediaInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import requests.ApiRequest

/**
 * PreviewHelper on the launched browse screen's views. TMDB is the stand-in in stubs/tmdb, whose
 * titles.json gives movie 550 and show 1399 ("Night Harbor") an English .png logo after a
 * non-English and an English .svg one; only those English .png files exist on its image host.
 * "Night Shift", with no logo, comes first in a search for "night"; "Night & Day" shares the
 * harbor logo.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewHelperTest {

    @get:Rule
    val screen = LaunchedScreen()
    private val helper = PreviewHelper()

    @Test
    fun movieLogoIsTheFirstEnglishNonSvgOneElseTheTitleText() {
        helper.loadMoviePoster(MediaInfoModel("550"), screen.activity, screen.logo, screen.title, "Paper Lanterns")
        // Lets the 550 load land before the 551 call, so the final state can only come from 551.
        screen.waitUntil { screen.logo.drawable != null }

        helper.loadMoviePoster(MediaInfoModel("551"), screen.activity, screen.logo, screen.title, "Quiet Field")
        screen.waitUntil { screen.title.text.toString() == "Quiet Field" }
        // A title without a logo must clear the 550 drawable.
        assertNull(screen.logo.drawable)
    }

    @Test
    fun movieWithoutTmdbIdSendsNothing() {
        // ApiRequest's request line goes through AppLogger, so it is recorded only while this is
        // on. The finally block turns it off again for other tests.
        AppLogger.setEnabled(true)
        try {
            helper.loadMoviePoster(MediaInfoModel(null), screen.activity, screen.logo, screen.title, "No Id")
            // A marker: the one worker sends requests in order, so once this title shows, any
            // request for the null id would already have been logged.
            helper.loadMoviePoster(MediaInfoModel("552"), screen.activity, screen.logo, screen.title, "Empty Shelf")
            screen.waitUntil { screen.title.text.toString() == "Empty Shelf" }
        } finally {
            AppLogger.setEnabled(false)
        }
        val sent = ShadowLog.getLogsForTag(ApiRequest.TAG).map { it.msg }
        assertEquals(1, sent.size)
        assertTrue(sent.single().contains("/3/movie/552?"))
    }

    @Test
    fun showLogoComesFromTheTvEndpoint() {
        helper.loadShowPoster("1399", screen.activity, screen.logo, screen.title, "Night Harbor")
        screen.waitUntil { screen.logo.drawable != null }
    }

    @Test
    fun showSearchLoadsTheFirstResultsLogoAndNoMatchLeavesTheViews() {
        screen.title.text = "before"
        helper.searchShowPoster("Nothing Like It", screen.activity, screen.logo, screen.title, "after")
        // TmdbServer splits the raw query on & before decoding, so the & must arrive encoded.
        // Otherwise the name would stop before it and match Night Shift first, which has no logo.
        helper.searchShowPoster("night & day", screen.activity, screen.logo, screen.title, "after")
        screen.waitUntil { screen.logo.drawable != null }
        // Neither search set the title: the no-match one left it, and the logo load did not touch
        // it.
        assertEquals("before", screen.title.text.toString())
    }

    @Test
    fun selectingATitleOnTheScreenShowsItsLogo() {
        screen.viewModel.selectItem(MediaInfoModel("550"))
        // Goes through the activity's observer; the item reaches currentItemData only after this
        // debounce on the test clock.
        screen.advance(ContentBrowserViewModel.ITEM_DEBOUNCE_MS)
        screen.waitUntil { screen.logo.drawable != null }
    }

    @Test
    fun collapseHidesAViewAndExpandBringsItBackWrappingItsContent() {
        screen.title.text = "Night Harbor"
        helper.collapse(screen.title)
        screen.idle()
        assertEquals(View.GONE, screen.title.visibility)

        helper.expand(screen.title)
        screen.idle()
        assertEquals(View.VISIBLE, screen.title.visibility)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, screen.title.layoutParams.height)
    }

    @Test
    fun guidelineCollapsesToZeroAndExpandsToSeventyPercentHidingItsDependent() {
        val percent = { (screen.guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent }
        helper.collapseGuideline(screen.guideline)
        screen.idle()
        assertEquals(0f, percent())

        helper.expandGuideline(screen.guideline, screen.title)
        screen.idle()
        assertEquals(0.7f, percent())
        assertEquals(View.GONE, screen.title.visibility)
    }
}
