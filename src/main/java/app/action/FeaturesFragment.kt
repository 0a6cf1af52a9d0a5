/*
 * Shows a cancellable dialog holding a four-column grid of tool shortcuts. createBinding inflates
 * the layout and wraps its root and RecyclerView in a FeaturesBinding. bindViews then builds the
 * entry list, wires a GridLayoutManager with FeatureSpanSizeLookup and fills the adapter. Entries
 * come in two groups, each led by a header whose parentType equals its toolsType, and the span
 * lookup uses that equality to stretch headers across the full row while each tool takes one cell.
 * The first group appears only when at least one of its three feature checks passes.
 */
package app.action

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdConfigPrefs
import app.binding.FeaturesBinding
import views.ViewLookup
import app.dialog.BaseDialog4
import app.features.FeatureGate
import app.preview.listeners.ActivityInvokeCallback
import androidx.viewbinding.ViewBinding as BaseViewBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.translate.FeatureConfig
import preview.PreviewToolsUnit
import ui.adapter.ToolsAdapter

class FeaturesFragment(context: Context)  : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {
    @JvmField
    var contentAdapter: ActivityInvokeCallback? = null
    override fun isCancelableByBack(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BaseViewBinding {
        // Inflated without attaching to container; the root must be a LinearLayout, because the
        // cast when building FeaturesBinding fails for any other root type.
        val rootView = inflater.inflate(R.layout.features, container, false)
        val recyclerViewId = R.id.recyclerView
        // If the id is not found, a NullPointerException is thrown whose message ends with the
        // resource name of the id, which points to the layout at fault.
        val recyclerView: RecyclerView = ViewLookup.findChildViewById(recyclerViewId, rootView) as RecyclerView?
            ?: throw NullPointerException(
                i_2.k(
                    "BWkcc1tuKCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==",
                    "3eHo2ObX"
                ) + rootView.resources.getResourceName(recyclerViewId)
            )
        val binding = FeaturesBinding(
            rootView as LinearLayout,
            recyclerView
        )
        kotlin.collections.i_2.k("Km4RbCN0FCgZLkkp", "DgCwBqyX")
        return binding
    }

    /**
     * Reads the adapter's live items list on every call, so spans follow whatever list bindViews
     * placed there; for items [header(100,100), backup(100,201)], position 0 spans 4 and position
     * 1 spans 1.
     */
    class FeatureSpanSizeLookup(private val toolsAdapter: ToolsAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // getOrNull yields null for a position past the end of the list, and such a position
            // then gets span 1.
            val unit: PreviewToolsUnit? = toolsAdapter.items.getOrNull(position) as PreviewToolsUnit?
            var spanType: Int? = null
            // spanType 1 marks a header, where parentType equals toolsType (for example 2 and 2);
            // 2 marks a regular tool.
            if (unit != null) spanType = if (unit.parentType == unit.toolsType) 1 else 2
            // Header entries take the whole row, tools take one span each
            return if (spanType != null && spanType == 1) 4 else 1
        }
    }

