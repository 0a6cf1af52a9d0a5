/*
 * Holds one OCR word with flags for whether it starts its block and whether it is selected, and
 * implements Parcelable by hand so it can be written to a Parcel.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public data class OCRBlockFlatten(
    val text: String,
    val isFirstWordOfBlock: Boolean,
    var isSelected: Boolean = false
): Parcelable {
    /**
     * Every instance reports NORMAL, whatever its fields hold.
     */
    val type: OCRBlockType
        get() = OCRBlockType.NORMAL

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the text, then both flags as 1 or 0; createFromParcel reads them back in this same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(if (isFirstWordOfBlock) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OCRBlockFlatten> = object : Parcelable.Creator<OCRBlockFlatten> {
            override fun createFromParcel(parcel: android.os.Parcel): OCRBlockFlatten {
                return OCRBlockFlatten(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OCRBlockFlatten?> {
                return arrayOfNulls(size)
            }
        }
    }
}
