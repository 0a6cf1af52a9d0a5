package app.font.keys

import java.io.Serializable

/**
 * A document row as the screens hold it: the stored columns of the row, and the extra values kept
 * as JSON in the row's otherStrTwo (ReaderUtils.toJsonString / toPdfItem). The named properties
 * below are the meanings the callers give those extra values.
 */
class PdfItem @JvmOverloads constructor(
    @JvmField var id: Long = 0L,
    @JvmField var path: String = "",
    /** The file name with its extension. */
    @JvmField var fileName: String = "",
    @JvmField var name: String = "",
    @JvmField var date: Long = 0L,
    @JvmField var size: Long = 0L,
    @JvmField var otherStrOne: String = "",
    @JvmField var otherBoolOne: Boolean = false,
    @JvmField var isFavorite: Boolean = false,
    @JvmField var favoriteDate: Long = 0L,
    @JvmField var isRecent: Boolean = false,
    @JvmField var recentDate: Long = 0L,
    @JvmField var extraBoolOne: Boolean = false,
    @JvmField var extraIntOne: Int = -1,
    @JvmField var extraIntTwo: Int = 0,
    @JvmField var extraIntThree: Int = 1,
    @JvmField var extraBoolTwo: Boolean = false,
    @JvmField var extraBoolThree: Boolean = false,
    @JvmField var extraBoolFour: Boolean = false,
    @JvmField var extraStrOne: String = "",
    @JvmField var extraIntFour: Int = -1,
) : Serializable {
    /** The password remembered for a locked document (kept as given by TitleResolver). */
    var title: String
        get() = extraStrOne
        set(value) { extraStrOne = value }

    /** Made by the program (scan, compress, create...) and not opened yet. */
    var selected: Boolean
        get() = extraBoolOne
        set(value) { extraBoolOne = value }

    /** The page count written with the file (-1 unknown). */
    var pageCount: Int
        get() = extraIntOne
        set(value) { extraIntOne = value }

    var pageNumber: Int
        get() = extraIntOne
        set(value) { extraIntOne = value }

    var page: Int
        get() = extraIntOne
        set(value) { extraIntOne = value }

    /** One of the parts a split wrote. */
    var isSplitFile: Boolean
        get() = extraBoolTwo
        set(value) { extraBoolTwo = value }

    /** Shown to the user as new (a created file, a notified file). */
    var visible: Boolean
        get() = extraBoolThree
        set(value) { extraBoolThree = value }

    var isPreview: Boolean
        get() = extraBoolThree
        set(value) { extraBoolThree = value }

    /** The notification shown for the file (-1: none); a deleted file's notification is cancelled. */
    var notificationId: Int
        get() = extraIntFour
        set(value) { extraIntFour = value }

    /** The office reader offers its reflow (continuous text) view for the document. */
    var reflowEnabled: Boolean
        get() = extraIntTwo == 1
        set(value) { extraIntTwo = if (value) 1 else 0 }

    /** Written by a conversion (Word to PDF...). */
    var converted: Boolean
        get() = extraBoolFour
        set(value) { extraBoolFour = value }

    companion object {
        private const val serialVersionUID = 1L
    }
}
