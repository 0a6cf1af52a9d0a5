package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ToolPanelBinding2
import app.view.ViewUtils
import bindings.PanelBinding
import functions.Callback
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The debug page's download-progress button: adds the progress panel over the content once and
 * slides it up. This is kind 13 of feature.scan.ui.ActionCallback, copied to stand with its caller
 * (DebugPageAndDialogFragment); that class stays out of the build.
 */
class DownloadPanelCallback(@JvmField val target: Any?) : Callback {
    override fun invoke(arg: Any?): Any? {
                arg as View
                val fragment = target as DebugPageAndDialogFragment
                val activity = fragment.activity
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val windowDecor = window.decorView
                        if (windowDecor != null) {
                            val decorView = windowDecor.findViewById<ViewGroup>(android.R.id.content)
                            if (decorView != null) {
                                if (fragment.panelBinding == null) {
                                    val inflater = fragment.layoutInflater
                                    val inflated = inflater.inflate(R.layout.dialog_local_download_progress, null as ViewGroup?, false)
                                    val bindings = PanelBinding.bind(inflated)
                                    val scrim = ConstraintLayout(fragment.requireContext())
                                    val dialogRoot = bindings.blurRoot
                                    dialogRoot.setTag(kotlin.collections.i_2.k("", ""))
                                    val pageBinding = fragment.binding
                                    dialogRoot.b((pageBinding as ToolPanelBinding2).rootView).a = 6.0f
                                    val scrimLayout = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                    scrimLayout.gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.BOTTOM
                                    // Its dispatcher (FindRecentCallable 12, not in the first commit) holds no
                                    // target: a tap on the panel stops there.
                                    dialogRoot.setOnViewClick { }
                                    fragment.panelBinding = bindings
                                    bindings.closeButton.setOnViewClick(DebugPageClickLambda(fragment, 0))
                                    val downloadingStr = fragment.getString(R.string.s0017, fragment.getString(R.string.filter_downloading))
                                    val titleView = bindings.titleText
                                    titleView.setText(downloadingStr)
                                    val dialogParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    // At the parent's bottom, across its width (the shrunk l, t, v).
                                    dialogParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    dialogParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    dialogParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    scrim.addView(dialogRoot, dialogParams)
                                    decorView.addView(scrim, scrimLayout)

                                    val configuration = fragment.resources.configuration
                                    DebugPageAndDialogFragment.applyConfiguration(configuration, bindings)
                                }
                                val procBinding = fragment.panelBinding
                                if (procBinding != null) {
                                    val dialogRoot2: View = procBinding.blurRoot
                                    val visibility = dialogRoot2.getVisibility()
                                    if (visibility != View.VISIBLE) {
                                        ViewUtils.show(dialogRoot2)
                                        // slide the panel up from below once it has been measured
                                        if (dialogRoot2.isLaidOut && !dialogRoot2.isLayoutRequested) {
                                            dialogRoot2.setTranslationY(dialogRoot2.getMeasuredHeight().toFloat())
                                            ViewUtils.prepareForSlide(dialogRoot2)
                                            dialogRoot2.animate().translationY(0.0f).setDuration(200L).setListener(null).start()
                                        } else {
                                            dialogRoot2.addOnLayoutChangeListener(SlideInLayoutListener())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
    }
}
