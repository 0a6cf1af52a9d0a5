/*
 * Hosts the tools tab: a grid of PDF tools whose clicks log analytics events and start the
 * matching chooser or system activity. It also holds scanner and OCR entries whose look depends on
 * remote config, premium state, a stored usage count and whether a package is installed.
 * createViewBinding checks every child view; setupContent then reads the usage count and install
 * state and calls updateToolVisibility. showTips records one use per fragment instance and may
 * start the scan animation. onResume rechecks installation and opens any preview that
 * PreviewCallback parked while paused, and the premium observer rebuilds the tool layout when
 * premium turns on.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.tools

import app.analytics.EventLogger
import kotlin.collections.i_2
import views.ViewLookup
import app.pdf.util.PrefsReader as RemoteValues
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.zaldadex.upgradelib.helper.UpgradeResultCallback
import android.os.Bundle
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import fj.ConfigHelper
import ji.ToolsBinding
import kotlin.jvm.internal.Ref
import lj.LottieSmileSpan
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.AppOpenManager
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog
import pdf.pdfreader.viewer.editor.free.utils.ChooseFileContract
import app.ads2.Logger2
import pdf.pdfreader.viewer.editor.free.utils.FileUtils
import app.ads2.FileOpenLauncher
import app.ads2.PrefsHelper
import pdf.pdfreader.viewer.editor.free.utils.RemoteConfig
import util.SingleClickListener
import app.ads2.ToastHelper
import app.crash.AppLogger

/**
 * Every method that touches binding, such as updateToolVisibility, showTips and playScanAnimation,
 * needs the view built by createViewBinding to exist.
 */
class ToolsFragment : BaseFragment2<ToolsBinding>() {

    // Dialog for scanner/OCR entry
    private var scannerDialog: ScannerInfoDialog? = null

    // Track if view is ready for UI operations
    private var viewReady: Boolean = false

    /**
     * The stored usage count is read once in setupContent. showTips writes usageCount + 1 to prefs
     * but never updates this field, so the current instance keeps the layout chosen at creation.
     * For example, a stored 1 can show the OCR variant now, and the next instance reads 2.
     */
    private var usageCount: Int = 0
    /**
     * Set by the first showTips call so that the count is stored and exposure events are logged at
     * most once per fragment instance.
     */
    private var usageRecorded: Boolean = false
    /**
     * Last known result of the package check. onResume compares against it so that the layout is
     * rebuilt only when installation actually changed.
     */
    private var appInstalled: Boolean = false

    // Registers the result handler for the file chooser
    init {
        // Registration sits in init because the Activity Result API accepts registrations only
        // before the fragment is created. The returned launcher is not stored here.
        registerForActivityResult(ChooseFileContract(), UpgradeResultCallback(this))
    }

    /**
     * Toggled by onPause and onResume and read by PreviewCallback to decide whether a chosen
     * preview can be opened immediately.
     */
    var paused: Boolean = false
    /**
     * pendingPreview and hasPendingPreview are filled by PreviewCallback while paused and consumed
     * once by onResume.
     */
    var pendingPreview: PdfPreviewEntity? = null
    var hasPendingPreview: Boolean = false

