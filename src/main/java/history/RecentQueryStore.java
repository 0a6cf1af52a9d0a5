package history;

import android.content.Context;

/** The recent search queries, kept as one string in the program's preferences. */
public final class RecentQueryStore {
    private static final String PREFS = "search_history";
    private static final String KEY = "recent_queries";

    private RecentQueryStore() {
    }

    public static void save(Context context, String queries) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, queries).apply();
    }

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
