// Stand-in for the outside signing-certificate check library: it reads the signing certificate
// that the package manager reports for this package, as hex text.
package certcheck

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import kotlin.random.Random

object CertificateCheck {
    @JvmField
    val random: Random = Random.Default

    /** The hex text of this package's first signing certificate; empty when the package has none. */
    @JvmStatic
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        return info.signingInfo?.apkContentsSigners?.firstOrNull()?.toCharsString() ?: ""
    }

    /** Reports a signing certificate that does not match. */
    @JvmStatic
    fun fail() {
        Log.e("CertificateCheck", "signing certificate does not match")
    }
}
