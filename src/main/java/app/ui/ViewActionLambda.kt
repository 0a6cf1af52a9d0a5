/*
 * Packs thirty separate small actions into one function object that takes no arguments. The
 * constructor stores a receiver typed as Any and an index; invoke casts the receiver to the class
 * its branch expects and runs the matching private helper. Some helpers set a flag on the
 * receiver, some read a value from it (a view, a bundle argument, a name, a font style), and some
 * wrap it in a new adapter, runnable, callback or dialog. Several inflate a layout and build a
 * binding object from its children, checking each child in turn and throwing a
 * NullPointerException that names the first one missing. The index and the receiver must match,
 * because a receiver of the wrong class fails its cast before any helper runs.
 */
package app.ui

import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.base.BaseActivity
import base.HostActivity
import app.binding.ChooserItemBinding
import app.binding.DarkSubscriptionBinding
import app.binding.ListScreenBinding
import app.binding.LoadingBinding
import app.binding.MoveDestinationSelectBinding
import app.binding.ConvertProgressBinding
import app.binding.PreviewBinding
import app.dialogs.BottomSheetDialog
import app.dialogs.LoadingDialog
import app.events.EventTracker
import app.font.keys.FontKeys
import app.binding.HeaderTextBinding
import app.state.AppState
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import java.io.Serializable
import lib.zj.office.system.OfficeHostView
import lib.zj.pdfeditor.multi_preview.MultiPreviewAdapter
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkTestS2Activity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialogMode
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveName
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OcrResultAdapter
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.CropImagePagerAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView

/**
 * The receiver is stored untyped and gets a concrete type only when invoke casts it, so this one
 * class can serve all thirty actions. Implementing () -> Any? lets an instance be passed anywhere
 * a Kotlin function with no arguments is expected.
 */
class ViewActionLambda(val receiver: Any, val actionIndex: Int) : () -> Any? {
    // Runs the action selected by actionIndex on the receiver.
    override fun invoke(): Any? {
        // Dispatch depends only on actionIndex: index n from 0 to 28 calls invoke(n+1). For
        // example, index 9 casts the receiver to BaseActivity and returns the ScanRunnable built
        // by invoke10. A receiver of the wrong class throws ClassCastException at the `as` cast,
        // so no helper code runs for it.
        return when (actionIndex) {
            0 -> invoke1(receiver as HomeToolsFragment)
            1 -> invoke2(receiver as Pdf2WordClickHandler)
            2 -> invoke3(receiver as DefaultAppDialog)
            3 -> invoke4(receiver as ConsentBottomSheet)
            4 -> invoke5(receiver as HostActivity)
            5 -> invoke6(receiver as LoadingDialog)
            6 -> invoke7(receiver as BottomSheetDialog)
            7 -> invoke8(receiver as ReaderEditChooserActivity)
            8 -> invoke9(receiver as PDFPageManagerActivity)
            9 -> invoke10(receiver as BaseActivity)
            10 -> invoke11(receiver as ReaderConvertPreviewActivity)
            11 -> invoke12(receiver as AIHistoryActivity)
            12 -> invoke13(receiver as ImageMindPreviewActivity)
            13 -> invoke14(receiver as OfficeAIReaderActivity)
            14 -> invoke15(receiver as SubscriptionDarkTestS2Activity)
            15 -> invoke16(receiver as MoveDestinationSelectActivity)
            16 -> invoke17(receiver as ReaderFolderActivity)
            17 -> invoke18(receiver as CreateFolderDialog)
            18 -> invoke19(receiver as FolderNewFragment)
            19 -> invoke20(receiver as OCRPreviewFragment)
            20 -> invoke21(receiver as OCRResultFragment)
            21 -> invoke22(receiver as Pdf2ImageBigPicPreviewActivity)
            22 -> invoke23(receiver as CameraActivity)
            23 -> invoke24(receiver as ImageCropActivity)
            24 -> invoke25(receiver as MultiReaderCoordinator)
            25 -> invoke26(receiver as TranslatePDFFileActivity)
            26 -> invoke27(receiver as TranslatePDFResultActivity)
            27 -> invoke28(receiver as OfficeHostView)
            // Every index outside 0..28, including negative values and 30 or more, falls to the
            // else branch and is treated as the ReaderImg2PDFConvertActivity action. A bad index
            // therefore shows up as a ClassCastException, not as an unmatched case.
            28 -> invoke29(receiver as Word2PDFConvertActivity)
            else -> invoke30(receiver as ReaderImg2PDFConvertActivity)
        }
    }

