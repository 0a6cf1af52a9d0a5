package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of a pager, given as a list of fragments with one title each. */
class FolderPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

    var fragments: ArrayList<Fragment?>? = null
    var titles: ArrayList<String?>? = null

    override fun getItem(position: Int): Fragment = fragments!![position]!!

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
