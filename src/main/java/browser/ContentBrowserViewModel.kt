/*
 * Holds the UI state of a content browser screen in LiveData and uses RxJava subjects to turn
 * rapid user input into delayed, debounced updates. Views send events through selectNavItem,
 * selectItem and selectPosition. Each event goes into a PublishSubject whose chain, built in init,
 * waits out its timers on RxJava's scheduler and then writes LiveData on the main thread. A
 * navigation choice passes two stages: after 400 ms of quiet it updates navData and sends the
 * item's type string to a second subject, whose per-type chains set navOut after another 500 ms.
 * The plain setters write LiveData right away, wrapping item lists into single HomeContentGroup
 * entries titled from a category name and a count, and onCleared disposes every subscription
 * together.
 */
package browser

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.MediaKind
import app.ui.TopNavigateType
import com.google.gson.JsonElement
import com.purpleplayer.iptv.android.models.BaseModel
import com.purpleplayer.iptv.android.models.HomeContentGroup
import com.purpleplayer.iptv.android.models.MenuModel
import com.purpleplayer.iptv.android.models.mode_code.Show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Private MutableLiveData fields are exposed through read-only LiveData getters. selectedObject
 * and navLoading are public and mutable, so views can also write them directly.
 */
class ContentBrowserViewModel : ViewModel() {

    /**
     * Collects the subscriptions made in subscribeToSubjects, loadInitialNav and loadCategories so
     * that onCleared can dispose them in one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Carries navigation type strings. onNavItemSelected and emitCurrentType feed it, and
     * loadCategories splits it into four filtered chains, one per TopNavigateType value.
     */
    private val typeSubject = PublishSubject.create<String>()
    /**
     * selectItem pushes into this subject and the next two at once, so one selection starts three
     * independent timers.
     */
    private val itemSubject = PublishSubject.create<Any>()
    private val selectingSubject = PublishSubject.create<Boolean>()
    private val clickSubject = PublishSubject.create<Boolean>()

    /**
     * Debounced by 400 ms in loadInitialNav, so only the last of several quick navigation choices
     * reaches onNavItemSelected.
     */
    private val navSubject = PublishSubject.create<TopNavigateType>()
    /**
     * Unlike the other subjects it has no timer; each pair only moves to the main thread before
     * reaching positionLive.
     */
    private val positionSubject = PublishSubject.create<Pair<Int, Int>>()

    private val categorySubject = PublishSubject.create<String>()

    private val selectedShow = MutableLiveData<Show>()
    private val currentSelectedItem = MutableLiveData<Any>()
    /**
     * Written right away by selectNavItem, while navItem only changes after the debounce.
     */
    private val selectedItemNav = MutableLiveData<Any>()
    /**
     * Set to CHANNEL by onItemSelected whatever the selected item is, and exposed as
     * channelTypeData.
     */
    private val contentType = MutableLiveData<MediaKind>()
    /**
     * Starts as HOME through a post in init. getCurrentNavType and emitCurrentType read it.
     */
    private val navItem = MutableLiveData<TopNavigateType>()
    val selectedObject = MutableLiveData<Any>()
    private val progressVisible = MutableLiveData<Boolean>()
    private val errorVisible = MutableLiveData<Boolean>()
    private val emptyVisible = MutableLiveData<Boolean>()
    /**
     * After init it is written only through setChannelVisible, so observers see changes only when
     * the new value differs.
     */
    private val channelVisible = MutableLiveData<Boolean>()
    private val showVisible = MutableLiveData<Boolean>()
    private val positionLive = MutableLiveData<Pair<Int, Int>>()
    private val pageIndex = MutableLiveData<Int>()
    private val refreshing = MutableLiveData<Boolean>()
    private val playing = MutableLiveData<Boolean>()
    private val toggled = MutableLiveData<Boolean>()
    private val scrollIndex = MutableLiveData<Int>()
    private val showList = MutableLiveData<List<Show>>()
    private val itemCount = MutableLiveData<Int>()
    private val jsonData = MutableLiveData<JsonElement>()
    private val recentShowList = MutableLiveData<List<Show>>()
    private val lastPosition = MutableLiveData<Int>()
    private val selectedIndex = MutableLiveData<Int>()
    private val focusFlag = MutableLiveData<Boolean>()
    private val readyFlag = MutableLiveData<Boolean>()
    val navLoading = MutableLiveData<Boolean>()
    private val hasChannel = MutableLiveData<Boolean>()
    private val hasMenu = MutableLiveData<Boolean>()
    private val hasSeries = MutableLiveData<Boolean>()
    private val hasVod = MutableLiveData<Boolean>()
    private val gridIndex = MutableLiveData<Int>()
    private val gridOffset = MutableLiveData<Int>()
    private val errorCode = MutableLiveData<Int>()
    private val visibleFlag = MutableLiveData<Boolean>()
    private val tempGrid = MutableLiveData<List<Any>>()
    private val gridItems = MutableLiveData<List<Any>>()
    private val backFlag = MutableLiveData<Boolean>()

