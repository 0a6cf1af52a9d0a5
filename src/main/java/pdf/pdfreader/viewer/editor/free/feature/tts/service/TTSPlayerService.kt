/*
 * Runs as an unbound service (onBind returns null) whose only work happens when the app's task is
 * removed. At that point it checks whether the current TTS player, local or server, is still
 * playing. If it is and a document is open, it calls FileShareHelper.stop with that document's
 * file path.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.service

import share.FileShareHelper
import strings.ResourceStrings

import android.app.Service
import android.content.Intent
import android.os.IBinder

import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.TTSMode

class TTSPlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        ResourceStrings.decode("", "")
        ResourceStrings.decode("", "")
        val controller = PdfTTSHelper.getController()
        // Check whether the active player is still speaking
        val isPlaying = synchronized(controller) {
            if (controller.mode == TTSMode.Local) {
                // A missing local player or TTS engine counts as not speaking.
                controller.localPlayer?.tts?.isSpeaking ?: false
            } else {
                controller.serverPlayer?.audioPlayer?.player?.isPlaying == true
            }
        }
        if (isPlaying) {
            // With no current document, nothing is stopped.
            PdfTTSHelper.currentDocument?.let {
                FileShareHelper.stop(PdfTTSHelper.getAppContext(), it.file.path)
            }
        }
    }
}
