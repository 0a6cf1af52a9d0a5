/*
 * An Android activity that opens a document through ReaderPDFCore and shows it in a PDFReaderView,
 * with search, text markup, ink drawing with undo and redo, ads and an exit flow. onCreate either
 * waits for a parse result from another app, waits for a storage permission answer, or calls
 * openDocument at once. openDocument resolves the file and the core, asks for a password when the
 * core needs one, and then hands off to initReaderViews, which inflates the layout and wires every
 * listener to the core. Much of the state is shared between steps: core and pdfCore, topBarMode
 * and acceptMode, the static SearchState, and a search position kept by PrefsUtil as
 * "page,box,count". The lifecycle runs in a fixed order: onStart starts the core's alerts, onStop
 * stops them, and onDestroy releases the core on the disk executor.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import banner.BannerListener;
import banner.BannerManager;

import base.BaseActivity;

import callback.ConfirmListener;
import callback.ResultCallback;
import pdf.pdfreader.viewer.editor.free.observer.ResetObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.m.OpenClearDoneTask;

import click.BackClickListener;

import concurrent.PageTextExecutor;

import core.CoreState;

import app.crash.AppLogger;

import dialog.BaseOpenDialog;
import dialog.FileInfoDialog;
import dialogs.LoadingDialog;
import dialog.MessageDialog;
import dialog.OptionsDialog;
import dialogs.GoToPageDialog;
import app.ui.ConfirmDialog2;
import dialog.ReadOnlyDialog;
import dialog.SaveChangesDialog;
import dialog.TipDialog;

import draw.InkHistory;
import draw.LoadPageTextRunnable;
import draw.TextSearchTask;

import event.FileSavedEvent;
import event.OperatePdfStartEvent;
import event.PreviewClosedEvent;

import ext.ContextKt;

import fullad.BackFullAd;
import fullad.BaseFullAd;

import guide.GuideManager;

import ime.ImeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.AsyncTask;
import lib.zj.pdfeditor.EditablePageView;
import lib.zj.pdfeditor.FilePicker;
import lib.zj.pdfeditor.Hit;
import lib.zj.pdfeditor.PDFAlert;
import lib.zj.pdfeditor.PDFPageAdapter;
import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.PDFReflowAdapter;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ReaderView;
import net.ixrino.NetworkUtils;
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm;
import lib.zj.pdfeditor.scroll.PDFScrollHandle;

import listener.EditModeListener;
import listener.OnPageOperateListener;
import listener.OnPageOrientationChangeListener;
import listener.UnReDoStateListener;

import model.InkPath;
import model.PageItem;

import notification.NotificationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import orientation.OrientationHelper;

import paint.PaintSettings;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ads.AppOpenManager;
import pdf.pdfreader.viewer.editor.free.ads.FullScreenManage;
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenClearDialog;
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog;
import pdf.pdfreader.viewer.editor.free.utils.AdUtils;
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView;
import pdf.pdfreader.viewer.editor.free.ui.widget.Pdf2WordProgress;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.PreviewCreateEditGuideView;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView;
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver;
import app.ads2.CpuUsageMonitor;
import app.font.keys.PdfItem;
import app.gesture.StampAnnotation;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

import prefs.ReaderPrefs;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;

import preview.AlertTaskExecutor;
import preview.EraserSeekBarListener;
import preview.ErrorDialogCancelListener;
import preview.HideBarsRunnable;
import preview.PageJumpDismissListener;
import preview.PaintSeekBarListener;
import app.preview.listeners.PasswordCallback;
import preview.ReadOnlyCopyTask;
import preview.RetryLoadTextRunnable;
import preview.SaveInkTask;
import preview.SlideLayoutListener;

import promo.PromoManager;

import search.SearchResult;

import settings.SettingsManager;

import stats.AppRepository;
import stats.ReadTimer;

import screen.ScreenUtils;
import java.util.Objects;

import touch.ScrollHandleTouchListener;

import app.analytics.EventLogger;

import ui.DensityUtil;

import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import util.FileUtil;
import util.LocalReceiver;
import util.LogUtil;
import util.PrefsUtil;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import util.SingleClickListener;
import util.StatusBarUtil;
import util.ToastUtil;
import util.UiStyleUtil;
import util.WeakHandler;

/**
 * Each interface is served by one method of this class. FilePicker.Support is served by close, the
 * view clicks by onClick, and ink undo state by onUnReDoStateChanged. The text-extract broadcast
 * reaches onReceive, edit modes reach onModeChanged, and a closed back ad reaches onAdClosed. The
 * permission answer that opens the edit tools arrives in onRequestResult. handleMessage and the
 * banner callbacks are empty.
 */
