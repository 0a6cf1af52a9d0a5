/*
 * Builds a view binding by hand for a debug settings screen, then fills each control in it from
 * AppPrefs.prefs. createViewBinding inflates one layout, finds each required child by resource id,
 * and passes them by position into a SettingsFormBinding. If a child is missing, it fails with
 * that view's resource name. setupContent casts binding to SettingsFormBinding, so it depends on
 * createViewBinding's result already being in place. It shows each stored number, string or flag
 * in its control, using a default when the key is absent, and attaches a listener to each control.
 * Reads go straight through AppPrefs.prefs. Changes go to the attached listener objects, or for
 * two checkboxes to lambdas that pass a new editor from AppPrefs.prefs.edit() to
 * EditorHelper.putBooleanPref.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import app.actions.SettingsActionHandler
import androidx.viewbinding.ViewBinding
import callables.FindRecentCallable
import app.ads2.AdPolicy
import app.ads2.AppPrefs
import app.binding.SettingsFormBinding
import app.thumbnail.DatabaseAction
import app.dialogs.ClickDispatcher
import app.ui.ActionFunction
import android.view.View
import androidx.viewbinding.ViewBindings
import analytics.EditorHelper

/**
 * Extends DebugSwitchFragment and fills its hooks. createViewBinding supplies the views and
 * setupContent binds values and listeners, while initData and setupObservers do nothing. Every
 * checkbox goes through DebugSwitchFragment.setCheckedWithListener, which is called on the base
 * class name rather than through this instance.
 */
class DebugSettingsFragment3 : DebugSwitchFragment() {