    val selectedShowData: LiveData<Show> get() = selectedShow
    val currentItemData: LiveData<Any> get() = currentSelectedItem
    val navData: LiveData<TopNavigateType> get() = navItem
    val selectedObjectData: LiveData<Any> get() = selectedObject
    val progressData: LiveData<Boolean> get() = progressVisible
    val errorData: LiveData<Boolean> get() = errorVisible
    val emptyData: LiveData<Boolean> get() = emptyVisible
    val channelData: LiveData<Boolean> get() = channelVisible
    val showData: LiveData<Boolean> get() = showVisible
    val positionData: LiveData<Pair<Int, Int>> get() = positionLive
    val pageData: LiveData<Int> get() = pageIndex
    val refreshingData: LiveData<Boolean> get() = refreshing
    val playingData: LiveData<Boolean> get() = playing
    val toggledData: LiveData<Boolean> get() = toggled
    val scrollData: LiveData<Int> get() = scrollIndex
    val showListData: LiveData<List<Show>> get() = showList
    val countData: LiveData<Int> get() = itemCount
    val jsonLive: LiveData<JsonElement> get() = jsonData
    val recentShowData: LiveData<List<Show>> get() = recentShowList
    val lastPositionData: LiveData<Int> get() = lastPosition
    val selectedIndexData: LiveData<Int> get() = selectedIndex
    val focusData: LiveData<Boolean> get() = focusFlag
    val readyData: LiveData<Boolean> get() = readyFlag
    val navLoadingData: LiveData<Boolean> get() = navLoading
    val hasChannelData: LiveData<Boolean> get() = hasChannel
    val hasMenuData: LiveData<Boolean> get() = hasMenu
    val hasSeriesData: LiveData<Boolean> get() = hasSeries
    val hasVodData: LiveData<Boolean> get() = hasVod
    val gridIndexData: LiveData<Int> get() = gridIndex
    val gridOffsetData: LiveData<Int> get() = gridOffset
    val errorCodeData: LiveData<Int> get() = errorCode
    val tempGridData: LiveData<List<Any>> get() = tempGrid
    val visibleData: LiveData<Boolean> get() = visibleFlag
    val gridItemsData: LiveData<List<Any>> get() = gridItems
    val backData: LiveData<Boolean> get() = backFlag

    val channelTypeData: LiveData<MediaKind> get() = contentType
    /**
     * Last stage of navigation, set only by the emit helpers after the type chains' 500 ms
     * debounce, so it trails navData.
     */
    private val navSource = MutableLiveData<TopNavigateType>()
    val navOut: LiveData<TopNavigateType> get() = navSource
    private val channelGroups = MutableLiveData<List<HomeContentGroup>>()
    val channelGroupsData: LiveData<List<HomeContentGroup>> get() = channelGroups
    private val selectedPage = MutableLiveData<Int>()
    val selectedPageData: LiveData<Int> get() = selectedPage
    /**
     * Written by setGridIndex and exposed as gridPositionData.
     */
    private val gridPosition = MutableLiveData<Int>()
    val gridPositionData: LiveData<Int> get() = gridPosition
    private val loadingFlag = MutableLiveData<Boolean>()
    val loadingFlagData: LiveData<Boolean> get() = loadingFlag
    private val favoriteGroups = MutableLiveData<List<HomeContentGroup>>()
    val favoriteGroupsData: LiveData<List<HomeContentGroup>> get() = favoriteGroups

