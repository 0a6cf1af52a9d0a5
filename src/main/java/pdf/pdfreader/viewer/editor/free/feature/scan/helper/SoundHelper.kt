package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.media.SoundPool

/** The scan camera's shutter sound: the pool it plays in and the id of the loaded sound. */
class SoundHelper {
    var soundPool: SoundPool? = null
    var soundId: Int? = null
}
