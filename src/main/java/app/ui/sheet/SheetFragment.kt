package app.ui.sheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity
import app.ui.ArrowClickListener

class SheetFragment : DialogFragment() {

    var showExtras: Boolean = false
    // The host screen and the free slots left (app.lock.ActionHandler's kind 9 held just these two).
    var callback: Pair<Any, Any>? = null

    var widthRatio: Float = 0.95f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(2131558678, container)
        try {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val bg = view.findViewById<View>(2131365773)
            val extras = view.findViewById<View>(2131365996)
            if (showExtras) {
                bg.visibility = View.VISIBLE
                extras.visibility = View.VISIBLE
            } else {
                bg.visibility = View.GONE
                extras.visibility = View.GONE
            }
            bg.setOnClickListener {
                // app.action.ClickHandler2 kind 5, copied; that dispatcher stays out of the build. It named the host
                // ReaderBaseActivity and its pick onItemSelected(free slots): the host is the
                // feedback screen (ThumbClickListener hands it in), which holds that job as
                // onPrepareSubmit, the picture pick its attachments' add button starts too.
                val dialog = this
                val callback = dialog.callback

                if (callback != null) {
                    (callback.first as BaseFeedbackActivity).onPrepareSubmit()
                }

                try {
                    dialog.dismissAllowingStateLoss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            view.findViewById<View>(2131365480).setOnClickListener {
                // app.ui.ClickHandler kind 7, copied; that file stays out of the build
                this.also {
                    it.callback?.let { callback -> (callback.first as BaseFeedbackActivity).onDataChanged() }
                    try {
                        it.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            view.findViewById<View>(2131365555).setOnClickListener(ArrowClickListener(this, 7))
            view.findViewById<View>(2131365478).setOnClickListener {
                // ClickDispatcher2 kind 7, copied; that dispatcher stays out of the build.
                val fragment: androidx.fragment.app.DialogFragment = this
                try {
                    fragment.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }


    override fun onStart() {
        super.onStart()
        try {
            val activity = activity ?: return
            val window = dialog?.window
            val params = window?.attributes

            params?.gravity = Gravity.BOTTOM

            // 设置宽度为屏幕宽度乘以 widthRatio
            params?.width = (activity.resources.displayMetrics.widthPixels * widthRatio).toInt()
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT

            window?.attributes = params

            window?.setBackgroundDrawableResource(android.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
