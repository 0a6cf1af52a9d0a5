package app.preview.listeners;

import kotlin.jvm.functions.Function0;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * Action bound to the activity; {@code kind} selects what {@link #invoke()} does.
 */
public final class ActivityAction implements Function0 {
	public final ReaderPreviewActivity activity;
	public final int kind;

	public ActivityAction(ReaderPreviewActivity target, int kind) {
		activity = target;
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		ReaderPreviewActivity a = activity;
		switch (kind) {
			// Kind 0 does not act directly; it hands a PreviewOpenTask to runAfterReset.
			case 0:
				PreviewOpenTask holder = new PreviewOpenTask(this);
				a.runAfterReset(holder);
				return null;
			// Any kind other than 0 cancels sign creation.
			default:
				a.cancelSignCreate();
				return null;
		}
	}
}
