/*
 * Builds and fills a debug settings screen. createViewBinding inflates a layout, looks up 35 views
 * by id and wraps them in a SettingsDialogBinding, failing at once with the resource name of any
 * view it cannot find. setupContent casts binding back to that type, seeds check boxes and text
 * fields from AppPrefs and AdFrequencyLimiter, and attaches click and check listeners. Most
 * buttons hand off to separate listener classes, while the next, test and reset buttons have
 * inline handlers that parse text fields and write integers to preferences. setupContent depends
 * on binding still holding the object that createViewBinding returned.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.actions.SettingsActionHandler
import app.ads2.AppPrefs
import app.binding.SettingsDialogBinding
import app.count.CountClickListener
import app.dialog.ClickHandler2
import app.settings.AdFrequencyLimiter
import app.thumbnail.DatabaseAction
import app.ui.ActionClickListener3
import app.ui.ActionClickListener7
import app.ui.ActionFunction
import app.ui.ToolbarClickListener
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingClickListener
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BillingClickListener2
import navigation.Navigator
import support.EventOutlines
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TtsDialogCallback
import android.widget.Toast
import kotlin.collections.i_2
import widget.TimeWidgetUpdater
import analytics.EditorHelper

/**
 * Inherits binding and setCheckedWithListener from DebugSwitchFragment and supplies the two hooks
 * that use them: createViewBinding builds the views and setupContent fills and wires them.
 */
class DebugSettingsFragment2 : DebugSwitchFragment() {

