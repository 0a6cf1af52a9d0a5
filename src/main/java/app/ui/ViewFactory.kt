package app.ui

import androidx.lifecycle.lifecycleScope
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.ViewModelProvider

import java.io.Serializable

import kotlin.collections.i_2

import app.ads2.ToolActionHelper
import app.analytics.EventLogger
import app.binding.ActivityBinding
import app.binding.CameraBinding
import app.binding.CameraPanelBinding
import app.binding.ItemGuideTextBinding
import app.binding.ItemLinearGridBinding
import app.binding.SearchBinding
import app.binding.SubscriptionBinding
import app.binding.ViewLayoutBinding
import views.ViewLookup
import app.base.EditChooserActivity
import app.functions.ActionCallback
import app.item.ItemBinding
import app.tracking.EventReporter
import net.ixrino.NetworkUtils

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.GradientMessageDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionAIO1Activity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKULabelView
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OCRPreviewAdapter
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.AutoCaptureTipsView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CenterSnapTabLayout
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ShotButtonView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateLoadingDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.merge.ReaderMergeManager
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView

// Runs one of several deferred actions, chosen by caseIndex, on target and returns its result.
class ViewFactory(
    val target: Any,
    val caseIndex: Int,
) : ActionCallback {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val contentLayout = (target as DefaultAppDialog).contentRoot().findViewById<TextView>(R.id.h_contentTv)
                return contentLayout
            }
            1 -> {
                val southStart = (target as ConsentBottomSheet).contentView().findViewById<ImageView>(R.id.h_somethingIv)
                return southStart
            }
            2 -> {
                (target as View).setAlpha(0f)
                return Unit
            }
            3 -> {
                val scanRunnable = ScanRunnable(target as EditChooserActivity, false)
                scanRunnable.showMessage(R.string.tip_edit_file_is_encrypt)
                return scanRunnable
            }
            4 -> {
                val mRecyclerView = (target as ReaderEditChooserActivity).findViewById<RecyclerView>(R.id.mRecyclerView)
                return mRecyclerView
            }
            5 -> {
                val root = (target as SecurityCreateActivity).getLayoutInflater().inflate(R.layout.r_4, null as ViewGroup?, false)
                var missingId = 2131362838
                val editText1 = ViewLookup.findChildViewById(2131362838, root) as AppCompatEditText?
                if (editText1 != null) {
                    missingId = 2131362839
                    val editText2 = ViewLookup.findChildViewById(2131362839, root) as AppCompatEditText?
                    if (editText2 != null) {
                        missingId = 2131363454
                        val imageView1 = ViewLookup.findChildViewById(2131363454, root) as AppCompatImageView?
                        if (imageView1 != null) {
                            missingId = 2131363508
                            val imageView2 = ViewLookup.findChildViewById(2131363508, root) as AppCompatImageView?
                            if (imageView2 != null) {
                                missingId = 2131363589
                                val imageView3 = ViewLookup.findChildViewById(2131363589, root) as AppCompatImageView?
                                if (imageView3 != null) {
                                    missingId = 2131363590
                                    val imageView4 = ViewLookup.findChildViewById(2131363590, root) as AppCompatImageView?
                                    if (imageView4 != null) {
                                        missingId = 2131365689
                                        val textView = ViewLookup.findChildViewById(2131365689, root) as AppCompatTextView?
                                        if (textView != null) {
                                            return ViewLayoutBinding(root as LinearLayout, editText1, editText2, imageView1, imageView2, imageView3, imageView4, textView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // a required child view is missing from the inflated layout
                val resourceName = root.getResources().getResourceName(missingId)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            6 -> {
                (target as ToolActionHelper.ToolHost).resetState()
                return Unit
            }
            7 -> {
                val activity = (target as ReaderMergeManager).activity
                if (activity != null) {
                    activity.startTime = System.currentTimeMillis()
                    activity.createDialog().show()
                    return Unit
                } else {
                    return Unit
                }
            }
            8 -> {
                val rewardVideoAdsDialog = RewardVideoAdsDialog(target as ReaderConvertPreviewActivity, 1)
                return rewardVideoAdsDialog
            }
            9 -> {
                val vmStoreOwner = target as AIChatActivity
                val viewModelStore = vmStoreOwner.viewModelStore
                val defaultViewModelProviderFactory = vmStoreOwner.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = vmStoreOwner.defaultViewModelCreationExtras
                val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                val modelClass = AIChatViewModel::class
                val qualifiedName = modelClass.qualifiedName
                if (qualifiedName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                val key = StringBuilder().append("androidx.lifecycle.ViewModelProvider.DefaultKey:").append(qualifiedName).toString()
                val viewModel = provider.get(key, modelClass.java) as AIChatViewModel
                return viewModel
            }
            10 -> {
                val binding = ItemGuideTextBinding.inflate((target as GradientMessageDialog).getLayoutInflater())
                return binding
            }
            11 -> {
                val binding = (target as SubscriptionAIO1Activity).getLayoutInflater().inflate(R.layout.activity_layout, null as ViewGroup?, false)
                var missingId = 2131362232
                if ((ViewLookup.findChildViewById(2131362232, binding) as TextView?) != null) {
                    missingId = 2131362360
                    if ((ViewLookup.findChildViewById(2131362360, binding) as TextView?) != null) {
                        missingId = 2131362509
                        val imageView1 = ViewLookup.findChildViewById(2131362509, binding) as AppCompatImageView?
                        if (imageView1 != null) {
                            missingId = 2131362592
                            if ((ViewLookup.findChildViewById(2131362592, binding) as LottieAnimationView?) != null) {
                                missingId = 2131362615
                                val textView1 = ViewLookup.findChildViewById(2131362615, binding) as TextView?
                                if (textView1 != null) {
                                    missingId = 2131363322
                                    val imageView2 = ViewLookup.findChildViewById(2131363322, binding) as AppCompatImageView?
                                    if (imageView2 != null) {
                                        missingId = 2131363324
                                        val imageView3 = ViewLookup.findChildViewById(2131363324, binding) as AppCompatImageView?
                                        if (imageView3 != null) {
                                            missingId = 2131363326
                                            val imageView4 = ViewLookup.findChildViewById(2131363326, binding) as AppCompatImageView?
                                            if (imageView4 != null) {
                                                missingId = 2131363327
                                                val imageView5 = ViewLookup.findChildViewById(2131363327, binding) as AppCompatImageView?
                                                if (imageView5 != null) {
                                                    missingId = 2131363328
                                                    val imageView6 = ViewLookup.findChildViewById(2131363328, binding) as AppCompatImageView?
                                                    if (imageView6 != null) {
                                                        missingId = 2131363329
                                                        val imageView7 = ViewLookup.findChildViewById(2131363329, binding) as AppCompatImageView?
                                                        if (imageView7 != null) {
                                                            missingId = 2131363330
                                                            val imageView8 = ViewLookup.findChildViewById(2131363330, binding) as AppCompatImageView?
                                                            if (imageView8 != null) {
                                                                missingId = 2131363838
                                                                if ((ViewLookup.findChildViewById(2131363838, binding) as ViewStub?) != null) {
                                                                    missingId = 2131364335
                                                                    if ((ViewLookup.findChildViewById(2131364335, binding) as Space?) != null) {
                                                                        missingId = 2131364336
                                                                        if ((ViewLookup.findChildViewById(2131364336, binding) as Space?) != null) {
                                                                            missingId = 2131364337
                                                                            val space1 = ViewLookup.findChildViewById(2131364337, binding) as Space?
                                                                            if (space1 != null) {
                                                                                missingId = 2131364429
                                                                                val view1 = ViewLookup.findChildViewById(2131364429, binding)
                                                                                if (view1 != null) {
                                                                                    val itemBinding = ItemBinding.bind(view1)
                                                                                    missingId = 2131364434
                                                                                    val textView2 = ViewLookup.findChildViewById(2131364434, binding) as TextView?
                                                                                    if (textView2 != null) {
                                                                                        missingId = 2131364607
                                                                                        val textView3 = ViewLookup.findChildViewById(2131364607, binding) as TextView?
                                                                                        if (textView3 != null) {
                                                                                            missingId = 2131364745
                                                                                            val imageView9 = ViewLookup.findChildViewById(2131364745, binding) as AppCompatImageView?
                                                                                            if (imageView9 != null) {
                                                                                                missingId = 2131364746
                                                                                                val scrollView = ViewLookup.findChildViewById(2131364746, binding) as ReaderNestedScrollView?
                                                                                                if (scrollView != null) {
                                                                                                    missingId = 2131364950
                                                                                                    val skuGroup = ViewLookup.findChildViewById(2131364950, binding) as SubscriptionSKUGroup?
                                                                                                    if (skuGroup != null) {
                                                                                                        missingId = 2131364951
                                                                                                        val skuLabelView = ViewLookup.findChildViewById(2131364951, binding) as SubscriptionSKULabelView?
                                                                                                        if (skuLabelView != null) {
                                                                                                            missingId = 2131364975
                                                                                                            val view2 = ViewLookup.findChildViewById(2131364975, binding)
                                                                                                            if (view2 != null) {
                                                                                                                missingId = 2131365130
                                                                                                                val textView4 = ViewLookup.findChildViewById(2131365130, binding) as TextView?
                                                                                                                if (textView4 != null) {
                                                                                                                    missingId = 2131365254
                                                                                                                    val space2 = ViewLookup.findChildViewById(2131365254, binding) as Space?
                                                                                                                    if (space2 != null) {
                                                                                                                        missingId = 2131365811
                                                                                                                        val view3 = ViewLookup.findChildViewById(2131365811, binding)
                                                                                                                        if (view3 != null) {
                                                                                                                            val gridBinding1 = ItemLinearGridBinding.bind(view3)
                                                                                                                            missingId = 2131365812
                                                                                                                            val view4 = ViewLookup.findChildViewById(2131365812, binding)
                                                                                                                            if (view4 != null) {
                                                                                                                                val gridBinding2 = ItemLinearGridBinding.bind(view4)
                                                                                                                                missingId = 2131365813
                                                                                                                                val view5 = ViewLookup.findChildViewById(2131365813, binding)
                                                                                                                                if (view5 != null) {
                                                                                                                                    val gridBinding3 = ItemLinearGridBinding.bind(view5)
                                                                                                                                    missingId = 2131365814
                                                                                                                                    if ((ViewLookup.findChildViewById(2131365814, binding) as LinearLayout?) != null) {
                                                                                                                                        missingId = 2131365816
                                                                                                                                        if ((ViewLookup.findChildViewById(2131365816, binding) as AppCompatTextView?) != null) {
                                                                                                                                            missingId = 2131365817
                                                                                                                                            if ((ViewLookup.findChildViewById(2131365817, binding) as AppCompatTextView?) != null) {
                                                                                                                                                missingId = 2131365905
                                                                                                                                                val viewPager = ViewLookup.findChildViewById(2131365905, binding) as ViewPager2?
                                                                                                                                                if (viewPager != null) {
                                                                                                                                                    return SubscriptionBinding(binding as ConstraintLayout, imageView1, textView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, space1, itemBinding, textView2, textView3, imageView9, scrollView, skuGroup, skuLabelView, view2, textView4, space2, gridBinding1, gridBinding2, gridBinding3, viewPager)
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
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // a required child view is missing from the inflated layout
                val resourceName = binding.getResources().getResourceName(missingId)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            12 -> {
                val binding = ActivityBinding.inflate((target as OCRPreviewActivity).getLayoutInflater())
                return binding
            }
            13 -> {
                val adapter = OCRPreviewAdapter((target as OCRPreviewFragment).lifecycleScope)
                return adapter
            }
            14 -> {
                val fragment = target as OCRResultFragment
                if (!fragment.initialized) {
                    analytics.EventLogger.logPrimary(OCRResultFragment.errorMessage(OcrUploadResult.NETWORK_ERROR))
                    fragment.initialized = true
                    return Unit
                } else {
                    return Unit
                }
            }
            15 -> {
                (target as Pdf2ImageBigPicPreviewActivity).goHome()
                return Unit
            }
            16 -> {
                val pdf2ImagePicPreviewActivity = target as Pdf2ImagePicPreviewActivity
                pdf2ImagePicPreviewActivity.exitToHome(pdf2ImagePicPreviewActivity.hasCompletedResults())
                return Unit
            }
            17 -> {
                val root = (target as CameraActivity).getLayoutInflater().inflate(R.layout.r_view06, null as ViewGroup?, false)
                var missingId = 2131362145
                val tipsView1 = ViewLookup.findChildViewById(2131362145, root) as AutoCaptureTipsView?
                if (tipsView1 != null) {
                    missingId = 2131362146
                    val tipsView2 = ViewLookup.findChildViewById(2131362146, root) as AutoCaptureTipsView?
                    if (tipsView2 != null) {
                        missingId = 2131362147
                        val tipsView3 = ViewLookup.findChildViewById(2131362147, root) as AutoCaptureTipsView?
                        if (tipsView3 != null) {
                            missingId = 2131362148
                            val tipsView4 = ViewLookup.findChildViewById(2131362148, root) as AutoCaptureTipsView?
                            if (tipsView4 != null) {
                                missingId = 2131362156
                                val imageView1 = ViewLookup.findChildViewById(2131362156, root) as AppCompatImageView?
                                if (imageView1 != null) {
                                    missingId = 2131362223
                                    if ((ViewLookup.findChildViewById(2131362223, root) as Guideline?) != null) {
                                        missingId = 2131362227
                                        val view1 = ViewLookup.findChildViewById(2131362227, root)
                                        if (view1 != null) {
                                            missingId = 2131362314
                                            val layout1 = ViewLookup.findChildViewById(2131362314, root) as ConstraintLayout?
                                            if (layout1 != null) {
                                                missingId = 2131362351
                                                val gridView = ViewLookup.findChildViewById(2131362351, root) as CameraGridView?
                                                if (gridView != null) {
                                                    missingId = 2131362353
                                                    val levelView = ViewLookup.findChildViewById(2131362353, root) as R2LevelView?
                                                    if (levelView != null) {
                                                        missingId = 2131362348
                                                        val tabLayout = ViewLookup.findChildViewById(2131362348, root) as CenterSnapTabLayout?
                                                        if (tabLayout != null) {
                                                            missingId = 2131362349
                                                            val imageView2 = ViewLookup.findChildViewById(2131362349, root) as AppCompatImageView?
                                                            if (imageView2 != null) {
                                                                missingId = 2131362354
                                                                val cameraView = ViewLookup.findChildViewById(2131362354, root) as CameraView?
                                                                if (cameraView != null) {
                                                                    missingId = 2131362355
                                                                    val view2 = ViewLookup.findChildViewById(2131362355, root)
                                                                    if (view2 != null) {
                                                                        missingId = 2131362472
                                                                        val layout2 = ViewLookup.findChildViewById(2131362472, root) as ConstraintLayout?
                                                                        if (layout2 != null) {
                                                                            missingId = 2131362473
                                                                            val layout3 = ViewLookup.findChildViewById(2131362473, root) as ConstraintLayout?
                                                                            if (layout3 != null) {
                                                                                missingId = 2131362675
                                                                                val stub1 = ViewLookup.findChildViewById(2131362675, root) as ViewStub?
                                                                                if (stub1 != null) {
                                                                                    missingId = 2131363006
                                                                                    val frameLayout1 = ViewLookup.findChildViewById(2131363006, root) as FrameLayout?
                                                                                    if (frameLayout1 != null) {
                                                                                        missingId = 2131363007
                                                                                        val frameLayout2 = ViewLookup.findChildViewById(2131363007, root) as FrameLayout?
                                                                                        if (frameLayout2 != null) {
                                                                                            missingId = 2131363261
                                                                                            if ((ViewLookup.findChildViewById(2131363261, root) as ImageView?) != null) {
                                                                                                missingId = 2131363262
                                                                                                val textView1 = ViewLookup.findChildViewById(2131363262, root) as TextView?
                                                                                                if (textView1 != null) {
                                                                                                    missingId = 2131363277
                                                                                                    val cardView = ViewLookup.findChildViewById(2131363277, root) as CardView?
                                                                                                    if (cardView != null) {
                                                                                                        missingId = 2131363288
                                                                                                        val imageView3 = ViewLookup.findChildViewById(2131363288, root) as ImageView?
                                                                                                        if (imageView3 != null) {
                                                                                                            missingId = 2131363289
                                                                                                            val imageView4 = ViewLookup.findChildViewById(2131363289, root) as ImageView?
                                                                                                            if (imageView4 != null) {
                                                                                                                missingId = 2131363290
                                                                                                                val group = ViewLookup.findChildViewById(2131363290, root) as Group?
                                                                                                                if (group != null) {
                                                                                                                    missingId = 2131363292
                                                                                                                    val relativeLayout = ViewLookup.findChildViewById(2131363292, root) as RelativeLayout?
                                                                                                                    if (relativeLayout != null) {
                                                                                                                        missingId = 2131363391
                                                                                                                        val imageView5 = ViewLookup.findChildViewById(2131363391, root) as AppCompatImageView?
                                                                                                                        if (imageView5 != null) {
                                                                                                                            missingId = 2131363466
                                                                                                                            val imageView6 = ViewLookup.findChildViewById(2131363466, root) as AppCompatImageView?
                                                                                                                            if (imageView6 != null) {
                                                                                                                                missingId = 2131363585
                                                                                                                                val imageView7 = ViewLookup.findChildViewById(2131363585, root) as AppCompatImageView?
                                                                                                                                if (imageView7 != null) {
                                                                                                                                    missingId = 2131363592
                                                                                                                                    val imageView8 = ViewLookup.findChildViewById(2131363592, root) as AppCompatImageView?
                                                                                                                                    if (imageView8 != null) {
                                                                                                                                        missingId = 2131363593
                                                                                                                                        val imageView9 = ViewLookup.findChildViewById(2131363593, root) as AppCompatImageView?
                                                                                                                                        if (imageView9 != null) {
                                                                                                                                            missingId = 2131363629
                                                                                                                                            if ((ViewLookup.findChildViewById(2131363629, root) as ImageView?) != null) {
                                                                                                                                                missingId = 2131363630
                                                                                                                                                if ((ViewLookup.findChildViewById(2131363630, root) as ImageView?) != null) {
                                                                                                                                                    missingId = 2131363949
                                                                                                                                                    val imageView10 = ViewLookup.findChildViewById(2131363949, root) as AppCompatImageView?
                                                                                                                                                    if (imageView10 != null) {
                                                                                                                                                        missingId = 2131363950
                                                                                                                                                        val view3 = ViewLookup.findChildViewById(2131363950, root)
                                                                                                                                                        if (view3 != null) {
                                                                                                                                                            val panelBinding = CameraPanelBinding.bind(view3)
                                                                                                                                                            missingId = 2131363952
                                                                                                                                                            val view4 = ViewLookup.findChildViewById(2131363952, root)
                                                                                                                                                            if (view4 != null) {
                                                                                                                                                                missingId = 2131364062
                                                                                                                                                                val imageView11 = ViewLookup.findChildViewById(2131364062, root) as AppCompatImageView?
                                                                                                                                                                if (imageView11 != null) {
                                                                                                                                                                    missingId = 2131364316
                                                                                                                                                                    val textView2 = ViewLookup.findChildViewById(2131364316, root) as TextView?
                                                                                                                                                                    if (textView2 != null) {
                                                                                                                                                                        missingId = 2131364474
                                                                                                                                                                        val progressView = ViewLookup.findChildViewById(2131364474, root) as ProgressView?
                                                                                                                                                                        if (progressView != null) {
                                                                                                                                                                            val rootLayout = root as ConstraintLayout
                                                                                                                                                                            missingId = 2131364717
                                                                                                                                                                            val imageView12 = ViewLookup.findChildViewById(2131364717, root) as AppCompatImageView?
                                                                                                                                                                            if (imageView12 != null) {
                                                                                                                                                                                missingId = 2131364735
                                                                                                                                                                                val view5 = ViewLookup.findChildViewById(2131364735, root)
                                                                                                                                                                                if (view5 != null) {
                                                                                                                                                                                    missingId = 2131364841
                                                                                                                                                                                    val shotButtonView = ViewLookup.findChildViewById(2131364841, root) as ShotButtonView?
                                                                                                                                                                                    if (shotButtonView != null) {
                                                                                                                                                                                        missingId = 2131365248
                                                                                                                                                                                        if ((ViewLookup.findChildViewById(2131365248, root) as Guideline?) != null) {
                                                                                                                                                                                            missingId = 2131365538
                                                                                                                                                                                            val textView3 = ViewLookup.findChildViewById(2131365538, root) as TextView?
                                                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                                                missingId = 2131365539
                                                                                                                                                                                                val textView4 = ViewLookup.findChildViewById(2131365539, root) as TextView?
                                                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                                                    missingId = 2131365429
                                                                                                                                                                                                    val textView5 = ViewLookup.findChildViewById(2131365429, root) as TextView?
                                                                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                                                                        missingId = 2131365902
                                                                                                                                                                                                        val view6 = ViewLookup.findChildViewById(2131365902, root)
                                                                                                                                                                                                        if (view6 != null) {
                                                                                                                                                                                                            missingId = 2131365909
                                                                                                                                                                                                            val view7 = ViewLookup.findChildViewById(2131365909, root)
                                                                                                                                                                                                            if (view7 != null) {
                                                                                                                                                                                                                missingId = 2131365971
                                                                                                                                                                                                                val stub2 = ViewLookup.findChildViewById(2131365971, root) as ViewStub?
                                                                                                                                                                                                                if (stub2 != null) {
                                                                                                                                                                                                                    missingId = 2131366010
                                                                                                                                                                                                                    if ((ViewLookup.findChildViewById(2131366010, root) as ViewStub?) != null) {
                                                                                                                                                                                                                        missingId = 2131366013
                                                                                                                                                                                                                        val stub3 = ViewLookup.findChildViewById(2131366013, root) as ViewStub?
                                                                                                                                                                                                                        if (stub3 != null) {
                                                                                                                                                                                                                            return CameraBinding(rootLayout, tipsView1, tipsView2, tipsView3, tipsView4, imageView1, view1, layout1, gridView, levelView, tabLayout, imageView2, cameraView, view2, layout2, layout3, stub1, frameLayout1, frameLayout2, textView1, cardView, imageView3, imageView4, group, relativeLayout, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, panelBinding, view4, imageView11, textView2, progressView, rootLayout, imageView12, view5, shotButtonView, textView3, textView4, textView5, view6, view7, stub2, stub3)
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
                        }
                    }
                }
                // a required child view is missing from the inflated layout
                val resourceName = root.getResources().getResourceName(missingId)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            18 -> {
                val bundle = (target as MultiReaderFragment).arguments
                val serializable: Serializable?
                if (bundle != null) {
                    serializable = bundle.getSerializable(MultiReaderFragment.KEY_UPLOAD_INFO)
                } else {
                    serializable = null
                }
                return if (serializable is S3FileUploadInfo) serializable else null
            }
            19 -> {
                val serializableExtra: Serializable?
                val intent = (target as TranslatePDFFileActivity).getIntent()
                if (intent != null) {
                    serializableExtra = intent.getSerializableExtra(TranslatePDFFileActivity.KEY_PREVIEW_ENTITY)
                } else {
                    serializableExtra = null
                }
                return if (serializableExtra is PdfPreviewEntity) serializableExtra else null
            }
            20 -> {
                val stringExtra = (target as TranslatePDFResultActivity).getIntent().getStringExtra(TranslatePDFResultActivity.KEY_TEXT)
                return if (stringExtra != null) stringExtra else null
            }
            21 -> {
                val binding = ItemGuideTextBinding.inflate((target as TranslateLoadingDialog).getLayoutInflater())
                return binding
            }
            22 -> {
                val view = target as TTSVoiceBottomSheetView
                if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                    view.showNetworkError(true)
                    return Unit
                } else {
                    view.post {
                        view.hideLoading()
                        view.onConfirmRequestErrCallback?.invoke()
                    }
                    return Unit
                }
            }
            23 -> {
                (target as ReaderMergePdfActivity).finish()
                return Unit
            }
            24 -> {
                val root = (target as ReaderSearchActivity).getLayoutInflater().inflate(R.layout.view_root_view, null as ViewGroup?, false)
                var missingId = 2131362484
                if ((ViewLookup.findChildViewById(2131362484, root) as AppCompatImageView?) != null) {
                    missingId = 2131362486
                    val view1 = ViewLookup.findChildViewById(2131362486, root)
                    if (view1 != null) {
                        missingId = 2131362525
                        val frameLayout = ViewLookup.findChildViewById(2131362525, root) as FrameLayout?
                        if (frameLayout != null) {
                            missingId = 2131362914
                            val editText = ViewLookup.findChildViewById(2131362914, root) as AppCompatEditText?
                            if (editText != null) {
                                missingId = 2131363154
                                val group = ViewLookup.findChildViewById(2131363154, root) as Group?
                                if (group != null) {
                                    missingId = 2131363196
                                    val recyclerView = ViewLookup.findChildViewById(2131363196, root) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = 2131363463
                                        if ((ViewLookup.findChildViewById(2131363463, root) as AppCompatImageView?) != null) {
                                            missingId = 2131363470
                                            if ((ViewLookup.findChildViewById(2131363470, root) as TextView?) != null) {
                                                missingId = 2131363588
                                                val imageView = ViewLookup.findChildViewById(2131363588, root) as AppCompatImageView?
                                                if (imageView != null) {
                                                    val rootLayout = root as ConstraintLayout
                                                    missingId = 2131364658
                                                    val scrollView = ViewLookup.findChildViewById(2131364658, root) as NestedScrollView?
                                                    if (scrollView != null) {
                                                        missingId = 2131364660
                                                        if ((ViewLookup.findChildViewById(2131364660, root) as RelativeLayout?) != null) {
                                                            missingId = 2131364777
                                                            val emptyView = ViewLookup.findChildViewById(2131364777, root) as CommonEmptyView?
                                                            if (emptyView != null) {
                                                                missingId = 2131364781
                                                                val tabLayout = ViewLookup.findChildViewById(2131364781, root) as TabLayout?
                                                                if (tabLayout != null) {
                                                                    missingId = 2131364782
                                                                    val view2 = ViewLookup.findChildViewById(2131364782, root)
                                                                    if (view2 != null) {
                                                                        missingId = 2131364784
                                                                        val viewPager = ViewLookup.findChildViewById(2131364784, root) as ViewPager?
                                                                        if (viewPager != null) {
                                                                            return SearchBinding(rootLayout, view1, frameLayout, editText, group, recyclerView, imageView, scrollView, emptyView, tabLayout, view2, viewPager)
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
                // a required child view is missing from the inflated layout
                val resourceName = root.getResources().getResourceName(missingId)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            25 -> {
                (target as ReaderSplitPdfActivity).finish()
                return Unit
            }
            26 -> {
                val firstArg = i_2.k("", "")
                val secondArg = i_2.k("", "")
                val activity = target as BaseOperatePDFActivity
                EventReporter.report(activity, firstArg, secondArg, activity.getToolTag(), false)
                return Unit
            }
            27 -> {
                val result: Any?
                val intent = (target as ToolsBaseActivity).getIntent()
                if (intent != null) {
                    result = i_2.getRouteParm(intent)
                } else {
                    result = null
                }
                return result
            }
            28 -> {
                val pdfchooseActivity = target as PDFChooseActivity
                pdfchooseActivity.returnFromSettings = true
                return Unit
            }
            else -> {
                val readerImg2PDFChooseActivity = target as ReaderImg2PDFChooseActivity
                val string = readerImg2PDFChooseActivity.getString(R.string.select_image)
                readerImg2PDFChooseActivity.setTitleText(string)
                return Unit
            }
        }
    }
}
