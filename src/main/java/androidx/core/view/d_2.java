package androidx.core.view;

import java.util.Locale;

/** The program's own string helper placed under this shrunk name. */
public final class d_2 {
    private d_2() {
    }

    /** The text in lower case for the given locale (the two hidden-string arguments are a log tag). */
    /** Bar and tab animators of the readers run at an even pace. */
    public static void q(android.animation.ValueAnimator animator) {
        animator.setInterpolator(new android.view.animation.LinearInterpolator());
    }

    /** The number followed by the text (the concatenation R8 placed here). */
    public static String j(int value, String text) {
        return value + text;
    }

    public static String o(String tag, String key, String text, Locale check, Locale locale) {
        return text.toLowerCase(locale);
    }
}
