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

    public static String o(String tag, String key, String text, Locale check, Locale locale) {
        return text.toLowerCase(locale);
    }
}
