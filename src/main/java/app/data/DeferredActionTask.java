/*
 * Wraps one of several fire-and-forget actions in a Runnable, chosen by the integer kind fixed at
 * construction, so it can be handed to an executor. run switches on kind. Kind 0 does nothing.
 * Kinds 1 to 4 each make one static SDK call. Kinds 5 and 6 flush pending previews through
 * FileRepository. Any other value clears the cache directory through PdfFileHelper.
 */
package app.data;

import com.inmobi.media.D5_2;
import com.inmobi.media.L3;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class DeferredActionTask implements Runnable {
    /**
     * Selects the branch in run. Negative values and values above 6 fall to the default branch.
     */
    public final int kind;

    /**
     * Discards its argument and always yields kind 0, so the task does nothing when run.
     */
    public DeferredActionTask(long ignored) {
        this.kind = 0;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        FileRepository fileRepository;
        switch (this.kind) {
            case 0:
                return;
            case 1:
                com.facebook.appevents.a_2.a.getClass();
                com.facebook.appevents.a_2.a();
                return;
            case 2:
                D5_2.c();
                return;
            case 3:
                L3.L();
                return;
            case 4:
                InMobiUnifiedIdService.a();
                return;
            case 5:
                fileRepository = FileRepository.INSTANCE;
                // getClass on INSTANCE throws a NullPointerException if the singleton is null; the
                // flush itself is a static call.
                fileRepository.getClass();
                FileRepository.flushPendingPreviews();
                return;
            // Kind 6 does exactly what kind 5 does.
            case 6:
                fileRepository = FileRepository.INSTANCE;
                fileRepository.getClass();
                FileRepository.flushPendingPreviews();
                return;
            default:
                // Reading the field makes sure the activity class is initialized.
                PdfFileHelper.clearCacheDir();
                return;
        }
    }

    /**
     * The value is stored without any range check.
     */
    public DeferredActionTask(int kind) {
        this.kind = kind;
    }
}
