package app.ui

import androidx.lifecycle.lifecycleScope
import app.files.adapter.FileListAdapter
import app.analytics.EventLogger
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.play.core.assetpacks.IconTextRowBinding
import databinding.AutoCaptureStubBinding
import app.binding.FaqHomeBinding
import app.binding.ImageTextEditorBinding
import app.binding.ItemRowBinding
import app.binding.SubscriptionVerifyBinding
import app.binding.ToolbarHeaderBinding
import app.binding.TranslateResultBinding
import app.dialog2.Pdf2WordProgressDialog
import functions.ActionCallback
import java.text.SimpleDateFormat
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.convert.opt.OptImageTask
import pdf.pdfreader.viewer.editor.free.convert.opt.TaskProgress
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.AiMessageViewHolder
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileViewHolder
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRSelectTextFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.pdfview.PdfSizeCheckTask
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.TranslatePDFFileDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.HollowMaskView
import pdf.pdfreader.viewer.editor.free.ui.widget.LineSpaceSafeTextView
import pdf.pdfreader.viewer.editor.free.ui.widget.MagnifierContainer
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import preview.PreviewCallback
import pdf.pdf2image.render.ImageExportTask
import reporting.EventReporter
import screens.ActionTarget
import app.ads2.AppUtils
import views.ViewLookup
import kotlin.collections.i_2

