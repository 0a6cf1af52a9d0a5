package app.dispatch7;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import app.ads2.ToastHelper;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * A message posted back to a screen by its background work (SearchPdfLoadTask: some chosen files
 * could not be opened): the message resource shows as a toast while the screen is alive. The
 * caller passes kind 1, the only kind started.
 */
public final class ActivityAdTask implements Runnable {
    public final Activity activity;
    public final WeakReference contextRef;
    public final int messageRes;
    public final int kind;

    public ActivityAdTask(Activity activity, WeakReference contextRef, int messageRes, int kind) {
        this.activity = activity;
        this.contextRef = contextRef;
        this.messageRes = messageRes;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) contextRef.get();
        if (context == null || WindowExtKt.isFinishingOrDestroyed(activity)) {
            return;
        }
        ToastHelper.showToastAtOffset(context, context.getString(messageRes), true, null, -1);
    }
}
