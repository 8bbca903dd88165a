/*
 * Hosts the app's navigation drawer and its NavHostFragment, and routes notification deep links
 * into it. onCreate finds each required view by id and throws on the first one missing, builds the
 * two binding objects by hand, and sets the content view. It then adds banner ads, starts the
 * in-app update check, installs the navigation graph and wires the drawer menu's click handlers.
 * Last, it dispatches the "click_value" intent extra and starts background coroutines. The state
 * shared across the class is navController, binding2, appUpdateManager and three activity-scoped
 * view models; navigation does nothing until navController is set in onCreate.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityLanguageBinding
import app.binding2.ResultPanelBinding
import com.google.android.material.navigation.NavigationView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.NetworkRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.ImagesGridViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.AndroidEntryPoint
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.Slave
import app.language.languageList
import androidx.viewbinding.ViewBindings
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), OnBannerAdsIdLoaded, InAppUpdateListener {
    /**
     * Set once per activity instance in onCreate. Every navigate call in this class uses a safe
     * call, so while this is null, navigation requests are silently dropped.
     */
    var navController: NavController? = null
    /**
     * Holds the binding built by hand in onCreate; it is non-null from then until onDestroy.
     */
    var binding2: ActivityLanguageBinding? = null
    /**
     * Created lazily in onCreate and used again in onResume and both result callbacks. Each use
     * null-checks it first.
     */
    var appUpdateManager: InAppUpdateManager? = null

    @Inject
    lateinit var photoHelper: DesignPrefs
    @Inject
    lateinit var appRepository: NetworkRepository

    /**
     * viewModels() scopes these to the activity, so fragments that ask for them with this activity
     * as owner get the same instances.
     */
    val stylesViewModel: StylesViewModel by viewModels()
    val designViewModel: ImagesGridViewModel by viewModels()
    /**
     * Kept private and exposed through getSelectionViewModel(). The deep-link branches in onCreate
     * write selectedItem before navigating, so the destination finds the pair already set.
     */
    private val selectionViewModelHolder: PairLiveDataViewModel by viewModels()

    companion object {
        // Gives callers holding a MainActivity reference the activity-scoped StylesViewModel
        // instance.
        fun getStylesViewModel(activity: MainActivity): StylesViewModel {
            return activity.stylesViewModel
        }

        // STICKERS, LOGOS and TATTOOS put the same keys and all go to nav_style_list. TATTOOS is sent as
        // "TATTOO" in selectedType, while style_list_type carries type.toString(). IMAGE_TO_IMAGE
        // and CARTOON use the key "selectedStyle" instead of "selectedStyleName" and go to
        // imageToImageFragment. Every other type does nothing, and nothing navigates while
        // navController is null.
        fun openStyleList(activity: MainActivity, selectedStyle: String, styleGroupId: Int, type: DesignType) {
            // A new Bundle is built on every call, so no arguments leak between navigations.
            val bundle = Bundle()
            when (type) {
                DesignType.STICKERS -> {
                    bundle.putString("selectedType", "STICKER")
                    bundle.putString("selectedStyleName", selectedStyle)
                    bundle.putString("style_list_type", type.toString())
                    bundle.putBoolean("isFromTrending", true)
                    bundle.putInt("styleGroupId", styleGroupId)
                    activity.navController?.navigate(R.id.nav_style_list, bundle)
                }
                DesignType.LOGOS -> {
                    bundle.putString("selectedType", "LOGO")
                    bundle.putString("selectedStyleName", selectedStyle)
                    bundle.putString("style_list_type", type.toString())
                    bundle.putBoolean("isFromTrending", true)
                    bundle.putInt("styleGroupId", styleGroupId)
                    activity.navController?.navigate(R.id.nav_style_list, bundle)
                }
                DesignType.TATTOOS -> {
                    bundle.putString("selectedType", "TATTOO")
                    bundle.putString("selectedStyleName", selectedStyle)
                    bundle.putString("style_list_type", type.toString())
                    bundle.putBoolean("isFromTrending", true)
                    bundle.putInt("styleGroupId", styleGroupId)
                    activity.navController?.navigate(R.id.nav_style_list, bundle)
                }
                // Unlike the three branches above, this one puts no selectedType. The destination
                // receives only the type name, the style, the group id and the trending flag.
                DesignType.IMAGE_TO_IMAGE, DesignType.CARTOON -> {
                    bundle.putString("style_list_type", type.toString())
                    bundle.putString("selectedStyle", selectedStyle)
                    bundle.putInt("styleGroupId", styleGroupId)
                    bundle.putBoolean("isFromTrending", true)
                    activity.navController?.navigate(R.id.imageToImageFragment, bundle)
                }
                else -> {

                }
            }
        }
    }

    /** Opens the style list of a trend (deep links); see the companion's openStyleList. */
    fun openStyleList(selectedStyle: String, styleGroupId: Int, type: DesignType) = openStyleList(this, selectedStyle, styleGroupId, type)

    /**
     * binding2 is cleared before super.onDestroy so this field no longer holds the view tree. Later
     * readers must use safe calls.
     */
    override fun onDestroy() {
        binding2 = null
        super.onDestroy()
    }

    /**
     * On each ACTION_DOWN, a focused EditText loses focus and the keyboard is hidden when the
     * touch falls outside the field's global visible rectangle. For example, with a field spanning
     * x 0–1080 and y 200–340, a tap at (500, 900) clears focus, but a tap at (500, 250) leaves it
     * alone.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            // Only an EditText holding focus triggers this; any other focused view keeps its
            // focus.
            if (focusedView != null && focusedView is EditText) {
                val focusedRect = android.graphics.Rect()
                focusedView.getGlobalVisibleRect(focusedRect)
                if (!focusedRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                    // The keyboard is hidden using the window token of the content view. If that
                    // view cannot be found, focus is still cleared but the keyboard stays up.
                    val contentView = window.decorView.findViewById<View>(android.R.id.content)
                    if (contentView != null) {
                        val inputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(contentView.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the tap that closed the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Registration happens in the constructor, which satisfies the rule that launchers must be
     * registered before the activity reaches STARTED. On any result other than RESULT_OK, the
     * install-state listener is unregistered and the app-launch path in onUpdateNotAvailable runs.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) {
                if (appUpdateManager != null) {
                    appUpdateManager!!.unregisterInstallStateUpdListener()
                }
                onUpdateNotAvailable()
                println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED " + result.resultCode)
            } else {
                println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK " + result.resultCode)
            }
        }
    }

    /**
     * Only request code 530 is handled here. A non-OK result code, such as RESULT_CANCELED, takes
     * the same path as the launcher callback registered in init.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                if (appUpdateManager != null) {
                    appUpdateManager!!.unregisterInstallStateUpdListener()
                }
                onUpdateNotAvailable()
                println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED $resultCode")
            } else {
                println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK $resultCode")
            }
        }
    }

    /**
     * The order of steps matters. The layout must be set before the NavHostFragment is looked up,
     * and the graph must be installed before the deep-link routing below calls navigate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Look up the layout's views, failing on the first missing one
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Builds the exception message from getResourceName, which has the form package:id/name. A
        // missing nav_view therefore reports a name ending in id/nav_view.
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup casts to a nullable type. A missing view throws the NullPointerException
        // above, while a view that exists with a different class throws ClassCastException at the
        // cast.
        val adContainer = ViewBindings.findChildViewById<View>(view, R.id.ad_container) as LinearLayout?
            ?: throw missingView(view, R.id.ad_container)
        val adLayout = ViewBindings.findChildViewById<View>(view, R.id.ad_layout) as LinearLayoutCompat?
            ?: throw missingView(view, R.id.ad_layout)
        // These existence-only checks cover views that neither binding receives. They make
        // inflation fail early if the layout drops them.
        if (ViewBindings.findChildViewById<View>(view, R.id.content_layout) as ConstraintLayout? == null) {
            throw missingView(view, R.id.content_layout)
        }
        val drawer = ViewBindings.findChildViewById<View>(view, R.id.drawer_layout) as DrawerLayout?
            ?: throw missingView(view, R.id.drawer_layout)
        if (ViewBindings.findChildViewById<View>(view, R.id.nav_host_fragment_activity_menu_drawer) as FragmentContainerView? == null) {
            throw missingView(view, R.id.nav_host_fragment_activity_menu_drawer)
        }
        // This cast has no null guard, so the inflated root itself must be a ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        if (ViewBindings.findChildViewById<View>(view, R.id.nav_view) as NavigationView? == null) {
            throw missingView(view, R.id.nav_view)
        }
        // Every lookup from here on searches only navHeader's subtree. That includes a second
        // ad_container, which is a separate lookup from the one made from the root.
        val navHeader = ViewBindings.findChildViewById<View>(view, R.id.nav_header) as View?
            ?: throw missingView(view, R.id.nav_header)

        val menuHeaderText = ViewBindings.findChildViewById<View>(navHeader, R.id.header_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.header_text)
        val menuAdContainer = ViewBindings.findChildViewById<View>(navHeader, R.id.ad_container) as LinearLayout?
            ?: throw missingView(navHeader, R.id.ad_container)
        val menuCloseButton = ViewBindings.findChildViewById<View>(navHeader, R.id.close_button) as ImageButton?
            ?: throw missingView(navHeader, R.id.close_button)
        val menuFooter = ViewBindings.findChildViewById<View>(navHeader, R.id.footer_view) as ConstraintLayout?
            ?: throw missingView(navHeader, R.id.footer_view)
        val menuOverlay = ViewBindings.findChildViewById<View>(navHeader, R.id.overlay_view) as ConstraintLayout?
            ?: throw missingView(navHeader, R.id.overlay_view)
        val menuPanel = ViewBindings.findChildViewById<View>(navHeader, R.id.panel_layout) as ConstraintLayout?
            ?: throw missingView(navHeader, R.id.panel_layout)
        if (ViewBindings.findChildViewById<View>(navHeader, R.id.menu_layout) as ConstraintLayout? == null) {
            throw missingView(navHeader, R.id.menu_layout)
        }
        val menuTitle = ViewBindings.findChildViewById<View>(navHeader, R.id.title_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.title_text)
        val menuSubtitle = ViewBindings.findChildViewById<View>(navHeader, R.id.subtitle_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.subtitle_text)
        val menuCaption = ViewBindings.findChildViewById<View>(navHeader, R.id.caption_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.caption_text)
        val menuDetail = ViewBindings.findChildViewById<View>(navHeader, R.id.detail_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.detail_text)
        if (ViewBindings.findChildViewById<View>(navHeader, R.id.label_text) as AppCompatTextView? == null) {
            throw missingView(navHeader, R.id.label_text)
        }
        if (ViewBindings.findChildViewById<View>(navHeader, R.id.nav_scroll) as NestedScrollView? == null) {
            throw missingView(navHeader, R.id.nav_scroll)
        }
        val menuStatus = ViewBindings.findChildViewById<View>(navHeader, R.id.status_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.status_text)
        val menuAnimated = ViewBindings.findChildViewById<View>(navHeader, R.id.animated_text) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.animated_text)
        val menuPager = ViewBindings.findChildViewById<View>(navHeader, R.id.pager_view) as AppCompatTextView?
            ?: throw missingView(navHeader, R.id.pager_view)
        if (ViewBindings.findChildViewById<View>(navHeader, R.id.info_text) as AppCompatTextView? == null) {
            throw missingView(navHeader, R.id.info_text)
        }
        if (ViewBindings.findChildViewById<View>(navHeader, R.id.note_text) as AppCompatTextView? == null) {
            throw missingView(navHeader, R.id.note_text)
        }
        if (ViewBindings.findChildViewById<View>(navHeader, R.id.version_text) as AppCompatTextView? == null) {
            throw missingView(navHeader, R.id.version_text)
        }

        // The arguments are positional: navHeader as the root, followed by 13 views. Their order
        // must match the ResultPanelBinding constructor's parameters, or views will be wired to
        // the wrong fields.
        val panelBinding = ResultPanelBinding(
            navHeader as ConstraintLayout,
            menuHeaderText, menuAdContainer, menuCloseButton, menuFooter,
            menuOverlay, menuPanel, menuTitle, menuSubtitle, menuCaption,
            menuDetail, menuStatus, menuAnimated, menuPager
        )
        // binding2 is assigned before setContentView. Every later binding2 access in onCreate
        // depends on it being non-null here.
        binding2 = ActivityLanguageBinding(rootLayout, adContainer, adLayout, drawer, panelBinding, 1)
        setContentView(rootLayout)
        applyImmersiveMode()

        // lifecycleScope runs on the main dispatcher by default and cancels this job when the
        // activity is destroyed.
        lifecycleScope.launch {
            loadRestrictedWords()
        }

        (binding2?.headerContainer as LinearLayout?)?.apply {
            // The header banner is added into the binding's headerContainer. If that view is not a
            // LinearLayout, the cast above throws.
            addView(
                AHandler.getInstance().getBannerHeader(
                    this@MainActivity,
                    EngineAnalyticsConstant.GA_MAIN_ACTIVITY
                )
            )
        }

        // The manager is created only if none exists yet. Because it was just assigned, the
        // following check always succeeds in this method.
        if (appUpdateManager == null) {
            appUpdateManager = InAppUpdateManager(this)
        }
        if (appUpdateManager != null) {
            appUpdateManager!!.checkForAppUpdate(this)
        }
        // A new activity instance, for example after a configuration change, starts with
        // navController null, so this setup runs once per instance.
        if (navController == null) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment?

            navHostFragment?.apply {
                val hostController = NavHostFragment.findNavController(this)
                if (hostController != null) {
                    // setGraph replaces any graph the host already had and navigates to the start
                    // destination of nav_menu_drawer, passing no start arguments.
                    val navGraph = hostController.navInflater.inflate(R.navigation.nav_menu_drawer)
                    hostController.setGraph(navGraph, null)
                }
            }
            // This stays null if the host fragment is not found, which turns every navigate call
            // in this class into a no-op.
            navController = navHostFragment?.navController
        }
        navController?.also { navController: NavController ->
            val listener = DestinationChangedListener(this)
            navController.addOnDestinationChangedListener(listener)
        }
        // resultPanel is the ResultPanelBinding built above, so these views all belong to the
        // drawer's nav header.
        binding2?.resultPanel?.apply {
            val engineBanner = AHandler.getInstance().getBannerRectangle(
                this@MainActivity,
                EngineAnalyticsConstant.DASHBOARD_PAGE
            )
            (contentContainer as LinearLayout).addView(engineBanner)
            // The footer shows only when Slave.ETC_1 is exactly "1". A value of "0" or an empty
            // string hides it with GONE, so it takes no space.
            footerView.visibility =
                if (Slave.ETC_1.isNotEmpty() && Slave.ETC_1 == "1") View.VISIBLE else View.GONE
            // Each clickable view gets its own MenuClick index; 2, 4, 5, 6, 7, 8, 9 and 10 are set
            // here and 0, 1 and 3 below, so each of 0 through 10 is used once. Between these
            // calls, detailText is set to the countyName that languageList gives for the stored
            // language.
            footerView.setOnClickListener(MenuClick(this@MainActivity, 2))
            titleText.setOnClickListener(MenuClick(this@MainActivity, 4))
            closeButton.setOnClickListener(MenuClick(this@MainActivity, 5))
            overlayView.setOnClickListener(MenuClick(this@MainActivity, 6))
            (detailText as AppCompatTextView).text = languageList(this@MainActivity)[GCMPreferences(this@MainActivity).getLanguage()].countyName
            animatedText.setOnClickListener(MenuClick(this@MainActivity, 7))
            panelLayout.setOnClickListener(MenuClick(this@MainActivity, 8))
            captionText.setOnClickListener(MenuClick(this@MainActivity, 9))
            statusText.setOnClickListener(MenuClick(this@MainActivity,10))
            (pagerView as View).setOnClickListener(MenuClick(this@MainActivity,0))
            headerText.setOnClickListener(MenuClick(this@MainActivity,1))
            subtitleText.setOnClickListener(MenuClick(this@MainActivity,3))
        }

        // Route notification deep links
        val clickValue: String? = intent.getStringExtra("click_value")
        // The value is logged before routing, so unknown values still show up in the log.
        Log.d("TAG", "handleMapper: >>> $clickValue")
        // A null extra skips all routing. An unrecognized value matches no branch and is ignored,
        // because the when has no else.
        if (clickValue != null) {
            when (clickValue) {
                "DL_TEXT_TO_IMG" -> {
                    // Both text-to-image and image-to-image reset the shared selection to ("None",
                    // 0) before navigating. DL_CARTOONIFY does not reset it, so it keeps whatever
                    // pair it held.
                    selectionViewModelHolder.selectedItem.value = Pair("None", 0)
                    val bundle = Bundle().apply {
                        putString("style_list_type", "TEXT_TO_IMG")
                        putBoolean("from_inside", false)
                    }
                    // An action id must be reachable from the current destination, which right
                    // after setGraph is the start destination. Otherwise navigate throws
                    // IllegalArgumentException.
                    navController?.navigate(
                        R.id.action_nav_main_drawer_to_nav_image_to_image,
                        bundle
                    )
                }

                "DL_IMG_TO_IMG" -> {
                    // All bundles in this routing carry from_inside = false. Only style_list_type
                    // and the destination differ between branches.
                    selectionViewModelHolder.selectedItem.value = Pair("None", 0)
                    val bundle = Bundle().apply {
                        putString("style_list_type", "IMAGE_TO_IMAGE")
                        putBoolean("from_inside", false)
                    }
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "DL_CARTOONIFY" -> {
                    val bundle = Bundle().apply {
                        putString("style_list_type", "CARTOON")
                        putBoolean("from_inside", false)
                    }
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "MIDDLE_AGED" -> {
                    // Each age branch stores a style key paired with 0 and sets style_list_type to
                    // AGE_CHANGER. The selection is always written before navigate, even when the
                    // bundle is built first.
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    selectionViewModelHolder.selectedItem.value = "mid_age_adult" to 0
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "ELDERLY" -> {
                    // ELDERLY is the only age branch that uses action_nav_to_single_selection; the
                    // others go to uploadsFragment.
                    selectionViewModelHolder.selectedItem.value = "tech_elderly" to 0
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    navController?.navigate(R.id.action_nav_to_single_selection, bundle)
                }

                "SENIOR_AGED" -> {
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    selectionViewModelHolder.selectedItem.value = "senior_age_adult" to 0
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "TEENAGER" -> {
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    selectionViewModelHolder.selectedItem.value = "tech_teenager" to 0
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "BABY" -> {
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    selectionViewModelHolder.selectedItem.value = "tech_baby" to 0
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "ADULT" -> {
                    selectionViewModelHolder.selectedItem.value = "tech_young_adult" to 0
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    navController?.navigate(R.id.uploadsFragment, bundle)
                }

                "DL_HAUNTED_STKR" -> {
                    // Each handleMapper call runs on Dispatchers.Default, off the main thread. Any
                    // view, LiveData setValue or NavController work inside it needs the main
                    // dispatcher.
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper5(this@MainActivity) }
                }
                "DL_ARCHER_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper29(this@MainActivity) }
                }
                "DL_PEANUTS_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper30(this@MainActivity) }
                }
                "DL_CYBERPUNK_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper1(this@MainActivity) }
                }
                "DL_CARTN_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper4(this@MainActivity) }
                }
                "DL_EMOTICONS_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper2(this@MainActivity) }
                }
                "DL_NAME_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper7(this@MainActivity) }
                }
                "DL_DISNEY_CHAR_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper8(this@MainActivity) }
                }
                "DL_SEA_ANIML_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper6(this@MainActivity) }
                }
                "DL_FOOD_STKR" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper3(this@MainActivity) }
                }
                "DL_ORNAMENTAL_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper11(this@MainActivity) }
                }
                "DL_CRTN_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper9(this@MainActivity) }
                }
                "DL_ELEMENTAL_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper10(this@MainActivity) }
                }
                "DL_FLORAL_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper12(this@MainActivity) }
                }
                "DL_MOUNTAIN_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper14(this@MainActivity) }
                }
                "DL_INFINITY_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper13(this@MainActivity) }
                }
                "DL_NAME_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper15(this@MainActivity) }
                }
                "DL_SLEEVE_TAT" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper16(this@MainActivity) }
                }
                "DL_MY_LITTLE_PONY_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper26(this@MainActivity) }
                }
                "DL_SOUTH_PARK_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper27(this@MainActivity) }
                }
                "DL_TIM_BURTON_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper28(this@MainActivity) }
                }
                "DL_80_CHAR_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper31(this@MainActivity) }
                }
                "DL_MODER_DIS_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper23(this@MainActivity) }
                }
                "DL_PIXER_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper24(this@MainActivity) }
                }
                "DL_RICK_MORTY_CRTN" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper25(this@MainActivity) }
                }
                "DL_COMPANY_LOGO" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper19(this@MainActivity) }
                }
                "DL_RESTAURANT_LOGO" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper20(this@MainActivity) }
                }
                "DL_FITNESS_LOGO" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper18(this@MainActivity) }
                }
                "DL_REAL_STATE_LOGO" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper22(this@MainActivity) }
                }
                "DL_GAMING_LOGO" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper21(this@MainActivity) }
                }
                "DL_BUSINESS_LOGO" -> {
                    lifecycleScope.launch(Dispatchers.Default) { handleMapper17(this@MainActivity) }
                }


                "DL_HISTORY" -> {
                    // History opens nav_my_folder with no arguments.
                    navController?.navigate(R.id.nav_my_folder)
                }

                "DL_STICKERS_NOTI" -> {
                    // The three notification branches share action_global_hot_trends and differ
                    // only in selectedType. They use the same "STICKER", "LOGO" and "TATTOO"
                    // strings that openStyleList puts.
                    navController?.navigate(
                        R.id.action_global_hot_trends,
                        Bundle().apply {
                            putString("selectedType", "STICKER")
                        }
                    )
                }

                "DL_LOGO_NOTI" -> {
                    navController?.navigate(
                        R.id.action_global_hot_trends,
                        Bundle().apply {
                            putString("selectedType", "LOGO")
                        }
                    )
                }

                "DL_TATTOO_NOTI" -> {
                    navController?.navigate(
                        R.id.action_global_hot_trends,
                        Bundle().apply {
                            putString("selectedType", "TATTOO")
                        }
                    )
                }

            }
        }
        // Remove temp images left in the cache
        val tempImgDir = File(cacheDir, "temp_images")
        // The deletion runs synchronously on the main thread. deleteRecursively returns false if
        // any file could not be removed, and that result is what gets logged.
        if (tempImgDir.exists()) {
            Log.d(
                "com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.utils.ImageUtils",
                "Temp images folder deleted: ${tempImgDir.deleteRecursively()}"
            )
        }

        // loadStoredImages starts when either element of the pair returned by
        // mediaPermissionState() is true. The function is called once for each check.
        if (mediaPermissionState().first || mediaPermissionState().second) {
            lifecycleScope.launch {
                loadStoredImages()
            }
        }

        // This runs on the IO dispatcher after temp_images has already been removed synchronously
        // above, so the two deletions never overlap.
        lifecycleScope.launch(Dispatchers.IO) {
            clearCacheDir()
        }
        println("MainActivity.getJsonDatafefefec " + Slave.ETC_5)
        // getJsonData starts on the main dispatcher. It runs after the log line above has printed
        // Slave.ETC_5.
        lifecycleScope.launch {
            getJsonData()
        }

    }

    /**
     * A banner that fails to load is ignored, and no fallback is attempted.
     */
    override fun onBannerFailToLoad() {
    }

    /**
     * Left empty, so this callback has no effect in this activity.
     */
    override fun loadandshowBannerAds() {
    }

    /**
     * An available update needs no action here.
     */
    override fun onUpdateAvailable() {
    }

    /**
     * Reached from both result paths whenever the result is not OK, and from the update listener.
     * It triggers the launch-time call for this screen.
     */
    override fun onUpdateNotAvailable() {
        AHandler.getInstance().v2CallonAppLaunch(this, EngineAnalyticsConstant.GA_MAIN_ACTIVITY)
    }


    /**
     * Each resume re-checks the version state, but only once onCreate has created the manager.
     */
    override fun onResume() {
        super.onResume()
        if (appUpdateManager != null) {
            appUpdateManager!!.checkNewAppVersionState()
        }
    }

    /**
     * Opens the drawer from the start edge. After onDestroy, or before binding2 is set, the safe
     * calls make this a no-op.
     */
    fun openDrawer() {
        binding2?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /**
     * Returns the same activity-scoped instance that the deep-link routing writes to.
     */
    fun getSelectionViewModel(): PairLiveDataViewModel {
        return selectionViewModelHolder
    }

}
