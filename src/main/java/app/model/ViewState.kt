/*
 * Parcelable snapshot of a document view: optional bounds plus page index, page count, zoom,
 * rotation, scroll offsets and view mode. All values are written and read back in one fixed order.
 */
package app.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import kotlin.collections.i_2

class ViewState : Parcelable {
    var bounds: Rect? = null
    var pageIndex = 0
    var pageCount = 0
    var zoom = 0
    var rotation = 0
    var scrollX = 0
    var scrollY = 0
    var viewMode = 0

    override fun describeContents() = 0

    /**
     * This field order must match createFromParcel exactly; a new field has to be added at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bounds, flags)
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageCount)
        parcel.writeInt(zoom)
        parcel.writeInt(rotation)
        parcel.writeInt(scrollX)
        parcel.writeInt(scrollY)
        parcel.writeInt(viewMode)
    }

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewState> = object : Parcelable.Creator<ViewState> {
            override fun createFromParcel(parcel: Parcel): ViewState {
                i_2.k("", "")
                val viewState = ViewState()
                // Bounds are read with Rect's class loader. A null written by writeParcelable
                // comes back as null.
                viewState.bounds = parcel.readParcelable(Rect::class.java.classLoader)
                viewState.pageIndex = parcel.readInt()
                viewState.pageCount = parcel.readInt()
                viewState.zoom = parcel.readInt()
                viewState.rotation = parcel.readInt()
                viewState.scrollX = parcel.readInt()
                viewState.scrollY = parcel.readInt()
                viewState.viewMode = parcel.readInt()
                return viewState
            }

            // Returns an array filled with nulls, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<ViewState?> = arrayOfNulls(size)
        }
    }
}
