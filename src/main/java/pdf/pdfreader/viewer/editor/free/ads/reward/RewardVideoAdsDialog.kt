package pdf.pdfreader.viewer.editor.free.ads.reward

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.ads2.ToastHelper
import app.binding.RewardVideoAdsBinding
import pdf.pdfreader.viewer.editor.free.R
import kotlin.math.min

/**
 * Offers to watch a rewarded video instead of paying for a feature. Watching goes through
 * RewardAdRegistry; the host learns of the reward from RewardAdRegistry.listener.
 */
class RewardVideoAdsDialog @JvmOverloads constructor(
    val hostActivity: Activity,
    val style: Int = 1,
) : AppCompatDialog(hostActivity) {

    /** What the reward flow reports back to the dialog that started it. */
    interface AdCallback {
        val dialog: RewardVideoAdsDialog

        fun onRewarded()

        fun onLoadFailed(isNetError: Boolean)

        fun close()
    }

    var binding: RewardVideoAdsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = RewardVideoAdsBinding.bind(layoutInflater.inflate(R.layout.dialog_reward_video_ads, null, false))
        binding = created
        setContentView(created.root)
        updateLayout(context.resources.configuration)
        created.btnClose.setOnClickListener { dismissDialog() }
        created.btnOk.setOnClickListener { watchVideo() }
    }

    private fun watchVideo() {
        val callback = object : AdCallback {
            override val dialog: RewardVideoAdsDialog get() = this@RewardVideoAdsDialog

            override fun onRewarded() {
                dismissDialog()
            }

            override fun onLoadFailed(isNetError: Boolean) {
                binding?.gifProgress?.visibility = View.GONE
                binding?.btnOk?.visibility = View.VISIBLE
                val message = context.getString(if (isNetError) R.string.network_error_msg else R.string.reward_video_no_ad)
                ToastHelper.showShortToast(context, message)
            }

            override fun close() {
                dismissDialog()
            }
        }
        RewardAdRegistry.currentDialog = callback
        binding?.gifProgress?.visibility = View.VISIBLE
        binding?.btnOk?.visibility = View.GONE
        RewardAdRegistry.RewardAdUtils.showReward(hostActivity)
    }

    fun dismissDialog() {
        if (RewardAdRegistry.currentDialog?.dialog === this) {
            RewardAdRegistry.currentDialog = null
        }
        if (isShowing) dismiss()
    }

    /** Fits the dialog's width to the screen of [configuration]. */
    fun updateLayout(configuration: Configuration) {
        val density = context.resources.displayMetrics.density
        val width = min(configuration.screenWidthDp - 48, 360) * density
        window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
