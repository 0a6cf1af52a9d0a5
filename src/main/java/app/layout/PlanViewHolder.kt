/*
 * Binds the settings panel page of the subscription pager. On attach it aligns the title and
 * description text, sizes a spacer to the action bar height and shows or hides five feature groups
 * from FunctionOpenConfig. onBind does nothing, so all setup happens on attach, and the layout
 * listener added then is removed again on detach.
 */
package app.layout

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsPanelBinding
import app.config.FunctionOpenConfig
import app.subscription.AttachAware
import app.util.PdfUtils
import kotlin.collections.i_2

class PlanViewHolder(
    @JvmField val binding: SettingsPanelBinding,
    private val config: FunctionOpenConfig,
    private val plan: String
) : RecyclerView.ViewHolder(binding.rootView), AttachAware {

    override fun onBind() {}


    /**
     * A single listener instance per holder, so the removal in onDetach matches the one added in
     * onAttach and repeated attach cycles don't stack listeners.
     */
    private val layoutChangeListener = LayoutChangeListener(this, 0)
    override fun onDetach() {
        binding.descriptionText.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onAttach() {
        // Texts are centered for an empty plan or for the plan matching this key
        val isCentered = TextUtils.isEmpty(plan) || i_2.k("", "") == plan

        val descriptionText = binding.descriptionText
        // Gravity and textAlignment are both set because a textAlignment other than gravity takes
        // precedence over gravity; setting both keeps the two consistent.
        if (isCentered) {
            descriptionText.gravity = Gravity.CENTER
            descriptionText.setTextAlignment(android.view.View.TEXT_ALIGNMENT_CENTER)
        } else {
            descriptionText.gravity = Gravity.START
            descriptionText.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_START)
        }
        val titleText = binding.titleText
        if (isCentered) {
            titleText.gravity = Gravity.CENTER
            titleText.setTextAlignment(android.view.View.TEXT_ALIGNMENT_CENTER)
        } else {
            titleText.gravity = Gravity.START
            titleText.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_START)
        }

        descriptionText.addOnLayoutChangeListener(layoutChangeListener)
        val spacerView = binding.spacer
        // The spacer must sit inside a ConstraintLayout or this cast fails; setLayoutParams is
        // called again so the changed height takes effect.
        val params = spacerView.getLayoutParams() as ConstraintLayout.LayoutParams
        val height =  PdfUtils.getActionBarSize(spacerView.context)
        params.height = height
        spacerView.setLayoutParams(params)
        val config = this.config
        // Group names don't follow flag names: groupTwo follows isAiOpen, groupOne isAiFilterOpen,
        // groupThree isReadAloudOpen and extraGroup isTranslateOpen.
        binding.groupTwo.visibility = if (config.isAiOpen) View.VISIBLE else View.GONE
        binding.groupFour.visibility = if (config.isGroupFourOpen) View.VISIBLE else View.GONE;
        binding.groupOne.visibility = if (config.isAiFilterOpen) View.VISIBLE else View.GONE;
        binding.groupThree.visibility = if (config.isReadAloudOpen) View.VISIBLE else View.GONE;
        binding.extraGroup.visibility = if (config.isTranslateOpen) View.VISIBLE else View.GONE;

    }
}
