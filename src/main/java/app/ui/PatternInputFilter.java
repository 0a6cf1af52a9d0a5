/*
 * Restricts typed or pasted text to one of two regular expressions chosen by mode: 0 uses one
 * pattern, and any other mode uses the other.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public final int mode;

    public PatternInputFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence noResult = null;
        // Only the inserted range start..end is tested, not the resulting field text.
        source = source == null ? null : source.subSequence(start, end);
        switch (this.mode) {
            case 0: {
                if (source != null) {
                    String pattern = kotlin.collections.i_2.k("ClsRLStdKw==", "oXuETVPp");
                    // Pattern.matches requires the whole inserted chunk to match, so one bad
                    // character rejects a whole paste. Returning an empty string drops the
                    // insertion, while returning the chunk keeps it.
                    if (!Pattern.matches(pattern, source)) {
                        source = "";
                    }
                } else {
                    // A null source returns null, which InputFilter treats as accepting the change
                    // as is.
                    source = null;
                }
                break;
            }
            default: {
                if (source != null) {
                    String pattern = kotlin.collections.i_2.k("CFtsLTVdKw==", "fZVMKEs9");
                    if (!Pattern.matches(pattern, source)) {
                        source = "";
                    }
                } else {
                    source = noResult;
                }
            }
        }

        return source;
    }
}
