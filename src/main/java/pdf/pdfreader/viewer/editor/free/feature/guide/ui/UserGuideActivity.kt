package pdf.pdfreader.viewer.editor.free.feature.guide.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import event.GuideEvent
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuideFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.vm.UserGuideViewModel
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity

/**
 * The guide of a first start: the inquiry pages (InquiryAfterGuideFragment); once they finish,
 * the home screen opens with the intent that the splash built.
 */
class UserGuideActivity : BasePdfActivity() {
    private val guideViewModel: UserGuideViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.activity_user_guide

    override fun onInitState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.user_guide_container, InquiryAfterGuideFragment())
                .commit()
        }
    }

    override fun initData() {}

    override fun initViews() {
        lifecycleScope.launch {
            guideViewModel.eventFlow.collect { event ->
                if (event == GuideEvent.GuideFinishEvent || event == GuideEvent.InquiryFinishEvent) openHome()
            }
        }
    }

    /** Goes on to the home screen, keeping the extras that the splash put in. */
    fun openHome() {
        if (guideViewModel.guideFinished) return
        guideViewModel.guideFinished = true
        startActivity(Intent(intent).setClass(this, ReaderHomeActivity::class.java))
        finish()
    }
}
