/*
 * Produces a value on each invoke, chosen by kind. Kind 0 returns a string resource read through
 * the held Context. Any other kind builds a new FolderDialog on it, so every call returns a fresh
 * object.
 */
package app.ui;

import android.content.Context;

import app.functions.ActionCallback;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialog;

public final class LazyValueFactory implements ActionCallback {
    public final int kind;
    public final Context context;

    public LazyValueFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context ctx = this.context;

        return this.kind == 0 ? ctx.getString(2131952272) : new FolderDialog(ctx);
    }
}