    /**
     * Builds the list fresh on every call: sponsor collects the optional first group and then the
     * tools group, in display order.
     */
    override fun bindViews() {
        val sponsor = ArrayList<PreviewToolsUnit>()

        val topTools = ArrayList<PreviewToolsUnit>()

        // The three optional entries share parentType 100 and have toolsType 200, 201 and 202; the
        // order of these checks is their order in the grid.
        if (FeatureConfig.isFlag) {
            topTools.add(
                PreviewToolsUnit(
                    100,
                    200,
                    R.drawable.transmission,
                    R.string.file_transfer
                )
            )
        }
        if (FeatureGate.isOpen()) {
            topTools.add(
                PreviewToolsUnit(
                    100,
                    201,
                    R.drawable.tb,
                    R.string.backup
                )
            )
        }
        if (AdConfigPrefs.shouldShow(ReaderPdfApplication.getAppContext())) {
            topTools.add(
                PreviewToolsUnit(
                    100,
                    202,
                    R.drawable.adcon,
                    R.string.ad_config
                )
            )
        }
        // The header (toolsType equal to parentType 100) is inserted at index 0 only when some
        // optional entry was added, so it never stands alone; with only FeatureGate open the group
        // becomes [header, backup].
        if (!topTools.isEmpty()) {
            topTools.add(0, PreviewToolsUnit(100, 100, null, R.string.sponsor))
        }
        if (!topTools.isEmpty()) {
            sponsor.addAll(topTools)
        }
        // Tools group: header (2,2) followed by ten unconditional entries with toolsType 300 and
        // 302 to 310, plus 301 right after the manage entry when billing is available.
        val tools = ArrayList<PreviewToolsUnit>()
        tools.add(PreviewToolsUnit(2, 2, null, R.string.useful_tools))
        tools.add(
            PreviewToolsUnit(
                2,
                300,
                R.drawable.manage,
                R.string.manage
            )
        )

        if (BillingConfigImpl.isBillingAvailable()) {
            tools.add(
                PreviewToolsUnit(
                    2,
                    301,
                    R.drawable.major_change,
                    R.string.upgrade
                )
            )
        }
        tools.add(
            PreviewToolsUnit(
                2,
                302,
                R.drawable.chrome,
                R.string.discover_more
            )
        )

        tools.add(
            PreviewToolsUnit(
                2,
                303,
                R.drawable.more_feature_more_apps,
                R.string.more_ac
            )
        )
        tools.add(
            PreviewToolsUnit(
                2,
                304,
                R.drawable.files_serch,
                R.string.global_search
            )
        )
        tools.add(
            PreviewToolsUnit(
                2,
                305,
                R.drawable.compress,
                R.string.compressor
            )
        )
        tools.add(
            PreviewToolsUnit(
                2,
                306,
                R.drawable.converter,
                R.string.converter
            )
        )
        tools.add(
            PreviewToolsUnit(
                2,
                307,
                R.drawable.camera,
                R.string.Camera

            )
        )
        tools.add(
            PreviewToolsUnit(
                2,
                308,
                R.drawable.word_ai,
                R.string.ai
            )
        )

        tools.add(
            PreviewToolsUnit(
                2,
                309,
                R.drawable.pdf_search,
                R.string.pdf_search
            )
        )

        tools.add(
            PreviewToolsUnit(
                2,
                310,
                R.drawable.translation,
                R.string.pdf_translate
            )
        )
        if (!tools.isEmpty()) {
            sponsor.addAll(tools)
        }

        // The anonymous IThemeSetting overrides nothing, so the adapter gets only the interface's
        // default members.
        val adapter = ToolsAdapter(context, object : ToolsAdapter.IThemeSetting {

        })
        val spanSizeLookup: FeatureSpanSizeLookup = FeatureSpanSizeLookup(adapter)
        // The column count of 4 must match the 4 returned for headers, since GridLayoutManager
        // rejects an item whose span exceeds its span count.
        val layoutManager = GridLayoutManager(context, SPAN_COUNT_ONE)
        layoutManager.setSpanSizeLookup(spanSizeLookup)

        (binding!! as FeaturesBinding).recyclerView.setLayoutManager(layoutManager)
        (binding!! as FeaturesBinding).recyclerView.setAdapter(adapter)

        // The list is filled after the layout manager and adapter are attached, and
        // notifyDataSetChanged then makes the RecyclerView lay out the new contents; the span
        // lookup reads this same list.
        val list = adapter.items
        list.clear()
        list.addAll(sponsor)
        adapter.notifyDataSetChanged()
    }
    companion object {
        /**
         * Number of grid columns; despite the name it is 4, which is also the width a header
         * spans.
         */
        private const val SPAN_COUNT_ONE = 4
    }
}
