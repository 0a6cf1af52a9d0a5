package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.ads2.PrefsHelper
import app.ui.ActionDialog as AlertDialogBuilder
import pdf.pdfreader.viewer.editor.free.office.AdGroupCPackage
import app.binding.ToolPanelBinding2
import app.dialogs.ActionDialog
import bindings.PanelBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import views.ViewLookup

/**
 * The debug tab of pages and dialogs: each button opens one of the program's dialogs, pages or
 * inline previews (drawn into ReaderDebugActivity's containers), so they can be looked at without
 * walking through the flows that show them. The radio groups pick the variant some of them show.
 */
class DebugPageAndDialogFragment : DebugSwitchFragment() {

    /** The download progress panel that slides up over the page; made on its first showing. */
    @JvmField
    var panelBinding: PanelBinding? = null

    /** The action dialog that its own callback closes again. */
    @JvmField
    var actionDialog: ActionDialog? = null

    /** The last confirm dialog shown, kept reachable after its listener returns. */
    @JvmField
    var confirmDialog: Dialog? = null

    /** The debug screen's state, shared with ReaderDebugActivity. */
    val viewModelLazy: Lazy<ReaderDebugViewModel> = activityViewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_debug_page_and_dialog, container, false)

        // Each lookup must succeed, or inflation stops naming the first missing id.
        fun <T : View> v(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findView(id, root) as T? ?: throw NullPointerException(
                kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpMWhZSQ46IA==", "fTZVEyJu")
                    .plus(root.resources.getResourceName(id))
            )
        }

        // The views in the binding's constructor order, which is the layout's id order.
        return ToolPanelBinding2(
            root as NestedScrollView,
            v(R.id.debug_page_002), v(R.id.debug_page_003), v(R.id.debug_page_004), v(R.id.debug_page_005),
            v(R.id.debug_page_006), v(R.id.debug_page_007), v(R.id.debug_page_008), v(R.id.debug_page_009),
            v(R.id.debug_page_010), v(R.id.debug_page_011), v(R.id.debug_page_012), v(R.id.debug_page_013),
            v(R.id.debug_page_014), v(R.id.debug_page_015), v(R.id.debug_page_016), v(R.id.debug_page_017),
            v(R.id.debug_page_018), v(R.id.debug_page_019), v(R.id.debug_page_020), v(R.id.debug_page_021),
            v(R.id.debug_page_022), v(R.id.debug_page_023), v(R.id.debug_page_024), v(R.id.debug_page_025),
            v(R.id.debug_page_026), v(R.id.debug_page_027), v(R.id.debug_page_028), v(R.id.debug_page_029),
            v(R.id.debug_page_030), v(R.id.debug_page_031), v(R.id.debug_page_032), v(R.id.debug_page_033),
            v(R.id.debug_page_034), v(R.id.debug_page_035), v(R.id.debug_page_036), v(R.id.debug_page_037),
            v(R.id.debug_page_038), v(R.id.debug_page_039), v(R.id.debug_page_040), v(R.id.debug_page_041),
            v(R.id.debug_page_042), v(R.id.debug_page_043), v(R.id.debug_page_044), v(R.id.debug_page_045),
            v(R.id.debug_page_046), v(R.id.debug_page_047), v(R.id.debug_page_048), v(R.id.debug_page_049),
            v(R.id.debug_page_050), v(R.id.debug_page_051), v(R.id.debug_page_052), v(R.id.debug_page_053),
            v(R.id.debug_page_054), v(R.id.debug_page_055), v(R.id.debug_page_056), v(R.id.debug_page_057),
            v(R.id.debug_page_058), v(R.id.debug_page_059), v(R.id.debug_page_060), v(R.id.debug_page_061),
            v(R.id.debug_page_062), v(R.id.debug_page_063), v(R.id.debug_page_064), v(R.id.debug_page_065),
            v(R.id.debug_page_066), v(R.id.debug_page_067), v(R.id.debug_page_068), v(R.id.debug_page_069),
            v(R.id.debug_page_070), v(R.id.debug_page_071), v(R.id.debug_page_072), v(R.id.debug_page_073),
            v(R.id.debug_page_074), v(R.id.debug_page_075), v(R.id.debug_page_076), v(R.id.debug_page_077),
            v(R.id.debug_page_078), v(R.id.debug_page_079), v(R.id.debug_page_080), v(R.id.debug_page_081),
            v(R.id.debug_page_082), v(R.id.debug_page_083), v(R.id.debug_page_084), v(R.id.debug_page_085),
            v(R.id.debug_page_086), v(R.id.debug_page_087), v(R.id.debug_page_088), v(R.id.debug_page_089),
            v(R.id.debug_page_090), v(R.id.debug_page_091), v(R.id.debug_page_092), v(R.id.debug_page_093),
            v(R.id.debug_page_094), v(R.id.debug_page_095), v(R.id.debug_page_096), v(R.id.debug_page_097),
            v(R.id.debug_page_098), v(R.id.debug_page_099), v(R.id.debug_page_100), v(R.id.debug_page_101),
            v(R.id.debug_page_102), v(R.id.debug_page_103), v(R.id.debug_page_104), v(R.id.debug_page_105),
            v(R.id.debug_page_106), v(R.id.debug_page_107), v(R.id.debug_page_108), v(R.id.debug_page_109),
            v(R.id.debug_page_110), v(R.id.debug_page_111), v(R.id.debug_page_112), v(R.id.debug_page_113),
            v(R.id.debug_page_114), v(R.id.debug_page_115), v(R.id.debug_page_116), v(R.id.debug_page_117),
            v(R.id.debug_page_118), v(R.id.debug_page_119), v(R.id.debug_page_120), v(R.id.debug_page_121),
            v(R.id.debug_page_122), v(R.id.debug_page_123), v(R.id.debug_page_124), v(R.id.debug_page_125),
            v(R.id.debug_page_126), v(R.id.debug_page_127), v(R.id.debug_page_128), v(R.id.debug_page_129),
            v(R.id.debug_page_130), v(R.id.debug_page_131), v(R.id.debug_page_132), v(R.id.debug_page_133),
            v(R.id.debug_page_134), v(R.id.debug_page_135), v(R.id.debug_page_136), v(R.id.debug_page_137),
            v(R.id.debug_page_138), v(R.id.debug_page_139), v(R.id.debug_page_140), v(R.id.debug_page_141),
            v(R.id.debug_page_142), v(R.id.debug_page_143), v(R.id.debug_page_144), v(R.id.debug_page_145),
            v(R.id.debug_page_146), v(R.id.debug_page_147), v(R.id.debug_page_148), v(R.id.debug_page_149),
            v(R.id.debug_page_150), v(R.id.debug_page_151), v(R.id.debug_page_152), v(R.id.debug_page_153),
            v(R.id.debug_page_154), v(R.id.debug_page_155), v(R.id.debug_page_156), v(R.id.debug_page_157),
            v(R.id.debug_page_158), v(R.id.debug_page_159), v(R.id.debug_page_160), v(R.id.debug_page_161),
            v(R.id.debug_page_162), v(R.id.debug_page_163), v(R.id.debug_page_164), v(R.id.debug_page_165),
            v(R.id.debug_page_166), v(R.id.debug_page_167), v(R.id.debug_page_168), v(R.id.debug_page_169),
            v(R.id.debug_page_170), v(R.id.debug_page_171), v(R.id.debug_page_172), v(R.id.debug_page_173),
            v(R.id.debug_page_174), v(R.id.debug_page_175), v(R.id.debug_page_176), v(R.id.debug_page_177),
            v(R.id.debug_page_178), v(R.id.debug_page_179), v(R.id.debug_page_180), v(R.id.debug_page_181),
            v(R.id.debug_page_182), v(R.id.debug_page_183), v(R.id.debug_page_184), v(R.id.debug_page_185),
            v(R.id.debug_page_186), v(R.id.debug_page_187), v(R.id.debug_page_188), v(R.id.debug_page_189),
            v(R.id.debug_page_190), v(R.id.debug_page_191), v(R.id.debug_page_192), v(R.id.debug_page_193),
            v(R.id.debug_page_194), v(R.id.debug_page_195), v(R.id.debug_page_196), v(R.id.debug_page_197),
            v(R.id.debug_page_198), v(R.id.debug_page_199), v(R.id.debug_page_200), v(R.id.debug_page_201),
            v(R.id.debug_page_202), v(R.id.debug_page_203), v(R.id.debug_page_204), v(R.id.debug_page_205),
            v(R.id.debug_page_206)
        )
    }

    override fun setupContent() {
        val b = binding as ToolPanelBinding2
        val context = requireContext()
        // These buttons get no listener while theirs stay out of the build (README, lost dialogs):
        // 2, 3, 8-10 DebugActionClickListener 0-4; 20-24 DebugPageActionClickListener 0-4;
        // 25-32 DebugPageActionListener 0-7; 33-39 DebugPageDialogClickListener 0-6;
        // 56, 57 DebugFragmentInvoker 0, 1; 58, 59 DebugPageClickHandler 0, 1;
        // 62-64 DebugTipDialogInvoker 0-2; 65, 66 DebugViewInvoker 0, 1.
        b.panelButton11.setOnClickListener(DebugActionClickListener2(this, 0))
        b.panelButton12.setOnClickListener(DebugActionClickListener2(this, 1))
        b.panelButton13.setOnClickListener(DebugActionClickListener2(this, 2))
        b.panelButton14.setOnClickListener(DebugActionClickListener2(this, 3))
        b.panelButton15.setOnClickListener(DebugDialogOpenListener(context, this, 0))
        b.panelButton16.setOnClickListener(DebugDialogOpenListener(context, this, 1))
        b.panelButton17.setOnClickListener(DebugDialogOpenListener(context, this, 2))
        b.panelButton18.setOnClickListener(DebugInfoClickListener(context, this, 0))
        b.panelButton19.setOnClickListener(DebugInfoClickListener(context, this, 1))
        b.panelButton40.setOnClickListener(DebugPageDialogListener(this, context))
        b.panelButton41.setOnClickListener(DebugPageDialogListener(context, this))
        b.panelButton42.setOnClickListener(FragmentDialogClickListener(context, this, 0))
        b.panelButton43.setOnClickListener(FragmentDialogClickListener(context, this, 1))
        b.panelButton44.setOnClickListener(FragmentDialogClickListener(context, this, 2))
        b.panelButton45.setOnViewClick(DebugCoroutineLaunchFunction(this, context))
        b.panelButton46.setOnViewClick(DebugDialogActionFunction(this, 0))
        b.panelButton47.setOnViewClick(DebugDialogActionFunction(this, 1))
        b.panelButton48.setOnViewClick(DebugLifecycleDialogFunction(this, context))
        b.panelButton49.setOnViewClick(DebugLifecycleDialogFunction(context, this))
        b.panelButton50.setOnViewClick(DebugPanelLambda(context, 0))
        b.panelButton51.setOnViewClick(DebugPanelLambda(this, 1))
        b.panelButton52.setOnViewClick(DebugDialogInvoker(this, 0))
        b.panelButton53.setOnViewClick(DebugDialogInvoker(this, 3))
        b.panelButton54.setOnViewClick(DebugDialogLambda(this, 0))
        b.panelButton55.setOnViewClick(DebugDialogLambda(context, 1))
        b.panelButton60.setOnViewClick(DebugPageClickLambda(this, 0))
        b.panelButton61.setOnViewClick(DebugPageClickLambda(this, 1))
        b.panelButton67.setOnViewClick {
            // copied from app.animation.ActionHandler kind 9, which stays out of the build
            val title: String = getString(2131952948)
            val message: String = getString(2131952947)
            val dialog: AlertDialogBuilder = AlertDialogBuilder(context, title, message, null as String?, 24)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setClosable(false)
            dialog.onCancel = AdGroupCPackage(6)
            dialog.show()
            Unit
        }
        b.panelButton68.setOnViewClick(DownloadPanelCallback(this))
        setCheckedWithListener(PrefsHelper.getBoolean(context, "is_always_show_add_text_red_dot", false), b.panelCheck4) { DebugDialogInvoker(this, 1).invoke(it) }
        setCheckedWithListener(PrefsHelper.getBoolean(context, "is_always_show_add_text_guide_debug", false), b.panelCheck5) { DebugDialogInvoker(this, 2).invoke(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        panelBinding?.let { applyConfiguration(newConfig, it) }
    }

    companion object {
        /**
         * In landscape the download panel keeps the width of the shorter screen side instead of
         * stretching across the screen; in portrait it fills the width.
         */
        @JvmStatic
        fun applyConfiguration(configuration: Configuration, bindings: PanelBinding) {
            val panel = bindings.root
            val params = panel.layoutParams ?: return
            params.width = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (configuration.screenHeightDp * panel.resources.displayMetrics.density).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            panel.layoutParams = params
        }
    }
}
