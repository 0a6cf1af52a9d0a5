package signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {

    // Base64 SHA-1 digests of the signing certificates, joined by ':'.
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val packageManager = ctx.packageManager
            val packageName = ctx.packageName
            val flags = PackageManager.GET_SIGNATURES
            val packageInfo = packageManager.getPackageInfo(packageName, flags)
            val signatures: Array<Signature> = packageInfo.signatures
            val certificateSB = StringBuilder()

            for (signature in signatures) {
                val md = MessageDigest.getInstance("SHA1")
                md.update(signature.toByteArray())
                certificateSB.append(Base64.encodeToString(md.digest(), Base64.NO_WRAP)).append(":")
            }

            if (certificateSB.isNotEmpty()) {
                certificateSB.setLength(certificateSB.length - 1)
            }

            return certificateSB.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
