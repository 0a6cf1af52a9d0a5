/*
 * Builds a developer settings screen that loads stored ad, splash, notification and loading
 * values, mostly from AppConfig.prefs, into checkboxes and text fields. Each row or button is then
 * wired to a listener from the hl package that receives the field or state holder it needs.
 * Control runs once through initView: every row first reads its stored value with a default, shows
 * it, and only then attaches its click handler, so the handler is built around the value the user
 * sees. Boolean rows hand a Ref.BooleanRef to their listener, giving it a mutable holder it can
 * update between clicks. The bindSwitch helper packages the same read, show and attach steps for
 * rows whose new state is written back to prefs under the key it was read from.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import hl.ActionListener
import hl.AdKeyPickerListener
import hl.AdSupportCountryListener
import hl.AdmobTestClickListener
import hl.BannerSwitchListener
import hl.BuyUserSwitchListener
import hl.CannotOpenDialogListener
import hl.CannotOpenToastListener
import hl.CheckToggleListener
import hl.DetectNotificationListener
import hl.DurationSaveListener
import hl.ErrorDialogListener
import hl.FlagToggleListener
import hl.FloatDurationListener
import hl.LoadingCheckListener
import hl.MergeFailListener
import hl.SaveIntListener
import hl.SaveMinIntervalListener
import hl.SaveTextListener
import hl.SplitFailListener
import hl.SwitchCallbackListener
import hl.SwitchToggleListener
import hl.ToggleListener
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog
import pdf.pdfreader.viewer.editor.free.utils.AdUtils
import pk.BaseActivity
import tl.AppConfig
import tl.NotificationTextParser
import vk.SupportModuleListener

/**
 * Every id looked up in initView must exist in R.layout.dialog_debug with the type requested.
 * Otherwise findViewById returns null and the chained call on it throws, or the typed lookup fails
 * with a ClassCastException.
 */
class DebugActivity : BaseActivity() {

    /**
     * Inside apply, this is the Toolbar rather than the activity, so the layout's toolbar is what
     * gets installed as the support action bar.
     */
    override fun initToolbar() {
        (findViewById<Toolbar>(R.id.toolbar)).apply {
            setSupportActionBar(this)
        }
    }

