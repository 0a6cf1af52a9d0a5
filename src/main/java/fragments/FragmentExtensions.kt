package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Takes the fragment off its manager (the debug screen's back press drops the retain page so). */
fun FragmentManager.removeFragment(fragment: Fragment) {
    beginTransaction().remove(fragment).commit()
}
