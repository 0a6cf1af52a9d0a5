/*
 * Executor that forwards each runnable unchanged to the shared ReaderAIPreviewActivity.EXECUTOR.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import java.util.concurrent.Executor;

public final class PreviewExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        ReaderAIPreviewActivity.EXECUTOR.execute(runnable);
    }
}
