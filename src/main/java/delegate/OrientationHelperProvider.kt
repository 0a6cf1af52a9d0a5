package delegate

import android.content.Context
import orientation.BaseDebugFragment
import orientation.OrientationHelper

/**
 * Builds the orientation helper of a screen lazily. Kind 18 (the scan camera): a helper that
 * tells the screen, a [BaseDebugFragment], each quarter turn of the device.
 */
class OrientationHelperProvider(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = OrientationHelper(owner as Context, owner as BaseDebugFragment)
}
