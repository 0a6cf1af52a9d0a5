/*
 * Runs a file-search screen over the app's stored PDF previews. The full entry list is kept in
 * allEntries, each query copies it into a fresh PdfFilter, and the filter's results come back to
 * showResults, which fills the SearchResultsAdapter and the result count. Typed text is ignored
 * until a message with code 15 marks the list ready, and that message also runs any query restored
 * from saved state. Row actions from entryListener mostly become Messages on messageHandler, and
 * onMessage opens the matching dialog or screen for each code. Deletes and renames on SD-card
 * paths pause for an access request and resume through onSdCardEditFinished. Search history lives
 * in recentQueries, newest first, is loaded from RecentQueryStore in onCreate and is written back
 * as one joined string in onStop.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.folderlist.LanguageAdapter;
import adapters.SearchResultsAdapter;
import app.ads4.AppOpenAdManager;
import app.ads4.FullAdHelper;
import app.ads4.InterstitialAdLoader;
import app.ads4.RegionalInterstitialLoader;
import app.ads4.SplashAdLoader;
import app.analytics.EventLogger;
import app.analytics.FunctionType;
import app.analytics.ProFeatureLogger;
import app.dialog.BaseDialog;
import app.db.binding.AbstractStatementBinder;
import collect.FlowListCollector;
import loader.EntityMapper;
import common.DecryptResultAction;
import app.callback.ReaderUtils;
import state.HomeStateBus;
import convert.Pdf2ImageAction;
import app.bridge.CrashLogger;
import app.telnonix.PasswordPresenter;
import app.ui.dialog.ProgressDialog2;
import dialogconfig.ToolbarBinding;
import app.ui.ConfirmDialog;
import app.ui.FileInfoDialog;
import app.ui.FileRenameDialog;
import dialogs.LoadingDialog;
import app.ui.PasswordDialog;
import app.ui.PasswordDialogManager;
import app.ui.PreviewEntityListener;
import app.ui.PreviewMenuSheet2;
import dialogs.RecentDialog;
import dialogs.RenameDialog;
import app.banner.AppUtils;
import events.DismissEvent;
import event.PreviewClosedEvent;
import event.PdfChangeStateEvent;
import event.ReaderEvent;
import app.db2.FileTypeChecker;
import app.db2.PdfPreviewCache;
import app.startup.ProviderHelper;
import history.RecentQueryStore;
import lib.zj.pdfeditor.multi_preview.MultiPreviewAction;
import app.dialogs2.SecurityDialog;
import model.FolderItem;
import notification.NotificationHelper;
import operation.OperationCallback;
import app.dialogs.ActionDialog;
import app.timer.FilterResultListener;
import app.timer.PdfFilter;
import app.font.keys.MergeSelection;
import app.sheet.ActionSheet;
import app.ads2.AppConfig2;
import app.ads2.IntentUtils;
import app.ads2.Logger2;
import tools.PdfCheckCallback;
import app.ads2.PdfReaderHolder;
import app.ads2.PendingTask;
import app.ads2.ReaderLauncher;
import app.ads2.SpacingDecoration;
import app.ads2.FileOpenLauncher;
import app.ads2.ToastHelper;
import app.ads2.WeakMessageHandler;
import analytics.ReaderEventLogger;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.JobSupport;

import org.greenrobot.eventbus.ThreadMode;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.ActionCallback;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutHelper;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper;
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderStateObserver;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs;
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData;
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity;
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils;
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout;
import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.utils.ReaderActBroadCastReceiver;
import pdf.pdfreader.viewer.editor.free.utils.ReaderWrapContentLinearLayoutManager;
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.ObserverExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

/**
 * Acts as its own click handler, filter result listener, message listener for messageHandler,
 * local broadcast listener and operation callback, so most flows start and end in methods of this
 * class.
 */
