package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog

/** Where the widget offer was opened from: the home guide or the settings. */
enum class WidgetFromType {
    Guide,
    Setting
}
