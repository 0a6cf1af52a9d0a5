/*
 * Shows a short animated dialog that speaks its two strings through a TtsPlayer and then shrinks
 * away on its own. bindViews hides the three dots, starts playback and sets a player listener.
 * That listener's play-state callback drives the play button and the lottie views, and on the
 * first start it also triggers the staggered dot fade-ins. A runnable posted 1500 ms after
 * bindViews fades and scales the content to zero, then dismisses. Taps on the content or the
 * action text close the dialog sooner, and dismiss does all the cleanup.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import common.ContextChecks
import databinding.TtsAiTipsBinding
import app.dialog.BaseDialog4
import kotlin.collections.i_2
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.SmoothInterpolator
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import speech.TtsPlayer
import views.ViewLookup

class TTSAITipsDialog(
    context: Context,
    private val primaryText: String,
    private val secondaryText: String
) : BaseDialog4<TtsAiTipsBinding>(context) {

    /**
     * Created with the dialog and released in dismiss; play calls run in lifecycleScope
     * coroutines.
     */
    private val player = TtsPlayer()

    /**
     * Main-looper handler that schedules the auto-dismiss and runs dismiss after the shrink
     * animation ends.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds every animator started by fadeInView so that dismiss can cancel them; dismiss also
     * clears it.
     */
    private val animators = mutableListOf<ObjectAnimator>()
    /**
     * Set false on the first playing=true callback, so the wave3, glow and dot intro runs once per
     * dialog even if the user replays.
     */
    private var firstPlay = true

    /**
     * Auto-close step: does nothing if the dialog is no longer showing. Otherwise it animates
     * contentLayout alpha and scale to 0 over 300 ms, then posts dismiss.
     */
    private val dismissTask = Runnable {
        if (!isShowing) return@Runnable
        val duration = 300L
        binding.contentLayout.animate().apply {
            this.duration = duration
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            setInterpolator(DecelerateInterpolator())
            withEndAction {
                mainHandler.post {
                    dismiss()
                }
            }
            start()
        }
    }

    override fun isCancelableByBack(): Boolean = false

    override fun isCancelableOutside(): Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TtsAiTipsBinding {
        val view = inflater.inflate(2131558574, container, false)
        // id of the view looked up last, reported when it is missing
        var id = 2131362085
        // Lookups each set id first; fifteen of the found views plus the root go into the binding,
        // and the rest are only checked. A missing one leaves run and is reported below.
        run {
            val aiLottie = ViewLookup.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = 2131362467
            val wave1 = ViewLookup.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = 2131362468
            val wave2 = ViewLookup.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = 2131362469
            val wave3 = ViewLookup.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = 2131362531
            val contentLayout = ViewLookup.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = 2131363181
            ViewLookup.findChildView(id, view) as Guideline? ?: return@run
            id = 2131363453
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363483
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363504
            val dot1 = ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363505
            val dot2 = ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363506
            val dot3 = ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363563
            val playButton = ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363564
            // Not cast, so any View type is accepted for this child.
            val dividerView = ViewLookup.findChildView(id, view) ?: return@run
            id = 2131363615
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131363798
            ViewLookup.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = 2131363850
            val glow = ViewLookup.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = 2131365201
            val title = ViewLookup.findChildView(id, view) as SweepTextView? ?: return@run
            id = 2131365243
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131365249
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = 2131365339
            val loadingLottie = ViewLookup.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = 2131365467
            ViewLookup.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = 2131365470
            val statusText = ViewLookup.findChildView(id, view) as TextView? ?: return@run
            id = 2131365526
            ViewLookup.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = 2131365530
            ViewLookup.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = 2131365639
            val actionText = ViewLookup.findChildView(id, view) as TextView? ?: return@run
            id = 2131365854
            ViewLookup.findChildView(id, view) as AppCompatImageView? ?: return@run
            return TtsAiTipsBinding(
                view as NestedScrollView,
                aiLottie, wave1, wave2, wave3, contentLayout,
                dot1, dot2, dot3, playButton, dividerView,
                glow, title, loadingLottie, statusText, actionText
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("N2kWcxxuNyBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "sHzeuPDn") + resourceName
        )
    }

    override fun bindViews() {
        // Dots start at zero scale so that fadeInView can later grow them from 0 to 1.
        binding.dot1.run {
            scaleX = 0f
            scaleY = 0f
        }
        binding.dot2.run {
            scaleX = 0f
            scaleY = 0f
        }
        binding.dot3.run {
            scaleX = 0f
            scaleY = 0f
        }
        playVoiceWithCache()
        player.listener = object : TtsPlayer.Listener {
            override fun onProgress(index: Int, length: String) {
            }

            override fun onText(text: String) {
            }

            // The playing flag drives the button's selected state and the loading and wave lotties
            // together. For example, a pause followed by a replay switches them off and back on,
            // while the first-play branch below does not run again.
            override fun onPlayState(name: String, playing: Boolean) {
                binding.playButton.isSelected = playing
                if (playing){
                    binding.loadingLottie.i()
                    binding.wave1.i()
                    binding.wave2.i()
                } else {
                    binding.loadingLottie.h()
                    binding.wave1.h()
                    binding.wave2.h()
                }
                // Dot fade-ins start after 0, 500 and 1200 ms and each lasts 1000 ms. So dot3
                // appears first and dot1 last, with dot1 finishing at 2200 ms.
                if (playing && firstPlay) {
                    binding.wave3.i()
                    binding.glow.i()
                    fadeInView(binding.dot3, 0)
                    fadeInView(binding.dot2, 500)
                    fadeInView(binding.dot1, 1200)
                    firstPlay = false
                }
            }

        }
        // ContextChecks.isFlagSet picks which of the two robot animations is loaded into aiLottie.
        if (ContextChecks.isFlagSet(context, context, "M2VEQzpuGGUZdE0ufi4p", "UiIUvthv")) {
            binding.aiLottie.setAnimation(R.raw.lottie_robot_voice_diy)
        } else {
            binding.aiLottie.setAnimation(R.raw.lottie_robot_voice)
        }
        // The auto-dismiss fires 1500 ms after binding unless dismiss runs first and removes it.
        mainHandler.postDelayed(dismissTask, 1500L)

        // The sweep restarts each time the title animation ends, and again when the robot
        // animation ends (listener below).
        binding.title.run {
            setOnTitleAnimEnd { binding.title.startSweep() }
            startSweep()
        }
        binding.aiLottie.c(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.title.startSweep()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        // statusText shows beta_title for premium users and pdf_translation otherwise.
        if (BillingConfigImpl.isPremium()){
            binding.statusText.setText(R.string.beta_title)
        } else {
            binding.statusText.setText(R.string.pdf_translation)
        }

        binding.contentLayout.setOnViewClick {
            dismiss()
        }
        binding.actionText.setOnViewClick {
            dismiss()
        }
        // Each tap starts a new play call in a new coroutine.
        binding.playButton.setOnClickListener {
            playVoiceWithCache()
        }
    }

    /**
     * Launched in the dialog's lifecycleScope; play receives secondaryText first and then
     * primaryText.
     */
    private fun playVoiceWithCache() {
        lifecycleScope.launch {
            player.play(secondaryText, primaryText)
        }
    }

    /**
     * Starts two ObjectAnimators on the view, each going from 0 to 1 over 1000 ms after startDelay
     * with SmoothInterpolator. Both are recorded in animators so that dismiss can cancel them.
     */
    private fun fadeInView(view: AppCompatImageView, startDelay: Long) {
        val firstAnimator = ObjectAnimator.ofFloat(view, i_2.k("J2NRbDBY", "AgAAszFt"), 0f, 1f).apply {
            duration = 1000
            setStartDelay(startDelay)
            interpolator = SmoothInterpolator()
        }
        val secondAnimator = ObjectAnimator.ofFloat(view, i_2.k("PWMjbBRZ", "uENBqnkR"), 0f, 1f).apply {
            duration = 1000
            setStartDelay(startDelay)
            interpolator = SmoothInterpolator()
        }
        animators.add(firstAnimator)
        animators.add(secondAnimator)
        firstAnimator.start()
        secondAnimator.start()
    }

    /**
     * The pending auto-dismiss is removed first so it cannot fire after this call. Then the
     * lotties, title sweep and tracked animators stop, the list is cleared and the player is
     * released before the window closes.
     */
    override fun dismiss() {
        mainHandler.removeCallbacks(dismissTask)
        binding.aiLottie.h()
        binding.aiLottie.d()
        binding.title.stopSweep()
        binding.wave3.d()
        binding.loadingLottie.d()
        binding.glow.d()
        animators.forEach {
            it.cancel()
        }
        animators.clear()
        player.release()
        super.dismiss()
    }
}
