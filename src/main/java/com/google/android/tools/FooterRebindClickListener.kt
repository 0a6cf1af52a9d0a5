package com.google.android.tools

/**
 * The need-help link's listener set again when the footer row is rebound with a payload (kind 1):
 * the same job as [FooterClickListener].
 */
class FooterRebindClickListener(private val kind: Int) : (Int) -> Unit {
    private val click = FooterClickListener(kind)

    override fun invoke(actionType: Int) = click.invoke(actionType)
}
