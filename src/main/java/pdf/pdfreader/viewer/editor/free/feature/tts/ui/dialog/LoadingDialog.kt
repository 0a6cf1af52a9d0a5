/*
 * Shows a non-cancelable dialog whose progress view animates only while the dialog is on screen.
 * createBinding confirms that two children exist and keeps the progress view. show starts the
 * animation after the window appears, and dismiss stops it after the window closes.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import databinding.ViewTranslationListener
import app.dialog.BaseBindingDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import views.ViewLookup

class LoadingDialog(activity: FragmentActivity) :
    BaseBindingDialog<ViewTranslationListener>(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that neither back press nor an outside tap closes the dialog; only an
        // explicit dismiss does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun createBinding(inflater: LayoutInflater): ViewTranslationListener {
        val view = inflater.inflate(2131558658, null, false)
        // id of the view looked up last, reported when it is missing
        var id = 2131362089
        // id tracks the last lookup, so a missing child is named in the exception. On success the
        // function returns from inside run.
        run {
            val progressView = ViewLookup.findChildView(id, view) as ProgressView? ?: return@run
            id = 2131363837
            ViewLookup.findChildView(id, view) as TextView? ?: return@run
            // Only the progress view is kept; the text view is checked for presence and then
            // dropped.
            return ViewTranslationListener(view as ConstraintLayout, progressView)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpHGhWSRQ6IA==", "MKXnhvPh") + resourceName
        )
    }

    override fun show() {
        super.show()
        binding.progressView.start()
    }


    override fun dismiss() {
        super.dismiss()
        binding.progressView.stop()
    }
}