    /**
     * One listener serves every tool. Each tool's icon id and label id map to the same branch, and
     * SingleClickListener delivers the click through onSingleClick.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View?) {
            if (view == null) {
                return
            }
            when (view.id) {
                // Builds a system picker intent with the action, category, extra and type set
                // here. Any exception while starting it is printed, recorded and logged instead of
                // propagating.
                R.id.file_manager_iv, R.id.file_manager_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    AppOpenManager.get()
                    try {
                        AppLogger.getInstance().record(i_2.k("", ""))
                        val intent = Intent(i_2.k("", ""))
                        intent.addCategory(i_2.k("", ""))
                        intent.putExtra(i_2.k("", ""), FileUtils.getPickerExtra())
                        intent.setType(i_2.k("", ""))
                        // Started from the hosting activity with request code 100, so the result
                        // is delivered to that activity. When activity is null, nothing is
                        // started.
                        activity?.startActivityForResult(intent, 100)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.getInstance().recordException(e)
                        Logger2.logError(i_2.k("", ""), e)
                    }

                }

                R.id.edit_pdf_iv, R.id.edit_pdf_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    PDFChooseActivity.start(view.context, ToolsType.EDIT_PDF)
                }

                // Merge logs three events and opens ReaderMergeChooserActivity directly instead of
                // going through PDFChooseActivity.
                R.id.merge_pdf_iv, R.id.merge_pdf_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
                    ReaderMergeChooserActivity.start(view.context, i_2.k("", ""), null, ToolsRouteParm(i_2.k("", "")))
                }

                R.id.split_pdf_iv, R.id.split_pdf_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    PDFChooseActivity.start(view.context, ToolsType.SPLIT_PDF)
                }

                R.id.print_pdf_iv, R.id.print_pdf_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    PDFChooseActivity.start(view.context, ToolsType.PRINT_PDF)
                }

                R.id.lock_pdf_iv, R.id.lock_pdf_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    PDFChooseActivity.start(view.context, ToolsType.LOCK_PDF)
                }

                R.id.unlock_pdf_iv, R.id.unlock_pdf_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    PDFChooseActivity.start(view.context, ToolsType.UNLOCK_PDF)
                }

                // The scan slot shows either the OCR or the scanner variant, and
                // updateToolVisibility writes the tag that tells them apart. A matching tag opens
                // the OCR dialog; otherwise the scanner dialog opens. When the ad mark is hidden,
                // only a toast appears.
                R.id.scan_to_pdf_iv, R.id.scan_to_pdf_tv -> {
                    if (binding.adMarkScanToPdf.isVisible) {
                        if (binding.adMarkScanToPdf.tag == i_2.k("", "")) {
                            EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                            showScannerDialog(view.context, ScannerInfoDialog.ScannerType.OCR)
                        } else {
                            EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
                            showScannerDialog(view.context, ScannerInfoDialog.ScannerType.SCANNER)
                        }
                    } else {
                        EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
                        ToastHelper.showShortToast(view.context, i_2.k("", ""))
                    }
                }

                // The OCR dialog opens only when this entry's ad mark is visible, which happens in
                // the two-entry layout built by updateToolVisibility. Otherwise a toast is shown.
                R.id.img_to_text_iv, R.id.img_to_text_tv -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""))
                    if (binding.adMarkImgToText.isVisible) {
                        showScannerDialog(view.context, ScannerInfoDialog.ScannerType.OCR)
                    } else {
                        ToastHelper.showShortToast(view.context, i_2.k("", ""))
                    }
                }
                // The banner is visible only in the OCR-first layout, where it offers the scanner
                // flow.
                R.id.banner_container -> {
                    EventLogger.logEvent(view.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
                    showScannerDialog(view.context, ScannerInfoDialog.ScannerType.SCANNER)
                }

                else -> {}
            }
        }
    }


    /**
     * The dialog instance itself is kept after dismissal, so showScannerDialog can reuse it later.
     */
    override fun onStop() {
        // Dismiss the scanner dialog if it is showing
        scannerDialog?.takeIf { it.isShowing == true }?.dismiss()
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // The flag and field are cleared before opening, so a repeated onResume cannot open the
        // same preview twice. A null context drops the preview.
        if (hasPendingPreview) {
            hasPendingPreview = false
            val preview2 = pendingPreview
            pendingPreview = null
            if (preview2 != null) {
                val context = this.context
                if (context != null) {
                    // Deferred previews open through FileOpenLauncher, while immediate ones in
                    // PreviewCallback go through PdfNavigator.
                    FileOpenLauncher.openFile(context, preview2.path, preview2, i_2.k("", ""), null)
                }
            }
        }
        val context = this.context
        if (context != null) {
            // Same package check as setupContent: getApplicationInfo throws NameNotFoundException
            // for an unknown package, and an empty name counts as not installed.
            val scanPackage = i_2.k("", "")
            var installedNow = true
            if (!TextUtils.isEmpty(scanPackage)) {
                try {
                    context.packageManager.getApplicationInfo(scanPackage, PackageManager.GET_UNINSTALLED_PACKAGES)
                } catch (ignored: PackageManager.NameNotFoundException) {
                    installedNow = false
                }
            } else {
                installedNow = false
            }
            // Only a change in install state rebuilds the layout. When the package has just
            // disappeared, updateToolVisibility clears animationPending, so a visible tab can
            // replay the scan animation.
            if (installedNow != appInstalled) {
                appInstalled = installedNow
                updateToolVisibility()
                if (userVisibleHint && !appInstalled) {
                    playScanAnimation()
                }
            }
            // Logged on every resume while this tab is the visible page.
            if (userVisibleHint) {
                EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
            }
        }
    }

