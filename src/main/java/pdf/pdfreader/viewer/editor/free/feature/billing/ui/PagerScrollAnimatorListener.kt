package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

fun PagerScrollAnimatorListener(lastValue: Ref.IntRef, recycler: ViewPager2) = ValueAnimator.AnimatorUpdateListener { animation ->
    val color = animation.animatedValue as Int
    val dx = -(color - lastValue.element).toFloat()
    recycler.fakeDragBy(dx)
    lastValue.element = color
}
