/*
 * A Function0 used as a sign dialog option. Kind 0 wraps this action in a SignOptionObserver and
 * hands it to runAfterReset. Any other kind closes the TTS ruler sheet if it is present and logs
 * an event. Both paths return null.
 */
package app.preview.listeners;

import kotlin.jvm.functions.Function0;

import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TTSRulerDetailBottomSheetView;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import app.analytics.EventLogger;
import observers.SignOptionObserver;

public final class TtsRulerAction implements Function0 {
	public final int kind;
	public final ReaderPreviewActivity activity;

	public TtsRulerAction(ReaderPreviewActivity target, int kind) {
		activity = target;
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		ReaderPreviewActivity a = activity;
		switch (kind) {
			case 0:
				SignOptionObserver observer = new SignOptionObserver(this);
				a.runAfterReset(observer);
				return null;
			default:
				// The sheet may be null. Closing is then skipped, but the event is still logged.
				TTSRulerDetailBottomSheetView sheet = a.ttsRulerSheet;
				if (sheet != null) sheet.close();
				EventLogger.logEvent(a, kotlin.collections.i_2.k("NWlvcjBhCF8AbAp1ZA==", "XZGbNMtM"), kotlin.collections.i_2.k("OWkycj1hPF8VbDx1EF8maDRyCWRXdCxpDV8WaFZ3", "ae9r8ad3"));
				return null;
		}
	}
}
