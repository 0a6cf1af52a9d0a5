/*
 * Chooses its callback behaviour by kind: kind 0 checks whether a page range is fully cached, and
 * any other kind loads a list and label into a ChatFragment.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import app.tools.ChatFragment

class LoaderCallback(val target: Any, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // true when every page in [p1, p2] already has a cached entry
        0 -> (target as MultiReaderCoordinator).multiReaderView.coreCache.let { n->
            val a = p1 as Int
            // An inverted range counts as cached, and a negative start is clamped, so p1 = -3 and
            // p2 = 2 checks pages 0..2.
            val b = p2 as Int
            (b < a || (maxOf(0, a)..b).all { n.findEntry(it) != null })
        }
        else -> (target as ChatFragment).let { b->
            val t = p2 as Pair<List<InferentialEntity>, String>
            // Exceptions are printed and swallowed, so this branch always yields Unit.
            try { b.adapter?.apply { data = t; notifyDataSetChanged() }; b.refreshList(); b._onInitDone?.invoke(t.second) } catch (e: Exception) { e.printStackTrace() }
            Unit
        }
    }
}
