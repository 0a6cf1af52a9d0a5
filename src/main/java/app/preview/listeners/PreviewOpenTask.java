package app.preview.listeners;

import android.view.View;

import java.util.concurrent.ExecutorService;

import app.analytics.EventLogger;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver;

/**
 * Opens the preview for signing: shows the overlay, hides the toolbar, locks the rotation observer
 * and turns the screen to landscape. This is ComponentHolder.openPreview (scoped.provider), copied
 * to stand with its caller ({@link ActivityAction} kind 0); ComponentHolder stays out of the build.
 */
public final class PreviewOpenTask implements Runnable {

    public final Object scoped;

    public PreviewOpenTask(Object scoped) {
        this.scoped = scoped;
    }

    @Override
    public void run() {
        openPreview();
    }

    public void openPreview() {
        ActivityAction activityAction=((ActivityAction)scoped);
        String eventData =
                i_2.k("","");
        String editClick =
                i_2.k("","");
        String permissionGranted =
                i_2.k("","");
        ReaderPreviewActivity context = ((ActivityAction) activityAction).activity;
        final String finalEventData = eventData;
        final String finalEditClick = editClick;
        final String finalPermissionGranted = permissionGranted;
        EventLogger.logEvent(context, finalEventData, finalEditClick, finalPermissionGranted, false);
        ExecutorService executorService = ReaderPreviewActivity.EXECUTOR;
        context.updateUi();
        View view = context.overlayView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = context.toolbarView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        RotationObserver rotationObserver = context.rotationObserver;
        if (rotationObserver != null) {
            rotationObserver.locked = true;
        }
        context.savedOrientation = context.getRequestedOrientation();
        boolean j = ContextExtensions.isTablet(context);
        if (j) {
            if (context.orientationMode == 1) {
                context.applyOrientation(7);
            } else {
                context.applyOrientation(6);
            }
        } else {
            context.applyOrientation(6);
        }

        String str9 = i_2.k("", "");
        String str10 = i_2.k("", "");
        EventLogger.log(context, str9, str10);
        context.updateUi();
        context.refreshLayout();
    }
}