    private fun invoke1(receiver: HomeToolsFragment): Any? {
        // Marks the fragment as registered; invoke hands the Unit below back to its caller.
        receiver.registered = true
        return Unit
    }

    /**
     * Sets isHandled on the handler's owner, not on the handler itself. It returns null rather
     * than Unit, so callers testing the result see null for this index.
     */
    private fun invoke2(receiver: Pdf2WordClickHandler): Any? {
        receiver.owner.isHandled = true
        return null
    }

    private fun invoke3(receiver: DefaultAppDialog): Any? {
        // The view is looked up again from the dialog's root view on every call and nothing is
        // cached; findViewById yields null when no view with this id is in the hierarchy.
        return receiver.getRootView().findViewById<ImageView>(2131363421)
    }

    private fun invoke4(receiver: ConsentBottomSheet): Any? {
        // Same lookup as the image above, but typed as a TextView; it returns null if the root
        // view has no such child.
        return receiver.getRootView().findViewById<TextView>(2131365417)
    }

    // Inflates the layout and binds its views, failing on the first missing one.
    private fun invoke5(receiver: HostActivity): Any? {
        // Inflates the layout with no parent, then checks eight children one at a time. Each
        // nested block is entered only when the lookup before it found a view, so the binding
        // constructor runs only when all eight checks succeed.
        val layoutInflater = receiver.getLayoutInflater()
        // Computed before inflation so it is ready for the failure path, where it becomes the
        // prefix of the exception message and the missing view's resource name is appended.
        val message = kotlin.collections.i_2.k("KGkCcz5uPyBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "KveqWXq3")
        // With a null parent and attachToRoot false, inflate returns the root of the inflated
        // layout itself, which is later cast to ConstraintLayout for the binding.
        val inflate = layoutInflater.inflate(2131558631, null, false)
        // id always holds the resource id of the view being checked. It is reassigned just before
        // each lookup, so the throw at the end can name exactly the child that was missing.
        var id = 2131361916
        // If a view is found under this id but is of another class, the nullable cast throws
        // ClassCastException instead of taking the null path.
        val adLayout = ViewLookup.findChildView(2131361916, inflate) as InterceptTouchFrameLayout?
        if (adLayout != null) {
            id = 2131362579
            val etListItemSize = ViewLookup.findChildView(2131362579, inflate) as EditText?
            if (etListItemSize != null) {
                id = 2131362743
                val inputLayout = ViewLookup.findChildView(2131362743, inflate) as ConstraintLayout?
                if (inputLayout != null) {
                    // The root is cast only after the first three children are found. A root that
                    // is not a ConstraintLayout throws ClassCastException here, in the middle of
                    // the chain.
                    val root = inflate as ConstraintLayout
                    id = 2131364684
                    val space = ViewLookup.findChildView(2131364684, inflate) as Space?
                    if (space != null) {
                        id = 2131365219
                        val tvClear = ViewLookup.findChildView(2131365219, inflate) as AppCompatImageView?
                        if (tvClear != null) {
                            id = 2131365220
                            val tvItem = ViewLookup.findChildView(2131365220, inflate) as AppCompatTextView?
                            if (tvItem != null) {
                                id = 2131365221
                                // This child must exist for the binding to be created, but the
                                // view found is not kept and is not passed to the binding.
                                if ((ViewLookup.findChildView(2131365221, inflate) as ConstraintLayout?) != null) {
                                    id = 2131365222
                                    val tvSelectCheck = ViewLookup.findChildView(2131365222, inflate) as AppCompatImageView?
                                    if (tvSelectCheck != null) {
                                        // root is passed twice, as the binding's root and as a
                                        // separate field, so both refer to the same inflated
                                        // ConstraintLayout.
                                        return ChooserItemBinding(root, adLayout, etListItemSize, inputLayout, root, space, tvClear, tvItem, tvSelectCheck)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if 2131361916 and 2131362579 are
        // found but 2131362743 is not, id still holds 2131362743 and the message ends with that
        // resource's name. getResourceName throws Resources.NotFoundException if the id is not a
        // known resource.
        val resourceName = inflate.getResources().getResourceName(id)
        // Throwing here, instead of returning null, means invoke never returns a partial or null
        // binding for this index.
        throw NullPointerException(message + resourceName)
    }

    private fun invoke6(receiver: LoadingDialog): Any? {
        // binding!! throws NullPointerException if the dialog has no binding yet, and the cast
        // expects a LoadingBinding. The binding must therefore be assigned before this action
        // runs.
        val progressView = (receiver.binding!! as LoadingBinding).progressView
        // Starts the progress view and then returns Unit.
        progressView.start()
        return Unit
    }

    private fun invoke7(receiver: BottomSheetDialog): Any? {
        // The result is 0 both when the fragment has no arguments bundle (the elvis branch) and
        // when the bundle lacks the key (getInt's default). Callers cannot tell those two cases
        // from a stored 0. The Int is returned boxed as Any?.
        return receiver.getArguments()?.getInt(kotlin.collections.i_2.k("MnJVZRFheQ==", "XkbjvP1m"), 0) ?: 0
    }

    private fun invoke8(receiver: ReaderEditChooserActivity): Any? {
        // Searches the activity's content hierarchy on each call and returns null if the activity
        // has no view with this id.
        return receiver.findViewById<ImageView>(2131363591)
    }

    private fun invoke9(receiver: PDFPageManagerActivity): Any? {
        // These four steps always run in this order before the launch at the end: application
        // initialization, a state refresh, an analytics event for this activity, and an AI
        // settings update.
        ReaderPdfApplication.ensureInitialized()
        AppState.refresh()
        val category = kotlin.collections.i_2.k("NW4KcDlnZQ==", "a54OG1j4")
        val action = kotlin.collections.i_2.k("OW5XcDRnCV8IbhZlInQqaTlhUmU9YwtpDGs=", "xlLooEfD")
        // The event is recorded with the activity as its first argument and the two strings built
        // just above as category and action.
        EventTracker.track(receiver, category, action)
        AiSettings.update()
        val source = kotlin.collections.i_2.k("MW4eZSp0", "J8pDaA6V")
        val sourcePage = kotlin.collections.i_2.k("KGEKZRVhNmETZXI=", "eTtdASpx")
        val entry = kotlin.collections.i_2.k("JGFXZQptDW4AZwBy", "2JheLfAR")
        // The route is read at the moment of launch, so the activity started below gets whatever
        // value toolsRoute holds now, not one captured earlier.
        val toolsRouteParm = receiver.toolsRoute
        val value = toolsRouteParm.value
        // The page manager activity is the starting context. source, sourcePage and entry are
        // passed in that order, followed by the route value.
        ReaderImg2PDFChooseActivity.start(receiver, source, sourcePage, entry, value)
        return Unit
    }

    private fun invoke10(receiver: BaseActivity): Any? {
        // Builds a new ScanRunnable on every call, with false as its second constructor argument;
        // it is returned to the caller and not run here.
        val runnable = ScanRunnable(receiver, false)
        // The message is set before the runnable is returned, so the caller receives it already
        // configured.
        runnable.setMessage(2131953201)
        return runnable
    }

    private fun invoke11(receiver: ReaderConvertPreviewActivity): Any? {
        // Sets the activity's ready flag; nothing in this class clears it.
        receiver.isReady = true
        return Unit
    }

    private fun invoke12(receiver: AIHistoryActivity): Any? {
        // Uses the same lookup chain as the chooser binding, with eighteen lookups. One of them is
        // the root of an included header layout. Only the views that ListScreenBinding takes are
        // kept in local variables.
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpFmgTSRE6IA==", "Pschb3Uz")
        val inflate = layoutInflater.inflate(2131558431, null, false)
        var id = 2131361969
        // The first two children are required but not kept; their lookups only gate the rest of
        // the chain.
        if ((ViewLookup.findChildView(2131361969, inflate) as ConstraintLayout?) != null) {
            id = 2131362012
            if ((ViewLookup.findChildView(2131362012, inflate) as InterceptTouchFrameLayout?) != null) {
                // As in the chooser builder, the root is cast partway through the chain, after the
                // first two checks have passed.
                val root = inflate as ConstraintLayout
                id = 2131362016
                val aiRecordRv = ViewLookup.findChildView(2131362016, inflate) as RecyclerView?
                if (aiRecordRv != null) {
                    id = 2131362439
                    val checkAll = ViewLookup.findChildView(2131362439, inflate) as CheckBox?
                    if (checkAll != null) {
                        id = 2131363150
                        val group = ViewLookup.findChildView(2131363150, inflate) as Group?
                        if (group != null) {
                            id = 2131363463
                            val addButton = ViewLookup.findChildView(2131363463, inflate) as AppCompatImageView?
                            if (addButton != null) {
                                id = 2131363467
                                val deleteButton = ViewLookup.findChildView(2131363467, inflate) as AppCompatImageView?
                                if (deleteButton != null) {
                                    id = 2131363482
                                    if ((ViewLookup.findChildView(2131363482, inflate) as AppCompatImageView?) != null) {
                                        id = 2131363625
                                        val douyinIv = ViewLookup.findChildView(2131363625, inflate) as AppCompatImageView?
                                        if (douyinIv != null) {
                                            id = 2131363668
                                            val fillImage = ViewLookup.findChildView(2131363668, inflate) as LinearLayout?
                                            if (fillImage != null) {
                                                id = 2131363754
                                                val fillView = ViewLookup.findChildView(2131363754, inflate) as LinearLayout?
                                                if (fillView != null) {
                                                    id = 2131363796
                                                    // No cast is applied here because the view found is
                                                    // the root of an included layout. It is passed to
                                                    // HeaderTextBinding.bind, and the result is stored
                                                    // as holder in the list binding.
                                                    val view = ViewLookup.findChildView(2131363796, inflate)
                                                    if (view != null) {
                                                        val holder = HeaderTextBinding.bind(view)
                                                        id = 2131365253
                                                        // This check and the three text-view checks near the
                                                        // end of the chain require a view to exist but
                                                        // discard it.
                                                        if ((ViewLookup.findChildView(2131365253, inflate) as TextView?) != null) {
                                                            id = 2131365254
                                                            val resultImgTopLine = ViewLookup.findChildView(2131365254, inflate) as Space?
                                                            if (resultImgTopLine != null) {
                                                                id = 2131365453
                                                                val topToolbar = ViewLookup.findChildView(2131365453, inflate) as TextView?
                                                                if (topToolbar != null) {
                                                                    id = 2131365520
                                                                    if ((ViewLookup.findChildView(2131365520, inflate) as TextView?) != null) {
                                                                        id = 2131365524
                                                                        if ((ViewLookup.findChildView(2131365524, inflate) as TextView?) != null) {
                                                                            id = 2131365760
                                                                            if ((ViewLookup.findChildView(2131365760, inflate) as AppCompatTextView?) != null) {
                                                                                // root fills both the root slot and the field that
                                                                                // follows it; the other arguments follow the order
                                                                                // of the kept local variables.
                                                                                return ListScreenBinding(root, root, aiRecordRv, checkAll, group, addButton, deleteButton, douyinIv, fillImage, fillView, holder, resultImgTopLine, topToolbar)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first missing view. For example, a missing 2131363482 leaves id at
        // that value even though that view would never have been stored.
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException(message + resourceName)
    }

    private fun invoke13(receiver: ImageMindPreviewActivity): Any? {
        // runOnUiThread runs the task at once when called on the main thread and otherwise posts
        // it to the main thread's queue. In both cases a new DelayedGlobalTask is built with the
        // activity and the value 24.
        receiver.runOnUiThread(DelayedGlobalTask(receiver, 24))
        return Unit
    }

    private fun invoke14(receiver: OfficeAIReaderActivity): Any? {
        // Returns a new RotationObserver bound to this activity on each call; nothing here
        // registers or starts it.
        return RotationObserver(receiver)
    }

    private fun invoke15(receiver: SubscriptionDarkTestS2Activity): Any? {
        // Same chain again, with twenty-four lookups. Eleven of them, of image, layout, guideline
        // and italic-text types, only confirm that the view exists; the other thirteen views go
        // into DarkSubscriptionBinding.
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("A2lFcwNuLyBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "csN6jHq8")
        val inflate = layoutInflater.inflate(2131558435, null, false)
        var id = 2131362211
        val btPremium = ViewLookup.findChildView(2131362211, inflate) as AppCompatImageView?
        if (btPremium != null) {
            id = 2131362360
            val btTerms = ViewLookup.findChildView(2131362360, inflate) as TextView?
            if (btTerms != null) {
                id = 2131362421
                val clContent = ViewLookup.findChildView(2131362421, inflate) as ConstraintLayout?
                if (clContent != null) {
                    id = 2131362509
                    val closeBtn = ViewLookup.findChildView(2131362509, inflate) as AppCompatImageView?
                    if (closeBtn != null) {
                        id = 2131362592
                        // The checks are not in ascending id order (2131362592 is tested before
                        // 2131362589). When several views are missing, the one reported is the
                        // first in this sequence, not the one with the smallest id.
                        val discountAv = ViewLookup.findChildView(2131362592, inflate) as LottieAnimationView?
                        if (discountAv != null) {
                            id = 2131362589
                            if ((ViewLookup.findChildView(2131362589, inflate) as AppCompatImageView?) != null) {
                                id = 2131362615
                                val discountBg2 = ViewLookup.findChildView(2131362615, inflate) as TextView?
                                if (discountBg2 != null) {
                                    id = 2131362995
                                    if ((ViewLookup.findChildView(2131362995, inflate) as AppCompatImageView?) != null) {
                                        id = 2131362996
                                        val discountTxt2 = ViewLookup.findChildView(2131362996, inflate) as LottieAnimationView?
                                        if (discountTxt2 != null) {
                                            id = 2131363106
                                            if ((ViewLookup.findChildView(2131363106, inflate) as AppCompatImageView?) != null) {
                                                id = 2131363107
                                                if ((ViewLookup.findChildView(2131363107, inflate) as ConstraintLayout?) != null) {
                                                    id = 2131363108
                                                    if ((ViewLookup.findChildView(2131363108, inflate) as Guideline?) != null) {
                                                        id = 2131364427
                                                        if ((ViewLookup.findChildView(2131364427, inflate) as Guideline?) != null) {
                                                            id = 2131364428
                                                            if ((ViewLookup.findChildView(2131364428, inflate) as Guideline?) != null) {
                                                                id = 2131364430
                                                                if ((ViewLookup.findChildView(2131364430, inflate) as Guideline?) != null) {
                                                                    id = 2131364431
                                                                    val proTitle = ViewLookup.findChildView(2131364431, inflate) as ItalicTextView?
                                                                    if (proTitle != null) {
                                                                        id = 2131364432
                                                                        val proText = ViewLookup.findChildView(2131364432, inflate) as AppCompatTextView?
                                                                        if (proText != null) {
                                                                            id = 2131364607
                                                                            val priceText = ViewLookup.findChildView(2131364607, inflate) as TextView?
                                                                            if (priceText != null) {
                                                                                id = 2131365016
                                                                                val buttonAnim = ViewLookup.findChildView(2131365016, inflate) as LottieAnimationView?
                                                                                if (buttonAnim != null) {
                                                                                    id = 2131365254
                                                                                    val space = ViewLookup.findChildView(2131365254, inflate) as Space?
                                                                                    if (space != null) {
                                                                                        id = 2131365300
                                                                                        if ((ViewLookup.findChildView(2131365300, inflate) as Guideline?) != null) {
                                                                                            id = 2131365301
                                                                                            val tvProEg = ViewLookup.findChildView(2131365301, inflate) as AppCompatTextView?
                                                                                            if (tvProEg != null) {
                                                                                                id = 2131365302
                                                                                                if ((ViewLookup.findChildView(2131365302, inflate) as Guideline?) != null) {
                                                                                                    id = 2131365303
                                                                                                    if ((ViewLookup.findChildView(2131365303, inflate) as ItalicTextView?) != null) {
                                                                                                        // Unlike the other builders, the root is cast only
                                                                                                        // at this last step. A root of the wrong class is
                                                                                                        // therefore detected only after all twenty-four
                                                                                                        // lookups have passed.
                                                                                                        return DarkSubscriptionBinding(inflate as ConstraintLayout, btPremium, btTerms, clContent, closeBtn, discountAv, discountBg2, discountTxt2, proTitle, proText, priceText, buttonAnim, space, tvProEg)
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever lookup in the sequence above first came back null, and its resource
        // name is appended to the message.
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException(message + resourceName)
    }

    private fun invoke16(receiver: MoveDestinationSelectActivity): Any? {
        // Builds MoveDestinationSelectBinding from eleven lookups on a layout whose root is a
        // FrameLayout; ten of the views found are kept.
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppB2gSSSs6IA==", "s2oZFO53")
        val inflate = layoutInflater.inflate(2131558459, null, false)
        var id = 2131361908
        // No cast is applied, so a view of any class satisfies this check. The same is true for
        // the two plain views near the end of the chain.
        val adLayout = ViewLookup.findChildView(2131361908, inflate)
        if (adLayout != null) {
            id = 2131362210
            val chooseLayout = ViewLookup.findChildView(2131362210, inflate) as LinearLayout?
            if (chooseLayout != null) {
                id = 2131362475
                val main = ViewLookup.findChildView(2131362475, inflate) as ConstraintLayout?
                if (main != null) {
                    id = 2131363012
                    val navigation = ViewLookup.findChildView(2131363012, inflate) as FrameLayout?
                    if (navigation != null) {
                        id = 2131363491
                        val navigationBack = ViewLookup.findChildView(2131363491, inflate) as AppCompatImageView?
                        if (navigationBack != null) {
                            id = 2131363493
                            val navigationClose = ViewLookup.findChildView(2131363493, inflate) as AppCompatImageView?
                            if (navigationClose != null) {
                                id = 2131364689
                                val recyclerView = ViewLookup.findChildView(2131364689, inflate) as RecyclerView?
                                if (recyclerView != null) {
                                    id = 2131365601
                                    val tvCancel = ViewLookup.findChildView(2131365601, inflate) as AppCompatTextView?
                                    if (tvCancel != null) {
                                        id = 2131365760
                                        // Required to exist but not kept or passed to the binding.
                                        if ((ViewLookup.findChildView(2131365760, inflate) as AppCompatTextView?) != null) {
                                            id = 2131365829
                                            val view0 = ViewLookup.findChildView(2131365829, inflate)
                                            if (view0 != null) {
                                                id = 2131365844
                                                val view1 = ViewLookup.findChildView(2131365844, inflate)
                                                if (view1 != null) {
                                                    // The root is cast to FrameLayout only here, after
                                                    // all eleven lookups have succeeded.
                                                    return MoveDestinationSelectBinding(inflate as FrameLayout, adLayout, chooseLayout, main, navigation, navigationBack, navigationClose, recyclerView, tvCancel, view0, view1)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in the other builders, the message ends with the resource name of the first id whose
        // lookup returned null.
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException(message + resourceName)
    }

    private fun invoke17(receiver: ReaderFolderActivity): Any? {
        // Wraps the activity in a new FolderCallback on each call; nothing here registers the
        // callback.
        return ReaderFolderActivity.FolderCallback(receiver)
    }

    private fun invoke18(receiver: CreateFolderDialog): Any? {
        // Only in RENAME mode is the folder read and its name resolved. Every other mode yields
        // null without touching the folder.
        return if (receiver.mode == FolderDialogMode.RENAME) receiver.folder.resolveName() else null
    }

    private fun invoke19(receiver: FolderNewFragment): Any? {
        // A missing arguments bundle and a stored value of another type both lead to the
        // MIXED_FOLDER_FILE default. For example, arguments with a FolderFragmentDataSource under
        // KEY_DATA_SOURCE return that value, while a null under the key fails the is check and
        // falls back.
        val arguments = receiver.getArguments()
        var serializable: Serializable? = null
        if (arguments != null) {
            // Reads the value without a type. The type is checked afterwards with is rather than
            // by a cast, so a value of the wrong type cannot throw here.
            serializable = arguments.getSerializable(FolderNewFragment.KEY_DATA_SOURCE)
        }
        var ret: Any? = null
        if (serializable is FolderFragmentDataSource) {
            ret = serializable
        }
        return ret ?: FolderFragmentDataSource.MIXED_FOLDER_FILE
    }

    private fun invoke20(receiver: OCRPreviewFragment): Any? {
        // warningShown makes the logging happen only once per fragment instance. The first call
        // logs and sets the flag, and later calls go straight to returning Unit.
        if (!receiver.warningShown) {
            // The message comes from the current value of uploadResult in the result view model,
            // read at call time, and is passed to logPrimary.
            analytics.EventLogger.logPrimary(OCRPreviewFragment.getErrorMessage(receiver.getResultViewModel().uploadResult.value))
            // The flag is set only after logging returns, so if logPrimary throws, the flag stays
            // false and the next call logs again.
            receiver.warningShown = true
        }
        return Unit
    }

    private fun invoke21(receiver: OCRResultFragment): Any? {
        // The adapter receives the fragment's lifecycleScope, so coroutines launched in that scope
        // are cancelled when the fragment's lifecycle is destroyed.
        val lifecycleScope = receiver.lifecycleScope
        // The result items are read once, when the adapter is built.
        val resultItems = receiver.getResultItems()
        return OcrResultAdapter(lifecycleScope, resultItems)
    }

    private fun invoke22(receiver: Pdf2ImageBigPicPreviewActivity): Any? {
        // Builds PreviewBinding from twenty lookups. Four of them only confirm that a view exists,
        // and one finds the root of an included progress layout.
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpLGh1STI6IA==", "IdUbXUvQ")
        val inflate = layoutInflater.inflate(2131558474, null, false)
        var id = 2131362154
        val back = ViewLookup.findChildView(2131362154, inflate) as AppCompatImageView?
        if (back != null) {
            id = 2131362362
            val bottomBannerAdLayout = ViewLookup.findChildView(2131362362, inflate) as FrameLayout?
            if (bottomBannerAdLayout != null) {
                id = 2131362419
                val contentLayout = ViewLookup.findChildView(2131362419, inflate) as FrameLayout?
                if (contentLayout != null) {
                    id = 2131362438
                    val deleteButton = ViewLookup.findChildView(2131362438, inflate) as AppCompatImageView?
                    if (deleteButton != null) {
                        id = 2131363091
                        if ((ViewLookup.findChildView(2131363091, inflate) as AppCompatImageView?) != null) {
                            id = 2131363155
                            val bottomGroup = ViewLookup.findChildView(2131363155, inflate) as Group?
                            if (bottomGroup != null) {
                                id = 2131363592
                                val homeButton = ViewLookup.findChildView(2131363592, inflate) as AppCompatImageView?
                                if (homeButton != null) {
                                    id = 2131363747
                                    val pageNumberLayout = ViewLookup.findChildView(2131363747, inflate) as ConstraintLayout?
                                    if (pageNumberLayout != null) {
                                        id = 2131363804
                                        if ((ViewLookup.findChildView(2131363804, inflate) as LinearLayoutCompat?) != null) {
                                            id = 2131364046
                                            if ((ViewLookup.findChildView(2131364046, inflate) as ImageView?) != null) {
                                                id = 2131364250
                                                val completedView = ViewLookup.findChildView(2131364250, inflate) as Pdf2ImageConvertCompletedView?
                                                if (completedView != null) {
                                                    id = 2131364404
                                                    if ((ViewLookup.findChildView(2131364404, inflate) as AppCompatImageView?) != null) {
                                                        id = 2131364667
                                                        val loadingLayout = ViewLookup.findChildView(2131364667, inflate)
                                                        if (loadingLayout != null) {
                                                            // The view found under 2131364667 is the root of an
                                                            // included layout. ConvertProgressBinding.bind wraps
                                                            // it, and the result goes into the binding as
                                                            // loading.
                                                            val loading = ConvertProgressBinding.bind(loadingLayout)
                                                            // The root is cast after the included layout is
                                                            // bound, and it is again passed twice to
                                                            // PreviewBinding.
                                                            val root = inflate as ConstraintLayout
                                                            id = 2131365203
                                                            val titleText = ViewLookup.findChildView(2131365203, inflate) as AppCompatTextView?
                                                            if (titleText != null) {
                                                                id = 2131365214
                                                                // This lookup and the wait-view lookup below have no
                                                                // cast, so a view of any class is accepted.
                                                                val statusBar = ViewLookup.findChildView(2131365214, inflate)
                                                                if (statusBar != null) {
                                                                    id = 2131365501
                                                                    val sizeText = ViewLookup.findChildView(2131365501, inflate) as TextView?
                                                                    if (sizeText != null) {
                                                                        id = 2131365699
                                                                        val pageNumberText = ViewLookup.findChildView(2131365699, inflate) as TextView?
                                                                        if (pageNumberText != null) {
                                                                            id = 2131365892
                                                                            val topBar = ViewLookup.findChildView(2131365892, inflate) as ConstraintLayout?
                                                                            if (topBar != null) {
                                                                                id = 2131365905
                                                                                val viewPager = ViewLookup.findChildView(2131365905, inflate) as ViewPager2?
                                                                                if (viewPager != null) {
                                                                                    id = 2131365969
                                                                                    val waitView = ViewLookup.findChildView(2131365969, inflate)
                                                                                    if (waitView != null) {
                                                                                        return PreviewBinding(root, back, bottomBannerAdLayout, contentLayout, deleteButton, bottomGroup, homeButton, pageNumberLayout, completedView, loading, root, titleText, statusBar, sizeText, pageNumberText, topBar, viewPager, waitView)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the included layout's root was the missing view, id is 2131364667 and that name ends
        // the message; otherwise the first missing plain child is named.
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException(message + resourceName)
    }

    private fun invoke23(receiver: CameraActivity): Any? {
        // Because && short-circuits, canCapture is asked only while isProcessing is true. When
        // both hold, autoCapture is triggered and true is returned; otherwise the result is
        // whatever isShootLocked returns.
        return if ((receiver.isProcessing && receiver.getAutoCaptureHelper().canCapture())) {
            receiver.getAutoCaptureHelper().autoCapture()
            true
        } else receiver.isShootLocked()
    }

    private fun invoke24(receiver: ImageCropActivity): Any? {
        val lifecycleScope = receiver.lifecycleScope
        // Each call builds a new adapter bound to the activity's lifecycleScope, with a new
        // CropPageCallback that wraps the activity.
        return CropImagePagerAdapter(lifecycleScope, ImageCropActivity.CropPageCallback(receiver))
    }

    private fun invoke25(receiver: MultiReaderCoordinator): Any? {
        // The adapter is built with an empty item list; from the coordinator it receives only the
        // context and the page count in its config.
        return MultiPreviewAdapter(receiver.context, emptyList(), receiver.config.pageCount)
    }

    private fun invoke26(receiver: TranslatePDFFileActivity): Any? {
        val sourceName = receiver.getSourceName()
        // == on strings compares content. A source name equal to DEFAULT_NAME closes the activity,
        // and any other name moves on to the next step; both paths return Unit.
        if (sourceName == TranslatePDFFileActivity.DEFAULT_NAME) {
            receiver.finish()
        } else receiver.openNextStep()
        return Unit
    }

    private fun invoke27(receiver: TranslatePDFResultActivity): Any? {
        val languageState = receiver.languageState
        // The language is read from the state's current value at call time, so the font style name
        // returned matches whichever language is selected when this runs.
        val languageKey = languageState.value
        return FontKeys.fontStyleName(languageKey)
    }

    private fun invoke28(receiver: OfficeHostView): Any? {
        // Returns the host view held by the receiver, unchanged.
        return receiver.getHostView()
    }

    private fun invoke29(receiver: Word2PDFConvertActivity): Any? {
        // Builds a new reward-video dialog for the activity, with 1 as its second argument; it is
        // returned to the caller, not shown here.
        return RewardVideoAdsDialog(receiver, 1)
    }

    private fun invoke30(receiver: ReaderImg2PDFConvertActivity): Any? {
        // Sets the converting flag and returns Unit; nothing in this class clears it again.
        receiver.isConverting = true
        return Unit
    }
}
