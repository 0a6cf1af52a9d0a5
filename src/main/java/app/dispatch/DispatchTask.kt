/*
 * Packs a small deferred action into a Runnable so it can be posted to a handler or view and run
 * later. The integer kind picks which branch of run executes, and target holds the one object that
 * branch casts to and acts on. Callers build an instance through one of three constructors, two of
 * which fix the kind for a particular target type, then hand it to whatever executes Runnables.
 * Several branches first check that a dialog is still showing, a context is alive or an activity
 * is available, because the run can arrive after the host is gone. Kind and target are fixed at
 * construction, so an instance repeats the same action each time it runs.
 */
package app.dispatch

import android.graphics.Typeface
import android.os.Trace
import androidx.core.widget.NestedScrollView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.A0_2
import com.inmobi.media.B0_2
import base.HostActivity
import app.binding.ChatBinding
import app.binding.DebugFragment
import app.callbacks2.LogTagHolder
import app.callbacks2.TextHighlightState
import app.dialogs.LoadingDialog
import app.faq.ui.FileListItem
import app.imagelist.ImageStore
import model.PageItem
import app.runnables.ActivityRunnable
import app.session.SessionHolder
import app.text.TextMeasure
import app.ui.InputDialog
import app.ui.RenameDialog
import app.work.WorkScheduler
import lib.zj.pdfeditor.PageView
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.multi_preview.MultiPDFPageView
import lib.zj.pdfeditor.text.editor.TextEditor
import lib.zj.reflow.ReflowLoadingView
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CenterSnapTabLayout
import pdf.pdfreader.viewer.editor.free.pdfview.PDFFillFormEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.PreviewMenuHelper
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.KeyboardFocusListener
import pdf.pdfreader.viewer.editor.free.utils.extension.forceShowKeyboard

