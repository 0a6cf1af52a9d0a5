package model

import androidx.annotation.DrawableRes

/** One answer on a question page after the guide: its icon and its label. */
data class InquiryOption(@DrawableRes val iconRes: Int, val label: String)