    /**
     * Only forwards to the superclass and adds no setup of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the binding by hand from id lookups rather than a generated inflate call, so adding a
     * widget means adding a lookup here and a matching constructor argument below.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the inflated root comes back detached and the caller attaches
        // it, while container only supplies layout parameters.
        val root = inflater.inflate(2131558686, container, false)

        // Fails with the resource name of the first view that is missing from the layout
        fun missing(id: Int): Nothing {
            // The message is a fixed prefix plus the full resource name of id, so a failure names
            // the exact widget that is absent from the layout.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException(
                kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpMWhZSQ46IA==", "fTZVEyJu")
                    .plus(resourceName)
            )
        }

        // Each lookup uses a nullable cast. A null result falls through the elvis operator to
        // missing, which never returns, so every local below is non-null. A view of the wrong
        // widget type throws ClassCastException instead.
        val resetButton = ViewLookup.findView(2131363343, root) as Button? ?: missing(2131363343)
        val passwordInput = ViewLookup.findView(2131363344, root) as EditText? ?: missing(2131363344)
        val clearButton = ViewLookup.findView(2131363345, root) as Button? ?: missing(2131363345)
        val confirmButton = ViewLookup.findView(2131363346, root) as Button? ?: missing(2131363346)
        val frequencyInput = ViewLookup.findView(2131363347, root) as EditText? ?: missing(2131363347)
        val promptCheck = ViewLookup.findView(2131363348, root) as CheckBox? ?: missing(2131363348)
        val countButton = ViewLookup.findView(2131363349, root) as Button? ?: missing(2131363349)
        val helpButton = ViewLookup.findView(2131363350, root) as Button? ?: missing(2131363350)
        val countInput = ViewLookup.findView(2131363351, root) as EditText? ?: missing(2131363351)
        val pageUpButton = ViewLookup.findView(2131363352, root) as Button? ?: missing(2131363352)
        val applyButton = ViewLookup.findView(2131363353, root) as Button? ?: missing(2131363353)
        val backButton = ViewLookup.findView(2131363661, root) as Button? ?: missing(2131363661)
        val nextButton = ViewLookup.findView(2131364049, root) as Button? ?: missing(2131364049)
        val autoSaveCheck = ViewLookup.findView(2131364050, root) as CheckBox? ?: missing(2131364050)
        val notifyCheck = ViewLookup.findView(2131364051, root) as CheckBox? ?: missing(2131364051)
        val refreshButton = ViewLookup.findView(2131364079, root) as Button? ?: missing(2131364079)
        val hostInput = ViewLookup.findView(2131364080, root) as EditText? ?: missing(2131364080)
        val portInput = ViewLookup.findView(2131364081, root) as EditText? ?: missing(2131364081)
        val testButton = ViewLookup.findView(2131364082, root) as Button? ?: missing(2131364082)
        val enableCheck = ViewLookup.findView(2131364083, root) as CheckBox? ?: missing(2131364083)
        val debugCheck = ViewLookup.findView(2131364084, root) as CheckBox? ?: missing(2131364084)
        val exportButton = ViewLookup.findView(2131364085, root) as Button? ?: missing(2131364085)
        val userInput = ViewLookup.findView(2131364086, root) as EditText? ?: missing(2131364086)
        val tokenInput = ViewLookup.findView(2131364087, root) as EditText? ?: missing(2131364087)
        val logoutButton = ViewLookup.findView(2131364088, root) as Button? ?: missing(2131364088)
        val syncCheck = ViewLookup.findView(2131364089, root) as CheckBox? ?: missing(2131364089)
        val rememberCheck = ViewLookup.findView(2131364090, root) as CheckBox? ?: missing(2131364090)
        val importButton = ViewLookup.findView(2131364131, root) as Button? ?: missing(2131364131)
        val vibrateCheck = ViewLookup.findView(2131364132, root) as CheckBox? ?: missing(2131364132)
        val doneButton = ViewLookup.findView(2131365319, root) as Button? ?: missing(2131365319)
        val skipButton = ViewLookup.findView(2131365327, root) as Button? ?: missing(2131365327)
        val soundCheck = ViewLookup.findView(2131365340, root) as CheckBox? ?: missing(2131365340)
        val deleteButton = ViewLookup.findView(2131365341, root) as Button? ?: missing(2131365341)
        val editButton = ViewLookup.findView(2131365803, root) as Button? ?: missing(2131365803)
        val lockCheck = ViewLookup.findView(2131365806, root) as CheckBox? ?: missing(2131365806)

        // The arguments are positional and many share a type, so swapping two Buttons or two
        // EditTexts still compiles but wires the wrong widget to a field. The order must follow
        // the SettingsDialogBinding constructor, and the root cast requires the layout's top
        // element to be a NestedScrollView.
        return SettingsDialogBinding(
            root as NestedScrollView,
            resetButton,
            passwordInput,
            clearButton,
            confirmButton,
            frequencyInput,
            promptCheck,
            countButton,
            helpButton,
            countInput,
            pageUpButton,
            applyButton,
            backButton,
            nextButton,
            autoSaveCheck,
            notifyCheck,
            refreshButton,
            hostInput,
            portInput,
            testButton,
            enableCheck,
            debugCheck,
            exportButton,
            userInput,
            tokenInput,
            logoutButton,
            syncCheck,
            rememberCheck,
            importButton,
            vibrateCheck,
            doneButton,
            skipButton,
            soundCheck,
            deleteButton,
            editButton,
            lockCheck
        )
    }

    /**
     * The lint check is suppressed because setText receives numbers converted with toString, and
     * the two counter labels are built from string templates rather than resources.
     */
    @SuppressLint("SetTextI18n")
    override fun setupContent() {
        // requireContext throws IllegalStateException if the fragment is not attached. The context
        // taken here is captured by several listeners below and used later, at click time.
        val context = requireContext()
        // binding is the object returned by createViewBinding, so this cast holds as long as that
        // method keeps returning SettingsDialogBinding.
        val view = binding as SettingsDialogBinding

        // Delete and refresh share DebugToolClickListener, skip and back share
        // ActionClickListener3, and done and import share BillingClickListener2. Within each pair,
        // only the int argument differs.
        view.deleteButton.setOnClickListener(DebugToolClickListener(2))
        view.skipButton.setOnClickListener(ActionClickListener3(4))
        view.doneButton.setOnClickListener(BillingClickListener2(4))
        view.backButton.setOnClickListener(ActionClickListener3(5))
        view.editButton.setOnClickListener(ActionClickListener7(6))

        // Lock and sound take their initial state from AppPrefs properties, while the other check
        // boxes below read a boolean key from prefs directly.
        setCheckedWithListener(AppPrefs.lockEnabled, view.lockCheck, kotlinx.coroutines.z_2(10))
        setCheckedWithListener(AppPrefs.soundEnabled, view.soundCheck, ActionFunction(11))

        val notifyKey = kotlin.collections.i_2.k(
            "PGUPdT9fN3ARbgxuEXcpeQphMmRtZiRsAl9YbwRpBGk7YRlpN24=",
            "g6pbrs0W"
        )
        val prefs = AppPrefs.prefs
        // Each check box read through prefs.getBoolean in this method defaults to true, so a key
        // that has never been written shows as checked.
        val notifySwitch = prefs.getBoolean(notifyKey, true)
        // The lambda receives the new checked value v and passes it, together with a fresh editor
        // from AppPrefs.prefs, to EditorHelper.putBooleanPref. It returns Unit explicitly to match
        // the callback type.
        setCheckedWithListener(notifySwitch, view.notifyCheck) { v -> EditorHelper.putBooleanPref("PGUPdT9fN3ARbgxuEXcpeQphMmRtZiRsBF8jb0NpMGk7YRlpN24=", "aM7VabeM", AppPrefs.prefs.edit(), v); Unit } // app.data.LambdaDispatcher kind 16, copied

        val autoSaveKey = kotlin.collections.i_2.k(
            "PGUPdT9fNmUDbCpfFWQhXzNpOmVtbiJ0PmYdY1l0WW82Xx5pNGU2dA==", "Wt80yip3"
        )
        val autoSaveSwitch = prefs.getBoolean(autoSaveKey, true)
        setCheckedWithListener(autoSaveSwitch, view.autoSaveCheck, DatabaseAction(12))

        // Builds a text through EventOutlines.categoryFor from the clicked view's context and
        // opens it with Navigator.open. It uses v.context rather than the context captured above.
        view.nextButton.setOnClickListener { v ->
            // billing.ui.DialogClickListener kind 2, copied; that dispatcher stays out of the build.
            val context: android.content.Context = v.context
            val text = EventOutlines.categoryFor("", "", context, "", "")
            Navigator.open(context, 1, text, null)
        }

        val debugKey = kotlin.collections.i_2.k("MGVSdTJfA3AEbjpuP3QqZj1uXHMKZQNfNGURZBBybW47dFlmPGMNdAhvbg==", "6rwbFpu2")
        val debugSwitch = prefs.getBoolean(debugKey, true)
        setCheckedWithListener(debugSwitch, view.debugCheck, androidx.room.v_2(11))

        val enableKey = kotlin.collections.i_2.k("XWUKdV5fA29DXwFpXGlFaDRkN3IVYTRlOV9fbzBpKWlaYRxpVm4yc15sAm50", "ln9h9mEz")
        val enableSwitch = prefs.getBoolean(enableKey, true)
        setCheckedWithListener(enableSwitch, view.enableCheck, TtsDialogCallback(8))

        val hostKey = kotlin.collections.i_2.k(
            "PGUPdT9fNm8AXzVpGmk2aDBkCXJXYSllAl8Gby1pImk7YRlpN24HaBt1cg==", "phYDXp55"
        )
        val portKey = kotlin.collections.i_2.k(
            "PGUPdT9fNm8AXzVpGmk2aDBkCXJXYSllQF8Abw1pP2k7YRlpN24HbR1uJnRl", "2nyYwfaZ"
        )
        // When neither key has been written, the two fields fall back to these ints and show 19
        // and 0.
        val hostDefault = 19
        val portDefault = 0
        view.hostInput.setText(prefs.getInt(hostKey, hostDefault).toString())
        view.portInput.setText(prefs.getInt(portKey, portDefault).toString())

        view.testButton.setOnClickListener { v ->
            // app.async.ClickActionListener kind 3, copied; that file stays out of the build
            val fragment = this@DebugSettingsFragment2
            try {
                // Both fields are parsed before anything is written. With host "20" and port "x",
                // the second toInt throws NumberFormatException, the empty catch discards it, and
                // neither int is stored and no toast appears. If binding is null at click time,
                // binding!! throws NullPointerException, which the same catch swallows.
                val host = (fragment.binding!! as SettingsDialogBinding).hostInput.text.toString().toInt()
                val portText = (fragment.binding!! as SettingsDialogBinding).portInput.text.toString().toInt()
                val prefs = AppPrefs.prefs
                // Each value is written with its own editor and apply call, using keys built
                // inline here rather than hostKey and portKey.
                prefs.edit()
                    .putInt(kotlin.collections.i_2.k("B2UTdVNfXG9DXwFpXGlFaDRkN3IVYTRlOV9fbzBpKWkAYQVpW25taFh1cg==",
                        "Licq42jn"), host)
                    .apply()

                prefs.edit()
                    .putInt(kotlin.collections.i_2.k("MGVSdTJfAm8VXwNpPmkGaDFkanIHYQNlH18JbyRpJGk3YURpOm4zbQhuEHRl",
                        "Er3VmgPB"), portText)
                    .apply()

                // Runs only after both values have been handed to apply, and is skipped entirely
                // when either parse fails.
                TimeWidgetUpdater.update(v.context)

                Toast.makeText(context, kotlin.collections.i_2.k("sK7T5-Wuvojk5dmf", "la0QyQJ6"),
                    Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
            }
        }
        view.refreshButton.setOnClickListener(DebugToolClickListener(3))

        val rememberKey = kotlin.collections.i_2.k("PGUPdT9fN3ARbgxuG3QadjxlIV9cZTpsFV8HaSdlB243dARmMWM5dB1vbg==", "laKXoyOQ")
        val rememberSwitch = prefs.getBoolean(rememberKey, true)
        setCheckedWithListener(rememberSwitch, view.rememberCheck, com.google.android.tools.e_2(14))

        val syncKey = kotlin.collections.i_2.k("MGVSdTJfAm8VXxNpNXcqbjF3WXk9Zg5sA19WbzdpCWk3YURpOm4zcwhsAG50", "dAGCf8Co")
        val syncSwitch = prefs.getBoolean(syncKey, true)
        setCheckedWithListener(syncSwitch, view.syncCheck, com.google.android.tools.f_2(8))

        val userKey = kotlin.collections.i_2.k(
            "PGUPdT9fNm8AXyVpEXcabjB3OnltZiRsIV8lbxppL2k7YRlpN24HaBt1cg==", "DKnIn0gV"
        )
        val tokenKey = kotlin.collections.i_2.k(
            "PGUPdT9fNm8AXyVpEXcabjB3OnltZiRsUl8Gbz1pX2k7YRlpN24HbR1uJnRl", "7hI9FQ54"
        )
        // Same fallback as host and port: unset keys show 19 and 0 and are read as ints.
        val userDefault = 19
        val tokenDefault = 0
        view.userInput.setText(prefs.getInt(userKey, userDefault).toString())
        view.tokenInput.setText(prefs.getInt(tokenKey, tokenDefault).toString())

        // Logout and confirm both get a ClickDispatcher built with 3, this fragment and context,
        // but the two classes come from different packages.
        view.logoutButton.setOnClickListener(app.dialogs.ClickDispatcher(3, this, context))
        view.exportButton.setOnClickListener(ToolbarClickListener(5))

        val vibrateKey = kotlin.collections.i_2.k(
            "PGUPdT9fN3ARbgxhBHAacDByO2FcZSN0GW5ZdCNmAmM5dARvbg==", "F6Jk5rnW"
        )
        val vibrateSwitch = prefs.getBoolean(vibrateKey, true)
        setCheckedWithListener(vibrateSwitch, view.vibrateCheck, ActionFunction(12))

        view.importButton.setOnClickListener(BillingClickListener2(3))

        val promptKey = kotlin.collections.i_2.k("PW5EZSdzGGkVaQRsAmUWYThse28WaQFpNmEcaRtuP3c9dFNo", "YYkRUhtl")
        val promptSwitch = prefs.getBoolean(promptKey, true)
        setCheckedWithListener(promptSwitch, view.promptCheck, SettingsActionHandler(6))

        // frequencyLimits is read once, during setup. The two counter labels further down show its
        // second and third components as they were at that moment, and this method does not read
        // them again.
        val frequencyLimits = AdFrequencyLimiter.instance.frequencyLimits
        val frequencyKey = kotlin.collections.i_2.k("MW4ZZSpzLGkAaTJsJmUmYTlsEmVeYTRUMG1l", "YeGxvRan")
        // This key is read with getLong, unlike the getInt fields, so any code that writes it must
        // store a long. The field shows 3 when the key is unset.
        val frequencyDefault = 3L
        view.frequencyInput.setText(
            prefs.getLong(frequencyKey, frequencyDefault).toString()
        )
        view.confirmButton.setOnClickListener(app.dispatch7.ClickDispatcher(3, this, context))

        val passwordKey = kotlin.collections.i_2.k("MW6WDPnwWZeVeOGcOwEnZPjyJoIQPI2yCYhRbmqvIH41", "n0xXzydD")
        val passwordDefault = 1
        // The field shows 1 when the key is unset.
        view.passwordInput.setText(prefs.getInt(passwordKey, passwordDefault).toString())
        view.resetButton.setOnClickListener {
            // Ce.MultiClickListener kind 3, copied; that file stays out of the build.
            val fragment = this@DebugSettingsFragment2

            try {
                // Parses passwordInput and stores the result through AppPrefs.preferences, a
                // different property from the prefs object used elsewhere in this method. Text
                // such as "abc" makes toInt throw, and the catch drops the click without saving or
                // showing a toast.
                val intValue = (fragment.binding!! as SettingsDialogBinding).passwordInput.text.toString().toInt()
                val editor = AppPrefs.preferences.edit()
                editor.putInt(i_2.k("", ""), intValue)
                editor.apply()

                Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
            } catch (t: Exception) {
            }
        }

        // The label reads "Reset today's count; triggered N times today", where N is the second
        // component. DailyResetClickListener receives the same frequencyLimits object.
        view.clearButton.text = "重置今天的次数，今天触发了${frequencyLimits.second}次"
        view.clearButton.setOnClickListener(DailyResetClickListener(frequencyLimits, this, context))

        val countKey = kotlin.collections.i_2.k("MW4ZZSpzLGkAaTJsJmUmYTlsAnJbZyplI0NbdQ10", "Q4cSXq9E")
        val countDefault = 3
        // The field shows 3 when the key is unset. CountClickListener receives this fragment and
        // the captured context.
        view.countInput.setText(prefs.getInt(countKey, countDefault).toString())
        view.countButton.setOnClickListener(CountClickListener(3, this, context))

        // The label reads "Reset all counts; already triggered N times", where N is the third
        // component.
        view.pageUpButton.text = "重置所有的次数，已经触发了${frequencyLimits.third}次"
        view.pageUpButton.setOnClickListener(DebugInputClickListener(this, context, 1))

        view.applyButton.setOnClickListener(BillingClickListener(2))

        view.helpButton.setOnClickListener(ClickHandler2(3))

    }

    /**
     * Only calls the superclass, so any release of binding happens there.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
