/*
 * On click, hands the adapter's language pair at the stored index to its listener.
 */
package language

import android.view.View

class ItemClickListener(
    val listener: LanguageAdapter,
    val index: Int
) : (View) -> Unit {

    override fun invoke(inGraphicsLayer: View) {
        val item = this.listener.languages.get(index)
        listener.listener.invoke(item)
    }
}
