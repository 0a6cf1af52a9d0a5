/*
 * Feeds an endlessly scrolling pager of subscription pages whose set depends on
 * FunctionOpenConfig. The constructor builds pageTypes and cycleLength together, getItemViewType
 * maps each position onto that cycle, and onCreateViewHolder picks a holder class from the page
 * type and, for BASIC, from the plan reported by SubscriptionInfoFetcher. Holders implementing
 * AttachAware receive onBind, onAttach and onDetach from the matching adapter callbacks, so their
 * setup runs when they reach the window.
 */
package app.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiItemBinding
import app.binding.FunctionItemBinding
import app.binding.FooterBinding
import app.binding.SettingsPanelBinding
import app.binding.SubscriptionItemBinding
import app.config.FunctionOpenConfig
import app.subscription.AiViewHolder
import app.subscription.AttachAware
import app.subscription.SubscriptionInfoFetcher
import app.subscription.SubscriptionViewHolder
import app.ui.tools.ToolGridViewHolder
import app.ui.tools.ToolsViewHolder
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.adapter.SubscriptionJPageType

class SubscriptionAdapter(
    private val config: FunctionOpenConfig,
    private val infoFetcher: SubscriptionInfoFetcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Base pages in order; the cycleLength initializer appends optional pages and then BASIC, so
     * this property has to be declared before it.
     */
    private val pageTypes: ArrayList<SubscriptionJPageType> = arrayListOf(
        SubscriptionJPageType.EDITOR,
        SubscriptionJPageType.SIGN
    )

    /**
     * Starts at 3 for EDITOR, SIGN and BASIC and adds one per enabled flag, so it equals
     * pageTypes.size; with only translate open, pageTypes is [EDITOR, SIGN, TRANSLATE_PDF, BASIC]
     * and the length is 4.
     */
    private val cycleLength: Int = with(config) {
        var length = 3
        if (isAiFilterOpen) {
            pageTypes.add(SubscriptionJPageType.AI_FILTER)
            length++
        }
        if (isTranslateOpen) {
            pageTypes.add(SubscriptionJPageType.TRANSLATE_PDF)
            length++
        }
        if (isReadAloudOpen) {
            pageTypes.add(SubscriptionJPageType.AI_READ_ALOUD)
            length++
        }
        if (isAiOpen) {
            pageTypes.add(SubscriptionJPageType.AI)
            length++
        }
        pageTypes.add(SubscriptionJPageType.BASIC)
        length
    }

    // Pages repeat endlessly; positions wrap around the page list
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // With all flags off the cycle is [EDITOR, SIGN, BASIC], so position 7 gives index 1 and
        // SIGN; the BASIC fallback only guards against the list and cycleLength getting out of
        // step.
        val index = position % cycleLength
        return if (index in pageTypes.indices) pageTypes[index].ordinal
        else SubscriptionJPageType.BASIC.ordinal
    }

    /**
     * Nothing is bound per position; pages react only through the AttachAware callbacks.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AttachAware)?.onBind()
    }

    /**
     * Five page types share SubscriptionViewHolder, AI gets AiViewHolder, and every other type,
     * BASIC included, goes to the plan-based branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SubscriptionJPageType.EDITOR.ordinal
            || viewType == SubscriptionJPageType.SIGN.ordinal
            || viewType == SubscriptionJPageType.AI_FILTER.ordinal
            || viewType == SubscriptionJPageType.AI_READ_ALOUD.ordinal
            || viewType == SubscriptionJPageType.TRANSLATE_PDF.ordinal
        ) {
            SubscriptionViewHolder(
                SubscriptionItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                ), infoFetcher
            )
        } else if (viewType == SubscriptionJPageType.AI.ordinal) {
            AiViewHolder(
                AiItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                ), infoFetcher
            )
        } else {
            // The plan is read when each holder is created, not when it is bound, so a recycled
            // holder keeps the layout chosen at creation; the when takes the first matching
            // branch, and a plan matching neither key goes to PlanViewHolder together with that
            // plan.
            val plan = infoFetcher.getPlan()
            when {
                plan == i_2.k(
                    "",
                    ""
                ) -> {
                    ToolsViewHolder(
                        FunctionItemBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent
                        ), config
                    )
                }

                plan == i_2.k("", "") -> {
                    ToolGridViewHolder(
                        FooterBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent
                        ), config
                    )
                }

                else -> {
                    PlanViewHolder(
                        SettingsPanelBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        ),
                        config,
                        plan
                    )
                }
            }
        }
    }

    /**
     * Pairs with onViewDetachedFromWindow so AttachAware holders can add listeners on attach and
     * drop them on detach; other holders are ignored.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? AttachAware)?.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? AttachAware)?.onDetach()
    }

}
