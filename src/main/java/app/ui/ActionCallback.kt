/*
 * Routes callbacks from several screens through one two-argument function object. The kind given
 * at construction picks a branch, and that branch casts receiver and both arguments to the types
 * its screen passes, so a kind paired with the wrong receiver fails with a cast exception. Kind 0
 * handles a home tools grid tap, 1 a quick tag pick in AIExperienceActivity that runs a staged
 * animation, 2 a path tap in MoveDestinationSelectActivity, 3 a recycle bin search result and 4 a
 * search history removal; every other kind sends a chat session. No state is kept here beyond the
 * two constructor values, and each branch returns Unit.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import app.actions.ChatSession
import app.airesult.SendQueue
import app.ads2.PrefsHelper
import app.ads2.ToastHelper
import app.ads3.AppAdConfig
import app.ads4.FullAdHelper
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinDeleteAction
import app.pdfreader.bridge.helpers.AttributionCallback
import app.prefs.AppSettings
import app.tools.ChatFragment
import app.tools.ImportResultCallback
import app.ui.dialog.FileItemHolder
import app.ui.listener.AlphaAnimationListener
import analytics.AppOpenTracker
import analytics.EventFrequencyTracker
import anim.KindUpdateListener
import animkit.SwitchUpdateListener
import state.AppStateHolder
import kotlin.collections.i_2.k
import settings.HomeToolsUnit
import listing.LoadState
import pdf.pdfreader.viewer.editor.free.R as kR
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ExperienceStartAnimListener
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.HostAnimationUpdateListener
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.data.HomeToolsType

/**
 * receiver is held untyped and only cast inside invoke, so a mismatch between kind and receiver
 * shows up at call time, not at construction. Kind values outside 0 to 4, including negative ones,
 * all reach the chat branch.
 */