public class ReaderPreviewActivity extends BaseActivity implements FilePicker.Support, View.OnClickListener,
        UnReDoStateListener, WeakHandler.Callback, LocalReceiver.Callback, EditModeListener,
        BaseFullAd.OnAdClosedListener, BaseActivity.RequestCallback, BannerListener {
    /** Told which guide action GuideSheet's user picked (0 the first page's, 1 the second's). */
    public interface GuideCallback {
        void action(int index);
    }

    /**
     * Set to 0 in the static block below; nothing else in this class writes it.
     */
    public static final int DEFAULT_STATE;
    /**
     * Becomes true in the runnable that showToolbars posts after it first shows the bars.
     */
    public boolean toolbarShownOnce;
    /**
     * Read once in onCreate from UiStyleUtil. When true, the top action bar icons and the top ad
     * container are used. When false, the bottom tools row and the bottom ad container are used.
     */
    public boolean useTopToolbar;
    /**
     * Restored from the bundle or read from the intent's "third_uri" extra. When set,
     * initReaderViews hides the more and share icons.
     */
    public boolean isThirdUri;
    /**
     * Pixel height of dp_56, set in initReaderViews. animateActionBar hides the bar by moving its
     * top margin to minus this value.
     */
    public int toolbarHeight;
    public GoToPageDialog pageJumpDialog;
    public Uri uri;
    public FileInfoDialog fileInfoDialog;
    public OptionsDialog optionsDialog;
    public FrameLayout bottomEditContainer;
    public String fromSource;
    /**
     * Maps each colour swatch's view id to its ink colour. It is filled with fifteen entries in
     * initReaderViews and read by selectColor and the draw tool.
     */
    public HashMap<Integer, Integer> colorMap;
    public ReadOnlyDialog readOnlyDialog;
    /**
     * Extracted text length per page index, filled by onReceive from the extract broadcast. It is
     * created lazily on the first broadcast.
     */
    public SparseIntArray textSizes;
    public OrientationHelper orientationHelper;
    /**
     * The running show or hide animation of the action bar. showToolbars does nothing while it
     * runs, and onDestroy cancels it.
     */
    public ValueAnimator toolbarAnimator;
    public Context attachedContext;
    public View pageToastLine;
    public ConstraintLayout actionBarView;
    public View pageSlash;
    public PdfPreviewEntity previewEntity;
    public View statusBarSpace;
    /**
     * The open document. It is null until openDocument opens a file with pages, and set back to
     * null when it is released. pdfCore mirrors it.
     */
    public ReaderPDFCore core;
    public ViewGroup pageToastBackground;
    /**
     * The file name without its extension. It forms the preferences key "page" + fileName, under
     * which the last displayed page is saved and restored.
     */
    public String fileName;
    public ViewGroup pageGotoLayout;
    public String fileNameWithExt;
    public ViewGroup editButtonContainer;
    public PDFReaderView readerView;
    public TextView fileNameTv;
    public View rootView;
    public PDFScrollHandle scrollHandle;
    /**
     * Whether the toolbars are shown. onTapCenter toggles it, and the page toast, status bar and
     * ad container checks read it.
     */
    public boolean buttonsVisible;
    public AppCompatImageView backIv;
    public AppCompatImageView shareIv;
    /**
     * Which markup or ink step the OK button applies. It is set by the On...ButtonClick methods
     * and consumed by OnAcceptButtonClick.
     */
    public AcceptMode acceptMode;
    public AppCompatImageView moreIv;
    public AppCompatImageView searchBackIv;
    public AppCompatImageView rotateIv;
    public AppCompatImageView searchForwardIv;
    public AppCompatImageView searchIv;
    public EditText searchEditText;
    public ImageView searchBottomIv;
    /**
     * The text search of this document. It is built in initReaderViews, started by
     * searchCurrentPage and searchNext, and stopped in onPause.
     */
    public TextSearchTask searchTask;
    public TextView searchBottomTv;
    public ViewGroup editBottomBar;
    public RelativeLayout editCopyLayout;
    public RelativeLayout editUnderlineLayout;
    public RelativeLayout editStrikeLayout;
    public TextView currentPageTv;
    public RelativeLayout editHighlightLayout;
    public TextView totalPageTv;
    public RelativeLayout editDrawLayout;
    public AlertDialog.Builder alertBuilder;
    public Group editToolGroup;
    public TextView toolbarPageNumTv;
    public AppCompatImageView undoIv;
    public RelativeLayout pdfViewContainer;
    /**
     * The background wait for the core's next alert. Only one exists at a time: waitForAlerts
     * cancels the old one before starting another, and onStop and onDestroy cancel it.
     */
    public AsyncTask<Void, Void, PDFAlert> alertTask;
    public AppCompatImageView redoIv;
    public ConfirmDialog2 passwordDialog;
    public AlertDialog alertDialog;
    public RelativeLayout editOkLayout;
    public SaveChangesDialog saveDialog;
    public FilePicker filePicker;
    public LinearLayout drawToolsLayout;
    public Group emptyGroup;
    public HorizontalScrollView colorScrollView;
    public TipDialog tipDialog;
    public View searchJumpGroup;
    public SeekBar paintSeekBar;
    public AppCompatImageView searchClearIv;
    public SeekBar eraserSeekBar;
    /**
     * Created in openDocument, and again for a read-only file if it is still missing. Save results
     * post their UI work to it, and onDestroy removes its pending callbacks.
     */
    public WeakHandler<ReaderPreviewActivity> weakHandler;
    public LinearLayout eraserPreviewLayout;
    public boolean isNightMode;
    public View eraserPreview;
    /**
     * Receives "ACTION_EXTRACT_TXT_END" through LocalBroadcastManager. It is registered in
     * openDocument and unregistered in onDestroy when present.
     */
    public LocalReceiver<ReaderPreviewActivity> extractReceiver;
    public LinearLayout paintPreviewLayout;
    public AppCompatImageView copyIv;
    /**
     * True when the opened path names an existing file that cannot be written. Edit tools then
     * show showReadOnlyDialog instead of starting.
     */
    public boolean isReadOnly;
    public View paintPreview;
    public ImageView underlineIv;
    public LoadingDialog loadingDialog;
    public ViewGroup adLayout;
    public ImageView deleteLineIv;
    public ImageView viewModeIv;
    public ImageView highlightIv;
    /**
     * Counts reading time. Its start value comes from the bundle's "readTime", so a recreated
     * screen keeps counting from where it left off.
     */
    public ReadTimer readTimer;
    public ViewGroup topAdContainer;
    /**
     * Whether the edit tools are shown. It comes from the intent's "edit" extra or the bundle, and
     * the edit button and back handling change it. While it is true, showPageIndicator hides the
     * page toast.
     */
    public boolean isEnterEditMode;
    public ViewGroup bottomAdContainer;
    public FrameLayout slideContainer;
    /**
     * Reused buffer that builds the stored search position "page,box,count" in onPageChanged.
     */
    public StringBuilder searchPositionBuilder;
    public TextView toolsTitleTv;
    public int y;
    public LinearLayout searchBottomLayout;
    public int z;
    public ViewGroup bottomTools;
    /**
     * Set after a successful save and restored from the bundle. finish then reports the saved file
     * and clears the flag.
     */
    public boolean isSaveData = false;
    /**
     * Main-looper handler for the toolbar, title and ad delays. Several aliases below (handler,
     * panelHandler) point to this same object.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs a tab view's action on the main thread after the current click (the first tab's sign request). */
    public void postAction(Runnable action) {
        mainHandler.post(action);
    }

    /** The reader's background work; the page listeners start this class before posting theirs. */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /** The same executor under the names its listeners read. */
    public static final ExecutorService executor = backgroundExecutor;
    public static final ExecutorService EXECUTOR = backgroundExecutor;

    /** No network connection: the tools that need one only show a toast. Kept by networkCallback. */
    public volatile boolean isNetworkUnavailable;

    /**
     * Keeps isNetworkUnavailable current. onAvailable clears the flag outright. onLost checks
     * NetworkUtils again instead of setting the flag, so a loss while another connection is still
     * up leaves the flag false.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            isNetworkUnavailable = false;
        }

        @Override
        public void onLost(Network network) {
            isNetworkUnavailable = !NetworkUtils.isNetworkAvailable(ReaderPreviewActivity.this);
        }
    };

    /** The intent extra of the tool flow that opened the reader (FileOpenLauncher hands it on). */
    public static final String EXTRA_TOOLS_ROUTE = "toolsRouteParm";

    /** The tool flow that opened the reader, or null when it was opened from a list. */
    public ToolsRouteParm toolsRouteParm;

    /** The dialog the reader shows over the page (the translate language sheet). */
    public Dialog activeDialog;

    /** The translate language sheet while it is open (PdfPreviewLoader makes it). */
    public pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog translateLanguageDialog;

    /** The language picked in the translate language sheet. */
    public String translateLanguage;

    /** The answer of the confirmation shown before the editor closes: whether the user leaves. */
    public interface ExitConfirmCallback {
        void onResult(boolean leave);
    }

    /** A short message at the reader's toast offset. */
    public final void showToast(String message) {
        showTip(message);
    }

    /** Closes the popup menu of the displayed page (its text tools) before a tool starts. */
    public final void dismissPopups() {
        ReaderView view = readerView;
        // The cast view is null when the reader view is not built yet or shows nothing.
        PageView displayedView = view != null ? (PageView) view.getDisplayedView() : null;
        if (displayedView != null && displayedView.popupWindow != null) {
            displayedView.popupWindow.dismiss();
        }
    }

    /**
     * Runs an edit tool once the document can take edits: a read-only file first offers its
     * editable copy (as the bottom edit tools do), and the tool does not start.
     */
    public final void runAfterEditCheck(ResultCallback<Boolean> callback) {
        if (isReadOnly) {
            showReadOnlyDialog();
            return;
        }
        // The callback is only ever answered with TRUE. A read-only file never reaches it.
        callback.onResult(Boolean.TRUE);
    }

    /**
     * A choice of the sign source dialog goes on once the document can take edits: signing is an
     * edit, so a read-only file first offers its editable copy (runAfterEditCheck).
     */
    public final void runAfterReset(ResetObserver observer) {
        // The Boolean result is ignored; reaching the lambda at all means the document can be
        // edited.
        runAfterEditCheck(editable -> observer.onReset());
    }
    /**
     * Empty means no password is known. It is saved and restored with the instance state so a
     * recreated screen can authenticate without asking again.
     */
    public String password = "";
    public boolean hasText = false;
    public boolean pdfHasChanged = false;
    /**
     * Which toolbar state the reader is in. The flow runs Main, then Search or Annot (edit tools
     * open), then Accept (a tool is picked) or Delete (an annotation is hit). exitEditOrSearch and
     * onBackPressed step back along this chain.
     */
    public TopBarMode topBarMode = TopBarMode.Main;
    public boolean alertsActive = false;
    public boolean reflowMode = false;
    public String filePath = "";
    /**
     * Stays -1 until initReaderViews counts the pages. A count of 1 or less hides the page
     * indicator and the view-mode icon.
     */
    public int pageCount = -1;
    /**
     * In night mode this decides between the light and the dark status bar style in
     * updateStatusBar. Focus changes flip it.
     */
    public boolean lightStatusBar = true;
    public boolean isFirstOpen = true;
    /**
     * True while the loading overlay waits for the parse result from another app. onBackPressed
     * then goes straight to finishPreview.
     */
    public boolean waitThirdParse = false;
    /**
     * Posted 2000 ms after each scroll while the bars are hidden. It hides the page indicator and
     * the slide container, unless the bars were shown meanwhile or the screen is gone.
     */
    public Runnable hidePageToastRunnable = new Runnable() {
        @Override
        public void run() {
            ReaderPreviewActivity activity = ReaderPreviewActivity.this;
            if (!activity.buttonsVisible && ContextKt.isAlive(activity)) {
                ReaderPreviewActivity.this.showPageIndicator(false, false);
                ReaderPreviewActivity.this.slideContainer.setVisibility(View.GONE);
            }
        }
    };
    /**
     * True when the reader cannot scroll because every page already fits on screen. The page
     * number is then pointless and stays hidden.
     */
    public boolean allPagesDisplayed = false;
    /**
     * True when the full-screen ad preload in initReaderViews failed. onResume retries it until a
     * load succeeds.
     */
    public boolean needLoadFullScreenAd = false;
    /**
     * Makes the portrait banner load in loadBanner happen once. reload bypasses it.
     */
    public boolean bannerRequested = false;
    public boolean ignoreCutout = false;
    public boolean searchSubmitted = false;
    /**
     * Index of the highlighted hit box within SearchResult.current's boxes, or -1 when none is
     * current. It is pushed to the reader view through setCurrentSearchBoxIdx.
     */
    public long searchBoxIndex = 0L;
    /**
     * Set by the back arrow. The search result handler then moves to the last box of the page
     * found.
     */
    public boolean searchBackward = false;
    /**
     * Set by the forward arrow. The search result handler then resets to the first box of the page
     * found.
     */
    public boolean searchForward = false;
    /**
     * Set by onReceive when the displayed page has no extracted text. Copy, highlight, strike-out
     * and underline then only show a toast.
     */
    public boolean noRecognizableText = false;
    /**
     * Makes the "edit_show" event in onReceive fire once per screen.
     */
    public int editShowLogged = 0;
    public SingleClickListener toolbarClickListener = new PreviewToolbarClickListener(this);
    /**
     * Set by onOperatePdfStart. onBackPressed then skips the save prompt and goes straight to
     * showBackAdOrFinish.
     */
    public boolean operateStarted = false;
    /**
     * Set by onExit when an open-with dialog should appear. onResume clears it and runs
     * onExit(false) again.
     */
    public boolean showOpenDialogOnResume = false;
    public BaseOpenDialog openDialog = null;
    public boolean openDialogReplaced = false;
    /**
     * Current ink colour. It is copied into PaintSettings when drawing starts or the page
     * orientation changes, and its default equals the color_4 swatch's value.
     */
    public int inkColor = Color.parseColor("#FE0000");
    /**
     * Ink width in pixels. initReaderViews overwrites the default with the pixel size of dp_4.
     */
    public int inkWidth = 7;
    /**
     * Makes jumpToHome start the home screen at most once.
     */
    public boolean jumpedHome = false;
    /**
     * Remembers whether the page number should show when the bars come back in showToolbars.
     */
    public boolean pageIndicatorVisible = true;
    /**
     * Posted 2000 ms after showTitleThenHide. It hides the title line and the slide container, and
     * keeps the page number only when totalPageTv is still visible.
     */
    public Runnable titleDelayGoneRunnable = new Runnable() {
        @Override
        public void run() {
            ReaderPreviewActivity activity = ReaderPreviewActivity.this;
            if (activity.pageToastLine != null && activity.fileNameTv != null) {
                LogUtil.d("ReaderPreviewActivity mTitleDelayGoneRunnable title gone");
                ReaderPreviewActivity.this.pageToastLine.setVisibility(View.GONE);
                // A gone total means there is no page count to show, so the whole page toast hides
                // with the title.
                if (ReaderPreviewActivity.this.totalPageTv.getVisibility() == View.GONE) {
                    ReaderPreviewActivity.this.showPageIndicator(false, true);
                    ReaderPreviewActivity.this.pageIndicatorVisible = false;
                } else {
                    ReaderPreviewActivity.this.showPageIndicator(true, true);
                    ReaderPreviewActivity.this.pageIndicatorVisible = true;
                }
                FrameLayout container = ReaderPreviewActivity.this.slideContainer;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        }
    };

    static {
        // The only assignment of DEFAULT_STATE.
        DEFAULT_STATE = 0;
    }

    /**
     * Makes the window full screen. It adds two window flags, sets the cutout mode on API 28 and
     * later, and applies a fixed system UI visibility value. Each step's exception is printed and
     * ignored, so a failure in the window step still collapses the status bar space.
     */
    public static void hideSystemUi(ReaderPreviewActivity activity) {
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags = attributes.flags | 0x400 | 0x200;
            if (Build.VERSION.SDK_INT >= 28) {
                attributes.layoutInDisplayCutoutMode = 1;
            }
            activity.getWindow().setAttributes(attributes);
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.setStatusBarSpaceVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a sheet or tools action that needs the files: the callback is answered once storage
     * access is there (at once when it already is); after a refusal it is not answered, as in
     * BasePdfActivity's storage request.
     */
    public final void runAction(pdf.pdfreader.viewer.editor.free.base.BasePdfActivity.PermissionCallback callback) {
        if (ContextExtensions.hasStoragePermission(this)) {
            callback.onResult(true);
            return;
        }
        // Only a grant answers the callback. A refusal leaves the action unrun with no result.
        requestStoragePermission(new BaseActivity.RequestCallback() {
            @Override
            public void onRequestResult(boolean granted) {
                if (granted) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Loads the text of one page off the main thread. When no focus page view exists yet, or the
     * page is negative, it posts RetryLoadTextRunnable for 150 ms later instead.
     */
    public static void loadPageText(ReaderPreviewActivity activity, int page) {
        PageView view = activity.getFocusPageView();
        if (view != null && page >= 0) {
            // The page view gets the application context before LoadPageTextRunnable runs with it.
            view.appContext = activity.getApplicationContext();
            PageTextExecutor.EXECUTOR.execute(new LoadPageTextRunnable(view, page));
        } else {
            activity.weakHandler.postDelayed(new RetryLoadTextRunnable(activity, page), 150L);
        }
    }

    /**
     * Pushes searchBoxIndex to the reader view. It does nothing before the view exists.
     */
    public static void applySearchBoxIndex(ReaderPreviewActivity activity) {
        PDFReaderView view = activity.readerView;
        if (view != null) {
            view.setCurrentSearchBoxIdx(activity.searchBoxIndex);
        }
    }

    /**
     * Switches between the empty-search group and the page container. The scroll handle is hidden
     * in both cases, and hideEmptySearch restores it. Any exception, such as views not yet bound,
     * is printed and ignored.
     */
    public static void showEmptySearch(ReaderPreviewActivity activity, boolean show) {
        try {
            activity.emptyGroup.setVisibility(show ? View.VISIBLE : View.GONE);
            activity.pdfViewContainer.setVisibility(show ? View.GONE : View.VISIBLE);
            activity.scrollHandle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writing an empty string drops the stored "page,box,count" search position.
     * PrefsUtil.searchPosition with null reads it back instead of writing.
     */
    public static void clearSearchPosition(ReaderPreviewActivity activity) {
        PrefsUtil.searchPosition(activity, "");
    }

    /**
     * Starts a forward search (direction 1) for the field's text from the displayed page. Passing
     * -1 as the previous result page means the search begins fresh rather than continuing from an
     * earlier hit.
     */
    public static void searchCurrentPage(ReaderPreviewActivity activity) {
        activity.hideKeyboard();
        ReaderView view = activity.readerView;
        if (view != null) {
            int displayedViewIndex = view.getDisplayedViewIndex();
            activity.searchTask.start(activity.searchEditText.getText().toString(), 1, displayedViewIndex, -1, false);
        }
    }

    /**
     * Does not open the dialog when every page is already on screen. The dialog is built once with
     * the core's page count and reused. Its jump listener is replaced on each call so it carries
     * the current fromPageNumber, which the event parameters also use.
     */
    public static void showPageJumpDialog(ReaderPreviewActivity activity, boolean fromPageNumber) {
        ReaderView view = activity.readerView;
        if (view != null && !view.canScroll()) {
            ToastUtil.show(activity, activity.getString(R.string.all_pages_displayed));
        } else {
            if (activity.pageJumpDialog == null && activity.core != null) {
                activity.pageJumpDialog = new GoToPageDialog(activity, activity.core.countPages());
            }
            GoToPageDialog dialog = activity.pageJumpDialog;
            if (dialog != null) {
                dialog.onJumpListener = new ReaderPageListener(activity, fromPageNumber);
                dialog.setOnDismissListener(new PageJumpDismissListener(activity));
                ContextKt.trackEvent(activity, "view_page_show",
                        ContextKt.pageJumpParams(activity.previewEntity, fromPageNumber));
                activity.showDialog(activity.pageJumpDialog);
            }
        }
    }

    /**
     * Every page that has stored ink paths is refreshed. Then the path history and, under the
     * InkHistory class lock, the redo map are emptied, and the reader returns to Viewing mode. The
     * cast assumes each such page's view is a PDFPageView.
     */
    public final void clearInkPaths() {
        for (Map.Entry<Integer, ArrayList<InkPath>> entry : InkHistory.pathMap.entrySet()) {
            int page = entry.getKey().intValue();
            ReaderView view = readerView;
            if (view != null) {
                ((PDFPageView) view.getView(page)).refreshInk();
            }
        }
        InkHistory.clear();
        synchronized (InkHistory.class) {
            InkHistory.redoMap.clear();
        }
        PDFReaderView view = readerView;
        if (view != null) {
            view.setMode(PDFReaderView.Mode.Viewing);
        }
    }

    /**
     * Drops the focused page's text selection, its unfinished drawing and its selected annotation,
     * then sets the reader back to Viewing mode.
     */
    public final void cancelSelection() {
        PageView view = getFocusPageView();
        if (view != null) {
            view.clearTextSelection();
            view.cancelDrawing();
            deselectAnnotation();
        }
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Viewing);
        }
    }

    /**
     * Moves the single shared ad layout into the container with the given id. It looks in rootView
     * first and falls back to the activity content. Nothing happens when the target already has
     * children, which keeps the ad from being moved onto itself.
     */
    public final void attachAdLayout(int containerId) {
        View view = rootView;
        ViewGroup group;
        if (view != null) {
            group = (ViewGroup) view.findViewById(containerId);
        } else {
            group = (ViewGroup) findViewById(containerId);
        }
        if (group != null && group.getChildCount() == 0) {
            ViewGroup layout = this.adLayout;
            if (layout != null) {
                ViewGroup parent = (ViewGroup) layout.getParent();
                if (parent != null) {
                    // Detaching the ad from its previous container is required before addView,
                    // because a view with a parent cannot be added again. removeAllViews also
                    // empties that old container.
                    parent.removeAllViews();
                }
                group.addView(this.adLayout, new ViewGroup.LayoutParams(-1, -2));
            }
        }
    }

    /**
     * Marks one swatch as selected. Every swatch in colorMap gets the unselected background, then
     * the chosen one gets the selected background. The swatch's colour becomes both the
     * PaintSettings colour and inkColor. An id missing from the map is still marked, but the
     * colour does not change.
     */
    public final void selectColor(int colorViewId) {
        HashMap<Integer, Integer> map = colorMap;
        if (map != null && map.size() > 0 && rootView != null) {
            for (Integer id : colorMap.keySet()) {
                if (id != null) {
                    rootView.findViewById(id).setBackgroundResource(R.drawable.bg_color_no_select);
                }
            }
            rootView.findViewById(colorViewId).setBackgroundResource(R.drawable.bg_color_select);
            Integer color = colorMap.get(colorViewId);
            if (color != null) {
                PaintSettings.Holder.INSTANCE.color = color;
                inkColor = color;
            }
        }
    }

    /**
     * Maps the saved view mode to its icon: 0 and 1 to the two vertical drawables, 2 and 3 to the
     * two horizontal ones. Any other value leaves the icon as it is.
     */
    public final void updateViewModeIcon(int viewMode) {
        if (viewMode != 0) {
            if (viewMode != 1) {
                if (viewMode != 2) {
                    if (viewMode == 3) {
                        viewModeIv.setImageResource(R.drawable.ic_preview_horizontal2);
                    }
                } else {
                    viewModeIv.setImageResource(R.drawable.ic_preview_horizontal);
                }
            } else {
                viewModeIv.setImageResource(R.drawable.ic_preview_vertical2);
            }
        } else {
            viewModeIv.setImageResource(R.drawable.ic_preview_vertical);
        }
    }

    /**
     * A null or false visible hides the redo icon whatever enabled says. For example,
     * setRedoState(false, null) greys out the icon and hides it.
     */
    public final void setRedoState(boolean enabled, Boolean visible) {
        ImageView redo = this.redoIv;
        if (redo != null) {
            redo.setEnabled(enabled);
            this.redoIv.setVisibility(visible != null && visible.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works like setRedoState for the undo icon. A null visible hides it.
     */
    public final void setUndoState(boolean enabled, Boolean visible) {
        ImageView undo = undoIv;
        if (undo != null) {
            undo.setEnabled(enabled);
            undoIv.setVisibility(visible != null && visible.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With reload true the banner is requested again at once. Otherwise it loads only the first
     * time, and only while the screen is in portrait; bannerRequested blocks repeats. There is no
     * banner without an ad layout.
     */
    public final void loadBanner(boolean reload) {
        ViewGroup layout = this.adLayout;
        if (layout == null) {
            return;
        }
        if (reload) {
            BannerManager.Holder.INSTANCE.reload(this, layout, new BannerLoadingAnimation(this, false), this, "pdf");
        } else if (!bannerRequested && getResources().getConfiguration().orientation == 1) {
            bannerRequested = true;
            BannerManager.Holder.INSTANCE.load(this, this.adLayout, new BannerLoadingAnimation(this, false), this,
                    "pdf");
        }
    }

    /**
     * Elevation is 0 while the bottom tools are gone. Otherwise it is the pixel size of dp_10 in
     * portrait or dp_70 in other orientations. The same value goes to the tools row and to the ad
     * container's parent, so neither draws over the other.
     */
    public final void updateBottomElevation() {
        ViewGroup tools = this.bottomTools;
        if (tools != null && bottomAdContainer != null) {
            float elevation;
            if (tools.getVisibility() == View.GONE) {
                elevation = 0.0F;
            } else {
                Resources resources;
                int dimenId;
                if (getResources().getConfiguration().orientation == 1) {
                    resources = getResources();
                    dimenId = R.dimen.dp_10;
                } else {
                    resources = getResources();
                    dimenId = R.dimen.dp_70;
                }
                elevation = resources.getDimensionPixelSize(dimenId);
            }
            this.bottomTools.setElevation(elevation);
            ViewParent parent = bottomAdContainer.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setElevation(elevation);
            }
        }
    }

    /**
     * Only documents from another app or the page widget get an open-with dialog here. File type 0
     * and show type 3 go straight to the ad-or-finish step. Show type 2 offers the clear-default
     * dialog on a back press and flags it for the next resume. Any other show type replaces an
     * open dialog with the default-app dialog. A dialog opens only while the activity is resumed;
     * otherwise onResume opens it later.
     */
    public final void onExit(boolean fromBack) {
        if (previewEntity != null && isFromThird()) {
            int fileType = PdfReaderOpenDefaultDialog.Companion.getFileType(previewEntity.getPath());
            if (fileType == 0) {
                showBackAdOrFinish();
                return;
            }
            int showType = PdfReaderOpenDefaultDialog.Companion.checkShowType(this, fileType, !fromBack);
            if (showType == 3) {
                showBackAdOrFinish();
                return;
            }
            // In this branch showOpenDialogOnResume is set whether or not the clear dialog was
            // just built. A later onResume therefore runs onExit(false) again.
            if (showType == 2) {
                if (fromBack) {
                    BaseOpenDialog current = openDialog;
                    if (current == null || !current.isOpen()) {
                        PdfReaderOpenClearDialog dialog = new PdfReaderOpenClearDialog(this, fileType);
                        dialog.onClearListener = new OpenClearDoneTask(this, 7);
                        openDialog = dialog;
                        if (isActivityResumed()) {
                            openDialog.open();
                        }
                    }
                }
                showOpenDialogOnResume = true;
                return;
            }
            BaseOpenDialog current = openDialog;
            if (current != null && current.isOpen()) {
                // openDialogReplaced and silentClose let the old dialog close without acting as if
                // the user dismissed it.
                openDialogReplaced = true;
                BaseOpenDialog replaced = openDialog;
                replaced.silentClose = true;
                replaced.close();
            }
            openDialog = new PdfReaderOpenDefaultDialog(this, fileType, "view",
                    new com.applovin.exoplayer2.a.OpenDefaultDoneTask(this, 8));
            if (isActivityResumed()) {
                openDialog.open();
            }
            return;
        }
        showBackAdOrFinish();
    }

    /**
     * Returns true only when a storage request has been started. In that case onCreate must not
     * open the document now: the request callback opens it once granted, or finishes the screen
     * when refused. URIs whose path contains the app's own package name need no request.
     */
    public final boolean requestPermissionIfNeeded(final Bundle savedInstanceState) {
        if (!ContextKt.isHavePermission(this) && !StatusBarUtil.isStorageManager()) {
            Intent intent = getIntent();
            if (intent == null) {
                return false;
            }
            Uri data = intent.getData();
            if (data == null) {
                return false;
            }
            // The path is decoded so that escaped characters compare correctly against the package
            // name.
            String path = Uri.decode(data.getEncodedPath());
            if (!TextUtils.isEmpty(path) && !path.contains(getPackageName())) {
                requestStoragePermission(new BaseActivity.RequestCallback() {
                    @Override
                    public void onRequestResult(boolean granted) {
                        if (granted) {
                            ReaderPreviewActivity.this.openDocument(savedInstanceState);
                        } else {
                            ReaderPreviewActivity.this.finishPreview();
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Undoes one level of UI state. If the search field is open, it closes search, clears the
     * highlighted result and the stored position, and restores the main icons. Otherwise, if the
     * edit tools are open, it either leaves edit mode (from Annot) or drops the picked tool and
     * returns to Annot (from Accept or Delete).
     */
    public final void exitEditOrSearch() {
        EditText text = searchEditText;
        if (text != null && text.getVisibility() == View.VISIBLE) {
            searchSubmitted = false;
            hideEmptySearch();
            scrollHandle.setVisibility(View.VISIBLE);
            scrollHandle.setForceDismiss(false);
            searchEditText.setVisibility(View.GONE);
            searchClearIv.setVisibility(View.GONE);
            setTopIconsVisibility(View.VISIBLE);
            editButtonContainer.setVisibility(View.VISIBLE);
            isEnterEditMode = false;
            if (allPagesDisplayed) {
                showPageIndicator(false, false);
                pageIndicatorVisible = false;
            } else {
                showPageIndicator(true, false);
                pageIndicatorVisible = true;
            }
            searchJumpGroup.setVisibility(View.GONE);
            // Only a search that reached Search mode leaves a SearchResult highlight to clear and
            // pages to redraw.
            if (topBarMode == TopBarMode.Search) {
                topBarMode = TopBarMode.Main;
                hideKeyboard();
                SearchResult.current = null;
                ReaderView view = readerView;
                if (view != null) {
                    view.refreshChildren();
                }
            }
            PrefsUtil.searchPosition(this, "");
            PDFReaderView view = readerView;
            if (view != null) {
                // -1 means no hit box is current, so no page draws a highlighted box.
                view.setCurrentSearchBoxIdx(-1L);
            }
            updateToolbarStyle();
        } else {
            FrameLayout layout = bottomEditContainer;
            if (layout != null && layout.getVisibility() == View.VISIBLE) {
                TopBarMode mode = topBarMode;
                TopBarMode annotMode = TopBarMode.Annot;
                if (mode == annotMode) {
                    setTopIconsVisibility(View.VISIBLE);
                    editButtonContainer.setVisibility(View.VISIBLE);
                    isEnterEditMode = false;
                    if (allPagesDisplayed) {
                        showPageIndicator(false, false);
                        pageIndicatorVisible = false;
                    } else {
                        showPageIndicator(true, false);
                        pageIndicatorVisible = true;
                    }
                    scrollHandle.setVisibility(View.VISIBLE);
                    scrollHandle.setForceDismiss(false);
                    editToolGroup.setVisibility(View.GONE);
                    bottomEditContainer.setVisibility(View.GONE);
                    this.editBottomBar.setVisibility(View.GONE);
                    topBarMode = TopBarMode.Main;
                    // -1 is passed as the page's accept mode when leaving the edit tools; the same
                    // value is used by the markup tools.
                    setAcceptMode(-1);
                    PDFReaderView view = readerView;
                    if (view != null) {
                        view.setCanSelectDelete(false);
                    }
                    updateToolbarStyle();
                } else {
                    // This branch cancels the picked tool but keeps the edit tools open, so back
                    // steps from Accept or Delete to Annot.
                    PDFReaderView view = readerView;
                    if (view != null) {
                        if (view.selectionBox != null) {
                            view.selectionBox = null;
                        }
                        if (view.getmMode() == PDFReaderView.Mode.Drawing) {
                            hideLayout(drawToolsLayout);
                        }
                    }
                    cancelSelection();
                    // Unsaved ink strokes are thrown away here. OnAcceptButtonClick is the only
                    // path in this class that saves them.
                    clearInkPaths();
                    topBarMode = annotMode;
                    try {
                        PDFReaderView pdfReaderView = readerView;
                        if (pdfReaderView != null) {
                            pdfReaderView.setMode(PDFReaderView.Mode.Viewing);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editCopyLayout.setBackground(null);
                    deselectText();
                    editUnderlineLayout.setBackground(null);
                    editStrikeLayout.setBackground(null);
                    this.editHighlightLayout.setBackground(null);
                    editDrawLayout.setBackground(null);
                    setUndoState(false, null);
                    setRedoState(false, null);
                    editOkLayout.setVisibility(View.GONE);
                    PDFReaderView pdfReaderView = readerView;
                    if (pdfReaderView != null) {
                        pdfReaderView.setCanSelectDelete(true);
                    }
                }
                isEnterEditMode = false;
            }
        }
    }

    /**
     * Waits on the core for its next alert (an Ok, Ok-Cancel, Yes-No or Yes-No-Cancel prompt) and
     * shows it as an AlertDialog. Any earlier wait and its dialog are dropped first, so only one
     * prompt is pending. onStart calls this after core.startAlerts.
     */
    public void waitForAlerts() {
        alertsActive = true;
        AsyncTask<Void, Void, PDFAlert> task = this.alertTask;
        if (task != null) {
            task.cancel(true);
            this.alertTask = null;
        }
        safeDismiss(alertDialog);
        alertDialog = null;
        (this.alertTask = new AsyncTask<Void, Void, PDFAlert>() {
            @Override
            public PDFAlert doInBackground(Void... params) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                // Returns null without waiting when alerts were switched off before the background
                // step began.
                return !activity.alertsActive ? null : activity.core.waitForAlert();
            }

            @Override
            public void onPostExecute(PDFAlert alert) {
                if (alert != null) {
                    // pressed holds, per dialog button slot, the answer that slot stands for.
                    // AlertButtonClickListener and AlertCancelListener receive it together with
                    // the alert. Slots start as None, so unused buttons report no press.
                    PDFAlert.ButtonPressed[] pressed = new PDFAlert.ButtonPressed[3];
                    for (int i = 0; i < 3; i++) {
                        pressed[i] = PDFAlert.ButtonPressed.None;
                    }
                    AlertButtonClickListener listener = new AlertButtonClickListener(ReaderPreviewActivity.this, alert, pressed);
                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                    activity.alertDialog = activity.alertBuilder.create();
                    ReaderPreviewActivity.this.alertDialog.setTitle(alert.title);
                    ReaderPreviewActivity.this.alertDialog.setMessage(alert.message);
                    // Cases fall through so that Cancel dialogs also get the Ok/Yes-No buttons
                    switch (alert.buttonGroupType) {
                        // Example: OkCancel puts Cancel on the negative button (slot 1) and then
                        // runs into Ok, which puts Ok on the positive button (slot 0).
                        case OkCancel:
                            {
                                ReaderPreviewActivity activity1 = ReaderPreviewActivity.this;
                                activity1.alertDialog.setButton(-2, activity1.getString(R.string.reader_cancel),
                                        listener);
                                pressed[1] = PDFAlert.ButtonPressed.Cancel;
                            }
                        case Ok:
                            {
                                ReaderPreviewActivity activity1 = ReaderPreviewActivity.this;
                                activity1.alertDialog.setButton(-1, activity1.getString(R.string.okay), listener);
                                pressed[0] = PDFAlert.ButtonPressed.Ok;
                                break;
                            }
                        case YesNoCancel:
                            {
                                ReaderPreviewActivity activity1 = ReaderPreviewActivity.this;
                                activity1.alertDialog.setButton(-3, activity1.getString(R.string.reader_cancel),
                                        listener);
                                pressed[2] = PDFAlert.ButtonPressed.Cancel;
                            }
                        case YesNo:
                            {
                                ReaderPreviewActivity activity1 = ReaderPreviewActivity.this;
                                activity1.alertDialog.setButton(-1, activity1.getString(R.string.yes), listener);
                                pressed[0] = PDFAlert.ButtonPressed.Yes;
                                ReaderPreviewActivity activity2 = ReaderPreviewActivity.this;
                                activity2.alertDialog.setButton(-2, activity2.getString(R.string.no), listener);
                                pressed[1] = PDFAlert.ButtonPressed.No;
                                break;
                            }
                        default:
                            break;
                    }
                    ReaderPreviewActivity.this.alertDialog.setOnCancelListener(new AlertCancelListener(ReaderPreviewActivity.this, alert));
                    ReaderPreviewActivity activity1 = ReaderPreviewActivity.this;
                    activity1.showDialog(activity1.alertDialog);
                }
            }
        }).executeOnExecutor(new AlertTaskExecutor(), new Void[0]);
    }

    /**
     * Builds the whole reader UI once a core is open; it returns at once without one. It preloads
     * the full-screen ad and starts the read timer. It creates the PDFReaderView with its page,
     * search and orientation callbacks, inflates the editor layout and binds every view. It then
     * restores the page, search, reflow and toolbar state from the bundle, installs the layout
     * with setContentView, and schedules text loading and the first edit click.
     */
    public void initReaderViews(Bundle bundle) {
        if (core == null) {
            return;
        }
        // The first time storage access is present here, that fact is stored in preferences.
        if (ContextKt.isHavePermission(this) && !PrefsUtil.isPreviewPermissionSaved()) {
            PrefsUtil.putBoolean(ReaderPdfApplication.getContext(), "has_permission_preview_pdf", true);
        }
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.dp_56);
        // Documents from another app or the widget preload the full-screen ad 2000 ms later rather
        // than at once. A failed load leaves needLoadFullScreenAd for onResume to retry.
        if (isFromThird()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                    activity.needLoadFullScreenAd = !FullScreenManage.INSTANCE.load(activity, null, 3, true);
                }
            }, 2000L);
        } else {
            needLoadFullScreenAd = !FullScreenManage.INSTANCE.load(this, null, 3, true);
        }
        ReadTimer timer = readTimer;
        if (timer != null) {
            timer.counting = true;
            timer.enabled = true;
            timer.start();
        }
        // A fresh start counts as one more opened file; a recreation with a saved bundle does not.
        if (bundle == null) {
            AppRepository.readFileCount++;
            PrefsUtil.putInt(ReaderPdfApplication.getContext(), "read_file_cnt", AppRepository.readFileCount);
        }
        core.countPages();
        (readerView = new PDFReaderView(this) {
            @Override
            public void onUserMove() {
                // Any user move, scroll or fling marks the search position as user-driven.
                // onPageChanged then resumes the search on the newly shown page.
                SearchState.userMoved = true;
            }

            // A center tap shows the bars when they are hidden. In Main mode it hides them when
            // shown, which means hiding the keyboard, the edit button, the bottom tools, the
            // action bar and, outside portrait, the bottom ad. Other modes keep the bars.
            @Override
            public void onTapCenter() {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                boolean visible = activity.buttonsVisible;
                if (!visible) {
                    activity.showToolbars(true);
                } else if (activity.topBarMode == TopBarMode.Main && visible && activity.slideContainer != null
                        && activity.scrollHandle != null && activity.actionBarView != null) {
                    activity.buttonsVisible = false;
                    activity.hideKeyboard();
                    activity.scrollHandle.setForceDismiss(true);
                    activity.editButtonContainer.setVisibility(View.GONE);
                    activity.bottomTools.setVisibility(View.GONE);
                    activity.updateBottomElevation();
                    activity.animateActionBar(false, false);
                    activity.updateSlidePadding();
                    if (activity.getResources().getConfiguration().orientation != 1) {
                        activity.bottomAdContainer.setVisibility(View.GONE);
                    }
                    activity.mainHandler.post(new HideBarsRunnable(activity));
                }
            }

            @Override
            public void onHitItem(Hit hit) {
                // In Annot mode, a hit on an annotation shows the bars and switches to Delete. In
                // Delete mode, any hit returns to Annot.
                switch (ReaderPreviewActivity.this.topBarMode) {
                    case Annot:
                        if (hit == Hit.Annotation) {
                            ReaderPreviewActivity.this.showToolbars(true);
                            ReaderPreviewActivity.this.topBarMode = TopBarMode.Delete;
                        }
                        break;
                    case Delete:
                        ReaderPreviewActivity.this.topBarMode = TopBarMode.Annot;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRequestEdit() {
                ViewGroup group = ReaderPreviewActivity.this.editButtonContainer;
                if (group != null) {
                    // The click is delayed 100 ms, presumably so it runs after the current touch
                    // finishes.
                    group.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReaderPreviewActivity.this.editButtonContainer.performClick();
                        }
                    }, 100L);
                }
            }

            @Override
            public void onUserScroll() {
                SearchState.userMoved = true;
            }

            @Override
            public void onPageNumberClick() {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                ContextKt.trackEvent(activity, "view_number_click", ContextKt.fileParams(activity.previewEntity));
            }

            @Override
            public void onUserFling() {
                SearchState.userMoved = true;
            }

            // Updates the page labels, loads the new page's text, and continues an active search
            // on the new page. The number of boxes of the current result is read before
            // super.onPageChanged runs, and it is stored as the third part of the saved search
            // position.
            @Override
            public void onPageChanged(int page) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                if (activity.core == null) {
                    return;
                }
                TextView pageTv = activity.currentPageTv;
                int pageNumber = page + 1;
                pageTv.setText(String.valueOf(pageNumber));
                activity.toolbarPageNumTv.setText(activity.getString(R.string.reader_page_of_total,
                        String.valueOf(pageNumber), String.valueOf(activity.core.countPages())));
                long boxCount = 0L;
                SearchResult result = SearchResult.current;
                if (result != null) {
                    RectF[] boxes = (RectF[]) result.searchBoxes;
                    if (boxes != null) {
                        boxCount = boxes.length;
                    }
                }
                super.onPageChanged(page);
                ReaderPreviewActivity.loadPageText(activity, page);
                EditText text = activity.searchEditText;
                if (text != null && text.getVisibility() == View.VISIBLE) {
                    // The search follows the page only after a search was submitted and the user
                    // moved the pages themselves. Arrow-driven page changes leave userMoved false.
                    if (activity.searchSubmitted && SearchState.userMoved) {
                        EditText searchText = activity.searchEditText;
                        if (searchText != null && !TextUtils.isEmpty(searchText.getText().toString())) {
                            long[] position = PrefsUtil.searchPosition(activity, null);
                            int savedPage;
                            int savedBox;
                            // With no stored position, the last page and box are stored first. For
                            // example, after page 2 with box 1 of 4 the stored value is "2,1,4".
                            // An empty string is written when either index is -1. The saved values
                            // stay -1 in this case.
                            if (position == null) {
                                if (activity.searchPositionBuilder == null) {
                                    activity.searchPositionBuilder = new StringBuilder();
                                }
                                activity.searchPositionBuilder.setLength(0);
                                long lastPage = SearchState.lastPageIndex;
                                if (lastPage > -1L && activity.searchBoxIndex > -1L) {
                                    activity.searchPositionBuilder.append(lastPage).append(",")
                                            .append(activity.searchBoxIndex).append(",").append(boxCount);
                                }
                                PrefsUtil.searchPosition(activity, activity.searchPositionBuilder.toString());
                                savedBox = -1;
                                savedPage = -1;
                            } else if (position.length == 3) {
                                savedPage = (int) position[0];
                                savedBox = (int) position[1];
                            } else {
                                savedBox = -1;
                                savedPage = -1;
                            }
                            // Example: the stored position is "3,2,5" and the user returns to page
                            // 3. The index becomes 2 and searchNext(1, true) runs from there. On
                            // any other page the index resets to -1.
                            if (-1 != savedPage && savedPage == page && -1 != savedBox) {
                                long index = activity.searchBoxIndex = savedBox;
                                PDFReaderView view = activity.readerView;
                                if (view != null) {
                                    view.setCurrentSearchBoxIdx(index);
                                }
                                activity.searchNext(1, true);
                            } else {
                                long index = activity.searchBoxIndex = -1;
                                PDFReaderView view = activity.readerView;
                                if (view != null) {
                                    view.setCurrentSearchBoxIdx(index);
                                }
                                // Moving forward (for example from page 2 to 5, or staying on 2)
                                // searches forward; moving back searches backward.
                                int direction = SearchState.lastPageIndex <= page ? 1 : -1;
                                activity.searchNext(direction, true);
                            }
                        }
                    }
                }
                // Updated last, because the comparisons above need the page that was shown before
                // this change.
                SearchState.lastPageIndex = page;
            }
        }).setUnReDoStateListener(null);
        readerView.setUnReDoStateListener(this);
        readerView.setOnPageOperateListener(new OnPageOperateListener() {
            public void onOperate(int page) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                // Any page operation marks the document as changed and puts the bar into Annot.
                // onBackPressed then treats it as an edit that may need saving.
                activity.pdfHasChanged = true;
                activity.topBarMode = TopBarMode.Annot;
            }
        });
        readerView.setListener(new ReaderView.ScrollListener() {
            public void onScroll() {
                // Each scroll shows the slide container. While the bars are hidden, it shows the
                // page number for 2000 ms, restarting that delay on every scroll.
                FrameLayout container = ReaderPreviewActivity.this.slideContainer;
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                if (!activity.buttonsVisible && activity.pageToastBackground != null) {
                    activity.showPageIndicator(true, false);
                    activity.mainHandler.removeCallbacks(activity.hidePageToastRunnable);
                    activity.mainHandler.postDelayed(activity.hidePageToastRunnable, 2000L);
                }
                ReaderView view = activity.readerView;
                if (view != null && activity.rootView != null) {
                    // canScroll false means every page fits on screen, so the page number hides
                    // and allPagesDisplayed is set for showPageIndicator and exitEditOrSearch.
                    if (!view.canScroll()) {
                        activity.allPagesDisplayed = true;
                        activity.showPageIndicator(false, false);
                    } else {
                        activity.allPagesDisplayed = false;
                        activity.showPageIndicator(true, false);
                    }
                }
            }
        });
        readerView.setAdapter(new PDFPageAdapter(this, this, core));
        readerView.setOnPageOrientationChangeListener(new OnPageOrientationChangeListener() {
            public void afterChanged() {
                AppLogger.getInstance().log("ReaderPreviewActivityafterChanged");
                // After a page orientation change, the ink colour and width are written back into
                // the shared PaintSettings.
                if ((PageView) ReaderPreviewActivity.this.readerView.getDisplayedView() != null) {
                    PaintSettings settings = PaintSettings.Holder.INSTANCE;
                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                    settings.color = activity.inkColor;
                    settings.width = activity.inkWidth;
                }
            }

            public void beforeChange() {
                AppLogger.getInstance().log("ReaderPreviewActivitybeforeChange");
                ReaderView view = ReaderPreviewActivity.this.readerView;
                if (view != null) {
                    PageView displayedView = (PageView) view.getDisplayedView();
                    if (displayedView != null) {
                        // Before a page orientation change, copy mode clears the text selection,
                        // and any other mode closes the page's popup menu.
                        if (ReaderPreviewActivity.this.acceptMode == AcceptMode.CopyText) {
                            displayedView.clearTextSelection();
                        } else {
                            PopupWindow window = displayedView.popupWindow;
                            if (window != null) {
                                window.dismiss();
                            }
                        }
                    }
                }
            }
        });
        searchTask = new TextSearchTask(this, core) {
            @Override
            public void onSearchResult(SearchResult result, boolean fromPageChange) {
                if (!fromPageChange) {
                    ReaderPreviewActivity.this.showSearchJump(result != null, true);
                }
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                if (activity.emptyGroup == null) {
                    activity.emptyGroup = (Group) activity.rootView.findViewById(R.id.emptyGroup);
                }
                // A miss shows the empty-search screen only for a new search. Arrow steps and
                // page-change searches keep the current page.
                if (result == null) {
                    if (!activity.searchForward && !activity.searchBackward && !fromPageChange) {
                        ReaderPreviewActivity.showEmptySearch(activity, true);
                    }
                    return;
                }
                ReaderPreviewActivity.showEmptySearch(activity, false);
                SearchResult.current = result;
                if (!fromPageChange) {
                    long[] position = PrefsUtil.searchPosition(activity, null);
                    int savedPage;
                    if (position != null && position.length == 3) {
                        savedPage = (int) position[0];
                    } else {
                        savedPage = -1;
                    }
                    // The reader jumps to the result's page unless the stored position already
                    // names that page. This keeps the page in place when an arrow re-runs the
                    // search on the stored page.
                    if (-1 == savedPage || savedPage != result.pageNumber) {
                        activity.readerView.setDisplayedViewIndex(result.pageNumber);
                    }
                }
                ReaderView view = activity.readerView;
                if (view != null) {
                    view.refreshChildren();
                }
                // A backward step landing on box 0 of a new result moves to its last box instead.
                // For example, 4 boxes give index 3. A forward step with an index past 0 resets to
                // the first box. Neither happens while a stored position exists.
                if (activity.searchBackward && activity.searchBoxIndex == 0L && !fromPageChange) {
                    long[] position = PrefsUtil.searchPosition(activity, null);
                    if (position == null || position.length != 3) {
                        long index = activity.searchBoxIndex = ((RectF[]) result.searchBoxes).length - 1;
                        activity.readerView.setCurrentSearchBoxIdx(index);
                    }
                } else if (activity.searchForward && activity.searchBoxIndex > 0L && !fromPageChange) {
                    long[] position = PrefsUtil.searchPosition(activity, null);
                    if (position == null || position.length != 3) {
                        activity.searchBoxIndex = 0L;
                        activity.readerView.setCurrentSearchBoxIdx(0L);
                    }
                }
                // After an arrow step, the stored position is cleared so that the next step uses
                // the in-memory result.
                if (!fromPageChange) {
                    if (activity.searchBackward || activity.searchForward) {
                        ReaderPreviewActivity.clearSearchPosition(activity);
                    }
                }
            }
        };
        // rootView is the inflated editor layout, and pdfViewContainer is its R.id.pdfView
        // container. The reader view is added into that container further down.
        pdfViewContainer = (RelativeLayout) (rootView = getLayoutInflater()
                .inflate(R.layout.layout_pdf_view_editor2, null))
                .findViewById(R.id.pdfView);
        (actionBarView = (ConstraintLayout) rootView.findViewById(R.id.actionBarView)).setOnClickListener(this);
        // topBar and bottomToolbar (further down) are aliases that other code moves and hides
        // these bars through.
        topBar = actionBarView;
        statusBarSpace = rootView.findViewById(R.id.viewStatusBarSpace);
        pageToastBackground = (ViewGroup) rootView.findViewById(R.id.bgPageToast);
        (pageGotoLayout = (ViewGroup) rootView.findViewById(R.id.pageGotoLl)).setOnClickListener(toolbarClickListener);
        (editButtonContainer = (ViewGroup) rootView.findViewById(R.id.editButtonContainer))
                .setOnClickListener(toolbarClickListener);
        emptyGroup = (Group) rootView.findViewById(R.id.emptyGroup);
        this.adLayout = (ViewGroup) rootView.findViewById(R.id.ad_layout);
        this.topAdContainer = (ViewGroup) rootView.findViewById(R.id.topAdContainer);
        bottomAdContainer = (ViewGroup) rootView.findViewById(R.id.bottomAdContainer);
        (viewModeIv = (ImageView) rootView.findViewById(R.id.viewModeIv)).setOnClickListener(toolbarClickListener);
        bottomTools = (ViewGroup) rootView.findViewById(R.id.bottom_tools);
        bottomToolbar = bottomTools;
        (toolsTitleTv = (TextView) rootView.findViewById(R.id.tools_title_tv)).setText(fileNameWithExt);
        ((LinearLayout) rootView.findViewById(R.id.rotateLlB)).setOnClickListener(this);
        (searchBottomLayout = (LinearLayout) rootView.findViewById(R.id.searchLlB))
                .setOnClickListener(toolbarClickListener);
        ((LinearLayout) rootView.findViewById(R.id.shareLlB)).setOnClickListener(toolbarClickListener);
        ((LinearLayout) rootView.findViewById(R.id.editLlB)).setOnClickListener(toolbarClickListener);
        ((LinearLayout) rootView.findViewById(R.id.moreLlB)).setOnClickListener(toolbarClickListener);
        searchBottomIv = (ImageView) rootView.findViewById(R.id.searchImgB);
        searchBottomTv = (TextView) rootView.findViewById(R.id.searchTvB);
        (slideContainer = (FrameLayout) rootView.findViewById(R.id.slideContainer)).getViewTreeObserver()
                .addOnGlobalLayoutListener(new SlideLayoutListener(this));
        (backIv = (AppCompatImageView) rootView.findViewById(R.id.backIv)).setOnClickListener(this);
        (fileNameTv = (TextView) rootView.findViewById(R.id.fileNameTv)).setText(fileNameWithExt);
        // Starts the 2000 ms title timer as soon as the title text is set.
        showTitleThenHide();
        fileNameTv.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        (searchIv = (AppCompatImageView) rootView.findViewById(R.id.searchIv)).setOnClickListener(toolbarClickListener);
        (moreIv = (AppCompatImageView) rootView.findViewById(R.id.moreIv)).setOnClickListener(toolbarClickListener);
        (rotateIv = (AppCompatImageView) rootView.findViewById(R.id.rotateIv)).setOnClickListener(this);
        (scrollHandle = (PDFScrollHandle) rootView.findViewById(R.id.scrollHandle)).setVisibility(View.VISIBLE);
        (shareIv = (AppCompatImageView) rootView.findViewById(R.id.shareIv)).setOnClickListener(toolbarClickListener);
        currentPageTv = (TextView) rootView.findViewById(R.id.currentPageTv);
        (pageToastLine = rootView.findViewById(R.id.pageToastLine))
                .setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        pageSlash = rootView.findViewById(R.id.pageSlash);
        totalPageTv = (TextView) rootView.findViewById(R.id.totalPageTv);
        this.editBottomBar = (ViewGroup) rootView.findViewById(R.id.pdf_bottom_1);
        editToolGroup = (Group) rootView.findViewById(R.id.editToolGroup);
        toolbarPageNumTv = (TextView) rootView.findViewById(R.id.pdf_toolbar_3_num);
        undoIv = (AppCompatImageView) rootView.findViewById(R.id.pdf_toolbar_3_undo);
        // Both undo and redo start disabled and hidden; the draw tool makes them visible.
        setUndoState(false, null);
        undoIv.setOnClickListener(this);
        this.redoIv = (AppCompatImageView) rootView.findViewById(R.id.pdf_toolbar_3_redo);
        setRedoState(false, null);
        this.redoIv.setOnClickListener(this);
        (editOkLayout = (RelativeLayout) rootView.findViewById(R.id.pdf_toolbar_3_ok)).setOnClickListener(this);
        (editCopyLayout = (RelativeLayout) rootView.findViewById(R.id.pdf_bottom_1_edit_copy))
                .setOnClickListener(this);
        (editUnderlineLayout = (RelativeLayout) rootView.findViewById(R.id.pdf_bottom_1_edit_under))
                .setOnClickListener(this);
        (editStrikeLayout = (RelativeLayout) rootView.findViewById(R.id.pdf_bottom_1_edit_middle))
                .setOnClickListener(this);
        (this.editHighlightLayout = (RelativeLayout) rootView.findViewById(R.id.pdf_bottom_1_edit_highlight))
                .setOnClickListener(this);
        (this.editDrawLayout = (RelativeLayout) rootView.findViewById(R.id.pdf_bottom_1_edit_draw))
                .setOnClickListener(this);
        bottomEditContainer = (FrameLayout) rootView.findViewById(R.id.fl_bottom_edit_container);
        copyIv = (AppCompatImageView) rootView.findViewById(R.id.iv_copy);
        underlineIv = (ImageView) rootView.findViewById(R.id.iv_underline);
        deleteLineIv = (ImageView) rootView.findViewById(R.id.iv_deleteline);
        highlightIv = (ImageView) rootView.findViewById(R.id.iv_highlight);
        ImageView underline = underlineIv;
        if (underline != null) {
            underline.setImageResource(R.drawable.ic_edit_underline);
        }
        ImageView deleteLine = deleteLineIv;
        if (deleteLine != null) {
            deleteLine.setImageResource(R.drawable.ic_edit_delete);
        }
        ImageView highlight = highlightIv;
        if (highlight != null) {
            highlight.setImageResource(R.drawable.ic_edit_highlight);
        }
        AppCompatImageView undo = undoIv;
        if (undo != null) {
            undo.setImageResource(R.drawable.selector_undo);
        }
        AppCompatImageView redo = this.redoIv;
        if (redo != null) {
            redo.setImageResource(R.drawable.selector_redo);
        }
        drawToolsLayout = (LinearLayout) rootView.findViewById(R.id.pdf_bottom_draw);
        colorScrollView = (HorizontalScrollView) rootView.findViewById(R.id.pdf_bottom_draw_p_color);
        LinearLayout paintEraserLayout = (LinearLayout) rootView.findViewById(R.id.rl_paint_xp);
        ((RelativeLayout) rootView.findViewById(R.id.paint)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.xp)).setOnClickListener(this);
        paintSeekBar = (SeekBar) rootView.findViewById(R.id.paint_seekBar);
        eraserSeekBar = (SeekBar) rootView.findViewById(R.id.xp_seekBar);
        eraserPreviewLayout = (LinearLayout) rootView.findViewById(R.id.xp_paint_1);
        eraserPreview = rootView.findViewById(R.id.xp_paint_2);
        paintPreviewLayout = (LinearLayout) rootView.findViewById(R.id.paint_paint_1);
        paintPreview = rootView.findViewById(R.id.paint_paint_2);
        rootView.findViewById(R.id.color_1).setOnClickListener(this);
        rootView.findViewById(R.id.color_2).setOnClickListener(this);
        rootView.findViewById(R.id.color_3).setOnClickListener(this);
        rootView.findViewById(R.id.color_4).setOnClickListener(this);
        rootView.findViewById(R.id.color_5).setOnClickListener(this);
        rootView.findViewById(R.id.color_6).setOnClickListener(this);
        rootView.findViewById(R.id.color_7).setOnClickListener(this);
        rootView.findViewById(R.id.color_8).setOnClickListener(this);
        rootView.findViewById(R.id.color_9).setOnClickListener(this);
        rootView.findViewById(R.id.color_10).setOnClickListener(this);
        rootView.findViewById(R.id.color_11).setOnClickListener(this);
        rootView.findViewById(R.id.color_12).setOnClickListener(this);
        rootView.findViewById(R.id.color_13).setOnClickListener(this);
        rootView.findViewById(R.id.color_14).setOnClickListener(this);
        rootView.findViewById(R.id.color_15).setOnClickListener(this);
        (colorMap = new HashMap<>(16)).put(R.id.color_1, Color.parseColor("#000000"));
        colorMap.put(R.id.color_2, Color.parseColor("#ffffff"));
        colorMap.put(R.id.color_3, Color.parseColor("#888888"));
        colorMap.put(R.id.color_4, Color.parseColor("#FE0000"));
        colorMap.put(R.id.color_5, Color.parseColor("#00F402"));
        colorMap.put(R.id.color_6, Color.parseColor("#1F20FB"));
        colorMap.put(R.id.color_7, Color.parseColor("#FF00AA"));
        colorMap.put(R.id.color_8, Color.parseColor("#00EFFE"));
        colorMap.put(R.id.color_9, Color.parseColor("#FF5C02"));
        colorMap.put(R.id.color_10, Color.parseColor("#FFC44E"));
        colorMap.put(R.id.color_11, Color.parseColor("#9DFE4F"));
        colorMap.put(R.id.color_12, Color.parseColor("#4BFFB4"));
        colorMap.put(R.id.color_13, Color.parseColor("#4BBEFF"));
        colorMap.put(R.id.color_14, Color.parseColor("#8C02FF"));
        colorMap.put(R.id.color_15, Color.parseColor("#FC6774"));
        searchBackIv = (AppCompatImageView) rootView.findViewById(R.id.searchBackIv);
        searchForwardIv = (AppCompatImageView) rootView.findViewById(R.id.searchForwardIv);
        (searchEditText = (EditText) rootView.findViewById(R.id.searchEditText)).setImeOptions(268435459);
        searchClearIv = (AppCompatImageView) rootView.findViewById(R.id.searchClearIv);
        searchJumpGroup = rootView.findViewById(R.id.searchJumpGroup);
        // The jump arrows stay hidden until a search returns a result.
        showSearchJump(false, false);
        paintSeekBar.setVisibility(View.VISIBLE);
        eraserSeekBar.setVisibility(View.GONE);
        // The brush bar's range is the pixel size of dp_40 minus the pixel size of dp_6. It starts
        // at the pixel size of dp_4, which also becomes inkWidth.
        paintSeekBar.setMax(getResources().getDimensionPixelSize(R.dimen.dp_40)
                - getResources().getDimensionPixelSize(R.dimen.dp_6));
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
        inkWidth = dimensionPixelSize;
        paintSeekBar.setProgress(dimensionPixelSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(paintPreview.getWidth(),
                paintPreview.getHeight());
        float paintSize = dimensionPixelSize;
        // The brush preview's side is dp2px of the slider value, so the preview grows with the
        // brush width.
        params.width = DensityUtil.dp2px(this, paintSize);
        params.height = DensityUtil.dp2px(this, paintSize);
        params.gravity = 17;
        paintPreview.setLayoutParams(params);
        paintSeekBar.setOnSeekBarChangeListener(new PaintSeekBarListener(this));
        // The eraser bar runs from 0 to 60 and starts at the saved eraser size. Its preview is
        // dp2px of that size, centred in a 60 dp box with a 56 dp bottom margin.
        eraserSeekBar.setMax(60);
        int eraserSize = SettingsManager.get(this).eraserSize;
        eraserSeekBar.setProgress(eraserSize);
        LinearLayout.LayoutParams eraserLayoutParams = new LinearLayout.LayoutParams(eraserPreviewLayout.getWidth(),
                eraserPreviewLayout.getHeight());
        eraserLayoutParams.width = DensityUtil.dp2px(this, 60.0F);
        eraserLayoutParams.height = DensityUtil.dp2px(this, 60.0F);
        eraserLayoutParams.gravity = 17;
        eraserLayoutParams.bottomMargin = DensityUtil.dp2px(this, 56.0F);
        eraserPreviewLayout.setLayoutParams(eraserLayoutParams);
        LinearLayout.LayoutParams eraserPreviewParams = new LinearLayout.LayoutParams(eraserPreview.getWidth(),
                eraserPreview.getHeight());
        float eraserPreviewSize = eraserSize;
        eraserPreviewParams.width = DensityUtil.dp2px(this, eraserPreviewSize);
        eraserPreviewParams.height = DensityUtil.dp2px(this, eraserPreviewSize);
        eraserPreviewParams.gravity = 17;
        eraserPreview.setLayoutParams(eraserPreviewParams);
        eraserSeekBar.setOnSeekBarChangeListener(new EraserSeekBarListener(this));
        updateSlidePadding();
        // Files from another app get neither the more menu nor share.
        if (isThirdUri) {
            moreIv.setVisibility(View.GONE);
            shareIv.setVisibility(View.GONE);
        }
        updateStatusBar();
        updateToolbarStyle();
        EventLogger.log("BannerAdControl", "\u9884\u89c8\u9875onCreate\u52a0\u8f7d");
        loadBanner(false);
        attachAdLayout(useTopToolbar ? R.id.topAdContainer : R.id.bottomAdContainer);
        // The saved "view_mode" preference (default 0) picks the view-mode icon.
        updateViewModeIcon(PrefsUtil.getInt(this, "view_mode", 0));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                EditText text = ReaderPreviewActivity.this.searchEditText;
                if (text != null && text.getVisibility() == View.VISIBLE) {
                    // Editing the query removes the highlight of a result for different text and
                    // redraws the pages. An empty query also hides the empty-search screen and the
                    // clear icon.
                    if (SearchResult.current != null && !ReaderPreviewActivity.this.searchEditText.getText().toString()
                            .equals((String) SearchResult.current.text)) {
                        SearchResult.current = null;
                        ReaderPreviewActivity.this.readerView.refreshChildren();
                    }
                    if (TextUtils.isEmpty(editable.toString().trim())) {
                        ReaderPreviewActivity.showEmptySearch(ReaderPreviewActivity.this, false);
                        ReaderPreviewActivity.this.searchClearIv.setVisibility(View.GONE);
                    } else {
                        ReaderPreviewActivity.this.searchClearIv.setVisibility(View.VISIBLE);
                    }
                    ReaderPreviewActivity.this.showSearchJump(false, false);
                    ReaderPreviewActivity.this.searchSubmitted = false;
                    // Typing makes the next search a fresh one: the jump arrows hide and the
                    // submitted and user-moved flags reset.
                    SearchState.userMoved = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only editor action id 3 submits a search, and only for a non-blank query. It
                // resets direction flags, the stored position and the box index to 0 before
                // searching from the current page.
                if (actionId == 3) {
                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                    activity.hideKeyboard();
                    if (!TextUtils.isEmpty(activity.searchEditText.getText().toString().trim())) {
                        activity.searchBackward = false;
                        activity.searchForward = false;
                        SearchState.userMoved = false;
                        ReaderPreviewActivity.clearSearchPosition(activity);
                        long index = activity.searchBoxIndex = 0;
                        PDFReaderView pdfReaderView = activity.readerView;
                        if (pdfReaderView != null) {
                            pdfReaderView.setCurrentSearchBoxIdx(index);
                        }
                        ReaderPreviewActivity.searchCurrentPage(activity);
                        activity.searchSubmitted = true;
                    }
                }
                // Returning false lets the editor also run its default handling of the action.
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                // In night mode the status bar turns light while the field has focus, and the
                // style is applied only while the bars are shown.
                if (activity.isNightMode) {
                    activity.lightStatusBar = hasFocus;
                    if (activity.buttonsVisible) {
                        activity.updateStatusBar();
                    }
                }
            }
        });
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderPreviewActivity.showEmptySearch(ReaderPreviewActivity.this, false);
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                activity.searchBackward = false;
                activity.searchForward = false;
                SearchState.userMoved = false;
                activity.searchSubmitted = false;
                // Clearing an empty field changes nothing beyond the flags. Otherwise the box
                // index resets and the text empties, which triggers the TextWatcher above.
                if (!TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
                    activity.searchBoxIndex = 0L;
                    activity.searchEditText.setText("");
                    activity.searchClearIv.setVisibility(View.GONE);
                }
            }
        });
        searchBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                activity.searchBackward = true;
                activity.searchForward = false;
                SearchState.userMoved = false;
                // Going back with a stored "page,box,count" position works like this. The index is
                // clamped to count-1 and decreased by one when above 0. The stored page is shown,
                // and the search runs again on it after layout. For example, "4,2,3" gives page 4,
                // box 1. A stored box 0 stays 0, and the result handler then moves to the last
                // box.
                long[] position = PrefsUtil.searchPosition(activity, null);
                if (position != null && position.length == 3) {
                    if (activity.readerView != null) {
                        SearchState.lastPageIndex = position[0];
                        long index = activity.searchBoxIndex = position[1];
                        long lastIndex = position[2] - 1L;
                        if (index > lastIndex) {
                            activity.searchBoxIndex = lastIndex;
                        }
                        long current = activity.searchBoxIndex;
                        if (current > 0L) {
                            activity.searchBoxIndex = current - 1L;
                        }
                        activity.readerView.setDisplayedViewIndex((int) SearchState.lastPageIndex);
                        activity.readerView.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderPreviewActivity.applySearchBoxIndex(ReaderPreviewActivity.this);
                                ReaderPreviewActivity.searchCurrentPage(ReaderPreviewActivity.this);
                            }
                        });
                        return;
                    }
                }
                // Without a stored position the in-memory result is used. An index between 1 and
                // the last box steps back in place. For example, with 5 boxes index 3 becomes 2.
                // Index 0, or an out-of-range index, searches backward from the displayed page.
                ReaderPreviewActivity.clearSearchPosition(activity);
                SearchResult result = SearchResult.current;
                if (result != null) {
                    RectF[] boxes = (RectF[]) result.searchBoxes;
                    if (boxes != null) {
                        int length = boxes.length;
                        if (length > 0) {
                            long index = activity.searchBoxIndex;
                            if (index > 0L && index <= length - 1) {
                                long previous = activity.searchBoxIndex = index - 1L;
                                activity.readerView.setCurrentSearchBoxIdx(previous);
                            } else {
                                activity.searchNext(-1, false);
                            }
                        }
                    }
                }
            }
        });
        searchForwardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                activity.searchBackward = false;
                activity.searchForward = true;
                SearchState.userMoved = false;
                // Going forward with a stored position works like this. The index moves up by one
                // when it is 0 or more, and is then clamped to count-1. For example, "4,2,3" gives
                // box 3, which is clamped to 2 on page 4. The search re-runs after layout.
                long[] position = PrefsUtil.searchPosition(activity, null);
                if (position != null && position.length == 3) {
                    if (activity.readerView != null) {
                        SearchState.lastPageIndex = position[0];
                        long index = position[1];
                        activity.searchBoxIndex = index;
                        long count = position[2];
                        if (index >= 0L) {
                            activity.searchBoxIndex = index + 1L;
                        }
                        long current = activity.searchBoxIndex;
                        long lastIndex = count - 1L;
                        if (current > lastIndex) {
                            activity.searchBoxIndex = lastIndex;
                        }
                        activity.readerView.setDisplayedViewIndex((int) SearchState.lastPageIndex);
                        activity.readerView.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderPreviewActivity.applySearchBoxIndex(ReaderPreviewActivity.this);
                                ReaderPreviewActivity.searchCurrentPage(ReaderPreviewActivity.this);
                            }
                        });
                        return;
                    }
                }
                // In memory: with 5 boxes, index 3 steps to 4 in place. Index 4, or -1, searches
                // forward with searchNext(1, false).
                ReaderPreviewActivity.clearSearchPosition(activity);
                SearchResult result = SearchResult.current;
                if (result != null) {
                    RectF[] boxes = (RectF[]) result.searchBoxes;
                    if (boxes != null) {
                        int length = boxes.length;
                        if (length > 0) {
                            long index = activity.searchBoxIndex;
                            if (index >= 0L && index < length - 1) {
                                long next = activity.searchBoxIndex = index + 1L;
                                activity.readerView.setCurrentSearchBoxIdx(next);
                            } else {
                                activity.searchNext(1, false);
                            }
                        }
                    }
                }
            }
        });
        SharedPreferences preferences = getPreferences(0);
        // The page saved in onPause or onSaveInstanceState under "page" + fileName is restored; a
        // file never saved before starts at page 0.
        readerView.setDisplayedViewIndex(
                preferences.getInt(new StringBuilder("page").append(fileName).toString(), 0));
        // The bars show unless the saved state marks them hidden. showToolbars(false) shows them
        // without moving the action bar.
        if (bundle == null || !bundle.getBoolean("ButtonsHidden", false)) {
            showToolbars(false);
        }
        if (bundle != null && bundle.getBoolean("SearchMode", false)) {
            enterSearchMode();
        }
        // Restoring reflow mode swaps in PDFReflowAdapter, turns links off, and resets scale and
        // scroll so the reflowed text lays out from the top.
        if (bundle != null && bundle.getBoolean("ReflowMode", false)) {
            reflowMode = true;
            ReaderView view = readerView;
            if (view != null) {
                view.setAdapter(new PDFReflowAdapter(this, core));
            }
            PDFReaderView view1 = readerView;
            if (view1 != null) {
                view1.setLinksEnabled(false);
            }
            PDFReaderView view2 = readerView;
            if (view2 != null) {
                view2.reflow = reflowMode;
                view2.reflowChanged = true;
                view2.scale = 1.0F;
                view2.yScroll = 0;
                view2.xScroll = 0;
                view2.requestLayout();
            }
        }
        ReaderPDFCore pdfCore = core;
        if (pdfCore != null) {
            int pages = pdfCore.countPages();
            pageCount = pages;
            // A single-page (or empty-count) document hides the page number, the slide container
            // and the view-mode icon. Otherwise the total page count is written into totalPageTv.
            if (pages <= 1) {
                showPageIndicator(false, false);
                slideContainer.setVisibility(View.GONE);
                viewModeIv.setVisibility(View.GONE);
            } else {
                totalPageTv.setText(String.format("%s", Integer.valueOf(pages)));
            }
        }
        scrollHandle.setOnTouchListener(new ScrollHandleTouchListener() {});
        ReaderView view = readerView;
        // The scroll handle is attached to the reader view before that view is added to the
        // layout.
        view.scrollHandle = scrollHandle;
        // Index 0 puts the reader view beneath the container's other children, so the overlays
        // inside the container draw on top of it.
        pdfViewContainer.addView(view, 0);
        setContentView(rootView);
        View contentRoot = rootView;
        OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                if (Build.VERSION.SDK_INT >= 28) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
                        if (rootWindowInsets != null) {
                            DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                            // A display cutout shifts the page toast only in a requested portrait
                            // orientation (value 1), with the bars hidden, on a phone. The padding
                            // is the cutout's safe inset minus the toast's own margin, floored at
                            // 0. For example, a safe top of 80 px and a top margin of 24 px give
                            // 56 px. In every other case the padding resets to 0.
                            if (displayCutout != null && (!activity.useTopToolbar || !activity.ignoreCutout)
                                    && activity.pageToastBackground != null) {
                                if (activity.getRequestedOrientation() == 1 && !activity.buttonsVisible
                                        && !ContextExtensions.isTablet(activity)) {
                                    ViewGroup.MarginLayoutParams layoutParams =
                                            (ViewGroup.MarginLayoutParams) activity.pageToastBackground.getLayoutParams();
                                    int marginStart = layoutParams.getMarginStart();
                                    int topMargin = layoutParams.topMargin;
                                    int safeInsetTop = displayCutout.getSafeInsetTop();
                                    int safeInsetLeft = displayCutout.getSafeInsetLeft();
                                    activity.pageToastBackground.setPadding(Math.max(safeInsetLeft - marginStart, 0),
                                            Math.max(safeInsetTop - topMargin, 0), 0, 0);
                                } else {
                                    activity.pageToastBackground.setPadding(0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
                return insets;
            }
        };
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, insetsListener);
        // For the "GPROOF" format the intent's "startingPage" extra overrides the saved page.
        if (core.fileFormat().equals("GPROOF")) {
            int startingPage = getIntent().getIntExtra("startingPage", 0);
            readerView.setDisplayedViewIndex(startingPage);
        }
        // 300 ms later the saved page is read again; it becomes SearchState.lastPageIndex and its
        // text is loaded. The broadcast that follows decides whether search and markup are
        // enabled.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int page = ReaderPreviewActivity.this.getPreferences(0)
                        .getInt(new StringBuilder("page").append(ReaderPreviewActivity.this.fileName)
                                .toString(), 0);
                SearchState.lastPageIndex = page;
                ReaderPreviewActivity.loadPageText(ReaderPreviewActivity.this, page);
            }
        }, 300L);
        this.editBottomBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                // An edit start requested by the intent or the bundle clicks the edit button once,
                // after 150 ms. Otherwise a plain "view_show" event is logged.
                if (activity.isEnterEditMode) {
                    activity.isEnterEditMode = false;
                    activity.editButtonContainer.performClick();
                } else {
                    ContextKt.trackEvent(activity, "view_show", ContextKt.fileParams(activity.previewEntity));
                }
            }
        }, 150L);
    }

    /**
     * Turns off annotation deletion and lets go of the displayed page's selected annotation and
     * unfinished drawing.
     */
    public final void deselectAnnotation() {
        PDFReaderView view = readerView;
        if (view != null) {
            view.setCanSelectDelete(false);
            EditablePageView displayedView = (EditablePageView) readerView.getDisplayedView();
            if (displayedView != null) {
                displayedView.deselectAnnotation();
                displayedView.cancelDrawing();
            }
        }
    }

    /**
     * Applies the picked tool when OK is tapped. Copy puts the selection on the clipboard and
     * toasts the outcome. Highlight, underline and strike-out mark up the selection, with a tip
     * when nothing was selected. Ink saves the drawn paths with SaveInkTask on the disk executor.
     * Each case then returns to Annot, and the reader goes back to Viewing with deletion allowed.
     */
    public void OnAcceptButtonClick(View view) {
        ReaderView reader = readerView;
        if (reader == null) {
            return;
        }
        EditablePageView displayedView = (EditablePageView) reader.getDisplayedView();
        AcceptMode mode = acceptMode;
        if (mode == null) {
            return;
        }
        boolean success = false;
        switch (mode) {
            case CopyText:
                if (displayedView != null) {
                    success = displayedView.copySelection();
                    topBarMode = TopBarMode.Annot;
                    if (success) {
                        ToastUtil.showCenter(getString(R.string.reader_already_copy), true, null, getToastOffset());
                    } else {
                        showTip(getString(R.string.reader_no_text_selected));
                    }
                    displayedView.clearTextSelection();
                }
                break;
            case Highlight:
                if (displayedView != null) {
                    success = displayedView.markupSelection(Annotation.Type.HIGHLIGHT);
                }
                topBarMode = TopBarMode.Annot;
                if (!success) {
                    showTip(getString(R.string.reader_no_text_selected));
                }
                break;
            case Underline:
                if (displayedView != null) {
                    success = displayedView.markupSelection(Annotation.Type.UNDERLINE);
                }
                topBarMode = TopBarMode.Annot;
                if (!success) {
                    showTip(getString(R.string.reader_no_text_selected));
                }
                break;
            case StrikeOut:
                if (displayedView != null) {
                    success = displayedView.markupSelection(Annotation.Type.STRIKEOUT);
                }
                topBarMode = TopBarMode.Annot;
                if (!success) {
                    showTip(getString(R.string.reader_no_text_selected));
                }
                break;
            case Ink:
                // Ink counts as a change when any page has a stored path at the moment of the tap.
                // The save itself finishes later on the disk thread.
                success = !InkHistory.pathMap.isEmpty();
                AppExecutors.getInstance().diskIO.execute(new SaveInkTask(this, 0));
                topBarMode = TopBarMode.Annot;
                break;
            default:
                break;
        }
        // Any successful step sets pdfHasChanged, including a successful copy. The save prompt on
        // back depends on this flag.
        if (success && !pdfHasChanged) {
            pdfHasChanged = true;
        }
        EventLogger.log("ReaderPreviewActivity",
                new StringBuilder("pdfHasChanged ").append(pdfHasChanged).toString());
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Viewing);
            readerView.setCanSelectDelete(true);
        }
    }

    /**
     * Prepares copy mode. The page switches to Selecting with any old selection cleared, and its
     * accept mode is set to 1; the markup tools pass -1 instead.
     */
    public void OnCopyTextButtonClick(View view) {
        topBarMode = TopBarMode.Accept;
        acceptMode = AcceptMode.CopyText;
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Selecting);
            EditablePageView displayedView = (EditablePageView) readerView.getDisplayedView();
            if (displayedView != null) {
                displayedView.clearTextSelection();
            }
        }
        setAcceptMode(1);
        showTip(getString(R.string.reader_select_text));
    }

    public void OnHighlightButtonClick(View view) {
        topBarMode = TopBarMode.Accept;
        acceptMode = AcceptMode.Highlight;
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Selecting);
        }
        setAcceptMode(-1);
        showTip(getString(R.string.reader_select_text));
    }

    /**
     * Ink switches the reader to Drawing and, unlike the text tools, shows no select-text tip.
     */
    public void OnInkButtonClick(View view) {
        topBarMode = TopBarMode.Accept;
        acceptMode = AcceptMode.Ink;
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Drawing);
        }
        setAcceptMode(-1);
    }

    public void OnStrikeOutButtonClick(View view) {
        topBarMode = TopBarMode.Accept;
        acceptMode = AcceptMode.StrikeOut;
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Selecting);
        }
        setAcceptMode(-1);
        showTip(getString(R.string.reader_select_text));
    }

    public void OnUnderlineButtonClick(View view) {
        topBarMode = TopBarMode.Accept;
        acceptMode = AcceptMode.Underline;
        PDFReaderView pdfReaderView = readerView;
        if (pdfReaderView != null) {
            pdfReaderView.setMode(PDFReaderView.Mode.Selecting);
        }
        setAcceptMode(-1);
        showTip(getString(R.string.reader_select_text));
    }

    public final void deselectText() {
        ReaderView view = readerView;
        if (view != null) {
            EditablePageView displayedView = (EditablePageView) view.getDisplayedView();
            if (displayedView != null) {
                displayedView.clearTextSelection();
            }
        }
    }

    /**
     * Shows the title and scroll handle again and restarts the 2000 ms timer that hides the title.
     * It does nothing while editing or once the screen is finishing or destroyed.
     */
    public final void showTitleThenHide() {
        if (!isDestroyed() && !isFinishing() && !isEnterEditMode) {
            mainHandler.removeCallbacks(titleDelayGoneRunnable);
            mainHandler.postDelayed(titleDelayGoneRunnable, 2000L);
            FrameLayout container = slideContainer;
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
            PDFScrollHandle handle = scrollHandle;
            if (handle != null) {
                handle.showHandle();
            }
        }
    }

    /**
     * A document from another app or the widget opens the home screen first, so the user does not
     * land back in the other app.
     */
    public final void finishPreview() {
        if (isFromThird()) {
            jumpToHome();
        }
        finish();
    }

    public final PageView getFocusPageView() {
        PDFReaderView view = readerView;
        if (view == null) {
            return null;
        }
        return (PageView) view.getFocusView();
    }

    /**
     * Y offset for centred toasts: the page container's top in the window, minus the status bar
     * height, plus dp_6. For example, a top of 300 px and a status bar of 60 px give 240 px plus
     * dp_6. -1 is returned when the container is missing or lies above the status bar.
     */
    public final int getToastOffset() {
        RelativeLayout container = pdfViewContainer;
        if (container == null) {
            return -1;
        }
        int[] location = new int[2];
        container.getLocationInWindow(location);
        int top = location[1] - ScreenUtils.getStatusBarHeight(this);
        return top >= 0 ? (int) (getResources().getDimension(R.dimen.dp_6) + top) : -1;
    }

    public final void hideKeyboard() {
        InputMethodManager systemService = (InputMethodManager) getSystemService("input_method");
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Opens the document for this screen. It resets search state, registers the text-extract
     * receiver, and restores the fields a recreation saved. For a VIEW intent it resolves the
     * path, opens the core, and checks the password and page count. Only a usable core reaches
     * initReaderViews. Otherwise the file error dialog shows.
     */
    public final void openDocument(Bundle bundle) {
        // SearchState is static, so a new document must not inherit the previous screen's page or
        // move flag.
        SearchState.lastPageIndex = -1L;
        SearchState.userMoved = false;
        weakHandler = new WeakHandler<>(this);
        extractReceiver = new LocalReceiver<>(this);
        IntentFilter filter = new IntentFilter("ACTION_EXTRACT_TXT_END");
        LocalBroadcastManager.getInstance(this).registerReceiver(extractReceiver, filter);
        alertBuilder = new AlertDialog.Builder(this);
        DensityUtil.setFullScreen(this);
        StatusBarUtil.setStatusBar(this, true, "#ffffff");
        long readTime = 0L;
        if (bundle != null) {
            previewEntity = (PdfPreviewEntity) bundle.getSerializable("entity");
            isThirdUri = bundle.getBoolean("isThirdUri");
            isEnterEditMode = bundle.getBoolean("isEnterEditMode");
            uri = (Uri) bundle.getParcelable("uri");
            password = bundle.getString("password", "");
            readTime = bundle.getLong("readTime");
            if (bundle.containsKey("FileName")) {
                fileName = bundle.getString("FileName");
            }
        }
        readTimer = new ReadTimer(readTime);
        AppRepository.INSTANCE.updateOpenState(false);
        // A core is opened only for a VIEW intent. Any other action leaves core null and ends in
        // the file error dialog.
        if (core == null) {
            Intent intent = getIntent();
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                // A tap on a new-file notification builds the entity from the "filePath" extra. It
                // then runs NewFileNotificationTask on the disk executor and may cancel the
                // detection notification. The click event carries "2_pdf" when more than one new
                // file was found, otherwise "1_pdf".
                if (intent.getBooleanExtra("isNotification", false)) {
                    markOpenedFromNotification();
                    String notificationPath = intent.getStringExtra("filePath");
                    previewEntity = new PdfPreviewEntity(new File(notificationPath));
                    if (!TextUtils.isEmpty(notificationPath)) {
                        AppExecutors.getInstance().diskIO
                                .execute(new com.applovin.exoplayer2.d.NewFileNotificationTask(this, notificationPath, 6));
                    }
                    if (intent.getBooleanExtra("isFromNotifyDetect", false)) {
                        Context context = ReaderPdfApplication.getContext();
                        NotificationManagerCompat.from(context).cancel(996);
                    }
                    if (intent.getBooleanExtra("isNotificationFile", false)) {
                        EventLogger.logEvent(this, "noti_newfile_click",
                                (NotificationHelper.getNewFileCount(this) > 1 ? 2 : 1) + "_pdf");
                    } else {
                        EventLogger.logEvent(this, "noti_newfile2_click", "pdf");
                    }
                } else {
                    previewEntity = (PdfPreviewEntity) intent.getSerializableExtra("show_pdf");
                }
                isEnterEditMode = intent.getBooleanExtra("edit", false);
                // A URI restored from the bundle wins over the intent's data.
                if (uri == null) {
                    uri = intent.getData();
                }
                isThirdUri = intent.getBooleanExtra("third_uri", false);
                Uri fileUri = uri;
                String path;
                if (fileUri != null) {
                    // Escapes are decoded, so that "/docs/a%20b.pdf" becomes "/docs/a b.pdf". A
                    // URI without a path falls back to its full string.
                    path = Uri.decode(fileUri.getEncodedPath());
                    if (path == null) {
                        LogUtil.d("preview path path == null");
                        path = uri.toString();
                    }
                } else {
                    path = "";
                }
                NotificationHelper.markOpened(path);
                EventLogger.logEvent(this, "ReaderPreviewActivity openFile", "Trying to open " + path);
                filePath = path;
                int lastIndexOf;
                String nameWithExt;
                // The name is the text after the last '/' (character 47); "/docs/report.pdf" gives
                // "report.pdf". A path ending in '/', or one without a slash, is used whole.
                // fileName is that name passed through FileUtil.removeExtension.
                if (path != null && path.length() > 0 && (lastIndexOf = path.lastIndexOf(47)) > -1
                        && lastIndexOf < path.length() - 1) {
                    nameWithExt = path.substring(lastIndexOf + 1);
                } else {
                    nameWithExt = path;
                }
                fileNameWithExt = nameWithExt;
                fileName = FileUtil.removeExtension(nameWithExt);
                documentName = fileName;
                LogUtil.d(new StringBuilder("mFileNameWithExt:").append(fileNameWithExt)
                        .append("  mFileName:").append(fileName).toString());
                EventLogger.logEvent(this, "ReaderPreviewActivity openFile getName", "Trying to open " + fileName);
                ReaderPDFCore openedCore;
                // Opening and the first page count share one try. Any exception or
                // OutOfMemoryError leaves openedCore null and skips the success log. After the
                // block, core takes openedCore's value either way.
                openFile: {
                    try {
                        (core = new ReaderPDFCore(this, path)).countPages();
                        CoreState.error = null;
                    } catch (OutOfMemoryError | Exception e) {
                        EventLogger.logException(this, "preview open file", e);
                        openedCore = null;
                        break openFile;
                    }
                    if (core != null) {
                        EventLogger.logEvent(this, "ReaderPreviewActivity openFile",
                                new StringBuilder("openFile: ").append(path).append("\n").append(core.fileFormat()).toString());
                    }
                    openedCore = core;
                }
                core = openedCore;
                pdfCore = core;
                SearchResult.current = null;
                if (bundle == null) {
                    if (openedCore != null) {
                        EventLogger.logAbEvent(this, "view_ab", "ab_view_show", AdUtils.getAbTestValue());
                    }
                    if (!TextUtils.equals(fromSource, "page_widget")) {
                        EventLogger.logEvent(this, "preview_oncreate", AppRepository.INSTANCE.getOpenSource());
                    }
                }
            }
            ReaderPDFCore pdfCore = core;
            // A locked document first tries the password carried over from the saved state. A
            // match goes straight to initReaderViews. Otherwise the status bar and background
            // change and the password dialog opens, and PasswordCallback continues the open with
            // the same bundle.
            if (pdfCore != null && pdfCore.needsPassword()) {
                if (!TextUtils.isEmpty(password)) {
                    ReaderPDFCore lockedCore = core;
                    if (lockedCore != null && lockedCore.authenticatePassword(password)) {
                        initReaderViews(bundle);
                        return;
                    }
                }
                getWindow().setStatusBarColor(getResources().getColor(R.color.toolbar));
                Window window = getWindow();
                window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_pdf_preview_bg));
                (passwordDialog = new ConfirmDialog2(this, previewEntity)).setListener(new PasswordCallback(this, bundle));
                EventLogger.logEvent(this, "view_pswd_show", "");
                showDialog(passwordDialog);
                return;
            }
            ReaderPDFCore loadedCore = core;
            if (loadedCore != null) {
                // A core that opens with zero pages is destroyed and treated as a failed open.
                if (loadedCore.countPages() == 0) {
                    loadedCore.onDestroy();
                    core = null;
                    this.pdfCore = null;
                    EventLogger.logEvent(this, "PDFPreviewActivy onCreate", " core is null");
                } else {
                    EventLogger.logEvent(this, "PDFPreviewActivy onCreate", " page number is;" + core.countPages());
                }
            }
        }
        // The error event records whether the failed file came from outside ("third_pdf") or from
        // inside the app ("desk_pdf").
        if (core == null) {
            showFileErrorDialog();
            if (isFromThird()) {
                EventLogger.logEvent(this, "view_error", "third_pdf");
            } else {
                EventLogger.logEvent(this, "view_error", "desk_pdf");
            }
            return;
        }
        initReaderViews(bundle);
        Uri fileUri = uri;
        hideSoftInput(this);
        if (fileUri != null) {
            String decodedPath = Uri.decode(fileUri.getEncodedPath());
            String path = decodedPath == null ? fileUri.toString() : decodedPath;
            File file = new File(path);
            // A file that exists but cannot be written makes the screen read-only. A path that
            // does not exist as a file, such as an unresolved content URI path, stays editable
            // here.
            if (file.exists() && !file.canWrite()) {
                isReadOnly = true;
                if (weakHandler == null) {
                    weakHandler = new WeakHandler<>(this);
                }
            }
        }
        // isFirstOpen makes the open counter move once per screen; onDestroy sets the flag again.
        if (isFirstOpen) {
            ReaderPrefs.setOpenCount(this, ReaderPrefs.getOpenCount(this) + 1);
        }
        isFirstOpen = false;
    }

    public final boolean isFromThird() {
        // Both the "FROM_THIRD" source and the page widget count as outside opens for the exit, ad
        // and home-jump logic.
        return "FROM_THIRD".equals(fromSource) || "page_widget".equals(fromSource);
    }

    public final void jumpToHome() {
        if (!jumpedHome) {
            LogUtil.d("ReaderPreviewActivity ---third--- finish activity, jump home");
            jumpedHome = true;
            Intent intent = new Intent(this, ReaderHomeActivity.class);
            // The home screen is told to refresh and receives the outside entity in its
            // "thirdEntity" extra. The transition is disabled.
            ReaderHomeActivity.fromJalraTec = true;
            ReaderHomeActivity.needRefresh = true;
            intent.putExtra("thirdEntity", previewEntity);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onModeChanged(int mode, int state) {
        // Only states 1 and 2 change the bars. Modes 0 and 2 hide the top icons and the edit bar,
        // and any other mode shows the edit bar.
        if (state == 1 || state == 2) {
            if (mode != 0 && mode != 2) {
                editBottomBar.setVisibility(View.VISIBLE);
                bottomEditContainer.setVisibility(View.VISIBLE);
            } else {
                setTopIconsVisibility(View.GONE);
                editBottomBar.setVisibility(View.GONE);
                bottomEditContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the page number, the slash and the total, and fades the toast background when
     * needed. While editing, the whole toast and the title hide. A single page, or all pages on
     * screen, forces the number hidden whatever show says. hideTitle also hides the file name.
     */
    public final void showPageIndicator(boolean show, boolean hideTitle) {
        TextView pageTv = currentPageTv;
        if (pageTv != null && pageSlash != null && totalPageTv != null && pageToastLine != null && fileNameTv != null) {
            if (isEnterEditMode) {
                pageToastBackground.setVisibility(View.GONE);
                fileNameTv.setVisibility(View.GONE);
                return;
            }
            int visibility;
            if (show) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            if (allPagesDisplayed || pageCount <= 1) {
                visibility = View.GONE;
            }
            pageTv.setVisibility(visibility);
            pageSlash.setVisibility(visibility);
            totalPageTv.setVisibility(visibility);
            // Hiding the number drops the background too when the title is hidden or hideTitle is
            // set. Without a visible title the background hides at once. With one, it fades out
            // over 500 ms and then takes the title with it, and hideTitle is reset because the
            // fade already handles the title.
            if (visibility != View.VISIBLE && (fileNameTv.getVisibility() != View.VISIBLE || hideTitle)) {
                if (pageToastBackground.getVisibility() != View.GONE) {
                    if (fileNameTv.getVisibility() == View.GONE) {
                        pageToastBackground.setVisibility(View.GONE);
                    } else {
                        pageToastBackground.setAlpha(1.0F);
                        pageToastBackground.animate().alpha(0.0F).setDuration(500L)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        ReaderPreviewActivity.this.pageToastBackground.setVisibility(View.GONE);
                                        ReaderPreviewActivity.this.fileNameTv.setVisibility(View.GONE);
                                    }
                                }).start();
                    }
                    hideTitle = false;
                }
            } else if (pageToastBackground.getVisibility() != View.VISIBLE) {
                pageToastBackground.setAlpha(0.0F);
                pageToastBackground.animate().alpha(1.0F).setDuration(500L).setListener(null).start();
                pageToastBackground.setVisibility(View.VISIBLE);
            }
            if (hideTitle) {
                fileNameTv.setVisibility(View.GONE);
            }
            // The line between title and number shows only when both are visible.
            if (visibility == View.VISIBLE && fileNameTv.getVisibility() == View.VISIBLE) {
                pageToastLine.setVisibility(visibility);
            } else {
                pageToastLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In vertical scrolling the padding is set on top and bottom, otherwise on start and end. The
     * trailing side gets dp_77 when the top toolbar style shows the edit button, and dp_6 in every
     * other case.
     */
    public final void updateSlidePadding() {
        if (slideContainer != null) {
            if (ReaderView.isVertical) {
                ViewGroup group = editButtonContainer;
                if (group != null && group.getVisibility() == View.VISIBLE) {
                    slideContainer.setPaddingRelative(0, getResources().getDimensionPixelSize(R.dimen.dp_6), 0,
                            useTopToolbar ? getResources().getDimensionPixelSize(R.dimen.dp_77)
                                    : getResources().getDimensionPixelSize(R.dimen.dp_6));
                } else {
                    slideContainer.setPaddingRelative(0, getResources().getDimensionPixelSize(R.dimen.dp_6), 0,
                            getResources().getDimensionPixelSize(R.dimen.dp_6));
                }
            } else {
                ViewGroup group = editButtonContainer;
                if (group != null && group.getVisibility() == View.VISIBLE) {
                    slideContainer.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.dp_6), 0,
                            useTopToolbar ? getResources().getDimensionPixelSize(R.dimen.dp_77)
                                    : getResources().getDimensionPixelSize(R.dimen.dp_6), 0);
                } else {
                    slideContainer.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.dp_6), 0,
                            getResources().getDimensionPixelSize(R.dimen.dp_6), 0);
                }
            }
        }
    }

    /**
     * Continues the search in the given direction (1 forward, -1 back) from the displayed page. It
     * passes the current result's page, or -1, so the task can go on from the last hit.
     */
    public final void searchNext(int direction, boolean fromPageChange) {
        hideKeyboard();
        ReaderView view = readerView;
        if (view == null) {
            return;
        }
        int displayedViewIndex = view.getDisplayedViewIndex();
        SearchResult result = SearchResult.current;
        int searchPage = result != null ? result.pageNumber : -1;
        searchTask.start(searchEditText.getText().toString(), direction, displayedViewIndex, searchPage,
                fromPageChange);
    }

    @Override
    public void attachBaseContext(Context context) {
        attachedContext = context;
        super.attachBaseContext(context);
    }

    /**
     * Enters Search mode once and opens the keyboard on the field; calling it again while in
     * Search does nothing.
     */
    public final void enterSearchMode() {
        TopBarMode mode = topBarMode;
        TopBarMode searchMode = TopBarMode.Search;
        if (mode != searchMode) {
            topBarMode = searchMode;
            searchEditText.requestFocus();
            InputMethodManager systemService = (InputMethodManager) getSystemService("input_method");
            if (systemService != null) {
                systemService.showSoftInput(searchEditText, 0);
            }
        }
    }

    public void setAcceptMode(int mode) {
        ReaderView view = readerView;
        if (view != null) {
            EditablePageView displayedView = (EditablePageView) view.getDisplayedView();
            if (displayedView != null) {
                displayedView.setAcceptModeToPageView(mode);
            }
        }
    }

    /**
     * Called by the file picker support. finishPreview is posted to the main thread, so the caller
     * may be on any thread.
     */
    @Override
    public void close() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ReaderPreviewActivity.this.finishPreview();
            }
        });
    }

    /**
     * Records each page's extracted text length. Search and the text markup tools are enabled or
     * greyed out only when the broadcast is about the displayed page. hasText follows the latest
     * broadcast for any page.
     */
    @Override
    public void onReceive(Context context, String action, Intent intent) {
        if (action.equals("ACTION_EXTRACT_TXT_END")) {
            int txtSize = intent.getIntExtra("txtSize", 0);
            int pageNum = intent.getIntExtra("pageNum", 0);
            if (textSizes == null) {
                textSizes = new SparseIntArray();
            }
            hasText = txtSize > 0;
            textSizes.put(pageNum, txtSize);
            ReaderView view = readerView;
            if (view != null && pageNum == view.getDisplayedViewIndex()) {
                if (txtSize > 0) {
                    ImageView search = searchIv;
                    if (search != null) {
                        search.setEnabled(true);
                        searchIv.setImageTintList(ContextCompat.getColorStateList(this, R.color.black));
                    }
                    ImageView searchBottom = searchBottomIv;
                    if (searchBottom != null) {
                        searchBottom.setImageTintList(ContextCompat.getColorStateList(this, R.color.black));
                    }
                    TextView searchText = searchBottomTv;
                    if (searchText != null) {
                        searchText.setTextColor(ContextCompat.getColorStateList(this, R.color.black));
                    }
                    LinearLayout searchLayout = this.searchBottomLayout;
                    if (searchLayout != null) {
                        searchLayout.setEnabled(true);
                    }
                    AppCompatImageView copy = copyIv;
                    if (copy != null) {
                        copy.setImageResource(R.drawable.ic_edit_copy);
                        copyIv.setImageTintList(ContextCompat.getColorStateList(this, R.color.black));
                    }
                    ImageView underline = underlineIv;
                    if (underline != null) {
                        underline.setImageResource(R.drawable.ic_edit_underline);
                    }
                    ImageView deleteLine = deleteLineIv;
                    if (deleteLine != null) {
                        deleteLine.setImageResource(R.drawable.ic_edit_delete);
                    }
                    ImageView highlight = highlightIv;
                    if (highlight != null) {
                        highlight.setImageResource(R.drawable.ic_edit_highlight);
                    }
                    noRecognizableText = false;
                } else {
                    ImageView search = searchIv;
                    if (search != null) {
                        search.setEnabled(false);
                        searchIv.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_CBCCD1));
                    }
                    ImageView searchBottom = searchBottomIv;
                    if (searchBottom != null) {
                        searchBottom.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_CBCCD1));
                    }
                    TextView searchText = searchBottomTv;
                    if (searchText != null) {
                        searchText.setTextColor(ContextCompat.getColorStateList(this, R.color.color_CBCCD1));
                    }
                    LinearLayout searchLayout = this.searchBottomLayout;
                    if (searchLayout != null) {
                        searchLayout.setEnabled(false);
                    }
                    // With no text on the page, an existing selection is dropped too, because
                    // markup could not use it.
                    deselectText();
                    AppCompatImageView copy = copyIv;
                    if (copy != null) {
                        copy.setImageResource(R.drawable.ic_edit_copy_unable);
                        copyIv.setImageTintList(null);
                    }
                    ImageView underline = underlineIv;
                    if (underline != null) {
                        underline.setImageResource(R.drawable.ic_edit_underline_unable);
                    }
                    ImageView deleteLine = deleteLineIv;
                    if (deleteLine != null) {
                        deleteLine.setImageResource(R.drawable.ic_edit_delete_unable);
                    }
                    ImageView highlight = highlightIv;
                    if (highlight != null) {
                        highlight.setImageResource(R.drawable.ic_edit_highlight_unable);
                    }
                    noRecognizableText = true;
                }
            }
            // While editing, the first broadcast logs whether the page has text ("Y" or "N"), once
            // per screen.
            if (isEnterEditMode && editShowLogged == 0) {
                editShowLogged = 1;
                EventLogger.logEvent(this, "edit_show", txtSize > 0 ? "Y" : "N");
            }
        }
    }

    public final void setTopIconsVisibility(int visibility) {
        moreIv.setVisibility(visibility);
        shareIv.setVisibility(visibility);
        searchIv.setVisibility(visibility);
        rotateIv.setVisibility(visibility);
        // The view-mode icon stays hidden for single-page documents whatever visibility is asked
        // for.
        if (pageCount <= 1) {
            viewModeIv.setVisibility(View.GONE);
        } else {
            viewModeIv.setVisibility(visibility);
        }
    }

    /**
     * Premium users finish at once. Others may see the back full-screen ad first. skipAd is 1,
     * meaning no ad, when storage access exists, no reward was earned, no ad was shown today, and
     * the first open was not today. The ad also needs AdUtils and FullScreenManage to allow it;
     * otherwise the screen finishes.
     */
    public void showBackAdOrFinish() {
        if (!BillingConfigImpl.isPremiumUser()) {
            int skipAd;
            if (ContextKt.isHavePermission(this) && !PrefsUtil.isRewarded(this)) {
                long firstOpenTime = ReaderPrefs.getFirstOpenTime(this);
                if (!ReaderPrefs.isAdShownToday(this) && !ContextKt.isToday(firstOpenTime)) {
                    skipAd = 1;
                } else {
                    skipAd = 0;
                }
            } else {
                skipAd = 0;
            }
            if (skipAd == 0 && AdUtils.canShowAd(this) && FullScreenManage.INSTANCE.canShow(this, 3, false, false)) {
                BackFullAd.getInstance().load(this, new BaseFullAd.OnAdLoadedListener() {
                    @Override
                    public void onLoaded(Dialog dialog) {
                        ReaderPreviewActivity.this.dismissDialog(dialog);
                        // An outside document with storage access opens home and finishes before
                        // the ad, so closing the ad returns to home rather than to the other app.
                        if (ReaderPreviewActivity.this.isFromThird()
                                && ContextKt.isHavePermission(ReaderPreviewActivity.this)) {
                            LogUtil.d("ReaderPreviewActivity showAds, from third, jump to home and finish before show ad");
                            ReaderPreviewActivity.this.jumpToHome();
                            ReaderPreviewActivity.this.finish();
                        }
                        try {
                            FullScreenManage.INSTANCE.show(ReaderPreviewActivity.this, false, "quit");
                            // The back ad is shown 60 ms after the full-screen manager's quit
                            // call.
                            ReaderPreviewActivity.this.mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                                    BackFullAd.getInstance().show(activity, activity);
                                }
                            }, 60L);
                            LogUtil.d("ReaderPreviewActivity showAds, show back full ad start");
                        } catch (Exception e) {
                            LogUtil.d("ReaderPreviewActivity loadingAdsFinish crash after finish first, e = " + e);
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
        }
        finishPreview();
    }

    /**
     * Shows the bars; it needs a core and does nothing while the bar animation runs. From hidden
     * it restores the slide container, the edit button or the bottom tools by toolbar style, the
     * outside-portrait ad, and the status bar style. When the bars are already visible it only
     * moves the action bar back into view.
     */
    public final void showToolbars(boolean showPageIndicator) {
        if (core != null) {
            ValueAnimator animator = toolbarAnimator;
            if (animator == null || !animator.isRunning()) {
                if (!buttonsVisible && slideContainer != null && scrollHandle != null && actionBarView != null) {
                    buttonsVisible = true;
                    if (topBarMode == TopBarMode.Search) {
                        searchEditText.requestFocus();
                        InputMethodManager systemService = (InputMethodManager) getSystemService("input_method");
                        if (systemService != null) {
                            systemService.showSoftInput(searchEditText, 0);
                        }
                    }
                    slideContainer.setVisibility(View.VISIBLE);
                    scrollHandle.setForceDismiss(true);
                    if (pageIndicatorVisible && showPageIndicator) {
                        showPageIndicator(true, false);
                    }
                    editButtonContainer.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
                    // The bottom tools show only for the bottom toolbar style while not editing.
                    this.bottomTools.setVisibility(!useTopToolbar && !isEnterEditMode ? View.VISIBLE : View.GONE);
                    updateBottomElevation();
                    // showPageIndicator also decides whether the action bar moves in;
                    // showToolbars(false) leaves the bar where it is.
                    if (showPageIndicator) {
                        animateActionBar(true, false);
                    }
                    updateSlidePadding();
                    if (getResources().getConfiguration().orientation != 1) {
                        bottomAdContainer.setVisibility(View.VISIBLE);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                            activity.updateStatusBar();
                            ReaderPreviewActivity.this.toolbarShownOnce = true;
                        }
                    });
                } else {
                    animateActionBar(true, false);
                }
            }
        }
    }

    @Override
    public void finish() {
        ReaderHomeActivity.needRefresh = true;
        // After a save, the home screen is pointed at a tab index and a FileSavedEvent is posted
        // before finishing. Every finish posts a PreviewClosedEvent carrying the entity.
        if (isSaveData) {
            AppRepository.homeTabIndex.post(1);
            PrefsUtil.putInt(this, "home_page_last_index", 5);
            FileSavedEvent savedEvent = new FileSavedEvent(fromSource, filePath, true);
            EventBus.getDefault().post(savedEvent);
            isSaveData = false;
        }
        PreviewClosedEvent closedEvent = new PreviewClosedEvent();
        closedEvent.entity = previewEntity;
        EventBus.getDefault().post(closedEvent);
        LogUtil.d("red progress: preview finish");
        super.finish();
    }

    /**
     * Error dialog for a file that could not be opened. It can be cancelled with back, but not by
     * a touch outside it; ErrorDialogCancelListener handles the cancel.
     */
    public final void showFileErrorDialog() {
        Resources resources = getResources();
        MessageDialog dialog = new MessageDialog(this, resources.getString(R.string.reader_file_exception),
                resources.getString(R.string.reader_file_corrupt_cannot_open), null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new ErrorDialogCancelListener(this, 0));
        showDialog(dialog);
    }

    public final void showTip(String message) {
        ToastUtil.showCenter(message, false, null, getToastOffset());
    }

    /**
     * Moves the action bar by its top margin: 0 is shown, minus toolbarHeight is hidden. Without
     * animate it snaps there. With it, the bar moves the remaining distance in 450 ms, or 200 ms
     * when less than half the height remains. For example, with a height of 168 px, showing from
     * -50 moves 50 px in 200 ms. It returns early when the bar is already in place.
     */
    public final void animateActionBar(boolean show, boolean animate) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionBarView.getLayoutParams();
        final int startMargin = params.topMargin;
        if (!animate) {
            params.topMargin = show ? 0 : -toolbarHeight;
            actionBarView.setLayoutParams(params);
            return;
        }
        int duration = 450;
        int distance;
        if (show) {
            if (startMargin >= 0) {
                return;
            }
            distance = -startMargin;
            if (startMargin > -toolbarHeight / 2) {
                duration = 200;
            }
        } else {
            int height = toolbarHeight;
            if (startMargin <= -height) {
                return;
            }
            distance = -height - startMargin;
            if (startMargin < -toolbarHeight / 2) {
                duration = 200;
            }
        }
        (toolbarAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
        final int delta = distance;
        toolbarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated fraction 0 to 1 is scaled by the distance, so the margin moves
                // linearly from startMargin to its target.
                float floatValue = (Float) animator.getAnimatedValue();
                params.topMargin = startMargin + (int) (floatValue * delta);
                ReaderPreviewActivity.this.actionBarView.setLayoutParams(params);
            }
        });
        toolbarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ReaderView view = ReaderPreviewActivity.this.readerView;
                if (view != null) {
                    // Page loading pauses while the bar animates and resumes at the end.
                    view.setSkipLoad(false);
                }
                View pdfView = ReaderPreviewActivity.this.findViewById(R.id.pdfView);
                if (pdfView != null) {
                    pdfView.setElevation(0.0F);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                ReaderView view = ReaderPreviewActivity.this.readerView;
                if (view != null) {
                    view.setSkipLoad(true);
                }
            }
        });
        toolbarAnimator.start();
    }

    public final void hideEmptySearch() {
        try {
            Group group = this.emptyGroup;
            if (group != null) {
                group.setVisibility(View.GONE);
            }
            if (rootView != null) {
                pdfViewContainer.setVisibility(View.VISIBLE);
            }
            // The scroll handle returns with the same visibility as the edit button container.
            int visibility = editButtonContainer.getVisibility();
            scrollHandle.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The read-only dialog is built once. Its confirm shows a loading dialog and runs
     * ReadOnlyCopyTask on the disk executor; cancel does nothing.
     */
    public final void showReadOnlyDialog() {
        if (readOnlyDialog == null) {
            (readOnlyDialog = new ReadOnlyDialog(this)).setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                    if (activity.loadingDialog == null) {
                        (activity.loadingDialog = new LoadingDialog(activity, false, false))
                                .setMessage(R.string.reader_loading);
                    }
                    activity.showDialog(activity.loadingDialog);
                    AppExecutors.getInstance().diskIO.execute(new ReadOnlyCopyTask(activity, 0));
                }

                @Override
                public void cancel() {}
            });
        }
        showDialog(readOnlyDialog);
    }

    @Override
    public void onAdClosed(boolean shown) {
        try {
            LogUtil.d("ReaderPreviewActivity showAd, preview back show\u5e7f\u544a\u5c55\u793a success:" + shown
                    + " ContextKt.isHavePermission(this):" + ContextKt.isHavePermission(this));
            // The screen finishes when the ad was not shown, or when storage access exists. A
            // shown ad without access leaves the screen open.
            if (!shown || ContextKt.isHavePermission(this)) {
                LogUtil.d("ReaderPreviewActivity showAd, preview back finish");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("ReaderPreviewActivity showAd, e = " + e);
        }
    }

    /**
     * Results from a search update the jump arrows only for a new search, not for arrow steps. A
     * result that found nothing, after an earlier result existed, toasts "no more results". Other
     * callers set the arrows directly.
     */
    public final void showSearchJump(boolean show, boolean fromSearchResult) {
        if (fromSearchResult) {
            View group = this.searchJumpGroup;
            if (group != null && !searchBackward && !searchForward) {
                group.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            if (!show && SearchResult.current != null) {
                ToastUtil.showCenter(getString(R.string.reader_no_more_results), false, null, getToastOffset());
            }
        } else {
            View group = this.searchJumpGroup;
            if (group != null) {
                group.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void setStatusBarSpaceVisible(boolean visible) {
        View view = statusBarSpace;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The space is the status bar's height when shown and 0 when hidden, so the layout
            // never leaves a blank bar.
            layoutParams.height = visible ? ScreenUtils.getStatusBarHeight(this) : 0;
            statusBarSpace.setLayoutParams(layoutParams);
        }
    }

    /**
     * A granted edit request opens the edit tools. It hides search, the page toast, the scroll
     * handle, the top icons and, for the bottom style, the tools row and title. It sets Annot with
     * deletion allowed and shows the bars. A refusal changes nothing.
     */
    @Override
    public void onRequestResult(boolean granted) {
        LogUtil.d("requestCallBack:" + granted);
        if (granted) {
            isEnterEditMode = true;
            this.editBottomBar.setVisibility(View.VISIBLE);
            bottomEditContainer.setVisibility(View.VISIBLE);
            editToolGroup.setVisibility(View.VISIBLE);
            editButtonContainer.setVisibility(View.GONE);
            showPageIndicator(false, false);
            pageIndicatorVisible = false;
            scrollHandle.setVisibility(View.GONE);
            scrollHandle.setForceDismiss(true);
            searchJumpGroup.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            searchClearIv.setVisibility(View.GONE);
            setTopIconsVisibility(View.GONE);
            editOkLayout.setVisibility(View.GONE);
            drawToolsLayout.setVisibility(View.GONE);
            topBarMode = TopBarMode.Annot;
            PDFReaderView view = readerView;
            if (view != null) {
                view.setCanSelectDelete(true);
            }
            if (!useTopToolbar) {
                ViewGroup tools = this.bottomTools;
                if (tools != null) {
                    tools.setVisibility(View.GONE);
                }
            }
            updateBottomElevation();
            if (!useTopToolbar) {
                TextView title = this.toolsTitleTv;
                if (title != null) {
                    title.setVisibility(View.GONE);
                }
            }
            showToolbars(true);
            EventLogger.logEvent(this, "edit_show", hasText ? "Y" : "N");
        }
    }

    public final void updateStatusBar() {
        try {
            String color;
            // API 22 and older get a different status bar colour from newer versions.
            if (Build.VERSION.SDK_INT <= 22) {
                color = "#ff000000";
            } else {
                color = "#ffffff";
            }
            // The dark status bar style is used only in night mode with lightStatusBar false;
            // every other case uses the light one.
            if (isNightMode && !lightStatusBar) {
                StatusBarUtil.setDarkStatusBar(this, color);
            } else {
                StatusBarUtil.setLightStatusBar(this, color);
            }
            setStatusBarSpaceVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLayout(LinearLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 0 returns a page index as its result code, and any value of 0 or more is shown.
        // Request 1 shows the print failure tip on result 0. Request 2 hands the picked URI to the
        // file picker when the result is OK.
        if (requestCode != 0) {
            if (requestCode != 1) {
                if (requestCode == 2) {
                    FilePicker picker = this.filePicker;
                    if (picker != null && resultCode == -1) {
                        Uri data = intent.getData();
                        picker.onPick(data);
                    }
                }
            } else if (resultCode == 0) {
                showTip(getString(R.string.print_failed));
            }
        } else if (resultCode >= 0) {
            ReaderView view = readerView;
            if (view != null) {
                view.setDisplayedViewIndex(resultCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back runs in order of precedence. A pending outside parse or a showing password dialog
     * finishes the screen. A started operation goes to the ad. Changes outside the edit modes open
     * the save prompt. The open edit tools or search step back one level. Otherwise the exit flow
     * runs.
     */
    @Override
    public void onBackPressed() {
        SearchState.userMoved = false;
        searchSubmitted = false;
        // Back always clears the search position and flags first, so a later search starts fresh.
        PrefsUtil.searchPosition(this, "");
        if (!waitThirdParse) {
            Dialog dialog = passwordDialog;
            if (dialog == null || !dialog.isShowing()) {
                hideEmptySearch();
                deselectAnnotation();
                deselectText();
                searchBackward = false;
                searchForward = false;
                if (operateStarted) {
                    showBackAdOrFinish();
                    return;
                }
                // With unsaved changes, the Annot, Accept and Delete modes just step back through
                // exitEditOrSearch. Other modes close an open search field, or else ask whether to
                // save.
                if (core != null && pdfHasChanged) {
                    TopBarMode mode = topBarMode;
                    if (mode != TopBarMode.Annot && mode != TopBarMode.Accept && mode != TopBarMode.Delete
                            || backIv == null) {
                        EditText text = searchEditText;
                        if (text != null && text.getVisibility() == View.VISIBLE) {
                            if (backIv != null) {
                                exitEditOrSearch();
                            }
                            return;
                        }
                        // The save dialog is built once and reused on later back presses.
                        if (saveDialog == null) {
                            hideSoftInput(this);
                            (saveDialog = new SaveChangesDialog(this)).setListener(new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Saving runs on the disk executor. The core is saved only
                                    // when it has changes; onDestroy releases it afterwards.
                                    AppExecutors.getInstance().diskIO.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReaderPDFCore pdfCore = ReaderPreviewActivity.this.core;
                                            if (pdfCore != null && pdfCore.hasChanges()) {
                                                ReaderPreviewActivity.this.core.save();
                                            }
                                            // The save counter moves only on the first save of
                                            // this screen; later saves find isSaveData already
                                            // set.
                                            ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                                            if (!activity.isSaveData) {
                                                int saveCount = ReaderPrefs.getSaveCount(activity);
                                                ReaderPrefs.setSaveCount(ReaderPreviewActivity.this, saveCount + 1);
                                            }
                                            activity.isSaveData = true;
                                            // The success toast and the exit run through
                                            // weakHandler on the main thread; without a handler
                                            // they never run.
                                            Handler handler = activity.weakHandler;
                                            if (handler != null) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                                                        activity.dismissDialog(activity.saveDialog);
                                                        ReaderPdfApplication.getContext();
                                                        String message = ReaderPreviewActivity.this
                                                                .getString(R.string.reader_save_successfully);
                                                        Context appContext = ReaderPdfApplication.getContext();
                                                        ToastUtil.showCenter(message, false,
                                                                ContextCompat.getDrawable(appContext,
                                                                        R.drawable.ic_savepdf_success),
                                                                (int) ReaderPreviewActivity.this.getResources()
                                                                        .getDimension(R.dimen.dp_104));
                                                        ReaderPreviewActivity.this.onExit(true);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void cancel() {
                                    ReaderPreviewActivity activity = ReaderPreviewActivity.this;
                                    activity.dismissDialog(activity.saveDialog);
                                    // Declining to save leaves the file untouched and runs the
                                    // normal exit flow.
                                    ReaderPreviewActivity.this.onExit(true);
                                }
                            });
                        }
                        showDialog(saveDialog);
                        return;
                    }
                    exitEditOrSearch();
                    return;
                }
                FrameLayout layout = bottomEditContainer;
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    if (backIv != null) {
                        exitEditOrSearch();
                    }
                    return;
                }
                EditText text = searchEditText;
                if (text != null && text.getVisibility() == View.VISIBLE) {
                    if (backIv != null) {
                        exitEditOrSearch();
                    }
                    return;
                }
                onExit(true);
                return;
            }
        }
        finishPreview();
    }

    /**
     * Routes clicks. Back runs onBackPressed. The paint and eraser buttons switch the brush mode.
     * Swatches pick a colour. The five bottom edit tools pick a step. OK, undo and redo work on
     * the current step, and rotate toggles the orientation. The soft keyboard is hidden first for
     * every click.
     */
    @Override
    public void onClick(View view) {
        hideSoftInput(this);
        int id = view.getId();
        if (id != R.id.backIv) {
            if (id != R.id.paint) {
                if (id != R.id.xp) {
                    switch (id) {
                        case R.id.color_1:
                        case R.id.color_10:
                        case R.id.color_11:
                        case R.id.color_12:
                        case R.id.color_13:
                        case R.id.color_14:
                        case R.id.color_15:
                        case R.id.color_2:
                        case R.id.color_3:
                        case R.id.color_4:
                        case R.id.color_5:
                        case R.id.color_6:
                        case R.id.color_7:
                        case R.id.color_8:
                        case R.id.color_9:
                            // All fifteen swatches share one handler keyed by the clicked id.
                            selectColor(view.getId());
                            break;
                        default:
                            switch (id) {
                                case R.id.pdf_bottom_1_edit_copy:
                                    {
                                        EventLogger.logEvent(this, "edit_copy_click", "");
                                        // Copy has no read-only check, because it does not change
                                        // the file; it only needs text on the page.
                                        if (noRecognizableText) {
                                            ToastUtil.show(this, getString(R.string.reader_no_recognizable_text));
                                            break;
                                        }
                                        clearInkPaths();
                                        deselectAnnotation();
                                        RelativeLayout copyLayout = this.editCopyLayout;
                                        copyLayout.setBackground(
                                                ContextCompat.getDrawable(this, R.drawable.bg_view_edit_select));
                                        this.editUnderlineLayout.setBackground(null);
                                        this.editStrikeLayout.setBackground(null);
                                        this.editHighlightLayout.setBackground(null);
                                        this.editDrawLayout.setBackground(null);
                                        hideLayout(this.drawToolsLayout);
                                        setUndoState(false, null);
                                        setRedoState(false, null);
                                        editOkLayout.setVisibility(View.VISIBLE);
                                        OnCopyTextButtonClick(this.editCopyLayout);
                                        break;
                                    }
                                case R.id.pdf_bottom_1_edit_draw:
                                    {
                                        if (isReadOnly) {
                                            showReadOnlyDialog();
                                            break;
                                        }
                                        cancelSelection();
                                        EventLogger.logEvent(this, "edit_graffiti_click", "");
                                        deselectAnnotation();
                                        // The first tap on the draw tool arms it. It restores the
                                        // ink colour and width, marks the matching swatch,
                                        // highlights only the draw tool, and shows disabled undo
                                        // and redo. It sets page brush mode 0 and registers for
                                        // undo state. A tap while armed hides the draw tools
                                        // layout and re-enters ink mode.
                                        if (this.editDrawLayout.getBackground() == null) {
                                            PaintSettings settings = PaintSettings.Holder.INSTANCE;
                                            settings.color = inkColor;
                                            settings.width = inkWidth;
                                            HashMap<Integer, Integer> map = colorMap;
                                            if (map != null && map.size() > 0) {
                                                for (Map.Entry<Integer, Integer> entry : colorMap.entrySet()) {
                                                    if (entry.getValue().intValue() == inkColor) {
                                                        selectColor(entry.getKey().intValue());
                                                    }
                                                }
                                            }
                                            this.editUnderlineLayout.setBackground(null);
                                            this.editCopyLayout.setBackground(null);
                                            deselectText();
                                            this.editStrikeLayout.setBackground(null);
                                            this.editHighlightLayout.setBackground(null);
                                            RelativeLayout drawLayout = this.editDrawLayout;
                                            drawLayout.setBackground(
                                                    ContextCompat.getDrawable(this, R.drawable.bg_view_edit_select));
                                            hideLayout(this.drawToolsLayout);
                                            Boolean visible = Boolean.TRUE;
                                            setUndoState(false, visible);
                                            setRedoState(false, visible);
                                            editOkLayout.setVisibility(View.VISIBLE);
                                            OnInkButtonClick(this.editDrawLayout);
                                            colorScrollView.setVisibility(View.VISIBLE);
                                            PageView pageView = getFocusPageView();
                                            if (pageView != null) {
                                                pageView.setMode_paint(0);
                                            }
                                            readerView.setUnReDoStateListener(this);
                                            break;
                                        }
                                        LinearLayout toolsLayout = this.drawToolsLayout;
                                        toolsLayout.getVisibility();
                                        hideLayout(toolsLayout);
                                        OnInkButtonClick(this.editDrawLayout);
                                        break;
                                    }
                                case R.id.pdf_bottom_1_edit_highlight:
                                    {
                                        // Highlight, strike-out and underline check, in order,
                                        // read-only, then page text. Each clears other tools'
                                        // state and unsaved ink before picking itself.
                                        if (isReadOnly) {
                                            showReadOnlyDialog();
                                            break;
                                        }
                                        EventLogger.logEvent(this, "edit_highlight_click", "");
                                        if (noRecognizableText) {
                                            ToastUtil.show(this, getString(R.string.reader_no_recognizable_text));
                                            break;
                                        }
                                        cancelSelection();
                                        clearInkPaths();
                                        deselectAnnotation();
                                        this.editUnderlineLayout.setBackground(null);
                                        this.editCopyLayout.setBackground(null);
                                        deselectText();
                                        this.editStrikeLayout.setBackground(null);
                                        RelativeLayout highlightLayout = this.editHighlightLayout;
                                        highlightLayout.setBackground(
                                                ContextCompat.getDrawable(this, R.drawable.bg_view_edit_select));
                                        this.editDrawLayout.setBackground(null);
                                        hideLayout(this.drawToolsLayout);
                                        setUndoState(false, null);
                                        setRedoState(false, null);
                                        editOkLayout.setVisibility(View.VISIBLE);
                                        OnHighlightButtonClick(this.editHighlightLayout);
                                        break;
                                    }
                                case R.id.pdf_bottom_1_edit_middle:
                                    {
                                        if (isReadOnly) {
                                            showReadOnlyDialog();
                                            break;
                                        }
                                        EventLogger.logEvent(this, "edit_strikethrough_click", "");
                                        if (noRecognizableText) {
                                            ToastUtil.show(this, getString(R.string.reader_no_recognizable_text));
                                            break;
                                        }
                                        cancelSelection();
                                        clearInkPaths();
                                        deselectAnnotation();
                                        this.editUnderlineLayout.setBackground(null);
                                        this.editCopyLayout.setBackground(null);
                                        deselectText();
                                        RelativeLayout strikeLayout = this.editStrikeLayout;
                                        strikeLayout.setBackground(
                                                ContextCompat.getDrawable(this, R.drawable.bg_view_edit_select));
                                        this.editHighlightLayout.setBackground(null);
                                        this.editDrawLayout.setBackground(null);
                                        hideLayout(this.drawToolsLayout);
                                        setUndoState(false, null);
                                        setRedoState(false, null);
                                        editOkLayout.setVisibility(View.VISIBLE);
                                        OnStrikeOutButtonClick(this.editStrikeLayout);
                                        break;
                                    }
                                case R.id.pdf_bottom_1_edit_under:
                                    {
                                        if (isReadOnly) {
                                            showReadOnlyDialog();
                                            break;
                                        }
                                        EventLogger.logEvent(this, "edit_underline_click", "");
                                        if (noRecognizableText) {
                                            ToastUtil.show(this, getString(R.string.reader_no_recognizable_text));
                                            break;
                                        }
                                        cancelSelection();
                                        clearInkPaths();
                                        deselectAnnotation();
                                        RelativeLayout underlineLayout = this.editUnderlineLayout;
                                        underlineLayout.setBackground(
                                                ContextCompat.getDrawable(this, R.drawable.bg_view_edit_select));
                                        this.editCopyLayout.setBackground(null);
                                        deselectText();
                                        this.editStrikeLayout.setBackground(null);
                                        this.editHighlightLayout.setBackground(null);
                                        this.editDrawLayout.setBackground(null);
                                        hideLayout(this.drawToolsLayout);
                                        setUndoState(false, null);
                                        setRedoState(false, null);
                                        editOkLayout.setVisibility(View.VISIBLE);
                                        OnUnderlineButtonClick(this.editUnderlineLayout);
                                        break;
                                    }
                                default:
                                    switch (id) {
                                        case R.id.pdf_toolbar_3_ok:
                                            {
                                                EventLogger.logEvent(this, "edit_done_click", "");
                                                this.editCopyLayout.setBackground(null);
                                                this.editUnderlineLayout.setBackground(null);
                                                this.editStrikeLayout.setBackground(null);
                                                this.editHighlightLayout.setBackground(null);
                                                this.editDrawLayout.setBackground(null);
                                                PDFReaderView pdfReaderView = readerView;
                                                if (pdfReaderView != null) {
                                                    // -1 clears the page index the reader draws on.
                                                    pdfReaderView.drawingPageIndex = -1;
                                                }
                                                setUndoState(false, null);
                                                setRedoState(false, null);
                                                editOkLayout.setVisibility(View.GONE);
                                                hideLayout(this.drawToolsLayout);
                                                // The selection is marked up first, then let go.
                                                OnAcceptButtonClick(editOkLayout);
                                                deselectText();
                                                break;
                                            }
                                        case R.id.pdf_toolbar_3_redo:
                                            {
                                                EventLogger.logEvent(this, "edit_recover_click", "");
                                                PageView pageView = getFocusPageView();
                                                if (pageView != null) {
                                                    try {
                                                        // Redo moves the last undone path of the focused
                                                        // page back into its paths and redraws it. For
                                                        // example, with 2 undone paths the one at index 1
                                                        // returns. Errors are printed, and the undo state is
                                                        // refreshed anyway.
                                                        if (InkHistory.getRedoPaths(pageView.pageNumber).size() > 0) {
                                                            int last = InkHistory.getRedoPaths(pageView.pageNumber)
                                                                    .size() - 1;
                                                            InkPath path = (InkPath) InkHistory
                                                                    .getRedoPaths(pageView.pageNumber).get(last);
                                                            InkHistory.getPaths(pageView.pageNumber).add(path);
                                                            InkHistory.getRedoPaths(pageView.pageNumber).remove(last);
                                                            pageView.refreshInk();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                readerView.refreshUnReDoState();
                                                break;
                                            }
                                        case R.id.pdf_toolbar_3_undo:
                                            {
                                                EventLogger.logEvent(this, "edit_revocation_click", "");
                                                PageView pageView = getFocusPageView();
                                                // Undo moves the focused page's last path into its
                                                // redo list and redraws the page. A page without
                                                // paths changes nothing.
                                                if (pageView != null && InkHistory.getPaths(pageView.pageNumber) != null
                                                        && InkHistory.getPaths(pageView.pageNumber).size() > 0) {
                                                    int last = InkHistory.getPaths(pageView.pageNumber).size() - 1;
                                                    InkPath path = (InkPath) InkHistory.getPaths(pageView.pageNumber)
                                                            .get(last);
                                                    InkHistory.getRedoPaths(pageView.pageNumber).add(path);
                                                    InkHistory.getPaths(pageView.pageNumber).remove(last);
                                                    pageView.refreshInk();
                                                }
                                                readerView.refreshUnReDoState();
                                                break;
                                            }
                                        default:
                                            switch (id) {
                                                case R.id.rotateIv:
                                                case R.id.rotateLlB:
                                                    {
                                                        OrientationHelper helper = orientationHelper;
                                                        if (helper != null) {
                                                            Context context = helper.getContext();
                                                            if (context != null) {
                                                                // A screen in portrait (orientation 1) is switched
                                                                // to orientation value 0 and logged as false.
                                                                // Anything else is switched to 1 and logged as true.
                                                                if (context.getResources().getConfiguration().orientation
                                                                        == 1) {
                                                                    helper.setOrientation(0);
                                                                    ContextKt.trackRotate(this, previewEntity, false);
                                                                } else {
                                                                    helper.setOrientation(1);
                                                                    ContextKt.trackRotate(this, previewEntity, true);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                default:
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                } else {
                    // The eraser hides the colours and the brush slider, shows its own slider, and
                    // sets the page to brush mode 1.
                    colorScrollView.setVisibility(View.GONE);
                    paintSeekBar.setVisibility(View.GONE);
                    this.eraserSeekBar.setVisibility(View.VISIBLE);
                    ReaderView reader = readerView;
                    if (reader != null) {
                        ((PageView) reader.getDisplayedView()).setMode_paint(1);
                    }
                }
            } else {
                // The paint button restores the colours and brush slider and sets brush mode 0.
                colorScrollView.setVisibility(View.VISIBLE);
                paintSeekBar.setVisibility(View.VISIBLE);
                this.eraserSeekBar.setVisibility(View.GONE);
                ReaderView reader = readerView;
                if (reader != null) {
                    ((PageView) reader.getDisplayedView()).setMode_paint(0);
                }
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Adapts to a rotation or another configuration change. It refreshes the density, restarts the
     * password field's input, moves the ad to the container for the new orientation, switches the
     * search field's IME options, and re-lays out an open dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ScreenUtils.refreshDensity(this, true);
        AppLogger.getInstance().log("ReaderPreviewActivityonConfigurationChanged");
        Dialog dialog = passwordDialog;
        if (dialog != null && dialog.isShowing()) {
            ConfirmDialog2 pwdDialog = passwordDialog;
            try {
                if (pwdDialog.passwordEditText != null && !pwdDialog.isClosing()) {
                    InputMethodManager systemService = (InputMethodManager) pwdDialog.getContext()
                            .getSystemService("input_method");
                    if (systemService.isActive(pwdDialog.passwordEditText)) {
                        systemService.restartInput(pwdDialog.passwordEditText);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int orientation = configuration.orientation;
        int bottomContainerId = R.id.bottomAdContainer;
        // Portrait uses the container that matches the toolbar style. Any other orientation uses
        // the bottom container, shown only while the bars are.
        if (orientation == 1) {
            loadBanner(false);
            attachAdLayout(useTopToolbar ? R.id.topAdContainer : bottomContainerId);
            ViewGroup topContainer = this.topAdContainer;
            if (topContainer != null) {
                topContainer.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
            }
            ViewGroup bottomContainer = this.bottomAdContainer;
            if (bottomContainer != null) {
                bottomContainer.setVisibility(!useTopToolbar ? View.VISIBLE : View.GONE);
            }
            setStatusBarSpaceVisible(buttonsVisible);
        } else {
            attachAdLayout(R.id.bottomAdContainer);
            ViewGroup bottomContainer = this.bottomAdContainer;
            if (bottomContainer != null) {
                bottomContainer.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
            }
            setStatusBarSpaceVisible(buttonsVisible);
        }
        EditText text = searchEditText;
        if (text != null) {
            if (configuration.orientation == 1) {
                text.setImeOptions(268435459);
            } else {
                text.setImeOptions(3);
            }
            ImeUtil.refresh(searchEditText);
        }
        BaseOpenDialog current = openDialog;
        if (current != null && current.isOpen()) {
            openDialog.refreshLayout();
        }
        updateBottomElevation();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Night mode is read before super.onCreate, so the status bar and the pages' colour filter
        // are set before anything draws.
        boolean nightMode = isNightMode = SettingsManager.get(this).isNightMode(this);
        ReaderView.isNightMode = nightMode; // the pages' colour filter reads it
        isNetworkUnavailable = !NetworkUtils.isNetworkAvailable(this);
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        if (connectivity != null) {
            // The callback is registered before any early return. onDestroy unregisters it and
            // tolerates a callback that was never registered.
            connectivity.registerDefaultNetworkCallback(networkCallback);
        }
        int waitingThirdParse = 0;
        if (nightMode) {
            lightStatusBar = false;
        }
        updateStatusBar();
        super.onCreate(bundle);
        applyNavigationBarColor(ContextCompat.getColor(this, R.color.color_F6F7FB));
        orientationHelper = new OrientationHelper(this);
        if (bundle != null) {
            fromSource = bundle.getString("from");
            isSaveData = bundle.getBoolean("isSaveData", false);
        } else {
            fromSource = getIntent().getStringExtra("from");
        }
        // The intent outlives a recreation, so the route is read from it either way.
        Serializable route = getIntent().getSerializableExtra(EXTRA_TOOLS_ROUTE);
        toolsRouteParm = route instanceof ToolsRouteParm ? (ToolsRouteParm) route : null;
        isFromThird();
        useTopToolbar = UiStyleUtil.useTopToolbar(this);
        // Opens from another app arrive with "waitThirdParseOpen". A loading overlay covers the
        // content and the app's own package is granted access to the URI. The thirdParseResult
        // observer then continues with this intent and bundle, and openDocument is not called
        // directly. A recreated screen that saved an entity skips this wait.
        if (bundle == null || !bundle.containsKey("entity") || bundle.getSerializable("entity") == null) {
            Intent intent = getIntent();
            if (intent != null && intent.getBooleanExtra("waitThirdParseOpen", false)) {
                Uri data = intent.getData();
                Objects.requireNonNull(data, "uri");
                try {
                    grantUriPermission("pdf.pdfreader.viewer.editor.free", data, 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.d("grantUriPermissionToContext permission error = " + e);
                }
                ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
                if (group != null) {
                    waitThirdParse = true;
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_preview_loading, group, false);
                    LottieAnimationView loadingView = (LottieAnimationView) view.findViewById(R.id.loadingLottie);
                    loadingView.setAnimation(R.raw.loading);
                    ((TextView) view.findViewById(R.id.loadingText))
                            .setText(getString(R.string.pdf_reader2_welcome_toast2, "PDF"));
                    ((ImageView) view.findViewById(R.id.loadingBack)).setOnClickListener(new BackClickListener(this, 1));
                    group.addView(view, new FrameLayout.LayoutParams(-1, -1));
                }
                AppRepository.thirdParseResult.observe(this, new com.applovin.exoplayer2.a.ThirdParseResultObserver(this, intent, bundle));
                waitingThirdParse = 1;
            }
        }
        // The document opens now only when nothing is waited for: no parse result and no
        // permission answer.
        if (waitingThirdParse == 0 && !requestPermissionIfNeeded(bundle)) {
            openDocument(bundle);
        }
        if (SettingsManager.get(this).isFirstLaunch(this)
                && TextUtils.equals(getIntent().getStringExtra("page_from2"), "page_language_choose")) {
            EventLogger.logEvent(this, "preview_oncreate_first", "");
        }
        // A guide waiting to show is marked shown and displayed on this screen.
        if (GuideManager.getInstance(this).pendingShow) {
            GuideManager.getInstance(this).shown = true;
            GuideManager.getInstance(this).show(this);
        }
    }

    /**
     * Tears down in order. It unregisters the network callback, releases active page views,
     * cancels the bar animation and alert task, cancels open dialogs, clears the handler and
     * receiver, then releases the core on the disk executor. Static search state and ink history
     * are reset, and reading time is logged when the timer is still enabled.
     */
    @Override
    public void onDestroy() {
        LogUtil.d("ReaderPreviewActivity onDestroy");
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        if (connectivity != null) {
            try {
                connectivity.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException notRegistered) {
                // onCreate returned before registering it
            }
        }
        ReaderView view = readerView;
        if (view != null) {
            // Only page views whose item is active release their resources.
            for (Map.Entry<PageItem, View> entry : view.childViews.entrySet()) {
                if (entry.getKey().isActive) {
                    ((EditablePageView) (View) entry.getValue()).releaseResources();
                }
            }
        }
        ValueAnimator animator = toolbarAnimator;
        if (animator != null) {
            if (animator.isRunning()) {
                toolbarAnimator.cancel();
            }
            toolbarAnimator.removeAllListeners();
        }
        AsyncTask<Void, Void, PDFAlert> task = this.alertTask;
        if (task != null) {
            task.cancel(true);
            this.alertTask = null;
        }
        Dialog pwdDialog = passwordDialog;
        if (pwdDialog != null && pwdDialog.isShowing()) {
            passwordDialog.cancel();
        }
        Dialog tip = this.tipDialog;
        if (tip != null && tip.isShowing()) {
            this.tipDialog.cancel();
        }
        AlertDialog alert = this.alertDialog;
        if (alert != null && alert.isShowing()) {
            this.alertDialog.cancel();
        }
        Dialog save = saveDialog;
        if (save != null && save.isShowing()) {
            saveDialog.cancel();
        }
        Dialog dialog = pageJumpDialog;
        if (dialog != null && dialog.isShowing()) {
            pageJumpDialog.cancel();
        }
        Handler handler = this.weakHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (extractReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(extractReceiver);
        }
        // The core is destroyed off the main thread, and core and pdfCore are cleared together so
        // no one keeps a released core.
        AppExecutors.getInstance().diskIO.execute(new Runnable() {
            @Override
            public void run() {
                ReaderPDFCore pdfCore = ReaderPreviewActivity.this.core;
                if (pdfCore != null && !pdfCore.isDestroyed()) {
                    ReaderPreviewActivity.this.core.onDestroy();
                    ReaderPreviewActivity.this.core = null;
                    ReaderPreviewActivity.this.pdfCore = null;
                }
            }
        });
        searchBoxIndex = 0L;
        searchBackward = false;
        searchForward = false;
        InkHistory.clear();
        FullScreenManage.INSTANCE.release(3);
        super.onDestroy();
        isFirstOpen = true;
        safeDismiss(fileInfoDialog);
        safeDismiss(optionsDialog);
        safeDismiss(readOnlyDialog);
        SearchState.lastPageIndex = -1L;
        SearchState.userMoved = false;
        PromoManager.getInstance().detach(this);
        ReadTimer timer = this.readTimer;
        // onSaveInstanceState disables the timer, so a screen torn down for recreation does not
        // log its reading time here.
        if (timer != null && timer.enabled) {
            EventLogger.logEvent(ReaderPdfApplication.getContext(), "view_time",
                    new StringBuilder("pdf_").append(this.readTimer.getReadTimeText()).toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatePdfStart(OperatePdfStartEvent event) {
        // Marks that an operation started, so the back step below skips the save prompt and goes
        // to the ad-or-finish path.
        operateStarted = true;
        onBackPressed();
    }

    @Override
    public void onPause() {
        LogUtil.d("ReaderPreviewActivity onPause");
        // Orientation tracking stops while paused, and onResume enables it again.
        OrientationHelper helper = orientationHelper;
        if (helper != null) {
            OrientationEventListener listener = helper.orientationListener;
            if (listener != null) {
                listener.disable();
            }
        }
        super.onPause();
        TextSearchTask task = searchTask;
        if (task != null) {
            task.stop();
        }
        // The displayed page is saved under "page" + fileName, so the next open of the same file
        // restores it in initReaderViews.
        if (fileName != null && readerView != null) {
            SharedPreferences.Editor editor = getPreferences(0).edit();
            editor.putInt(new StringBuilder("page").append(fileName).toString(),
                    readerView.getDisplayedViewIndex());
            editor.apply();
        }
        Runnable runnable = titleDelayGoneRunnable;
        if (runnable != null) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
                LogUtil.d("ReaderPreviewActivity onPause, delay title gone runnable");
            }
        }
        ReadTimer timer = this.readTimer;
        if (timer != null) {
            timer.pause();
        }
        PromoManager.getInstance().pause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to a portrait screen reloads the banner.
        if (getResources().getConfiguration().orientation == 1) {
            EventLogger.log("BannerAdControl", "\u9884\u89c8\u9875onResume\u52a0\u8f7d");
            loadBanner(true);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // The entity is restored after the base class, overwriting whatever openDocument set.
        previewEntity = (PdfPreviewEntity) bundle.getSerializable("entity");
    }

    @Override
    public void onResume() {
        LogUtil.d("ReaderPreviewActivity onResume");
        // The app-open ad is told to skip its next show when this screen resumes.
        AppOpenManager.getInstance().skipNextShow = true;
        OrientationHelper helper = orientationHelper;
        if (helper != null) {
            helper.enable();
        }
        super.onResume();
        showTitleThenHide();
        // An open-with dialog that could not open while paused is retried through onExit(false).
        if (showOpenDialogOnResume) {
            showOpenDialogOnResume = false;
            onExit(false);
        }
        ReadTimer timer = this.readTimer;
        if (timer != null) {
            timer.start();
        }
        // Retries the full-screen ad preload that failed earlier; success clears the flag.
        if (needLoadFullScreenAd) {
            needLoadFullScreenAd = !FullScreenManage.INSTANCE.load(this, null, 3, true);
        }
        PromoManager.getInstance().resume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Everything openDocument and onCreate read back is stored here. Failures while storing
        // are printed and the rest continues.
        try {
            bundle.putSerializable("entity", previewEntity);
            bundle.putBoolean("isThirdUri", isThirdUri);
            bundle.putBoolean("isEnterEditMode", isEnterEditMode);
            bundle.putString("from", fromSource);
            bundle.putParcelable("uri", uri);
            bundle.putString("password", password);
            bundle.putBoolean("hasChanged", pdfHasChanged);
            bundle.putBoolean("isSaveData", isSaveData);
            ReadTimer timer = this.readTimer;
            if (timer != null) {
                bundle.putLong("readTime", timer.readTime);
                // Disabling the timer keeps onDestroy from logging the reading time of a screen
                // that is only being recreated.
                this.readTimer.enabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = fileName;
        if (name != null && readerView != null) {
            bundle.putString("FileName", name);
            SharedPreferences.Editor editor = getPreferences(0).edit();
            editor.putInt(new StringBuilder("page").append(fileName).toString(),
                    readerView.getDisplayedViewIndex());
            editor.apply();
        }
        // Search mode and reflow mode are saved only when active; initReaderViews restores both.
        if (topBarMode == TopBarMode.Search) {
            bundle.putBoolean("SearchMode", true);
        }
        if (reflowMode) {
            bundle.putBoolean("ReflowMode", true);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        ReaderPDFCore pdfCore = core;
        if (pdfCore != null) {
            // The core starts producing alerts before waitForAlerts begins waiting on them.
            pdfCore.startAlerts();
            waitForAlerts();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (core != null) {
            // alertsActive is cleared first, so a wait that has not started yet returns null. The
            // dialog and task go before core.stopAlerts.
            alertsActive = false;
            safeDismiss(alertDialog);
            alertDialog = null;
            AsyncTask<Void, Void, PDFAlert> task = this.alertTask;
            if (task != null) {
                task.cancel(true);
                this.alertTask = null;
            }
            core.stopAlerts();
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isNightMode) {
            // In night mode the status bar turns light when the window loses focus, and dark again
            // when it regains it.
            lightStatusBar = !hasFocus;
            if (buttonsVisible) {
                updateStatusBar();
            }
        }
    }

    @Override
    public void onUnReDoStateChanged(boolean canUndo, boolean canRedo) {
        // Undo and redo follow the reader's state only while ink is the picked tool; in other
        // modes they stay as the tool buttons left them.
        if (topBarMode == TopBarMode.Accept && acceptMode == AcceptMode.Ink) {
            Boolean visible = Boolean.TRUE;
            setUndoState(canUndo, visible);
            setRedoState(canRedo, visible);
        }
    }

    /**
     * Applies the toolbar style. The top style shows rotate, edit, search, share and more on the
     * top bar. The bottom style shows the title and, outside editing, the bottom tools. The edit
     * container is dp_54 tall for the top style and dp_58 for the bottom style.
     */
    public final void updateToolbarStyle() {
        ImageView rotate = rotateIv;
        if (rotate != null) {
            rotate.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        }
        ViewGroup group = editButtonContainer;
        if (group != null) {
            group.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        }
        ImageView search = searchIv;
        if (search != null) {
            search.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        }
        ImageView share = shareIv;
        if (share != null) {
            share.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        }
        ImageView more = moreIv;
        if (more != null) {
            more.setVisibility(useTopToolbar ? View.VISIBLE : View.GONE);
        }
        TextView title = this.toolsTitleTv;
        if (title != null) {
            title.setVisibility(useTopToolbar ? View.GONE : View.VISIBLE);
        }
        ViewGroup tools = this.bottomTools;
        if (tools != null) {
            tools.setVisibility(useTopToolbar || isEnterEditMode ? View.GONE : View.VISIBLE);
        }
        FrameLayout layout = bottomEditContainer;
        if (layout != null) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            Resources resources;
            int dimenId;
            if (useTopToolbar) {
                resources = getResources();
                dimenId = R.dimen.dp_54;
            } else {
                resources = getResources();
                dimenId = R.dimen.dp_58;
            }
            layoutParams.height = resources.getDimensionPixelSize(dimenId);
            bottomEditContainer.setLayoutParams(layoutParams);
        }
        updateBottomElevation();
    }

    @Override
    public void onBannerShown() {}

    @Override
    public void initViews() {}

    @Override
    public int getLayoutResId() {
        // 0 because initReaderViews sets the content view itself.
        return 0;
    }

    @Override
    public void initData() {}

    @Override
    public void onBannerFailed() {}

    @Override
    public void handleMessage(Message message) {}

    /** The open document's core under the name the edit and save tasks read; kept equal to core. */
    public ReaderPDFCore pdfCore;
    /** The same main-thread handler under the name the reader's tasks post to. */
    public final Handler handler = mainHandler;

    // The add-text bar (bound by the reader's inflate listener of this package when its ViewStub inflates), its colour sheet and panel.
    public View textEditBar;
    public View editModeButton;
    public View editModeLayout;
    public View styleButton;
    public View colorPanelButton;
    public View optionButton;
    public View increaseButton;
    public View decreaseButton;
    public View colorButtonLayout;
    public View colorButton;
    public boolean isAddingText;
    public BaseBottomSheetView colorBottomSheet;
    public ViewStub colorBottomSheetStub;
    public View textColorPanel;
    public ViewStub textColorPanelStub;
    public Handler panelHandler = mainHandler;
    public Runnable hidePanelRunnable;
    /** The add-text colour; -1 while none is picked. */
    public int selectedTextColor = -1;
    /** The bottom tools under the name the add-text bar hides them by. */
    public View bottomToolbar;

    // Annotation colours and the edit state that a save reports and clears.
    public boolean annotationEdited;
    public int highlightColor;
    public int textHighlightColor;
    public int underlineColor;
    public int strikeoutColor;
    public int areaHighlightColor;
    /** The markup styles the selection popup hands to AnnotationSettings, and the annotate tabs' highlight styles. */
    public int highlightStyle;
    public int underlineStyle;
    public int strikeoutStyle;
    public int annotateHighlightStyle;
    public int areaHighlightStyle;
    public boolean annotateTypeChanged;
    public ImageView annotateTypeIcon;
    /** Events already reported once in this screen's life. */
    public final HashSet<String> reportedEvents = new HashSet<>();
    public ArrayList<String> loggedEvents;

    // Saving.
    public ResultCallback<Boolean> saveResultCallback;
    public boolean applyEditOnSave;
    public boolean editApplied;
    public boolean hasUnsavedChanges;
    public boolean trackFirstUse;
    public boolean signatureAdded;
    public boolean formEdited;
    public boolean hasPendingEdit;
    public boolean isSaving;
    public boolean saveCancelled;
    public boolean saveAttempted;
    public boolean documentModified;
    public boolean hasPendingStamps;
    public boolean garbageCollectOnSave;
    public long lastSaveTime;
    public ArrayList<String> saveEditTypes;
    public ArrayList<String> fillFormSavedTypes;
    public View saveButton;
    public View saveLabel;
    public View textToolView;
    public Runnable pendingSaveRunnable;
    public CpuUsageMonitor cpuUsageMonitor;

    // Fill form, text editing and the edit panels.
    public FillFormTabView fillFormTabView;
    public PDFFillFormEditorMode fillFormEditorMode;
    public PDFFillFormEditorMode fillFormMode;
    public String fillFormSource;
    public boolean fillFormStarted;
    public boolean tabChecked;
    public boolean isEditingAnnotation;
    public boolean isAddingDate;
    public View editorPanel;
    public int textColor;
    public PDFTextEditorMode textEditorMode;
    public PDFTextEditorMode editorMode;
    public boolean isEditModeActive;
    public boolean isEditBlocked;
    public boolean enterWithoutDelay;
    public boolean textEditStarted;
    public String textEditValue;
    public String textEditExtra;
    public String textEditSource;
    public String editSource;
    public String editTrigger;
    public String editOrigin;
    public String editFrom;
    public boolean editing;
    public int editEntry;
    public PreviewTestY2MainTabView mainTabView;
    public PdfEditTestPlanYView editPlanYView;
    public PdfEditTestPlanYView editTestPlanYView;
    public View editToolbarView;
    public View editTextItem;
    public View editVaItem;
    public View editHvItem;
    public View backPreButton;
    public boolean imageInsertPending;
    public String imgFrom;
    public boolean isSelecting;
    public boolean inSelectionMode;
    public boolean checkAccess;

    // Signatures.
    public boolean isSignMode;
    /** The signature step being edited, and the last one applied (with its screen place and scale). */
    public SignActionInfo currentSignAction;
    public SignActionInfo lastSignAction;
    /** Each placed signature's pen colour, size, pen moves and stamp, by stamp id. */
    public final HashMap<Long, Integer> signColorMap = new HashMap<>();
    public final HashMap<Long, Integer> signSizeMap = new HashMap<>();
    public final HashMap<Long, SignPathActionInfo> signPathMap = new HashMap<>();
    public final HashMap<Long, StampAnnotation> stampAnnotMap = new HashMap<>();
    public boolean hasSignChanges;
    public boolean signEditing;
    public boolean firstSignCreate;
    public int signaturePage;
    public final AtomicBoolean signatureLoading = new AtomicBoolean();
    public View signLayout;
    public View drawSignPanel;
    public View signEditPanel;
    public View readOnly;
    public View contentRoot;
    public int[] lastPageOffset;

    // Bars, tabs, sheets and guides.
    /** The top action bar under the name the tab animation moves it by. */
    public View topBar;
    public int topBarHeight;
    public boolean keepTopBar;
    public View tabIndicator;
    public View tabHighlight;
    public View bottomSpace;
    public Point contentPadding;
    public View paddedContent;
    public View firstToolTab;
    public View secondToolTab;
    public View thirdToolTab;
    public View reflowButton;
    public View reflowTipView;
    public ViewStub reflowTipStub;
    public boolean hasWatermark;
    public View watermarkView;
    public View tipView;
    public boolean isTipShowing;
    public boolean isTipPending;
    public final ArrayList<Runnable> pendingGuides = new ArrayList<>();
    public boolean isInEditMode;
    public boolean isInSearchMode;
    public ViewStub showingGuide;
    public PreviewCreateEditGuideView createEditGuideView;
    public View createEditGuideAnchor;
    public BaseBottomSheetView bottomSheet;
    public Runnable hideSheetRunnable;
    public View sheetOverlay;
    public boolean restoreSheetPending;
    public View retentionLayout;
    public View retentionCloseView;
    public View retentionButton;
    public boolean retentionDismissed;
    public View fadeView;
    public View toolPanel;
    public View toolPanelButton;
    public View overlayView;
    public View toolbarView;
    public View aiPanelContainer;
    public HeightBasedSlidingPanel aiSlidingPanel;
    public long popupDismissTime;
    /** A tool step left waiting (CallbackClickListener runs it on each click). */
    public pdf.render.page.Actions.Callback pendingAction;

    // Opening, orientation and the tools the reader starts.
    public PdfPreviewEntity currentFile;
    public PdfItem pdfItem;
    /** The open file's name under the name the load task logs. */
    public String documentName;
    public boolean needsPassword;
    public boolean hasStartedHome;
    public boolean openedFromExternal;
    public View loadingView;
    public long loadingShownAt;
    public Runnable showLoadingRunnable;
    public String thumbnailKey;
    public RotationObserver rotationObserver;
    public int pendingOrientation = -1;
    public int savedOrientation;
    public int orientationMode;
    public boolean jalraTecGuideShown;
    public boolean openedSubscription;
    public boolean actionTriggered;
    public String actionSource;
    public String primaryTag;
    public String secondaryTag;
    public String tertiaryTag;
    public String pageTag;
    public String pendingRenameName;
    public boolean isBusy;
    public boolean isLocked;
    public boolean isModified;
    public boolean isToolPending;
    public boolean convertingToWord;
    public BaseBindingFrameLayout convertLoadingLayout;
    public boolean isPdf2WordRunning;
    public long pdf2WordStartTime;
    public Pdf2WordProgress pdf2WordProgress;
    public View pdf2WordProgressLayout;
    public PdfPreviewEntity pdf2WordPreview;
    public app.ui.TitledTextDialog pdfToWordDialog;
    public app.guide.PromptDialog promptDialog;
    public pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView annotateSubTabView;

    /** Told whether a step that waited for the page's content goes on or is dropped. */
    public interface PendingActionCallback {
        void onProceed();

        void onCancelled();
    }

    /** The callback of a page's content check (PageLoadRunnable): the same callback as PendingActionCallback. */
    public interface PageContentCallback extends PendingActionCallback {
    }

    /** The answer of a confirmation before the text editor changes mode. */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /** The dialog that shows while an edit is saved. */
    public Dialog saveProgressDialog;

    /** Logs an edit step under its event and value. */
    public static void reportEditEvent(String event, String value) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), event, value);
    }

    public static void trackEvent(String event, String value) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), event, value);
    }

    public static void logEditEvent(String event, String value) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), event, value);
    }

    public static void logSaveEvent(String event, String value) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), event, value);
    }

    public static void logEvent(String event, String value) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), event, value);
    }

    public final void logClick(String event) {
        EventLogger.logEvent(this, event);
    }

    public final void logFillFormEvent(String event) {
        EventLogger.logEvent(this, event);
    }

    public final void reportEvent(String event) {
        EventLogger.logEvent(this, event);
    }

    /** Slides the top bar away. */
    public final void hideTopBar() {
        animateActionBar(false, true);
    }

    /** Shows the bars again, as a tap in the middle does. */
    public final void showToolbar() {
        showToolbars(true);
    }

    /** Hides the view laid over the page. */
    public final void hideOverlay() {
        changeVisibility(View.GONE, overlayView);
    }

    /**
     * Null-safe visibility change used for views that may not be inflated.
     */
    public static void changeVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final String getCurrentFilePath() {
        return filePath;
    }

    public final boolean isReadOnlyMode() {
        return isReadOnly;
    }

    /** The file came from another app. */
    public final boolean isFromOutside() {
        return isFromThird();
    }

    public final boolean isOpenedExternally() {
        return isFromThird();
    }

    /** A failure message; the reader's tip shows the text. */
    public final void showErrorTip(int iconRes, String message) {
        showTip(message);
    }

    public final void refreshUndoState() {
        if (readerView != null) {
            readerView.refreshUnReDoState();
        }
    }

    public final void updateUndoButtons() {
        refreshUndoState();
    }

    /**
     * Sets documentModified, a flag separate from pdfHasChanged.
     */
    public final void markDocumentChanged() {
        documentModified = true;
    }

    public final void applyOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public final void refreshLayout() {
        if (readerView != null) {
            readerView.refreshLayout();
        }
    }

    /** Hides the PDF-to-Word progress bar. */
    public final void dismissPdf2WordProgress() {
        changeVisibility(View.GONE, pdf2WordProgressLayout);
    }

    public final void hideSaveProgress() {
        safeDismiss(saveProgressDialog);
    }

    public final void hideSaveLoading() {
        safeDismiss(loadingDialog);
    }

    /**
     * Sets what the text editor does; NONE leaves text editing. With refreshBar the edit bar's
     * text item shows whether page text is being edited (a click on a selected item leaves).
     */
    public final void setTextEditorMode(PDFTextEditorMode mode, boolean refreshBar) {
        // textEditorMode and editorMode are kept equal. isEditModeActive is true for every mode
        // except NONE.
        textEditorMode = mode;
        editorMode = mode;
        isEditModeActive = mode != PDFTextEditorMode.NONE;
        if (refreshBar && editTextItem != null) {
            // The text item shows selected only in EDIT_TEXT mode.
            editTextItem.setSelected(mode == PDFTextEditorMode.EDIT_TEXT);
        }
    }

    public final void switchEditorMode(PDFTextEditorMode mode, boolean refreshBar) {
        setTextEditorMode(mode, refreshBar);
    }

    public final void switchTextEditorMode(PDFTextEditorMode mode, boolean refreshBar) {
        setTextEditorMode(mode, refreshBar);
    }

    public final boolean isAddTextMode() {
        return textEditorMode == PDFTextEditorMode.ADD_TEXT;
    }

    public final boolean isFillFormMode() {
        // A null fill-form mode counts the same as NONE.
        return fillFormEditorMode != null && fillFormEditorMode != PDFFillFormEditorMode.NONE;
    }

    public final boolean isSignFormMode() {
        return isSignMode;
    }

    /** Clears the top bar and the bottom tools off the page while text is edited. */
    public final void hideToolbarForEdit() {
        hideTopBar();
        changeVisibility(View.GONE, bottomTools);
    }

    /** Where the reader was opened from, as the save events report it. */
    public final String getSourceLabel() {
        return fromSource;
    }

    /** Shows the next queued guide; a shown guide clears the queue so none stacks on it. */
    public final void showNextGuide() {
        if (!pendingGuides.isEmpty()) {
            // Removes the first queued guide and runs it. An empty queue does nothing.
            pendingGuides.remove(0).run();
        }
    }

    /** One of the reader's dialogs is open, so a guide waits. */
    public final boolean isDialogShowing() {
        // Checks each of the reader's dialogs; unbuilt ones are null and are skipped.
        Dialog[] dialogs = {activeDialog, alertDialog, pageJumpDialog, fileInfoDialog, optionsDialog,
                readOnlyDialog, passwordDialog, saveDialog, tipDialog, loadingDialog, saveProgressDialog};
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The pages show as reflowed text. */
    public final boolean isReflowMode() {
        // Reads the reader view's reflow flag, so it is false before the view exists.
        return readerView != null && readerView.reflow;
    }

    public final void hideReflowTip() {
        changeVisibility(View.GONE, reflowTipView);
    }

    /** The highlight tool is picked (text being selected for a highlight). */
    public final boolean isHighlightMode() {
        return topBarMode == TopBarMode.Accept && acceptMode == AcceptMode.Highlight;
    }

    /**
     * The end of a PDF-to-Word conversion (its preview is kept in pdf2WordPreview): the progress
     * bar goes, and a download error that was not a cancel asks the user to try again.
     */
    public static void handlePdf2WordResult(ReaderPreviewActivity activity, boolean success, boolean cancelled, int errorCode) {
        // Both running flags clear whatever the outcome. Only a failure that was not a cancel
        // shows the try-again tip; errorCode is not read.
        activity.convertingToWord = false;
        activity.isPdf2WordRunning = false;
        activity.dismissPdf2WordProgress();
        if (!success && !cancelled) {
            activity.showTip(activity.getString(R.string.try_again));
        }
    }

    /** After a save or when editing ends: nothing waits to be applied or saved any more. */
    public final void resetEditState() {
        // Clears the four edit flags together, so no save or apply step sees leftover work.
        hasPendingEdit = false;
        hasUnsavedChanges = false;
        editApplied = false;
        editing = false;
    }

    /** A result message (the icon and flags are the caller's; the reader's tip shows the text). */
    public final void showToast(boolean success, int iconRes, String message, boolean longDuration, boolean atTop) {
        showTip(message);
    }

    public final void showCompletionTip(boolean success, int iconRes, String message, boolean longDuration, boolean atTop) {
        showTip(message);
    }

    /** The add-text bar's mode button shows selected while text is being added. */
    public final boolean isEditModeSelected() {
        return isAddingText;
    }

    /** Hides the edit bars and panels (the add-text bar, its colour panel, the editor panel, the edit toolbar). */
    public final void hideEditPanels() {
        changeVisibility(View.GONE, textEditBar);
        changeVisibility(View.GONE, textColorPanel);
        changeVisibility(View.GONE, editorPanel);
        changeVisibility(View.GONE, editToolbarView);
    }

    /**
     * Static search state shared by the reader view callbacks and the arrows. openDocument and
     * onDestroy reset it. lastPageIndex is -1 until a page is known, and userMoved marks page
     * moves the user made.
     */
    public static class SearchState {
        public static long lastPageIndex = -1L;
        public static boolean userMoved;
    }

    /**
     * The step OnAcceptButtonClick applies for the picked edit tool.
     */
    public enum AcceptMode {
        Highlight,
        Underline,
        StrikeOut,
        Ink,
        CopyText
    }

    /**
     * The states of the top bar that exitEditOrSearch, onBackPressed and the hit handler switch
     * between.
     */
    public enum TopBarMode {
        Main,
        Search,
        Annot,
        Delete,
        More,
        Accept
    }
}
