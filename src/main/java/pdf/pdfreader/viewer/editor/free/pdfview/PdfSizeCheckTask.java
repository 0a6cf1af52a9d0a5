/*
 * Decides whether a PDF-to-Word conversion starts by comparing a value from
 * CpuUsageMonitor.measure with twice the file size in megabytes plus 10. When the measured value
 * is larger, it calls generateThumbnail for the file. Then, on the UI thread, it marks the
 * activity as converting, shows the loading animation in the conversion layout, records a daily
 * event and starts the conversion with a progress listener. Otherwise it shows an information
 * dialog on the UI thread and clears the converting flag. File and measurement work runs on the
 * thread that runs this task; every view change is moved to the UI thread.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import app.ui.ShareInfoDialog;

import app.ads2.Logger2;

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.ConvertLoadingBinding;

import app.preview.listeners.Pdf2WordProgressListener;

import java.io.File;
import java.util.Objects;

import app.ads2.AppConfig2;
import app.ads2.CpuUsageMonitor;
import app.ui.animation.LottieLoopListener;
import analytics.EventFrequencyTracker;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

import source.FromSourceChecker;

public final class PdfSizeCheckTask implements Runnable {
    public final ReaderPreviewActivity activity;

    public PdfSizeCheckTask(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new CpuUsageMonitor();
        float cpu = CpuUsageMonitor.measure();
        // Bytes become megabytes plus 10. Example: a 20 MB file gives 30, so the measured value
        // must exceed 60. A missing file has length 0, which gives 10 and a threshold of 20.
        float fileSize = (new File(activity.filePath).length() / 1024.0f / 1024.0f) + 10.0f;
        Logger2.log(kotlin.collections.i_2.k("ZWVTZAJyOXJSdg5lRUFVdDh2AXQJYz9uPWVDdGRuKmVTU0JhBGVTIBNuAmVWU0ZhMmVIZgJlNVMielQ6ZCQpclJle24TZRtuVmw0dF1yV2dl", "xn72giQx"));
        if (cpu > fileSize * 2.0f) {
            PdfFileHelper.generateThumbnail(activity, activity.filePath, null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // This branch sets the flag to true and the other branch sets it to false, so
                    // it tracks which outcome ran last.
                    activity.convertingToWord = true;
                    BaseBindingFrameLayout layout = activity.convertLoadingLayout;
                    if (layout != null) {
                        kotlin.collections.i_2.k("JEQSMjtvPmR_ZQtwV3I=", "VitTlL9P");
                        Objects.toString(NativeSoLoaderHelper.k.getValue());
                        String key = AppConfig2.decodedKey;
                        ConvertLoadingBinding binding = (ConvertLoadingBinding) layout.binding;
                        if (binding != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE: the message and button are
                            // hidden so that only the loading animation shows.
                            binding.messageView.setVisibility(8);
                            binding.buttonView.setVisibility(8);
                            LottieAnimationView loading = binding.loadingView;
                            loading.setVisibility(0);
                            // Plays frames 0 to 32; LottieLoopListener is given the binding and
                            // attached after playback has started.
                            loading.setMinAndMaxFrame(0, 32);
                            loading.playAnimation();
                            loading.addAnimatorListener(new LottieLoopListener(binding));
                        }
                    }
                    boolean initialized = EventFrequencyTracker.initialized;
                    EventFrequencyTracker.trackDaily(kotlin.collections.i_2.k("E284ZStwPm93", "repJtJV7"));
                    PDF2WordHelper.Companion companion = PDF2WordHelper.companion;
                    Pdf2WordProgressListener listener = new Pdf2WordProgressListener(activity);
                    // The listener goes into a static field on PDF2WordHelper before the
                    // conversion starts, so it is in place for this conversion's progress; the
                    // next call replaces it.
                    PDF2WordHelper.callback = listener;
                    // The last argument is true when the activity's source matches
                    // FromSourceChecker, or when the tools route parameters exist and their root
                    // source matches.
                    PDF2WordHelper.Companion.startConversion(
                            activity,
                            activity.filePath,
                            activity.fileName,
                            activity.fileType,
                            FromSourceChecker.isMatch(activity.fromSource) || (activity.toolsRouteParm != null && FromSourceChecker.isMatch(activity.toolsRouteParm.getRootFrom()))
                    );
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // All dialog texts come from string resources; the last constructor argument
                    // is true.
                    new ShareInfoDialog(activity, activity.getString(2131952821), activity.getString(2131953692),
                            activity.getString(2131953345), true
                    ).show();
                    // Cleared so the activity is not left marked as converting when the check does
                    // not pass.
                    activity.convertingToWord = false;
                }
            });
        }
    }
}
