package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRobotInfoView

/**
 * Binds activity_ai_home (AIHomeActivity): its toolbar, the four AI tool cards, the counter, the
 * trial banner, the start entry and the upgrade card.
 */
class AiHomeBinding(
    @JvmField val contentLayout: FrameLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val backgroundImage: ImageView,
    @JvmField val headerImage: ImageView,
    @JvmField val titleBar: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val animatedCounter: AIChatRobotInfoView,
    @JvmField val toolsContainer: View,
    @JvmField val firstToolCard: View,
    @JvmField val firstToolTitle: AppCompatTextView,
    @JvmField val firstToolDesc: AppCompatTextView,
    @JvmField val secondToolCard: View,
    @JvmField val secondToolTitle: AppCompatTextView,
    @JvmField val secondToolDesc: AppCompatTextView,
    @JvmField val thirdToolCard: View,
    @JvmField val thirdToolTitle: AppCompatTextView,
    @JvmField val thirdToolDesc: AppCompatTextView,
    @JvmField val fourthToolCard: View,
    @JvmField val fourthToolTitle: AppCompatTextView,
    @JvmField val fourthToolDesc: AppCompatTextView,
    @JvmField val trialBanner: TrialBanner,
    @JvmField val startEntry: View,
    @JvmField val entryAnimation: LottieAnimationView,
    @JvmField val upgradeCard: View,
    @JvmField val upgradeAnimation: LottieAnimationView,
    @JvmField val upgradeTitle: TextView,
    @JvmField val upgradeSubtitle: TextView,
    @JvmField val toolsHint: TextView,
    @JvmField val explorePlansText: TextView,
    @JvmField val upgradeButton: View,
    @JvmField val laterButton: TextView
) : ViewBinding {
    override fun getRoot(): View = contentLayout

    /** The toolbar: back, ask and upload buttons and the network status. */
    class Toolbar(
        @JvmField val backButton: View,
        @JvmField val askButton: View,
        @JvmField val uploadButton: View,
        @JvmField val networkStatus: TextView
    )

    /** The banner of the free uses left: its text and the button that uses one. */
    class TrialBanner(
        @JvmField val container: View,
        @JvmField val remainText: TextView,
        @JvmField val useButton: TextView
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AiHomeBinding {
            val v = inflater.inflate(R.layout.activity_ai_home, null, false)
            return AiHomeBinding(
                v as FrameLayout, v.findViewById(R.id.ai_home_root), v.findViewById(R.id.ai_home_background),
                v.findViewById(R.id.ai_home_header), v.findViewById(R.id.ai_home_title_bar),
                Toolbar(
                    v.findViewById(R.id.ai_home_back), v.findViewById(R.id.ai_home_ask),
                    v.findViewById(R.id.ai_home_upload), v.findViewById(R.id.ai_home_network)
                ),
                v.findViewById(R.id.ai_home_counter), v.findViewById(R.id.ai_home_tools),
                v.findViewById(R.id.ai_home_tool1), v.findViewById(R.id.ai_home_tool1_title), v.findViewById(R.id.ai_home_tool1_desc),
                v.findViewById(R.id.ai_home_tool2), v.findViewById(R.id.ai_home_tool2_title), v.findViewById(R.id.ai_home_tool2_desc),
                v.findViewById(R.id.ai_home_tool3), v.findViewById(R.id.ai_home_tool3_title), v.findViewById(R.id.ai_home_tool3_desc),
                v.findViewById(R.id.ai_home_tool4), v.findViewById(R.id.ai_home_tool4_title), v.findViewById(R.id.ai_home_tool4_desc),
                TrialBanner(
                    v.findViewById(R.id.ai_home_trial), v.findViewById(R.id.ai_home_trial_remain),
                    v.findViewById(R.id.ai_home_trial_use)
                ),
                v.findViewById(R.id.ai_home_start), v.findViewById(R.id.ai_home_start_anim),
                v.findViewById(R.id.ai_home_upgrade), v.findViewById(R.id.ai_home_upgrade_anim),
                v.findViewById(R.id.ai_home_upgrade_title), v.findViewById(R.id.ai_home_upgrade_subtitle),
                v.findViewById(R.id.ai_home_tools_hint), v.findViewById(R.id.ai_home_explore),
                v.findViewById(R.id.ai_home_upgrade_button), v.findViewById(R.id.ai_home_later)
            )
        }
    }
}
