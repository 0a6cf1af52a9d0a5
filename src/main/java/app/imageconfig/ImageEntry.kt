package app.imageconfig

import java.io.File

/** A folder of images found on the device (an album of the image chooser): its path and its image files. */
class ImageEntry(val path: String) {
    var files: ArrayList<File> = ArrayList()
}
