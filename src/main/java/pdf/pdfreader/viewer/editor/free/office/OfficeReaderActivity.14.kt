package pdf.pdfreader.viewer.editor.free.office

import app.ads4.InterstitialAdManager
import analytics.AppOpenTracker
import analytics.StringKeys
import app.callback.EventDispatcher
import app.ui.ConsentBottomSheet
import app.ui.DefaultAppDialog
import app.ui.RenameDialog2
import app.analytics.EventLogger
import app.ads2.Logger2
import app.progress.ProgressListener
import app.dialog.BaseDialog
import app.thumbs.PageSelectListener
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuidePopup
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver

/**
 * The office document reader screen. It also acts as the listener for ads, page selection, word
 * view, progress and guide callbacks.
 */
class OfficeReaderActivity : AISimpleSubscriptionActivity(), OfficeHostCallback,
    InterstitialAdManager.AdEventListener, BridgeCallback, PageSelectListener, Word.Listener,
    ProgressListener, GuidePopup.Listener,
    RewardAdRegistry.ContextCallback {


    /**
     * Built on first use and reused afterwards. Posting and removing it on the handler depends on
     * it being this one instance.
     */
    val exitTracker: ReaderStartupRunnable by lazy { ReaderStartupRunnable(this) }

    lateinit var rootLayout: ConstraintLayout
    lateinit var contentView: View
    lateinit var immersionBar: com.gyf.immersionbar.f_2
    /**
     * This is the offset used for every edge-anchored placement of the lock animation.
     */
    var toolbarHeight = 0

    var isDocumentLoaded = false
    var guideShown = false

    var dialogCancelled = false

    var isFullscreen = false

    var analyticsSent = false
    var adHelper: RenameDialog2? = null
    var isLocked = false
    /**
     * The dialog currently tracked by handlePreviewOpen. It is replaced only after any showing one
     * has been cancelled or has gone.
     */
    var currentDialog: BaseDialog? = null

    var backButton2: AppCompatImageView? = null
    var moreButton: AppCompatImageView? = null

    var bottomContainer: ConstraintLayout? = null

    var loadingAnimation: LottieAnimationView? = null

    var previewEntity2: PdfPreviewEntity? = null

    var hiddenGuideView: View? = null
    var guideContainer: View? = null
    var bookmarkView: View? = null

    var fadeAnimator2: ObjectAnimator? = null


    /**
     * The orientation the lock placement compares against. The method reads it but never updates
     * it.
     */
    var lastOrientation2: RotationObserver.Orientation? = null

    /**
     * Decides whether a dialog comes before opening the preview. Without an entity, or when
     * neither the search bar is visible nor the format is an office one, it always continues
     * straight away.
     */
    fun handlePreviewOpen(isTrialInfo: Boolean) {
        val entityData = previewEntity2
        if (entityData != null && (isSearchBarVisible || isOfficeFormat)) {
            val source = entityData.path
            val guideType = ConsentBottomSheet.getDialogType(source)

            // Guide type 0 means no dialog for this path.
            if (guideType == 0) {
                continueOpening()
                return
            }

            // The trial flag is passed inverted. Action 2 shows the trial dialog, action 3
            // continues directly, and any other value shows the consent sheet.
            when (ConsentBottomSheet.resolveDialogAction(this, guideType, !isTrialInfo)) {
                2 -> {
                    if (isTrialInfo) {
                        // Skips opening a second dialog while one is still showing. guideShown is
                        // still set below, even when nothing new is shown.
                        if (currentDialog == null || currentDialog?.isShowing != true) {
                            val trialDialog = DefaultAppDialog(this, guideType).apply {
                                onResult = OfficeWindowInsetsListener(this@OfficeReaderActivity)
                            }
                            currentDialog = trialDialog
                            trialDialog.show()
                        }
                    }

                    // Set for action 2 whether or not a dialog was actually opened.
                    guideShown = true
                }

                3 -> {
                    continueOpening()
                }

                else -> {
                    // Cancel the dialog that is still showing before the new one is opened
                    if (currentDialog != null && currentDialog?.isShowing == true) {

                        val old = currentDialog

                        if (old is DefaultAppDialog) {
                            EventLogger.logEventWithValue(
                                this,
                                kotlin.collections.i_2.k("M3VZZGU=", "sJo8n2tY"),
                                kotlin.collections.i_2.k("N2xVYSdfHmUSZRFfNG8bZQ==", "wUo2z8Ev"),
                                old.buildTrackingKey(),
                                false
                            )
                        }

                        // The flag is set before cancel() so anything that runs during
                        // cancellation already sees it.
                        dialogCancelled = true
                        currentDialog?.cancel()
                    }

                    val consentDialog = ConsentBottomSheet(
                        this,
                        guideType,
                        kotlin.collections.i_2.k("LmkIdw==", "C0BDGWUF"),
                        EventDispatcher(
                            this,
                            12
                        )
                    )
                    currentDialog = consentDialog
                    consentDialog.show()
                }


            }
        } else {
            continueOpening()
        }
    }

    fun showLoadingAnimation(visible: Int, isTxtOrDoc: Boolean) {
        // Drop any exitTracker still pending from an earlier call before anything else, including
        // the early return below. Otherwise a stale 5 second timer could fire against the new
        // state.
        getHandler().removeCallbacks(exitTracker)
        val anim = loadingAnimation ?: return
        anim.visibility = visible
        if (visible == View.VISIBLE) {
            // Logs the show event only once per activity instance, because isLocked is never reset
            // in this class.
            if (!isLocked) {
                isLocked = true
                EventLogger.logEvent(
                    this,
                    kotlin.collections.i_2.k("LmkIdw==", "0b4op4e4"),
                    kotlin.collections.i_2.k("ImlVdwpyA3QAdABfI2gadw==", "xc3NzQuV")
                )
            }
            // Place and rotate the lock animation according to the current and the previous orientation
            if (loadingAnimation != null && bottomContainer != null) {
                // Work on a copy of the live constraints and clear all four sides and margins of
                // lockImage first, so no anchor or margin from an earlier placement survives into
                // the new one.
                val set = ConstraintSet().apply {
                    clone(rootLayout)

                    clear(R.id.lockImage, ConstraintSet.START)
                    clear(R.id.lockImage, ConstraintSet.END)
                    clear(R.id.lockImage, ConstraintSet.TOP)
                    clear(R.id.lockImage, ConstraintSet.BOTTOM)

                    setMargin(R.id.lockImage, ConstraintSet.TOP, 0)
                    setMargin(R.id.lockImage, ConstraintSet.BOTTOM, 0)
                    setMargin(R.id.lockImage, ConstraintSet.START, 0)
                    setMargin(R.id.lockImage, ConstraintSet.END, 0)
                }
                // The lock animation is only repositioned when the orientation has changed. If
                // lastOrientation2 is null or matches the current orientation, every branch falls
                // to else and the cloned set is never applied, so the earlier placement stays.
                when (getRotationObserver().currentOrientation) {
                    RotationObserver.Orientation.PORTRAIT -> {

                        when (lastOrientation2) {
                            RotationObserver.Orientation.LANDSCAPE_LEFT -> {
                                // PORTRAIT <- LANDSCAPE_LEFT
                                val offset = toolbarHeight
                                set.setMargin(R.id.lockImage, ConstraintSet.START, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                // Coming back to portrait from LANDSCAPE_LEFT, the animation is
                                // anchored to the start edge, offset by the toolbar height and
                                // turned 90 degrees. LANDSCAPE_RIGHT mirrors this on the end edge
                                // with 270 degrees.
                                loadingAnimation?.apply { rotation = 90f }
                            }

                            RotationObserver.Orientation.LANDSCAPE_RIGHT -> {
                                // PORTRAIT <- LANDSCAPE_RIGHT
                                val offset = toolbarHeight
                                set.setMargin(R.id.lockImage, ConstraintSet.END, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 270f }
                            }

                            else -> {}
                        }
                    }

                    RotationObserver.Orientation.LANDSCAPE_LEFT -> {

                        when (lastOrientation2) {
                            RotationObserver.Orientation.PORTRAIT -> {
                                // LANDSCAPE_LEFT <- PORTRAIT
                                val offset = toolbarHeight
                                // Rotating from portrait, each landscape side puts the animation
                                // on the opposite edge from the return case above, with the
                                // matching angle.
                                set.setMargin(R.id.lockImage, ConstraintSet.END, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 270f }
                            }

                            RotationObserver.Orientation.LANDSCAPE_RIGHT -> {
                                // LANDSCAPE_LEFT <- LANDSCAPE_RIGHT
                                val height = bottomContainer?.height ?: 0
                                // Pushes the animation below the toolbar, the bottom container and
                                // that container's top margin. For example, 56 + 120 + 8 gives a
                                // top margin of 184 px. A missing container or non-margin layout
                                // params counts as 0.
                                val mTop =
                                    (toolbarHeight + height + ((bottomContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                        ?: 0))
                                set.setMargin(R.id.lockImage, ConstraintSet.TOP, mTop)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END,
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.applyTo(rootLayout)
                                // Going between the two landscape sides turns the animation upside
                                // down and anchors it at the top, across the full width.
                                loadingAnimation?.apply { rotation = 180f }
                            }

                            else -> {}
                        }
                    }

                    RotationObserver.Orientation.LANDSCAPE_RIGHT -> {
                        when (lastOrientation2) {
                            RotationObserver.Orientation.PORTRAIT -> {
                                // LANDSCAPE_RIGHT <- PORTRAIT
                                val offset = toolbarHeight
                                set.setMargin(R.id.lockImage, ConstraintSet.START, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 90f }
                            }

                            RotationObserver.Orientation.LANDSCAPE_LEFT -> {
                                // LANDSCAPE_RIGHT <- LANDSCAPE_LEFT
                                val mTop =
                                    (toolbarHeight + (bottomContainer?.height?.plus(
                                        (bottomContainer?.layoutParams as? ViewGroup.MarginLayoutParams)
                                            ?.topMargin ?: 0
                                    ) ?: 0))
                                set.setMargin(R.id.lockImage, ConstraintSet.TOP, mTop)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 180f }
                            }

                            else -> {}
                        }
                    }
                }
            }

            // Text and doc files get their own lock animation. Every other file uses the default
            // one.
            if (isTxtOrDoc) {
                anim.setAnimation(R.raw.lottie_lock_loadingtxtxdoc)

            } else {
                anim.setAnimation(R.raw.lottie_lock_loading)
            }
            anim.i()
            // Posts the same lazily created exitTracker instance that removeCallbacks above
            // cancels. A new instance here would not be removable.
            getHandler().postDelayed(exitTracker, 5000L)

        } else {
            anim.h()
            anim.d()
        }
    }


    /**
     * Returns true only for a non-null, non-empty path that PathUtils accepts as readable. Every
     * other case shows an error dialog and returns false.
     */
    fun checkJalraTecEntity(entity: String?): Boolean {
        Logger2.log(
            "pdfPreview jalraTec entity= " + (entity
                ?: kotlin.collections.i_2.k(
                    "NnUBbA==",
                    "RRRaxBLL"
                ))
        )
        // The explicit null check lets entity be smart-cast to String for the calls below.
        if (entity != null && !TextUtils.isEmpty(entity)) {
            if (PathUtils.isReadablePath(entity)) {
                return true
            } else {
                // The unreadable path is logged in the form produced by describePath before the
                // dialog is shown.
                val res = resources
                EventLogger.logEventWithValue(
                    this,
                    kotlin.collections.i_2.k("LmkIdw==", "LMZga6kA"),
                    kotlin.collections.i_2.k("LmkIdwduN3QHdSNwK281ZW4=", "5Cich5P3"),
                    PathUtils.describePath(entity),
                    false
                )

                showErrorDialog(
                    this,
                    res.getString(R.string.ads_work_in_progress),
                    res.getString(R.string.our_teams_are_working_on_this_feature_please_check_back_later),
                    res.getString(R.string.root_file_path),
                    8
                )
            }
        } else {
            Logger2.log(
                kotlin.collections.i_2.k(
                    "JGRWUCdlGmkEd0V0OGkHZBtwUG5CcAZyCmUxciRvcg==",
                    "yPxtytV1"
                )
            )
            // These are raw numeric resource ids. Unlike the named R.string entries above, they
            // have to be kept in step with the generated resources by hand.
            showErrorDialog(
                this,
                getString(2131953180),
                getString(2131953179),
                null,
                4
            )
        }
        return false
    }

    fun updateTipVisibility(show: Boolean) {
        if (show) {
            EventLogger.logEventWithValue(
                this,
                kotlin.collections.i_2.k("HWkUdw==", "rjkqOH4I"),
                kotlin.collections.i_2.k("ImlVdwpjA24XZRdiMW4bZSZfRmgNdw==", "VIwcoXtI"),
                StringKeys.firstKey,
                false
            )

            // The tip event above is logged each time the tip is shown. The AppOpenTracker event
            // fires at most once per activity instance.
            if (!analyticsSent) {
                val appSrc = AppOpenTracker.source
                AppOpenTracker.logEvent(kotlin.collections.i_2.k("LzIdXz5pNmkHaA==", "xfxTFZ0W"))
                analyticsSent = true
            }
            hiddenGuideView?.apply {
                visibility = View.VISIBLE
            }
        } else {
            // GONE also frees the layout space the tip took up, not just its pixels.
            hiddenGuideView?.visibility = View.GONE

        }
    }

}
