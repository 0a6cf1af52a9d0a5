/*
 * Runs after the activity's reset step for an ActivityCoroutineAction of kind 0. It logs an event,
 * resets cross-scope state and clears both the scan holder's current image and the application's
 * shared image. It then logs a second event and launches the single image chooser from the
 * activity. target.target is cast to ReaderPreviewActivity, which matches kind 0, the only place
 * that creates this observer with the activity as target.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity;
import pdf.pdfreader.viewer.editor.free.observer.ResetObserver;
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanPathHolder;
import app.analytics.EventLogger;
import scoped.CrossScopeReset;

/**
 * Clears the pending image state and opens the single image chooser.
 */
public final class CleanupObserver implements ResetObserver {
	public final ActivityCoroutineAction target;

	public CleanupObserver(ActivityCoroutineAction target) {
		this.target = target;
	}

	@Override
	public void onReset() {
		ActivityCoroutineAction t = target;
		EventLogger.logEventWithParams(
				(ReaderPreviewActivity) t.target,
				kotlin.collections.i_2.k("MmlcbApzBWdu", "Y48juWWk"),
				kotlin.collections.i_2.k("K2kKbgdhPGQrbTZuAV8mbDxjaw==", "W0Z440uo"),
				kotlin.collections.i_2.k("PW1Abyd0", "FPepLmmg"), false);
		CrossScopeReset.reset();
		// Both image holders are set to null before the chooser is launched, so the launch happens
		// with no image left in either holder.
		ScanPathHolder.currentImage.setValue(null);
		ReaderPdfApplication.getSharedImage().setValue(null);
		EventLogger.logEvent((ReaderPreviewActivity) t.target, kotlin.collections.i_2.k("AmkebC9zIWdu", "4edrpHxb"), kotlin.collections.i_2.k("K2kKbgdhNGIBbQxzHG93", "DDnLd0AE"));
		String key1 = kotlin.collections.i_2.k("FWQKRS1pN0VPdBVhUXRlaTZu", "b7elIC22");
		String key2 = kotlin.collections.i_2.k("AnghcgZjBVNeZ24=", "7MgUgqiw");
		// The chooser is launched with two false flags and the two keys built above.
		SingleImageChooseActivity.SingleImageChooseLauncher.launchSingle((ReaderPreviewActivity) t.target, false, key1, key2, false);
	}
}