class ActionCallback(
    val receiver: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The meaning of first and second depends on kind. Kind 0 takes an Int position and a
     * HomeToolsUnit, 2 an Int and a LoadState, and the default branch an Int and a ChatSession.
     * Kinds 1, 3 and 4 ignore first and read only second, as an AIQuickTag, a RecycleBinItem or a
     * String. Kinds 0, 2 and the default branch cast first with as Int, so a null first throws
     * there.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val r = receiver
        val arg = first
        val arg2 = second
        when (kind) {
            0 -> {
                val i = arg as Int
                val homeToolsUnit = arg2 as HomeToolsUnit
                val fragment = r as HomeToolsFragment
                val context: Context = fragment.context
                val homeToolsType = homeToolsUnit.type
                // First dispatch, by enum constant, runs the helper for each type. pdf2img and
                // pdf2longImg share handlePdfToImage, and word2pdf passes false. Types not listed
                // do nothing at this step but still go through the ordinal dispatch below.
                when (homeToolsType) {
                    HomeToolsType.img2pdf -> PrefsHelper.handleImageToPdf(context)
                    HomeToolsType.pdf2word -> PrefsHelper.handlePdfToWord(context)
                    HomeToolsType.word2pdf -> PrefsHelper.handleWordToPdf(context, false)
                    HomeToolsType.pdf2img -> PrefsHelper.handlePdfToImage(context)
                    HomeToolsType.createPDF -> AppAdConfig.openAdPermissionSettings(context)
                    HomeToolsType.scan2pdf -> AppSettings.dismiss()
                    HomeToolsType.pdf2longImg -> PrefsHelper.handlePdfToImage(context)
                    else -> {}
                }
                // registered is cleared for every type except pdf2word; branch 5 below writes the
                // flag only through the callbacks it hands to PDF2WordHelper.
                if (homeToolsType != HomeToolsType.pdf2word) {
                    fragment.registered = false
                }
                // Second dispatch, by ordinal rather than by constant, so reordering the
                // HomeToolsType constants changes which branch runs. Ordinals 1, 2 and any above 7
                // match nothing here and fall straight through to the adapter refresh.
                when (homeToolsType.ordinal) {
                    3 -> {
                        // Each branch logs through EventLogger first, so the event is recorded
                        // before the screen changes or the sheet closes.
                        EventLogger.track(
                            fragment.context,
                            k("", ""),
                            k("", "")
                        )
                        // The scan state and tool preparation are set before the camera is
                        // started.
                        AppStateHolder.onScanSelected()
                        AiSettings.prepareTool()
                        val int = CameraActivity.DEFAULT_INDEX
                        val requireContext = fragment.context
                        // The value returned by checkAndDecode is passed on unchanged as
                        // startCamera's second argument.
                        val empty = AttributionCallback.checkAndDecode(
                            "",
                            "",
                            requireContext,
                            "",
                            ""
                        )
                        CameraActivity.CameraLauncher.startCamera(
                            requireContext,
                            empty,
                            k("", ""),
                            false,
                            true,
                            k("", ""),
                            null
                        )
                        EventFrequencyTracker.initialized
                        EventFrequencyTracker.trackDaily(k("", ""))
                        FullAdHelper.canShowFullAd(fragment.host)
                        // The sheet is dismissed only after the camera launch call has returned.
                        fragment.dismiss()
                    }
                    4 -> {
                        EventLogger.track(
                            fragment.context,
                            k("", ""),
                            k("", "")
                        )
                        // Branches tell their requests apart only by the code given to
                        // sendInteraction: 264 here, then 265, 280, 281 and 288 in the branches
                        // below.
                        fragment.sendInteraction(
                            264,
                            InteractionRequest(k("", ""))
                        )
                        fragment.dismiss()
                        // Key registration comes before logEvent, the same order that branch 5
                        // uses.
                        AppOpenTracker.registerExtraKeys()
                        AppOpenTracker.logEvent(k("", ""))
                    }
                    0 -> {
                        EventLogger.track(
                            fragment.context,
                            k("", ""),
                            k("", "")
                        )
                        // As in branch 3, prepareTool runs before the request is sent.
                        AiSettings.prepareTool()
                        fragment.sendInteraction(
                            265,
                            InteractionRequest(k("", ""))
                        )
                        fragment.dismiss()
                        // Unlike branches 4 and 5, this one registers keys but logs no
                        // AppOpenTracker event.
                        AppOpenTracker.registerNetKeys()
                    }
                    5 -> {
                        EventLogger.track(
                            fragment.context,
                            k("", ""),
                            k("", "")
                        )
                        // Once the converter is ready the request goes out and the sheet closes.
                        val weakRef1 = {
                            fragment.sendInteraction(280, InteractionRequest(k("", "")))
                            fragment.dismiss()
                            fragment.registered = false
                        }
                        // Second of the three callbacks passed to prepareConversion.
                        val weakRef2 = LazyViewFactory(fragment, 0)
                        val weakRef3 = {
                            // Kind 0 of the first-commit function object dispatcher of this package, copied; it stays out of the build.
                            // Sets the flag and returns Unit. Calling it again leaves the flag true.
                            fragment.registered = true
                        }
                        // The callbacks are passed by position, in the order request-and-close,
                        // LazyViewFactory, flag setter, so swapping them swaps their roles. This
                        // branch never calls dismiss directly, so the sheet stays open until the
                        // first callback runs.
                        PDF2WordHelper.prepareConversion(
                            fragment.host,
                            weakRef1,
                            weakRef2,
                            weakRef3,
                            NativeSoLoaderHelper.DownloadSource.FromHome
                        )
                        // Runs once prepareConversion returns, whether or not any of the three
                        // callbacks has run by then.
                        AppOpenTracker.registerPlayKeys()
                        AppOpenTracker.logEvent(k("", ""))
                    }
                    // Ordinals 6 and 7 differ only in their event and request code; neither of
                    // them touches AppOpenTracker.
                    6 -> {
                        EventLogger.track(
                            fragment.context,
                            k("", ""),
                            k("", "")
                        )
                        fragment.sendInteraction(
                            281,
                            InteractionRequest(k("", ""))
                        )
                        fragment.dismiss()
                    }
                    7 -> {
                        EventLogger.track(
                            fragment.context,
                            k("", ""),
                            k("", "")
                        )
                        fragment.sendInteraction(
                            288,
                            InteractionRequest(k("", ""))
                        )
                        fragment.dismiss()
                    }
                }
                // Runs after whichever branch matched, even when the sheet was just dismissed, and
                // a null gridAdapter skips it. i is the tapped position, so a tap on the third
                // cell passes 2 and only that cell is rebound.
                fragment.gridAdapter?.notifyItemChanged(i)
                return Unit
            }
            1 -> {
                val t = arg2 as AIQuickTag
                val companion = AIExperienceActivity.Companion
                val aIExperienceActivity = r as AIExperienceActivity
                // Ignore taps while the previous tag animation is still running
                if (aIExperienceActivity.tagAnimatorSet?.isRunning() != true) {
                    // selectedTag, the icon and the title are set at once, before any animation
                    // starts, so they already show the new tag while it plays.
                    aIExperienceActivity.selectedTag = t.tag
                    aIExperienceActivity.getBinding().tagIcon.setImageResource(t.icon)
                    aIExperienceActivity.getBinding().tagTitle.text =
                        t.tag
                    // Translate tags show a fixed localized description instead of t.des and get
                    // their own event label.
                    if (t.isTranslate) {
                        aIExperienceActivity.getBinding().tagDescription.setText(
                            aIExperienceActivity.getString(kR.string.convert_to_any_language)
                        )
                        aIExperienceActivity.eventLabel = k("", "oprboGJ2")
                    } else {
                        aIExperienceActivity.getBinding().tagDescription.text = t.des
                        // The label is picked by comparing the tag text with localized strings, so
                        // the comparison follows the current locale, and a tag that matches
                        // neither string falls to the else label.
                        aIExperienceActivity.eventLabel =
                            when (t.tag) {
                                aIExperienceActivity.getString(kR.string.convert_to_word) -> k(
                                    "",
                                    ""
                                )

                                aIExperienceActivity.getString(kR.string.extract_text) -> k(
                                    "",
                                    ""
                                )

                                else -> k("", "")
                            }
                    }
                    // Logs the label chosen just above, so that label must be set before this
                    // call.
                    EventLogger.trackWithValue(
                        aIExperienceActivity,
                        k("", ""),
                        k("", ""),
                        aIExperienceActivity.eventLabel,
                        false
                    )
                    // Keyframe.ofFloat takes a fraction and a value. The property on fadeOutView
                    // starts at 1.0, reaches 0.0 at fraction 0.3 and holds there; with the 2000 ms
                    // duration set below, the change takes the first 600 ms.
                    val ofKeyframe =
                        Keyframe.ofFloat(0.0f, 1.0f)
                    val ofKeyframe2 =
                        Keyframe.ofFloat(0.3f, 0.0f)
                    val ofKeyframe3 =
                        Keyframe.ofFloat(1.0f, 0.0f)

                    val ofPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe,
                        ofKeyframe2,
                        ofKeyframe3
                    )

                    val ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(
                        aIExperienceActivity.getBinding().fadeOutView,
                        ofPropertyValuesHolder
                    ) as ValueAnimator
                    // The listener runs on each frame of this animator.
                    ofPropertyValuesHolder2.addUpdateListener(KindUpdateListener(aIExperienceActivity, 2))
                    // These keyframes are shared by the two holders below, so both properties move
                    // in step. They hold at 0 until 0.3, overshoot to 1.05 at 0.45, dip to 0.95 at
                    // 0.525 and settle at 1.0 at 0.6. At 2000 ms those points fall at 600, 900,
                    // 1050 and 1200 ms.
                    val ofKeyframe4 =
                        Keyframe.ofFloat(0.0f, 0.0f)
                    val ofKeyframe5 =
                        Keyframe.ofFloat(0.3f, 0.0f)
                    val ofKeyframe6 =
                        Keyframe.ofFloat(0.45f, 1.05f)
                    val ofKeyframe7 =
                        Keyframe.ofFloat(0.525f, 0.95f)
                    val ofKeyframe8 =
                        Keyframe.ofFloat(0.6f, 1.0f)
                    val ofKeyframe9 =
                        Keyframe.ofFloat(1.0f, 1.0f)

                    val ofPropertyValuesHolder3 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe4,
                        ofKeyframe5,
                        ofKeyframe6,
                        ofKeyframe7,
                        ofKeyframe8,
                        ofKeyframe9
                    )

                    val ofPropertyValuesHolder4 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe4,
                        ofKeyframe5,
                        ofKeyframe6,
                        ofKeyframe7,
                        ofKeyframe8,
                        ofKeyframe9
                    )

                    // The third tagDescription property rises from 0 to 1.0 between fractions 0.3
                    // and 0.45, that is from 600 to 900 ms, with no overshoot.
                    val ofKeyframe10 =
                        Keyframe.ofFloat(0.0f, 0.0f)
                    val ofKeyframe11 =
                        Keyframe.ofFloat(0.3f, 0.0f)
                    val ofKeyframe12 =
                        Keyframe.ofFloat(0.45f, 1.0f)
                    val ofKeyframe13 =
                        Keyframe.ofFloat(1.0f, 1.0f)

                    val ofPropertyValuesHolder5 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe10,
                        ofKeyframe11,
                        ofKeyframe12,
                        ofKeyframe13
                    )
                    // All three holders drive tagDescription from one animator, so they share its
                    // timing and its update listener.
                    val ofPropertyValuesHolder6 = ObjectAnimator.ofPropertyValuesHolder(
                        aIExperienceActivity.getBinding().tagDescription, ofPropertyValuesHolder3, ofPropertyValuesHolder4,
                        ofPropertyValuesHolder5
                    ) as ValueAnimator
                    ofPropertyValuesHolder6.addUpdateListener(HostAnimationUpdateListener(aIExperienceActivity, 0))

                    // revealView waits until fraction 0.6 (1200 ms) and reaches 1.0 at 0.7 (1400
                    // ms); both of its properties use these four keyframes.
                    val ofKeyframe14 =
                        Keyframe.ofFloat(0.0f, 0.0f)
                    val ofKeyframe15 =
                        Keyframe.ofFloat(0.6f, 0.0f)
                    val ofKeyframe16 =
                        Keyframe.ofFloat(0.7f, 1.0f)
                    val ofKeyframe17 =
                        Keyframe.ofFloat(1.0f, 1.0f)

                    val ofPropertyValuesHolder7 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe14,
                        ofKeyframe15,
                        ofKeyframe16,
                        ofKeyframe17
                    )
                    val ofPropertyValuesHolder8 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe14,
                        ofKeyframe15,
                        ofKeyframe16,
                        ofKeyframe17
                    )
                    val ofPropertyValuesHolder9 = ObjectAnimator.ofPropertyValuesHolder(
                        aIExperienceActivity.getBinding().revealView,
                        ofPropertyValuesHolder7, ofPropertyValuesHolder8
                    ) as ValueAnimator
                    ofPropertyValuesHolder9.addUpdateListener(SwitchUpdateListener(aIExperienceActivity, 1))
                    // bounceView starts last. Keyframes 18 to 22 hold at 0 until 0.7 (1400 ms),
                    // overshoot to 1.05 at 0.85 (1700 ms), dip to 0.95 at 0.925 (1850 ms) and end
                    // at 1.0. Keyframes 23 to 26 rise from 0 to 1.0 between 0.7 and 0.85 without
                    // overshoot.
                    val ofKeyframe18 =
                        Keyframe.ofFloat(0.0f, 0.0f)
                    val ofKeyframe19 =
                        Keyframe.ofFloat(0.7f, 0.0f)
                    val ofKeyframe20 =
                        Keyframe.ofFloat(0.85f, 1.05f)
                    val ofKeyframe21 =
                        Keyframe.ofFloat(0.925f, 0.95f)
                    val ofKeyframe22 =
                        Keyframe.ofFloat(1.0f, 1.0f)
                    val ofKeyframe23 =
                        Keyframe.ofFloat(0.0f, 0.0f)
                    val ofKeyframe24 =
                        Keyframe.ofFloat(0.7f, 0.0f)
                    val ofKeyframe25 =
                        Keyframe.ofFloat(0.85f, 1.0f)
                    val ofKeyframe26 =
                        Keyframe.ofFloat(1.0f, 1.0f)

                    val ofPropertyValuesHolder10 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe18,
                        ofKeyframe19,
                        ofKeyframe20,
                        ofKeyframe21,
                        ofKeyframe22
                    )
                    val ofPropertyValuesHolder11 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe18,
                        ofKeyframe19,
                        ofKeyframe20,
                        ofKeyframe21,
                        ofKeyframe22
                    )
                    val ofPropertyValuesHolder12 = PropertyValuesHolder.ofKeyframe(
                        k(
                            "",
                            ""
                        ),
                        ofKeyframe23,
                        ofKeyframe24,
                        ofKeyframe25,
                        ofKeyframe26
                    )
                    // Two properties use the bouncing keyframes and the third uses the plain rise.
                    val ofPropertyValuesHolder13 = ObjectAnimator.ofPropertyValuesHolder(
                        aIExperienceActivity.getBinding().bounceView, ofPropertyValuesHolder10,
                        ofPropertyValuesHolder11, ofPropertyValuesHolder12
                    ) as ValueAnimator
                    ofPropertyValuesHolder13.addUpdateListener(AlphaAnimationListener(aIExperienceActivity, 3))

                    // ExperienceStartAnimListener is attached only to the bounceView animator.
                    // Every child runs the same 2000 ms, so this animator's end coincides with the
                    // end of the whole set.
                    ofPropertyValuesHolder13.addListener(ExperienceStartAnimListener(aIExperienceActivity))
                    // setDuration on an AnimatorSet applies to each child and overrides the
                    // children's own durations. The set is stored on the activity before start, so
                    // the running check above sees it and drops taps during the 2000 ms.
                    val set = AnimatorSet().apply { duration = 2000L }
                    aIExperienceActivity.tagAnimatorSet = set
                    val animatorSet = aIExperienceActivity.tagAnimatorSet
                    if (animatorSet != null) {
                        // playTogether starts all four animators at once. The staging comes only
                        // from the keyframe fractions, so changing the duration scales every
                        // stage.
                        animatorSet.playTogether(
                            ofPropertyValuesHolder2,
                            ofPropertyValuesHolder6, ofPropertyValuesHolder9, ofPropertyValuesHolder13
                        )
                    }
                    val animatorSet2 = aIExperienceActivity.tagAnimatorSet
                    if (animatorSet2 != null) {
                        animatorSet2.start()
                    }
                }
                return Unit
            }
            2 -> {
                val i = arg as Int
                val loadState = arg2 as LoadState
                val companion = MoveDestinationSelectActivity.Companion
                // Taps that arrive while loadState.loading is true are ignored.
                if (!loadState.loading) {
                    val moveDestinationSelectActivity = r as MoveDestinationSelectActivity
                    // Position 0 rebuilds the root state and resets the path stack to the root
                    // folder before reloading, instead of navigating. buildRootState must run
                    // before resetTo because its result is passed in.
                    if (i == 0) {
                        val model: FolderNewViewModel = moveDestinationSelectActivity.getViewModel()
                        val rootState = model.buildRootState()
                        model.pathStack.resetTo(model.rootFolder, rootState)
                        model.reload()
                    } else {
                        // Any other position goes through navigateTo; for example, a tap at
                        // position 2 passes 2.
                        moveDestinationSelectActivity.getViewModel().navigateTo(i)
                    }
                }
                return Unit
            }
            3 -> {
                // first is ignored in this branch.
                val recycleBinItem = arg2 as RecycleBinItem
                val companion2 = RecycleBinSearchActivity.Companion
                val recycleBinSearchActivity = r as RecycleBinSearchActivity
                // dismissItemDialog runs before itemDialog is overwritten, so it still sees the
                // previous dialog.
                recycleBinSearchActivity.hideSearchInput()
                recycleBinSearchActivity.dismissItemDialog()
                val dialog = FileItemHolder(recycleBinSearchActivity, recycleBinItem)
                recycleBinSearchActivity.itemDialog = dialog
                // The action is set before show, so it is already in place when the dialog first
                // appears; it keeps both the item and the activity.
                dialog.actionCallback = RecycleBinDeleteAction(recycleBinItem, 11, recycleBinSearchActivity, false)
                dialog.show()
                return Unit
            }
            4 -> {
                val str = arg2 as String
                val companion3 = ReaderSearchActivity.Companion
                val readerSearchActivity = r as ReaderSearchActivity
                // Removes the entry equal to str. If none matches, the history is unchanged, but a
                // search is still scheduled.
                readerSearchActivity.searchHistory.remove(str)
                readerSearchActivity.scheduleSearch()
                return Unit
            }
            else -> {
                // Default branch, reached by every kind other than 0 to 4.
                val i2 = arg as Int
                val chatSession = arg2 as ChatSession
                val chatFragment = r as ChatFragment
                // The busy check comes first, so while SendQueue is busy the user gets a toast
                // even if the fragment is also blocked, and the session is left untouched.
                val busy = SendQueue.isBusy
                if (busy) {
                    ToastHelper.showToastAtOffset(
                        chatFragment.context,
                        chatFragment.getString(kR.string.im_collecting_ideas),
                        true,
                        null,
                        -1
                    )
                    return Unit
                }
                // A blocked fragment returns silently, still before any field of the session
                // changes.
                if (chatFragment.isBlocked()) {
                    return Unit
                }
                // These fields are overwritten only after both checks pass, so a refused send
                // leaves the session as it was.
                chatSession.role = 102
                chatSession.favorite = false
                chatSession.flags = 1
                chatSession.pageNumber = 400
                chatSession.loading = false

                // sendMessage gets the session itself, an ImportResultCallback holding the session
                // twice along with the fragment and position i2, and a ChatSessionUpdate for the
                // same fragment and session.
                chatFragment.sendMessage(
                    chatSession, ImportResultCallback(
                        chatSession,
                        chatFragment,
                        i2,
                        chatSession
                    ),
                    ChatSessionUpdate(chatFragment, chatSession)
                )
                return Unit
            }
        }
    }
}
