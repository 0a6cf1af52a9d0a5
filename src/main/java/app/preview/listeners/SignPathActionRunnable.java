/*
 * Applies a sign path to the activity and records analytics. It returns early once the activity is
 * finishing or destroyed. Otherwise it passes the clone of actionInfo to applySignPath and picks a
 * label by actionType. When the activity's firstSignCreate flag is set, it also calls
 * AppOpenTracker.logEventOnce with a type-specific name. It always ends by logging the chosen
 * label.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;
import analytics.AppOpenTracker;
import app.analytics.EventLogger;

public final class SignPathActionRunnable implements Runnable {
	public final ReaderPreviewActivity activity;
	public final String path;
	public final SignPathActionInfo actionInfo;
	public final int actionType;

	public SignPathActionRunnable(ReaderPreviewActivity activity, String str, SignPathActionInfo signPathActionInfo, int i) {
		this.activity = activity;
		this.path = str;
		this.actionInfo = signPathActionInfo;
		this.actionType = i;
	}

	@Override
	public final void run() {
		// The runnable can run after the activity has ended. This guard keeps it from touching a
		// finishing or destroyed activity.
		if (WindowExtKt.isFinishingOrDestroyed(this.activity)) {
			return;
		}
		// applySignPath receives the result of clone(), not the instance held by this runnable.
		SignPathActionInfo openActionInfo = this.actionInfo.clone();
		ReaderPreviewActivity.applySignPath(this.activity, this.path, openActionInfo);
		String sendValue;
		// Only 1 and 2 have their own branches. Every other value, 0 included, takes the final
		// else branch.
		if (this.actionType == 1) {
			sendValue = kotlin.collections.i_2.k("K2MMbg==", "rheK09oB");
			if (this.activity.firstSignCreate) {
				AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("K2kKbgdzO2Fu", "2s3fTxgS"));
			}
		} else if (this.actionType == 2) {
			sendValue = kotlin.collections.i_2.k("PW1Abyd0", "QK3TzgvD");
			if (this.activity.firstSignCreate) {
				AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("KmklbjBpGnBYcnQ=", "B7YBowfR"));
			}
		} else {
			sendValue = kotlin.collections.i_2.k("O3IIYSxl", "jFEapWoe");
			if (this.activity.firstSignCreate) {
				AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("Fmkibi1kKmF3", "O7eErXgH"));
			}
		}
		// This event is logged for every action type, using the label chosen above.
		EventLogger.logEventWithParams(this.activity, kotlin.collections.i_2.k("MmlcbApzBWdu", "BRAYxmxy"), kotlin.collections.i_2.k("NGkLbihhU2RoZAhuZQ==", "YYGlw7Ng"), sendValue, false);
	}
}
