package app.preview.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

// kind 0 and 1 act on the activity, any other kind resumes a continuation
public final class ActivityCoroutineAction implements Function0 {
	public final int kind;
	/**
	 * Its runtime type must match kind: kinds 0 and 1 cast it to ReaderPreviewActivity, and a
	 * mismatch throws ClassCastException.
	 */
	public final Object target;

	public ActivityCoroutineAction(Object a, int kind) {
		this.target = a;
		this.kind = kind;
	}

	@Override public Object invoke() {
		Object t = target;
		switch (kind) {
			case 0: {
				CleanupObserver observer = new CleanupObserver(this);
				((ReaderPreviewActivity) t).runAfterReset(observer);
				return null;
			}
			case 1:
				((ReaderPreviewActivity) t).cancelSignCreate(); return null;
			default:
				// Only the default kind returns Unit; kinds 0 and 1 return null.
				Unit unit = Unit.INSTANCE;
				// A successful Result is represented by its value itself.
				Object result = unit;
				((kotlin.coroutines.Continuation<Object>) t).resumeWith(result);
				return unit;
		}
	}
}
