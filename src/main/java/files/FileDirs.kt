package files

import java.io.File

/** Makes way for this folder: a plain file standing where it should be is removed, so mkdirs can make it. */
fun File.prepareDirectory() {
    if (exists() && !isDirectory) {
        delete()
    }
}
