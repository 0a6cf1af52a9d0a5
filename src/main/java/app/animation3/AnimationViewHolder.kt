/*
 * Wraps a ConvertSettings binding as a RecyclerView row whose item view must be a
 * LottieAnimationView.
 */
package app.animation3

import androidx.recyclerview.widget.RecyclerView
import callback.ConvertSettings
import com.airbnb.lottie.LottieAnimationView

class AnimationViewHolder(val binding: ConvertSettings) :
    RecyclerView.ViewHolder(binding.view as LottieAnimationView)
