package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.binding.FilterPopupBinding
import app.dialog.ClickHandler
import filter.FilterNameResolver
import filterfactory.FilterItemFactory
import filters.GpuFilter
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustFiltersAdapter
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView
import views.ViewLookup

internal class FilterPanelInflateListener(val activity: ImageAdjustActivity) :
    ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, view: View) {
        // Id of the view being looked up, reported if it is missing
        var id = 2131362011
        val contentLayout = ViewLookup.findChildView(2131362011, view) as ConstraintLayout?
        if (contentLayout != null) {
            id = 2131362118
            val group = ViewLookup.findChildView(2131362118, view) as Group?
            if (group != null) {
                id = 2131362335
                val labelView = ViewLookup.findChildView(2131362335, view) as TextView?
                if (labelView != null) {
                    id = 2131362981
                    val closeButton = ViewLookup.findChildView(2131362981, view) as ImageView?
                    if (closeButton != null) {
                        id = 2131362986
                        val lineView = ViewLookup.findChildView(2131362986, view)
                        if (lineView != null) {
                            id = 2131362987
                            val filterList = ViewLookup.findChildView(2131362987, view) as RecyclerView?
                            if (filterList != null) {
                                id = 2131362988
                                val adjustButton = ViewLookup.findChildView(2131362988, view) as AppCompatImageView?
                                if (adjustButton != null) {
                                    id = 2131362989
                                    val actionText = ViewLookup.findChildView(2131362989, view) as TextView?
                                    if (actionText != null) {
                                        id = 2131362990
                                        val aiFilterButton = ViewLookup.findChildView(2131362990, view) as AppCompatImageView?
                                        if (aiFilterButton != null) {
                                            id = 2131362991
                                            val cropButton = ViewLookup.findChildView(2131362991, view) as AppCompatImageView?
                                            if (cropButton != null) {
                                                val rootLayout = view as ConstraintLayout
                                                id = 2131363847
                                                val lottieView = ViewLookup.findChildView(2131363847, view) as LottieAnimationView?
                                                if (lottieView != null) {
                                                    id = 2131365199
                                                    val italicText = ViewLookup.findChildView(2131365199, view) as ItalicTextView?
                                                    if (italicText != null) {
                                                        id = 2131365200
                                                        val tipText = ViewLookup.findChildView(2131365200, view) as TextView?
                                                        if (tipText != null) {
                                                            val binding = FilterPopupBinding(
                                                                rootLayout, contentLayout, group, labelView, closeButton, lineView,
                                                                filterList, adjustButton, actionText, aiFilterButton,
                                                                cropButton, rootLayout, lottieView, italicText, tipText
                                                            )
                                                            if (BillingConfigImpl.isAiFilterAvailable()) {
                                                                activity.showAIFilterUnlockTips(binding)
                                                            }
                                                            rootLayout.setOnClickListener(ClickHandler(1))
                                                            aiFilterButton.setOnClickListener(AiFilterClickListener(activity, 1))
                                                            cropButton.setOnClickListener(CropLaunchClickListener(activity, 1))
                                                            adjustButton.setOnClickListener(ImageAdjustClickListener(activity, binding, 1))
                                                            actionText.setOnClickListener {
                                                                // The lost click dispatcher kind 2: the panel's apply-to-all text turns spreading the
                                                                // chosen filter to every page on or off. The choice waits in autoEnhance until the done
                                                                // button keeps it as filterApplied; the icon beside it shows the choice as the page mode does.
                                                                activity.dismissTip()
                                                                val model = activity.imageViewModel
                                                                val applyAll = !(model.autoEnhance ?: model.filterApplied)
                                                                model.autoEnhance = applyAll
                                                                binding.applyIcon.setImageResource(if (applyAll) R.drawable.ic_reset else R.drawable.ic_apply_new)
                                                                val filter = model.getCurrentImage()?.filterConfig?.aiFilter
                                                                if (applyAll && filter != null) {
                                                                    model.applyFilter(filter)
                                                                    activity.refreshAdjustAdapter()
                                                                }
                                                            }
                                                            val filters = ArrayList<GpuFilter>()
                                                            val aiFilterAvailable = BillingConfigImpl.isAiFilterAvailable()
                                                            val types = ArrayList<GroupAiFilterType>()
                                                            types.add(GroupAiFilterType.RAW)
                                                            if (aiFilterAvailable) {
                                                                types.add(GroupAiFilterType.AI)
                                                            }
                                                            types.add(GroupAiFilterType.SUPER_DOCS)
                                                            types.add(GroupAiFilterType.CUSTOM2)
                                                            types.add(GroupAiFilterType.SUPER_IMAGE)
                                                            types.add(GroupAiFilterType.SUPER_COLOR)
                                                            types.add(GroupAiFilterType.BLEND_ALPHA)
                                                            types.add(GroupAiFilterType.CONTRAST)
                                                            types.add(GroupAiFilterType.CUSTOM_BW1)
                                                            types.add(GroupAiFilterType.CUSTOM_BW2)
                                                            types.add(GroupAiFilterType.GRAYSCALE)
                                                            types.add(GroupAiFilterType.REVERSE_COLOR)
                                                            for (type in types) {
                                                                filters.add(
                                                                    FilterItemFactory.create(
                                                                        filterList.context,
                                                                        type
                                                                    ).apply {
                                                                        title = FilterNameResolver.resolveName(filterList.context, type)
                                                                    }
                                                                )
                                                            }
                                                            val adapter = ImageAdjustFiltersAdapter(
                                                                activity.lifecycleScope, filters,
                                                                ImageAdjustCallback(activity)
                                                            )
                                                            adapter.aiFilterEnabled = activity.filterMode
                                                            filterList.adapter = adapter
                                                            filterList.layoutManager =
                                                                LinearLayoutManager(filterList.context, RecyclerView.HORIZONTAL, false)
                                                            activity.filtersAdapter = adapter
                                                            activity.scrollFilterToCurrent(binding)
                                                            activity.filterBinding = binding
                                                            activity.imageViewModel.switchToFilterMode()
                                                            return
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("", "") + resourceName
        )
    }
}
