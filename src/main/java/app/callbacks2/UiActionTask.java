/*
 * Runs one of several unrelated UI actions through a single Runnable, chosen by mode, with up to
 * three arguments whose types depend on the mode. Mode 0 makes a text block the selected one and
 * schedules a SelectBlockTask for it. Mode 1 shows a message and reports an error result. Mode 2
 * forwards a tap point, and mode 3 forwards to a static helper. Mode 4 scans a folder and mode 5
 * loads an answer image. Any other mode posts work to a folder list. Callers must pass the exact
 * types each mode casts to, or run throws ClassCastException.
 */
package app.callbacks2;

import app.ads2.AdsLog;
import app.ads2.AppConfig2;
import app.ads2.ToastHelper;
import app.binding.AiAnswerBinding;
import app.binding.LoadingListBinding;
import app.jalratec.JalraTecResult;
import app.ui.LazyInitializer;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.inmobi.media.l2_2;
import com.inmobi.media.r2_2;

import java.util.ArrayList;

import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.text.editor.TextEditorAction;
import lib.zj.pdfeditor.text.editor.TextEditorController;

import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIAnswerView;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.ActionDispatcher;
import pdf.pdfreader.viewer.editor.free.pdfview.StartSelectionAltClickListener;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus;

public final class UiActionTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public UiActionTask(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TextEditorController editorController = (TextEditorController) this.first;
                TextBlock textBlock = (TextBlock) this.second;
                TextEditorAction textEditorAction = (TextEditorAction) this.third;
                // The block becomes selected, and blockRect is emptied, before the select task is
                // built.
                editorController.selectedBlock = textBlock;
                editorController.blockRect.setEmpty();
                editorController.updateSelectRects(textBlock);
                // The current requestId is passed as the page number, so the SelectBlockTask acts
                // only if the request id is unchanged when it runs. It is created with
                // extendSelection set to true.
                int requestId = editorController.requestId;
                SelectBlockTask selectBlockTask = new SelectBlockTask(editorController, requestId, textBlock, true, textEditorAction);
                editorController.runTask(selectBlockTask);
                // Rendering is requested right away, without waiting for the scheduled task.
                editorController.pageView.requestRender();
                return;
            case 1:
                Context activity = (ReaderSplashActivity) this.first;
                // The activity shows a string resource as a toast and logs the start. It then
                // hands the dispatcher an ERROR result that carries the list passed as third.
                String message = activity.getString(2131953302);
                ToastHelper.showToastAtOffset(activity, message, false, null, -1);
                ReaderSplashActivity.SplashLogger companion = ReaderSplashActivity.SplashLogger;
                String str = kotlin.collections.i_2.k("X20DZzEgCmFFcwIgV3JEb3I=", "x36bTz73");
                companion.getClass();
                ReaderSplashActivity.SplashLogger.logStart(str);
                JalraTecResult jalraTecResult = new JalraTecResult(ThirdOpenStatus.ERROR, (ArrayList) this.third);
                ((ActionDispatcher) this.second).invoke(jalraTecResult);
                return;
            case 2:
                StartSelectionAltClickListener listener = (StartSelectionAltClickListener) this.first;
                // Taps are dropped once the listener's activity is finishing or destroyed.
                if (!WindowExtKt.isFinishingOrDestroyed(listener.holder.activity)) {
                    PageView.GestureHandler.TapCallback tapCallback = (PageView.GestureHandler.TapCallback) this.second;
                    PointF pt = (PointF) this.third;
                    // A null point is delivered as a tap at (0, 0).
                    if (pt == null) {
                        tapCallback.onTap(0.0f, 0.0f);
                        return;
                    } else {
                        tapCallback.onTap(pt.x, pt.y);
                        return;
                    }
                }
                return;
            case 3:
                r2_2 inMobiTarget = (r2_2) this.second;
                Handler handler = (Handler) this.third;
                // The three arguments are passed on unchanged, in the order first, second, third.
                r2_2.a((l2_2) this.first, inMobiTarget, handler);
                return;
            case 4:
                Context ctx = (Context) this.first;
                String path = (String) this.second;
                LazyInitializer callback = (LazyInitializer) this.third;
                FileRepository repo = FileRepository.INSTANCE;
                try {
                    repo.getClass();
                    // The callback is invoked after the scan whether or not it threw. The
                    // exception is only read for its message and is not rethrown.
                    FileRepository.INSTANCE.internalScanFolderContents(ctx, path);
                    callback.invoke();
                    return;
                } catch (Exception e) {
                    int logLevel = AdsLog.level;
                    kotlin.collections.i_2.k("NG8KRSBjPXAAaTxuTiA=", "jcBOFxSY");
                    e.getMessage();
                    repo.getClass();
                    callback.invoke();
                    return;
                }
            case 5:
                int style = AIAnswerView.DEFAULT_STYLE;
                AiAnswerBinding aiAnswerBinding = (AiAnswerBinding) this.first;
                // Visibility 0 is View.VISIBLE, and the loading animation starts before the image
                // request is built.
                aiAnswerBinding.loadingView.setVisibility(0);
                aiAnswerBinding.loadingView.startLoading();
                AIAnswerContent aIAnswerContent = (AIAnswerContent) this.second;
                int imgWidth = aIAnswerContent.getImgWidth();
                AppCompatImageView imageView = aiAnswerBinding.imageView;
                // Keep the image's aspect ratio at the view's measured width.
                if (imgWidth > 0 && aIAnswerContent.getImgHeight() > 0) {
                    // Example: an 800 by 400 image has ratio 2.0, so a measured width of 600 sets
                    // the height to 300. A measured width of 0 gives a height of 0.
                    float aspectRatio = (float) aIAnswerContent.getImgWidth() / aIAnswerContent.getImgHeight();
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = (int) (imageView.getMeasuredWidth() / aspectRatio);
                    imageView.setLayoutParams(layoutParams);
                }
                String contentKey = String.valueOf(aIAnswerContent.getContent().hashCode());
                AIAnswerView answerView = (AIAnswerView) this.third;
                answerView.contentKey = contentKey;
                kotlin.collections.i_2.k("GmVEdzpyB0MNaQBudA==", "Dl36jXOM");
                aIAnswerContent.getContent();
                String tag = AppConfig2.LOG_TAG;
                com.bumptech.glide.d_2 request = com.bumptech.glide.b.f(answerView.getContext()).h();
                request.A = aIAnswerContent.getContent();
                request.D = true;
                // The requested size is twice the layout params' width and height, where the
                // height may be the one just computed.
                com.bumptech.glide.d_2 sizedRequest = (com.bumptech.glide.d_2) ((com.bumptech.glide.d_2) ((com.bumptech.glide.d_2) request.n(answerView.placeholderDrawable)).m(imageView.getLayoutParams().width * 2, imageView.getLayoutParams().height * 2)).i(answerView.placeholderDrawable);
                // A listener built from the answer view, the binding and the content is attached
                // before the image view is passed on.
                sizedRequest.G(new AIAnswerView.ImageLoadListener(answerView, aiAnswerBinding, aIAnswerContent));
                sizedRequest.D(imageView);
                return;
            default:
                FolderNewFragment.Companion folderCompanion = FolderNewFragment.Companion;
                androidx.fragment.app.l hostActivity = (androidx.fragment.app.l) this.first;
                // Work is posted only if the host activity is active and alive, the fragment
                // passes its z() check, and its binding is non-null; otherwise run simply returns.
                if (WindowExtKt.isActiveAndAlive(hostActivity)) {
                    FolderNewFragment fragment = (FolderNewFragment) this.second;
                    if (fragment.z()) {
                        LoadingListBinding listBinding = fragment.getBinding();
                        if (listBinding == null) {
                            return;
                        }
                        jobs.DelayedRunnable delayedRunnable = new jobs.DelayedRunnable(3, hostActivity, fragment, (PdfPreviewEntity) this.third);
                        // postDelayed with a delay of 0 puts the DelayedRunnable on the content
                        // view's queue instead of running it inline.
                        listBinding.contentView.postDelayed(delayedRunnable, 0L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
