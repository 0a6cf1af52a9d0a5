// Stand-in for the outside app-signature check library: it reads the signature that the package
// manager reports for this package, as the hex text of the signing certificate.
package signcheck

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import kotlin.random.Random

object SignatureCheck {
    @JvmField
    val random: Random = Random.Default

    /** The hex text of this package's first signing certificate; empty when the package has none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures?.firstOrNull()?.toCharsString() ?: ""
    }

    /** Reports a signature that does not match. */
    @JvmStatic
    fun fail() {
        Log.e("SignatureCheck", "app signature does not match")
    }
}
