/*
 * Stand-in for a Play Billing library internal message, kept under the shrunk name the program
 * calls (ReaderUtils reads its field through zzQ). Billing is not rebuilt: the message holds no
 * purchase, so the field is its plain default.
 */
package com.google.android.gms.internal.play_billing;

public final class zzkh {
    private int value;

    public int zzQ() {
        return value;
    }
}
