/*
 * Tests the ViewModel instance that the launched activity uses, moving RxJava's test clock so each
 * debounce is checked a millisecond before and exactly at its due time. settle lets the opening
 * HOME selection clear both navigation debounces and keeps that clock time as the zero for at. Row
 * setters are checked for kind and title, and state setters for whether they publish at once or
 * only after the looper runs.
 */
package browser

import androidx.lifecycle.LiveData
import app.ui.MediaKind
import app.ui.TopNavigateType
import browser.ContentBrowserViewModel.Companion.DEBOUNCE_MS
import browser.ContentBrowserViewModel.Companion.ITEM_DEBOUNCE_MS
import browser.ContentBrowserViewModel.Companion.LOADING_DEBOUNCE_MS
import browser.ContentBrowserViewModel.Companion.NAV_DEBOUNCE_MS
import browser.ContentBrowserViewModel.Companion.NAV_TIMEOUT_MS
import browser.ContentBrowserViewModel.Companion.REFRESH_DELAY_MS
import browser.ContentBrowserViewModel.Companion.SELECTING_DEBOUNCE_MS
import com.purpleplayer.iptv.android.models.BaseModel
import com.purpleplayer.iptv.android.models.HomeContentGroup
import com.purpleplayer.iptv.android.models.MenuModel
import com.purpleplayer.iptv.android.models.mode_code.Show
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ContentBrowserViewModelTest {

    @get:Rule
    val screen = LaunchedScreen()
    private val viewModel get() = screen.viewModel
    private var settled = 0L

    @Before
    fun settle() {
        screen.advance(NAV_DEBOUNCE_MS)
        screen.advance(DEBOUNCE_MS)
        settled = screen.clock.now(TimeUnit.MILLISECONDS)
    }

    @Test
    fun topNavigationDeliversOnlyTheLastQuickSelection() {
        val delivered = mutableListOf<TopNavigateType>()
        // observeForever first delivers the current HOME, so delivered starts with it.
        viewModel.navOut.observeForever { delivered += it }
        // Raised here so the checks below see them drop: progress before SHOWS's debounce ends,
        // navLoading once it has.
        viewModel.navLoading.value = true
        viewModel.showProgress()

        viewModel.selectNavItem(TopNavigateType.MOVIES)
        screen.advance(NAV_DEBOUNCE_MS / 2)
        // SHOWS comes halfway through the debounce and restarts it, so MOVIES is dropped and SHOWS
        // is due NAV_DEBOUNCE_MS after this call.
        viewModel.selectNavItem(TopNavigateType.SHOWS)
        screen.advance(NAV_DEBOUNCE_MS - 1)
        assertEquals(TopNavigateType.HOME, viewModel.navData.value)
        assertEquals(false, viewModel.progressData.value)
        screen.advance(1)
        assertEquals(TopNavigateType.SHOWS, viewModel.navData.value)
        assertEquals(TopNavigateType.SHOWS.type, viewModel.getCurrentNavType())
        assertEquals(false, viewModel.navLoadingData.value)
        // navOut adds its own DEBOUNCE_MS after navData changes.
        screen.advance(DEBOUNCE_MS - 1)
        assertEquals(listOf(TopNavigateType.HOME), delivered)
        screen.advance(1)
        assertEquals(listOf(TopNavigateType.HOME, TopNavigateType.SHOWS), delivered)

        // Re-sending the unchanged SHOWS still delivers it, so navOut does not drop repeats.
        viewModel.emitCurrentType()
        screen.advance(DEBOUNCE_MS)
        assertEquals(listOf(TopNavigateType.HOME, TopNavigateType.SHOWS, TopNavigateType.SHOWS), delivered)

        assertEquals(-1, viewModel.getNavIndex())
        viewModel.setNavIndex(2)
        assertEquals(2, viewModel.getNavIndex())
    }

    /** Moves the test clock to [ms] after the screen settled on HOME. */
    private fun at(ms: Long) = screen.advance(settled + ms - screen.clock.now(TimeUnit.MILLISECONDS))

    /**
     * The selections come at 0 and 100 from the settled zero. Each check sits a millisecond
     * before, and exactly at, a due time built from those two instants.
     */
    @Test
    fun onlyTheLastQuickSelectionArrivesWhileTheChannelAndShowViewsFlash() {
        val first = Show()
        val last = Show()
        viewModel.selectItem(first)
        at(100)
        viewModel.selectItem(last)
        viewModel.selectPosition(3 to 5)
        // positionData is set through the main looper, not the test clock.
        screen.idle()
        assertEquals(3 to 5, viewModel.positionData.value)

        // The channel flag turns true LOADING_DEBOUNCE_MS after the last selection and reads false
        // again SELECTING_DEBOUNCE_MS after that.
        at(100 + LOADING_DEBOUNCE_MS - 1)
        assertEquals(false, viewModel.channelData.value)
        at(100 + LOADING_DEBOUNCE_MS)
        assertEquals(true, viewModel.channelData.value)
        // the show view follows the first selection, not pushed back by the second
        at(REFRESH_DELAY_MS - 1)
        assertNull(viewModel.showData.value)
        at(REFRESH_DELAY_MS)
        assertEquals(true, viewModel.showData.value)
        at(100 + LOADING_DEBOUNCE_MS + SELECTING_DEBOUNCE_MS)
        assertEquals(false, viewModel.channelData.value)

        at(100 + ITEM_DEBOUNCE_MS - 1)
        assertNull(viewModel.currentItemData.value)
        at(100 + ITEM_DEBOUNCE_MS)
        assertSame(last, viewModel.currentItemData.value)
        assertEquals(MediaKind.CHANNEL, viewModel.channelTypeData.value)

        // The off time counts from the last selection at 100, though the on time counted from the
        // first.
        at(100 + REFRESH_DELAY_MS + NAV_TIMEOUT_MS - 1)
        assertEquals(true, viewModel.showData.value)
        at(100 + REFRESH_DELAY_MS + NAV_TIMEOUT_MS)
        assertEquals(false, viewModel.showData.value)
    }

    @Test
    fun contentRowsCarryTheirKindAndTitleRule() {
        val one = arrayListOf<BaseModel>(Show())
        val twelve = ArrayList<BaseModel>(List(12) { Show() })

        // Twelve items give the full "kind : group  (count)" title, with two spaces before the
        // count, and one item gives the bare kind. These cases do not fix where the cut-off lies.
        viewModel.setChannelGroups(twelve, "Sports")
        assertRow(viewModel.channelAllData, MediaKind.CHANNEL, "Channels : Sports  (12)", twelve)
        viewModel.setChannelGroups(one, "Sports")
        assertRow(viewModel.channelAllData, MediaKind.CHANNEL, "Channels", one)
        // Recent channels keep the full title even for a single item.
        viewModel.setRecentChannels(one, "News")
        assertRow(viewModel.recentGroupsData, MediaKind.CHANNEL, "Channels : News  (1)", one)
        // Recent series and vods take no group name and are titled Recently Added.
        viewModel.setRecentSeries(twelve)
        assertRow(viewModel.recentGroupsData, MediaKind.SHOW, "Series : Recently Added", twelve)
        viewModel.setRecentVods(one)
        assertRow(viewModel.recentGroupsData, MediaKind.VOD, "Vods : Recently Added", one)
        viewModel.setSeriesGroups(twelve, "Drama")
        assertRow(viewModel.showGroupsData, MediaKind.SHOW, "Series : Drama  (12)", twelve)
        // The filtered vod setter gives the bare kind for one item; the all-groups setter gives
        // the full title for twelve.
        viewModel.setVodGroupsFiltered(one, "Kids")
        assertRow(viewModel.vodGroupsData, MediaKind.VOD, "Vods", one)
        viewModel.setVodGroupsAll(twelve, "Kids")
        assertRow(viewModel.vodGroupsData, MediaKind.VOD, "Vods : Kids  (12)", twelve)
        viewModel.setCategoryChannels(one, "News")
        assertRow(viewModel.categoryChannelsData, MediaKind.CHANNEL, "Channels : News  (1)", one)
        // Writes categoryShowsData, not vodGroupsData, with a VOD row that keeps the full title
        // for one item.
        viewModel.setVodGroups(one, "Kids")
        assertRow(viewModel.categoryShowsData, MediaKind.VOD, "Vods : Kids  (1)", one)
        // There is no category argument, so the row is titled just Series even with twelve items.
        viewModel.setCategoryShows(twelve)
        assertRow(viewModel.categoryShowsData, MediaKind.SHOW, "Series", twelve)

        val menus = arrayListOf(MenuModel())
        viewModel.setFavoriteMenus(menus)
        assertRow(viewModel.getFavoriteMenusData(), MediaKind.MENU, "Favorite Menus", menus)
        viewModel.setFavoriteMenusBack(menus)
        assertRow(viewModel.favoriteGroupsData, MediaKind.MENU, "Favorite Menus", menus)

        val rows = arrayListOf(HomeContentGroup(type = MediaKind.EVENT, name = "Events", items = one))
        // Prebuilt row lists are stored as the same instance, not rebuilt.
        viewModel.setRecentGroups(rows)
        assertSame(rows, viewModel.recentGroupsData.value)
        viewModel.setChannelGroupsValue(rows)
        assertSame(rows, viewModel.channelGroupsData.value)
    }

    private fun assertRow(data: LiveData<List<HomeContentGroup>>, kind: MediaKind, title: String, items: List<BaseModel>) {
        // single() fails unless the setter published exactly one row; assertSame demands the
        // caller's own list, not a copy.
        val row = data.value!!.single()
        assertEquals(kind, row.type)
        assertEquals(title, row.name)
        assertSame(items, row.items)
    }

    @Test
    fun screenStateFollowsItsRules() {
        // Both toggles run before the looper publishes, and together they leave true; one more
        // toggle after idle gives false.
        viewModel.toggleFlag()
        viewModel.toggleFlag()
        screen.idle()
        assertEquals(true, viewModel.toggledData.value)
        viewModel.toggleFlag()
        screen.idle()
        assertEquals(false, viewModel.toggledData.value)

        // This ViewModel's init post has already run, unlike in the last test, so progress turns
        // true at once with no idle.
        viewModel.showProgressIfIdle()
        assertEquals(true, viewModel.progressData.value)
        viewModel.showErrorState()
        assertEquals(true, viewModel.errorData.value)
        viewModel.hideEmpty()
        assertNull(viewModel.emptyData.value)

        viewModel.setTempGrid(listOf(1, 2))
        viewModel.setTempGrid(emptyList())
        assertEquals(listOf(1, 2), viewModel.tempGridData.value)

        // The getters see the new indices at once, while the LiveData copies arrive only when the
        // looper runs.
        viewModel.setCurrentIndexAndPos(7)
        viewModel.setSelectedIndexAndRow(4)
        assertEquals(7, viewModel.getLastGridIndex())
        assertEquals(4, viewModel.getLastRowIndex())
        assertNull(viewModel.lastPositionData.value)
        assertNull(viewModel.selectedIndexData.value)
        screen.idle()
        assertEquals(7, viewModel.lastPositionData.value)
        assertEquals(4, viewModel.selectedIndexData.value)

        assertEquals(-1, viewModel.getFocusIndex())
        viewModel.setFocusIndex(3)
        assertEquals(3, viewModel.getFocusIndex())
        // Until setCurrentType is called, the type reads as the ViewModel's class name.
        assertEquals("ContentBrowserViewModel", viewModel.getCurrentType())
        viewModel.setCurrentType("vod")
        viewModel.setCurrentCategory("Kids")
        assertEquals("vod", viewModel.getCurrentType())
        assertEquals("Kids", viewModel.getCurrentCategory())

        viewModel.setFocusFlag(true)
        assertNull(viewModel.focusData.value)
        screen.idle()
        assertEquals(true, viewModel.focusData.value)
        // Each of these setters sets its flag to true at once, without waiting for the looper.
        listOf(
            viewModel::setSyncFlag to viewModel.syncFlagData, viewModel::setReleasePull to viewModel.pullFlagData,
            viewModel::setLoadingFlag to viewModel.loadingFlagData, viewModel::setReloadFlag to viewModel.reloadFlagData,
            viewModel::setRefreshFlag to viewModel.refreshFlagData, viewModel::setReadyFlag to viewModel.readyData,
            viewModel::setBackFlag to viewModel.backData, viewModel::markHasSeries to viewModel.hasSeriesData
        ).forEach { (raise, flag) ->
            raise()
            assertEquals(true, flag.value)
        }
    }

    @Test
    fun showProgressIfIdleLeavesProgressUnsetBeforeInitsPostLands() {
        // Built directly, so its init post is still queued. showProgressIfIdle finds progress
        // unset and leaves it, and idle then lands the false.
        val fresh = ContentBrowserViewModel()
        fresh.showProgressIfIdle()
        assertNull(fresh.progressData.value)
        screen.idle()
        assertEquals(false, fresh.progressData.value)
    }
}