    /**
     * Tips run here only after initData has set viewReady, because showTips reads binding. If the
     * hint is already true earlier, setupContent calls showTips itself.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewReady) {
            showTips()
        }
    }

    /**
     * Wires the shared click listener to every tool icon and label. The scanner, OCR and banner
     * views are reached through binding fields, while the other tools are found by id.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewReady = true // Mark view as ready for UI operations

        val bindingInstance = binding
        // Set click listeners for tools
        findView(R.id.file_manager_iv).setOnClickListener(clickListener)
        findView(R.id.file_manager_tv).setOnClickListener(clickListener)
        findView(R.id.edit_pdf_iv).setOnClickListener(clickListener)
        findView(R.id.edit_pdf_tv).setOnClickListener(clickListener)
        findView(R.id.merge_pdf_iv).setOnClickListener(clickListener)
        findView(R.id.merge_pdf_tv).setOnClickListener(clickListener)
        findView(R.id.split_pdf_iv).setOnClickListener(clickListener)
        findView(R.id.split_pdf_tv).setOnClickListener(clickListener)
        findView(R.id.print_pdf_iv).setOnClickListener(clickListener)
        findView(R.id.print_pdf_tv).setOnClickListener(clickListener)
        findView(R.id.lock_pdf_iv).setOnClickListener(clickListener)
        findView(R.id.lock_pdf_tv).setOnClickListener(clickListener)
        findView(R.id.unlock_pdf_iv).setOnClickListener(clickListener)
        findView(R.id.unlock_pdf_tv).setOnClickListener(clickListener)

        // Scanner, OCR and banner entries
        bindingInstance.scanToPdfIv.setOnClickListener(clickListener)
        bindingInstance.scanToPdfTv.setOnClickListener(clickListener)
        bindingInstance.imgToTextIv.setOnClickListener(clickListener)
        bindingInstance.imgToTextTv.setOnClickListener(clickListener)
        bindingInstance.bannerContainer.setOnClickListener(clickListener)

    }


    /**
     * Builds ToolsBinding by hand, looking up each required child in turn. id is updated before
     * each check, so when a lookup fails, id names the first missing view.
     */
    override fun createViewBinding(parent: LayoutInflater, viewGroup: ViewGroup?): ToolsBinding {
        val view = parent.inflate(R.layout.fragment_tools, viewGroup, false)
        // Every required child must exist; the first missing id is reported
        var id = R.id.ad_action_bt
        // do/while(false) with a labeled break acts as a block that can be left early. A complete
        // lookup returns from inside, so falling out of it always means a view was missing.
        bind@ do {
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.ad_describe_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.ad_icon_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.ad_icon_mark
            if ((ViewLookup.findChild(id, view) as ImageView?) == null) break@bind
            id = R.id.ad_mark_img_to_text
            val adMarkImgToText = (ViewLookup.findChild(id, view) as ImageView?) ?: break@bind
            id = R.id.ad_mark_scan_to_pdf
            val adMarkScanToPdf = (ViewLookup.findChild(id, view) as ImageView?) ?: break@bind
            id = R.id.ad_title_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.banner_container
            val bannerContainer = (ViewLookup.findChild(id, view) as ConstraintLayout?) ?: break@bind
            id = R.id.banner_title_tv
            val bannerTitleTv = (ViewLookup.findChild(id, view) as TextView?) ?: break@bind
            id = R.id.barrier1
            if ((ViewLookup.findChild(id, view) as Barrier?) == null) break@bind
            id = R.id.barrier2
            if ((ViewLookup.findChild(id, view) as Barrier?) == null) break@bind
            id = R.id.barrier3
            if ((ViewLookup.findChild(id, view) as Barrier?) == null) break@bind
            id = R.id.edit_pdf_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.edit_pdf_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.feature_iv
            val featureIv = (ViewLookup.findChild(id, view) as AppCompatImageView?) ?: break@bind
            id = R.id.feature_tv
            val featureTv = (ViewLookup.findChild(id, view) as TextView?) ?: break@bind
            id = R.id.file_manager_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.file_manager_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.img_to_text_iv
            val imgToTextIv = (ViewLookup.findChild(id, view) as AppCompatImageView?) ?: break@bind
            id = R.id.img_to_text_lottie
            val imgToTextLottie = (ViewLookup.findChild(id, view) as LottieAnimationView?) ?: break@bind
            id = R.id.img_to_text_tv
            val imgToTextTv = (ViewLookup.findChild(id, view) as TextView?) ?: break@bind
            id = R.id.lock_pdf_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.lock_pdf_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.merge_pdf_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.merge_pdf_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            // The inflated root must be a NestedScrollView; any other type makes this cast throw
            // ClassCastException instead of the NullPointerException below.
            val rootView = view as NestedScrollView
            id = R.id.print_pdf_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.print_pdf_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.scan_layer
            val scanLayer = (ViewLookup.findChild(id, view) as Layer?) ?: break@bind
            id = R.id.scan_to_pdf_iv
            val scanToPdfIv = (ViewLookup.findChild(id, view) as AppCompatImageView?) ?: break@bind
            id = R.id.scan_to_pdf_lottie
            val scanToPdfLottie = (ViewLookup.findChild(id, view) as LottieAnimationView?) ?: break@bind
            id = R.id.scan_to_pdf_tv
            val scanToPdfTv = (ViewLookup.findChild(id, view) as TextView?) ?: break@bind
            id = R.id.split_pdf_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.split_pdf_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            id = R.id.text_layout
            if ((ViewLookup.findChild(id, view) as LinearLayout?) == null) break@bind
            id = R.id.tools_container
            val toolsContainer = (ViewLookup.findChild(id, view) as ConstraintLayout?) ?: break@bind
            id = R.id.unlock_pdf_iv
            if ((ViewLookup.findChild(id, view) as AppCompatImageView?) == null) break@bind
            id = R.id.unlock_pdf_tv
            if ((ViewLookup.findChild(id, view) as TextView?) == null) break@bind
            // rootView fills both the root and the scroll view parameters. Views that are only
            // checked for presence are not stored in the binding.
            return ToolsBinding(
                rootView, adMarkImgToText, adMarkScanToPdf, bannerContainer,
                bannerTitleTv, featureIv, featureTv, imgToTextIv, imgToTextLottie,
                imgToTextTv, rootView, scanLayer, scanToPdfIv, scanToPdfLottie,
                scanToPdfTv, toolsContainer
            )
        } while (false)
        // The resource name of the missing id is appended to the message of the thrown exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    /**
     * Returns the same layout that createViewBinding inflates.
     */
    fun getLayoutRes(): Int = R.layout.fragment_tools

    /**
     * Only a true emission triggers a rebuild; updateToolVisibility then takes its premium branch
     * and hides all scanner tools. A false emission leaves the current layout as it is.
     */
    override fun initObserver() {
        BillingConfigImpl.premiumLiveData().observe(viewLifecycleOwner) {
            if (it) {
                updateToolVisibility()
            }
        }
    }


    override fun setupContent() {
        // Append the smile image span to the feature title
        val featureTv = findView(R.id.feature_tv) as? TextView
        featureTv?.let {
            // The text ends in two spaces and the span covers only the last one. For a string of
            // length n+2, the span is on [n+1, n+2), so the icon replaces that space and the other
            // keeps a gap.
            val baseText = getString(R.string.use_new_feature) + "  "
            val spannable = SpannableString(baseText)
            val smileIcon = LottieSmileSpan(it.context, R.drawable.img_tools_smile)
            spannable.setSpan(smileIcon, spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannable
        }

        ConfigHelper.getInstance(requireContext())
        // A missing prefs object or key yields 0, which puts a first-time user in the usageCount <
        // 2 range checked by updateToolVisibility.
        usageCount = PrefsHelper.getInstance(requireContext()).prefs?.getInt(i_2.k("", ""), 0) ?: 0
        var installed = false
        val pkg = i_2.k("", "")
        // getApplicationInfo succeeds only when the package manager knows the package;
        // GET_UNINSTALLED_PACKAGES also accepts packages uninstalled with their data kept. An
        // empty name leaves installed false.
        if (!TextUtils.isEmpty(pkg)) {
            try {
                requireContext().packageManager.getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES)
                installed = true
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
        }
        appInstalled = installed
        // Runs before showTips, so the visibility and ad mark tag that showTips reads are already
        // set.
        updateToolVisibility()

        if (userVisibleHint) showTips()

        val bottomOffset = resources.getDimensionPixelSize(R.dimen.dp_24)
        // The dp_24 size is converted to pixels once and handed to ToolsLayoutChangeListener
        // together with this fragment.
        binding.toolsContainer.addOnLayoutChangeListener(ToolsLayoutChangeListener(this, bottomOffset))
    }

    /**
     * Called from setupContent and setUserVisibleHint. The usage write and exposure events run
     * only on the first call. The animation attempt runs every time but is gated by
     * animationPending.
     */
    fun showTips() {
        val context = this.context ?: return
        if (!usageRecorded) {
            usageRecorded = true
            // The stored count stops growing at 5: a stored 4 is written as 5, and a stored 5 is
            // left unchanged.
            if (usageCount < 5) {
                ConfigHelper.getInstance(context)
                val next = usageCount + 1
                PrefsHelper.getInstance(context).prefs?.edit()?.putInt(i_2.k("", ""), next)?.apply()
            }
            // Exposure events mirror what updateToolVisibility made visible. The scan slot is
            // logged according to its tag, while the OCR slot and the banner are logged according
            // to their visibility.
            if (binding.scanToPdfIv.isVisible) {
                if (binding.adMarkScanToPdf.tag == i_2.k("", "")) {
                    EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
                } else {
                    EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
                }
            }
            if (binding.imgToTextIv.isVisible) {
                EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
            }
            if (binding.bannerContainer.isVisible) {
                EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
            }
        }
        if (!appInstalled) {
            playScanAnimation()
        }
    }
    /**
     * Gate for playScanAnimation. It starts true, so nothing plays until updateToolVisibility
     * clears it in the not-installed branch. Each run sets it back, so one layout pass allows one
     * animation.
     */
    private var animationPending: Boolean = true
    fun playScanAnimation() {
        if (animationPending) return
        animationPending = true
        if (binding.adMarkScanToPdf.isVisible && binding.scanToPdfIv.isVisible) {
            if (binding.adMarkScanToPdf.tag == i_2.k("", "")) {
                binding.scanToPdfLottie.playAnimation()
            } else {
                // In the scanner variant, an instance created with a stored count of exactly 2,
                // the first value at which usageCount < 2 no longer holds, gets a flip animation
                // instead of the Lottie one.
                if (usageCount == 2) {
                    // With three values, the animator spends half of the 1600 ms on each leg: 1 to
                    // -1 in 800 ms and back to 1 in 800 ms, at constant speed because of the
                    // linear interpolator.
                    val animator = ValueAnimator.ofFloat(1f, -1f, 1f)
                    val flipped = Ref.BooleanRef()
                    val drawable = ContextCompat.getDrawable(binding.scanToPdfIv.context, R.drawable.pdf_scan_icon)
                    val size = resources.getDimensionPixelSize(R.dimen.dp_56)
                    // Builds a mirrored copy of the scan icon. Scaling x by -1 around the center
                    // (28 px if dp_56 resolves to 56 px) maps 0..size onto size..0, so the
                    // drawable lands flipped inside the bitmap.
                    val bitmapFlipped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmapFlipped)
                    val center = size / 2f
                    canvas.scale(-1f, 1f, center, center)
                    drawable?.setBounds(0, 0, size, size)
                    drawable?.draw(canvas)

                    val scanLayer = binding.scanLayer
                    val adMark = binding.adMarkScanToPdf
                    val imageView = binding.scanToPdfIv
                    imageView.setImageResource(R.drawable.ic_tools_scan)
                    // ScanFlipUpdateListener receives the layer, the icon view, the mirrored
                    // bitmap, the ad mark and a BooleanRef that persists across all update
                    // callbacks of this animator.
                    animator.addUpdateListener(ScanFlipUpdateListener(scanLayer, flipped, imageView, bitmapFlipped, adMark))
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 1600L
                    animator.start()
                } else {
                    binding.scanToPdfLottie.playAnimation()
                }
            }
        }
        // The OCR entry animates only in the two-entry layout, where its ad mark is visible.
        if (binding.adMarkImgToText.isVisible && binding.imgToTextIv.isVisible) {
            binding.imgToTextLottie.playAnimation()
        }
    }

    // Adjust visibility, text and tags of the scanner tools based on usage, remote config and premium state
    private fun updateToolVisibility() {
        if (context == null) return

        // The entry value starts from a built-in default, and a non-empty remote config value
        // replaces it. ocrEntry below is chosen the same way.
        var scanEntry = i_2.k("", "")
        val remoteScanEntry = RemoteValues.getString(RemoteConfig.KEY_SCAN_ENTRY, "")
        if (!remoteScanEntry.isNullOrEmpty()) {
            scanEntry = remoteScanEntry
        }
        // Premium users, and any non-matching entry value, fall to the else branch, which hides
        // every scanner tool.
        if (TextUtils.equals(i_2.k("", ""), scanEntry) && !BillingConfigImpl.isPremium()) {
            // With the package installed, the ad marks are hidden, but both scanner entries are
            // still shown by the shared code after this block.
            if (appInstalled) {
                binding.adMarkScanToPdf.isVisible = false
                binding.adMarkImgToText.isVisible = false
            } else {
                // Allows the next playScanAnimation call to run.
                animationPending = false
                var ocrEntry = i_2.k("", "")
                val remoteOcrEntry = RemoteValues.getString(RemoteConfig.KEY_OCR_ENTRY, "")
                if (!remoteOcrEntry.isNullOrEmpty()) {
                    ocrEntry = remoteOcrEntry
                }
                val isRemote = TextUtils.equals(i_2.k("", ""), ocrEntry)
                // OCR-first layout: stored counts 0 and 1 with a matching OCR value land here. The
                // scan slot becomes the OCR tool, the second slot is hidden and the banner offers
                // the scanner.
                if (usageCount < 2 && isRemote) {
                    binding.adMarkScanToPdf.tag = i_2.k("", "")
                    binding.adMarkScanToPdf.isVisible = true
                    binding.scanToPdfIv.setImageResource(R.drawable.ic_tools_ocr)
                    binding.scanToPdfIv.isVisible = true
                    binding.scanToPdfLottie.isVisible = true
                    binding.scanToPdfTv.setText(R.string.ocr_to_pdf)
                    binding.scanToPdfTv.isVisible = true

                    binding.adMarkImgToText.isVisible = false
                    binding.imgToTextIv.isVisible = false
                    binding.imgToTextTv.isVisible = false
                    binding.imgToTextLottie.isVisible = false

                    binding.bannerTitleTv.isVisible = true
                    binding.bannerContainer.isVisible = true

                    binding.featureIv.isVisible = false
                    binding.featureTv.isVisible = false
                    // Returning early skips the Lottie sync at the end, which is why both Lottie
                    // visibilities are set explicitly above.
                    return
                }
                binding.adMarkScanToPdf.isVisible = true
                binding.adMarkImgToText.isVisible = true
            }

            // Shared two-entry layout: the scan slot becomes the scanner and the second slot
            // becomes OCR, with the banner hidden and the feature row shown.
            binding.adMarkScanToPdf.tag = i_2.k("", "")
            binding.scanToPdfIv.setImageResource(R.drawable.ic_tools_scan)
            binding.scanToPdfIv.isVisible = true
            binding.scanToPdfTv.setText(R.string.pdf_scanner)
            binding.scanToPdfTv.isVisible = true

            binding.imgToTextIv.setImageResource(R.drawable.ic_tools_ocr)
            binding.imgToTextIv.isVisible = true
            binding.imgToTextTv.setText(R.string.ocr_to_pdf)
            binding.imgToTextTv.isVisible = true

            binding.bannerTitleTv.isVisible = false
            binding.bannerContainer.isVisible = false

            binding.featureIv.isVisible = true
            binding.featureTv.isVisible = true
        } else {
            binding.scanToPdfIv.isVisible = false
            binding.scanToPdfTv.isVisible = false

            binding.adMarkScanToPdf.isVisible = false
            binding.imgToTextIv.isVisible = false
            binding.imgToTextTv.isVisible = false

            binding.adMarkImgToText.isVisible = false
            binding.bannerTitleTv.isVisible = false
            binding.bannerContainer.isVisible = false

            binding.featureIv.isVisible = true
            binding.featureTv.isVisible = true
        }

        // Each Lottie view follows its icon, so a hidden tool never leaves its animation visible.
        binding.scanToPdfLottie.isVisible = binding.scanToPdfIv.isVisible
        binding.imgToTextLottie.isVisible = binding.imgToTextIv.isVisible
    }

    // Creates and shows the ScannerInfoDialog for either scanner or OCR flow
    private fun showScannerDialog(context: Context, type: ScannerInfoDialog.ScannerType) {
        // One dialog is created with the first context and reused afterwards. Later calls only
        // switch scannerType before showing it.
        val dialog = scannerDialog ?: ScannerInfoDialog(context, type).also { scannerDialog = it }
        dialog.scannerType = type

        dialog.show()
    }
}