    override fun initView() {

        // Copies the ad key names into a new array in the map's own iteration order. The array has
        // a fixed size, so keys added to adKeyMap after this line are not offered until initView
        // runs again. The cast throws if value is null or not a Map.
        val keys = (AdUtils.adKeyMap.value as Map<String, *>).keys.toTypedArray()
        // The trailing integer differs between rows that share a listener class. For example,
        // FloatDurationListener is built with 2, 0 and 1 for splash duration, full duration and ad
        // load expiry.
        findViewById<LinearLayout>(R.id.ly_debug_ad).setOnClickListener(AdKeyPickerListener(keys, this, 0))

        findViewById<View>(R.id.admobTestBtn).setOnClickListener(AdmobTestClickListener.INSTANCE)

        // The flag sits in a Ref.BooleanRef rather than a local Boolean so the listener receives a
        // mutable cell instead of a copied value. The same pattern repeats for every checkbox row
        // below.
        val splashTimeCheck = Ref.BooleanRef()
        val prefs = AppConfig.prefs
        // Default false, so on a fresh install this box starts unchecked.
        splashTimeCheck.element = prefs.getBoolean("debug_splash_duration_check", false)
        findViewById<CheckBox>(R.id.ck_splash_time).isChecked = splashTimeCheck.element
        // Unlike most toggle rows, this listener receives the activity rather than the CheckBox;
        // the row layout, not the box, is the click target.
        findViewById<LinearLayout>(R.id.ly_splash_time).setOnClickListener(
            FlagToggleListener(splashTimeCheck, this, 1)
        )

        val splashDurationEt = findViewById<EditText>(R.id.et_splash_duration)
        val splashDurationBtn = findViewById<Button>(R.id.btn_splash_duration)
        // The field only shows the current value as text. Nothing is saved while typing; the
        // button click is what hands the EditText to the listener.
        splashDurationEt.setText(AppConfig.getSplashDuration().toString())
        splashDurationBtn.setOnClickListener(FloatDurationListener(splashDurationEt, this, 2))

        val splashMinIntervalEt = findViewById<EditText>(R.id.et_splash_min_interval)
        val splashMinIntervalBtn = findViewById<Button>(R.id.btn_splash_min_interval)
        splashMinIntervalEt.setText(AppConfig.getSplashMinInterval().toString())
        splashMinIntervalBtn.setOnClickListener(SaveMinIntervalListener(splashMinIntervalEt, this, 0))

        val thirdMaxTimeEt = findViewById<EditText>(R.id.et_splash_third_max_time)
        val thirdMaxTimeBtn = findViewById<Button>(R.id.btn_splash_third_max_time)
        thirdMaxTimeEt.setText(AppConfig.getSplashThirdMaxTime().toString())
        thirdMaxTimeBtn.setOnClickListener(DurationSaveListener(thirdMaxTimeEt, this, 2))

        val internalDurationEt = findViewById<EditText>(R.id.et_splash_internal_duration)
        val internalDurationBtn = findViewById<Button>(R.id.btn_splash_internal_duration)
        // With nothing stored, the field shows "60000", the Long default after toString.
        internalDurationEt.setText(prefs.getLong("debug_splash_internal_delays", 60000L).toString())
        internalDurationBtn.setOnClickListener(SaveIntListener(internalDurationEt, this, 2))

        val previewLoadingEt = findViewById<EditText>(R.id.et_preview_loading_duration)
        val previewLoadingBtn = findViewById<Button>(R.id.btn_preview_loading_duration)
        // With nothing stored, the Long default 1500L appears as "1500".
        previewLoadingEt.setText(prefs.getLong("debug_loading_view_delays", 1500L).toString())
        previewLoadingBtn.setOnClickListener(SaveTextListener(previewLoadingEt, this, 2))

        val thirdAdTypeEt = findViewById<EditText>(R.id.et_splash_third_ad_type)
        val thirdAdTypeBtn = findViewById<Button>(R.id.btn_splash_third_ad_type)
        // The elvis covers a null from getString, so setText always receives text, falling back to
        // fullAds.
        thirdAdTypeEt.setText(prefs.getString("debug_third_open_ad_type", "fullAds") ?: "fullAds")
        thirdAdTypeBtn.setOnClickListener(AdSupportCountryListener(thirdAdTypeEt, this, 1))

        val homeScanWaitEt = findViewById<EditText>(R.id.et_home_scan_wait_time)
        val homeScanWaitBtn = findViewById<Button>(R.id.btn_home_scan_wait_time)
        homeScanWaitEt.setText(prefs.getLong("debug_home_scan_min_wait_time", 5000L).toString())
        homeScanWaitBtn.setOnClickListener(SaveMinIntervalListener(homeScanWaitEt, this, 1))

        val countryEt = findViewById<EditText>(R.id.et_splash_third_ad_support_country)
        val countryBtn = findViewById<Button>(R.id.btn_splash_third_ad_support_country)
        // The country button and the module button both receive the same EditText, so each acts on
        // whatever text is in that one field at the time.
        val moduleBtn = findViewById<Button>(R.id.btn_splash_third_ad_support_module)
        // Empty default, so the field starts blank when no country value is stored.
        countryEt.setText(prefs.getString("debug_third_open_ad_support_country", "") ?: "")
        countryBtn.setOnClickListener(AdSupportCountryListener(countryEt, this, 0))
        moduleBtn.setOnClickListener(SupportModuleListener(countryEt, 1))

        val fullDurationEt = findViewById<EditText>(R.id.et_full_duration)
        val fullDurationBtn = findViewById<Button>(R.id.btn_full_duration)
        fullDurationEt.setText(AppConfig.getFullDuration().toString())
        fullDurationBtn.setOnClickListener(FloatDurationListener(fullDurationEt, this, 0))

        val loadingDurationEt = findViewById<EditText>(R.id.et_loading_duration)
        val loadingDurationBtn = findViewById<Button>(R.id.btn_loading_duration)
        loadingDurationEt.setText(AppConfig.getLoadingDuration().toString())
        loadingDurationBtn.setOnClickListener(DurationSaveListener(loadingDurationEt, this, 0))

        val languageFrozenEt = findViewById<EditText>(R.id.et_language_frozen_time)
        val languageFrozenBtn = findViewById<Button>(R.id.btn_language_frozen_time)
        // Read as an Int rather than a Long; with nothing stored it shows "72".
        languageFrozenEt.setText(prefs.getInt("debug_language_frozen_time", 72).toString())
        languageFrozenBtn.setOnClickListener(SaveIntListener(languageFrozenEt, this, 0))

        // ActionListener is built with 0 here and with 1, 2 and 3 for later rows, so one class
        // serves several buttons.
        findViewById<Button>(R.id.loadAdBtn).setOnClickListener(ActionListener(this, 0))

        val newUserCheck = Ref.BooleanRef()
        newUserCheck.element = prefs.getBoolean("debug_new_user_check", false)
        val newUserBox = findViewById<CheckBox>(R.id.ck_new_user)
        newUserBox.isChecked = newUserCheck.element
        // CheckToggleListener receives both the holder and its CheckBox. It is reused with 1, 2
        // and 3 for the multi-call, home native and notification rows.
        findViewById<LinearLayout>(R.id.ly_new_user).setOnClickListener(
            CheckToggleListener(newUserCheck, newUserBox, 0)
        )

        val buyUserCheck = Ref.BooleanRef()
        // This initial state comes from billing rather than prefs, so it reflects the
        // purchase state each time the screen is built.
        buyUserCheck.element = BillingConfigImpl.isPremium()
        val buyUserBox = findViewById<CheckBox>(R.id.ck_buy_user_switch)
        buyUserBox.isChecked = buyUserCheck.element
        findViewById<LinearLayout>(R.id.ll_buy_user_switch).setOnClickListener(
            BuyUserSwitchListener(buyUserCheck, this, buyUserBox)
        )

        val homeScanAdsCheck = Ref.BooleanRef()
        // Default true, so unlike most rows here this box starts checked on a fresh install.
        homeScanAdsCheck.element = prefs.getBoolean("debug_home_show_scan_ads", true)
        val homeScanAdsBox = findViewById<CheckBox>(R.id.ck_home_scan_ads_switch)
        homeScanAdsBox.isChecked = homeScanAdsCheck.element
        findViewById<LinearLayout>(R.id.ll_home_scan_ads_switch).setOnClickListener(
            SwitchToggleListener(homeScanAdsCheck, homeScanAdsBox, 0)
        )

        val openWithBCheck = Ref.BooleanRef()
        openWithBCheck.element = prefs.getBoolean("debug_home_open_with_b", false)
        val openWithBBox = findViewById<CheckBox>(R.id.ck_open_with_b)
        openWithBBox.isChecked = openWithBCheck.element
        findViewById<LinearLayout>(R.id.ly_open_with_b).setOnClickListener(
            FlagToggleListener(openWithBCheck, openWithBBox, 0)
        )

        val homeBannerBCheck = Ref.BooleanRef()
        homeBannerBCheck.element = prefs.getBoolean("debug_home_banner_show_b", false)
        val homeBannerBBox = findViewById<CheckBox>(R.id.ck_home_banner_show_b)
        homeBannerBBox.isChecked = homeBannerBCheck.element
        findViewById<LinearLayout>(R.id.ly_home_banner_show_b).setOnClickListener(
            BannerSwitchListener(homeBannerBCheck, homeBannerBBox, 0)
        )

        val multiCallCheck = Ref.BooleanRef()
        // This key has no debug_ prefix, unlike the other keys in this file; default true.
        multiCallCheck.element = prefs.getBoolean("ad_is_open_speed", true)
        val multiCallBox = findViewById<CheckBox>(R.id.ck_ad_multi_call_switch)
        multiCallBox.isChecked = multiCallCheck.element
        // The click target here is a FrameLayout, so the layout must declare
        // fl_ad_multi_call_switch with that type.
        findViewById<FrameLayout>(R.id.fl_ad_multi_call_switch).setOnClickListener(
            CheckToggleListener(multiCallCheck, multiCallBox, 1)
        )

        val previewToolsCheck = Ref.BooleanRef()
        // Default true, so the preview tools box starts checked when nothing is stored.
        previewToolsCheck.element = prefs.getBoolean("debug_preview_tools_ui_a", true)
        val previewToolsBox = findViewById<CheckBox>(R.id.ck_preview_tools_ui_switch)
        previewToolsBox.isChecked = previewToolsCheck.element
        findViewById<FrameLayout>(R.id.fl_preview_tools_ui_switch).setOnClickListener(
            ToggleListener(previewToolsCheck, previewToolsBox, 0)
        )

        val adLoadExpiredEt = findViewById<EditText>(R.id.et_ad_load_expired_time)
        val adLoadBtn = findViewById<Button>(R.id.btn_ad_load)
        // Float.toString always keeps a fractional part, so the default 30f appears as "30.0", not
        // "30".
        adLoadExpiredEt.setText(prefs.getFloat("debug_adLoadExpiredTime", 30f).toString())
        adLoadBtn.setOnClickListener(FloatDurationListener(adLoadExpiredEt, this, 1))

        val adRequestExpiredEt = findViewById<EditText>(R.id.et_ad_request_expired_time)
        val adRequestBtn = findViewById<Button>(R.id.btn_ad_request)
        // Same Float default as the load expiry above, shown as "30.0", but saved through
        // DurationSaveListener with 1 instead of FloatDurationListener.
        adRequestExpiredEt.setText(prefs.getFloat("debug_adRequestExpiredTime", 30f).toString())
        adRequestBtn.setOnClickListener(DurationSaveListener(adRequestExpiredEt, this, 1))

        val splashLoadingCheck = Ref.BooleanRef()
        splashLoadingCheck.element = prefs.getBoolean("debug_splash_ad_loading_check", false)
        val splashLoadingBox = findViewById<CheckBox>(R.id.ck_splash_loading)
        splashLoadingBox.isChecked = splashLoadingCheck.element
        findViewById<LinearLayout>(R.id.ly_splash_loading).setOnClickListener(
            LoadingCheckListener(splashLoadingCheck, splashLoadingBox, 0)
        )

        val scanBannerCheck = Ref.BooleanRef()
        // Initial state comes from AppConfig.isScanBannerWhite rather than a direct prefs read.
        // BannerSwitchListener is reused here with 1, while the home banner row uses 0.
        scanBannerCheck.element = AppConfig.isScanBannerWhite()
        val scanBannerBox = findViewById<CheckBox>(R.id.ck_scan_banner_is_white)
        scanBannerBox.isChecked = scanBannerCheck.element
        findViewById<LinearLayout>(R.id.ly_scan_banner).setOnClickListener(
            BannerSwitchListener(scanBannerCheck, scanBannerBox, 1)
        )

        val homeNativeCheck = Ref.BooleanRef()
        homeNativeCheck.element = prefs.getBoolean("debug_home_native_ad_is_white", false)
        val homeNativeBox = findViewById<CheckBox>(R.id.ck_home_native_banner_is_white)
        homeNativeBox.isChecked = homeNativeCheck.element
        findViewById<LinearLayout>(R.id.ly_home_native_banner).setOnClickListener(
            CheckToggleListener(homeNativeCheck, homeNativeBox, 2)
        )

        val openAppLoadingCheck = Ref.BooleanRef()
        openAppLoadingCheck.element = prefs.getBoolean("debug_open_app_ad_loading_check", false)
        val openAppLoadingBox = findViewById<CheckBox>(R.id.ck_open_app_loading)
        openAppLoadingBox.isChecked = openAppLoadingCheck.element
        findViewById<LinearLayout>(R.id.ly_open_app_loading).setOnClickListener(
            ToggleListener(openAppLoadingCheck, openAppLoadingBox, 1)
        )

        val itemClickLoadingCheck = Ref.BooleanRef()
        itemClickLoadingCheck.element = prefs.getBoolean("debug_item_click_ad_loading_check", false)
        val itemClickLoadingBox = findViewById<CheckBox>(R.id.ck_item_click_loading)
        itemClickLoadingBox.isChecked = itemClickLoadingCheck.element
        findViewById<LinearLayout>(R.id.ly_item_click_loading).setOnClickListener(
            SwitchToggleListener(itemClickLoadingCheck, itemClickLoadingBox, 1)
        )

        val previewLoadingCheck = Ref.BooleanRef()
        previewLoadingCheck.element = prefs.getBoolean("debug_preview_ad_loading_check", false)
        val previewLoadingBox = findViewById<CheckBox>(R.id.ck_preview_loading)
        previewLoadingBox.isChecked = previewLoadingCheck.element
        findViewById<LinearLayout>(R.id.ly_preview_loading).setOnClickListener(
            LoadingCheckListener(previewLoadingCheck, previewLoadingBox, 1)
        )

        // Each bindSwitch call reads and writes the same key, so the screen reopens showing the
        // last chosen state. apply updates the in-memory prefs at once and writes to disk in the
        // background.
        bindSwitch(
            prefs.getBoolean("debug_open_app_ad_check", false),
            R.id.ck_open_app,
            R.id.ly_open_app
        ) { AppConfig.prefs.edit().putBoolean("debug_open_app_ad_check", it).apply() }

        // Default true, so the splash ad box starts checked while the open app box above starts
        // unchecked.
        bindSwitch(
            prefs.getBoolean("debug_splash_ad_check", true),
            R.id.ck_splash_ad,
            R.id.ly_splash_ad
        ) { AppConfig.prefs.edit().putBoolean("debug_splash_ad_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_item_click_ad_check", true),
            R.id.ck_item_click,
            R.id.ly_item_click
        ) { AppConfig.prefs.edit().putBoolean("debug_item_click_ad_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_preview_ad_check", true),
            R.id.ck_preview,
            R.id.ly_preview
        ) { AppConfig.prefs.edit().putBoolean("debug_preview_ad_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_main_banner_ad_check", true),
            R.id.ck_main_banner,
            R.id.ly_main_banner
        ) { AppConfig.prefs.edit().putBoolean("debug_main_banner_ad_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_preview_banner_ad_check", true),
            R.id.ck_preview_banner,
            R.id.ly_preview_banner
        ) { AppConfig.prefs.edit().putBoolean("debug_preview_banner_ad_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_exit_app_ad_check", false),
            R.id.ck_exit_app,
            R.id.ly_exit_app
        ) { AppConfig.prefs.edit().putBoolean("debug_exit_app_ad_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_list_banner_ad_check", false),
            R.id.ck_main_list,
            R.id.ly_main_list
        ) { AppConfig.prefs.edit().putBoolean("debug_list_banner_ad_check", it).apply() }

        // bindSwitch looks up lyId as a LinearLayout, so ll_banner_config_root must be a
        // LinearLayout in the layout or the lookup throws.
        bindSwitch(
            prefs.getBoolean("debug_preview_banner_config", true),
            R.id.ck_banner_config,
            R.id.ll_banner_config_root
        ) { AppConfig.prefs.edit().putBoolean("debug_preview_banner_config", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_home_banner_config", true),
            R.id.ck_banner_home,
            R.id.ll_banner_config_home
        ) { AppConfig.prefs.edit().putBoolean("debug_home_banner_config", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_lang_choose_ad_check", true),
            R.id.ck_lang_choose_ad,
            R.id.ly_lang_choose_ad
        ) { AppConfig.prefs.edit().putBoolean("debug_lang_choose_ad_check", it).apply() }

        // Default false; like every bindSwitch row, the stored value changes only on a click,
        // never on screen creation.
        bindSwitch(
            prefs.getBoolean("debug_splash_no_close_check", false),
            R.id.ck_splash_no_close,
            R.id.ly_splash_no_close
        ) { AppConfig.prefs.edit().putBoolean("debug_splash_no_close_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_scan_slow_check", false),
            R.id.ck_scan_delay,
            R.id.ll_scan_delay_mock
        ) { AppConfig.prefs.edit().putBoolean("debug_scan_slow_check", it).apply() }

        bindSwitch(
            prefs.getBoolean("debug_lang_choose_show", false),
            R.id.ck_lang_show_page,
            R.id.ly_lang_show_page
        ) { AppConfig.prefs.edit().putBoolean("debug_lang_choose_show", it).apply() }

        // The error-case rows from here down each use one listener class with 0. The same classes
        // return with 1 to 3 for the buttons further down.
        findViewById<LinearLayout>(R.id.ins_parsing_failed_title).setOnClickListener(ActionListener(this, 1))

        findViewById<LinearLayout>(R.id.reader_merge_failed_other).setOnClickListener(MergeFailListener(this, 0))

        findViewById<LinearLayout>(R.id.reader_split_failed_oom).setOnClickListener(ErrorDialogListener(this, 0))

        findViewById<LinearLayout>(R.id.reader_split_failed_other).setOnClickListener(SplitFailListener(this, 0))

        findViewById<LinearLayout>(R.id.reader_cannot_open_pdf_toast).setOnClickListener(
            CannotOpenToastListener(this, 0)
        )

        findViewById<LinearLayout>(R.id.reader_cannot_open_pdf_dialog).setOnClickListener(
            CannotOpenDialogListener(this, 0)
        )

        // Empty default, so the field starts blank. SaveTextListener gets 0 here and 1 for the
        // black list field below.
        val notificationDetectTime =
            prefs.getString("debug_notification_detect_time", "") ?: ""
        val notificationTimeEt = findViewById<EditText>(R.id.et_notification_time)
        notificationTimeEt.setText(notificationDetectTime)
        findViewById<Button>(R.id.btn_notification_time).setOnClickListener(
            SaveTextListener(notificationTimeEt, this, 0)
        )

        val notificationCheck = Ref.BooleanRef()
        // Default true, so the notification switch starts checked on a fresh install.
        notificationCheck.element = prefs.getBoolean("debug_notification_check", true)
        val notificationBox = findViewById<CheckBox>(R.id.ck_notification_switch)
        notificationBox.isChecked = notificationCheck.element
        findViewById<LinearLayout>(R.id.ll_notification_switch).setOnClickListener(
            CheckToggleListener(notificationCheck, notificationBox, 3)
        )

        val notificationDetect =
            prefs.getString("debug_notification_detect_content", "") ?: ""
        // The stored string is split by NotificationTextParser and destructured in order: the
        // first part fills the title field and the second the content field.
        val (title, content) = NotificationTextParser.parse(notificationDetect)

        val titleEt = findViewById<EditText>(R.id.et_detect_notification_title)
        val contentEt = findViewById<EditText>(R.id.et_detect_notification_content)
        titleEt.setText(title)
        contentEt.setText(content)

        // DetectNotificationListener receives the two EditText objects rather than their current
        // strings, so edits made after initView are reachable through it.
        findViewById<Button>(R.id.btn_detect_notification).setOnClickListener(
            DetectNotificationListener(titleEt, contentEt, 0)
        )

        // Buttons from here to the dark mode entry reuse the six listener classes above with other
        // integers; for example, CannotOpenToastListener appears with 0, 1, 2 and 3.
        findViewById<View>(R.id.btn_entrance_default_set).setOnClickListener(CannotOpenToastListener(this, 1))

        findViewById<View>(R.id.btn_entrance_default_clear).setOnClickListener(CannotOpenDialogListener(this, 1))

        findViewById<View>(R.id.btn_entrance_default_set_b).setOnClickListener(ActionListener(this, 2))

        findViewById<View>(R.id.btn_entrance_default_clear_b).setOnClickListener(MergeFailListener(this, 1))

        findViewById<View>(R.id.btn_permission_guide).setOnClickListener(ErrorDialogListener(this, 1))

        findViewById<View>(R.id.btn_open_with_guide_a).setOnClickListener(SplitFailListener(this, 1))

        findViewById<View>(R.id.btn_open_with_guide_b).setOnClickListener(CannotOpenToastListener(this, 2))

        findViewById<View>(R.id.btn_open_with_guide_c).setOnClickListener(CannotOpenDialogListener(this, 2))

        findViewById<View>(R.id.btn_password_set_failed).setOnClickListener(ActionListener(this, 3))

        findViewById<View>(R.id.btn_password_remove_failed).setOnClickListener(MergeFailListener(this, 2))

        findViewById<View>(R.id.btn_entrance_widget).setOnClickListener(SplitFailListener(this, 2))

        findViewById<View>(R.id.btn_entrance_dark_mode).setOnClickListener(CannotOpenToastListener(this, 3))

        // Stored as an Int with default 60000, shown as "60000". SaveIntListener gets 1 here and 0
        // for the language frozen time.
        val time = prefs.getInt("debug_notification_moments_interval", 60000)
        val notificationMomentEt = findViewById<EditText>(R.id.et_notification_moment)
        notificationMomentEt.setText(time.toString())
        findViewById<Button>(R.id.btn_notification_moment).setOnClickListener(
            SaveIntListener(notificationMomentEt, this, 1)
        )

        // Declared var because it is replaced by a generated default when empty.
        var blackList = prefs.getString("debug_open_with_black_list", "") ?: ""
        // With the elvis above, only an empty stored string reaches this branch. Saving an empty
        // field and reopening therefore shows the default list again.
        if (TextUtils.isEmpty(blackList)) {
            // Default package list shown when nothing has been saved yet
            val list = listOf(
                "pdfreader.pdfviewer.officetool.pdfscanner",
                "com.trustedapp.pdfreaderpdfviewer",
                "com.pdfreader.scanner.pdfviewer",
                "com.kmo.pdf.editor",
                "pdf.reader.pdfreader.pdfviewer.pdfreaderfree",
                "com.taymay.pdf.reader",
                "com.pdf.reader.pdfviewer.pdfeditor.forandroid",
                "com.utilitiesandtool.pdfreader"
            )
            // Builds a JSON array holding the eight package names in list order.
            val jsonArray = JSONArray().apply {
                list.forEach { put(it) }
            }
            // Wraps the array under the key "list", so the field text has the form
            // {"list":["first","second",...]}. This code only puts that text in the field; nothing
            // here writes it to prefs.
            val jsonObject = JSONObject().apply {
                put("list", jsonArray)
            }
            blackList = jsonObject.toString()
        }
        val blackListEt = findViewById<EditText>(R.id.et_open_with_black_list)
        blackListEt.setText(blackList)
        findViewById<Button>(R.id.btn_open_with_black_list).setOnClickListener(
            SaveTextListener(blackListEt, this, 1)
        )

        // The last three buttons reuse MergeFailListener, ErrorDialogListener and
        // SplitFailListener with 3, 2 and 3.
        findViewById<Button>(R.id.btn_ask_feed).setOnClickListener(MergeFailListener(this, 3))

        findViewById<Button>(R.id.btn_memory_low1).setOnClickListener(ErrorDialogListener(this, 2))

        findViewById<Button>(R.id.btn_memory_low2).setOnClickListener(SplitFailListener(this, 3))
    }

    companion object {
        @JvmField
        var debugMode = false
    }

    /**
     * The layout whose ids initView looks up.
     */
    override fun getLayoutId() = R.layout.dialog_debug

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and resets the value held by PdfReaderOpenDefaultDialog to an
        // empty string whenever this activity is destroyed.
        PdfReaderOpenDefaultDialog.setValue("")
    }

    // Binds a checkbox row; each click toggles the state and reports it to onChange
    fun bindSwitch(
        init: Boolean,
        viewId: Int,
        lyId: Int,
        onChange: (Boolean) -> Unit
    ) {
        // Each call makes its own BooleanRef, so rows bound through bindSwitch never share state
        // with one another.
        val check = Ref.BooleanRef().apply { element = init }
        // The box shows init before any listener is attached, so the first click starts from the
        // stored state.
        val checkBox = findViewById<CheckBox>(viewId).apply { isChecked = check.element }
        // SwitchCallbackListener receives onChange, which in this file is always a lambda writing
        // the row's prefs key.
        findViewById<LinearLayout>(lyId).setOnClickListener(
            SwitchCallbackListener(check, checkBox, onChange)
        )
    }
}
