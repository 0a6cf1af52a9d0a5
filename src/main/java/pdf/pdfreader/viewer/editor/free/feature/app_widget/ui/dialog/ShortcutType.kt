package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog

/** What is put on the home screen: an icon shortcut or a widget. Passed in intents as Serializable. */
enum class ShortcutType {
    ICON,
    WIDGET
}
