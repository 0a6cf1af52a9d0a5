/*
 * Routes playback commands to one of two players chosen by the current voice: the default voice
 * goes to a local player, any other voice to a server player. Players are created lazily, share
 * one state flow and PDF helper, and every public command is synchronized and reads timbre, so a
 * voice change must go through switchTimbre first. play does this itself.
 */
package pdf.pdfreader.viewer.editor.free.tts

import android.content.Context
import android.graphics.RectF
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.local.LocalTTSPlayer
import pdf.pdfreader.viewer.editor.free.tts.local.TtsEngineHelper
import pdf.pdfreader.viewer.editor.free.tts.server.ServerTTSPlayer

class MultiTTSPlayer(private val context: Context, private val stateFlow: MutableSharedFlow<TTSPlayState>, private val pdfHelper: PdfTTSHelper) {

    internal var localPlayer: LocalTTSPlayer? = null
    internal var serverPlayer: ServerTTSPlayer? = null

    /**
     * Current voice, which decides where each command goes; only switchTimbre assigns it.
     */
    private var timbre: TtsVoice = TtsVoice.DefaultVoice

    /** The player that reads with the current voice. */
    val mode: TTSMode
        get() = if (timbre == TtsVoice.DefaultVoice) TTSMode.Local else TTSMode.Server

    /**
     * Builds only the player for the current timbre and keeps any existing one, so calling it
     * before timbre changes builds the old voice's player.
     */
    private fun initPlayers() {
        if (timbre == TtsVoice.DefaultVoice) {
            if (localPlayer == null) {
                localPlayer = LocalTTSPlayer(context, stateFlow, pdfHelper)
            }
        } else {
            if (serverPlayer == null) {
                serverPlayer = ServerTTSPlayer(context, stateFlow, pdfHelper)
            }
        }
    }

    @Synchronized
    fun play(context : Context,page: Int, selectRect: TTSTriggerText?,ttsTimbre: TtsVoice) {
        // Switching with autoStart false ends in stop(), silencing what was reading, before the
        // player for the new voice is created and started at the given page.
        switchTimbre(ttsTimbre,false,)
        initPlayers()
        if (ttsTimbre == TtsVoice.DefaultVoice) {
            localPlayer?.startRead(context,page, selectRect,ttsTimbre)
        } else {
            serverPlayer?.startRead(context,page, selectRect,ttsTimbre)
        }
    }

    @Synchronized
    fun speak(page: Int, selectRect: RectF, selectedText: String) {
        if (timbre == TtsVoice.DefaultVoice) {
            localPlayer?.jumpToSelection(page, selectRect, selectedText)
        } else {
            serverPlayer?.speak(page, selectRect, selectedText)
        }
    }

    @Synchronized
    fun pause() {
        if (timbre == TtsVoice.DefaultVoice) {
            if (localPlayer == null) {
                // With no player yet this re-enters switchTimbre with autoStart true, which
                // creates the player and starts it, or for a MICROSOFT voice only sets its voice,
                // rather than pausing.
                switchTimbre(timbre, true)
                return
            }
            localPlayer?.stopForPause(true)
        } else {
            if (serverPlayer == null) {
                switchTimbre(timbre, true)
                return
            }
            serverPlayer?.pause()
        }
    }

    @Synchronized
    fun stop() {
        if (timbre == TtsVoice.DefaultVoice) {
            localPlayer?.stopForPause(true)
        } else {
            serverPlayer?.stop()
        }
    }

    @Synchronized
    fun resume() {
        if (timbre == TtsVoice.DefaultVoice) {
            if (localPlayer == null) {
                switchTimbre(timbre, true)
                return
            }
            localPlayer?.resumeRead()
        } else {
            if (serverPlayer == null) {
                switchTimbre(timbre, true)
                return
            }
            // The server player continues reading from where it was paused.
            serverPlayer?.start()
        }
    }

    @Synchronized
    fun start() {
        if (timbre == TtsVoice.DefaultVoice) {
            if (localPlayer == null) {
                switchTimbre(timbre, true)
                return
            }
            localPlayer?.resumeRead()
        } else {
            if (serverPlayer == null) {
                switchTimbre(timbre, true)
                return
            }
            serverPlayer?.start()
        }
    }

    @Synchronized
    fun skipToNext() {
        if (timbre == TtsVoice.DefaultVoice) {
            localPlayer?.nextSentence()
        } else {
            serverPlayer?.skipToNext()
        }
    }

    @Synchronized
    fun release() {
        // Each release sits in its own try so one failing player cannot keep the other from being
        // released or the fields from being cleared.
        try {
            if (timbre == TtsVoice.DefaultVoice) {
                try {
                    localPlayer?.release()
                } catch (ignore: Exception) {
                }
            } else {
                try {
                    serverPlayer?.release()
                } catch (ignore: Exception) {
                }
            }
            try {
                localPlayer?.release()
            } catch (ignore: Exception) {
            }
            try {
                serverPlayer?.release()
            } catch (ignore: Exception) {
            }
            // Engine shutdown runs asynchronously on the single background thread, outside this
            // method's lock.
            TTSCoroutineScope.getScope().launch {
                releaseAllPlayers()
            }
            localPlayer = null
            serverPlayer = null
        } catch (ignore: Exception) {
        }
    }

    /** Shuts the shared speech engine down and forgets the reading position once both players are gone. */
    private fun releaseAllPlayers() {
        TtsEngineHelper.textToSpeech?.shutdown()
        TtsEngineHelper.textToSpeech = null
        TtsBlockNavigator.blockSizes.clear()
        TtsBlockNavigator.target = null
    }

    @Synchronized
    fun switchTimbre(ttsTimbre: TtsVoice, autoStart: Boolean?) {
        // Kept before timbre is overwritten so the cleanup below targets the player of the voice
        // being left.
        val oldPlayer = timbre
        // Runs while timbre still holds the old voice, so it only ensures the old player exists;
        // the new one is created later by play or by the start, pause or resume fallback.
        initPlayers()
        // Silence the player of the previous voice before switching
        try {
            if (oldPlayer == TtsVoice.DefaultVoice) {
                localPlayer?.silentCleanup(false)
            } else {
                serverPlayer?.silentCleanup(false)
            }
        } catch (ignore: Exception) {
        }
        timbre = ttsTimbre
        // A null autoStart counts as false. For example, switching from the default voice to a
        // non-MICROSOFT server voice with true calls start(), which finds serverPlayer null. It
        // then re-enters here with the same voice, which now creates serverPlayer and starts it.
        if (autoStart == true) {
            when (ttsTimbre) {
                is TtsVoice.MICROSOFT -> serverPlayer?.setVoice(ttsTimbre)
                else -> start()
            }
        } else {
            stop()
        }
    }
}
