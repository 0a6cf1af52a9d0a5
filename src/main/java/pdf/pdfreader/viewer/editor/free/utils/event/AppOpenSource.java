package pdf.pdfreader.viewer.editor.free.utils.event;

/** How the app was opened: from the launcher, a share, a shortcut or the widget. */
public enum AppOpenSource {
    NONE, Desk, Share, Shortcuts, Widget
}