    /**
     * Returns a SettingsFormBinding whose root is the inflated view. The layout must contain every
     * id looked up below, each with the expected widget type. A missing id ends in a
     * NullPointerException that names it. A view of a different class fails earlier, with a
     * ClassCastException from the as cast.
     */
    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToRoot is false, so group only supplies layout parameters and the view is returned
        // unattached. group may be null.
        val view = inflater.inflate(2131558683, group, false)
        // id is reassigned before every lookup, so when a lookup breaks out, id still holds the id
        // that failed. For example, if the view for 2131361914 is absent, the loop exits with id
        // equal to 2131361914, and the message below names that resource.
        var id = 2131361909
        // Every child is looked up in order; the first missing one ends the loop and is reported below
        do {
            // findChildViewById returns null when no such child exists, the nullable cast keeps
            // that null, and ?: break leaves the loop. Every control below repeats this three-step
            // shape.
            val edtttAdClickCoolDown = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131361910
            val buttonAdClickCoolDown = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131361914
            val edtttMinBetweenInterShow = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131361915
            val btnMinBetweenInterShow = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131361943
            val refreshTokenTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131362435
            val DebugInterRecentTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131362617
            val priceTestInter = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131362618
            val exitNativeTtsDialog = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363029
            val exitNativePlaybook = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363096
            val edtttAppOpenAdCooldown = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131363097
            val saveAppOpenAdCooldown = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363201
            val exitNativeInterCreatePass = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363202
            val cbInterVoteDialog = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363203
            val edtttSmallNativeRefreshTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131363204
            val saveSmallNativeRefreshTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363206
            val exitNativeSaveToFile = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363208
            val edtttAppOpenWaitingTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131363209
            val saveAppOpenWaitingTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363210
            val rewardInterAddPage = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363211
            val cbInterCreatePassword = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363375
            val exitNativeInterMenuMore = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363376
            val edtttNetworkWaitingTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131363377
            val saveNetworkWaitingTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363378
            val cbInterSaveToFile = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363656
            val exitNativeHomeDebug = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131363702
            val edtttInterSaveListingRefreshTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131363703
            val saveInterRefreshTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363827
            val btnCreatePdf = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363917
            val buttonMiscAction = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363918
            val buttonBackDebug = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131363919
            val edtttDebugInput = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364126
            val edtttImpCap = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364127
            val btnImpCap = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364177
            val textStatusInter = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364178
            val btnSaveStatusInters = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364179
            val edtttInitialTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364180
            val buttonInitialTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364370
            // The radio group is kept in the binding. Its four buttons are checked just below but
            // not stored, so setupContent reaches them only through their ids.
            val appDebugConfig = ViewBindings.findChildViewById<View>(view, id) as RadioGroup? ?: break
            id = 2131364375
            val onboardDebug = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131364371
            // These four radio buttons are checked for presence only and are not kept in the
            // binding. Their ids are the four values that setupContent passes to
            // appDebugConfig.check, so a layout missing one of them fails here instead of at
            // selection time.
            if (ViewBindings.findChildViewById<View>(view, id) as RadioButton? == null) break
            id = 2131364372
            if (ViewBindings.findChildViewById<View>(view, id) as RadioButton? == null) break
            id = 2131364373
            if (ViewBindings.findChildViewById<View>(view, id) as RadioButton? == null) break
            id = 2131364374
            if (ViewBindings.findChildViewById<View>(view, id) as RadioButton? == null) break
            id = 2131364391
            val exitNativeRewardInterAddPage = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131364392
            val edtttInterSavelistingTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364393
            val saveInterSavelistingTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364405
            val exitNativeTts = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131364407
            val edtttInterSplashWaitingTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364408
            val saveInterSplashWaitingTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364409
            val nativeTtsVoiceDialog = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131364600
            val vlogEnableSwitch = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364721
            val edtttAppOpenCoolDown = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364722
            val saveAppOpenCoolDown = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364737
            val profileNameDebug = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131364738
            val profileAvatarDebug = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131364984
            val saveAdANRFreeTestTime = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364985
            val edtttAdANRFreeTestTime = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364986
            val saveAdANRFreeTestCount = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131364987
            val edtttAdANRFreeTestCount = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = 2131364989
            val priceTestAllNative = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131365179
            val exitNativeProfilePdfEditor = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131365818
            val splashReMe = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            id = 2131365819
            val changePermissionConfig = ViewBindings.findChildViewById<View>(view, id) as CheckBox? ?: break
            // The arguments are positional, so their order must match SettingsFormBinding's
            // constructor exactly. Swapping two views of the same type still compiles but wires
            // the wrong control. Casting view to NestedScrollView requires the layout's root to be
            // one; otherwise it throws ClassCastException.
            val formBinding = SettingsFormBinding(
                view as NestedScrollView,
                edtttAdClickCoolDown, buttonAdClickCoolDown, edtttMinBetweenInterShow, btnMinBetweenInterShow,
                refreshTokenTime, DebugInterRecentTime, priceTestInter, exitNativeTtsDialog, exitNativePlaybook,
                edtttAppOpenAdCooldown, saveAppOpenAdCooldown, exitNativeInterCreatePass, cbInterVoteDialog,
                edtttSmallNativeRefreshTime, saveSmallNativeRefreshTime, exitNativeSaveToFile,
                edtttAppOpenWaitingTime, saveAppOpenWaitingTime, rewardInterAddPage, cbInterCreatePassword,
                exitNativeInterMenuMore, edtttNetworkWaitingTime, saveNetworkWaitingTime, cbInterSaveToFile,
                exitNativeHomeDebug, edtttInterSaveListingRefreshTime, saveInterRefreshTime, btnCreatePdf,
                buttonMiscAction, buttonBackDebug, edtttDebugInput, edtttImpCap, btnImpCap, textStatusInter,
                btnSaveStatusInters, edtttInitialTime, buttonInitialTime, appDebugConfig, onboardDebug,
                exitNativeRewardInterAddPage, edtttInterSavelistingTime, saveInterSavelistingTime, exitNativeTts,
                edtttInterSplashWaitingTime, saveInterSplashWaitingTime, nativeTtsVoiceDialog, vlogEnableSwitch,
                edtttAppOpenCoolDown, saveAppOpenCoolDown, profileNameDebug, profileAvatarDebug,
                saveAdANRFreeTestTime, edtttAdANRFreeTestTime, saveAdANRFreeTestCount, edtttAdANRFreeTestCount,
                priceTestAllNative, exitNativeProfilePdfEditor, splashReMe, changePermissionConfig
            )
            kotlin.collections.i_2.k("MW4LbDl0PShaLn0p", "pYg255VU")
            // The return inside the loop leaves the method, so the code after the loop runs only
            // when some lookup used break.
            return formBinding
        } while (false)
        // getResourceName turns the numeric id into its full resource name. For an id the
        // resources do not know, it throws Resources.NotFoundException instead of the
        // NullPointerException below.
        val resourceName = view.resources.getResourceName(id)
        // The message ends with that resource name, so the crash names the exact view that the
        // layout lacks.
        throw NullPointerException(
            kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppPGhjSR06IA==", "HCYuDG0W") + resourceName
        )
    }

    /**
     * No state is restored from the bundle. Every control is filled from AppPrefs in setupContent
     * instead.
     */
    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * Each setting follows the same pattern: read the preference with a default, show it, then
     * attach the listener for that setting. Every binding!! cast assumes createViewBinding returned a
     * SettingsFormBinding and that the view has not been destroyed. Otherwise it throws
     * NullPointerException or ClassCastException.
     */
    override fun setupContent() {

        // requireContext throws IllegalStateException when the fragment is not attached, so
        // setupContent must run only while attached. Every listener below holds this context.
        val app = requireContext()
        kotlin.collections.i_2.k("KmUcdTFyPUMbbidlDHRtLnsuKQ==", "Vs0T4weO")

        // getString returns the default when the key is absent. The elvis fallback also covers a
        // null result, so editText32.setText never receives null.
        val savedStatus =
            AppPrefs.prefs.getString(
                kotlin.collections.i_2.k("NmUqdQlPIGdWbg5jc2R1byRuHHIJQz9kZQ==", "QARHnRVR"),
                kotlin.collections.i_2.k("ElA=", "Z5liQNr9")
            ) ?: kotlin.collections.i_2.k("ElA=", "9j5tV5LG")
        (binding!! as SettingsFormBinding).editText32.setText(savedStatus)
        (binding!! as SettingsFormBinding).stickyButton.setOnClickListener(DebugConfigClickListener(this, app, 0))

        (binding!! as SettingsFormBinding).saveButton.setOnClickListener(DebugTestDeviceClickListener(this, app, 0))
        (binding!! as SettingsFormBinding).find2Button.setOnClickListener(DebugMiscClickListener(app, 0))
        (binding!! as SettingsFormBinding).allWrapButton.setOnClickListener(DebugCacheClickListener(app, 0))
        (binding!! as SettingsFormBinding).colorSearchButton.setOnClickListener(DelayedRevealTask(this, app))
        // toTypedArray copies the keys at bind time. Options added to adOptions later do not
        // appear in the dialog until setupContent runs again.
        val adUnitIds = AdPolicy.adOptions.value.keys.toTypedArray()
        (binding!! as SettingsFormBinding).colorClearButton.setOnClickListener(DebugDialogOptionClickListener(adUnitIds, this, 0))
        (binding!! as SettingsFormBinding).loadButton.setOnClickListener(pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageClickListener(this, 7))

        // This string decides which radio button starts checked. The getString default and the
        // elvis fallback cover an absent key and a null result.
        val appLink = AppPrefs.prefs.getString(
            kotlin.collections.i_2.k("MGVSdTJQHmUobhZ0MWwZSDttUFMBYQlBU1Qycz5DHG4yaWc=", "UTRK1WJs"),
            kotlin.collections.i_2.k("HGVm", "VTaPkfob")
        ) ?: kotlin.collections.i_2.k("HGVm", "DnQcuJES")

        // Three stored values map to the first three radio ids. Anything else, whether the default
        // or an unrecognised string, selects 2131364374, so one of the four verified buttons is
        // always chosen. For example, a value equal to the second branch's string gives checkedId
        // 2131364372.
        val checkedId = when (appLink) {
            kotlin.collections.i_2.k("QQ==", "wW00wTE3") -> 2131364371
            kotlin.collections.i_2.k("Qg==", "SKs8L73G") -> 2131364372
            kotlin.collections.i_2.k("Qw==", "tMFZUYOq") -> 2131364373
            else -> 2131364374
        }
        (binding!! as SettingsFormBinding).radioGroup.check(checkedId)
        (binding!! as SettingsFormBinding).radioGroup.setOnCheckedChangeListener(
            pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateCheckListener(app, 1)
        )


        // Long values are shown with toString, so the default appears as 1500, with no unit or
        // separator.
        val networkWaitingTime = AppPrefs.prefs.getLong(
            kotlin.collections.i_2.k("K2UgdQlfA29WZA5uVV9AaTR3N2QVbDF5cw==", "x9OBno1p"),
            1500L
        )

        (binding!! as SettingsFormBinding).editText13.setText(networkWaitingTime.toString())

        (binding!! as SettingsFormBinding).wordWrapButton.setOnClickListener(
            DebugNumberSaveClickListener(
                this,
                app,
                1
            )
        )


        // Float values print with a decimal part, so the default 800f is shown as 800.0. The Long
        // fields print as whole numbers.
        val interSplashWaitingTime = AppPrefs.prefs.getFloat(
            kotlin.collections.i_2.k("PGUPdT9fNG8VZDpuE18hdSdhImldbg==", "3fusuX5c"), 800f
        )

        (binding!! as SettingsFormBinding).editText52.setText(interSplashWaitingTime.toString())


        (binding!! as SettingsFormBinding).convertButton.setOnClickListener(
            DebugTestDeviceClickListener(
                this,
                app,
                1
            )
        )

        // The literal 5_000 becomes a Long because getLong takes a Long default. The field shows
        // 5000.
        val appOpenWaitingTime = AppPrefs.prefs.getLong(
            kotlin.collections.i_2.k("PGUPdT9fMG8ZZQxzF2ErXzhpOF9FYSR0JnRYbWU=", "y1fl0kVH"),
            5_000
        )

        (binding!! as SettingsFormBinding).editText10.setText(appOpenWaitingTime.toString())

        (binding!! as SettingsFormBinding).isOpButton2.setOnClickListener(
            DebugConfigClickListener(
                this,
                app,
                1
            )
        )

        // A Float again, so the default 30f appears as 30.0 in editText. isNavigationButton gets
        // DebugConfigClickListener selector 2.
        val appOpenAdCooldown = AppPrefs.prefs.getFloat(
            kotlin.collections.i_2.k("NGU3dRdfIHVbbDhhVnNpZCRyCXQZb24=", "XBPUpF7I"), 30f
        )

        (binding!! as SettingsFormBinding).editText.setText(appOpenAdCooldown.toString())

        (binding!! as SettingsFormBinding).isNavigationButton.setOnClickListener(
            DebugConfigClickListener(
                this,
                app,
                2
            )
        )

        // The default 60f shows as 60.0 in pureEditText. wideButton's handler is
        // DebugConfigClickListener selector 3.
        val initialTime = AppPrefs.prefs.getFloat(
            kotlin.collections.i_2.k("MGVSdTJfCnUNbDphNHMqZCFyVHQLbwlfNnI3YVZpYw==", "rAUpYP8m"), 60f
        )

        (binding!! as SettingsFormBinding).pureEditText.setText(initialTime.toString())

        (binding!! as SettingsFormBinding).wideButton.setOnClickListener(
            DebugConfigClickListener(
                this,
                app,
                3
            )
        )

        // ActionClickListener takes its selector first and the fragment and context after it. That
        // is the reverse of the argument order the Debug listeners use.
        val interAdClickCoolDown = AppPrefs.prefs.getFloat(
            kotlin.collections.i_2.k("PGUPdT9fOWQ4bzJkMXg1aSdlMlRbbWU=", "Gevb6pMa"), 30f
        )
        (binding!! as SettingsFormBinding).colorEditText.setText(interAdClickCoolDown.toString())
        (binding!! as SettingsFormBinding).colorResetButton.setOnClickListener(
            ActionClickListener(
                0,
                this,
                app
            )
        )


        // This Float is written as the text of colorSetButton, with the default 30f shown as 30.0.
        // colorShare gets ClickDispatcher(2, this, app), which puts the selector first like
        // ActionClickListener.
        val minGapBetweenShows =
            AppPrefs.prefs.getFloat(
                kotlin.collections.i_2.k("MGVSdTJfDWQzZRR1NXMBRSxwXHIHZDNpCWU=", "2k8hdnlE"),
                30f
            )
        (binding!! as SettingsFormBinding).colorSetButton.setText(minGapBetweenShows.toString())
        (binding!! as SettingsFormBinding).colorShare.setOnClickListener(ClickDispatcher(2, this, app))


        // An Int preference, so the default 240 shows as 240. metaCharsButton's handler is
        // DebugConfigClickListener selector 4, the last of that class's five.
        val impCap = AppPrefs.prefs.getInt(
            kotlin.collections.i_2.k("N3AIbgdhPF8YbzJkK2U9cDxyM2RtdCRtBF9ROA==", "abKOaQlK"), 240
        )
        (binding!! as SettingsFormBinding).editText27.setText(impCap.toString())
        (binding!! as SettingsFormBinding).metaCharsButton.setOnClickListener(
            DebugConfigClickListener(
                this,
                app,
                4
            )
        )


        // A Long with default 60_000, shown as 60000 in editText55. removeButton uses
        // DebugNumberSaveClickListener selector 2.
        val appOpenCooldown =
            AppPrefs.prefs.getLong(
                kotlin.collections.i_2.k("L2UpdR1fCWNWbjhiU25YZSNfGmUWcjVzI19YbjBlPXYqbBQxTjk=", "DHKKzzgv"),
                60_000
            )

        (binding!! as SettingsFormBinding).editText55.setText(appOpenCooldown.toString())

        (binding!! as SettingsFormBinding).removeButton.setOnClickListener(
            DebugNumberSaveClickListener(
                this,
                app,
                2
            )
        )


        // Same Long shape and default, so 60000 appears in editText9. isOpButton1 gets
        // DebugTestDeviceClickListener selector 2.
        val smallNative = AppPrefs.prefs.getLong(
            kotlin.collections.i_2.k("PGUPdT9fOm8AdDxtK2IkbjtlJF9AZStyNnMCXxhuP2UqdgxsBzFsOQ==", "SjqKJD6X"),
            60_000
        )

        (binding!! as SettingsFormBinding).editText9.setText(smallNative.toString())

        (binding!! as SettingsFormBinding).isOpButton1.setOnClickListener(
            DebugTestDeviceClickListener(
                this,
                app,
                2
            )
        )

        // DebugPrefsClickListener selector 1 handles this field's button. The class is used once
        // more, with 0, on searchButton further down.
        val interSavelistingTime = AppPrefs.prefs.getLong(
            kotlin.collections.i_2.k("VWUUdSxfF3JSdg5lRV9UYT9uDXIvcjVmOWVCaBtpIXRUcgBhbA==", "i61vKgqs"), 60_000
        )

        (binding!! as SettingsFormBinding).editText51.setText(interSavelistingTime.toString())

        (binding!! as SettingsFormBinding).insertButton.setOnClickListener(
            DebugPrefsClickListener(
                this,
                app,
                1
            )
        )


        // DebugNumberSaveClickListener selector 0 on indentLineButton is that class's third
        // instance, after 1 and 2 above.
        val interSaveListingCooldown =
            AppPrefs.prefs.getLong(
                kotlin.collections.i_2.k("LmURdQNfWGlEdDhiU25YZSNfGmUWcjVzI19YbjBlPXYrbCwxUDk=", "DHJsd4g4"),
                60_000
            )

        (binding!! as SettingsFormBinding).editText18.setText(interSaveListingCooldown.toString())

        (binding!! as SettingsFormBinding).indentLineButton.setOnClickListener(
            DebugNumberSaveClickListener(
                this,
                app,
                0
            )
        )


        // An Int with default 2, shown as 2 in clipEditText. searchButton gets
        // DebugPrefsClickListener selector 0.
        val adANRFreeTestCount = AppPrefs.prefs.getInt(
            kotlin.collections.i_2.k("MGVSdTJTHGwAcw1BNGoAcyBUR3UHQQNUKXBl", "rPUxPFe3"),
            2
        )

        (binding!! as SettingsFormBinding).clipEditText.setText(adANRFreeTestCount.toString())

        (binding!! as SettingsFormBinding).searchButton.setOnClickListener(
            DebugPrefsClickListener(
                this,
                app,
                0
            )
        )


        // An Int with default 1, shown as 1. snippetsButton is the only control that uses
        // DebugInputClickListener.
        val adANRFreeTestTime = AppPrefs.prefs.getInt(
            kotlin.collections.i_2.k("PGUPdT9TKGwVcztBEGowcyFGN2xBZQxkAHkAZQ==", "Tpotrw0O"),
            1
        )

        (binding!! as SettingsFormBinding).editText64.setText(adANRFreeTestTime.toString())

        (binding!! as SettingsFormBinding).snippetsButton.setOnClickListener(
            DebugInputClickListener(
                this,
                app,
                0
            )
        )

        // From here on, each control is bound through setCheckedWithListener with a stored
        // Boolean. Most default to true when the key is absent. Four default to false: createPass,
        // dialogVote, interSaveToFile and ttsNative.
        val changeConfig = AppPrefs.prefs.getBoolean(
            kotlin.collections.i_2.k("PGUPdT9VK2UGRyZpEGULYSFpIGVxbyNmUWc=", "8xY60Vop"),
            true
        )
        // The local names below differ from the binding fields they read, shortcutsCheckBox here.
        // Only the binding field decides which view gets bound.
        val changePermissionConfig = (binding!! as SettingsFormBinding).shortcutsCheckBox
        kotlin.collections.i_2.k("IXNVchJ1BWQETgR0OXYQUyNpQWNo", "GlXggj2m")
        // Each checkbox gets its stored value, the view, and its own handler object. Handlers of
        // one class are told apart by their constructor argument, for example WholeTableQuery(7),
        // WholeTableQuery(8) and WholeTableQuery(9) on three different boxes.
        DebugSwitchFragment.setCheckedWithListener(changeConfig, changePermissionConfig, androidx.room.WholeTableQuery(7))


        val reme = AppPrefs.prefs.getBoolean(
            kotlin.collections.i_2.k("PGUPdT9VK2UGRyZpEGUMbiFlJHNGaTlpDWwibxxmJGc=", "larM3hpb"),
            true
        )
        val splashReMe = (binding!! as SettingsFormBinding).syntaxCheckBox
        kotlin.collections.i_2.k("LXMIch91MWQRRiZsGFMyaSFjaA==", "uvoIPab1")
        // The default true means this box shows as checked until false is stored under its key.
        DebugSwitchFragment.setCheckedWithListener(reme, splashReMe, androidx.room.v_2(7))

        val home =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9QKmU9biB0FWwpVSZlJE5TdCR2IE9CZTRBMkM3bgtpZw==", "E2ZVCDaB"),
                true
            )
        val onboardDebug = (binding!! as SettingsFormBinding).editableCheckBox
        kotlin.collections.i_2.k("KHIISTZzLGEYbB1hAGkzZRpwM25zZB53O3QuaA==", "RMiNJ5i3")
        // The value read under the home key is bound to editableCheckBox, whose local is named
        // onboardDebug.
        DebugSwitchFragment.setCheckedWithListener(home, onboardDebug, com.google.android.tools.f_2(3))

        val interPlaybackRestoreSetting =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("MGVSdTJfD28PdgByJF8XYTpuUHI9cxBpImMwX1s1Ng==", "1ofkVXjJ"),
                true
            )
        val priceTestInter = (binding!! as SettingsFormBinding).explorerCheckBox
        kotlin.collections.i_2.k("O28Ddj1yLEIVbj1lBlMyaSFjaA==", "NwT4x1ba")
        // SettingsActionHandler appears with 3 here and 2 on gutterCheckBox. The number is the
        // only difference between the two handler objects.
        DebugSwitchFragment.setCheckedWithListener(interPlaybackRestoreSetting, priceTestInter, SettingsActionHandler(3))

        val priceTest =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("OWQyaStfN3ARbgxzBGUgZA==", "SXYOUPge"),
                true
            )
        val priceTestAllNative = (binding!! as SettingsFormBinding).focusCheckBox
        kotlin.collections.i_2.k("J3BcYSZoIGkGaBFTJ2kBY2g=", "ce8ErdnL")
        // ActionFunction is the handler here with 5, and with 4 on isOpButton below.
        DebugSwitchFragment.setCheckedWithListener(priceTest, priceTestAllNative, ActionFunction(5))

        val interProfileAvatar =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fMXMrcztvA182YzRuOGVAXyxkODF7NQ==", "gOf0FZl9"),
                true
            )
        val profileAvatarDebug = (binding!! as SettingsFormBinding).expandDropdownCheckBox
        kotlin.collections.i_2.k("K2MMbjZlKlMcbyRTA2kxY2g=", "kwX15jKW")
        // Instead of a handler object, this box gets a lambda. It passes
        // EditorHelper.putBooleanPref its two key strings as written, a new editor from
        // AppPrefs.prefs.edit(), and the new checked state v. The trailing Unit is the lambda's
        // result.
        DebugSwitchFragment.setCheckedWithListener(interProfileAvatar, profileAvatarDebug) { v -> EditorHelper.putBooleanPref("MGVSdTJfBXM-cw1vJ18GYzVuW2UQXwZkEDFbNQ==", "sUp3OoAG", AppPrefs.prefs.edit(), v); Unit } // app.data.LambdaDispatcher kind 8, copied


        val interProfileName =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("C2UGdS9fGnNocw9vRV9FYzBuBmUCXzFkFGJQbiplcg==", "BtodHsxB"),
                true
            )
        val profileNameDebug = (binding!! as SettingsFormBinding).boxesCheckBox
        kotlin.collections.i_2.k("J2NRbjtlHlMJbxJCMW4bZSZTQmkWY2g=", "LyCWeBnL")
        // DatabaseAction serves two boxes, with 4 here and 3 on menuCheckBox.
        DebugSwitchFragment.setCheckedWithListener(interProfileName, profileNameDebug, DatabaseAction(4))

        // The default is false, so editorCheckBox starts unchecked while nothing is stored.
        val createPass =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("HmUIdV5fPGNWbjhhVl9fcw53AGkEZQ==", "pUzj9OJb"),
                false
            )
        val cbInterCreatePassword = (binding!! as SettingsFormBinding).editorCheckBox
        kotlin.collections.i_2.k("PG9dZQZjDW4PZRdCMW4bZSZXXWkWZTR3H3QnaA==", "IgmKvDIt")
        // FindRecentCallable is reused with 5 here and 4 on viewDataTypeCheckBox.
        DebugSwitchFragment.setCheckedWithListener(createPass, cbInterCreatePassword, FindRecentCallable(5))

        // Another false default, so nonMenuCheckBox starts unchecked when the key is absent.
        val dialogVote =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("OmFEaSNlM2IAbgtlIl8ZaTNoQV8AZzgxVjg=", "BmY1eZAl"),
                false
            )
        val cbInterVoteDialog = (binding!! as SettingsFormBinding).nonMenuCheckBox
        kotlin.collections.i_2.k("MG8AZRphNm4RcgRoHXQgUyJpImNo", "oSv8TgOe")
        // TtsDialogHandler serves this box with 2 and minimal2CheckBox with 1.
        DebugSwitchFragment.setCheckedWithListener(
            dialogVote,
            cbInterVoteDialog,
            pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TtsDialogHandler(2)
        )


        // A false default. siCheckBox receives WholeTableQuery with 9, alongside 7 on
        // shortcutsCheckBox and 8 on themeCheckBox.
        val interSaveToFile =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fMXQRbQxjGGkmawphMl9ebyxkXG5SX1NoMWNr", "550ThLhH"),
                false
            )
        val cbInterSaveToFile = (binding!! as SettingsFormBinding).siCheckBox
        kotlin.collections.i_2.k("PXRVbRZsBWMKTAphNGkbZwd3XHQBaA==", "uRuV6izD")
        DebugSwitchFragment.setCheckedWithListener(interSaveToFile, cbInterSaveToFile, androidx.room.WholeTableQuery(9))

        // The last of the four false defaults, for gravityCheckBox. Its handler is v_2(6), while
        // syntaxCheckBox uses v_2(7).
        val ttsNative =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fKHIRdjplA18kZApsOWFWaSNna2MNZSxr", "4eOvs5gR"),
                false
            )
        val nativeTtsVoiceDialog = (binding!! as SettingsFormBinding).gravityCheckBox
        kotlin.collections.i_2.k("JHJVdjxlG0wOYQFpPmcmdz10Vmg=", "A6PtZytM")
        DebugSwitchFragment.setCheckedWithListener(ttsNative, nativeTtsVoiceDialog, androidx.room.v_2(6))

        // Back to true defaults: every remaining box starts checked when its key is absent.
        val rewardInterAddPageEnabled =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fMG8ZZQxzHG8yXyZjN25tYSlz", "VOVsBt5s"),
                true
            )
        val rewardInterAddPage = (binding!! as SettingsFormBinding).dropDownCheckBox
        kotlin.collections.i_2.k("PG9dZQZjDW4PZRdCMW4bZSZTQmkWY2g=", "XjQKnrVG")
        // e_2 is used with 3 here and 4 on highlightTextCheckBox.
        DebugSwitchFragment.setCheckedWithListener(rewardInterAddPageEnabled, rewardInterAddPage, com.google.android.tools.e_2(3))

        val nativeSaveToFile =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("MGVSdTJfBG8MZTpsOXMBXzZhW24HcjhzG2kWY2g=", "ovZzlbJ2"),
                true
            )
        val exitNativeSaveToFile = (binding!! as SettingsFormBinding).clearCheckBox
        kotlin.collections.i_2.k("PG9dZRlpH3QjYQtuNXImdz10Vmg=", "B8FOr2OQ")
        // f_2 is used with 2 here and 3 on editableCheckBox.
        DebugSwitchFragment.setCheckedWithListener(nativeSaveToFile, exitNativeSaveToFile, com.google.android.tools.f_2(2))

        val nativeProfilePdfEditor =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("K2gMcj1fPmkYZQxvBGUrQTFfJXdbdC5oCzM4", "Ttdy0Ech"),
                true
            )
        val exitNativeProfilePdfEditor = (binding!! as SettingsFormBinding).gutterCheckBox
        kotlin.collections.i_2.k("LGgEcjxPKGUaQTdTA2kxY2g=", "kaBJ9ht7")
        // SettingsActionHandler selector 2, paired with selector 3 on explorerCheckBox.
        DebugSwitchFragment.setCheckedWithListener(nativeProfilePdfEditor, exitNativeProfilePdfEditor, SettingsActionHandler(2))

        val nativeInterCreatePass =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fNWEdbgxiFW4rZSdfN2RtYyVlV2s=", "4aTm1iXO"),
                true
            )
        val exitNativeInterCreatePass = (binding!! as SettingsFormBinding).isOpButton
        kotlin.collections.i_2.k("MG8AZRphNm4RcgB3HXQmaA==", "SBsEBebi")
        // isOpButton is passed to setCheckedWithListener like the checkboxes, with ActionFunction
        // selector 4.
        DebugSwitchFragment.setCheckedWithListener(nativeInterCreatePass, exitNativeInterCreatePass, ActionFunction(4))

        val nativeRewardInterAddPage =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("MGVSdTJfHHIEdgxlJ18XYTpuUHI9YQNfB2g8Y2s=", "bdMOdYdB"),
                true
            )
        val exitNativeRewardInterAddPage = (binding!! as SettingsFormBinding).minimal1CheckBox
        kotlin.collections.i_2.k("KHIIdjFlL0IVbj1lBlMyaSFjaA==", "lgwtAwat")
        // Like the profile avatar box, this one uses an inline lambda. It gives
        // EditorHelper.putBooleanPref its key strings as written, a new editor from
        // AppPrefs.prefs.edit() and the checked state v.
        DebugSwitchFragment.setCheckedWithListener(nativeRewardInterAddPage, exitNativeRewardInterAddPage) { v -> EditorHelper.putBooleanPref("VWU1dQ5fAXJSdg5lRV9UYT9uDXIvYTRfKGhUY2s=", "pQ1WiqUd", AppPrefs.prefs.edit(), v); Unit } // app.data.LambdaDispatcher kind 7, copied

        val nativePlayBook =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fPm8YZDZyK2IkbjtlJF9TZBJjA2UTaw==", "kpR6w13S"),
                true
            )
        val exitNativePlaybook = (binding!! as SettingsFormBinding).menuCheckBox
        kotlin.collections.i_2.k("N28FZAhyBWFZbgJyYXdfdDJo", "hGQimGRq")
        // menuCheckBox gets DatabaseAction selector 3, the partner of selector 4 on boxesCheckBox.
        DebugSwitchFragment.setCheckedWithListener(nativePlayBook, exitNativePlaybook, DatabaseAction(3))


        val exitNativeInterMenuMoreEnabled =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("MGVSdTJfBXQEbTpjPGkWawthUV8BaAJjaw==", "WUlnQmMA"),
                true
            )
        val exitNativeInterMenuMore = (binding!! as SettingsFormBinding).viewDataTypeCheckBox
        kotlin.collections.i_2.k("MXQIbRtsMWMfRiZsGFMyaSFjaA==", "Fvo4775A")
        // viewDataTypeCheckBox gets FindRecentCallable selector 4, the partner of selector 5 on
        // editorCheckBox.
        DebugSwitchFragment.setCheckedWithListener(exitNativeInterMenuMoreEnabled, exitNativeInterMenuMore, FindRecentCallable(4))

        val nativeTts =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("MGVSdTJfHHIEdgxlJ18UZAtjXWUBaw==", "bpjl8Dgg"),
                true
            )
        val exitNativeTts = (binding!! as SettingsFormBinding).minimal2CheckBox
        kotlin.collections.i_2.k("KHIIdjFlL0YBbD9TA2kxY2g=", "sCroQYa0")
        // minimal2CheckBox gets TtsDialogHandler selector 1.
        DebugSwitchFragment.setCheckedWithListener(
            nativeTts,
            exitNativeTts,
            pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TtsDialogHandler(1)
        )

        val adsTtsDialog =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("ImUjdTdfEm9ZdgJyRl9XZA5jAGUTaw==", "AwFAPqLX"),
                true
            )
        val exitNativeTtsDialog = (binding!! as SettingsFormBinding).themeCheckBox
        kotlin.collections.i_2.k("O29ddi5yH0ZCbAtTRWlCY2g=", "TWX3Kkl9")
        // themeCheckBox gets WholeTableQuery selector 8.
        DebugSwitchFragment.setCheckedWithListener(adsTtsDialog, exitNativeTtsDialog, androidx.room.WholeTableQuery(8))

        val homeDebug =
            AppPrefs.prefs.getBoolean(
                kotlin.collections.i_2.k("PGUPdT9fNGEaZwxjHG8qczBfN2RtYyVlUGs=", "3nymS2yL"),
                true
            )
        val exitNativeHomeDebug = (binding!! as SettingsFormBinding).highlightTextCheckBox
        kotlin.collections.i_2.k("NGEDZy1hP2U3aDxvB2UWdzx0NWg=", "C75Pa2Z1")
        // highlightTextCheckBox is the last control bound, and setupContent ends without
        // registering any observers.
        DebugSwitchFragment.setCheckedWithListener(homeDebug, exitNativeHomeDebug, com.google.android.tools.e_2(4))

    }

    /**
     * Nothing is observed here, so the controls keep the values read in setupContent. A preference
     * changed elsewhere while this screen is open shows up only after setupContent runs again.
     */
    override fun setupObservers() {}

}
