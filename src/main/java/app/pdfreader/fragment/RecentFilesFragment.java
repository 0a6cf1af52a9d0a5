/*
 * Base fragment for a home-screen document list. It binds a shared header, an empty state and a
 * list view, keeps them in step with the device's storage permission and the host activity's
 * preview list, and reacts to file changes and operation results. BaseFragment's onViewCreated
 * runs initView and then initData, so views are bound before listeners and texts use them.
 * ReaderEvents posted on EventBus update the matching entry in the activity's preview list,
 * persist it and hand it to the subclass through onEntityUpdated. Results from onComplete are
 * finished on a background executor and then posted back to the view, which shows a toast and
 * calls onLoadFinished. Static fields hold the host and span values shared by every instance.
 */
package app.pdfreader.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.ui.PasswordDialog;
import app.ui.RenameDialog2;
import app.ui.SortDialog;

import event.RangeEvent;
import event.ReaderEvent;
import event.RefreshEvent;

import host.HomeHost;

import model.FolderItem;

import app.dialogs2.SecurityDialog;

import app.ui.dialog.ProgressDialog2;

import app.ads2.AppUtils;
import app.ads2.IntentUtils;
import app.ads2.LocaleUtils;
import app.ads2.Logger2;
import app.ads2.ToastHelper;

import app.timer.AppFlags;

import app.analytics.EventLogger;
import app.analytics.FunctionType;
import app.analytics.ProFeatureLogger;

import analytics.ReaderEventLogger;

import operation.OperationCallback;

import common.DecryptResultAction;

import app.telnonix.PasswordPresenter;

import app.db2.FileTypeChecker;
import app.db2.PdfPreviewCache;

import state.HomeStateBus;


import pdf.pdfreader.viewer.editor.free.base.BaseFragment;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs;
import pdf.pdfreader.viewer.editor.free.ui.act.HomeStateObserver;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeTouchListener;
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;
import pdf.pdfreader.viewer.editor.free.ui.myview.TouchMonitorRecyclerView;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.i_2;

import org.greenrobot.eventbus.ThreadMode;

public abstract class RecentFilesFragment extends BaseFragment implements OperationCallback {

    /**
     * Offsets in pixels, one per orientation; -1 means unset, and updateSpans computes a span only
     * while the matching offset is above zero.
     */
    public static int portraitOffset = -1;
    public static int landscapeOffset = -1;
    /**
     * Set by updateSpans: x is how many rows fit above the offset, y how many fit in the whole
     * list height; null when the offset exceeds the list height by at least one row.
     */
    public static Point portraitSpan;
    public static Point landscapeSpan;

    /**
     * Static, so it holds whichever host activity attached an instance last; set in onAttach, with
     * onCreate as a fallback.
     */
    public static HomeHost hostListener;
    public static boolean scrollListenerEnabled;
    public static boolean trackingEnabled;

    /**
     * Dialog references are kept so dismissDialogs can close whatever is still showing when the
     * fragment is destroyed.
     */
    public PasswordPresenter pageListDialog;
    public PasswordDialog storageDialog;

    public TouchMonitorRecyclerView recyclerView;
    public ReaderHomeTouchListener scrollTouchListener;

    public ProgressDialog2 optionsDialog;
    public RenameDialog2 infoDialog;
    public SecurityDialog successDialog;
    public SortDialog sortDialog;

    public FrameLayout rootLayout;
    public Space headerSpace;
    public LinearLayout headerLayout;
    public TextView titleText;
    public TextView subtitleText;
    public AppCompatImageView iconView;
    public AppCompatTextView actionButton;
    public ConstraintLayout footerLayout;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
    public NestedScrollView contentScroll;
    public ProgressBar loadingBar;

    /**
     * Chooses the empty-list message in initData and decides whether the shared home state is
     * observed.
     */
    public String sortKey = i_2.k("", "");
    /**
     * updateEmptyState shows the storage-access prompt only when this is 200.
     */
    public int stateCode = -1;

    /**
     * When true, initData recomputes the spans each time the list's measured height changes.
     */
    public boolean scrollTracking = true;

