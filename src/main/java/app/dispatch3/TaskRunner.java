/*
 * Runs one deferred action chosen by taskId, casting target and argument to the types that case
 * expects. Each creator must pair an id with matching objects, or run() fails with a
 * ClassCastException. The cases cover session log writes, PDF text editing, layout and scroll
 * adjustments, list refreshes in several screens, Facebook and Adjust events, InMobi ad callbacks,
 * chat queueing and provider registration. Many cases first check that their activity, fragment or
 * view is still alive and otherwise do nothing, because the task can run after the screen has
 * gone. Any id without its own case, such as 22, falls to the default branch, which registers a
 * provider with a ProviderSet.
 */
package app.dispatch3;



import app.callbacks2.DelegatingClickListener;

import app.ads2.ToastHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.H7_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.V8_2;
import com.inmobi.media.Yd_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.ob_2;
import com.inmobi.media.ub_2;

import app.binding.AiChatBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.TextRegion;
import lib.zj.pdfeditor.text.editor.EditorView;
import lib.zj.pdfeditor.text.editor.TextEditorController;
import lib.zj.pdfeditor.text.editor.TextEditorState;


import app.airesult.SendQueue;

import app.actions.ChatSession;

import app.tasks.AiUploader;
import app.tasks.RenderController;
import app.tasks.RenderTarget;

import app.files.adapter.FileListAdapter;

import app.tools.ChatFragment;

import app.tools.ClickActionF;

import app.font.keys.ToolEvent;

import app.base.EditChooserActivity;

import components.ProviderSet;

import events.EventLogHelper;

import functions.ActionCallback;

import functions.Callback;

import javax.inject.Provider;

import media.MediaUtil;

import selection.AiPicker;

import app.model.FileListItem;

import reply.ReplyPresenter;

import crashshield.CrashShieldHandler;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.data.DataDispatchRunnable;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper;
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIHistoryGuideView;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity;
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OcrPageAdapter;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ImagePreviewViewModel;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraIDCardType;
import pdf.pdfreader.viewer.editor.free.observer.DirectoryWatcher;
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType;
import pdf.pdfreader.viewer.editor.free.ui.frag.RefreshViewRunnable;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * Runs one of several deferred actions, selected by {@code taskId}, on its target and argument.
 */
public final class TaskRunner implements Runnable {