public class ReaderOldSearchActivity extends BasePdfActivity implements View.OnClickListener, FilterResultListener,
        WeakMessageHandler.MessageListener, ReaderActBroadCastReceiver.BroadcastListener, OperationCallback {
    /**
     * Intent extra holding the int mode. onCreate and handleIntent read it with a default of 0,
     * and 1 turns on merge mode.
     */
    public static final String EXTRA_MODE = kotlin.collections.i_2.k("M2UUXytlOXIXaAxtG2Rl", "O4x0LcxF");
    /**
     * Bundle key for the typed query. onSaveInstanceState writes it only when the box is
     * non-empty, and onPreCreate reads it into pendingQuery2 with an empty default.
     */
    public static final String SAVED_QUERY_KEY = kotlin.collections.i_2.k("GmUuXyNlJ3JUaDh2U2xDZQ==", "GrqWPFJA");
    /**
     * Intent extra holding the caller tag. It is compared with the two SOURCE constants below and,
     * in updateSelectionCount, with one more fixed tag.
     */
    public static final String EXTRA_SOURCE = kotlin.collections.i_2.k("M2UUXytlOXIXaAxmBm9t", "UfdAaAW7");
    /**
     * Source tag that makes exitSearch reset the launch state and open the home screen instead of
     * only finishing. onCreate also uses it for the permission redirect.
     */
    public static final String SOURCE_BACK_TO_HOME = kotlin.collections.i_2.k("HlIiTQdXEUQzRVQ=", "aCXEIS9R");
    /**
     * Source tag that keeps the typed query when onNewIntent arrives, and makes onCreate log one
     * event on a fresh create.
     */
    public static final String SOURCE_KEEP_QUERY = kotlin.collections.i_2.k("DVIsTSlOGVR-Ri5Dc1R_T04=", "JdKcvVHH");
    public RelativeLayout emptyLayout;
    /**
     * Cancelled and set to null in both onResume and onDestroy.
     */
    public PendingTask pendingLoader;
    public RecyclerView resultsRecycler;
    public SearchResultsAdapter resultsAdapter;
    public ProgressDialog2 progressDialog;
    public TextView selectionButton;
    public RecyclerView historyRecycler;
    public RelativeLayout mergeBar;
    /**
     * Last non-empty query sent to a filter. showResults passes it to the adapter, and renameEntry
     * uses it to decide whether a renamed row still matches.
     */
    public String lastQuery;
    public TextView resultCountText;
    public RecentDialog recentDialog;
    /**
     * Created in initViews, so it must exist before any row callback or onClick posts a message.
     * onDestroy drops its queued messages so none of them run against a torn-down screen.
     */
    public WeakMessageHandler<ReaderOldSearchActivity> messageHandler;
    public RenameDialog renameDialog;
    public LoadingDialog loadingDialog6;
    public ReaderActBroadCastReceiver<ReaderOldSearchActivity> broadcastReceiver;
    public FileRenameDialog infoDialog;
    public PreviewMenuSheet2 confirmDialog;
    public FileInfoDialog entryOptionsDialog;
    public PasswordDialog actionDialog;
    public LanguageAdapter historyAdapter;
    public TextWatcher searchWatcher;
    public SecurityDialog lockDialog;
    public kotlinx.coroutines.Job pendingJob;
    public ActionSheet actionSheet;
    public InterceptTouchFrameLayout touchFrame;
    public AppCompatEditText searchInput;
    public ActionDialog deleteConfirmDialog;
    public AppCompatImageView clearButton;
    public NestedScrollView historyScroll;
    public final ShortcutRationaleHelper shortcutPinner = new ShortcutRationaleHelper();
    public final PinShortcutResultHelper shortcutCallback = new PinShortcutResultHelper(this);
    /**
     * Full entry list that every search filters. Each filter gets a copy, so filtering never
     * changes this list. Deletes remove entries from it so later searches skip deleted files, and
     * message 6 looks rows up here.
     */
    public final ArrayList<PdfPreviewEntity> allEntries = new ArrayList<>();
    /**
     * Set by savePdfChangeState when a row changes while the screen is paused; onResume only
     * clears it.
     */
    public boolean needsRefresh = false;
    /**
     * History of submitted queries, newest first, with duplicates skipped on the submit paths.
     * Persisted in onStop.
     */
    public ArrayList<String> recentQueries = new ArrayList<>();
    /**
     * Query restored from the saved state, waiting for message 15 to run it. While it is
     * non-empty, updateEmptyState keeps the history hidden.
     */
    public String pendingQuery2 = "";
    /**
     * False until message 15 arrives, which the code treats as the list being ready. The text
     * watcher ignores every change before then.
     */
    public boolean searchReady = false;
    /**
     * 0 is plain search and 1 is merge mode. Set from the intent in onCreate and again in
     * handleIntent.
     */
    public int mode = 0;
    public String source = "";
    /**
     * Buffer reused for joining history in onStop. It is emptied at the start of every call.
     */
    public final StringBuilder queryBuilder = new StringBuilder();
    /**
     * Path of the last file opened from the results (message 6). dismissDialogEvent and
     * savePdfChangeState match rows against it and do nothing while it is empty.
     */
    public String changedPath = "";
    /**
     * Rename held while SD-card access is requested. onSdCardEditFinished runs it only when both
     * the entry and a non-empty new name are set.
     */
    public PdfPreviewEntity renamingEntry = null;
    public String renameTo = null;
    /**
     * Job of the running delete. onDestroy cancels it while it is active, and the delete
     * confirmation clears it before starting a new delete.
     */
    public kotlinx.coroutines.Job deleteJob = null;
    /**
     * Last non-empty list passed to deleteEntries, kept so a permission or SD-card grant can retry
     * the same files.
     */
    public ArrayList<PdfPreviewEntity> pendingDeletes = null;
    /**
     * When set, onResume clears it and retries pendingDeletes once, but only if storage permission
     * is now held.
     */
    public boolean resumeDelete = false;
    /**
     * Row callbacks for the result adapter. Many of them wrap the entity in a message and let
     * onMessage do the work, so read each one by its what code: onOpen posts 9 (recent removal),
     * onCompress 7, onPrint 10, onLock 3 (delete), onPin 5, onCopy 4 (rename), onSelect 8
     * (favourite) and onExport 6 (open).
     */
    public final PreviewEntityListener entryListener = new EntryActionListener() {
        @Override
        public final void onOpen(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            // obtainMessage ties the message to messageHandler, and sendMessage queues it.
            // onMessage therefore runs on a later turn of the handler's loop, not inside the
            // adapter callback.
            Message message = activity.messageHandler.obtainMessage();
            message.what = 9;
            message.obj = entity;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onMove(PdfPreviewEntity entity, boolean remove, int adapPosition) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("MmlcZQptA3Jl", "VpII4rt2"),
                    kotlin.collections.i_2.k("MmlcZThvHmU-cxVsOXQqYzhpVms=", "liGZv4VD"), getScreenName(), false);
            if (remove) {
                activity.runWithAd(entity, new SplitPdfDecryptCallback(this, entity, adapPosition));
            } else {
                EventLogger.logEvent(activity, kotlin.collections.i_2.k("K3ABaXQ=", "asWKndzj"),
                        kotlin.collections.i_2.k("O2gCbytlMW0TXyBoG3c=", "0c4qedkJ"),
                        kotlin.collections.i_2.k("J2VRcjZo", "QE2eWVkU"), false);
                ReaderSplitPdfActivity.start(adapPosition, activity, kotlin.collections.i_2.k("K2UMcjto", "XNYUtEwa"),
                        kotlin.collections.i_2.k("J2VRcjZoM3QObwlz", "8n6dhyr3"), entity, null);
                FullAdHelper.INSTANCE.canShowFullAd(activity);
            }
        }

        @Override
        public final void onShare(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("MmlcZQptA3Jl", "i2sTBM3V"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrd2FwK2MpaTZr", "WT5wk9te"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "cwIXSwKi")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
            ReaderPdfApplication.getInstance().setPendingEntity(null);
            entity.setRecent(1);
            entity.setRecentDate(System.currentTimeMillis());
            FileRepository.updatePreview(entity);
            PdfPreviewCache.getInstance(activity).syncPreviewState(entity);
            Word2PDFConvertActivity.Launcher.start(activity, entity.getPath(), entity,
                    kotlin.collections.i_2.k("ClIETS1MBFNjXypPYEU=", "H4LKrMuZ"), null);
        }

        @Override
        public final void onFavorite(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("MmlcZQptA3Jl", "MkifQYOW"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrcCFpGnQaYzlpNWs=", "zlZv0tkI"), getScreenName(), false);
            String path = entity.getPath();
            if (!TextUtils.isEmpty(path)) {
                Logger2.log(kotlin.collections.i_2.k("DG85ZRBwS2lZdA==", "YvoKO9hC"));
                if (FileTypeChecker.canOpenDirectly(entity.getFile())) {
                    ReaderLauncher.getInstance().launch(activity, null, entity.getPath());
                } else {
                    new PdfReaderHolder(activity, entity).open(path, new ExternalOpenCallback(path));
                }
            }
        }

        @Override
        public final void onCompress(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 7;
            message.obj = entity;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onRename(PdfPreviewEntity entity) {
        }

        @Override
        public final void onDelete(PdfPreviewEntity entity) {
        }

        @Override
        public final void onPrint(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 10;
            message.obj = entity;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onLock(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 3;
            message.obj = entity;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onPin(PdfPreviewEntity entity, boolean pin) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 5;
            message.obj = entity;
            // The flag is inverted. pin true sends arg1 0, which case 5 reads as password == true,
            // so the dialog opens in its first mode; pin false sends 1.
            message.arg1 = !pin ? 1 : 0;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onCopy(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 4;
            message.obj = entity;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onStar(PdfPreviewEntity entity, boolean star) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("MmlcZQptA3Jl", "4r3VcL6E"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrcGFpGWcaYzlpNWs=", "a2mXLjXt"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "XLbD53ml")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
            ActionSheet sheet = new ActionSheet(activity);
            activity.actionSheet = sheet;
            sheet.firstAction = new OldSearchOpenAction(activity, entity, star);
            sheet.secondAction = new OldSearchRetryAction(activity, entity, star);
            activity.showDialogSafely(sheet);
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("MmlcZQptA3Jl", "bKY8bUFW"),
                    kotlin.collections.i_2.k("MmlcZThvHmU-cFdpPWcqczxvdw==", "NuEpMMF4"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "LzBvX6IB")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
        }

        @Override
        public final void onArchive(PdfPreviewEntity entity, boolean folder) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("MmlcZQptA3Jl", "kwfuzzg2"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrcGF3K2MpaTZr", "Q0WJwinU"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "iRQY1Dw0")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
            if (folder) {
                activity.runWithAd(entity, new MultiPreviewAction(activity, entity));
            } else {
                FileOpenLauncher.openFile(activity, entity.getPath(), "",
                        kotlin.collections.i_2.k("HlIiTQdMEVMgXx5PJkU=", "ZLSEdnyf"), null);
                FullAdHelper.INSTANCE.canShowFullAd(activity);
            }
        }

        @Override
        public final void onSelect(PdfPreviewEntity entity, boolean isSelected) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 8;
            message.obj = entity;
            // arg1 carries isSelected as 1 or 0. Case 8 stores the opposite as the favourite flag,
            // so isSelected true ends as favourite 0 and shows the removed-from toast.
            message.arg1 = isSelected ? 1 : 0;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onDuplicate(PdfPreviewEntity entity) {
            EventLogger.logEvent(ReaderOldSearchActivity.this, kotlin.collections.i_2.k("X2laZQttJnJl", "kP96TIds"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrYTdkRmgqbTBfJWhddw==", "K90UtjNA"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "sKeZoYh9")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
        }

        @Override
        public final void onToggle(PdfPreviewEntity entity, boolean enable) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("IGlVZQ5tBHJl", "GwF9QkAb"),
                    kotlin.collections.i_2.k("MmlcZThvHmU-bQByN2UqYzhpVms=", "RZwhPNID"), getScreenName(), false);
            if (enable) {
                activity.runWithAd(entity, new OldSearchMergeCallback(this));
            } else {
                EventLogger.logEvent(activity, kotlin.collections.i_2.k("NWUfZ2U=", "F0P9ey0a"),
                        kotlin.collections.i_2.k("O2gCbytlPmkYZQxzHG93", "gQETSwxF"),
                        kotlin.collections.i_2.k("J2UlciFo", "iMTDBo7t"), false);
                MergePdfData data = new MergePdfData(FileTypeChecker.getPath(entity), false, "", "", entity.getId());
                ReaderMergeChooserActivity.Companion.startWithData(activity, data, kotlin.collections.i_2.k("RGUzchpo", "tz7RyHlH"),
                        kotlin.collections.i_2.k("K2UMcjtoB3Qbbz9z", "waog0LMy"), null);
                FullAdHelper.INSTANCE.canShowFullAd(activity);
                activity.hideKeyboard();
                activity.finish();
            }
        }

        @Override
        public final void onMarkRead(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            com.google.android.play.core.assetpacks.c_2.hideKeyboard(activity, activity.searchInput);
            activity.entryOptionsDialog = new FileInfoDialog(activity, entity);
            if (!activity.entryOptionsDialog.isShowing()) {
                activity.dismissPopups(activity);
                activity.entryOptionsDialog.show();
            }
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "SEhGs0JP"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrZDZ0FWkpXzZsP2Nr", "xBGYj5SD"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "hXO5svzm")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
        }

        @Override
        public final void onExport(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            Message message = activity.messageHandler.obtainMessage();
            message.what = 6;
            message.obj = entity;
            activity.messageHandler.sendMessage(message);
        }

        @Override
        public final void onSave(PdfPreviewEntity entity) {
            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
            EventLogger.logEvent(activity, kotlin.collections.i_2.k("LGk5ZQZtF3Jl", "HgJUYxOZ"),
                    kotlin.collections.i_2.k("MmlcZThvHmU-YQFkYmgabTFfVmwLY2s=", "jnbIndXI"),
                    getScreenName() + kotlin.collections.i_2.k("Xw==", "Xur36OYV")
                    + PathUtils.getBaseName(entity.getOtherStrOne()), false);
            if (ShortcutHelper.Companion.isPinSupported(activity)) {
                ShortcutHelper.Companion.tryInstallIcon(entity.getPath(), activity, activity.shortcutPinner,
                        activity.shortcutCallback, new OldSearchErrorLogAction(this, entity));
            }
        }
    };

    static {
        kotlin.collections.i_2.k("B2VRcjZoLWN0", "vhOWsM6g");
    }

    /** The entry listener's type: its actions (SplitPdfDecryptCallback, OldSearchErrorLogAction ...) reach the screen through it. */
    public abstract class EntryActionListener implements PreviewEntityListener {
        public final ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
    }

    /** Hears an entity that changed elsewhere (DispatchFunction 14 hands it on). */
    public abstract static class EntityCallback implements kotlin.jvm.functions.Function1 {
    }

    /** Prints a result row's file once its password check passed (its password goes along). */
    public final class ExternalOpenCallback implements PdfCheckCallback {
        /**
         * The path captured at creation, so the print uses exactly the path that was checked.
         */
        public final String path;

        public ExternalOpenCallback(String path) {
            this.path = path;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResult(int status, String password, boolean success) {
            if (success) {
                PdfFileHelper.printFile(ReaderOldSearchActivity.this, ReaderOldSearchActivity.this, path, password);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError() {
        }
    }

    /** The print of a result row (message 10): a PDF is opened with its password first, then printed. */
    public final void checkPdfPassword(PdfPreviewEntity entity) {
        String path = entity.getPath();
        new PdfReaderHolder(this, entity).open(path, new ExternalOpenCallback(path));
    }

    /**
     * split true runs the decrypt step first and lets Pdf2ImageAction finish with the folder flag.
     * false opens the image preview at once with an empty last argument, then asks FullAdHelper
     * about a full ad.
     */
    public static void openPdfToImage(ReaderOldSearchActivity activity, PdfPreviewEntity entity, boolean folder, boolean split) {
        if (split) {
            activity.runWithAd(entity, new Pdf2ImageAction(activity, entity, folder));
        } else {
            Pdf2ImagePicPreviewActivity.Launcher.launch(activity, entity, entity.getPath(), folder,
                    kotlin.collections.i_2.k("K1IOTR5MOFNjXypPYEU=", "NxmAAq1t"), "");
            FullAdHelper.INSTANCE.canShowFullAd(activity);
        }
    }

    /**
     * With no file list cached yet, the repository loads the stored files; the loaded list becomes
     * the screen's entries as a cached one does (FlowListCollector 17).
     */
    public final void loadPreviews() {
        FileRepository.INSTANCE.startActivityLoadC(this, new EntityMapper(17) {
            @Override
            public void onLoaded(List<PdfPreviewEntity> list) {
                // Hands the loaded list to a collector of the same kind, 17, that initViews uses
                // on the cached-flow path, so both routes reach the screen through the same
                // collector.
                new FlowListCollector(ReaderOldSearchActivity.this, 17).onEvent(list);
            }
        });
    }

    /**
     * Fixed screen tag appended to analytics events. Row events usually follow it with a separator
     * and the file's base name.
     */
    public static String getScreenName() {
        return kotlin.collections.i_2.k("CWULcjRo", "2AzjWHYx");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onSdCardEditFinished(SdCardEditType type) {
        super.onSdCardEditFinished(type);
        switch (type) {
            case Delete:
                deleteEntries(pendingDeletes);
                break;
            case Rename:
                if (renamingEntry != null && !TextUtils.isEmpty(renameTo)) {
                    renameEntry(renameTo, renamingEntry);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void initViews() {
        // Built first so row callbacks and onClick can post messages as soon as the list shows
        // rows.
        messageHandler = new WeakMessageHandler<>(this);
        // A touch going down anywhere on the screen closes the keyboard first.
        touchFrame.setTopTouchListener(ev -> {
            if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Any exception from hiding the keyboard is swallowed, so a touch never crashes
                // the screen.
                try { hideKeyboard(); } catch (Exception e) {}
            }
        });
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
        ReaderWrapContentLinearLayoutManager linearLayoutManager = new ReaderWrapContentLinearLayoutManager(this, 1, false);
        resultsRecycler.setLayoutManager(linearLayoutManager);
        // Every list in the adapter starts empty rather than null, so the watcher, onClick and
        // handleIntent can clear or read them without checks. host lets the adapter call
        // updateResultCount after it removes a row.
        SearchResultsAdapter adapter = new SearchResultsAdapter();
        adapter.entities = new ArrayList<>();
        adapter.mode = 0;
        adapter.mergeIds = new ArrayList<>();
        adapter.removedIds = new ArrayList<>();
        adapter.selectedIds = new ArrayList<>();
        adapter.multiSelect = false;
        adapter.callback = this;
        adapter.host = this;
        resultsAdapter = adapter;
        resultsRecycler.setAdapter(adapter);
        kotlinx.coroutines.flow.MutableStateFlow pdfFlow = FileRepository.INSTANCE.getAllFilesFlow();
        // If the repository already holds files, the screen observes a flow: the first-type flow
        // in mode 1, the all-files flow otherwise. The emptiness test always reads the all-files
        // flow. With nothing cached, loadPreviews fetches the list once.
        List value = (List) pdfFlow.getValue();
        if (value != null && !value.isEmpty()) {
            ObserverExtensions.observeSafely(this, mode == 1 ? FileRepository.INSTANCE.getFirstTypeFlow() : pdfFlow,
                    new FlowListCollector(this, 17));
        } else {
            loadPreviews();
        }
        // Live search. Once the list is ready, each text change drops the removed and selected ids
        // and refreshes the selection button before filtering, so a selection never carries over
        // from an earlier query.
        searchWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                if (!activity.searchReady) {
                    return;
                }
                SearchResultsAdapter adapter = activity.resultsAdapter;
                if (adapter != null) {
                    adapter.removedIds.clear();
                    adapter.selectedIds.clear();
                    activity.updateSelectionCount();
                }
                String key = s.toString();
                // A non-empty key filters a copy of allEntries, and results come back through
                // showResults. An empty key hides the results and may bring back the
                // history.
                if (!TextUtils.isEmpty(key)) {
                    activity.historyScroll.setVisibility(View.GONE);
                    activity.clearButton.setVisibility(View.VISIBLE);
                    activity.lastQuery = key;
                    ArrayList<PdfPreviewEntity> listFullFile = activity.allEntries;
                    PdfFilter filter = new PdfFilter();
                    // The filter gets its own copy of allEntries; a null or empty list leaves the
                    // copy empty.
                    ArrayList entries = filter.entries = new ArrayList<>();
                    if (listFullFile != null && !listFullFile.isEmpty()) {
                        entries.addAll(listFullFile);
                    }
                    filter.listener = activity;
                    filter.filter(key);
                } else {
                    activity.resultsRecycler.setVisibility(View.GONE);
                    activity.clearButton.setVisibility(View.GONE);
                    Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSYSt0D3IXZTF0MWg5bgplPCArIEkgPXUYbA==",
                            "jCIrT2L0"));
                    // updateEmptyState may bring the history back. The empty view and the count
                    // are then hidden, so only the history, or nothing, stays on screen.
                    activity.updateEmptyState();
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.resultCountText.setVisibility(View.GONE);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        searchInput.addTextChangedListener(searchWatcher);
        emptyLayout.setVisibility(View.GONE);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action and IME_NULL, which a hardware Enter key
                // sends together with a KeyEvent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // For Enter, only the down event searches. Other key events are consumed with
                    // true, so the key-up never triggers a second search.
                    if (actionId == EditorInfo.IME_NULL && event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    String key = v.getText().toString();
                    ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                    activity.hideKeyboard();
                    // An empty box returns false and leaves the event to the system. Unlike the
                    // watcher, this path does not wait for searchReady.
                    if (!TextUtils.isEmpty(key)) {
                        String query = key.toString();
                        if (!TextUtils.isEmpty(query)) {
                            // 记录搜索历史
                            ArrayList<String> queries = activity.recentQueries;
                            // A query already in history keeps its old position, and a new one
                            // goes to the front. Example: with history [b, a], submitting a leaves
                            // [b, a], and submitting c gives [c, b, a].
                            if (queries != null && !queries.contains(query)) {
                                activity.recentQueries.add(0, query);
                                RecyclerView.Adapter historyAdapter = activity.historyAdapter;
                                if (historyAdapter != null) {
                                    historyAdapter.notifyDataSetChanged();
                                }
                            }
                            activity.historyScroll.setVisibility(View.GONE);
                            activity.lastQuery = query;
                            ArrayList<PdfPreviewEntity> listFullFile = activity.allEntries;
                            PdfFilter filter = new PdfFilter();
                            ArrayList entries = filter.entries = new ArrayList<>();
                            if (listFullFile != null && !listFullFile.isEmpty()) {
                                entries.addAll(listFullFile);
                            }
                            filter.listener = activity;
                            filter.filter(query);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public final void onBindViews() {
        // Kind 5 of this package's activity event dispatcher, copied; that dispatcher stays out of the build.
        pendingJob = SecurityEventManager.subscribe(event -> {
            PdfPreviewEntity entity = event.getEntity();
            if (entity != null) {
                onComplete(entity.getPath(), entity.isOtherBoolOne(), ReaderUtils.toPdfItem(entity).fileName, entity);
            }
            return null;
        });
        // All three application-wide LiveData observers are tied to this screen's lifecycle, so
        // LiveData removes them when the screen is destroyed.
        ReaderPdfApplication.getInstance().refreshState.observe(this, new ActivityResultObserver(this, 1));
        ReaderPdfApplication.getInstance().listState.observe(this, new SearchRefreshObserver());
        ReaderPdfApplication.getInstance().fileState.observe(this, new FolderStateObserver(this, 1));
    }

    @Override
    public final void onStartLoad() {
    }

    @Override
    public final void onProgress(int currentPage, int totalPages) {
    }

    @Override
    public final void onBroadcastReceived(Intent intent, String value) {
        // Only one action value redraws every result row; any other value is ignored.
        if (kotlin.collections.i_2.k("JGRWLiVkCnIEYQFlIi4DaTF3UHJMZQNpMG9BLjZyM2V6QXNUHE8iXylPKEUPVD1VGUJmXyFPKlAIRWdF",
                "UMVJD3PV").equals(value)) {
            resultsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPreCreate(Bundle bundle) {
        // Only restores the saved query into pendingQuery2. It is run as a search when message 15
        // arrives and is not typed back into the box here.
        if (bundle != null) {
            pendingQuery2 = bundle.getString(SAVED_QUERY_KEY, "");
        }
    }

    @Override
    public final void trackScreenView() {
        EventLogger.logEvent(this, kotlin.collections.i_2.k("MmkUZTNtCXJl", "FDTxlf47"),
                kotlin.collections.i_2.k("PmkBZTVvKmUrcj5wB3chXzByJG9y", "UjFZWELa"), getScreenName(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialogEvent(PreviewClosedEvent favoriteEvent) {
        if (favoriteEvent != null) {
            PdfPreviewEntity entity = favoriteEvent.entity;
            kotlin.collections.i_2.k("vYCw5dK6iLrn6ceEuKf96fW1", "8cstwyXD");
            String str = AppConfig2.decodedKey;
            if (!TextUtils.isEmpty(changedPath)) {
                try {
                    ArrayList<PdfPreviewEntity> previewEntityArrayList = resultsAdapter.entities;
                    if (previewEntityArrayList != null && previewEntityArrayList.size() > 0) {
                        int size = previewEntityArrayList.size();
                        PdfPreviewEntity previewEntity = null;
                        // The loop does not stop at a match, so if two rows share the path, the
                        // later one is the one updated.
                        for (int index = 0; index < size; index++) {
                            PdfPreviewEntity previewEntity1 = previewEntityArrayList.get(index);
                            if (changedPath.equals(previewEntity1.getPath())) {
                                previewEntity = previewEntity1;
                            }
                        }
                        if (previewEntity != null && entity != null) {
                            previewEntity.setFavorite(entity.getFavorite());
                            previewEntity.setFavoriteDate(entity.getFavoriteDate());
                            resultsAdapter.notifyItemChanged(previewEntityArrayList.indexOf(previewEntity));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Renames a result row's file, but only while that entity is still in the results. renameFile
     * returns an array of the new File and an Integer status. Status 1 with a non-null file is
     * success: the rename dialog closes, date, path and name are updated, and the row is kept or
     * dropped by the last query. Any other outcome calls renameDialog.onFailure.
     */
    public final void renameEntry(String newName, PdfPreviewEntity entity) {
        ArrayList<PdfPreviewEntity> list = resultsAdapter.entities;
        if (list != null && list.size() > 0) {
            int indexOf = list.indexOf(entity);
            if (indexOf >= 0 && indexOf < list.size()) {
                Object[] result = PdfFileHelper.renameFile(this, entity.getFile(), newName, -1);
                File file = (File) result[0];
                if (1 == ((Integer) result[1]).intValue() && file != null) {
                    if (renameDialog != null && renameDialog.isShowing()) {
                        renameDialog.cancel();
                    }
                    entity.getPath();
                    String newPath = file.getPath();
                    entity.setDate(file.lastModified());
                    entity.setPath(newPath);
                    entity.setName(newName);
                    // Falls back to the box text when no query was recorded, so the match test
                    // below has a query to compare with.
                    if (TextUtils.isEmpty(lastQuery)) {
                        Editable editText = searchInput.getText();
                        if (editText != null) {
                            lastQuery = editText.toString();
                        }
                    }
                    // A trimmed, case-insensitive contains test. Example: with lastQuery "inv",
                    // renaming to "Invoice-2" keeps and redraws the row, while renaming to "bill"
                    // removes it and refreshes the count. A null query always keeps the row.
                    if (lastQuery == null || newName.trim().toLowerCase().contains(lastQuery.trim().toLowerCase())) {
                        resultsAdapter.notifyItemChanged(indexOf);
                    } else {
                        resultsAdapter.entities.remove(indexOf);
                        resultsAdapter.notifyItemRemoved(indexOf);
                        updateResultCount();
                    }
                    // After the row is handled, the preview entity is removed through
                    // PdfFileHelper and a ReaderEvent with renamed set is posted on EventBus.
                    PdfFileHelper.removePreviewEntity(this, entity);
                    ReaderEvent readerEvent = new ReaderEvent();
                    readerEvent.renamed = true;
                    readerEvent.entity = entity;
                    EventBus.getDefault().post(readerEvent);
                    EventLogger.logEvent(this, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "ziPYi0Gd"),
                            kotlin.collections.i_2.k("PmkBZTVvKmUrcjZuFW0gXzFvOGU=", "7Ckdu8ai"),
                            getScreenName() + kotlin.collections.i_2.k("Xw==", "YxVJ4vmR")
                            + PathUtils.getBaseName(entity.getOtherStrOne()), false);
                } else if (renameDialog != null) {
                    renameDialog.onFailure();
                }
            }
        }
    }

    @Override
    public final void showResults(ArrayList<PdfPreviewEntity> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            Logger2.log(kotlin.collections.i_2.k("BmVRZDByP2UAcgZoEWMBaSJpQXlCcwJhEGNaUjRzJGwgIEJlJnUAdBIgC28kIBBtJHR5",
                    "JjGwb2QQ"));
            emptyLayout.setVisibility(View.GONE);
            resultsRecycler.setVisibility(View.VISIBLE);
            historyScroll.setVisibility(View.GONE);
            resultsAdapter.setResults(lastQuery, arrayList);
            resultCountText.setVisibility(View.VISIBLE);
            if (arrayList.size() > 1) {
                resultCountText.setText(getString(R.string.search_result_count, "" + arrayList.size()));
            } else {
                resultCountText.setText(getString(R.string.search_result_count_single, "" + arrayList.size()));
            }
        } else {
            Logger2.log(kotlin.collections.i_2.k("BmVRZDByP2UAcgZoEWMBaSJpQXlCcwJhF2M6UgZzH2wgIEJlJnUAdBIgWCA-dRlsdHwVZQ9wE3k=",
                    "BInveRcj"));
            emptyLayout.setVisibility(View.VISIBLE);
            resultsRecycler.setVisibility(View.GONE);
            resultCountText.setVisibility(View.GONE);
            // The hidden count text is reset to the single form with a fixed value.
            resultCountText.setText(getString(R.string.search_result_count_single, kotlin.collections.i_2.k("MA==", "wV1eYnm4")));
        }
    }

    public final void exitSearch() {
        // Only the back-to-home source resets the launch state and opens ReaderHomeActivity with a
        // boolean extra before finishing. Any other source, null included, just finishes.
        if (SOURCE_BACK_TO_HOME.equals(source)) {
            ReaderPdfApplication.resetLaunchState();
            Intent intent = new Intent(this, ReaderHomeActivity.class);
            intent.putExtra(kotlin.collections.i_2.k("A2UcXwdlNl9ebhNlXHRpZD5fBm8EaDluZw==", "qnheiAbq"), true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    public final void hideKeyboard() {
        // Uses the search box's window token, so it can only run once initData has found
        // searchInput.
        InputMethodManager systemService = (InputMethodManager) getSystemService(kotlin.collections.i_2.k("MW4ddSxfNWUAaDxk",
                "wXJYd02r"));
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Starts deleting files, or first a permission round trip. Returns at once while the screen is
     * finishing or destroyed, and for a null or empty list. The list is stored in pendingDeletes
     * before the permission check, so a later grant can retry the same files.
     */
    public final void deleteEntries(ArrayList<PdfPreviewEntity> items) {
        if (ContextExtensions.isFinishingOrDestroyed(this)) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            pendingDeletes = items;
            // Without storage permission, an ActionDialog of kind 2 with StoragePermissionListener
            // is shown and nothing is deleted yet.
            if (!ContextExtensions.hasStoragePermission(this)) {
                deleteConfirmDialog = new ActionDialog(this, 2, new StoragePermissionListener(this));
                deleteConfirmDialog.show();
                return;
            }
            // A progress dialog still on screen gets its confirm disabled and is dismissed through
            // its own handler after 500 ms.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.disableConfirm();
                ProgressDialog2 dialog = progressDialog;
                dialog.handler.postDelayed(dialog.dismissTask, 500L);
            }
            // The job is stored in deleteJob so onDestroy can cancel it. Three callbacks follow:
            // per-item progress, SD-card access needed, and DeleteCallback.
            deleteJob = DeleteFileHelper.deleteFiles(this, items, new kotlin.jvm.functions.Function2() {
                @Override
                public final Object invoke(Object rawItem, Object rawState) {
                    // Per-item progress. For a deleted item that is still a result row, its
                    // notification is cancelled when the id is above -1. The item is removed from
                    // allEntries if present and from the results, the count is refreshed, and a
                    // deleted ReaderEvent is posted.
                    FolderItem item = (FolderItem) rawItem;
                    RecycleState state = (RecycleState) rawState;
                    ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                    if (!ContextExtensions.isFinishingOrDestroyed(activity)) {
                        if (state.deleted) {
                            ArrayList<PdfPreviewEntity> list = activity.resultsAdapter.entities;
                            if (list != null && !list.isEmpty() && item instanceof PdfPreviewEntity) {
                                PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) item;
                                int indexOf = list.indexOf(pdfPreviewEntity);
                                ArrayList<PdfPreviewEntity> arrayList2 = activity.allEntries;
                                int indexOf2 = arrayList2.indexOf(pdfPreviewEntity);
                                if (indexOf < list.size() && indexOf >= 0) {
                                    int notificationId = ReaderUtils.toPdfItem(pdfPreviewEntity).getNotificationId();
                                    if (notificationId > -1) {
                                        NotificationHelper.cancelNotification(activity, notificationId);
                                    }
                                    if (indexOf2 >= 0 && indexOf2 < arrayList2.size()) {
                                        arrayList2.remove(indexOf2);
                                    }
                                    list.remove(indexOf);
                                    activity.resultsAdapter.notifyItemRemoved(indexOf);
                                    activity.updateResultCount();
                                    ReaderEvent readerEvent = new ReaderEvent();
                                    readerEvent.deleted = true;
                                    readerEvent.entity = pdfPreviewEntity;
                                    EventBus.getDefault().post(readerEvent);
                                }
                            }
                        }
                        // aborted is checked before completed. An aborted run therefore only posts
                        // DismissEvent and skips the result message and the progress-dialog
                        // dismiss below.
                        if (state.aborted) {
                            EventBus.getDefault().post(new DismissEvent());
                        } else if (state.completed) {
                            EventBus.getDefault().post(new DismissEvent());
                            if (state.needsSplash) {
                                activity.restartToSplash();
                            } else {
                                int failedCount = state.failedCount;
                                int totalCount = state.totalCount;
                                // Example: 3 files with 3 failures show the delete-failed toast. 3
                                // files with 1 failure show the tip view, whose flag is true only
                                // when all 3 were counted as recycled (recycledCount ==
                                // totalCount).
                                if (failedCount == totalCount) {
                                    ToastHelper.showToastAtOffset(activity, activity.getString(R.string.delete_failed), true, null, -1);
                                } else {
                                    activity.showTipView(activity.getResources().getDimensionPixelSize(R.dimen.dimen_64),
                                            state.recycledCount == totalCount);
                                }
                            }
                            ProgressDialog2 dialog = activity.progressDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                    return null;
                }
            }, new kotlin.jvm.functions.Function1() {
                @Override
                public final Object invoke(Object rawPath) {
                    // Called when a path needs SD-card write access: the progress bar is reset and
                    // access is requested with type Delete. The grant comes back through
                    // onSdCardEditFinished, which deletes pendingDeletes again.
                    String path = (String) rawPath;
                    ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.resetProgress();
                    }
                    activity.requestSdCardAccess(path, SdCardEditType.Delete);
                    return null;
                }
            }, new DeleteCallback());
        }
    }

    @Override
    public final void onBackPressed() {
        if (resultsRecycler.getVisibility() != View.VISIBLE
                || resultCountText.getVisibility() != View.VISIBLE
                || resultsAdapter.getItemCount() <= 0) {
            Logger2.log(kotlin.collections.i_2.k("JmVUICVyA2cTZRZzaiAGZTVyVmhCYgZjWSAxaTlpBGg=", "i6QZ2WWw"));
            exitSearch();
        } else {
            // Clearing the text also fires the watcher, which hides the results and clearButton
            // once searchReady is true.
            searchInput.setText("");
            resultsAdapter.setResults("", new ArrayList<>());
            resultsRecycler.setVisibility(View.GONE);
            resultCountText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSbyNCU2M_UD9lHHM9ZA==", "2TMopgWS"));
            updateEmptyState();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back control hides the keyboard before calling exitSearch.
        if (id == R.id.ll_ui_sub) {
            hideKeyboard();
            exitSearch();
        } else if (id == R.id.iv_waterfall_clear) {
            // Only acts when there is text; the cleared box also fires the watcher.
            if (!TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText("");
                resultsRecycler.setVisibility(View.GONE);
                Logger2.log(kotlin.collections.i_2.k("BmVRZDByP2UAcgZoEWMBaSJpQXlCaRFfNWU7cg1oO2M4ZVFy", "vgCtFZnd"));
                updateEmptyState();
                resultCountText.setVisibility(View.GONE);
                resultCountText.setText(getString(R.string.search_result_count_single, kotlin.collections.i_2.k("MA==", "oE2UvM1R")));
            }
        } else if (id == R.id.search_selection_button) {
            try {
                // The current box text goes into history first, as a submitted search would.
                String selectedKeyword = searchInput.getText().toString();
                if (recentQueries != null && !recentQueries.contains(selectedKeyword)) {
                    // 记录搜索历史
                    recentQueries.add(0, selectedKeyword);
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SearchResultsAdapter adapter = resultsAdapter;
            ArrayList<Long> removedIds = adapter.removedIds;
            ArrayList<Long> selectedIds = adapter.selectedIds;
            // The merge list is shared through MergeSelection. Rows unticked on this screen have
            // their ids in removedIds and are taken out of that list here.
            if (!removedIds.isEmpty()) {
                Iterator iterator = MergeSelection.getMergeList().iterator();
                while (iterator.hasNext()) {
                    if (removedIds.contains(((MergePdfData) iterator.next()).getId())) {
                        iterator.remove();
                    }
                }
            }
            ArrayList needCallbackfileList = new ArrayList<>();
            if (!selectedIds.isEmpty()) {
                // Collects the entities for selectedIds in selection order, one per id, taking the
                // first row with that id. Ids that have no row in the current results are skipped.
                for (Long selectedId : selectedIds) {
                    for (PdfPreviewEntity entity : resultsAdapter.entities) {
                        if (entity.getId() == selectedId.longValue()) {
                            needCallbackfileList.add(entity);
                            break;
                        }
                    }
                }
                ArrayList outCallbackFileList = new ArrayList<>();
                WeakReference reference = new WeakReference<>(this);
                Handler handler = new Handler(Looper.getMainLooper());
                // Message 1 with arg1 0 shows the loading dialog with its default text. The task
                // then runs on the disk-IO executor with the screen, a weak reference to it, an
                // output list and a main-looper handler.
                messageHandler.sendEmptyMessage(1);
                AppExecutors.getInstance().diskIO
                        .execute(new SearchPdfLoadTask(this, needCallbackfileList, reference, outCallbackFileList, handler));
            } else {
                // With nothing selected, the screen simply closes.
                hideKeyboard();
                finish();
            }
        } else if (id == R.id.rs_clear_list) {
            // Clear-all asks for confirmation first, and only when some history exists.
            ArrayList<String> arrayList = recentQueries;
            if (arrayList != null && arrayList.size() > 0) {
                ToolbarBinding action = new ToolbarBinding(5);
                action.title = getResources().getString(R.string.x_clear_all_search_title);
                action.content = getResources().getString(R.string.tx_clear_all_search_content);
                action.confirmText = getResources().getString(R.string.sm_clear_all_text);
                PasswordDialogManager.showDialog(this, action, new ConfirmDialog.ActionListener() {
                    @Override
                    public final void onAction() {
                        ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                        ArrayList<String> queries = activity.recentQueries;
                        if (queries != null && queries.size() > 0) {
                            activity.recentQueries.clear();
                            RecyclerView.Adapter historyAdapter = activity.historyAdapter;
                            if (historyAdapter != null) {
                                historyAdapter.notifyDataSetChanged();
                            }
                        }
                        Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSYyFlMnIYbAx5AHV0",
                                "SGmovy2t"));
                        activity.updateEmptyState();
                        // The empty string is saved at once, so the stored history is cleared even
                        // before onStop writes it again.
                        RecentQueryStore.save(activity, "");
                        PasswordDialogManager.dismissDialog();
                    }
                });
            }
        } else if (id == R.id.tv_empty_result_desc1) {
            // Puts the tapped suggestion text into the box, which runs a search through the
            // watcher.
            searchInput.setText(((TextView) v).getText());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        CrashLogger.obtainIdle();
        String key = kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSbyNDR2UAdAAg", "5aeZv82l") + Build.FINGERPRINT;
        CrashLogger.obtainIdle().logMessage(key);
        Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSbyNDFWVTdGU=", "g2a0q6E9"));
        Intent intent = getIntent();
        if (intent != null) {
            // mode and source are read before super.onCreate, so they are already set for anything
            // the base setup runs.
            mode = intent.getIntExtra(EXTRA_MODE, 0);
            source = intent.getStringExtra(EXTRA_SOURCE);
        }
        // The application's opened entity is reset before the base setup runs.
        ReaderPdfApplication.getInstance().openedEntity.setValue(null);
        super.onCreate(bundle);
        ProviderHelper.verifyBaseActivity(this);
        // When the application needs a restart, setup stops right after the base call: no EventBus
        // registration, history, receiver or observers.
        if (ReaderPdfApplication.needsRestart) {
            return;
        }
        ReaderPdfApplication.mainPid = android.os.Process.myPid();
        ReaderHomeActivity.shouldSkipSplash = true;
        // Registration makes the two @Subscribe methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        AppUtils.restoreKeepScreenOn(this);
        // When the intent carries the language-recall extra, the recall state is cleared in both
        // places. The click is logged only on a fresh create with no saved bundle, so a recreated
        // screen does not log it twice.
        if (getIntent().hasExtra(kotlin.collections.i_2.k("OGFeZyBhC2U-cgBjMWwZXzpvQWkEaQRhPmlbbmt0NWc=", "IywWJ44T"))) {
            ReaderPdfApplication.clearRecall();
            LanguageRecallUtils.INSTANCE.clear();
            if (bundle == null) {
                ReaderEventLogger.sendLanguageRecallClickEvent(this, getIntent());
            }
        }
        // Search history is stored as one string joined by a separator
        String savedQuery = RecentQueryStore.load(this);
        Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSZyh0LmkydFpyM1MoRAx0OSB4ZBV0MiBJIA==", "fA5JNOqy")
                + savedQuery);
        // Rebuilds recentQueries from the stored string. It is split on the separator, with empty
        // or whitespace-only pieces dropped; without the separator, the whole string becomes one
        // entry. Example: pieces "tax", " ", "invoice" give [tax, invoice]. Nothing stored gives
        // an empty list.
        if (!TextUtils.isEmpty(savedQuery)) {
            recentQueries = new ArrayList<>();
            if (savedQuery.contains(kotlin.collections.i_2.k("ib-l", "RzfnEVd7"))) {
                String[] split = savedQuery.split(kotlin.collections.i_2.k("t7-l", "u4JFWYma"));
                if (split != null && split.length > 0) {
                    for (String str : split) {
                        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.trim())) {
                            recentQueries.add(str);
                        }
                    }
                }
            } else {
                recentQueries.add(savedQuery);
            }
        } else {
            recentQueries = new ArrayList<>();
        }
        // The history list is built over the parsed queries with two callbacks from this screen.
        // updateEmptyState then decides whether the history shows.
        historyAdapter = new LanguageAdapter(recentQueries, (kotlin.jvm.functions.Function1) new OldSearchFunction(this, 7), (kotlin.jvm.functions.Function1) new ActionCallback(this, 1));
        historyRecycler.setAdapter(historyAdapter);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        Logger2.log(kotlin.collections.i_2.k("BmVRZDByP2UAcgZoEWMBaSJpQXlCaQlpHEYhbyBMOHk7dXQ=", "kh6JhMWY"));
        updateEmptyState();
        // The receiver listens for one local broadcast action and reports to onBroadcastReceived;
        // onDestroy unregisters it.
        broadcastReceiver = new ReaderActBroadCastReceiver<>(this);
        IntentFilter intentFilter = new IntentFilter(kotlin.collections.i_2.k("KGQLLihkPnIRYTdlBi4zaTB3M3IcZSlpNm9ALg1yBmV2QS5UEU8WXzxPHkUrVA1VGEIFX3FPAFAORWZF",
                "B2kc3SrB"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        // handleIntent sets the adapter's mode and the merge layout, so resultsAdapter and
        // mergeBar must already exist at this point.
        handleIntent(getIntent());
        Intent intent2 = getIntent();
        String stringExtra = intent2 != null ? intent2.getStringExtra(EXTRA_SOURCE) : "";
        boolean backToHome = SOURCE_BACK_TO_HOME.equals(stringExtra);
        // Callers with the back-to-home or keep-query source, on versions before Android 11 and
        // without a granted permission, are sent to ReaderHomeActivity and this screen finishes.
        // The setup below still runs.
        if ((backToHome || SOURCE_KEEP_QUERY.equals(stringExtra)) && !IntentUtils.isAndroid11OrLater()
                && ContextCompat.checkSelfPermission(this,
                kotlin.collections.i_2.k("OW4JcjdpPC4EZSFtHXM2aTpueFdgSRlFakUwVAlSPUEUXz5UF1IZR0U=", "5hLsfkhf"))
                != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ReaderHomeActivity.class));
            finish();
        }
        // Logged only on a fresh create from the keep-query source.
        if (bundle == null && TextUtils.equals(SOURCE_KEEP_QUERY, stringExtra)) {
            EventLogger.logEvent(this, kotlin.collections.i_2.k("Nm8ZaTtl", "DKg3raCZ"),
                    kotlin.collections.i_2.k("Nm8ZaTtlB3IRczpkEW4xXzZsP2Nr", "1zUyiy08"),
                    kotlin.collections.i_2.k("J2VRcjZo", "m24XgzGw"), false);
        }
        HomeStateBus.homeState.observe(this, new OldSearchResultObserver(this, 0));
        // Reacts to an entity changed elsewhere. It finds the result row with the same id, then
        // redraws it if the row's name still contains the adapter's query, case-insensitive, or
        // else removes it and refreshes the count. No row with that id means nothing happens.
        // Example: with query "tax", a row now named "receipt" is removed.
        EntityCallback entityObserver = new EntityCallback() {
            @Override
            public final Object invoke(Object rawEntity) {
                PdfPreviewEntity entity = (PdfPreviewEntity) rawEntity;
                SearchResultsAdapter adapter = ReaderOldSearchActivity.this.resultsAdapter;
                int index = 0;
                ArrayList<PdfPreviewEntity> entities;
                PdfPreviewEntity current;
                while (true) {
                    entities = adapter.entities;
                    if (index >= entities.size()) {
                        return null;
                    }
                    current = entities.get(index);
                    if (current.getId() == entity.getId()) {
                        break;
                    }
                    index++;
                }
                if (current.getName() != null && current.getName().toLowerCase().contains(adapter.query.toLowerCase())) {
                    adapter.notifyItemChanged(index);
                } else {
                    entities.remove(index);
                    adapter.notifyItemRemoved(index);
                    ReaderOldSearchActivity host = adapter.host;
                    if (host != null) {
                        host.updateResultCount();
                    }
                }
                return null;
            }
        };
        androidx.lifecycle.MutableLiveData entityState = ReaderPdfApplication.getInstance().getEntityState();
        OldSearchFunction function = new OldSearchFunction(entityObserver, 14);
        entityState.observe(this, new ContextExtensions.ObserverAdapter(function));
    }

    @Override
    public final void onDestroy() {
        ReaderLauncher.getInstance().clear();
        if (pendingLoader != null) {
            pendingLoader.cancel();
            pendingLoader = null;
        }
        // A running delete is cancelled both in DeleteFileHelper and through its job, and
        // deleteJob is cleared.
        if (deleteJob != null && deleteJob.isActive()) {
            DeleteFileHelper.cancelAll();
            deleteJob.cancel(null);
            deleteJob = null;
        }
        kotlinx.coroutines.Job support = pendingJob;
        if (support != null) {
            support.cancel(null);
        }
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.cancel();
        }
        if (lockDialog != null && lockDialog.isShowing()) {
            lockDialog.cancel();
        }
        if (recentDialog != null && recentDialog.isShowing()) {
            recentDialog.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.cancel();
        }
        // Dropping queued messages keeps onMessage from opening dialogs for actions sent just
        // before teardown.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog6 != null && loadingDialog6.isShowing()) {
            loadingDialog6.cancel();
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.cancel();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.cancel();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
        if (entryOptionsDialog != null && entryOptionsDialog.isShowing()) {
            entryOptionsDialog.cancel();
        }
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.cancel();
        }
        if (touchFrame != null) {
            touchFrame.setTopTouchListener(null);
        }
        if (searchInput != null && searchWatcher != null) {
            searchInput.removeTextChangedListener(searchWatcher);
        }
        EventBus.getDefault().unregister(this);
        if (broadcastReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Works only once the views exist. The box is cleared and the results hidden unless the
        // new intent's source is keep-query; handleIntent then applies the new mode and source.
        if (searchInput != null && resultsRecycler != null && resultCountText != null) {
            String stringExtra = intent.getStringExtra(EXTRA_SOURCE);
            boolean equals = TextUtils.equals(SOURCE_KEEP_QUERY, stringExtra);
            if (!TextUtils.isEmpty(searchInput.getText()) && !equals) {
                searchInput.setText("");
                resultsRecycler.setVisibility(View.GONE);
                Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkSaTtfK2VQcjBoCWM0ZQxy", "X1SVBFQa"));
                updateEmptyState();
                resultCountText.setVisibility(View.GONE);
                resultCountText.setText(getString(R.string.search_result_count_single, kotlin.collections.i_2.k("MA==", "Yj6k6GKV")));
            }
            handleIntent(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (searchInput != null) {
            // The box drops focus whenever the screen pauses.
            searchInput.clearFocus();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppOpenAdManager.getInstance().firstForeground = true;
        if (needsRefresh) {
            needsRefresh = false;
        }
        // A pending preview from the application is opened only when none of the three ad loaders
        // is ready. Either way it is cleared, so it is handled only once.
        PdfPreviewEntity entity = ReaderPdfApplication.pendingPreview;
        if (entity != null) {
            if (!SplashAdLoader.getInstance().isReady() && !RegionalInterstitialLoader.getInstance().isReady()
                    && !InterstitialAdLoader.getInstance().isReady()) {
                FileOpenLauncher.openFile(this, entity.getPath(), entity, kotlin.collections.i_2.k("ElJ_TQpUJEkzRA==", "kIxLUz3t"), null);
            }
            ReaderPdfApplication.pendingPreview = null;
        }
        // Retries the stored delete once on return, and only if storage permission is now held.
        if (resumeDelete) {
            resumeDelete = false;
            if (ContextExtensions.hasStoragePermission(this)) {
                deleteEntries(pendingDeletes);
            }
        }
        if (pendingLoader != null) {
            pendingLoader.cancel();
            pendingLoader = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (searchInput != null && searchInput.getText() != null) {
            String queryText = searchInput.getText().toString();
            Logger2.log(kotlin.collections.i_2.k("HWUxZFJyYmVWcgRoc2NCaSdpHHlQbz5TKnZUSSpzO2EhYzVTQ2FFZRdzAmFAY14gbCA=",
                    "XzOP71Fd") + queryText);
            if (!TextUtils.isEmpty(queryText)) {
                bundle.putString(SAVED_QUERY_KEY, queryText);
            }
        }
    }

    @Override
    public final void onStop() {
        // Joins history with the separator between items and none at the end, then saves the
        // result on every stop, writing an empty string when history is empty. Example: [c, b, a]
        // becomes c, separator, b, separator, a. The buffer is reset first so repeated stops don't
        // accumulate.
        queryBuilder.setLength(0);
        if (recentQueries != null && recentQueries.size() > 0) {
            int size = recentQueries.size();
            for (int index = 0; index < size; index++) {
                queryBuilder.append(recentQueries.get(index));
                if (index != size - 1) {
                    queryBuilder.append(kotlin.collections.i_2.k("u7-l", "R4GcY8OG"));
                }
            }
        }
        RecentQueryStore.save(this, queryBuilder.toString());
        Logger2.log(kotlin.collections.i_2.k("PmVTZBFyK2VWcgRoc2NCaSdpHHlQbz5TP29BIGRzLS4Yb2F0BmkWZx8pRz0g", "g9l2txlj")
                + queryBuilder.toString());
        super.onStop();
    }

    /**
     * Enables the selection button only while some row is selected. The label is the OK text
     * alone, or the OK text followed by the count between two fixed strings; 3 selected rows add
     * 3. The event is logged only in mode 1 with one source tag.
     */
    public final void updateSelectionCount() {
        if (mode == 1 && TextUtils.equals(source, kotlin.collections.i_2.k("LG8CbHM=", "BgXxHHH0"))) {
            EventLogger.logEvent(this, kotlin.collections.i_2.k("BW8fbB5fKmhYbxRl", "wQqpmIVt"),
                    kotlin.collections.i_2.k("LG8CbCtfPmkYZQxjGGkmaw==", "5nWSlZXn"),
                    kotlin.collections.i_2.k("JWUeZ2U=", "IfHlhH3d"), false);
        }
        SearchResultsAdapter searchResultsAdapter = resultsAdapter;
        if (searchResultsAdapter != null && selectionButton != null) {
            selectionButton.setEnabled(!searchResultsAdapter.selectedIds.isEmpty());
            ArrayList<Long> list = resultsAdapter.selectedIds;
            if (list != null) {
                if (list.isEmpty()) {
                    selectionButton.setText(getResources().getString(R.string.ok));
                } else {
                    selectionButton.setText(getResources().getString(R.string.ok) + kotlin.collections.i_2.k("KA==", "81USB99r")
                            + resultsAdapter.selectedIds.size() + kotlin.collections.i_2.k("KQ==", "fBL3X1hF"));
                }
            }
        }
    }

    public final void handleIntent(Intent intent) {
        mode = intent.getIntExtra(EXTRA_MODE, 0);
        source = intent.getStringExtra(EXTRA_SOURCE);
        SearchResultsAdapter adapter = resultsAdapter;
        // The assignment inside the test copies mode into the adapter in every case. Mode 1 then
        // reloads mergeIds from the shared merge list, clearing it first so ids don't pile up
        // across intents.
        if ((adapter.mode = mode) == 1) {
            ArrayList<Long> mergeIds = adapter.mergeIds;
            mergeIds.clear();
            for (MergePdfData data : (List<MergePdfData>) MergeSelection.getMergeList()) {
                mergeIds.add(Long.valueOf(data.getId()));
            }
        }
        // Merge mode
        if (mode == 1) {
            // Merge mode shows the bar, pads the bottom of the list and turns off clipping so rows
            // can scroll into the padding.
            mergeBar.setVisibility(View.VISIBLE);
            resultsRecycler.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.common_92));
            SpacingDecoration decoration = new SpacingDecoration();
            decoration.spacing = getResources().getDimensionPixelSize(R.dimen.common_17);
            // Removes any SpacingDecoration, walking backwards so indices stay valid while
            // removing. Repeated intents therefore end with exactly one spacing decoration.
            for (int i = resultsRecycler.getItemDecorationCount() - 1; i >= 0; i--) {
                if (resultsRecycler.getItemDecorationAt(i) instanceof SpacingDecoration) {
                    resultsRecycler.removeItemDecorationAt(i);
                }
            }
            resultsRecycler.addItemDecoration(decoration);
            resultsRecycler.setClipToPadding(false);
        } else {
            mergeBar.setVisibility(View.GONE);
            resultsRecycler.setHasFixedSize(true);
        }
    }

    /**
     * Runs each row action by its what code, with 15 handled apart from the switch. index is used
     * only by the row search in case 11.
     */
    @Override
    public final void onMessage(Message message) {
        int index = 0;
        int what = message.what;
        ArrayList<PdfPreviewEntity> arrayList = allEntries;
        if (what != 15) {
            switch (what) {
                case 1:
                    // Case 1 creates the loading dialog once and sets its text only when it first
                    // shows. arg1 0 uses a fixed default string resource; any other arg1 is used
                    // as the resource id.
                    if (loadingDialog6 == null) {
                        loadingDialog6 = new LoadingDialog(this, false);
                    }
                    if (!loadingDialog6.isShowing()) {
                        loadingDialog6.show();
                        int textRes = message.arg1;
                        if (textRes == 0) {
                            loadingDialog6.setMessage(2131953203);
                            break;
                        }
                        loadingDialog6.setMessage(textRes);
                    }
                    break;
                case 2:
                    if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                        loadingDialog6.cancel();
                    }
                    break;
                // Case 3 confirms deletion through ProgressDialog2. The binder's prepare clears
                // deleteJob and deletes just this entity, and its cancel stops every
                // DeleteFileHelper task. The dialog is reused, with its binder replaced on each
                // call.
                case 3: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    if (pdfPreviewEntity != null) {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "QD50c4cE"),
                                kotlin.collections.i_2.k("MmlcZThvHmU-ZABsNXQQXzdsXGNr", "6w1nGlbk"),
                                getScreenName() + kotlin.collections.i_2.k("Xw==", "IshdwhiX")
                                + PathUtils.getBaseName(pdfPreviewEntity.getOtherStrOne()), false);
                        AbstractStatementBinder deleteCallback = new AbstractStatementBinder() {
                            @Override
                            public final void prepare() {
                                ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                                activity.deleteJob = null;
                                ArrayList list = new ArrayList<>();
                                list.add(pdfPreviewEntity);
                                activity.deleteEntries(list);
                            }

                            @Override
                            public final void cancel() {
                                DeleteFileHelper.cancelAll();
                            }
                        };
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog2(this);
                        }
                        dismissPopups(this);
                        ProgressDialog2 dialog = progressDialog;
                        dialog.cancelable = deleteCallback;
                        progressDialog.show();
                    }
                    break;
                }
                // Case 4 renames. One RenameDialog is reused, refilled with this entity's name and
                // path, and given a new callback, so each confirm acts on the row that opened it.
                case 4: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    if (pdfPreviewEntity != null) {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("M2kDZTNtKnJl", "A7UolEEM"),
                                kotlin.collections.i_2.k("PmkBZTVvKmUrcjZuFW0gXzZsP2Nr", "0ry8FYu3"),
                                getScreenName() + kotlin.collections.i_2.k("Xw==", "sIMsb7mq")
                                + PathUtils.getBaseName(pdfPreviewEntity.getOtherStrOne()), false);
                        RenameDialog.RenameCallback renameCallback = new RenameDialog.RenameCallback() {
                            @Override
                            public final void onRename(String text, boolean isValid) {
                                String path = pdfPreviewEntity.getPath();
                                ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                                // SD-card paths cannot be renamed straight away. The entry and the
                                // new name are kept so onSdCardEditFinished(Rename) can
                                // finish the job after access is granted.
                                if (StorageAccess.SafHelper.needsSdCardAccess(activity, path)) {
                                    activity.renamingEntry = pdfPreviewEntity;
                                    activity.renameTo = text;
                                    activity.requestSdCardAccess(pdfPreviewEntity.getPath(), SdCardEditType.Rename);
                                } else {
                                    activity.renameEntry(text, pdfPreviewEntity);
                                }
                            }
                        };
                        if (renameDialog == null) {
                            renameDialog = new RenameDialog(this, pdfPreviewEntity.getPath());
                        }
                        dismissPopups(this);
                        renameDialog.setContent(pdfPreviewEntity.getName(), pdfPreviewEntity.getPath());
                        RenameDialog dialog = renameDialog;
                        dialog.callback = renameCallback;
                        dialog.show();
                    }
                    break;
                }
                // Case 5 builds a new PasswordDialog each time, with password true when arg1 is 0
                // (see onPin). The listener only logs when the dialog reports no confirmation, and
                // the two modes log different events.
                case 5: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    boolean password = message.arg1 == 0;
                    PasswordDialog.PasswordConfirmListener passwordConfirmListener = new PasswordDialog.PasswordConfirmListener() {
                        @Override
                        public final void onConfirm(boolean confirmed) {
                            if (!confirmed) {
                                EventLogger.logEvent(ReaderOldSearchActivity.this, kotlin.collections.i_2.k("MmlcZQptA3Jl", "txxsCilx"),
                                        kotlin.collections.i_2.k("PmkBZTVvKmUrczZ0BHMyZApkOW5l", "q5BhPBbq"),
                                        getScreenName(), false);
                            }
                        }
                    };
                    actionDialog = new PasswordDialog(this, password, pdfPreviewEntity, passwordConfirmListener, this);
                    dismissPopups(this);
                    if (password) {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("KGEecy9vKmQ=", "fag3BQfF"),
                                kotlin.collections.i_2.k("KGEecwdyKHcrcztvdw==", "5a9wcbh8"),
                                kotlin.collections.i_2.k("NW8fZQ==", "pUofa5e2"), false);
                    } else {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("AWEbcw5vOGQ=", "qEqhyJ2A"),
                                kotlin.collections.i_2.k("KGEecwdzKHcrcztvdw==", "lxqFaI38"),
                                kotlin.collections.i_2.k("OW9CZQ==", "ICElovvB"), false);
                    }
                    actionDialog.show();
                    if (message.arg1 == 0) {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "CmakUg5w"),
                                kotlin.collections.i_2.k("MmlcZThvHmU-cghwI3cRXzdsXGNr", "pTXXCZz2"), getScreenName(), false);
                        break;
                    }
                    EventLogger.logEvent(this, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "YPKGwNg0"),
                            kotlin.collections.i_2.k("PmkBZTVvKmUrczZ0BHMyZApjOmlRaw==", "DLaJlB9m"), getScreenName(), false);
                    break;
                }
                // Case 6 opens the file in a new task. If the entity is also in allEntries, it is
                // marked recent with the current time and cached, and a recentAdded event is
                // posted only when it was not recent before. changedPath remembers the file so
                // later change events can find its row.
                case 6: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    if (pdfPreviewEntity != null) {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("MmlcZQptA3Jl", "bGur3hOx"),
                                kotlin.collections.i_2.k("PmkBZTVvKmUrZTdpAF8mbDxjaw==", "oYY06y0v"), getScreenName(), false);
                        int indexOf = arrayList.indexOf(pdfPreviewEntity);
                        if (indexOf < arrayList.size() && indexOf >= 0) {
                            PdfPreviewEntity entity = arrayList.get(indexOf);
                            int recent = entity.getRecent();
                            entity.setRecent(1);
                            entity.setRecentDate(System.currentTimeMillis());
                            PdfPreviewCache.getInstance(this).syncPreviewState(entity);
                            if (recent == 0) {
                                ReaderEvent readerEvent = new ReaderEvent();
                                readerEvent.recentAdded = true;
                                readerEvent.entity = entity;
                                EventBus.getDefault().post(readerEvent);
                            }
                        }
                        FileOpenLauncher.openPreviewInNewTask(this, pdfPreviewEntity.getPath(), pdfPreviewEntity, true, 0,
                                kotlin.collections.i_2.k("BFIETTdTIEFlQ0g=", "9mBKhe7R"), null);
                        changedPath = pdfPreviewEntity.getPath();
                    }
                    break;
                }
                case 7: {
                    EventLogger.logEvent(this, kotlin.collections.i_2.k("KGk0ZWhtXXJl", "xXNX72QB"),
                            kotlin.collections.i_2.k("MmlcZThvHmU-YwptIHIQcydfVmwLY2s=", "NugLuDTs"), getScreenName(), false);
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    // Case 7 checks the file through PdfReaderHolder, then starts
                    // CompressPdfActivity in both outcomes, with an empty password when the check
                    // fails. A loading text view is shown first if the layout has one.
                    new PdfReaderHolder(this, pdfPreviewEntity).open(pdfPreviewEntity.getPath(), new PdfCheckCallback() {
                        @Override
                        public final void onStart() {
                        }

                        @Override
                        public final void onResult(int status, String password, boolean success) {
                            if (!success) {
                                password = "";
                            }
                            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                            if (activity.findViewById(R.id.tv_loading_text) != null) {
                                activity.findViewById(R.id.tv_loading_text).setVisibility(View.VISIBLE);
                            }
                            CompressPdfActivity.Companion.start(activity, pdfPreviewEntity,
                                    kotlin.collections.i_2.k("OGlDdBhvHmU=", "iR3x2TNt"), password, null);
                        }

                        @Override
                        public final void onCancel() {
                        }

                        @Override
                        public final void onError() {
                        }
                    });
                    break;
                }
                // Case 8 flips the favourite flag: arg1 1 stores 0 and arg1 0 stores 1 (selected ^
                // 1). Only a row still in the results is updated, cached and announced, with a
                // toast that matches the new state.
                case 8: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    int selected;
                    if (message.arg1 == 1) {
                        selected = 1;
                    } else {
                        selected = 0;
                    }
                    if (pdfPreviewEntity != null) {
                        if (selected != 0) {
                            EventLogger.logEvent(this, kotlin.collections.i_2.k("MmlcZQptA3Jl", "Pd6Jxjd6"),
                                    kotlin.collections.i_2.k("MmlcZThvHmU-dQttMXIeXzdsXGNr", "xJihsAn4"),
                                    getScreenName() + kotlin.collections.i_2.k("Xw==", "3e9vaf9L")
                                    + PathUtils.getBaseName(pdfPreviewEntity.getOtherStrOne()), false);
                        } else {
                            EventLogger.logEvent(this, kotlin.collections.i_2.k("MmlcZQptA3Jl", "ymvEo2Zx"),
                                    kotlin.collections.i_2.k("PmkBZTVvKmUrbTJyH18mbDxjaw==", "JkWIQZ5C"),
                                    getScreenName() + kotlin.collections.i_2.k("Xw==", "yHqrAdvS")
                                    + PathUtils.getBaseName(pdfPreviewEntity.getOtherStrOne()), false);
                        }
                        ArrayList<PdfPreviewEntity> list = resultsAdapter.entities;
                        if (list != null && list.size() > 0) {
                            int indexOf = list.indexOf(pdfPreviewEntity);
                            if (indexOf < list.size() && indexOf >= 0) {
                                pdfPreviewEntity.setFavorite(selected ^ 1);
                                pdfPreviewEntity.setFavoriteDate(System.currentTimeMillis());
                                resultsAdapter.notifyItemChanged(indexOf);
                                PdfPreviewCache.getInstance(this).syncPreviewState(pdfPreviewEntity);
                                ReaderEvent readerEvent = new ReaderEvent();
                                readerEvent.favoriteChanged = true;
                                readerEvent.entity = pdfPreviewEntity;
                                EventBus.getDefault().post(readerEvent);
                                if (pdfPreviewEntity.getFavorite() == 1) {
                                    ToastHelper.showToastWithDrawable(this,
                                            getString(R.string.is_added_to, getString(R.string.folder_name_favorites)),
                                            ContextCompat.getDrawable(this, R.drawable.ic_toast_favorite));
                                    break;
                                }
                                ToastHelper.showToastAtOffset(this,
                                        getString(R.string.is_removed_from, getString(R.string.folder_name_favorites)), true, null, -1);
                            }
                        }
                    }
                    break;
                }
                // Case 9 asks through the reused RecentDialog. Its prepare clears the recent flag
                // on the row, caches it and posts recentRemoved, but only while the row is still
                // in the results.
                case 9: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    AbstractStatementBinder removeRecentCallback = new AbstractStatementBinder() {
                        @Override
                        public final void prepare() {
                            ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                            ArrayList<PdfPreviewEntity> entities = activity.resultsAdapter.entities;
                            int indexOf = entities.indexOf(pdfPreviewEntity);
                            if (indexOf < entities.size() && indexOf >= 0) {
                                pdfPreviewEntity.setRecent(0);
                                activity.resultsAdapter.notifyItemChanged(indexOf);
                                PdfPreviewCache.getInstance(activity).syncPreviewState(pdfPreviewEntity);
                                ReaderEvent readerEvent = new ReaderEvent();
                                readerEvent.recentRemoved = true;
                                readerEvent.entity = pdfPreviewEntity;
                                EventBus.getDefault().post(readerEvent);
                            }
                        }
                    };
                    if (recentDialog == null) {
                        recentDialog = new RecentDialog(this);
                    }
                    dismissPopups(this);
                    RecentDialog dialog = recentDialog;
                    dialog.cancelable = removeRecentCallback;
                    recentDialog.show();
                    break;
                }
                // Case 10 prints the file through checkPdfPassword.
                case 10: {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) message.obj;
                    if (pdfPreviewEntity != null) {
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "RYPV5323"),
                                kotlin.collections.i_2.k("PmkBZTVvKmUrczthBmUaYzlpNWs=", "0vNISNau"),
                                getScreenName() + kotlin.collections.i_2.k("Xw==", "AhnZuLNu")
                                + PathUtils.getBaseName(pdfPreviewEntity.getOtherStrOne()), false);
                        checkPdfPassword(pdfPreviewEntity);
                    }
                    break;
                }
                // Case 11 reports a finished password change. The password dialog closes, and
                // path, password and locked are read from the message data. A locked result also
                // opens the security setup when SecurityPrefs is not configured, creating that
                // dialog once.
                case 11: {
                    if (actionDialog != null && actionDialog.isShowing()) {
                        actionDialog.cancel();
                    }
                    BaseBundle data = message.getData();
                    String path = data.getString(kotlin.collections.i_2.k("PGE9aA==", "41LIH4lV"));
                    String password = data.getString(kotlin.collections.i_2.k("KHdk", "TfqBqagX"));
                    boolean locked = data.getBoolean(kotlin.collections.i_2.k("D3M_b1Rr", "oyfs7Isd"));
                    if (locked) {
                        ProFeatureLogger.logFeatureUsed(this, FunctionType.FunctionTypeSeven.INSTANCE);
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("KGEecy9vKmQ=", "x4OLFvga"),
                                kotlin.collections.i_2.k("JGFDcwpzHHc-ZApuZQ==", "JkFykUNE"),
                                kotlin.collections.i_2.k("NW8fZQ==", "y2hnuaBt"), false);
                        ToastHelper.showToastWithDrawable(this, getString(R.string.password_set_successfully),
                                ContextCompat.getDrawable(this, 2131231890));
                        if (!SecurityPrefs.isConfigured()) {
                            if (lockDialog == null) {
                                lockDialog = new SecurityDialog(this);
                            }
                            lockDialog.show();
                        }
                    } else {
                        ProFeatureLogger.logFeatureUsed(this, FunctionType.FunctionTypeFive.INSTANCE);
                        EventLogger.logEvent(this, kotlin.collections.i_2.k("JGFDcyJvHmQ=", "DutoxjVw"),
                                kotlin.collections.i_2.k("JGFDcwpyHHc-ZApuZQ==", "VLEp1kjh"),
                                kotlin.collections.i_2.k("HW9AZQ==", "c9p2UiYp"), false);
                        ToastHelper.showToastAtOffset(this, getString(R.string.password_not_set), true,
                                ContextCompat.getDrawable(this, R.drawable.ic_password_not_clear), -1);
                    }
                    // Updates only the first row with the same path: the date from the file if it
                    // still exists, the title state through updatePreviewTitle, then a redraw and
                    // a dateChanged event. return ends the handler right after.
                    ArrayList<PdfPreviewEntity> resultEntities = resultsAdapter.entities;
                    for (; index < resultEntities.size(); index++) {
                        PdfPreviewEntity resultEntity = resultEntities.get(index);
                        if (resultEntity.getPath().equals(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                resultEntity.setDate(file.lastModified());
                            }
                            app.ordering.AppUtils.updatePreviewTitle(resultEntity, locked, password, Boolean.FALSE);
                            resultsAdapter.notifyItemChanged(index);
                            ReaderEvent readerEvent = new ReaderEvent();
                            readerEvent.dateChanged = true;
                            readerEvent.entity = resultEntity;
                            EventBus.getDefault().post(readerEvent);
                            return;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // The list is ready: run the query restored from the saved state
            searchReady = true;
            // Runs the restored query once over a copy of allEntries, then clears it so
            // updateEmptyState can show the history again later.
            if (!TextUtils.isEmpty(pendingQuery2)) {
                clearButton.setVisibility(View.VISIBLE);
                PdfFilter filter = new PdfFilter();
                ArrayList entries = filter.entries = new ArrayList<>();
                if (arrayList != null && !arrayList.isEmpty()) {
                    entries.addAll(arrayList);
                }
                filter.listener = this;
                filter.filter(pendingQuery2);
                pendingQuery2 = "";
            }
        }
    }

    /**
     * Shows the history only when there is at least one query and no restored query is pending,
     * and hides it otherwise. The null checks let this run before the scroll view is found.
     */
    public final void updateEmptyState() {
        Logger2.log(kotlin.collections.i_2.k("CmUMZD1yC2UVcjBoNWMxaSNpInkScyVvFUhcZD1ELmw9dAhIMXMsbwZ5c20ncA1pJnQ5cktDJWEQcxVzMXouIGUgew==",
                "b5XKzrh3") + (recentQueries != null ? String.valueOf(recentQueries.size()) : kotlin.collections.i_2.k("YCAsIA==", "J6PQp9TR")));
        ArrayList<String> arrayList = recentQueries;
        if (arrayList != null && arrayList.size() > 0 && TextUtils.isEmpty(pendingQuery2)) {
            if (historyScroll != null) {
                historyScroll.setVisibility(View.VISIBLE);
            }
        } else if (historyScroll != null) {
            historyScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Closes popups, then starts a PasswordPresenter decrypt over a one-item list holding the
     * entity's path. DecryptResultAction of kind 8 carries the entity and passes the outcome on to
     * result.
     */
    public final void runWithAd(PdfPreviewEntity entity, PasswordPresenter.ResultHandler result) {
        dismissPopups(this);
        ArrayList list = new ArrayList<>();
        list.add(FileTypeChecker.getPath(entity));
        new PasswordPresenter(this, list, new DecryptResultAction(8, entity, result)).startDecrypt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savePdfChangeState(PdfChangeStateEvent pdfStateEvent) {
        if (pdfStateEvent != null && pdfStateEvent.from.equals(kotlin.collections.i_2.k("MlICTSpTDUFlQ0g=", "Q9tMuHzq"))
                && !TextUtils.isEmpty(changedPath)) {
            try {
                ArrayList<PdfPreviewEntity> arrayList = resultsAdapter.entities;
                if (arrayList != null && arrayList.size() > 0) {
                    int size = arrayList.size();
                    int index = 0;
                    PdfPreviewEntity changedEntity;
                    while (true) {
                        if (index >= size) {
                            index = -1;
                            changedEntity = null;
                            break;
                        }
                        changedEntity = arrayList.get(index);
                        if (changedPath.equals(changedEntity.getPath())) {
                            break;
                        }
                        index++;
                    }
                    if (changedEntity != null) {
                        File file = new File(changedEntity.getPath());
                        if (file.exists() && file.length() > 0L) {
                            changedEntity.setDate(file.lastModified());
                            changedEntity.setSize(file.length());
                        }
                        PdfPreviewCache.getInstance(this).syncPreviewState(changedEntity);
                        changedEntity.setHighlightOnce(true);
                        if (isPaused) {
                            needsRefresh = true;
                        }
                        resultsAdapter.notifyItemChanged(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always shows the count. Example: 2 rows use the plural form with 2, 1 row uses the single
     * form with 1, and 0 rows use the single form with a fixed value.
     */
    public final void updateResultCount() {
        int size = resultsAdapter.entities.size();
        if (size > 1) {
            resultCountText.setVisibility(View.VISIBLE);
            resultCountText.setText(getString(R.string.search_result_count_plural, String.valueOf(size)));
        } else if (size == 1) {
            resultCountText.setVisibility(View.VISIBLE);
            resultCountText.setText(getString(R.string.search_result_count_single, String.valueOf(size)));
        } else {
            resultCountText.setVisibility(View.VISIBLE);
            resultCountText.setText(getString(R.string.search_result_count_single, kotlin.collections.i_2.k("MA==", "6M1f6aBF")));
        }
    }

    @Override
    public final void onComplete(String path, boolean locked, String password, PdfPreviewEntity pdfPreviewEntity) {
        if (!locked) {
            EventLogger.logEvent(this, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "v0pbEnlP"),
                    kotlin.collections.i_2.k("MmlcZThvHmU-cghwI3cRXzBvW2U=", "o4iP2U3w"), getScreenName(), false);
        }
        AppExecutors.getInstance().diskIO.execute(new Runnable() {
            @Override
            public final void run() {
                ReaderOldSearchActivity activity = ReaderOldSearchActivity.this;
                // The labelled block makes each outcome post exactly once. A normal run posts and
                // returns, an Exception breaks out to the posting after the block, and any other
                // Throwable posts in the outer catch and is then rethrown.
                failed: {
                    try {
                        try {
                            PdfFileHelper.clearCacheDir();
                        } catch (Exception e) {
                            e.printStackTrace();
                            break failed;
                        }
                    } catch (Throwable th) {
                        Message message = Message.obtain();
                        message.what = 11;
                        Bundle bundle = new Bundle();
                        bundle.putString(kotlin.collections.i_2.k("KXdk", "q2YiDAyw"), password);
                        bundle.putString(kotlin.collections.i_2.k("KGEZaA==", "DnTasyaM"), path);
                        bundle.putBoolean(kotlin.collections.i_2.k("IXMHby5r", "LQHKMMtD"), locked);
                        message.setData(bundle);
                        activity.messageHandler.sendEmptyMessage(14);
                        activity.messageHandler.sendMessage(message);
                        throw th;
                    }
                    Message message = Message.obtain();
                    message.what = 11;
                    Bundle bundle = new Bundle();
                    bundle.putString(kotlin.collections.i_2.k("JHdk", "zdjJg1GA"), password);
                    bundle.putString(kotlin.collections.i_2.k("JGFEaA==", "nQZ6nPth"), path);
                    bundle.putBoolean(kotlin.collections.i_2.k("MXMhbztr", "E0YqohIj"), locked);
                    message.setData(bundle);
                    activity.messageHandler.sendEmptyMessage(14);
                    activity.messageHandler.sendMessage(message);
                    return;
                }
                Message message = Message.obtain();
                message.what = 11;
                Bundle bundle = new Bundle();
                bundle.putString(kotlin.collections.i_2.k("KHdk", "akupCHRt"), password);
                bundle.putString(kotlin.collections.i_2.k("KGEZaA==", "eqS6ZafW"), path);
                bundle.putBoolean(kotlin.collections.i_2.k("PXN8bzZr", "edXuG2Jp"), locked);
                message.setData(bundle);
                activity.messageHandler.sendEmptyMessage(14);
                activity.messageHandler.sendMessage(message);
            }
        });
    }

    @Override
    public final void initData() {
        touchFrame = findViewById(R.id.tf_main);
        resultCountText = findViewById(R.id.tv_search_phase);
        resultCountText.setVisibility(View.GONE);
        resultsRecycler = findViewById(R.id.rv_search_results);
        emptyLayout = findViewById(R.id.rl_empty_layout);
        historyScroll = findViewById(R.id.ns_recycle_view);
        historyRecycler = findViewById(R.id.rv_recent);
        selectionButton = findViewById(R.id.search_selection_button);
        selectionButton.setOnClickListener(this);
        mergeBar = findViewById(R.id.selection_bar);
        clearButton = findViewById(R.id.iv_waterfall_clear);
        clearButton.setOnClickListener(this);
        View textView = findViewById(R.id.rs_clear_list);
        findViewById(R.id.ll_ui_sub).setOnClickListener(this);
        textView.setOnClickListener(this);
        searchInput = findViewById(R.id.et_search);
        searchInput.setImeOptions(268435459);
        Logger2.log(kotlin.collections.i_2.k("a2U5ZFRyCWVWcgRoc2NCaSdpHHlQZjluL1ZYZXc=", "h29X1ZyF"));
        updateEmptyState();
        searchInput.setHint(" " + getResources().getString(R.string.x_search_files_hint));
        searchInput.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AppCompatEditText input = ReaderOldSearchActivity.this.searchInput;
                if (input != null) {
                    ViewExtensions.forceShowKeyboard(input);
                }
            }
        }, 200L);
    }
}
