/*
 * Supplies one value per kind code. invoke switches on the kind fixed at construction and either
 * builds a fresh object or returns the application instance, a fixed integer or Unit. The fresh
 * objects include main-looper handlers, a paint, lists, an executor and helpers. Nothing is cached
 * between calls. Codes outside 0 to 28 fall to the default branch, which builds an empty
 * ArrayList.
 */
package app.async;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.EmptyList;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.convert.opt.OptImageTask;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ConvertSimpleSubscriptionActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.AdjustImageHelper;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityOption;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.SecurityViewmodel;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceAvatarView;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.PreviewSeekBar;

import app.billing.BillingProducts;
import app.pdf.preview.PhotoPageAdapter;
import thumbnail.ThumbnailLoader;

import app.functions.ActionCallback;
import kotlin.Unit;

public final class ValueProvider implements ActionCallback {
    public final int kind;

    public ValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Each branch produces its value when invoke runs, so calling invoke twice for a
        // constructing kind yields two distinct objects.
        switch (this.kind) {
            // Kinds 0, 1, 2 and 19 produce no value and return Unit.
            case 0:
                int i = PreviewAnnotateSubTabView.DEFAULT_TYPE;
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Kinds 3, 8 and 22 each create a new Handler on the main looper, so anything
                // posted to it runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 4:
                int i3 = PreviewSeekBar.DEFAULT_STYLE;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. The FILL style paints the inside of shapes
                // rather than their outlines.
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            case 5:
                // Kinds 5, 11, 13 and the default each return a new, empty, mutable ArrayList.
                return new ArrayList();
            case 6:
                // Kinds 6, 26 and 27 all return ReaderPdfApplication.getInstance(), evaluated at
                // call time.
                return ReaderPdfApplication.getInstance();
            case 7:
                // With a core size of 0 and an unbounded queue, execute starts a worker only when
                // none is running and queues every later task behind it. At most one thread
                // therefore runs, never the maximum of 2. The zero keep-alive lets that worker
                // exit as soon as the queue is empty.
                return new ThreadPoolExecutor(0, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
            case 8:
                return new Handler(Looper.getMainLooper());
            case 9:
                return new com.google.android.tools.c_2();
            case 10:
                return new OptImageTask();
            case 11:
                return new ArrayList();
            case 12:
                return kotlinx.coroutines.flow.A_2.a(EmptyList.INSTANCE);
            case 13:
                return new ArrayList();
            case 14:
                // A new flag that starts out false.
                return new AtomicBoolean(false);
            case 15:
                return kotlinx.coroutines.flow.A_2.a(0);
            case 16:
                String tag = OfficeAIReaderActivity.TAG;
                return new ThumbnailLoader();
            case 17:
                return kotlinx.coroutines.flow.A_2.a(BillingProducts.saveYearProduct);
            case 18:
                MoveDestinationSelectActivity.Companion moveCompanion = MoveDestinationSelectActivity.Companion;
                return new FolderHeaderDelegate();
            case 19:
                FolderNewFragment.Companion folderCompanion = FolderNewFragment.Companion;
                return Unit.INSTANCE;
            case 20:
                Pdf2ImageBigPicPreviewActivity.Companion previewCompanion = Pdf2ImageBigPicPreviewActivity.Companion;
                return new PhotoPageAdapter();
            case 21:
                ImageTextEditorActivity.Companion editorCompanion = ImageTextEditorActivity.Companion;
                return new ReaderPDFCore.BaseCookie();
            case 22:
                int i4 = ConvertSimpleSubscriptionActivity.DEFAULT_MODE;
                return new Handler(Looper.getMainLooper());
            case 23:
                return kotlin.collections.CollectionsKt.listOf(new String[]{""});
            case 24:
                AdjustImageHelper imageAdjustHelper = new AdjustImageHelper();
                // The helper is handed out with enabled already set to false.
                imageAdjustHelper.enabled = false;
                return imageAdjustHelper;
            case 25:
                int i7 = SecurityViewmodel.DEFAULT_ACTION;
                // Returns a mutable list of six options with codes 100 to 105 in ascending order,
                // so callers can add or remove entries.
                return kotlin.collections.CollectionsKt.mutableListOf(new SecurityOption[]{new SecurityOption(100),
                        new SecurityOption(101),
                        new SecurityOption(102),
                        new SecurityOption(103),
                        new SecurityOption(104),
                        new SecurityOption(105)});
            case 26:
                return ReaderPdfApplication.getInstance();
            case 27:
                return ReaderPdfApplication.getInstance();
            case 28:
                int i2 = TTSVoiceAvatarView.DEFAULT_STATE;
                // Returns a fixed int, boxed to Integer by the Object return type.
                return 2131232393;
            default:
                // Any kind above 28 or below 0 lands here.
                return new ArrayList();
        }
    }
}
