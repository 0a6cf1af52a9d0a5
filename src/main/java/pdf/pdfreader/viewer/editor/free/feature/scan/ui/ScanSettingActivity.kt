package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.EventLogger
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import databinding.ActivityScanSettingBinding
import app.dialogs.GroupFilterPopup
import app.dialogs.ScanSettingPopup
import filter.FilterNameResolver
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.prefs.AppSettings

class ScanSettingActivity : BasePdfActivity() {
    private val binding by lazy { ActivityScanSettingBinding.inflate(layoutInflater) }
    private val items by lazy { GroupAiFilterType.entries.toList() }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, 2131099821)
    }

    override fun getNavigationBarColor(): Int {
        return ContextCompat.getColor(this, 2131099821)
    }

    override fun initViews() {
        binding.ivBack.setOnViewClick {
            finish()
        }

        val pdf2Image = AppSettings.pdf2Image

        // Without AI filter access a stored AI filter falls back to the default one
        val filterName = FilterNameResolver.resolveName(
            this,
            FilterNameResolver.resolve(
                if (!BillingConfigImpl.isAiFilterAvailable() && pdf2Image == AppSettings.aiFilterIndex) {
                    AppSettings.defaultFilterIndex
                } else {
                    pdf2Image
                }
            )
        )
        binding.tvFilter.text = filterName
        binding.tvQuality.text = when (AppSettings.imageFormat) {
            1 -> when (AppSettings.jpegQuality) {
                1 -> getString(2131951855)
                2 -> getString(2131952854)
                else -> getString(2131951855)
            }

            else -> getString(2131951840)
        }
        binding.tvQuality.setOnViewClick {
            showModePopup()
        }
        binding.ivQualityArrow.setOnViewClick {
            showModePopup()
        }
        binding.tvFilter.setOnViewClick {
            showFilterPopup()
        }
        binding.ivFilterArrow.setOnViewClick {
            showFilterPopup()
        }
    }

    private fun showModePopup() {
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(),
            i_2.k("", ""),
            i_2.k("", "")
        )
        ScanSettingPopup(
            this,
            binding.ivQualityArrow,
            run {
                if (AppSettings.imageFormat != 0) {
                    when (AppSettings.jpegQuality) {
                        2 -> 2
                        else -> 1
                    }
                } else {
                    0
                }
            },
            object : ScanSettingPopup.OnModeChangedListener {
                override fun onModeChanged(isPNG: Boolean, quality: Int) {
                    if (isPNG) {
                        AppSettings.imageFormat = 0
                    } else {
                        AppSettings.imageFormat = 1
                        AppSettings.jpegQuality = quality
                    }
                    binding.tvQuality.text = if (AppSettings.imageFormat == 1) {
                        when (AppSettings.jpegQuality) {
                            1 -> getString(2131951855)
                            2 -> getString(2131952854)
                            else -> getString(2131951855)
                        }
                    } else {
                        getString(2131951840)
                    }
                }
            }
        )
    }

    fun showFilterPopup() {
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(),
            i_2.k("", ""),
            i_2.k("", "")
        )
        GroupFilterPopup(this, binding.ivFilterArrow, object : GroupFilterPopup.IActionCallback {
            override fun onFilterClick(type: GroupAiFilterType) {
                AppSettings.pdf2Image = type.ordinal
                binding.tvFilter.text =
                    FilterNameResolver.resolveName(this@ScanSettingActivity, type)
            }

            override fun getSelectedType(): GroupAiFilterType? {
                var pdf2Image = AppSettings.pdf2Image
                if (pdf2Image == AppSettings.aiFilterIndex && !BillingConfigImpl.isAiFilterAvailable()) {
                    pdf2Image = AppSettings.defaultFilterIndex
                }
                return GroupAiFilterType.entries[pdf2Image]
            }

        }, items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(ImmersionBar.with(this)) {
            if (isNightMode && ImmersionBar.hasNavigationBar(this@ScanSettingActivity)) {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            }
            titleBar(binding.titleBar)
            fitsSystemWindows(false)
            statusBarDarkFont(!this@ScanSettingActivity.isDarkMode())
            navigationBarDarkIcon(!this@ScanSettingActivity.isDarkMode())
            navigationBarColor(2131099820)
            transparentStatusBar()
            init()
        }
    }

    override fun initData() {

    }

    override fun createContentView(): View {
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(),
            i_2.k("", ""),
            i_2.k("", "")
        )
        return binding.root
    }
}
