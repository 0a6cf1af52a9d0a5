package pdf.pdfreader.viewer.editor.free.pdfview;

import static kotlin.collections.i_2.k;

import app.ads2.ToastHelper;

import android.text.TextUtils;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper;
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog;

import analytics.AppOpenTracker;
import analytics.EventFrequencyTracker;
import app.analytics.EventLogger;

public final class PdfPreviewLoader implements Runnable {
    private final ReaderPreviewActivity activity;
    private final PdfPreviewEntity entity;

    public PdfPreviewLoader(ReaderPreviewActivity readerPreviewActivity, PdfPreviewEntity pdfPreviewEntity) {
        activity = readerPreviewActivity;
        entity = pdfPreviewEntity;
    }

    @Override
    public void run() {
        ReaderPDFCore reader = null;
        try {
            reader = new ReaderPDFCore(activity, entity.getPath());
            boolean authenticated = true;
            if (!TextUtils.isEmpty(activity.password)) {
                authenticated = reader.authenticatePassword(activity.password);
            }
            if (authenticated) {
                int pageCount = reader.countPages();
                boolean hasText = LanguageHelper.INSTANCE.hasTextContent(reader);

                // The language dialog or the error toast is shown on the main thread
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasText) {
                            activity.translateLanguageDialog = new TranslatePDFSetLanguageBottomSheetDialog(activity, activity.previewEntity, activity.password, pageCount, activity.toolsRouteParm);
                            activity.activeDialog = activity.translateLanguageDialog;
                            activity.translateLanguageDialog.onLanguageChanged = new functions.Callback() {
                                @Override
                                public Object invoke(Object o) {
                                    String t = (String) o;
                                    String oldLan = activity.translateLanguage;
                                    if (oldLan != null && !TextUtils.equals(oldLan, t)){
                                        AppOpenTracker.registerAdKeys();
                                        if (LanguageHelper.INSTANCE.shouldShowPrompt()) {
                                            AppOpenTracker.logEventOnce(k("", ""));
                                        }
                                    }
                                    activity.translateLanguage = t;
                                    return null;
                                }
                            };
                            activity.translateLanguageDialog.show();

                            EventFrequencyTracker.trackOnce(k("", ""));
                            EventLogger.logEvent(activity, k("", ""), k("", ""), k("", ""), false);
                            EventLogger.logEvent(activity, k("", ""), k("", ""), k("", ""), false);
                            if (LanguageHelper.INSTANCE.shouldShowPrompt()) {
                                AppOpenTracker.logEventOnce(k("", ""));
                            }
                        } else {
                            ToastHelper.showToastAtOffset(activity, activity.getString(R.string.no_text_data), true, null, activity.getToastOffset());
                        }
                    }
                });

            } else {
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToastAtOffset(activity, activity.getString(R.string.no_text_data), true, null, activity.getToastOffset());
                    }
                });
            }
        } catch (Exception e) {
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToastAtOffset(activity, activity.getString(R.string.no_text_data), true, null, activity.getToastOffset());
                }
            });
        } finally {
            if (reader != null) {
                reader.onDestroy();
            }
        }
    }
}
