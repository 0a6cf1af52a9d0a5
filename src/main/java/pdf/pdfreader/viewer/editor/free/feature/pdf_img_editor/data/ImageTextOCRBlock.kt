/*
 * Describes one OCR word: its text, its optional bounding box, whether it starts a block, and
 * whether it is selected. It is made Parcelable so it can be passed between Android components,
 * and writeToParcel and createFromParcel must handle the same four fields in the same order.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImageTextOCRBlock(
    val text: String,
    val wordRect: Rect?,
    val isFirstWordOfBlock: Boolean,
    var isSelected: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(wordRect, flags)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isFirstWordOfBlock) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ImageTextOCRBlock> {
        override fun createFromParcel(parcel: Parcel): ImageTextOCRBlock {
            // The !! holds for parcels written by writeToParcel, since text is non-null there; a
            // null wordRect is written as a null marker and read back as null.
            return ImageTextOCRBlock(
                text = parcel.readString()!!,
                wordRect = parcel.readParcelable(ImageTextOCRBlock::class.java.classLoader),
                isFirstWordOfBlock = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ImageTextOCRBlock?> {
            return arrayOfNulls(size)
        }
    }
}
