/*
 * Deferred teardown run as a Function0 that closes the reader and hands the document over to the
 * AI chat screen. It tells the activity it is finished, cancels and drops its DocumentLoader, and
 * schedules a refresh. The finally block always clears the loaded flag. If a preview entity
 * exists, it then launches the chat with the type, path and name captured at construction.
 */
package pdf.pdfreader.viewer.editor.free.office;

import app.progress.DocumentLoader;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiChatLauncher;

public final class ReaderCleanupTask implements kotlin.jvm.functions.Function0 {
    public final OfficeReaderActivity activity;
    public final int type;
    public final String filePath;
    public final String fileName;

    public ReaderCleanupTask(OfficeReaderActivity officeReaderActivity, int type, String filePath, String fileName) {
        this.activity = officeReaderActivity;
        this.type = type;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke() {
        OfficeReaderActivity officeReaderActivity = this.activity;
        int type = this.type;
        String path = this.filePath;
        String name = this.fileName;
        String logTag = OfficeReaderActivity.LOG_TAG;
        try {
            // onFinished runs first; if it throws, the loader cancel and refresh are skipped, but
            // the finally block still runs.
            officeReaderActivity.onFinished();
            DocumentLoader documentLoader = officeReaderActivity.loader;
            if (documentLoader != null) {
                documentLoader.cancel(true);
            }
            // The field is cleared even when no loader was set, so a later run never cancels a
            // stale loader.
            officeReaderActivity.loader = null;
            officeReaderActivity.scheduleRefresh();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            officeReaderActivity.isDocumentLoaded = false;
            PdfPreviewEntity previewEntity = officeReaderActivity.previewEntity2;
            // The chat is launched only with a preview entity, wrapped as a one-element list; with
            // no entity, nothing is launched.
            if (previewEntity != null) {
                AiChatLauncher.launch(officeReaderActivity, kotlin.collections.CollectionsKt.arrayListOf(new PdfPreviewEntity[]{previewEntity}), null, -1, type, path, name, false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