// Runs one of several deferred actions on target, chosen by caseId.
class ActionWrapper(val target: Any, val caseId: Int) : ActionCallback<Any?> {
  override fun invoke(): Any? {
    when (caseId) {
      0 -> {
        return (target as DefaultAppDialog).contentView().findViewById<ImageView>(2131363420)
      }
      1 -> {val s = AnnotateTabExpandView.STABLE_FLAG
        return (target as AnnotateTabExpandView).context.resources.getDimensionPixelSize(2131165758)
      }
      2 -> {val s = ReaderEditChooserActivity.EXTRA_KEY; 
        val activity = target as ReaderEditChooserActivity
        return FileListAdapter(activity, activity)
      }
      3 -> return (target as PDFCreatorActivity).fileName
      4 -> { 
        (target as androidx.room.g_2).javaClass
        return Unit
      }
      5 -> {
        val activity = target as ReaderPreviewActivity
        activity.sizeCheckPending = false
        AppUtils.executor.execute(PdfSizeCheckTask(activity))
        activity.sizeCheckPending = false
        return null
      }
      6 -> {
        ReaderPreviewActivity.refreshPreview((target as PreviewCallback).activity, true)
        return null
      }
      7 -> { 
        val progress = target as TaskProgress
        val task = progress.taskLazy.value as OptImageTask
        task.javaClass
        val activity = progress.activity
        task.stopped.set(true)
        AiFilterManager.release(activity)
        TaskProgress.active = false
        val dialog: android.app.Dialog? = progress.dialog
        if (dialog != null) {
          dialog.cancel()
        }
        EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
        progress.onClosed.invoke()
        return Unit
      }
      8 -> { 
        val activity = target as AIExperienceActivity
        if (activity.autoScroll) {
          activity.binding.scrollView.e(130)
        }
        return Unit
      }
      9 -> {
        (target as AiMessageViewHolder).handled = true
        return Unit
      }
      10 -> { 
        val companion = SubscriptionBlackFridayVerifyActivity.Companion
        val view = (target as SubscriptionBlackFridayVerifyActivity).layoutInflater.inflate(2131558496, null, false)
        var i_fix = 2131362192
        if (ViewLookup.findChildViewById(2131362192, view) as com.airbnb.lottie.LottieAnimationView? != null) {
          i_fix = 2131362509
          val view1 = ViewLookup.findChildViewById(2131362509, view) as androidx.appcompat.widget.AppCompatImageView?
          if (view1 != null) {
            i_fix = 2131362592
            if (ViewLookup.findChildViewById(2131362592, view) as com.airbnb.lottie.LottieAnimationView? != null) {
              i_fix = 2131362911
              val text = ViewLookup.findChildViewById(2131362911, view) as androidx.appcompat.widget.AppCompatEditText?
              if (text != null) {
                i_fix = 2131363469
                val view2 = ViewLookup.findChildViewById(2131363469, view) as androidx.appcompat.widget.AppCompatImageView?
                if (view2 != null) {
                  i_fix = 2131363756
                  val layout = ViewLookup.findChildViewById(2131363756, view) as android.widget.LinearLayout?
                  if (layout != null) {
                    i_fix = 2131363809
                    if (ViewLookup.findChildViewById(2131363809, view) as android.widget.LinearLayout? != null) {
                      i_fix = 2131364751
                      val view3 = ViewLookup.findChildViewById(2131364751, view) as androidx.core.widget.NestedScrollView?
                      if (view3 != null) {
                        i_fix = 2131365254
                        val space = ViewLookup.findChildViewById(2131365254, view) as android.widget.Space?
                        if (space != null) {
                          i_fix = 2131365473
                          val view4 = ViewLookup.findChildViewById(2131365473, view) as LineSpaceSafeTextView?
                          if (view4 != null) {
                            i_fix = 2131365562
                            if (ViewLookup.findChildViewById(2131365562, view) as androidx.appcompat.widget.AppCompatTextView? != null) {
                              i_fix = 2131365571
                              val view5 = ViewLookup.findChildViewById(2131365571, view) as androidx.appcompat.widget.AppCompatTextView?
                              if (view5 != null) {
                                i_fix = 2131365573
                                val view6 = ViewLookup.findChildViewById(2131365573, view) as androidx.appcompat.widget.AppCompatTextView?
                                if (view6 != null) {
                                  i_fix = 2131365574
                                  val view7 = ViewLookup.findChildViewById(2131365574, view) as androidx.appcompat.widget.AppCompatTextView?
                                  if (view7 != null) {
                                    i_fix = 2131365575
                                    if (ViewLookup.findChildViewById(2131365575, view) as androidx.appcompat.widget.AppCompatTextView? != null) {
                                      i_fix = 2131365576
                                      val view8 = ViewLookup.findChildViewById(2131365576, view) as androidx.appcompat.widget.AppCompatTextView?
                                      if (view8 != null) {
                                        i_fix = 2131365753
                                        val view9 = ViewLookup.findChildViewById(2131365753, view) as androidx.appcompat.widget.AppCompatTextView?
                                        if (view9 != null) {
                                          i_fix = 2131365756
                                          val view10 = ViewLookup.findChildViewById(2131365756, view) as androidx.appcompat.widget.AppCompatTextView?
                                          if (view10 != null) {
                                            i_fix = 2131365757
                                            val view11 = ViewLookup.findChildViewById(2131365757, view) as androidx.appcompat.widget.AppCompatTextView?
                                            if (view11 != null) {
                                              i_fix = 2131365876
                                              val view12 = ViewLookup.findChildViewById(2131365876, view) as ProgressView?
                                              if (view12 != null) {
                                                i_fix = 2131365877
                                                val view13 = ViewLookup.findChildViewById(2131365877, view) as androidx.appcompat.widget.AppCompatTextView?
                                                if (view13 != null) {
                                                  i_fix = 2131365939
                                                  val view14 = ViewLookup.findChildViewById(2131365939, view)
                                                  if (view14 != null) {
                                                    return SubscriptionVerifyBinding((view as androidx.constraintlayout.widget.ConstraintLayout), view1, text, view2, layout, view3, space, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14)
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
        val resourceName = view.resources.getResourceName(i_fix)
        throw NullPointerException(i_2.k("", "") + resourceName)
      }
      11 -> { 
        val companion = FAQHomeActivity.Companion
        val view = (target as FAQHomeActivity).layoutInflater.inflate(2131558450, null, false)
        var i_fix = 2131362941
        val view1 = ViewLookup.findChildViewById(2131362941, view) as androidx.recyclerview.widget.RecyclerView?
        if (view1 != null) {
          i_fix = 2131362942
          val view2 = ViewLookup.findChildViewById(2131362942, view) as androidx.recyclerview.widget.RecyclerView?
          if (view2 != null) {
            i_fix = 2131362943
            val view3 = ViewLookup.findChildViewById(2131362943, view)
            if (view3 != null) {
              i_fix = 2131362950
              val view4 = ViewLookup.findChildViewById(2131362950, view) as androidx.appcompat.widget.AppCompatTextView?
              if (view4 != null) {
                i_fix = 2131363463
                val view5 = ViewLookup.findChildViewById(2131363463, view) as androidx.appcompat.widget.AppCompatImageView?
                if (view5 != null) {
                  i_fix = 2131365203
                  if (ViewLookup.findChildViewById(2131365203, view) as android.widget.TextView? != null) {
                    return FaqHomeBinding((view as androidx.constraintlayout.widget.ConstraintLayout), view1, view2, view3, view4, view5)
                  }
                }
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(i_fix)
        throw NullPointerException(i_2.k("", "") + resourceName)
      }
      12 -> {
        val context = (target as FolderFileViewHolder).context
        return SimpleDateFormat(i_2.k("", ""), context.resources.configuration.locale)
      }
      13 -> { val companion = OCRSelectTextFragment.Companion
        (target as OCRSelectTextFragment).updateButtonStates()
        return Unit
      }
      14 -> { 
        val activity = target as Pdf2ImageBaseActivity
        activity.showExitConfirm = false
        val conversionTask: ImageExportTask? = activity.conversionTask
        if (conversionTask != null) {
          conversionTask.cancel()
        }
        activity.onDataLoaded()
        return Unit
      }
      15 -> { val companion = ImageTextEditorActivity.Companion
        val view = LayoutInflater.from(target as ImageTextEditorActivity).inflate(2131558455, null, false)
        var i_fix = 2131363149
        run l1@{
          val group = ViewLookup.findChildViewById(2131363149, view) as androidx.constraintlayout.widget.Group?
          if (group != null) {
            i_fix = 2131363151
            val group1 = ViewLookup.findChildViewById(2131363151, view) as androidx.constraintlayout.widget.Group?
            if (group1 != null) {
              i_fix = 2131363157
              val group2 = ViewLookup.findChildViewById(2131363157, view) as androidx.constraintlayout.widget.Group?
              if (group2 != null) {
                i_fix = 2131363197
                val view1 = ViewLookup.findChildViewById(2131363197, view) as HollowMaskView?
                if (view1 != null) {
                  i_fix = 2131363280
                  val view2 = ViewLookup.findChildViewById(2131363280, view) as androidx.appcompat.widget.AppCompatImageView?
                  if (view2 != null) {
                    i_fix = 2131363281
                    val view3 = ViewLookup.findChildViewById(2131363281, view) as androidx.appcompat.widget.AppCompatImageView?
                    if (view3 != null) {
                      i_fix = 2131363282
                      val view4 = ViewLookup.findChildViewById(2131363282, view) as androidx.appcompat.widget.AppCompatTextView?
                      if (view4 != null) {
                        i_fix = 2131363283
                        if (ViewLookup.findChildViewById(2131363283, view) as androidx.appcompat.widget.AppCompatTextView? != null) {
                          i_fix = 2131363284
                          val view5 = ViewLookup.findChildViewById(2131363284, view) as androidx.appcompat.widget.AppCompatImageView?
                          if (view5 != null) {
                            i_fix = 2131363285
                            val layout = ViewLookup.findChildViewById(2131363285, view) as android.widget.RelativeLayout?
                            if (layout != null) {
                              i_fix = 2131363286
                              if (ViewLookup.findChildViewById(2131363286, view) as androidx.appcompat.widget.AppCompatTextView? != null) {
                                i_fix = 2131363287
                                val view6 = ViewLookup.findChildViewById(2131363287, view) as androidx.appcompat.widget.AppCompatImageView?
                                if (view6 != null) {
                                  i_fix = 2131363852
                                  val view7 = ViewLookup.findChildViewById(2131363852, view) as com.airbnb.lottie.LottieAnimationView?
                                  if (view7 != null) {
                                    i_fix = 2131363855
                                    if (ViewLookup.findChildViewById(2131363855, view) as com.airbnb.lottie.LottieAnimationView? != null) {
                                      i_fix = 2131364323
                                      val view8 = ViewLookup.findChildViewById(2131364323, view) as androidx.appcompat.widget.AppCompatImageView?
                                      if (view8 != null) {
                                        i_fix = 2131364349
                                        val view9 = ViewLookup.findChildViewById(2131364349, view) as com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView?
                                        if (view9 != null) {
                                          i_fix = 2131364350
                                          val layout1 = ViewLookup.findChildViewById(2131364350, view) as android.widget.FrameLayout?
                                          if (layout1 != null) {
                                            val container = (view as MagnifierContainer)
                                            i_fix = 2131364705
                                            val view10 = ViewLookup.findChildViewById(2131364705, view) as ProgressView?
                                            if (view10 != null) {
                                              i_fix = 2131364707
                                              val view11 = ViewLookup.findChildViewById(2131364707, view) as androidx.appcompat.widget.AppCompatImageView?
                                              if (view11 != null) {
                                                i_fix = 2131364817
                                                val view12 = ViewLookup.findChildViewById(2131364817, view) as OCRSelectionOverlayView?
                                                if (view12 != null) {
                                                  i_fix = 2131365226
                                                  val view13 = ViewLookup.findChildViewById(2131365226, view)
                                                  if (view13 != null) {
                                                    // Views inside the included layout report their own missing id
                                                    var childId = 2131363637
                                                    val view14 = ViewLookup.findChildViewById(2131363637, view13) as androidx.appcompat.widget.AppCompatImageView?
                                                    if (view14 != null) {
                                                      childId = 2131365785
                                                      val view15 = ViewLookup.findChildViewById(2131365785, view13) as androidx.appcompat.widget.AppCompatTextView?
                                                      if (view15 != null) {
                                                        val tipBinding = IconTextRowBinding(3, view13 as android.widget.LinearLayout, view14, view15)
                                                        i_fix = 2131365845
                                                        val view16 = ViewLookup.findChildViewById(2131365845, view)
                                                        if (view16 != null) {
                                                          i_fix = 2131365867
                                                          val view17 = ViewLookup.findChildViewById(2131365867, view)
                                                          if (view17 != null) {
                                                            i_fix = 2131365969
                                                            val view18 = ViewLookup.findChildViewById(2131365969, view)
                                                            if (view18 != null) {
                                                              return ImageTextEditorBinding(container, group, group1, group2, view1, view2, view3, view4, view5, layout, view6, view7, view8, view9, layout1, view10, view11, view12, tipBinding, view16, view17, view18)
                                                            }
                                                          }
                                                        }
                                                        return@l1
                                                      }
                                                    }
                                                    val childName = view13.resources.getResourceName(childId)
                                                    throw NullPointerException(i_2.k("", "") + childName)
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
        val resourceName = view.resources.getResourceName(i_fix)
        throw NullPointerException(i_2.k("", "") + resourceName)
      }
      16 -> {  
        val view = (target as PDFAutoCaptureHelper).binding.listStub.inflate()
        val view1 = ViewLookup.findChildViewById(2131364685, view) as androidx.recyclerview.widget.RecyclerView?
        if (view1 == null) {
          val resourceName = view.resources.getResourceName(2131364685)
          throw NullPointerException(i_2.k("", "") + resourceName)
        }
        val layout = (view as androidx.constraintlayout.widget.ConstraintLayout)
        return AutoCaptureStubBinding(layout, view1)
      }
      17 -> { val mode = BaseScanCameraActivity.SCAN_MODE_DEFAULT
        val activity = target as BaseScanCameraActivity
        return CameraPreviewController(activity, activity.lifecycleScope, activity)
      }
      18 -> {  
        val activity = target as ImageAdjustActivity
        if (!activity.fromScanResult) {
          val appContext = EventReporter.appContext
          EventReporter.logPrimary(ImageAdjustActivity.ocrErrorMessage(activity.ocrViewModel.uploadResult.value as OcrUploadResult))
          activity.fromScanResult = true
        }
        return Unit
      }
      19 -> { val companion = MultiReaderFragment.Companion
        val bundle = (target as MultiReaderFragment).arguments
        val z = if (bundle == null || !bundle.getBoolean(MultiReaderFragment.ARG_FLAG, false)) false else true
        return z
      }
      20 -> {  
        val companion = TranslatePDFResultActivity.Companion
        val view = (target as TranslatePDFResultActivity).layoutInflater.inflate(2131558503, null, false)
        var i_fix = 2131362156
        val view1 = ViewLookup.findChildViewById(2131362156, view) as androidx.appcompat.widget.AppCompatImageView?
        run l2@{
          if (view1 != null) {
            i_fix = 2131363279
            val view2 = ViewLookup.findChildViewById(2131363279, view) as android.widget.ImageView?
            if (view2 != null) {
              i_fix = 2131363852
              val view3 = ViewLookup.findChildViewById(2131363852, view) as com.airbnb.lottie.LottieAnimationView?
              if (view3 != null) {
                i_fix = 2131363909
                val view4 = ViewLookup.findChildViewById(2131363909, view)
                if (view4 != null) {
                  // Views inside the included header report their own missing id
                  var childId = 2131363464
                  if (ViewLookup.findChildViewById(2131363464, view4) as android.widget.ImageView? != null) {
                    childId = 2131363907
                    val view5 = ViewLookup.findChildViewById(2131363907, view4) as androidx.appcompat.widget.AppCompatTextView?
                    if (view5 != null) {
                      childId = 2131363908
                      val view6 = ViewLookup.findChildViewById(2131363908, view4) as androidx.appcompat.widget.AppCompatTextView?
                      if (view6 != null) {
                        val headerBinding = ToolbarHeaderBinding((view4 as androidx.constraintlayout.widget.ConstraintLayout), view5, view6, 1)
                        i_fix = 2131364511
                        val button = ViewLookup.findChildViewById(2131364511, view) as android.widget.RadioButton?
                        if (button != null) {
                          i_fix = 2131364517
                          val button1 = ViewLookup.findChildViewById(2131364517, view) as android.widget.RadioButton?
                          if (button1 != null) {
                            i_fix = 2131364637
                            val group = ViewLookup.findChildViewById(2131364637, view) as android.widget.RadioGroup?
                            if (group != null) {
                              i_fix = 2131365258
                              val view7 = ViewLookup.findChildViewById(2131365258, view)
                              if (view7 != null) {
                                i_fix = 2131365289
                                val view8 = ViewLookup.findChildViewById(2131365289, view) as androidx.appcompat.widget.AppCompatImageView?
                                if (view8 != null) {
                                  i_fix = 2131365845
                                  val view9 = ViewLookup.findChildViewById(2131365845, view)
                                  if (view9 != null) {
                                    i_fix = 2131365962
                                    val pager = ViewLookup.findChildViewById(2131365962, view) as androidx.viewpager2.widget.ViewPager2?
                                    if (pager != null) {
                                      i_fix = 2131365969
                                      val view10 = ViewLookup.findChildViewById(2131365969, view)
                                      if (view10 != null) {
                                        i_fix = 2131366008
                                        val stub = ViewLookup.findChildViewById(2131366008, view) as android.view.ViewStub?
                                        if (stub != null) {
                                          i_fix = 2131366009
                                          val stub1 = ViewLookup.findChildViewById(2131366009, view) as android.view.ViewStub?
                                          if (stub1 != null) {
                                            return TranslateResultBinding((view as androidx.constraintlayout.widget.ConstraintLayout), view1, view2, view3, headerBinding, button, button1, group, view7, view8, view9, pager, view10, stub, stub1)
                                          }
                                        }
                                      }
                                    }
                                    return@l2
                                  }
                                }
                              }
                            }
                          }
                        }
                        return@l2
                      }
                    }
                  }
                  val childName = view4.resources.getResourceName(childId)
                  throw NullPointerException(i_2.k("", "") + childName)
                }
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(i_fix)
        throw NullPointerException(i_2.k("", "") + resourceName)
      }
      21 -> { val i_fix = BaseOperatePDFActivity.STABLE_FLAG
        val s = i_2.k("", "")
        val s1 = i_2.k("", "")
        val activity = target as BaseOperatePDFActivity
        EventLogger.logEventWithValue(activity, s, s1, activity.getToolTag(), false)
        return Unit
      }
      22 -> { val flag = TranslatePDFFileDebugActivity.STABLE_FLAG; 
        val activity = target as TranslatePDFFileDebugActivity
        return arrayOf<ItemRowBinding>(activity.binding.row1, activity.binding.row2, activity.binding.row3, activity.binding.row4, activity.binding.row5)
      }
      23 -> { 
        (target as Pdf2WordProgressDialog).dismiss()
        return Unit
      }
      else -> {
        (target as ActionTarget).performAction()
        return Unit }
    }
  }
}
