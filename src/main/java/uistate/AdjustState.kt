package uistate

/** Whether the adjust screen shows its AI filter unlock tip (some page still has an AI filter unpaid). */
data class AdjustState(val visible: Boolean)
