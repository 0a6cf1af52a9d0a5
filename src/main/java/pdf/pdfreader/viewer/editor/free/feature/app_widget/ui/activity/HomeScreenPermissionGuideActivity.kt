/*
 * Guide screen whose content comes from ActivityPermissionGuideBinding, started through
 * Starter.start with a ShortcutType. initData reads that type back from the intent, widens the
 * indicator's end margin in night mode, highlights the description text and closes the screen on
 * confirm. Pressing back logs an event labelled with the stored type, so the label reflects the
 * type only once initData has run.
 */
package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity

import analytics.WidgetShortcuts

import android.content.Context
import android.content.Intent
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.binding.ActivityPermissionGuideBinding

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setImmersiveWindow
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

import textspan.buildHighlightText

import app.analytics.EventLogger

class HomeScreenPermissionGuideActivity : BasePdfActivity() {

    private val binding by lazy { ActivityPermissionGuideBinding.inflate(layoutInflater) }

    /**
     * The content view is supplied by createContentView from the binding, so no layout id is given
     * here.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * This is null when the extra is missing or is not a ShortcutType, because the cast uses as?;
     * WidgetShortcuts.labelFor then receives null.
     */
    private var shortcutType: ShortcutType? = null


    override fun initViews() {
        // ignore.
    }

    override fun initData() {
        setImmersiveWindow()
        shortcutType = intent.getSerializableExtra(i_2.k("K2gCcixjLXQgeSNl", "XPpWmi05")) as? ShortcutType
        // Night mode moves the indicator further from the end edge, using dp_48 instead of dp_16.
        // The params are assigned back so the view lays out again with the new margin.
        val layoutParams = binding.viewIndicator.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd =
            if (isNightMode()) resources.getDimensionPixelSize(R.dimen.dp_48) else resources.getDimensionPixelSize(R.dimen.dp_16)
        binding.viewIndicator.layoutParams = layoutParams
        binding.tvConfirm.setOnViewClick {
            finish()
        }

        binding.tvDescription.text = buildHighlightText(
            getString(R.string.add_to_widget),
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_4086FF))
        )
    }

    /**
     * The event is logged after super handles back. Closing through tvConfirm calls finish
     * directly and logs nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventLogger.logEvent(
            this,
            i_2.k("KGUfbTFzK2kbbg==", "0Qp0nmxV"),
            i_2.k("N3VEcyVlHm0GdQxkNV8SbyBfVmwLY2s=", "vZF4Ln8L"),
            WidgetShortcuts.labelFor(shortcutType),
            false
        )
    }

    companion object Starter {
        /** The class's initial flag, as its sibling guide screens' DEFAULT_FLAG (the debug page reads it before starting this screen). */
        const val DEFAULT_VALUE = 0

        /**
         * The type travels as a Serializable extra, which initData reads back with
         * getSerializableExtra.
         */
        fun start(context: Context, shortcutType: ShortcutType) {
            val intent =
                Intent(context, HomeScreenPermissionGuideActivity::class.java).apply {
                    putExtra(i_2.k("K2gCcixjLXQgeSNl", "NaXc0jY7"), shortcutType)
                }
            context.startActivity(intent)
        }
    }
}