/**
 * Runnable whose work is selected by [kind] and applied to [target].
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch taken by run; any value outside 0 to 28 falls to the else branch, which
     * expects a B0_2 target.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch casts to its expected type; a kind paired with the wrong target
     * fails with ClassCastException only when run executes, not at construction.
     */
    @JvmField
    val target: Any?

    constructor(sessionHolder: SessionHolder, i: Int) {
        // Fixes kind 19, so run takes the session-holder branch.
        this.kind = 19
        this.target = sessionHolder
    }

    constructor(obj: com.facebook.e_2.b, unusedStart: Long, unusedEnd: Long) {
        // Fixes kind 17, whose branch casts the target to com.facebook.e_2.e_3 and calls b on it.
        this.kind = 17
        this.target = obj
    }

    /**
     * General form that stores any kind with any target, so the caller must pair them the way run
     * expects.
     */
    constructor(obj: Any?, i: Int) {
        this.kind = i
        this.target = obj
    }

    /**
     * Each branch only casts target and calls into it, returning nothing; branches that touch
     * views must run on the thread that owns those views.
     */
    override fun run() {
        when (this.kind) {
            // Empties the listener's item list and drops its current item, leaving it with nothing
            // applied.
            0 -> {
                val apply_listener = target as ApplyListener
                val items = apply_listener.items
                items.clear()
                apply_listener.current = null
            }
            1 -> {
                val renameDialog = target as RenameDialog
                if (renameDialog.isShowing) {
                    val chatBinding = renameDialog.binding as ChatBinding
                    // Visibility 0 is View.VISIBLE. Only then does it force the keyboard open on
                    // the edit text, move the caret and disable the action view.
                    if (chatBinding.contentLayout.visibility == 0) {
                        val editText = (renameDialog.binding as ChatBinding).editText
                        editText.forceShowKeyboard()
                        val editText2 = (renameDialog.binding as ChatBinding).editText
                        // Puts the caret after the last character: for text "abc" the selection
                        // goes to index 3, and null text gives 0.
                        editText2.setSelection(editText2.text?.length ?: 0)
                        (renameDialog.binding as ChatBinding).actionView.isEnabled = false
                    }
                }
            }
            2 -> {
                val inputDialog = target as InputDialog
                if (inputDialog.isShowing) {
                    val editText3 = inputDialog.requireBinding().editText
                    // Does not show the keyboard here; it hands the edit text to a
                    // KeyboardFocusListener that reacts to window focus changes.
                    editText3.viewTreeObserver.addOnWindowFocusChangeListener(
                        KeyboardFocusListener(editText3)
                    )
                }
            }
            3 -> {
                val previewAnnotateSubTabView = target as PreviewAnnotateSubTabView
                val activity = ContextExtensions.findActivity(previewAnnotateSubTabView.context)
                // Refreshes tabs only when the view's context resolves to an activity that is
                // still available, so a view left behind by a finished activity is not touched.
                if (activity != null && ActivityExtensions.isAvailable(activity)) {
                    previewAnnotateSubTabView.refreshTabs()
                }
            }
            4 -> {
                val previewTestY2MainTabView = target as PreviewTestY2MainTabView
                // Same guard as kind 3, but checks the context directly instead of resolving an
                // activity.
                if (ContextExtensions.isContextAlive(previewTestY2MainTabView.context)) {
                    previewTestY2MainTabView.refreshTabs()
                }
            }
            5 -> {
                val nestedScrollView = target as NestedScrollView
                // If e(130) returns false, it tries again 100 ms later through ActivityRunnable
                // kind 1 on the same scroll view.
                if (!nestedScrollView.e(130)) {
                    nestedScrollView.postDelayed(
                        ActivityRunnable(
                            nestedScrollView,
                            1
                        ), 100
                    )
                }
            }
            6 -> {
                val audioSink = target as androidx.media3.exoplayer.audio.b
                // Once the counter k0 reaches 300000, it sets P0 on the object reached through s
                // and resets k0 to 0, so counting starts over.
                if (audioSink.k0 >= 300000) {
                    audioSink.s.`this$0`.P0 = true
                    audioSink.k0 = 0L
                }
            }
            7 -> {
                val textHighlightState = target as TextHighlightState
                // Clears the active selection and invalidates the host view, so the next draw
                // shows no highlight.
                textHighlightState.host.activeSelection = null
                textHighlightState.host.view.invalidate()
            }
            8 -> {
                // Same as kind 7, but the host is reached through a LogTagHolder.
                val logTagHolder = target as LogTagHolder
                logTagHolder.host.activeSelection = null
                logTagHolder.host.view.invalidate()
            }
            9 -> {
                val textEditorOwner = target as TextEditor.TextEditorOwner
                // null check on the outer editor
                textEditorOwner.`this$0`.javaClass
            }
            10 -> {
                val lottieAnimationView = (target as ReflowLoadingView).loadingAnimation
                // The animation view may be null, in which case nothing happens.
                if (lottieAnimationView != null) {
                    lottieAnimationView.i()
                }
            }
            11 -> {
                val loadingDialog = target as LoadingDialog
                // Runs only for a dialog that is still showing and has a live context. Each of the
                // four labels gets its string, then one of two dimension sizes: 2131166832 when
                // TextMeasure.exceedsWidth reports true for that view and string, otherwise
                // 2131166834. Unit 0 means the size is in raw pixels, which matches
                // getDimensionPixelSize.
                if (loadingDialog.isShowing) {
                    if (ContextExtensions.isContextAlive(loadingDialog.context)) {
                        val string = loadingDialog.context.getString(2131951690)
                        if (TextMeasure.exceedsWidth(
                                (loadingDialog.binding as DebugFragment).firstText,
                                string
                            )
                        ) {
                            (loadingDialog.binding as DebugFragment).firstText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166832)
                                    .toFloat()
                            )
                        } else {
                            (loadingDialog.binding as DebugFragment).firstText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166834)
                                    .toFloat()
                            )
                        }
                        (loadingDialog.binding as DebugFragment).firstText.setText(string)
                        // The same size-then-text pattern repeats for the second, third and fourth
                        // labels, each measured against its own string.
                        val string2 = loadingDialog.context.getString(2131951856)
                        if (TextMeasure.exceedsWidth(
                                (loadingDialog.binding as DebugFragment).secondText,
                                string2
                            )
                        ) {
                            (loadingDialog.binding as DebugFragment).secondText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166832)
                                    .toFloat()
                            )
                        } else {
                            (loadingDialog.binding as DebugFragment).secondText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166834)
                                    .toFloat()
                            )
                        }
                        (loadingDialog.binding as DebugFragment).secondText.setText(string2)
                        val string3 = loadingDialog.context.getString(2131951854)
                        if (TextMeasure.exceedsWidth(
                                (loadingDialog.binding as DebugFragment).thirdText,
                                string3
                            )
                        ) {
                            (loadingDialog.binding as DebugFragment).thirdText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166832)
                                    .toFloat()
                            )
                        } else {
                            (loadingDialog.binding as DebugFragment).thirdText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166834)
                                    .toFloat()
                            )
                        }
                        (loadingDialog.binding as DebugFragment).thirdText.setText(string3)
                        val string4 = loadingDialog.context.getString(2131952425)
                        if (TextMeasure.exceedsWidth(
                                (loadingDialog.binding as DebugFragment).fourthText,
                                string4
                            )
                        ) {
                            (loadingDialog.binding as DebugFragment).fourthText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166832)
                                    .toFloat()
                            )
                        } else {
                            (loadingDialog.binding as DebugFragment).fourthText.setTextSize(
                                0,
                                loadingDialog.context.resources.getDimensionPixelSize(2131166834)
                                    .toFloat()
                            )
                        }
                        (loadingDialog.binding as DebugFragment).fourthText.setText(string4)
                    }
                }
            }
            12 -> {
                val fileListItem = target as FileListItem
                // Skips an item that has been released; otherwise it rebuilds the content with
                // build(false) and applies it through update.
                if (!fileListItem.released) {
                    fileListItem.update(fileListItem.build(false))
                }
            }
            13 -> {
                val centerSnapTabLayout = target as CenterSnapTabLayout
                // Selects the stored position again, passing false as the second argument.
                centerSnapTabLayout.selectTab(centerSnapTabLayout.selectedPosition, false)
            }
            14 -> {
                val searchAnimationHelper = target as com.google.android.material.search.e_2
                val view = searchAnimationHelper.c
                // Moves the view one full height below its resting place, then starts the animator
                // set from g(true) with a c_2 listener attached.
                view.translationY = view.height.toFloat()
                val animatorSet = searchAnimationHelper.g(true)
                animatorSet.addListener(com.google.android.material.search.c_2(searchAnimationHelper))
                animatorSet.start()
            }
            15 -> {
                val settleRunnable = target as SideSheetBehavior.d_2
                // Clears b first. While the drag helper reports more to do through g, it calls a
                // again with the stored value a; otherwise, when the behavior's h equals 2, it
                // passes that value to x.
                settleRunnable.b = false
                val sideSheetBehavior = settleRunnable.`this$0`
                val dragHelper = sideSheetBehavior.i
                if (dragHelper != null && dragHelper.g()) {
                    settleRunnable.a(settleRunnable.a)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(settleRunnable.a)
                }
            }
            16 -> {
                val installations = target as com.google.firebase.installations.a_2
                installations.c()
            }
            17 -> {
                val facebookTask = target as com.facebook.e_2.e_3
                facebookTask.b()
            }
            18 -> {
                val pendingWork = target as WorkScheduler.PendingWork
                // Delegates the whole action to execute on the pending work.
                pendingWork.execute()
            }
            19 -> {
                val sessionHolder = target as SessionHolder
                // null check on the held session
                sessionHolder.session.javaClass
            }
            20 -> {
                val pageManagerController = target as PDFPageManagerActivity
                // Refreshes pages only while the activity is not unavailable.
                if (!ActivityExtensions.isUnavailable(pageManagerController)) {
                    pageManagerController.refreshPages()
                }
            }
            21 -> {
                val pDFPageManagerActivity = target as PDFPageManagerActivity
                if (!ActivityExtensions.isUnavailable(pDFPageManagerActivity)) {
                    val liveData = ImageStore.pages
                    // A non-empty page list scrolls to the pageIndex of its last element, and an
                    // empty or null list scrolls to 0. For example, items with pageIndex 2, 5 and
                    // 7 scroll to 7 because it is last, not because it is largest.
                    val collection = liveData.d() as Collection<*>?
                    if (collection != null && !collection.isEmpty()) {
                        var position = 0
                        val arrayList = liveData.d() as ArrayList<*>?
                        if (arrayList != null) {
                            val pageItem = arrayList.lastOrNull() as PageItem?
                            if (pageItem != null) {
                                // Position stays 0 when the list is not an ArrayList or its last
                                // element is null.
                                position = pageItem.pageIndex
                            }
                        }
                        pDFPageManagerActivity.scrollToPage(position)
                    } else {
                        pDFPageManagerActivity.scrollToPage(0)
                    }
                }
            }
            22 -> {
                val hostActivity = target as HostActivity
                // Continues the launch only when the host is available and is a
                // ReaderSplashActivity; other hosts are ignored.
                if (ActivityExtensions.isAvailable(hostActivity) && hostActivity is ReaderSplashActivity) {
                    hostActivity.continueLaunch(true)
                }
            }
            23 -> {
                val readerPreviewActivity = (target as PreviewMenuHelper.FillFormAction).`this$0`.activity
                // Switches the preview activity into fill-form text editing: marks it started,
                // sets edit mode 6 and FILL_FORM_TEXT, stores the tag strings, then refreshes
                // views and toolbar before logging.
                readerPreviewActivity.fillFormStarted = true
                readerPreviewActivity.setEditMode(6)
                readerPreviewActivity.fillFormEditorMode = PDFFillFormEditorMode.FILL_FORM_TEXT
                readerPreviewActivity.primaryTag = kotlin.collections.i_2.k("NWkBd0lvOXVw", "ywCd9IYH")
                readerPreviewActivity.tertiaryTag = kotlin.collections.i_2.k("ImlVdyVvHHVw", "sLBPT4dG")
                readerPreviewActivity.secondaryTag = kotlin.collections.i_2.k("QGkkd0lvFXVw", "Ng6A9e7V")
                readerPreviewActivity.secondaryTag = kotlin.collections.i_2.k("LmkIdyhvKHVw", "2VX8Nrr5")
                ReaderPreviewActivity.refreshViews(readerPreviewActivity)
                readerPreviewActivity.refreshToolbar()
                // Sends the event pair only when shouldSkipLog returns false.
                if (!readerPreviewActivity.shouldSkipLog()) {
                    ReaderPreviewActivity.logEvent(
                        kotlin.collections.i_2.k("O28qZRdlXWl0", "7EXXH9Le"),
                        kotlin.collections.i_2.k("O28fZQd0PXh0", "M0eqx9bU")
                    )
                }
            }
            24 -> {
                val imageProgressView = target as ImageProgressView
                // Advances by angleStep, then folds the angle back with %, which keeps the sign:
                // 350 plus 20 gives 370, stored as 10, and -370 becomes -10. Exactly 360 or -360
                // is kept unchanged because the test is strict.
                imageProgressView.currentAngle += imageProgressView.angleStep
                val angle = imageProgressView.currentAngle
                if (angle > 360.0f || angle < -360.0f) {
                    imageProgressView.currentAngle = angle % 360.0f
                }
                imageProgressView.invalidate()
            }
            25 -> {
                val loader = target as androidx.emoji2.text.e_2.b
                synchronized(loader.d) {
                    // With no callback registered, it returns before fetching anything.
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    // Fetches the font; any result code e other than 0 throws, and the catch below
                    // reports that error to the callback.
                    val mInnerHelperResult = loader.d()
                    val typefaceFetchFonts = mInnerHelperResult.e
                    if (typefaceFetchFonts == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    if (typefaceFetchFonts != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($typefaceFetchFonts)")
                    }
                    // Builds a typeface from the fetched font and a buffer of its file, then
                    // creates the metadata repo from both; a null typeface or buffer throws. Each
                    // beginSection is paired with an endSection in a finally block, so trace
                    // nesting stays balanced even when a step throws.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontProviderHelper = loader.c
                        val context = loader.a
                        // null check on the font provider helper
                        fontProviderHelper.javaClass
                        val fonts = arrayOf(mInnerHelperResult)
                        Trace.beginSection(L1.a_2.c("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            P.e_2.a.b(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = P.l.e(loader.a, mInnerHelperResult.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            j0.h_2(typeface, f0.a_2.m(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // Reads the callback under the lock and delivers the repo; loader.b runs after
                    // both the success and the failure path.
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.b(metadataRepo)
                    }
                    loader.b()
                } catch (error: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.a(error)
                    }
                    loader.b()
                }
            }
            26 -> {
                val pageView = target as PageView
                pageView.updatePage(true, false)
            }
            27 -> {
                val readerPDFCore = target as ReaderPDFCore
                ReaderPDFCore.runTask(readerPDFCore)
            }
            28 -> {
                val multiPDFPageView = target as MultiPDFPageView
                multiPDFPageView.refresh(true)
            }
            else -> {
                // Any kind outside 0 to 28 lands here, casting the target to B0_2 and passing it
                // to A0_2.a.
                val adUnit = target as B0_2
                A0_2.a(adUnit)
            }
        }
    }
}
