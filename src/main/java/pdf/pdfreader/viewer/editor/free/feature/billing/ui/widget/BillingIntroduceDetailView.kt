/*
 * Builds a scrollable billing detail panel. Each constructor calls setupViews, which sets the
 * background and inflates a fixed layout into this view. It then checks that every expected child
 * id is found and shows or hides five Group views from flags read once per instance. The flags
 * come from BillingConfigImpl, FeatureSwitch and FeatureConfig and are never read again, so a
 * config change after creation needs a new view. A missing child fails construction with a
 * NullPointerException naming its resource.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import features.FeatureSwitch
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.translate.FeatureConfig
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView
import views.ViewLookup

class BillingIntroduceDetailView : ReaderNestedScrollView {
    /**
     * Property initializers run before any secondary constructor body, so these flags are set by
     * the time setupViews reads them.
     */
    private val showGroupOne = BillingConfigImpl.isGroupOneShown()
    private val showGroupThree = BillingConfigImpl.isGroupThreeShown()
    private val showGroupZero = BillingConfigImpl.isGroupZeroShown()
    private val showGroupTwo = FeatureSwitch.isEnabled()
    private val showGroupFour = FeatureConfig.flag

    /**
     * The inflater is created on first use, which is the inflate call in setupViews, from this
     * view's own context.
     */
    private val inflaterLazy = lazy {
        LayoutInflater.from(context)
    }
    val inflater: LayoutInflater
        get() = inflaterLazy.value


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setupViews()
    }

    constructor(context: Context) : super(context) {
        setupViews()
    }


    /**
     * The method is public, and every call inflates another copy of the layout into this view.
     */
    fun setupViews() {
        setBackgroundResource(2131231094)
        // With this view as root, the inflated children are attached directly to it.
        inflater.inflate(2131558913, this)

        // Every view of the layout has to be present; the first missing id is reported
        var missingId = 2131361945
        // Inside run, return@run jumps to the error path below. missingId is set before each
        // lookup, so when a lookup yields null it holds that lookup's id. For example, if the
        // fourth lookup fails, the first three were found and missingId names the fourth.
        run {
            // Only the five Group lookups are kept in variables; every other lookup just proves
            // its view exists.
            ViewLookup.findChildViewById(2131361945, this) as AppCompatImageView? ?: return@run
            missingId = 2131361946
            val groupZero = ViewLookup.findChildViewById(2131361946, this) as Group? ?: return@run
            missingId = 2131361947
            ViewLookup.findChildViewById(2131361947, this) as AppCompatImageView? ?: return@run
            missingId = 2131361948
            val groupOne = ViewLookup.findChildViewById(2131361948, this) as Group? ?: return@run
            missingId = 2131361950
            ViewLookup.findChildViewById(2131361950, this) as AppCompatImageView? ?: return@run
            missingId = 2131361951
            val groupTwo = ViewLookup.findChildViewById(2131361951, this) as Group? ?: return@run
            missingId = 2131361952
            ViewLookup.findChildViewById(2131361952, this) as AppCompatImageView? ?: return@run
            missingId = 2131362167
            ViewLookup.findChildViewById(2131362167, this) as AppCompatImageView? ?: return@run
            missingId = 2131362172
            ViewLookup.findChildViewById(2131362172, this) as TextView? ?: return@run
            missingId = 2131364105
            ViewLookup.findChildViewById(2131364105, this) as AppCompatImageView? ?: return@run
            missingId = 2131364097
            val groupThree = ViewLookup.findChildViewById(2131364097, this) as Group? ?: return@run
            missingId = 2131364107
            ViewLookup.findChildViewById(2131364107, this) as AppCompatImageView? ?: return@run
            missingId = 2131364435
            ViewLookup.findChildViewById(2131364435, this) as TextView? ?: return@run
            missingId = 2131364436
            ViewLookup.findChildViewById(2131364436, this) as TextView? ?: return@run
            missingId = 2131364437
            ViewLookup.findChildViewById(2131364437, this) as TextView? ?: return@run
            missingId = 2131364438
            ViewLookup.findChildViewById(2131364438, this) as TextView? ?: return@run
            missingId = 2131364439
            ViewLookup.findChildViewById(2131364439, this) as TextView? ?: return@run
            missingId = 2131364440
            ViewLookup.findChildViewById(2131364440, this) as TextView? ?: return@run
            missingId = 2131364441
            ViewLookup.findChildViewById(2131364441, this) as TextView? ?: return@run
            missingId = 2131364442
            ViewLookup.findChildViewById(2131364442, this) as TextView? ?: return@run
            missingId = 2131364443
            ViewLookup.findChildViewById(2131364443, this) as TextView? ?: return@run
            missingId = 2131364449
            ViewLookup.findChildViewById(2131364449, this) as TextView? ?: return@run
            missingId = 2131364450
            ViewLookup.findChildViewById(2131364450, this) as TextView? ?: return@run
            missingId = 2131364451
            ViewLookup.findChildViewById(2131364451, this) as TextView? ?: return@run
            missingId = 2131364452
            ViewLookup.findChildViewById(2131364452, this) as TextView? ?: return@run
            missingId = 2131364453
            ViewLookup.findChildViewById(2131364453, this) as TextView? ?: return@run
            missingId = 2131364462
            ViewLookup.findChildViewById(2131364462, this) as AppCompatImageView? ?: return@run
            missingId = 2131364463
            // This lookup has no cast, so any view type passes for this id.
            ViewLookup.findChildViewById(2131364463, this) ?: return@run
            missingId = 2131364464
            ViewLookup.findChildViewById(2131364464, this) as AppCompatImageView? ?: return@run
            missingId = 2131364465
            ViewLookup.findChildViewById(2131364465, this) as ItalicTextView? ?: return@run
            missingId = 2131365067
            ViewLookup.findChildViewById(2131365067, this) as ConstraintLayout? ?: return@run
            missingId = 2131365280
            ViewLookup.findChildViewById(2131365280, this) as AppCompatImageView? ?: return@run
            missingId = 2131365281
            val groupFour = ViewLookup.findChildViewById(2131365281, this) as Group? ?: return@run
            missingId = 2131365283
            ViewLookup.findChildViewById(2131365283, this) as AppCompatImageView? ?: return@run

            // Visibility is set only after every lookup has passed, so a failed check changes no
            // group before the throw.
            groupOne.isVisible = showGroupOne
            groupThree.isVisible = showGroupThree

            groupZero.isVisible = showGroupZero
            groupTwo.isVisible = showGroupTwo
            groupFour.isVisible = showGroupFour
            // This non-local return leaves setupViews, so the code after the run block is reached
            // only through return@run.
            return
        }
        // getResourceName turns the failed id into a readable name for the message. An id unknown
        // to the resources throws Resources.NotFoundException here instead.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException(
            i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppTWhoSSU6IA==", "9HaLuHUK") + resourceName
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
