package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView

/** The landscape column of the annotate sub-tab bar: the tool tabs (100-105) with their marks, copy and back. */
class LandscapeTabBinding(
    val root: ViewGroup,
    val visibility103: View,
    val tab103: AnnotateTabExpandView,
    val copyLayout: LinearLayout,
    val copyIcon: View,
    val copyText: AppCompatTextView,
    val visibility100: View,
    val tab100: AnnotateTabExpandView,
    val visibility102: View,
    val tab102: AnnotateTabExpandView,
    val backView: AppCompatImageView,
    val spacer: View,
    val visibility105: View,
    val tab105: AnnotateTabExpandView,
    val tabFrame: FrameLayout,
    val paddingLayout: LinearLayout,
    val tab104: AnnotateTabExpandView,
    val visibility104: View,
)
