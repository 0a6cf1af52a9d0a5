package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of ReaderDebugActivity's pager, one debug fragment a tab; the activity's
 * TabLayoutMediator titles them by position from its own list of six.
 *
 * The debug tabs the code names are DebugFragment, DebugSettingsFragment, DebugSettingsFragment2,
 * DebugSettingsFragment3, DebugPageAndDialogFragment and DebugIAPConfigFragment (package
 * ui.feature.debug.fragment). A tab is served here only once its fragment, with the listeners and
 * dialogs it starts, compiles. Not served yet:
 * - DebugFragment, DebugSettingsFragment2, DebugSettingsFragment3: their lost click listeners and
 *   dialogs (ClickDispatcher, PreferenceWriter, SettingsActionHandler, DatabaseAction ...) are missing;
 * - DebugPageAndDialogFragment: it compiles, but a third of its buttons stay unwired, as the dialogs
 *   their listeners open are missing;
 * - DebugSettingsFragment, DebugIAPConfigFragment: the classes themselves are missing.
 */
class ReaderDebugPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /** Makes the fragment of each served tab, in tab order. */
    private val pages: List<() -> Fragment> = listOf()

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
