/*
 * Binder interface marker whose DESCRIPTOR is the dotted name produced by replacing each dollar
 * sign with a dot.
 */
package zallevio;

import android.os.IInterface;

public interface ZalleVioRestrictionsCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportCallback".replace('$', '.');
}
