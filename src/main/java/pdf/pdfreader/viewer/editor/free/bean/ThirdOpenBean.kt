package pdf.pdfreader.viewer.editor.free.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A document handed in by another app: its uri and how it was handed in. */
class ThirdOpenBean(val uri: Uri?, val openType: Int) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeInt(openType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThirdOpenBean> {
        override fun createFromParcel(parcel: Parcel): ThirdOpenBean = ThirdOpenBean(parcel)
        override fun newArray(size: Int): Array<ThirdOpenBean?> = arrayOfNulls(size)
    }
}
