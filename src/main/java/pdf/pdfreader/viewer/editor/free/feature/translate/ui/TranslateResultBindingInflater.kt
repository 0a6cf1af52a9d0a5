package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import app.binding.ToolbarHeaderBinding
import app.binding.TranslateResultBinding
import kotlin.collections.i_2
import views.ViewLookup

/**
 * Binds activity_translate_pdf_result for [TranslatePDFResultActivity]; a missing required child
 * ends in an exception naming it (app.ui.ActionWrapper kind 20, copied; that file stays out of
 * the build).
 */
object TranslateResultBindingInflater {

    @JvmStatic
    fun inflate(activity: TranslatePDFResultActivity): TranslateResultBinding {
        val companion = TranslatePDFResultActivity.Companion
        val view = activity.layoutInflater.inflate(2131558503, null, false)
        var lookupId = 2131362156
        val backButton = ViewLookup.findChildViewById(2131362156, view) as androidx.appcompat.widget.AppCompatImageView?
        run l2@{
          if (backButton != null) {
            lookupId = 2131363279
            val iconView = ViewLookup.findChildViewById(2131363279, view) as android.widget.ImageView?
            if (iconView != null) {
              lookupId = 2131363852
              val mergingTip = ViewLookup.findChildViewById(2131363852, view) as com.airbnb.lottie.LottieAnimationView?
              if (mergingTip != null) {
                lookupId = 2131363909
                val headerView = ViewLookup.findChildViewById(2131363909, view)
                if (headerView != null) {
                  // Views inside the included header report their own missing id
                  var childId = 2131363464
                  if (ViewLookup.findChildViewById(2131363464, headerView) as android.widget.ImageView? != null) {
                    childId = 2131363907
                    val titleView = ViewLookup.findChildViewById(2131363907, headerView) as androidx.appcompat.widget.AppCompatTextView?
                    if (titleView != null) {
                      childId = 2131363908
                      val subtitleView = ViewLookup.findChildViewById(2131363908, headerView) as androidx.appcompat.widget.AppCompatTextView?
                      if (subtitleView != null) {
                        val headerBinding = ToolbarHeaderBinding((headerView as androidx.constraintlayout.widget.ConstraintLayout), titleView, subtitleView, 1)
                        lookupId = 2131364511
                        val primaryAction = ViewLookup.findChildViewById(2131364511, view) as android.widget.RadioButton?
                        if (primaryAction != null) {
                          lookupId = 2131364517
                          val secondaryAction = ViewLookup.findChildViewById(2131364517, view) as android.widget.RadioButton?
                          if (secondaryAction != null) {
                            lookupId = 2131364637
                            val group = ViewLookup.findChildViewById(2131364637, view) as android.widget.RadioGroup?
                            if (group != null) {
                              lookupId = 2131365258
                              val footerView = ViewLookup.findChildViewById(2131365258, view)
                              if (footerView != null) {
                                lookupId = 2131365289
                                val extraAction = ViewLookup.findChildViewById(2131365289, view) as androidx.appcompat.widget.AppCompatImageView?
                                if (extraAction != null) {
                                  lookupId = 2131365845
                                  val mergingOverlay = ViewLookup.findChildViewById(2131365845, view)
                                  if (mergingOverlay != null) {
                                    lookupId = 2131365962
                                    val pager = ViewLookup.findChildViewById(2131365962, view) as androidx.viewpager2.widget.ViewPager2?
                                    if (pager != null) {
                                      lookupId = 2131365969
                                      val toolbarView = ViewLookup.findChildViewById(2131365969, view)
                                      if (toolbarView != null) {
                                        lookupId = 2131366008
                                        val guideStub = ViewLookup.findChildViewById(2131366008, view) as android.view.ViewStub?
                                        if (guideStub != null) {
                                          lookupId = 2131366009
                                          val resultStub = ViewLookup.findChildViewById(2131366009, view) as android.view.ViewStub?
                                          if (resultStub != null) {
                                            return TranslateResultBinding((view as androidx.constraintlayout.widget.ConstraintLayout), backButton, iconView, mergingTip, headerBinding, primaryAction, secondaryAction, group, footerView, extraAction, mergingOverlay, pager, toolbarView, guideStub, resultStub)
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
                  val childName = headerView.resources.getResourceName(childId)
                  throw NullPointerException(i_2.k("", "") + childName)
                }
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(lookupId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }
}
