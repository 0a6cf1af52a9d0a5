package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.collections.i_2;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.A_2;

import okhttp3.OkHttpClient;

import app.folderlist.FolderItemDelegate;
import app.functions.ActionCallback;
import channels.EmptyModel;
import kotlin.Unit;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderGridAdapter;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.AdjustImageHelper;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity;
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper;

public final class ProviderFactory2 implements ActionCallback {
    public final int type;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new FolderItemDelegate();
            case 1:
                int i = AnnotateTabExpandView.DEFAULT_TAB;
                return Unit.INSTANCE;
            case 2:
                int i2 = PreviewAnnotateSubTabView.DEFAULT_TYPE;
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return new Handler(Looper.getMainLooper());
            case 8:
                return ReaderPdfApplication.getInstance();
            case 9:
                return CollectionsKt.listOf(new String[]{i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", "")});
            case 10:
                PDFPageManagerActivity.Companion pageManagerCompanion = PDFPageManagerActivity.Companion;
                return CollectionsKt.listOf(new String[]{""});
            case 11:
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                builder.a(5L, timeUnit);
                builder.b(5L, timeUnit);
                builder.c(5L, timeUnit);
                return new OkHttpClient(builder);
            case 12:
                return new Handler(Looper.getMainLooper());
            case 13:
                return new ArrayList();
            case 14:
                return new ArrayList();
            case 15:
                return new Handler(Looper.getMainLooper());
            case 16:
                return A_2.a(EmptyList.INSTANCE);
            case 17:
                return new ArrayList();
            case 18:
                String str = OfficeAIReaderActivity.logTag;
                return new Handler(Looper.getMainLooper());
            case 19:
                return A_2.a(null);
            case 20:
                return A_2.a(Boolean.TRUE);
            case 21:
                LocalFilePickerActivity.Companion companion = LocalFilePickerActivity.Companion;
                return new FolderHeaderDelegate();
            case 22:
                return new FolderGridAdapter();
            case 23:
                return new AdjustImageHelper();
            case 24:
                return Unit.INSTANCE;
            case 25:
                PdfTTSHelper.getInstance().stop();
                return Unit.INSTANCE;
            case 26:
                PdfTTSHelper.getInstance().pause();
                return Unit.INSTANCE;
            case 27:
                return Executors.newFixedThreadPool(1);
            case 28:
                return Unit.INSTANCE;
            default:
                return new EmptyModel();
        }
    }

    public ProviderFactory2(int type) {
        this.type = type;
    }
}
