package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import app.binding.DialogTtsLoadingBinding
import kotlinx.coroutines.delay

// Shows each loading phase's text in turn, waiting 2 seconds between phases.
internal suspend fun cyclePhaseTexts(dialog: TTSLoadingDialog) {
    // Phases show in enum declaration order.
    TTSLoadingDialog.LoadingPhase.values().forEachIndexed { index, phase ->
        (dialog.binding!! as DialogTtsLoadingBinding).phaseText.setText(phase.textResId)

        // No wait after the last phase, so this returns as soon as its text is set.
        if (index < TTSLoadingDialog.LoadingPhase.values().size - 1) {
            delay(2000)
        }
    }
}
