/*
 * Builds a debug screen out of a layout full of buttons. createViewBinding inflates the layout,
 * looks up 44 buttons and one text view by id, and packs them into a DebugFragmentBinding; if any
 * view is missing it throws instead, naming that view's resource. setupContent then reads the
 * inherited binding, cast to DebugFragmentBinding, gives 44 buttons one click listener each, and
 * sets the text view's label. So setupContent needs binding to already hold a
 * DebugFragmentBinding: a null binding throws at the first binding!!, and any other binding type
 * fails the cast. initData and initObserver do nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import util.ToastUtil
import android.os.Bundle
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import app.ads2.ToastHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.binding.DebugFragmentBinding
import app.dispatch7.ClickDispatcher
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageClickListener
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TtsWidgetClickListener
import strings.StringConcat
import app.ui.ArrowClickListener
import views.ViewLookup

/**
 * The base class supplies binding and the four overridden hooks. Here only createViewBinding and
 * setupContent have bodies.
 */
class DebugFragment : DebugSwitchFragment() {

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the parent only provides layout params and the view comes back
        // unattached. Its root is later cast to NestedScrollView, which throws ClassCastException
        // if the layout root is any other type.
        val view = inflater.inflate(2131558688, group, false)
        // id is moved to the next id just before each lookup. On an early exit it therefore still
        // holds the id that was not found. For example, if the third lookup returns null, id is
        // 2131362055 when the code reaches the throw.
        var id = 2131361926
        // Leaves the block at the first missing view, whose id is then reported
        run {
            // A null lookup result leaves run through return@run. A non-null view of another class
            // throws ClassCastException at the nullable cast, so it never reaches the
            // resource-name report.
            val button = ViewLookup.find(2131361926, view) as Button? ?: return@run
            id = 2131362054
            val button1 = ViewLookup.find(2131362054, view) as Button? ?: return@run
            id = 2131362055
            val button2 = ViewLookup.find(2131362055, view) as Button? ?: return@run
            id = 2131362061
            val button3 = ViewLookup.find(2131362061, view) as Button? ?: return@run
            id = 2131362062
            val button4 = ViewLookup.find(2131362062, view) as Button? ?: return@run
            id = 2131362310
            val button5 = ViewLookup.find(2131362310, view) as Button? ?: return@run
            id = 2131362350
            val button6 = ViewLookup.find(2131362350, view) as Button? ?: return@run
            id = 2131362690
            val button7 = ViewLookup.find(2131362690, view) as Button? ?: return@run
            id = 2131362785
            val button8 = ViewLookup.find(2131362785, view) as Button? ?: return@run
            id = 2131362931
            val button9 = ViewLookup.find(2131362931, view) as Button? ?: return@run
            id = 2131362951
            val button10 = ViewLookup.find(2131362951, view) as Button? ?: return@run
            id = 2131362960
            val button11 = ViewLookup.find(2131362960, view) as Button? ?: return@run
            id = 2131362962
            val button12 = ViewLookup.find(2131362962, view) as Button? ?: return@run
            id = 2131363031
            val button13 = ViewLookup.find(2131363031, view) as Button? ?: return@run
            id = 2131363101
            val button14 = ViewLookup.find(2131363101, view) as Button? ?: return@run
            id = 2131363264
            val button15 = ViewLookup.find(2131363264, view) as Button? ?: return@run
            id = 2131363293
            val button16 = ViewLookup.find(2131363293, view) as Button? ?: return@run
            id = 2131363840
            val button17 = ViewLookup.find(2131363840, view) as Button? ?: return@run
            id = 2131363911
            val button18 = ViewLookup.find(2131363911, view) as Button? ?: return@run
            id = 2131363966
            val button19 = ViewLookup.find(2131363966, view) as Button? ?: return@run
            id = 2131364073
            val button20 = ViewLookup.find(2131364073, view) as Button? ?: return@run
            id = 2131364174
            val button21 = ViewLookup.find(2131364174, view) as Button? ?: return@run
            id = 2131364175
            val button22 = ViewLookup.find(2131364175, view) as Button? ?: return@run
            id = 2131364239
            val button23 = ViewLookup.find(2131364239, view) as Button? ?: return@run
            id = 2131364306
            val button24 = ViewLookup.find(2131364306, view) as Button? ?: return@run
            id = 2131364332
            val button25 = ViewLookup.find(2131364332, view) as Button? ?: return@run
            id = 2131364543
            val button26 = ViewLookup.find(2131364543, view) as Button? ?: return@run
            id = 2131364608
            val button27 = ViewLookup.find(2131364608, view) as Button? ?: return@run
            id = 2131364704
            val button28 = ViewLookup.find(2131364704, view) as Button? ?: return@run
            id = 2131364711
            val button29 = ViewLookup.find(2131364711, view) as Button? ?: return@run
            id = 2131364713
            val button30 = ViewLookup.find(2131364713, view) as Button? ?: return@run
            id = 2131364786
            val button31 = ViewLookup.find(2131364786, view) as Button? ?: return@run
            id = 2131364787
            val button32 = ViewLookup.find(2131364787, view) as Button? ?: return@run
            id = 2131364964
            val button33 = ViewLookup.find(2131364964, view) as Button? ?: return@run
            id = 2131364965
            val button34 = ViewLookup.find(2131364965, view) as Button? ?: return@run
            id = 2131364966
            val button35 = ViewLookup.find(2131364966, view) as Button? ?: return@run
            id = 2131364967
            val button36 = ViewLookup.find(2131364967, view) as Button? ?: return@run
            id = 2131365058
            val button37 = ViewLookup.find(2131365058, view) as Button? ?: return@run
            id = 2131365061
            val button38 = ViewLookup.find(2131365061, view) as Button? ?: return@run
            id = 2131365062
            val button39 = ViewLookup.find(2131365062, view) as Button? ?: return@run
            id = 2131365063
            val button40 = ViewLookup.find(2131365063, view) as Button? ?: return@run
            id = 2131365210
            val button41 = ViewLookup.find(2131365210, view) as Button? ?: return@run
            id = 2131365792
            val button42 = ViewLookup.find(2131365792, view) as Button? ?: return@run
            id = 2131365800
            val button43 = ViewLookup.find(2131365800, view) as Button? ?: return@run
            id = 2131366099
            // The last lookup is the only TextView. It follows the same early-exit rule, with id
            // already pointing at it.
            val textView = ViewLookup.find(2131366099, view) as TextView? ?: return@run
            // The arguments are positional. This order (root, the buttons in lookup order, then
            // the text view) is what decides which found view backs each binding property.
            val fragmentBinding = DebugFragmentBinding(
                view as NestedScrollView,
                button, button1, button2, button3,
                button4, button5, button6, button7,
                button8, button9, button10, button11,
                button12, button13, button14, button15,
                button16, button17, button18, button19,
                button20, button21, button22, button23,
                button24, button25, button26, button27,
                button28, button29, button30, button31,
                button32, button33, button34, button35,
                button36, button37, button38, button39,
                button40, button41, button42, button43,
                textView
            )
            kotlin.collections.i_2.k("", "")
            // run is inline, so this return leaves createViewBinding itself with the finished
            // binding. The throw below is then skipped.
            return fragmentBinding
        }
        // This is reached only through a return@run. getResourceName turns the numeric id into its
        // resource name for the exception message, and throws Resources.NotFoundException for an
        // id the resources don't know.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(kotlin.collections.i_2.k("", "") + resourceName)
    }

    /**
     * Has no body, so the incoming bundle is ignored.
     */
    override fun initData(bundle: Bundle?) {
    }

    /**
     * Each listener object gets the context captured once below, this fragment, or both, often
     * along with an integer. The same class appears with different integers on different buttons.
     * For example, DebugStringToastClickListener gets 0 on btnAbs, 2 on btnWebStartUpdates and 1
     * on btnUseAi. The five inline lambdas each show a message without a listener class.
     */
    override fun setupContent() {
        // requireContext throws IllegalStateException when the fragment is not attached. The
        // context obtained here is the one every listener created below keeps.
        val context = requireContext()
        kotlin.collections.i_2.k("", "")

        (binding!! as DebugFragmentBinding).btnPagePicker.setOnClickListener {
            // copied from app.ui.ViewClickListener kind 20, which stays out of the build
            ToastHelper.showToastAtOffset(ReaderPdfApplication.appContext(), getString(2131952915), true, null, -1)
        }

        (binding!! as DebugFragmentBinding).btnAbs.setOnClickListener(DebugStringToastClickListener(context, this, 0))

        (binding!! as DebugFragmentBinding).btnGetAllSorted.setOnClickListener(DebugStringClickListener(context, this, 0))

        (binding!! as DebugFragmentBinding).btnMetaData.setOnClickListener(DebugMessageClickListener(this, 2))

        (binding!! as DebugFragmentBinding).btnDamuaPro.setOnClickListener(DebugResourceToastListener(context, this, 1))

        (binding!! as DebugFragmentBinding).btnFileForegroundService.setOnClickListener(DebugFolderToastClickListener(this, 1))

        (binding!! as DebugFragmentBinding).btnVerify.setOnClickListener(DebugPanelClickListener(this, 2))

        (binding!! as DebugFragmentBinding).btnWebStartUpdates.setOnClickListener(DebugStringToastClickListener(context, this, 2))

        (binding!! as DebugFragmentBinding).btnWebGetFeedList.setOnClickListener(DebugStringClickListener(context, this, 1))

        (binding!! as DebugFragmentBinding).btnWebAddFeed.setOnClickListener(ClickDispatcher(5, context, this))

        (binding!! as DebugFragmentBinding).btnWebStartSearchActivity.setOnClickListener(DebugDrawableClickListener(context, this, 0))

        (binding!! as DebugFragmentBinding).btnWebStartSelectionActivity.setOnClickListener(DebugDrawableClickListener(context, this, 1))

        (binding!! as DebugFragmentBinding).btnWebGetArticles.setOnClickListener(DebugBannerClickListener(context, 4))

        (binding!! as DebugFragmentBinding).btnSlideshowTxt.setOnClickListener(DebugMessageClickListener2(context, this, 1))

        (binding!! as DebugFragmentBinding).btnSlideshowBoolean.setOnClickListener(DebugTipClickListener(context, this, 1))

        (binding!! as DebugFragmentBinding).btnDestroyPopupWindow.setOnClickListener {
            // Ce.MultiClickListener kind 4, copied; that file stays out of the build.
            val stringValue = requireContext().getString(2131953886)
            // The string is read through requireContext at click time, which throws if the
            // fragment has been detached by then. The toast itself uses the context captured
            // during setup.
            ToastHelper.showToastAtOffset(context, stringValue, false, null, -1)
        }

        (binding!! as DebugFragmentBinding).btnContentWideWebView.setOnClickListener(DebugInputClickListener(context, this))

        (binding!! as DebugFragmentBinding).btnUseDesktopMode.setOnClickListener(DebugToastClickListener(this, 1))

        (binding!! as DebugFragmentBinding).btnWebCrawlerCrawlerListener.setOnClickListener(DebugFolderToastClickListener(this, 2))

        (binding!! as DebugFragmentBinding).btnWebCrawlerDownloadArticles.setOnClickListener(DebugPanelClickListener(this, 0))

        (binding!! as DebugFragmentBinding).btnWebCrawlerGetCrawlerDao.setOnClickListener(TtsWidgetClickListener(this, 10))

        (binding!! as DebugFragmentBinding).btnContentWrapContentWebView.setOnClickListener(DebugMessageClickListener(this, 0))

        (binding!! as DebugFragmentBinding).btnContentStartWebView.setOnClickListener(DebugDialogClickListener2(this, 0))

        (binding!! as DebugFragmentBinding).btnDetectedScannerLanguage.setOnClickListener { v ->
            // ClickHandler2's last kind, copied; that dispatcher stays out of the build. (Its DebugToolsFragment.p is this
            // fragment's getString.)
            ToastUtil.show(v.context, getString(R.string.disabled_for_trial), false, R.drawable.outline_phone_android_24, 0)
        }

        (binding!! as DebugFragmentBinding).btnDeleteScannerLanguage.setOnClickListener { view ->
            // app.ui.ClickHandler's last kind, copied; that file stays out of the build
            ToastHelper.showToastAtOffset(
                view.context,
                this.getString(R.string.ot_relaunch_tip),
                true,
                null,
                0
            )
        }

        (binding!! as DebugFragmentBinding).btnDownloadScannerLanguage.setOnClickListener(ArrowClickListener(this, 21))

        (binding!! as DebugFragmentBinding).btnGetAllDownloadedScannerLanguage.setOnClickListener(DebugToastClickListener(this, 0))

        (binding!! as DebugFragmentBinding).btnGetAllSupportedScannerLanguage.setOnClickListener(DebugFolderToastClickListener(this, 0))

        (binding!! as DebugFragmentBinding).btnConvertTextToPdfActivity.setOnClickListener(DebugPanelClickListener(this, 1))

        (binding!! as DebugFragmentBinding).btnAI.setOnClickListener(Pdf2ImageClickListener(this, 8))

        (binding!! as DebugFragmentBinding).btnAI2.setOnClickListener(DebugMessageClickListener(this, 1))

        (binding!! as DebugFragmentBinding).btnAI3.setOnClickListener(DebugDialogClickListener2(this, 1))

        (binding!! as DebugFragmentBinding).btnCanBuild32.setOnClickListener(DebugDialogClickListener(context, 5))

        (binding!! as DebugFragmentBinding).btnCanBuild64.setOnClickListener(DebugDialogLauncherClickListener(context, 6))

        (binding!! as DebugFragmentBinding).btnCanBuildDinmol.setOnClickListener(ConfirmDialog(context, 5))

        (binding!! as DebugFragmentBinding).btnCanBuildTts.setOnClickListener(DebugResourceToastListener(context, this, 0))

        (binding!! as DebugFragmentBinding).btnCanBuildMl.setOnClickListener {
            // app.async.ClickActionListener kind 4, copied; that file stays out of the build
            val text = getString(2131953227)
            // The text is fetched at click time through the fragment's getString, while the short
            // toast uses the context captured during setup.
            ToastHelper.showShortToast(context, text)
        }

        (binding!! as DebugFragmentBinding).btnUseFirebase.setOnClickListener(BaseAdLoader(context, this, 2))

        (binding!! as DebugFragmentBinding).btnUseAi.setOnClickListener(DebugStringToastClickListener(context, this, 1))

        (binding!! as DebugFragmentBinding).btnUseShizuku.setOnClickListener(InteractionDialog(context, 4))

        (binding!! as DebugFragmentBinding).btnDeveloperMode.setOnClickListener(DebugMessageClickListener2(context, this, 0))

        (binding!! as DebugFragmentBinding).btnCanBuildCamera2.setOnClickListener(DebugTipClickListener(context, this, 0))

        // The binding is cast once into a local so the label update below reuses it.
        val labelBinding = binding!! as DebugFragmentBinding
        val message = getString(R.string.str_permission_api_32)
        // Both replace calls are literal, not regex, and case-sensitive because ignoreCase is
        // false. Each one removes every occurrence of its computed substring, and the second runs
        // on the first's output; the result becomes the label text.
        labelBinding.tvSelectModeLabel.text = (message.replace(StringConcat.concat("", "", message, "", ""), "", false)).replace(kotlin.collections.i_2.k("", ""), "", false)

        (binding!! as DebugFragmentBinding).btnBuy.setOnClickListener(DebugDialogLauncherClickListener(context, 7))

        (binding!! as DebugFragmentBinding).btnMinimalPrintService.setOnClickListener(ConfirmDialog(context, 6))
    }

    /**
     * Has no body, so no observers are registered.
     */
    override fun initObserver() {
    }

}
