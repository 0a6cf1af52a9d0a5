package app.crypto

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the security record's password and answer (SecurityData) before they are stored, and
 * decrypts them to compare: AES-GCM under a key made once per install and kept in the app's
 * private preferences. The result is the IV and the cipher text, in Base64.
 */
object PdfTitleResolver {
    private const val PREFS = "security_key"
    private const val KEY = "key"
    private const val IV_SIZE = 12

    private fun key(context: Context): SecretKeySpec {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var encoded = prefs.getString(KEY, null)
        if (encoded == null) {
            val bytes = ByteArray(16).also { SecureRandom().nextBytes(it) }
            encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
            prefs.edit().putString(KEY, encoded).apply()
        }
        return SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES")
    }

    @JvmStatic
    fun encrypt(context: Context, text: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(context), GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    /** The text that [encrypt] was given; "" when [data] was not made by it with this install's key. */
    @JvmStatic
    fun decrypt(context: Context, data: String): String = try {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key(context), GCMParameterSpec(128, bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (e: Exception) {
        ""
    }
}
