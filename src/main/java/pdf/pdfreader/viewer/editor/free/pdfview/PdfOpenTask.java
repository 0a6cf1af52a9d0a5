package pdf.pdfreader.viewer.editor.free.pdfview;

import android.text.TextUtils;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.observer.PathFilter;

public final class PdfOpenTask implements Runnable {
    private final ReaderPreviewActivity activity;

    public PdfOpenTask(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override
    public void run() {
        boolean result = false;
        ReaderPDFCore core = null;

        try {
            core = new ReaderPDFCore(activity, activity.previewEntity.getPath());
            PathFilter.addPendingPath(activity.previewEntity.getPath());
            activity.needsPassword = core.needsPassword();
            if (activity.needsPassword && !TextUtils.isEmpty(activity.password)) {
                core.authenticatePassword(activity.password);
            }
            core.countPages();
            core.transportData(activity.pdfCore);
        } catch (Exception e) {
            e.printStackTrace();
            if (core != null) {
                core.onDestroy();
                core = null;
            }
        }

        if (core != null) {
            result = true;
            activity.updateCore(core, false);
        } else if (activity.pdfCore != null) {
            activity.pdfCore.onDestroy();
        }
        final boolean finalResult = result;

        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog(activity.loadingDialog);
                if (activity.previewMenuSheet != null) {
                    activity.previewMenuSheet.previewEntity = activity.previewEntity;
                    if (activity.previewMenuSheet.infoShown) {
                        activity.previewMenuSheet.updateInfo();
                    }
                    activity.previewMenuSheet.dismiss();
                }

                if (!finalResult) {
                    activity.finish();
                }
            }
        });
    }
}