    /**
     * Chooses the branch in run(); target and argument get their types only from that branch's
     * casts.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public TaskRunner(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {

            case 0: {
                // Writes the log list under the store's sessionId as read when this runs, not when
                // the task was created.
                SessionLogStore store = (SessionLogStore) target;
                List logs = (List) argument;
                store.reportStore.writeEntries(store.sessionId, logs);
                return;
            }
            case 1: {
                // Hands the AudioSink listener to a member reached through target's fields; no
                // other state is touched.
                androidx.media3.exoplayer.audio.a_2 self = (androidx.media3.exoplayer.audio.a_2) target;
                int sdkLevel = MediaUtil.sdkLevel;
                AudioSink.a_2 listener = (AudioSink.a_2) argument;
                self.b.this$0.r.q(listener);
                return;
            }

            case 2: {
                TextEditorController self = (TextEditorController) target;
                ReaderPDFCore.FontInfo font = (ReaderPDFCore.FontInfo) argument;

                // When an edit area exists, it is clamped and copied into the reader's highlight
                // rectangle for this page. A posted action empties that rectangle after 1000 ms,
                // so the highlight lasts about one second.
                if (!self.dirtyRect.isEmpty()) {
                    self.clampEditRect(true);
                    PDFPageView pageView = self.pageView;
                    RectF rect = self.dirtyRect;
                    ViewParent parent = pageView.getParent();
                    if (parent instanceof PDFReaderView) {
                        PDFReaderView pdfReaderView = (PDFReaderView) parent;
                        int offsetY = pageView.pageNumber;
                        RectF selectionRect = pdfReaderView.highlightRect;
                        selectionRect.set(rect);
                        pdfReaderView.highlightPage = offsetY;
                        pdfReaderView.postDelayed(selectionRect::setEmpty, 1000L);
                    }
                }

                // The editor view may be absent; when present, it is made editable and refreshed
                // before the font switch below.
                EditorView editorView = self.pageView.getEditorView();
                if (editorView != null) {
                    editorView.editable = true;
                    editorView.refresh();
                }

                self.fontInfo = font;
                self.setState(TextEditorState.EDIT_TEXT);
                self.resetRects();
                self.applyFontToBlock(null);

                PDFPageView pageView = self.pageView;
                // Both change flags are raised before updateTextBlocks runs, and the page is then
                // invalidated to redraw.
                pageView.fontChanged = true;
                pageView.textChanged = true;
                pageView.updateTextBlocks();
                self.pageView.invalidate();
                return;

            }
            case 3: {
                DelegatingClickListener delegatingClickListener = (DelegatingClickListener) target;
                String str = (String) argument;
                // Applies the text with false as the second flag; if the host has no page view
                // yet, the text is dropped.
                PDFPageView pDFPageView = delegatingClickListener.host.pageView;
                if (pDFPageView != null) {
                    pDFPageView.applyText(str, false);
                }
                return;
            }
            case 4: {
                int defaultPosition = SubscriptionSKUGroup.DEFAULT_POSITION;
                TextView textView = (TextView) target;
                // Copies argument's view id into two fields of target's ConstraintLayout params
                // and reapplies them; null params raise a NullPointerException instead.
                ConstraintLayout.b layoutParams = (ConstraintLayout.b) textView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duLW5bbg9sBiAgeUBldWECZBNvDGQoLhZvOnNBcgNpCXQuYQ9vD3REdz1kV2UhLi9vD3MRcjFpG3QYYUxvF3RJTCN5GXUOUAtyNW1z", "jWXFBvzj"));
                }
                TextView textView2 = (TextView) argument;
                layoutParams.i = textView2.getId();
                layoutParams.l = textView2.getId();
                textView.setLayoutParams(layoutParams);
                return;
            }
            case 5: {
                ViewGroup viewGroup = (ViewGroup) target;
                CameraIDCardType cameraIDCardType = (CameraIDCardType) argument;
                // visibleWidth stays 0 when viewGroup or the scroll view is null, which skips
                // everything below, so viewGroup is never read while null.
                int visibleWidth = 0;
                if (viewGroup != null) {
                    HorizontalScrollView scrollView = cameraIDCardType.scrollView;
                    visibleWidth = scrollView != null ? scrollView.getWidth() : 0;
                }
                if (visibleWidth > 0) {
                    int dimensionPixelSize = cameraIDCardType.getResources().getDimensionPixelSize(2131165719);
                    // The item's bounds are widened by a dimension resource on each side, so a
                    // scroll leaves that margin around the item.
                    int left = viewGroup.getLeft() - dimensionPixelSize;
                    int right = viewGroup.getRight() + dimensionPixelSize;
                    HorizontalScrollView horizontalScrollView = cameraIDCardType.scrollView;
                    int scrollX = horizontalScrollView != null ? horizontalScrollView.getScrollX() : 0;
                    int startOffset = left - scrollX;
                    int endOffset = right - scrollX;
                    boolean outOfView = startOffset < 0 || endOffset > visibleWidth;
                    // Scroll only when the selected item is not fully visible
                    if (outOfView) {
                        // Example: visibleWidth 300, left 350, right 500 and scrollX 100 give
                        // startOffset 250 and endOffset 400. Since 400 exceeds 300, targetX
                        // becomes 500 - 300 = 200, which lines up the item's right edge with the
                        // viewport's right edge.
                        int targetX;
                        if (startOffset < 0) {
                            targetX = left;
                        } else if (endOffset > visibleWidth) {
                            targetX = right - visibleWidth;
                        } else {
                            targetX = scrollX;
                        }
                        if (targetX < 0) {
                            targetX = 0;
                        }
                        HorizontalScrollView horizontalScrollView2 = cameraIDCardType.scrollView;
                        View childAt = horizontalScrollView2 != null ? horizontalScrollView2.getChildAt(0) : null;
                        // The largest valid scroll is the child's width minus visibleWidth,
                        // floored at 0. With a child 800 wide the limit is 500, so 200 stands, and
                        // smoothScrollTo(200, 0) runs because it differs from 100.
                        int width = (childAt != null ? childAt.getWidth() : 0) - visibleWidth;
                        if (width < 0) {
                            width = 0;
                        }
                        if (targetX > width) {
                            targetX = width;
                        }
                        if (targetX != scrollX) {
                            HorizontalScrollView horizontalScrollView3 = cameraIDCardType.scrollView;
                            if (horizontalScrollView3 != null) {
                                horizontalScrollView3.smoothScrollTo(targetX, 0);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                int requestCode = EditChooserActivity.REQUEST_CODE;
                ReaderEditChooserActivity editChooserActivity = (ReaderEditChooserActivity) target;
                ArrayList arrayList = (ArrayList) argument;
                // Replaces the adapter's items wholesale with the argument list. It then passes 1
                // to the listener if an item is selected and 0 otherwise, before the full data
                // refresh.
                FileListAdapter fileListAdapter = (FileListAdapter) editChooserActivity.adapter.getValue();
                fileListAdapter.getClass();
                ArrayList arrayList2 = fileListAdapter.items;
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                fileListAdapter.listener.onItemAction(fileListAdapter.selectedItem == null ? 0 : 1);
                fileListAdapter.notifyDataSetChanged();
                RecyclerView recyclerView = fileListAdapter.recyclerView;
                if (recyclerView != null) {
                    recyclerView.x0(0);
                }
                // An empty result makes two views VISIBLE (0): one found by resource id and the
                // adapter's emptyView. A non-empty result leaves their visibility as it was.
                if (arrayList.isEmpty()) {
                    View findViewById = editChooserActivity.findViewById(2131362879);
                    if (findViewById != null) {
                        findViewById.setVisibility(0);
                    }
                    View view = (View) editChooserActivity.emptyView.getValue();
                    if (view != null) {
                        view.setVisibility(0);
                    }
                }
                return;
            }
            case 7: {
                ((RenderController.Listener) target).getClass();
                ((RenderTarget) argument).notifyReady();
                return;
            }

            case 8: {
                AiUploader self = (AiUploader) target;
                int sdkLevel = MediaUtil.sdkLevel;
                Exception e = (Exception) argument;
                // Passes the exception to a member reached through the uploader's listener fields.
                self.listener.this$0.r.B(e);
                return;
            }

            case 9: {
                String eventName = (String) target;
                Bundle parameters = (Bundle) argument;
                // Skipped entirely once CrashShieldHandler flags EventLogHelper as crashing. Any
                // Throwable from logging goes to handleThrowable instead of propagating out of
                // this block.
                if (!CrashShieldHandler.isObjectCrashing(EventLogHelper.class)) {
                    try {
                        Context applicationContext = com.facebook.d_2.a();
                        new com.facebook.appevents.h_2(applicationContext, null).d(parameters, eventName);
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(EventLogHelper.class, throwable);
                    }
                }
                return;
            }

            case 10:
                // Cases 10 and 11 pass the handler and its Adjust event or ad revenue to
                // ActivityHandler static methods.
                ActivityHandler.N((ActivityHandler) target, (AdjustEvent) argument);
                return;
            case 11:
                ActivityHandler.q((ActivityHandler) target, (AdjustAdRevenue) argument);
                return;

            case 12: {
                ExecutorService executorService = ReaderPreviewActivity.EXECUTOR;
                ReaderPreviewActivity readerPreviewActivity = (ReaderPreviewActivity) target;
                readerPreviewActivity.getClass();
                LinearLayout linearLayout = (LinearLayout) argument;
                // Hides the panel (8 is GONE) and resets its translation, so a later show starts
                // unshifted. It then clears activePanel so no panel is tracked as open.
                linearLayout.setVisibility(8);
                linearLayout.setTranslationY(0.0f);
                readerPreviewActivity.activePanel = null;
                return;
            }
            case 13: {
                ReaderEncryptionAndDecryptionHelper readerEncryptionAndDecryptionHelper = (ReaderEncryptionAndDecryptionHelper) target;
                readerEncryptionAndDecryptionHelper.onComplete(
                        readerEncryptionAndDecryptionHelper.outputFile.getAbsolutePath(),
                        false,
                        (String) argument,
                        null);
                return;
            }

            case 14: {
                int defaultPage = PDFReaderView.DEFAULT_PAGE;
                PDFReaderView pDFReaderView = (PDFReaderView) target;
                Context context = pDFReaderView.getContext();
                // Returns early when the host activity is finishing or destroyed; a context that
                // is not an Activity goes on to the highlight update.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                }
                PageView pageView = (PageView) argument;
                if (pageView != null) {
                    // In edit mode any highlight is cleared; otherwise the page's text region
                    // either shows start..end or, when absent, clears it. A null page view changes
                    // nothing.
                    if (!PDFReaderView.isEditMode(pDFReaderView.touchMode)) {
                        TextRegion textRegion = pageView.getTextRegion();
                        if (textRegion != null) {
                            pDFReaderView.showTextHighlight(textRegion.start, textRegion.end);
                        } else {
                            pDFReaderView.clearTextHighlight();
                        }
                    } else {
                        pDFReaderView.clearTextHighlight();
                    }
                }
                return;
            }
            case 15: {
                // Cases 15 to 18 only forward target and argument to static methods on InMobi
                // classes.
                H7_2.a((d2_2) target, (H7_2) argument);
                return;
            }
            case 16: {
                S0_2.a((S0_2) target, (Yd_2) argument);
                return;
            }
            case 17: {
                V8_2.x((V8_2) target, (AdMetaInfo) argument);
                return;
            }


            case 18: {
                ob_2.a((Callback) target, (ub_2) argument);
                return;
            }

            case 19:
                AIChatActivity.ChatLauncher companion = AIChatActivity.LAUNCHER;
                AIChatActivity act = (AIChatActivity) target;
                // The session is added or replaced in SendQueue only while the chat activity is
                // not finishing.
                if (!act.isFinishing()) {
                    SendQueue.Companion.addOrReplace((ChatSession) argument);
                }
                return;
            case 20:
                OCRSelectPDFPageActivity.Companion companion2 = OCRSelectPDFPageActivity.Companion;
                OCRSelectPDFPageActivity activity = (OCRSelectPDFPageActivity) target;
                // Everything below runs only while the activity is alive. Any pending loadingTask
                // is removed first, and hiding the loading view is then posted to the same
                // handler.
                if (WindowExtKt.isAlive(activity)) {
                    activity.handler.removeCallbacks(activity.loadingTask);
                    activity.handler.post(() -> {
                        View view = activity.getBinding().loadingView;
                        if (view != null) view.setVisibility(View.GONE);
                    });
                    ArrayList<FileListItem> arrayList = activity.pageItems;
                    // Select-all is shown only for lists of at most 40 pages: 40 pages show it (0
                    // is VISIBLE), and 41 hide it (8 is GONE).
                    if (arrayList.size() <= 40) {
                        activity.getBinding().selectAllLayout.setVisibility(0);
                    } else {
                        activity.getBinding().selectAllLayout.setVisibility(8);
                    }
                    Collection selectedPages = (Collection) AiPicker.selectedPages.getValue();
                    // Pages flagged isSelected become the initial selection only when AiPicker has
                    // no selection yet, so an existing selection is kept.
                    if (selectedPages == null || selectedPages.isEmpty()) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object next : arrayList) {
                            if (((FileListItem) next).isSelected) {
                                arrayList2.add(next);
                            }
                        }
                        if (!arrayList2.isEmpty()) {
                            activity.getViewModel().selectItems(arrayList2);
                        }
                    }
                    AiPicker.allPages.setValue(arrayList);
                    // The PDF core from argument is set on the adapter before its page list is
                    // replaced and refreshed.
                    activity.getPageAdapter().pdfCore = (ReaderPDFCore) argument;
                    OcrPageAdapter pageAdapter = activity.getPageAdapter();
                    pageAdapter.getClass();
                    ArrayList<FileListItem> arrayList3 = pageAdapter.pageItems;
                    arrayList3.clear();
                    arrayList3.addAll(arrayList);
                    pageAdapter.notifyDataSetChanged();
                    // A saved list state is restored first. savedPosition is then used only when
                    // it lies in 1..size-1, so 0 or an index past the end is ignored.
                    if (activity.savedListState != null) {
                        RecyclerView.LayoutManager layoutManager = activity.getBinding().pageRecycler.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.onRestoreInstanceState(activity.savedListState);
                        }
                    }
                    int savedPosition = activity.savedPosition;
                    if (savedPosition > 0 && savedPosition < arrayList.size()) {
                        activity.getBinding().pageRecycler.x0(activity.savedPosition);
                    }
                    activity.handler.post(new DataDispatchRunnable(activity, 6));
                    boolean allSelected = activity.isAllSelected();
                    // The checkbox is synced with isAllSelected only while select-all is visible,
                    // which line-count rule above limits to 40 pages or fewer.
                    if (activity.getBinding().selectAllLayout.getVisibility() == 0) {
                        activity.getBinding().selectAllCheckBox.setChecked(allSelected);

                    }

                }
                return;


            case 21:
                IDCardScanConvertActivity idCardScanConvertActivity = (IDCardScanConvertActivity) target;
                // When alive, hides the loading UI and replaces the view model's image list with
                // argument. It then hands that same list object to imagesLive.
                if (WindowExtKt.isAlive(idCardScanConvertActivity)) {
                    idCardScanConvertActivity.hideLoading();
                    ImagePreviewViewModel imagePreviewViewModel = idCardScanConvertActivity.getViewModel();
                    ArrayList images = (ArrayList) argument;
                    ArrayList arrayList4 = imagePreviewViewModel.images;
                    arrayList4.clear();
                    arrayList4.addAll(images);
                    imagePreviewViewModel.imagesLive.j(arrayList4);
                }
                return;

            case 23: {
                ReaderSplitPdfActivity context2 = (ReaderSplitPdfActivity) target;
                ReaderSplitPdfActivity.Companion companion3 = ReaderSplitPdfActivity.COMPANION;
                // Marks home for refresh and notifies a data change before opening
                // ReaderHomeActivity. The intent carries the entity's id, or -1 when argument is
                // null.
                ReaderPdfApplication.getInstance().homeRefresh.k(Boolean.TRUE);
                ReaderPdfApplication.notifyDataChanged();
                Intent intent = new Intent(context2, ReaderHomeActivity.class);
                PdfPreviewEntity entity = (PdfPreviewEntity) argument;
                intent.putExtra(kotlin.collections.i_2.k("M2UUXzZlL18dbidlGnQaZDpfJmRm", "fAStoXAd"), entity != null ? entity.getId() : -1L);
                context2.startActivity(intent);
                // A PDF2WORD ToolEvent is posted after the launch, and then the split activity
                // finishes.
                ReaderPdfApplication.getInstance().postEvent(new ToolEvent(ToolsType.PDF2WORD, kotlin.collections.i_2.k("J3BcaXQ=", "mWzNdRA3")));
                context2.finish();
                return;
            }
            case 24:
                BaseOperatePDFActivity baseOperatePDFActivity = (BaseOperatePDFActivity) target;
                // Progress is hidden before the callback runs, and the toast with a string
                // resource is shown after it returns.
                baseOperatePDFActivity.hideProgress();
                ((ActionCallback) argument).invoke();
                ToastHelper.showToast(baseOperatePDFActivity, baseOperatePDFActivity.getString(2131953179), true, null, -1);
                return;
            case 25: {
                RefreshViewRunnable.Callback callback = (RefreshViewRunnable.Callback) target;
                RefreshViewRunnable refreshViewRunnable = callback.this$0;
                Fragment fragment = refreshViewRunnable.fragment;
                // Reloads the file by the entity's id only when the fragment's host is present and
                // alive and fragment.z() is true; otherwise the result is dropped.
                if ((fragment.j() != null && WindowExtKt.isAlive(fragment.j())) && fragment.z()) {
                    refreshViewRunnable.fragment.reloadFile(((PdfPreviewEntity) argument).getId(), null, true, false);
                }
                return;
            }
            case 26: {
                // Same queueing as case 19, guarded here by the fragment not being destroyed.
                if (!((ChatFragment) target).isDestroying()) {
                    SendQueue.Companion.addOrReplace((ChatSession) argument);
                }
                return;
            }


            case 27: {
                ChatFragment fragment = (ChatFragment) target;
                // With the view alive, shows the guide mask and history guide and wires the
                // guide's click to a ClickActionF over this fragment and binding. It also clears
                // guidePending and adds one to the stored guide count, for example 2 to 3.
                if (fragment.isViewAlive()) {
                    AiChatBinding binding = (AiChatBinding) argument;
                    binding.guideMask.setVisibility(0);
                    AIHistoryGuideView guideView = binding.historyGuideView;
                    guideView.setVisibility(0);
                    guideView.setOnFakerClickListener(new ClickActionF(fragment, binding));
                    fragment.guidePending = false;
                    AiSettings aiSettings = AiSettings.INSTANCE;
                    aiSettings.setHistoryGuideCount(aiSettings.getHistoryGuideCount() + 1);
                }
                return;
            }

            case 28: {
                ChatFragment fragment = (ChatFragment) target;
                if (fragment.isViewAlive()) {
                    // The text reaches the reply presenter only when the view is alive and a
                    // presenter exists.
                    ReplyPresenter replyPresenter = fragment.replyPresenter;
                    if (replyPresenter != null) {
                        replyPresenter.showText((String) argument);
                    }
                }
                return;
            }

            default: {
                ProviderSet providerSet = (ProviderSet) target;
                Provider provider = (Provider) argument;
                // While resolved is null, the provider is queued in pending. Once resolved exists,
                // the provider is called at once and its value added. The lock is on providerSet
                // itself, so the check and the add happen as one step for any code locking the
                // same object.
                synchronized (providerSet) {
                    if (providerSet.resolved == null) {
                        providerSet.pending.add(provider);
                    } else {
                        providerSet.resolved.add(provider.get());
                    }
                }
                return;
            }
        }
    }
}
