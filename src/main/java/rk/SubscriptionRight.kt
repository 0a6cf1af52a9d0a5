package rk

/** A premium right that a paywall lists: its description (a string resource) and its icon. */
data class SubscriptionRight(val rightDescription: Int, val icon: Int)
