/*
 * Reads an instance id and an encoded RSA public key from a private shared-preferences store, and
 * works out a sender id from the app's options when the store is built. The constructor uses the
 * explicit sender field when it is set. Otherwise it falls back to parsing the app id string. Each
 * read locks the preferences object, so readers that lock the same object do not interleave.
 * getKeyDigest turns the stored key into a short id.
 */
package app.instanceid;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import firebase.FirebaseApp;
import firebase.FirebaseOptions;

public final class InstanceIdStore {

    public final SharedPreferences prefs;
    public final String appId;

    public InstanceIdStore(FirebaseApp firebaseApp) {
        firebaseApp.a();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = firebaseApp.a.getSharedPreferences("com.google.android.gms.appid", 0);
        firebaseApp.a();
        FirebaseOptions firebaseOptions = firebaseApp.c;
        String senderId = firebaseOptions.e;
        if (senderId == null) {
            firebaseApp.a();
            senderId = firebaseOptions.b;
            // An app id with either prefix must split into exactly four colon-separated parts, and
            // the second part becomes the sender id, so "1:123:x:y" gives "123". A wrong part
            // count or an empty second part gives null. An app id without either prefix is kept
            // whole.
            if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
                String[] split = senderId.split(":");
                if (split.length != 4) {
                    senderId = null;
                } else {
                    senderId = split[1];
                    if (senderId.isEmpty()) {
                        senderId = null;
                    }
                }
            }
        }
        this.appId = senderId;
    }

    public static final String[] scopes = {"*", "FCM", "GCM", ""};

    public final String getStoredId() {
        String string;
        synchronized (this.prefs) {
            string = this.prefs.getString("|S|id", null);
        }
        return string;
    }

    // Short URL-safe id derived from the SHA-1 digest of the stored public key.
    public final String getKeyDigest() {
        String digestString;
        Key publicKey;
        synchronized (this.prefs) {
            String string = this.prefs.getString("|S||P|", null);
            if (string == null) {
                return null;
            }
            try {
                // Flag 8 is Base64.URL_SAFE. A bad base64 string, a bad key spec or a missing RSA
                // provider leads to a null return instead of an exception.
                byte[] decode = Base64.decode(string, 8);
                publicKey =
                        KeyFactory.getInstance("RSA")
                                .generatePublic(new X509EncodedKeySpec(decode));
            } catch (IllegalArgumentException
                    | InvalidKeySpecException
                    | NoSuchAlgorithmException e) {
                e.toString();
                publicKey = null;
            }
            if (publicKey == null) {
                return null;
            }
            byte[] encoded = publicKey.getEncoded();
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                byte[] digest = messageDigest.digest(encoded);
                // Keeps the low four bits of the first byte and sets the high four bits to 0111,
                // so 0xAB becomes 0x0B + 112 = 0x7B.
                digest[0] = (byte) ((digest[0] & 15) + 112);
                // Only the first 8 of the 20 digest bytes are encoded. Flags 11 are
                // URL_SAFE|NO_WRAP|NO_PADDING, so the 64 bits give exactly 11 characters.
                digestString = Base64.encodeToString(digest, 0, 8, 11);
            } catch (NoSuchAlgorithmException e) {
                digestString = null;
            }
        }
        return digestString;
    }
}
