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
}
