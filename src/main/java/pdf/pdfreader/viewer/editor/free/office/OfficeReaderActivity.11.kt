package pdf.pdfreader.viewer.editor.free.office

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import java.util.Locale
import kotlin.collections.i_2
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import pagemodel.PageListModel
import panel.ReaderPanel
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdHelper
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiChatLauncher
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuidePopup
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeHost
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import preview.PreviewNotifier
import app.progress.ProgressListener
import record.ReadRecord
import storage.PreviewStore
import support.ReaderSupport
import app.thumbs.PageSelectListener
import thumbnail.ThumbnailAdapter
import thumbnail.ThumbnailState
import timing.ReadTimer
import toolkit.LogRecorder
import toolkit.ToastUtils
import tracking.EventTracker
import tuple.ValueTriple
import work.WorkHandle
import work.WorkJob
import work.WorkScope
import work.WorkTask

public final class OfficeReaderActivity : AISimpleSubscriptionActivity(), OfficeHostCallback, ReaderPanel.Listener,
    BridgeHost, PageSelectListener, Word.PageChangeListener, ProgressListener, GuidePopup.Listener,
    RewardAdHelper.ContextCallback {
    var documentControl: OfficeController? = null
    var searchReachedStart: Boolean = false
    var searchReachedEnd: Boolean = false
    lateinit var currentPageText: AppCompatTextView
    lateinit var pageSeparatorText: AppCompatTextView
    lateinit var totalPageText: AppCompatTextView
    lateinit var pageInfoBackground: View
    lateinit var pageTipText: AppCompatTextView
    var pendingAction: ValueTriple<String, String, String>? = null
    lateinit var pageHintLayout: LinearLayout
    var pageNumberLabel: TextView? = null
    var loadJob: WorkJob? = null
    var isGuideShown: Boolean = false
    var isDialogShown: Boolean = false
    lateinit var searchInput: EditText
    var isTipShown: Boolean = false
    var isPromptShown: Boolean = false
    var isPageInfoEnabled: Boolean = false
    var thumbnailAdapter: ThumbnailAdapter? = null
    var isPageInfoHidden: Boolean = false
    lateinit var searchNavGroup: Group
    var currentPage: Int = 0
    lateinit var controlsGroup: Group
    var loadedPageCount: Int = 0
    var fadeAnimator: ValueAnimator? = null
    var thumbnailState: ThumbnailState? = null
    var savedOrientation: Int = 0
    var headerView: View? = null
    var hasWindowFocus: Boolean = false
    var backButton: AppCompatImageView? = null
    var footerView: View? = null
    var isClosing: Boolean = false
    var searchButton: AppCompatImageView? = null
    var lastPositionLayout: ConstraintLayout? = null
    var shareButton: AppCompatImageView? = null
    var isEditMode: Boolean = false
    var isPositionRestored: Boolean = false
    var moreButton: AppCompatImageView? = null
    var guideView: View? = null
    var isPreparing: Boolean = false
    var isReloading: Boolean = false
    var hasChanges: Boolean = false
    var pendingTask: WorkTask? = null
    var pendingEntity: PdfPreviewEntity? = null
    lateinit var loadingAnimation: LottieAnimationView
    var isFirstResume: Boolean = false
    var openTime: Long = 0L
    var lastClickTime: Long = 0L
    var workHandle: WorkHandle? = null
    lateinit var thumbnailRecycler: InterceptRecyclerView
    var previewEntity: PdfPreviewEntity? = null
    var readRecord: ReadRecord? = null
    var documentType: Int
    var pageLayoutMode: Byte
    val readTimer: ReadTimer
    val lastPageThreshold: Int
    var isTipMode: Boolean
    val readerListener: ReaderListener
    val workScope: WorkScope

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        readTimer.isRunning = false
        outState.putLong(i_2.k("", ""), readTimer.elapsedTime)
        outState.putBoolean(i_2.k("", ""), isGuideShown)
        outState.putBoolean(i_2.k("", ""), isEditMode)
        outState.putBoolean(i_2.k("", ""), isTipShown)
        outState.putBoolean(i_2.k("", ""), isDialogShown)
        outState.putBoolean(i_2.k("", ""), isPromptShown)
        if (isPositionRestored) {
            savePreviewState()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isActivityDestroyed) {
            return
        }
        this.hasWindowFocus = hasFocus
        bridgeController().setFocused(hasFocus)
        bridgeController().refresh()
        if (hasFocus) {
            val action = pendingAction
            if (action != null) {
                showPendingAction(action.first, action.second, action.third)
                pendingAction = null
            }
        }
    }

    override fun isAdEnabled(): Boolean {
        return false
    }

    fun isSearchBarVisible(): Boolean {
        return searchInput.visibility == View.VISIBLE
    }

    override fun onFinished() {
        resetLoadingState()
        mainHandler().post(RefreshRunnable(this, true, false, -1, "", 0, null))
    }

    override fun isHeaderHidden(): Boolean {
        return false
    }

    override fun showMessage(message: String?, success: Boolean) {
        ToastUtils.show(this, false, message, !success, if (success) 2131232248 else 2131232247)
    }

    // Offers and performs the jump back to the last read page, then grows the thumbnail list.
    @SuppressLint("NotifyDataSetChanged")
    fun onPageChanged(pageCount: Int, includeLast: Boolean) {
        loadRecordIfNeeded()
        if (!isPositionRestored) {
            val record = readRecord
            if (record != null) {
                val banner = lastPositionLayout
                if (banner == null || banner.visibility != View.VISIBLE) {
                    val lastPage = record.lastPage
                    if (lastPage > lastPageThreshold && pageCount < lastPage) {
                        lastPositionLayout?.visibility = View.VISIBLE
                        EventTracker.logEvent(this, i_2.k("", ""),
                            i_2.k("", ""))
                    }
                }
                val lastPage = record.lastPage
                if (2 <= lastPage && lastPage <= pageCount) {
                    val view = documentControl?.view
                    if (view is Word) {
                        val word = documentControl?.view as? Word
                        if (word != null) {
                            onBeforePageJump()
                            word.showPage(lastPage)
                        }
                    } else if (view is Presentation) {
                        val presentation = documentControl?.view as? Presentation
                        if (presentation != null) {
                            val printMode = presentation.printMode
                            try {
                                val model = printMode.pageListView.model as PageListModel
                                if (lastPage <= model.pageCount() && lastPage > 0) {
                                    onBeforePageJump()
                                    val listView = printMode.pageListView
                                    listView.setCurrentPageNumber(lastPage)
                                    listView.requestLayout()
                                }
                            } catch (e: Exception) {
                                LogRecorder.record(e.toString())
                            }
                        }
                    }
                }
            }
        }
        if (loadedPageCount < pageCount) {
            loadedPageCount = pageCount
        }
        val state = thumbnailState
        if (state != null) {
            val adapter = thumbnailAdapter
            if (adapter != null) {
                val count = if (includeLast) pageCount else pageCount - 1
                val oldCount = adapter.state.pageCount
                if (oldCount == 0) {
                    if (count <= 0) {
                        return
                    }
                    state.pageCount = count
                    adapter.notifyDataSetChanged()
                } else {
                    if (count <= oldCount) {
                        return
                    }
                    state.pageCount = count
                    adapter.notifyItemRangeInserted(oldCount, pageCount - oldCount)
                }
            }
        }
    }

    fun updateToolbarVisibility() {
        if (isTipMode && isPageInfoEnabled && !isPageInfoHidden) {
            pageInfoBackground.visibility = View.VISIBLE
        } else {
            pageInfoBackground.visibility = View.GONE
        }
        currentPageText.visibility = if (isPageInfoEnabled && !isPageInfoHidden) View.VISIBLE else View.GONE
        pageSeparatorText.visibility = if (isPageInfoEnabled && !isPageInfoHidden) View.VISIBLE else View.GONE
        totalPageText.visibility = if (isPageInfoEnabled && !isPageInfoHidden) View.VISIBLE else View.GONE
        if (!isTipMode) {
            pageTipText.visibility = View.GONE
            if (isPageInfoEnabled && !isPageInfoHidden) {
                pageHintLayout.visibility = View.VISIBLE
            } else {
                pageHintLayout.visibility = View.GONE
            }
        }
    }

    override fun onSystemUiChanged(visible: Boolean) {
        if (isSearchBarVisible()) {
            return
        }
        if (visible) {
            showBars()
        }
    }

    fun askAiAboutPage(page: Int, prompt: String, source: String) {
        if (isPreparing) {
            runWhenReady {
                val entity = previewEntity
                if (entity != null) {
                    AiChatLauncher.launch(this, arrayListOf(entity), null, -1, page, prompt, source, false)
                }
            }
        } else {
            val entity = previewEntity
            if (entity != null) {
                AiChatLauncher.launch(this, arrayListOf(entity), null, -1, page, prompt, source, false)
            }
        }
    }

    override fun onAdFailed() {}

    override fun updatePageIndicator() {
        val view = documentControl?.view
        if (view != null) {
            when (documentType.toByte()) {
                0.toByte() -> if (view is Word) {
                    currentPage = Math.min(view.currentPageNumber, loadedPageCount)
                    pageNumberLabel?.text = String.format(Locale.ENGLISH, i_2.k("", ""), currentPage)
                    currentPageText.text = Math.min(view.currentPageNumber, loadedPageCount).toString()
                    val adapter = thumbnailAdapter
                    if (adapter == null || adapter.selectedPage != view.currentPageNumber) {
                        thumbnailRecycler.layoutManager?.scrollToPosition(view.currentPageNumber - 1)
                    }
                    thumbnailAdapter?.select(view.currentPageNumber)
                }
                2.toByte() -> if (view is Presentation) {
                    currentPage = Math.min(view.currentIndex + 1, loadedPageCount)
                    currentPageText.text = Math.min(view.currentIndex + 1, loadedPageCount).toString()
                    val adapter = thumbnailAdapter
                    if (adapter == null || adapter.selectedPage != Math.min(view.currentIndex + 1, loadedPageCount)) {
                        thumbnailRecycler.layoutManager?.scrollToPosition(view.currentIndex)
                    }
                    thumbnailAdapter?.select(Math.min(view.currentIndex + 1, loadedPageCount))
                }
            }
        }
    }

    fun setControlsVisible(visible: Boolean) {
        controlsGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun savePreviewState() {
        loadRecordIfNeeded()
        if (readRecord != null) {
            val entity = previewEntity
            if (entity != null) {
                val view = documentControl?.view
                if (view is Word) {
                    val word = documentControl?.view as? Word
                    if (word != null) {
                        readRecord?.lastPage = word.currentPageNumber
                    }
                } else if (view is Presentation) {
                    val presentation = documentControl?.view as? Presentation
                    if (presentation != null) {
                        readRecord?.lastPage = Math.min(presentation.currentIndex + 1, loadedPageCount)
                    }
                }
                val record = readRecord
                if (record != null) {
                    ReaderSupport.applyRecord(record, entity)
                }
                val id = entity.id
                val otherStrOne: String = entity.otherStrOne
                val otherStrTwo: String = entity.otherStrTwo
                PreviewNotifier.notifyUpdated(id, otherStrOne, otherStrTwo)
                PreviewStore.getInstance(this).update(entity)
            }
        }
    }

    override fun isFullScreenAllowed(): Boolean {
        return true
    }

    override fun onFullScreenChanged(fullScreen: Boolean) {
        ReaderSupport.log(LOG_TAG, "fullScreen $fullScreen")
        LogRecorder.record("OfficeReaderActivity fullScreen $fullScreen")
    }

    fun updateWordMode(mode: Int?) {
        val view = documentControl?.view
        if (view != null) {
            when (documentType.toByte()) {
                0.toByte() -> if (view is Word) {
                    if (mode != 2 && mode != 3) {
                        view.setPageMode(true)
                    } else {
                        view.setPageMode(false)
                    }
                }
                2.toByte() -> if (view is Presentation) {
                    val listView = (documentControl?.view as? Presentation)?.printMode?.listView
                    if (listView != null) {
                        if (mode != 2 && mode != 3) {
                            pageLayoutMode = 1
                            listView.layoutDirty = true
                            listView.pagesChanged = true
                            listView.requestLayout()
                        } else {
                            pageLayoutMode = 0
                            listView.layoutDirty = true
                            listView.pagesChanged = true
                            listView.requestLayout()
                        }
                    }
                }
            }
        }
    }

    fun submitPassword(text: String) {
        if (text.length > 0) {
            val finder = documentControl?.finder()
            if (finder != null) {
                val helper = searchHelper()
                val callback = object : SearchCallback {
                    override fun onSearchResult(found: Boolean) {
                        if (found) {
                            searchReachedEnd = false
                            searchReachedStart = false
                            searchNavGroup.visibility = View.VISIBLE
                            setControlsVisible(false)
                        } else {
                            searchNavGroup.visibility = View.GONE
                            setControlsVisible(true)
                        }
                    }
                }
                if (!helper.isSearching) {
                    helper.search(callback) { finder.find(text) }
                }
            }
        }
        hideSoftInput()
    }

    companion object {
        @JvmField
        val LOG_TAG: String = i_2.k("", "")
    }
}
