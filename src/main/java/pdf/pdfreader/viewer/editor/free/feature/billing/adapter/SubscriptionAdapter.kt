/*
 * Supplies a fixed list of four premium rights to a RecyclerView, each made of a string resource
 * and an icon. onCreateViewHolder inflates the row layout and builds its binding by hand, throwing
 * if either child view is missing. onBindViewHolder looks up the right at that position and passes
 * it to setupHolder, which sets the icon, the description and a text color chosen by isLight.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlin.collections.i_2
import ik.ItemSubscriptionRightsBinding
import pdf.pdfreader.viewer.editor.free.R
import rk.SubscriptionRight

/** The premium rights of a paywall; [isLight] pages show them in dark text. */
class SubscriptionAdapter(private val isLight: Boolean = false) :
    RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>() {
    /**
     * Built once, on first use by getItemCount or onBindViewHolder. The list order is the display
     * order, and its size is the item count.
     */
    private val rights by lazy {
        listOf(
             SubscriptionRight(
                2131952238,
                R.drawable.ic_subscription_ads
            ),
             SubscriptionRight(
                2131952026,
                R.drawable.ic_subscription_merge
            ),
             SubscriptionRight(
                2131952509,
                R.drawable.ic_subscription_split
            ),
             SubscriptionRight(
                2131952033,
                R.drawable.ic_subscription_more
            )
        )
    }

    inner class SubscriptionViewHolder(val binding: ItemSubscriptionRightsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return rights.size
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val item = rights[position]

        setupHolder(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_subscription_rights,
            parent,
            false
        )

        // Id of the first child view that could not be found
        var missingId = R.id.subs_rights_img
        // The image is looked up first. If it is absent, missingId still holds its id, so the
        // exception names the image.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.subs_rights_img) as AppCompatImageView?
        if (image != null) {
            // missingId is advanced before the text lookup, so a missing text view is the one
            // named in the exception.
            missingId = R.id.subs_rights_tv
            val text = ViewBindings.findChildViewById<TextView>(itemView, R.id.subs_rights_tv) as TextView?
            if (text != null) {
                // The root is cast to LinearLayout, so the layout's root view must be one or this
                // throws ClassCastException.
                val binding = ItemSubscriptionRightsBinding(itemView as LinearLayout, image, text)

                return SubscriptionViewHolder(binding)
            }
        }
        // Reached only when one of the two lookups returned null. The resource name of that id is
        // appended to the exception message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    private fun setupHolder(holder: SubscriptionViewHolder, item: SubscriptionRight) {
        holder.apply {
            // Light pages get black text; otherwise the white color resource is resolved through
            // the row's context.
            val colorText = if (isLight) {
                Color.BLACK
            } else {
                ContextCompat.getColor(binding.root.context, R.color.white)
            }
            binding.subsRightsImg.setImageResource(item.icon)
            binding.subsRightsTv.setTextColor(colorText)
            binding.subsRightsTv.text = binding.root.context.getString(item.rightDescription)
        }
    }
}
