/*
 * Queues an OpenAiTask on the sheet's activity after raising the shared AdFrequencyLimiter level
 * to at least 4. It then cancels the sheet whether or not a listener was present.
 */
package app.ui;

import android.view.View;

import app.preview.listeners.PreviewCallback;
import app.settings.AdFrequencyLimiter;

public final class OpenAiClickListener
implements View.OnClickListener {

    public final PreviewMenuSheet dialog;

    public OpenAiClickListener(PreviewMenuSheet previewMenuSheet) {
        this.dialog = previewMenuSheet;
    }

    @Override
    public final void onClick(View view) {
        PreviewMenuSheet previewMenuSheet = this.dialog;
        PreviewCallback previewCallback = previewMenuSheet.actionListener;
        if (previewCallback != null) {
            AdFrequencyLimiter limiter = AdFrequencyLimiter.instance;
            int n = limiter.getLevel();
            int n2 = 4;
            // The level is only ever raised: a current level of 2 becomes 4, while 6 stays 6.
            if (n < n2) {
                limiter.setLevel(n2);
            }
            OpenAiTask openAiTask = new OpenAiTask(previewCallback, 8);
            previewCallback.activity.performAction(openAiTask);
        }
        previewMenuSheet.cancel();
    }
}