    private val favoriteMenus = MutableLiveData<List<HomeContentGroup>>()
    fun getFavoriteMenusData(): LiveData<List<HomeContentGroup>> = favoriteMenus

    private val channelAll = MutableLiveData<List<HomeContentGroup>>()
    val channelAllData: LiveData<List<HomeContentGroup>> get() = channelAll
    private val vodGroups = MutableLiveData<List<HomeContentGroup>>()
    val vodGroupsData: LiveData<List<HomeContentGroup>> get() = vodGroups

    private val showGroups = MutableLiveData<List<HomeContentGroup>>()
    val showGroupsData: LiveData<List<HomeContentGroup>> get() = showGroups

    private val recentGroups = MutableLiveData<List<HomeContentGroup>>()
    val recentGroupsData: LiveData<List<HomeContentGroup>> get() = recentGroups

    private val reloadFlag = MutableLiveData<Boolean>()
    val reloadFlagData: LiveData<Boolean> get() = reloadFlag

    private val refreshFlag = MutableLiveData<Boolean>()
    val refreshFlagData: LiveData<Boolean> get() = refreshFlag

    private val pullFlag = MutableLiveData<Boolean>()
    val pullFlagData: LiveData<Boolean> get() = pullFlag

    private val syncFlag = MutableLiveData<Boolean>()
    val syncFlagData: LiveData<Boolean> get() = syncFlag
    /**
     * Index kept for the view through setNavIndex and getNavIndex; it reads -1 until set.
     */
    private var navIndex = -1

    private val spanCount = 11
    /**
     * Kept for the view through setFocusIndex and getFocusIndex; it reads -1 until set.
     */
    private var focusIndex: Int = -1

    private val categoryChannels = MutableLiveData<List<HomeContentGroup>>()
    private val categoryShows = MutableLiveData<List<HomeContentGroup>>()
    val categoryChannelsData: LiveData<List<HomeContentGroup>> get() = categoryChannels
    val categoryShowsData: LiveData<List<HomeContentGroup>> get() = categoryShows

    /**
     * Updated by setLastGridIndex and also by setCurrentIndexAndPos, next to its lastPosition
     * post.
     */
    private var lastGridIndex = 0
    /**
     * Updated by setLastRowIndex and also by setSelectedIndexAndRow.
     */
    private var lastRowIndex = 0
    private var currentCategory: String = ""
    /**
     * Holds the same text as TAG until setCurrentType replaces it.
     */
    private var currentType: String = "ContentBrowserViewModel"


    /**
     * Initial values are posted rather than set, so observers get HOME and false only once the
     * main thread runs the posts. The subjects are subscribed here, before any caller can reach
     * them, because a PublishSubject drops values sent while it has no subscriber.
     */
    init {
        navItem.postValue(TopNavigateType.HOME)
        progressVisible.postValue(false)
        channelVisible.postValue(false)
        subscribeToSubjects()
        loadInitialNav()
        loadCategories()
    }

    /**
     * clear disposes every chain, so pending debounce and delay timers are dropped and no further
     * LiveData writes come from them.
     */
    override fun onCleared() {
        disposables.clear()
    }

