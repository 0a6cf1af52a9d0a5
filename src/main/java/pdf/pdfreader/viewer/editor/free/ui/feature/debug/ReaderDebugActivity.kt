/*
 * A debug screen for the reader. It builds a tabbed pager of debug pages, plus a bottom sheet and
 * a notify overlay whose visibility follows flows from ReaderDebugViewModel, collected while the
 * activity is started. showAiResult, showPdf2ImageResult and showRewardPrompt all share
 * flContainer: each clears it and puts in one test view. The back callback dismisses those layers
 * in a fixed order before the screen finishes. The companion holds process-wide mutable flags with
 * no persistence, and DebugFlags exposes six of them as getters.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import app.binding.ActivityReaderDebugBinding
import fragments.removeFragment
import overlay.OptionItemBinding
import app.view.ViewUtils
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.collections.i_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionRetainFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class ReaderDebugActivity : BasePdfActivity() {

    /**
     * Inflated on first access; createContentView hands out its root, and initViews wires its
     * views.
     */
    val binding by lazy { ActivityReaderDebugBinding.inflate(layoutInflater) }
    val viewModel by viewModels<ReaderDebugViewModel>()
    /**
     * Stays null until something assigns it. The showNotify collector reads null as "stub not yet
     * inflated" and inflates notifyStub instead of showing the overlay.
     */
    var overlayBinding: OptionItemBinding? = null

    companion object {
        /**
         * Static flags that live only as long as the process. They start false on each launch, and
         * any code may change them.
         */
        var debugAlpha: Boolean = false
        var debugBeta: Boolean = false
        var debugGamma: Boolean = false
        var debugDelta : Boolean = false
        var debugEpsilon : Boolean = false
        var debugZeta : Boolean = false
        var debugEta : Boolean = false
        var debugTheta : Boolean = false
        var debugIota : Boolean = false
        var debugKappa : Boolean = false
        var debugLambda : Boolean = false
        var debugMu : Boolean = false
        var debugNu : Boolean = false
        var debugXi : Boolean = false
        var debugOmicron : Boolean = false
        var debugPi : Boolean = false
        var debugRho : Boolean = false
        var debugLevel = 0
        @JvmField
        var debugSigma : Boolean = false
        var debugTau : Boolean = false
        /** The debug screen's switches are in force (ReaderLazyInitializer reads it). */
        @JvmField
        var debugEnabled : Boolean = false
        /** Shows the reader's first-open guide on every open (the office reader reads it). */
        var isDebugGuide : Boolean = false
        /** Shows the office reader's feature entry whatever its remote switch says. */
        var debugMode : Boolean = false
        /** Make every second OCR upload or recognition fail (OCRResultViewModel counts the requests). */
        var debugUploadError : Boolean = false
        var debugOcrError : Boolean = false
        var debugRequestCount = 0
    }
    /**
     * Each getter returns the companion flag's value at the moment of the call, not a snapshot.
     */
    object DebugFlags {
        fun getDebugRho() = debugRho
        fun getDebugPi() = debugPi
        fun getDebugLambda() = debugLambda
        fun getDebugIota() = debugIota
        fun getDebugZeta() = debugZeta
        fun getDebugOmicron() = debugOmicron
    }
    /**
     * Kept as a Lazy object, not a delegate, so onResume and onDestroy can reach it through value.
     * Whichever runs first creates the task.
     */
    val taskLazy = lazy {
        OperateExecuteTask()
    }


    /**
     * Returns 0; the content view comes from createContentView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initData() {}

    override fun initViews() {
        // The adapter must be set before TabLayoutMediator.attach(), which fails on a ViewPager2
        // without an adapter.
        binding.viewPager.adapter = ReaderDebugPagerAdapter(this)

        // Six titles, indexed by page position. If the adapter reports more than six pages,
        // ss[position] throws out of bounds.
        val ss = arrayOf(
            i_2.k("GXAd6d2Nv72u", "nN5urVh8"),
            i_2.k("sbmP5cSKhYXs59iu", "8xP3BJsF"),
            i_2.k("vK6S6c2FhYXs59iu", "4iJlBRsy"),
            i_2.k("sYD358el", "L5lf1yai"),
            i_2.k("v4nU5vaKsaHB6c6ikZLJ5em5saqX", "1P6WL9aA"),
            i_2.k("DG8Mc3Q=", "zpSeGJ6z"),
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = ss[position] }).attach()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnNotify.setOnClickListener { viewModel.onNotifyClick() }
        binding.bottomSheet.setOnSheetViewStateChangedListener(object : BaseBottomSheetView.SheetStateListener {
            override fun onExpanded() {}

            // Reports a user dismissal back to the view model; nothing happens on expand.
            override fun onDismiss() {
                viewModel.bottomSheetState.value = false
            }
        })

        // Must be registered before notifyStub.inflate() runs, because ViewStub calls this
        // listener during inflation.
        binding.notifyStub.setOnInflateListener(ReaderDebugInflateListener(this))
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onBindViews() {
        viewModel.pinShortcutHelper = PinShortcutResultHelper(this)
        lifecycleScope.launch {
            // Collection is cancelled on stop and starts again on each start, so the overlay is
            // only updated while the screen is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showNotify.collectLatest {
                    if (it) {
                        // 首次显示时加载 ViewStub
                        overlayBinding?.let {
                            // With the overlay already bound, it is shown again and lottieView.playAnimation()
                            // is called on it each time the flag turns true.
                            it.layoutNotify.visibility = View.VISIBLE
                            it.lottieView.playAnimation()
                        } ?: kotlin.runCatching { binding.notifyStub.inflate() }
                    } else {
                        // If the overlay was never inflated, a false value does nothing.
                        overlayBinding?.layoutNotify?.visibility = View.GONE
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only true is handled. The sheet is never hidden from here; it closes by its own
                // dismissal, which writes false back through onDismiss.
                viewModel.showBottomSheet.collectLatest {
                    if (it) {
                        binding.bottomSheet.show()
                    }
                }
            }
        }
    }

    /**
     * 显示 AI 划词分析结果
     */
    fun showAiResult(result: String) {
        // Clearing first keeps at most one result view in the shared container.
        binding.flContainer.visibility = View.VISIBLE
        binding.flContainer.removeAllViews()
        // attachToRoot is false so the XML layout params apply; the view is added explicitly
        // below.
        val layout = LayoutInflater.from(this).inflate(R.layout.activity_ai_result_test, binding.flContainer, false)
        layout.visibility = View.VISIBLE

        val tvResultContent = layout.findViewById<TextView>(R.id.tv_result_content)
        
        // For a result of "abc", the text is the Chinese heading, a blank line, then abc.
        val displayText = "AI 划词请求结果：\n\n${result}"
        tvResultContent.text = displayText
        
        // The back handler resets this to transparent when it hides the container.
        binding.flContainer.setBackgroundColor(android.graphics.Color.WHITE)
        
        binding.flContainer.addView(layout)
    }

    /**
     * 显示 PDF2Image 测试结果
     */
    fun showPdf2ImageResult(isUseWebp: Boolean) {
        binding.flContainer.visibility = View.VISIBLE
        binding.flContainer.removeAllViews()
        val completedView = Pdf2ImageConvertCompletedView(this)

        binding.flContainer.addView(completedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Closing from the view does the same as back: it empties and hides the container.
        completedView.childListener = object : Pdf2ImageConvertCompletedView.CompletedListener() {
            override fun close() {
                binding.flContainer.removeAllViews()
                binding.flContainer.visibility = View.GONE
            }
        }

        // A one-entry list built from fixed strings; isUseWebp is passed on unchanged.
        val fileInfoList = ArrayList<ImageFileInfo>()
        val info1 = ImageFileInfo()
        info1.filePath = i_2.k("PGUPdT8vLGUHdHxwFXRo", "8tTmaaE9")
        info1.fileName = i_2.k("NmUpdS9fFmVEdDhuU21l", "s2RKHbU1")
        fileInfoList.add(info1)

        completedView.updateFiles(fileInfoList, isUseWebp)
    }

    /**
     * 显示奖励提示布局
     */
    fun showRewardPrompt(show: Boolean) {
        binding.flContainer.visibility = View.VISIBLE
        binding.flContainer.removeAllViews()
        // 加载布局
        val view = LayoutInflater.from(this).inflate(R.layout.layout_reward_prompt, binding.flContainer, false)

        // 设置点击事件
        view.findViewById<View>(R.id.iv_close).setOnViewClick {
            // Closing the prompt finishes the whole activity, not only the container.
            finish()
        }

        // show only chooses which of two string resources the prompt displays.
        if (show) {
            view.findViewById<TextView>(R.id.tv_reward_text).setText(R.string.ai_2)
        } else {
            view.findViewById<TextView>(R.id.tv_reward_text).setText(R.string.pdf2image_compressed_and_converted_to_webp_format)
        }

        // 设置背景
        ViewUtils.setPluginThemeBackgroundTint(view)
        binding.flContainer.setBackgroundColor(android.graphics.Color.WHITE)
        // Full width, content height, gravity BOTTOM: the prompt sits at the bottom of the
        // container.
        val layoutParams = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = android.view.Gravity.BOTTOM
        }

        // 添加新布局
        binding.flContainer.addView(view, layoutParams)
    }


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // 添加返回键拦截处理
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 查找并移除 SubscriptionRetainFragment
                val fragment = supportFragmentManager.fragments.find { it is SubscriptionRetainFragment }
                if (fragment != null) {
                    supportFragmentManager.removeFragment(fragment)
                    binding.flContainer.visibility = View.GONE
                    // After the fragment goes, the window's system bars are reset through
                    // SystemBarsHelper.
                    this@ReaderDebugActivity.window?.apply { SystemBarsHelper.resetSystemBars(this) }
                } else {
                    // 如果父容器显示，则隐藏父容器；否则执行默认返回
                    if (binding.flContainer.visibility == View.VISIBLE) {
                        binding.flContainer.setBackgroundColor(Color.TRANSPARENT)
                        binding.flContainer.visibility = View.GONE
                    } else if (overlayBinding?.layoutNotify?.visibility == View.VISIBLE) {
                        // set false, stop notify
                        viewModel.notifyState.value = false
                    } else {
                        this@ReaderDebugActivity.finish()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy(). If the task was never resumed, value creates it here
        // just to destroy it.
        taskLazy.value.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onActivityResumed in onResume.
        RewardAdController.HorseRace.onActivityPaused(this)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is what creates the task.
        taskLazy.value.resume()
        RewardAdController.HorseRace.onActivityResumed(this)
    }
}