    /**
     * A weak reference does not keep the context alive after it is gone; getSafeContext reads it
     * first.
     */
    public WeakReference<Context> contextRef;

    /**
     * Any EventBus subscriber for RangeEvent receives the start and end values given here.
     */
    public static void postRange(int start, int end) {
        RangeEvent event = new RangeEvent();
        event.start = start;
        event.end = end;
        EventBus.getDefault().post(event);
    }

    /**
     * Finds the views, then fills them: BaseFragment calls this once the view exists.
     */
    @Override
    public void onViewCreated() {
        initView();
        initData();
    }

    /**
     * Must run after initView, since it dereferences headerLayout, recyclerView and the other
     * bound views.
     */
    public void initData() {
        // Keeps the header space at a third of the height left over by the header.
        headerLayout.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Passes that run before the header is measured are skipped, so no height is derived
            // from zero. Example: root 1200 px and header 300 px give a space of (1200 - 300) / 3
            // = 300 px.
            if (view.getMeasuredHeight() <= 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = headerSpace.getLayoutParams();
            layoutParams.height = (rootLayout.getMeasuredHeight() - headerLayout.getMeasuredHeight()) / 3;
            headerSpace.setLayoutParams(layoutParams);
        });
        if (scrollTracking) {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                // Starting at -1 makes the first layout pass always compute spans; later passes do
                // so only when the height really changes, for example after a rotation.
                private int lastHeight = -1;

                @Override
                public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (lastHeight == view.getMeasuredHeight()) {
                        return;
                    }
                    lastHeight = view.getMeasuredHeight();
                    updateSpans();
                }
            });
        }
        // The first key that matches picks the message, and any key that matches none falls
        // through to the generic message.
        if (emptyText != null && getContext() != null) {
            if (TextUtils.equals(sortKey, i_2.k("", ""))) {
                emptyText.setText(getString(2131953021, i_2.k("", "")));
            } else if (TextUtils.equals(sortKey, i_2.k("", ""))) {
                emptyText.setText(getString(2131953021, i_2.k("", "")));
            } else if (TextUtils.equals(sortKey, i_2.k("", ""))) {
                emptyText.setText(getString(2131953021, i_2.k("", "")));
            } else if (TextUtils.equals(sortKey, i_2.k("", ""))) {
                emptyText.setText(getString(2131953021, i_2.k("", "")));
            } else {
                emptyText.setText(getString(2131953020));
            }
        }
        // The observer is bound to this fragment's lifecycle, so it stops on its own when the
        // fragment is destroyed.
        if (!TextUtils.equals(sortKey, i_2.k("", ""))) {
            HomeStateBus.homeState.observe(this, new HomeStateObserver(this, 1));
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onAttach(Activity activity) {
        // The cast throws ClassCastException unless the activity implements HomeHost, so every
        // hosting activity must implement it.
        hostListener = (HomeHost) activity;
        super.onAttach(activity);
    }

    @Override
    public final void onAttach(Context context) {
        // A context that is not an Activity is still kept for getSafeContext, but it leaves
        // hostListener unchanged.
        contextRef = new WeakReference<>(context);
        if (context instanceof Activity) {
            hostListener = (HomeHost) context;
        }
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fallback for the case where neither onAttach variant set the listener.
        if (hostListener == null && getActivity() != null) {
            hostListener = (HomeHost) getActivity();
        }
        setHasOptionsMenu(true);
    }

    /**
     * Row counts come from integer division by the row height. Example: list 1000 px, row 100 px,
     * offset 250 gives start (1000 - 250) / 100 = 7 and end 10, so Point(7, 10). Offset 1050 gives
     * -50 / 100 = 0, which truncates toward zero, so Point(0, 10). Offset 1200 gives -2, so the
     * span becomes null.
     */
    public final void updateSpans() {
        View rv = recyclerView;
        if (rv == null) return;

        // The row height must be non-zero, or the divisions below throw ArithmeticException.
        int itemHeight = rv.getContext().getResources()
                .getDimensionPixelSize(2131165918);

        if (portraitOffset > 0) {
            int startSpan = (recyclerView.getMeasuredHeight() - portraitOffset) / itemHeight;
            int endSpan = recyclerView.getMeasuredHeight() / itemHeight;
            portraitSpan = startSpan >= 0 ? new Point(startSpan, endSpan) : null;
        }
        if (landscapeOffset > 0) {
            int startSpan = (recyclerView.getMeasuredHeight() - landscapeOffset) / itemHeight;
            int endSpan = recyclerView.getMeasuredHeight() / itemHeight;
            landscapeSpan = startSpan >= 0 ? new Point(startSpan, endSpan) : null;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar frees its space; nothing happens before
     * initView binds the bar.
     */
    public final void setProgressVisible(boolean visible) {
        if (loadingBar != null) {
            i_2.k("", "");
            loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each dialog is closed only if it exists and is showing. The storage dialog's inner dialog is
     * closed before the storage dialog itself, and the presenter's dialog is reached through
     * getDialog.
     */
    public final void dismissDialogs() {
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.cancel();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.cancel();
        }
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.cancel();
        }
        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.cancel();
        }
        if (storageDialog != null) {
            if (storageDialog.infoDialog != null && storageDialog.infoDialog.isShowing()) {
                storageDialog.infoDialog.dismiss();
            }
            if (storageDialog.isShowing()) {
                storageDialog.cancel();
            }
        }
        if (pageListDialog != null) {
            Dialog dialog = pageListDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                pageListDialog.getDialog().dismiss();
            }
        }
    }

    /**
     * Returns the list mode of this fragment (200, 201 or 202).
     */
    public abstract int getViewState();


    /**
     * The broadcast RefreshEvent lets other subscribers refresh too, after which the subclass
     * reloads this list through reloadData.
     */
    public final void resetAndRefresh() {
        Logger2.log(i_2.k("", ""));
        EventBus.getDefault().post(new RefreshEvent(true));
        reloadData();
    }


    /**
     * Returns the host activity's preview list, or null if the host is not a ReaderHomeActivity.
     */
    public ArrayList<PdfPreviewEntity> getRecentEntities() {
        if (getActivity() instanceof ReaderHomeActivity) {
            ReaderHomeActivity activity = (ReaderHomeActivity) getActivity();
            return activity.previewEntities;
        }
        return null;
    }

    @Override
    public final void onStartLoad() {
    }

    @Override
    public final void onProgress(int current, int total) {
    }

    /**
     * Unregistering stops EventBus from delivering events to a destroyed fragment, and closing the
     * dialogs keeps no dialog window open past the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RecyclerView view = recyclerView;
        if (view != null) {
            view.removeOnScrollListener(null);
        }
        dismissDialogs();
    }

    public abstract void reloadData();

    public abstract void onPathChanged(long logCount, String oldPath);

    /**
     * Called after an entity was changed by a {@link ReaderEvent}.
     */
    public abstract void onEntityUpdated(PdfPreviewEntity entity);

    /**
     * Maps view states 200, 201 and 202 to a label and any other state to an empty string, which
     * callers use to skip logging.
     */
    public final String getEmptyMessage() {
        return getViewState() == 200 ? i_2.k("", "") : getViewState() == 201 ? i_2.k("", "") : getViewState() == 202 ? i_2.k("", "") : "";
    }

    public abstract void setupAdapter();

    /** Runs one of the list's actions: 258 asks for storage access, 263 opens the folders. */
    public abstract void dispatchAction(int action, Object arg);

    /** Clears what is showing before a dialog of this list opens. */
    public abstract void beforeShowDialog(Context context);

    /**
     * Vertical offset for toasts: the host's getToastOffset when the host is a BasePdfActivity,
     * otherwise a dimension resource.
     */
    public final int getPageSpacing() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BasePdfActivity) {
            return ((BasePdfActivity) activity).getToastOffset();
        }
        return (int) getResources().getDimension(2131165697);
    }

    /**
     * Tries the weak reference first, then the activity, then getContext; it can still return null
     * once the fragment is detached, so callers check for null.
     */
    public final Context getSafeContext() {
        Context context = null;
        if (this.contextRef != null && this.contextRef.get() != null) {
            context = this.contextRef.get();
        }
        if (context == null) context = getActivity();
        if (context == null) context = getContext();
        return context;
    }

    /**
     * The cast to DocumentListFragment means this may only run on an instance of that subclass.
     * The storage prompt appears only on Android 11 or later, without all-files access and with
     * stateCode 200; every other case shows the plain empty text.
     */
    public final void updateEmptyState() {
        i_2.k("", "");
        if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager() && ((DocumentListFragment) this).stateCode == 200) {
            // Usage is logged only while the fragment is visible to the user and analytics are
            // enabled.
            if (getUserVisibleHint()) {
                Context context = getContext();
                if (AppFlags.analyticsEnabled && context != null) {
                    ReaderEventLogger.setLastSource(i_2.k("", ""));
                    ReaderEventLogger.logDailyUsage(context);
                }
            }

            actionButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(2131953146));

            iconView.setImageResource(2131231744);
            subtitleText.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            // Nested scrolling stays on only while the host's preview list has entries; a null or
            // empty list turns it off.
            List viewCase = getRecentEntities();

            contentScroll.setNestedScrollingEnabled(viewCase != null && viewCase.size() > 0);
        } else {
            actionButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

            iconView.setImageResource(2131231743);
            subtitleText.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            contentScroll.setNestedScrollingEnabled(true);
        }
    }

    /**
     * Logs a cancel event tagged with this list's label; states without a label log nothing.
     */
    @Override
    public final void onCanceled() {
        String viewCase = getEmptyMessage();
        if (!TextUtils.isEmpty(viewCase)) {
            EventLogger.logEvent(getContext(), i_2.k("", ""), i_2.k("", ""), viewCase, false);
        }
    }

    /**
     * Returns silently without a context. Otherwise beforeShowDialog lets the subclass clear the
     * screen first, and then decryption starts on a one-path list for the given entity.
     */
    public final void showPageListDialog(PdfPreviewEntity entity, PasswordPresenter.ResultHandler resultHandler) {
        Context context = getSafeContext();
        if (context == null) return;
        beforeShowDialog(context);
        ArrayList list = new ArrayList<>();
        list.add(FileTypeChecker.getPath(entity));
        pageListDialog = new PasswordPresenter(context, list, new DecryptResultAction(8, entity, resultHandler));
        pageListDialog.startDecrypt();

    }

    /**
     * Exactly one of the scroll content and the empty layout is visible afterwards, as chosen by
     * ContextExtensions.shouldShowEmpty.
     */
    public final void updateLayoutVisibility() {
        if (getContext() == null) return;
        i_2.k("", "");
        if (ContextExtensions.shouldShowEmpty(getContext())) {
            i_2.k("", "");
            contentScroll.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            i_2.k("", "");
            contentScroll.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility 0 is View.VISIBLE. When both the action button and the footer are visible, the
     * footer's call runs last and so sets the recorded source.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (actionButton != null && actionButton.getVisibility() == 0) {
                ReaderEventLogger.setLastSource(i_2.k("", ""));
            }
            if (footerLayout != null && footerLayout.getVisibility() == 0) {
                ReaderEventLogger.setLastSource(i_2.k("", ""));
            }
        }
    }

    /**
     * Delivered on the main thread; returns early when there is no event or when the host's
     * preview list is null or empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(ReaderEvent action) {
        ArrayList viewCase = getRecentEntities();
        if (action == null) return;
        if (viewCase == null) return;
        if (viewCase.size() <= 0) return;
        Logger2.log(i_2.k("", "") + viewCase.size());
        PdfPreviewEntity entity = action.entity;
        if (entity == null) return;
        Logger2.log(i_2.k("", "") + entity.getFavorite());
        long id = entity.getId();
        String path = entity.getPath();
        long date = entity.getDate();
        String name = entity.getName();
        int recent = entity.getFavorite();
        long recentDate = entity.getFavoriteDate();
        // found falls back to the event's own entity, so the changes below are still saved when no
        // list entry matches.
        PdfPreviewEntity found = entity;
        // The last matching entry in the list wins.
        for (FolderItem item : (ArrayList<FolderItem>) viewCase) {
            if (item instanceof PdfPreviewEntity) {
                PdfPreviewEntity r = (PdfPreviewEntity) item;
                if (id == r.getId() || TextUtils.equals(path, r.getPath())) {
                    Logger2.log(i_2.k("", "") + r.getPath());
                    found = r;
                }
            }
        }
        if (found == null) return;

        // Only the first flag set, checked in this order, is applied; for example, an event with
        // both renamed and favoriteChanged set only renames.
        if (action.deleted) {
            viewCase.remove(found);
        } else if (action.recentRemoved) {
            found.setRecent(0);
            found.setRecentDate(System.currentTimeMillis());
        } else if (action.renamed) {
            // Path, date and name were read from the event's entity before the loop and are copied
            // onto the matched list entry.
            found.setPath(path);
            found.setDate(date);
            found.setName(name);
        } else if (action.favoriteChanged) {
            // Copies the favorite flag and its date from the event's entity.
            found.setFavoriteDate(recentDate);
            found.setFavorite(recent);
        } else if (action.recentAdded) {
            found.setRecent(1);
            found.setRecentDate(System.currentTimeMillis());
        } else if (action.dateChanged) {
            found.setDate(date);
        }
        // A deleted entry is removed from storage asynchronously; every other change is written
        // back.
        if (action.deleted) {
            FileRepository.deletePreviewAsync(found);
        } else {
            FileRepository.updatePreview(found);
        }
        if (getContext() != null) {
            // The preview cache is synced after storage, so it reflects the entry's new state.
            PdfPreviewCache.getInstance(getContext()).syncPreviewState(found);
        }
        onEntityUpdated(found);
    }

    /**
     * Needs getView to be non-null, so it can only run once the view exists.
     */
    public final void initView() {
        View root = getView();

        // Registered once for the fragment's life (onDestroy unregisters); a view made again keeps it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        rootLayout = root.findViewById(2131362569);
        headerSpace = root.findViewById(2131365254);
        emptyLayout = root.findViewById(2131363745);

        headerLayout = root.findViewById(2131363755);
        titleText = root.findViewById(2131365522);
        iconView = root.findViewById(2131363482);
        actionButton = root.findViewById(2131365556);
        subtitleText = root.findViewById(2131365611);
        emptyText = root.findViewById(2131365524);
        loadingBar = root.findViewById(2131362426);
        footerLayout = root.findViewById(2131363673);

        // The action button is used only in state 200, and its click handler ignores every other
        // state.
        if (getViewState() == 201 || getViewState() == 202) {
            actionButton.setVisibility(View.GONE);
        }

        recyclerView = root.findViewById(2131364264);
        if (recyclerView != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            if (scrollTouchListener != null) {
                recyclerView.setScrollOnTouchListener(scrollTouchListener);
            }
        }

        contentScroll = root.findViewById(2131364748);

        // Clicks in any state other than 200 do nothing.
        actionButton.setOnClickListener(v -> {
            int state = getViewState();
            if (state == 200) {
                dispatchAction(258, null);
                return;
            }
        });

        if (getContext() != null) {
            LocaleUtils.applyLocale(requireActivity(), false);
            boolean viewCase = IntentUtils.isRtlLayout(getContext());
            TextView recentTitle = root.findViewById(2131365196);
            String country = LocaleUtils.getAppLanguage(getContext());
            // One app language gets its line-spacing multiplier reset to 1.
            if (i_2.k("", "").equals(country)) {
                recentTitle.setLineSpacing(0, 1);
            }
            // One of two formatted templates is chosen by layout direction.
            if (!viewCase) {
                recentTitle.setText(AppUtils.formatText(getContext(), 2131755039, getString(2131953146)));
            } else {
                recentTitle.setText(AppUtils.formatText(getContext(), 2131755040, getString(2131953146)));
            }
        }

        View openFolderBtn = root.findViewById(2131363111);
        openFolderBtn.setOnClickListener(v -> dispatchAction(263, null));
        // The adapter is set up last, once every view it may touch is bound.
        setupAdapter();
    }

    @Override
    public final int getLayoutResId() {
        return 2131558690;
    }

    /**
     * A failure is first logged with this list's label, skipped when the label is empty. In both
     * cases the rest of the work goes to the background executor.
     */
    @Override
    public final void onComplete(String action, boolean success, String filePath, PdfPreviewEntity selectedPdfFile) {
        if (!success) {
            String viewCase = getEmptyMessage();
            if (!TextUtils.isEmpty(viewCase)) {
                EventLogger.logEvent(getContext(), i_2.k("", ""), i_2.k("", ""), viewCase, false);
            }
        }
        AppExecutors.getInstance().executor.execute(new LoadTask(
                this,
                action,
                success,
                filePath
        ));
    }

    /**
     * Runs on an executor thread, clears the cache directory and then posts PostLoadTask to the
     * view, so the UI work runs on the main thread. If the view is gone, nothing is posted and
     * onLoadFinished is not called.
     */
    private static final class LoadTask implements Runnable {

        private final RecentFilesFragment owner;
        private final String key;
        private final boolean success;
        private final String detail;

        private LoadTask(RecentFilesFragment owner, String key, boolean success, String detail) {
            this.owner = owner;
            this.key = key;
            this.success = success;
            this.detail = detail;
        }

        @Override
        public void run() {
            try {
                PdfFileHelper.clearCacheDir();
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch swallows it and the finally block still runs.
                owner.requireActivity();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (owner.getView() != null) {
                    owner.getView().post(new PostLoadTask(this));
                }
            }
        }

        /**
         * Runs on the main thread through View.post and reads the outcome from the LoadTask it
         * wraps.
         */
        private static final class PostLoadTask implements Runnable {

            private final LoadTask loadTask;

            private PostLoadTask(LoadTask loadTask) {
                this.loadTask = loadTask;
            }

            @Override
            public void run() {
                RecentFilesFragment fragment = loadTask.owner;
                // The storage dialog is closed before any toast appears.
                if (fragment.storageDialog != null && fragment.storageDialog.isShowing()) {
                    fragment.storageDialog.cancel();
                }
                // Success and failure differ only in the feature type logged, the event and the
                // toast message, flag and icon.
                if (loadTask.success) {
                    if (fragment.getContext() != null) {
                        ConcurrentHashMap<String, Boolean> viewCase = ProFeatureLogger.shownFeatures;
                        ProFeatureLogger.logFeatureUsed(fragment.getContext(), FunctionType.FunctionTypeSeven.INSTANCE);
                        EventLogger.logEvent(
                                fragment.getContext(),
                                i_2.k("", ""),
                                i_2.k("", ""),
                                i_2.k("", ""),
                                false
                        );
                        ToastHelper.showToast(
                                fragment.getContext(),
                                fragment.getContext().getString(2131953205),
                                false,
                                ContextCompat.getDrawable(fragment.getContext(), 2131231890),
                                fragment.getPageSpacing()
                        );
                    }
                } else {
                    if (fragment.getContext() != null) {
                        ConcurrentHashMap<String, Boolean> viewCase1 = ProFeatureLogger.shownFeatures;
                        ProFeatureLogger.logFeatureUsed(fragment.getContext(), FunctionType.FunctionTypeFive.INSTANCE);
                        EventLogger.logEvent(
                                fragment.getContext(),
                                i_2.k("", ""),
                                i_2.k("", ""),
                                i_2.k("", ""),
                                false
                        );
                        ToastHelper.showToast(
                                fragment.getContext(),
                                fragment.getContext().getString(2131953231),
                                true,
                                ContextCompat.getDrawable(fragment.getContext(), 2131231936),
                                fragment.getPageSpacing()
                        );
                    }
                }
                // Called whether or not a context was available for the toast.
                fragment.onLoadFinished(loadTask.key, loadTask.detail, loadTask.success);
                // After a success the security dialog is offered while SecurityPrefs is not
                // configured; one instance is created and reused on later successes.
                if (loadTask.success && !SecurityPrefs.isConfigured()) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        if (fragment.successDialog == null) {
                            fragment.successDialog = new SecurityDialog(context);
                        }
                        fragment.successDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Receives the action key and file path that onComplete was given, after the toast is shown.
     */
    public abstract void onLoadFinished(String key, String detail, Boolean success);
}