    private fun subscribeToSubjects() {

        // An item passes only when 750 ms go by without another selectItem call. For example, item
        // A at 0 ms and item B at 300 ms deliver only B, at about 1050 ms. observeOn comes before
        // subscribe, so onItemSelected can set values directly.
        disposables.add(
            itemSubject
                .debounce(ITEM_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { ignoreItem(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onItemSelected(it) }
        )

        // the channel view is shown after a short pause in selection and hidden again after a longer one
        disposables.add(
            selectingSubject
                .debounce(LOADING_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { onSelectingTrue(it) }
                .debounce(SELECTING_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { onSelectingFalse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // The two stages drive showVisible through setShowVisible, first true, then false. Their
        // callbacks run before observeOn, which is why that setter posts.
        disposables.add(
            clickSubject
                .delay(REFRESH_DELAY_MS, TimeUnit.MILLISECONDS)
                .doOnNext { onClickTrue(it) }
                .debounce(NAV_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .doOnNext { onClickFalse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // Positions are forwarded without debounce, so every selectPosition call reaches
        // positionLive in order.
        disposables.add(
            positionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPositionChanged(it) }
        )
    }

    /**
     * Runs on the main thread after the item debounce and sets contentType to CHANNEL for any
     * item, whatever its class.
     */
    private fun onItemSelected(item: Any) {
        currentSelectedItem.value = item
        Log.e(TAG, "listenSelectedItem   currentSelectedItem value=" + item)
        contentType.value = MediaKind.CHANNEL
    }

    private fun onSelectingTrue(value: Boolean) {
        setChannelVisible(true)
    }

    private fun onSelectingFalse(value: Boolean) {
        setChannelVisible(false)
    }

    private fun onClickTrue(value: Boolean) {
        setShowVisible(true)
    }

    private fun onClickFalse(value: Boolean) {
        setShowVisible(false)
    }

    private fun onPositionChanged(pair: Pair<Int, Int>) {
        positionLive.value = pair
    }

    /**
     * Runs after navSubject's 400 ms debounce. It updates navData first, then starts the second,
     * 500 ms stage by sending the type string, then clears navLoading.
     */
    private fun onNavItemSelected(item: TopNavigateType) {
        Log.e(TAG, "listenSelectedItemNav selectItemNav: called: " + item + "  ")
        navItem.value = item
        typeSubject.onNext(item.type)
        navLoading.value = false
    }

    /**
     * The selecting chain calls this before its observeOn, off the main thread, which is why it
     * posts. The check compares with the last delivered value, so a repeated true or false is
     * skipped. A post that is still queued is not seen by the check.
     */
    fun setChannelVisible(value: Boolean) {
        val currentValue = channelVisible.value
        if (currentValue != value) {
            channelVisible.postValue(value)
        }
    }

    /**
     * Same rule as setChannelVisible, applied to showVisible for the click chain.
     */
    fun setShowVisible(value: Boolean) {
        val currentValue = showVisible.value
        if (currentValue != value) {
            showVisible.postValue(value)
        }
    }

    /**
     * The string argument is not used; the value set comes from which filtered chain calls the
     * helper. The three helpers below follow the same pattern.
     */
    private fun emitHome(it: String) {
        navSource.value = TopNavigateType.HOME
    }

    private fun emitLiveTv(it: String) {
        navSource.value = TopNavigateType.LIVE_TV
    }

    private fun emitMovies(it: String) {
        navSource.value = TopNavigateType.MOVIES
    }

    private fun emitShows(it: String) {
        navSource.value = TopNavigateType.SHOWS
    }

    /**
     * init already calls this once, and each further call adds four more subscriptions, so every
     * type would be handled again per call. Each type has its own debounce, so different types
     * arriving within 500 ms do not cancel each other, and a string matching none of the four is
     * dropped. For example, selectNavItem(MOVIES) at 0 ms updates navData near 400 ms and navOut
     * near 900 ms.
     */
    fun loadCategories() {
        disposables.add(
            typeSubject
                .filter { isHomeType(it) }
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { ignoreHomeSearch(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { emitHome(it) }
        )

        disposables.add(
            typeSubject
                .filter { isLiveTvType(it) }
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { ignoreLiveTvSearch(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { emitLiveTv(it) }
        )

        disposables.add(
            typeSubject
                .filter { isMoviesType(it) }
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { ignoreMoviesSearch(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { emitMovies(it) }
        )

        disposables.add(
            typeSubject
                .filter { isShowsType(it) }
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .doOnNext { ignoreShowsSearch(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { emitShows(it) }
        )
    }

    /**
     * init calls this once. Calling it again adds another subscription, so onNavItemSelected would
     * run once more per choice.
     */
    fun loadInitialNav() {
        disposables.add(
            navSubject
                .debounce(NAV_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onNavItemSelected(it) }
        )
    }

    fun subscribeAll() = Unit

    /**
     * Progress is hidden and selectedItemNav is set right away, while navData waits for the
     * debounce. For example, HOME and then LIVE_TV 200 ms later lets only LIVE_TV through, 400 ms
     * after the second call.
     */
    fun selectNavItem(nav: TopNavigateType) {
        Log.e(TAG, "selectItemNav: called: " + nav.type)
        hideProgress()
        navSubject.onNext(nav)
        selectedItemNav.value = nav
    }

    /**
     * Runs only the second stage for the current navItem, without the 400 ms navigation debounce.
     * If navItem has no value yet, the string sent matches no type filter.
     */
    fun emitCurrentType() {
        val type = navItem.value?.type ?: ""
        typeSubject.onNext(type)
    }

    /**
     * One selection feeds the item debounce, channel visibility and show visibility, each timed by
     * its own chain.
     */
    fun selectItem(item: Any) {
        itemSubject.onNext(item)
        // A single selection makes channelData true near 150 ms and false near 650 ms. Selections
        // less than 150 ms apart keep both stages waiting.
        selectingSubject.onNext(true)
        // A single selection makes showData true near 700 ms and false near 3700 ms. Another
        // selection before then pushes the false back, because only the debounce restarts while
        // each click still passes the delay.
        clickSubject.onNext(true)
    }

    fun selectPosition(position: Pair<Int, Int>) {
        positionSubject.onNext(position)
    }

    fun setCurrentCategory(category: String) {
        this.currentCategory = category
    }

    fun getCurrentCategory(): String = currentCategory

    fun setCurrentType(type: String) {
        this.currentType = type
    }

    fun getCurrentType(): String = currentType

    /**
     * Reads navItem, which trails a selectNavItem call by the 400 ms debounce, and falls back to
     * an empty string before navItem has a value.
     */
    fun getCurrentNavType(): String = navItem.value?.type ?: ""

    /**
     * Sets the value directly, so it must run on the main thread.
     */
    fun showProgress() {
        progressVisible.value = true
    }

    /**
     * Posts, so it can be called from any thread. A showProgress made right after it is
     * overwritten when this post runs.
     */
    fun hideProgress() {
        progressVisible.postValue(false)
    }

    /**
     * Only a delivered false is switched to true. An unset value, such as before init's post has
     * run, is left alone.
     */
    fun showProgressIfIdle() {
        val current = progressVisible.value
        if (current != null && !current) progressVisible.value = true
    }

    fun showErrorState() {
        errorVisible.value = true
    }

    /**
     * Only a current false is switched to true; an unset value stays unset.
     */
    fun hideEmpty() {
        if (emptyVisible.value == false) emptyVisible.value = true
    }

    fun clearCache() {
    }

    fun clearAttachedCallbacks() {
    }

    fun reset() {
    }

    fun setSyncFlag() {
        syncFlag.value = true
    }

    fun setReleasePull() {
        pullFlag.value = true
    }

    fun setLoadingFlag() {
        loadingFlag.value = true
    }

    fun setReloadFlag() {
        reloadFlag.value = true
    }

    fun setRefreshFlag() {
        refreshFlag.value = true
    }

    fun setReadyFlag() {
        readyFlag.value = true
    }

    fun setRefreshing(value: Boolean) {
        refreshing.value = value
    }

    fun setPlaying(value: Boolean) {
        playing.value = value
    }

    /**
     * Posts the opposite of the delivered value, or true when there is none. Two calls before the
     * first post runs read the same value and post the same result.
     */
    fun toggleFlag() {
        val current = toggled.value
        if (current != null) {
            toggled.postValue(!current)
        }
        if (current == null) {
            toggled.postValue(true)
        }
    }

    fun setErrorCode(code: Int?) {
        errorCode.value = code
    }

    fun setVisibleFlag(value: Boolean) {
        visibleFlag.value = value
    }

    /**
     * An empty list is ignored, so tempGridData keeps its previous items.
     */
    fun setTempGrid(items: List<Any>) {
        if (items.isNotEmpty()) tempGrid.value = items
    }

    fun setGridIndex(index: Int) {
        gridPosition.value = index
    }

    fun setPageIndex(index: Int) {
        pageIndex.value = index
    }

    fun setLastGridIndex(index: Int) {
        lastGridIndex = index
    }

    fun setLastRowIndex(row: Int) {
        lastRowIndex = row
    }

    fun setSelectedPage(page: Int) {
        selectedPage.value = page
    }

    fun setBackFlag() {
        backFlag.value = true
    }

    /**
     * Posts, so it is usable from a background thread.
     */
    fun setFocusFlag(visible: Boolean) {
        focusFlag.postValue(visible)
    }

    /**
     * The field changes at once, while lastPositionData changes only when the post runs, so
     * getLastGridIndex can return the new index before observers see it.
     */
    fun setCurrentIndexAndPos(index: Int) {
        lastPosition.postValue(index)
        lastGridIndex = index
    }

    /**
     * Same split as setCurrentIndexAndPos: lastRowIndex changes now, and selectedIndexData changes
     * when the post runs.
     */
    fun setSelectedIndexAndRow(index: Int) {
        selectedIndex.postValue(index)
        lastRowIndex = index
    }

    fun setFocusIndex(index: Int) {
        focusIndex = index
    }

    fun getFocusIndex(): Int = focusIndex

    fun markHasSeries() {
        hasSeries.value = true
    }

    fun setHasChannel(hasChannel: Boolean) {
        this.hasChannel.value = hasChannel
    }

    fun setHasMenu(hasMenu: Boolean) {
        this.hasMenu.value = hasMenu
    }

    fun setHasVod(hasVod: Boolean) {
        this.hasVod.value = hasVod
    }

    /**
     * Wraps the menus in one group titled Favorite Menus and replaces favoriteMenus.
     * setFavoriteMenusBack builds the same group but writes favoriteGroups.
     */
    fun setFavoriteMenus(items: ArrayList<MenuModel>) {
        val group = HomeContentGroup(
            type = MediaKind.MENU,
            name = "Favorite Menus",
            items = items
        )
        favoriteMenus.value = listOf(group)
    }

    fun setFavoriteMenusBack(items: ArrayList<MenuModel>) {
        val group = HomeContentGroup(
            type = MediaKind.MENU,
            name = "Favorite Menus",
            items = items
        )
        favoriteGroups.value = listOf(group)
    }

    /**
     * The title shows the category and count only when a name is given and the list does not hold
     * exactly one item. For example, catName Sports with 12 items gives Channels : Sports  (12),
     * with 1 item just Channels, and with 0 items Channels : Sports  (0).
     */
    fun setChannelGroups(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.CHANNEL,
            name = if (catName.isNotEmpty() && items.size != 1) "Channels : ${catName}  (${items.size})" else "Channels",
            items = items
        )
        channelAll.value = listOf(group)
    }

    /**
     * Unlike setChannelGroups, any non-empty catName adds the count, even for a single item. The
     * single group replaces recentGroups, which setRecentSeries, setRecentVods and setRecentGroups
     * also overwrite, so the last caller wins.
     */
    fun setRecentChannels(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.CHANNEL,
            name = if (catName.isEmpty()) "Channels" else "Channels : ${catName}  (${items.size})",
            items = items
        )
        recentGroups.value = listOf(group)
    }

    /**
     * Stores the list as given, with no wrapping or title building.
     */
    fun setChannelGroupsValue(items: List<HomeContentGroup>) {
        channelGroups.value = items
    }

    /**
     * Without a catName the title is Series : Recently Added; with one, the count is always shown.
     */
    fun setRecentSeries(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.SHOW,
            name = if (catName.isEmpty()) "Series : Recently Added" else "Series : ${catName}  (${items.size})",
            items = items
        )
        recentGroups.value = listOf(group)
    }

    /**
     * catName is not used; the given groups replace recentGroups as they are.
     */
    fun setRecentGroups(items: ArrayList<HomeContentGroup>, catName: String = "") {
        recentGroups.value = items
    }

    /**
     * Uses the same title rule as setChannelGroups: the count appears only with a name and a size
     * other than one.
     */
    fun setSeriesGroups(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.SHOW,
            name = if (catName.isNotEmpty() && items.size != 1) "Series : ${catName}  (${items.size})" else "Series",
            items = items
        )
        showGroups.value = listOf(group)
    }

    /**
     * Without a catName the title is Vods : Recently Added. The group replaces whatever the other
     * recent setters stored.
     */
    fun setRecentVods(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.VOD,
            name = if (catName.isEmpty()) "Vods : Recently Added" else "Vods : ${catName}  (${items.size})",
            items = items
        )
        recentGroups.value = listOf(group)
    }

    /**
     * Builds the same title and writes the same target as setVodGroupsAll.
     */
    fun setVodGroupsFiltered(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.VOD,
            name = if (catName.isNotEmpty() && items.size != 1) "Vods : ${catName}  (${items.size})" else "Vods",
            items = items
        )
        vodGroups.value = listOf(group)
    }

    // category VOD lists share the category shows stream
    fun setVodGroups(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.VOD,
            name = if (catName.isEmpty()) "Vods" else "Vods : ${catName}  (${items.size})",
            items = items
        )
        categoryShows.value = listOf(group)
    }

    fun setVodGroupsAll(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.VOD,
            name = if (catName.isNotEmpty() && items.size != 1) "Vods : ${catName}  (${items.size})" else "Vods",
            items = items
        )
        vodGroups.value = listOf(group)
    }

    /**
     * Any non-empty catName adds the count, and the group replaces categoryChannels.
     */
    fun setCategoryChannels(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.CHANNEL,
            name = if (catName.isEmpty()) "Channels" else "Channels : ${catName}  (${items.size})",
            items = items
        )
        categoryChannels.value = listOf(group)
    }

    /**
     * setVodGroups writes the same LiveData, so whichever of the two runs last decides
     * categoryShowsData.
     */
    fun setCategoryShows(items: ArrayList<BaseModel>, catName: String = "") {
        val group = HomeContentGroup(
            type = MediaKind.SHOW,
            name = if (catName.isEmpty()) "Series" else "Series : ${catName}  (${items.size})",
            items = items
        )
        categoryShows.value = listOf(group)
    }

    fun setNavIndex(index: Int) { navIndex = index }
    fun getNavIndex(): Int = navIndex

    /**
     * Timings are in milliseconds for the Rx chains, and TAG labels the log lines.
     */
    companion object {
        const val TAG = "ContentBrowserViewModel"
        const val LOADING_DEBOUNCE_MS = 150L
        const val SELECTING_DEBOUNCE_MS = 500L
        /**
         * Used with delay rather than debounce, so each click is shifted by 700 ms instead of
         * waiting for quiet.
         */
        const val REFRESH_DELAY_MS = 700L
        /**
         * Quiet time after the last delayed click before showVisible goes back to false.
         */
        const val NAV_TIMEOUT_MS = 3000L
        const val NAV_DEBOUNCE_MS = 400L
        const val DEBOUNCE_MS = 500L
        const val ITEM_DEBOUNCE_MS = 750L

        /**
         * Compares with the type string of a TopNavigateType value, so a match must be exact and
         * case-sensitive. The other three checks work the same way.
         */
        private fun isHomeType(it: String) = it == TopNavigateType.HOME.type

        private fun ignoreHomeSearch(it: String) {
        }

        private fun isLiveTvType(it: String) = it == TopNavigateType.LIVE_TV.type

        private fun ignoreLiveTvSearch(it: String) {
        }

        private fun isMoviesType(it: String) = it == TopNavigateType.MOVIES.type

        private fun ignoreMoviesSearch(it: String) {
        }

        private fun isShowsType(it: String) = it == TopNavigateType.SHOWS.type

        private fun ignoreShowsSearch(it: String) {
        }

        private fun ignoreItem(it: Any?) {
        }
    }


    /**
     * Returns the index from setLastGridIndex or setCurrentIndexAndPos, whichever ran last, and 0
     * before either.
     */
    fun getLastGridIndex() = lastGridIndex
    fun getLastRowIndex() = lastRowIndex
}
