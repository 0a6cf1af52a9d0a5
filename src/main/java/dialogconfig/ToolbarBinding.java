package dialogconfig;

/**
 * What a confirm dialog shows (ConfirmDialog, PasswordDialogManager.showDialog): its title, text and
 * confirm label; [kind] is the dialog's use as its caller names it (the search history's clear-all is 5).
 */
public final class ToolbarBinding {
    public final int kind;
    public String title;
    public String content;
    public String confirmText;

    public ToolbarBinding(int kind) {
        this.kind = kind;
    }
}
