package app.dialogs

import app.prefs.AppSettings
import android.content.Context
import android.content.res.Configuration
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import app.ui.ActionClickListener6
import functions.Callback
import pdf.pdfreader.viewer.editor.free.R

/**
 * The two-option sheet (dark: index 0, light: index 1) with a confirm button. Confirming
 * (ActionDispatcher3 kind 9) sets isChecked, applies the option and cancels; the callback is told
 * isChecked when the sheet goes away.
 */
class ThemeSettingsDialog(
    context: Context,
    val title: String?,
    val callback: Callback?
) : BaseDialog(context) {

    var selectedIndex = 0
    var isChecked = false

    /** Whether the screen was in night mode when the sheet was made. */
    val isNightMode: Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    override fun getLayoutId(): Int = R.layout.dialog_theme_settings

    override fun bindViews() {
        val root = contentRoot()
        root.findViewById<TextView>(R.id.theme_title_tv).text = title
        val darkTick = root.findViewById<ImageView>(R.id.theme_dark_iv)
        val lightTick = root.findViewById<ImageView>(R.id.theme_light_iv)
        root.findViewById<android.view.View>(R.id.theme_dark_layout).setOnClickListener {
            selectedIndex = 0
            darkTick.setImageResource(R.drawable.ic_tick)
            lightTick.setImageResource(R.drawable.ic_untick)
        }
        root.findViewById<android.view.View>(R.id.theme_light_layout)
            .setOnClickListener(ActionClickListener6(this, lightTick, darkTick, 1))
        root.findViewById<android.view.View>(R.id.theme_confirm_tv).setOnClickListener {
            // ActionDispatcher3 kind 9, copied; that dispatcher stays out of the build.
            val dialog = this
            dialog.isChecked = true
            if (dialog.selectedIndex == 0) {
                if (AppSettings.themeMode != 2) {
                    AppSettings.themeMode = 2
                }
            } else {
                if (AppSettings.themeMode != 1) {
                    AppSettings.themeMode = 1
                }
            }
            if (dialog.isNightMode) {
                AppSettings.nightModeFlag = 1
            }
            dialog.cancel()
        }
        setOnDismissListener { callback?.invoke(isChecked) }
    }
}
