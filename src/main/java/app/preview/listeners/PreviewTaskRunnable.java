/*
 * Runs one preview-screen task chosen by kind on the activity. The tasks are: leaving the preview
 * and routing back to an earlier screen, reopening the document core, showing the watermark guide,
 * starting text-to-speech for the current file, or hiding the tip view. Every kind other than 0 to
 * 3 takes the tip path. Each case returns by itself, and none falls through.
 */
package app.preview.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.binding.WatermarkGuideBinding;
import app.font.keys.FontKeys;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.ReaderDirExKt;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewWatermarkGuideView;
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity;
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

import app.progress.UiActionRunnable;
import com.airbnb.lottie.LottieAnimationView;
import utils.CrashReporter;
import utils.LogHelper;
import app.ads2.PrefsHelper;

public final class PreviewTaskRunnable implements Runnable {
    public final int kind;
    public final ReaderPreviewActivity activity;

    /**
     * kind is fixed at construction, so one instance always runs the same case.
     */
    public PreviewTaskRunnable(ReaderPreviewActivity readerPreviewActivity, int i) {
        this.kind = i;
        this.activity = readerPreviewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        switch (kind) {
            case 0:
                // Leave the preview and go back to the screen the file was opened from
                PDFPreviewViewModel pDFPreviewViewModel = readerPreviewActivity.viewModel;
                // Reading is stopped only when viewModel is set; the view model is not otherwise
                // used.
                if (pDFPreviewViewModel != null) {
                    PdfTTSHelper.stopReading();
                }
                String str = readerPreviewActivity.fromSource;
                // When isSupportedFontFile accepts fromSource, the activity finishes without
                // opening any other screen.
                if (FontKeys.isSupportedFontFile(str)) {
                    readerPreviewActivity.finish();
                } else {
                    // A file from the file manager that lies under the backup folder returns to
                    // its parent folder, and this branch finishes and returns early.
                    if (readerPreviewActivity.isFromFileManager()) {
                        String filePath = readerPreviewActivity.filePath;
                        MediaFileManager.getInstance().getClass();
                        if (ReaderDirExKt.isChildOf(filePath, MediaFileManager.getBackupFilePath())) {
                            String parentPath = ReaderDirExKt.getParentPath(readerPreviewActivity.filePath);
                            ReaderFolderActivity.Companion.openFolder(readerPreviewActivity, parentPath);
                            readerPreviewActivity.finish();
                            return;
                        }
                    }
                    String str2 = readerPreviewActivity.fromSource;
                    // Default-font sources, given directly or as the tools route's root, open the
                    // folder screen with a null argument.
                    if (FontKeys.isDefaultFont(str2)) {
                        ReaderFolderActivity.Companion.launch(readerPreviewActivity, null);
                    } else {
                        ToolsRouteParm toolsRouteParm = readerPreviewActivity.toolsRouteParm;
                        if (toolsRouteParm != null && FontKeys.isDefaultFont(toolsRouteParm.getRootFrom())) {
                            ReaderFolderActivity.Companion.launch(readerPreviewActivity, null);
                        } else if (!readerPreviewActivity.isFromOutside() && !readerPreviewActivity.isFromFileManager() && !kotlin.collections.i_2.k("ElJ_TQpQLUckXyhBHkEyRQ==", "bmp6cfTm").equals(readerPreviewActivity.fromSource) && (readerPreviewActivity.toolsRouteParm == null || !kotlin.collections.i_2.k("BXIzbj9sJHRSXw9pQXRZcihfDG8HbjxvKmQ=", "8hqRLEuZ").equals(readerPreviewActivity.toolsRouteParm.getRootFrom()))) {
                            // Two specific sources return to search via launchClearTop. Any other
                            // source starts home only when fewer than two activities are tracked
                            // and no home activity exists; otherwise the preview just finishes.
                            if (!TextUtils.equals(readerPreviewActivity.fromSource, kotlin.collections.i_2.k("K2UMcjtoB3Qbbz9z", "KanJN1lD")) && !TextUtils.equals(readerPreviewActivity.fromSource, kotlin.collections.i_2.k("HlIiTQdTHUEmQ0g=", "OgsbcaiX"))) {
                                if (ReaderPdfApplication.activities.size() < 2 && ReaderPdfApplication.getActivity(ReaderHomeActivity.class) == null) {
                                    Intent intent = new Intent(readerPreviewActivity, ReaderHomeActivity.class);
                                    intent.putExtra(kotlin.collections.i_2.k("M2UUXzZlL18dbidlGnQaZDpfOG9GaCRuZw==", "nAWyevSm"), true);
                                    readerPreviewActivity.startActivity(intent);
                                }
                            } else {
                                ReaderSearchActivity.Companion.launchClearTop(readerPreviewActivity);
                            }
                        } else if (!readerPreviewActivity.hasStartedHome) {
                            LogHelper.log(kotlin.collections.i_2.k("BmUuZBZyKnJSdg5lRUFVdDh2AXQJIH0tZnRZaTZkYi15IClpHWkJaBdhBHRbdl90KCxIagVtICAjb1xl", "VqTOszHC"));
                            // The flag is set before starting home, so this activity instance
                            // starts home at most once. The intent carries currentFile, and
                            // overridePendingTransition(0, 0) drops the transition animation.
                            readerPreviewActivity.hasStartedHome = true;
                            Intent intent2 = new Intent(readerPreviewActivity, ReaderHomeActivity.class);
                            intent2.putExtra(kotlin.collections.i_2.k("BWg8chxFIXRedHk=", "mYqUxOL4"), readerPreviewActivity.currentFile);
                            readerPreviewActivity.startActivity(intent2);
                            readerPreviewActivity.overridePendingTransition(0, 0);
                        }
                    }
                }
                // Every path of case 0 that did not return early ends by finishing the preview.
                readerPreviewActivity.finish();
                return;

            case 1:
                // Runs only when a core already exists. The old core is reset, a new one is opened
                // on the same path, unlocked with the saved password when needed, and counted; it
                // then receives the old core's data through transportData before applyCore
                // installs it.
                ReaderPDFCore readerPDFCore = readerPreviewActivity.pdfCore;
                if (readerPDFCore != null) {
                    readerPDFCore.resetData();
                    try {
                        ReaderPDFCore readerPDFCore2 = new ReaderPDFCore(readerPreviewActivity, readerPreviewActivity.filePath);
                        readerPreviewActivity.needsPassword = readerPDFCore2.needsPassword();
                        // needsPassword is stored even when no password is saved; an empty
                        // password skips authenticatePassword.
                        if (readerPreviewActivity.needsPassword && !TextUtils.isEmpty(readerPreviewActivity.password)) {
                            readerPDFCore2.authenticatePassword(readerPreviewActivity.password);
                        }
                        readerPDFCore2.countPages();
                        readerPDFCore2.transportData(readerPreviewActivity.pdfCore);
                        readerPreviewActivity.applyCore(readerPDFCore2, true);
                    } catch (Exception e) {
                        // If any step throws, the exception is reported and applyCore is not
                        // reached, so the activity keeps the old, already reset core.
                        CrashReporter.report(e);
                    }
                }
                return;

            case 2:
                // Case 2 needs a live activity and a watermark view that is present and visible (0
                // is View.VISIBLE); otherwise it does nothing.
                if (WindowExtKt.isFinishingOrDestroyed(readerPreviewActivity)) {
                    return;
                }
                View view = readerPreviewActivity.watermarkView;
                if (view != null && view.getVisibility() == 0) {
                    // The guide is shown only when the preference allows it, the guide view exists
                    // and the watermark view is laid out with positive width and height. If any
                    // check fails, the guide is hidden instead.
                    if (PrefsHelper.isWatermarkGuideEnabled(readerPreviewActivity) && readerPreviewActivity.watermarkGuideView != null && readerPreviewActivity.watermarkView.getWidth() > 0 && readerPreviewActivity.watermarkView.getHeight() > 0) {
                        if (WindowExtKt.isFinishingOrDestroyed(readerPreviewActivity)) {
                            return;
                        }
                        readerPreviewActivity.watermarkGuideView.showAt(readerPreviewActivity.watermarkView);
                        PrefsHelper.putBoolean(readerPreviewActivity, "pdf_watermark_guide_show_in_196", false);
                        PreviewWatermarkGuideView previewWatermarkGuideView = readerPreviewActivity.watermarkGuideView;
                        WatermarkGuideBinding watermarkGuideBinding = previewWatermarkGuideView.binding;
                        if (watermarkGuideBinding != null) {
                            // The guide hides itself after 5000 ms (5 s), but only if it is still
                            // attached, so a view already removed is left alone.
                            previewWatermarkGuideView.postDelayed(() -> {
                                if (previewWatermarkGuideView.isAttachedToWindow()) {
                                    previewWatermarkGuideView.hide();
                                }
                            }, 5000L);
                            // Mirror the arrow for right-to-left layouts
                            if (previewWatermarkGuideView.isRtl()) {
                                watermarkGuideBinding.arrowView.setRotationY(180.0f);
                            } else {
                                watermarkGuideBinding.arrowView.setRotationY(0.0f);
                            }
                            // Posted so this setup runs on a later loop pass after showAt. The
                            // animation restarts at frame 0 and plays once (repeat count 0), and
                            // the card starts fully transparent before UiActionRunnable kind 2 is
                            // posted on it.
                            previewWatermarkGuideView.post(() -> {
                                previewWatermarkGuideView.setVisibility(View.VISIBLE);
                                watermarkGuideBinding.animationView.setFrame(0);
                                LottieAnimationView animationView = watermarkGuideBinding.animationView;
                                animationView.setRepeatCount(0);
                                animationView.playAnimation();
                                View content = watermarkGuideBinding.cardView;
                                content.setAlpha(0f);
                                content.post(
                                    new UiActionRunnable(watermarkGuideBinding, 2));
                            });
                        }
                        // pendingGuides is cleared only on the shown path; the hide path below
                        // leaves it unchanged.
                        readerPreviewActivity.pendingGuides.clear();
                        return;
                    }
                    readerPreviewActivity.hideWatermarkGuide();
                    return;
                }
                return;

            case 3:
                PdfPreviewEntity currentFile = readerPreviewActivity.currentFile;
                // This starts reading the same currentFile that case 0 stops through PdfTTSHelper.
                PdfTTSHelper.startReading(currentFile);
                return;

            default:
                // 8 is View.GONE. Both tip flags are cleared, so a pending tip is dropped as well
                // as one already showing.
                readerPreviewActivity.tipView.setVisibility(8);
                readerPreviewActivity.isTipShowing = false;
                readerPreviewActivity.isTipPending = false;
                return;
        }
    }
}
