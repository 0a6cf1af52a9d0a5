package app.ads2;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * The program's preferences: red dots and guides of new features, version marks, and plain values.
 * A red dot or guide of a feature that came with version code N shows in builds of version N or
 * later until its key is set false.
 */
public final class PrefsHelper {
    public static final String PREFS_NAME = "reader_prefs";
    public static final String KEY_FIRST_VERSION = "first_install_version_code";
    public static final String KEY_FIRST_LAUNCH_DONE = "first_launch_done";
    public static final String KEY_AI_RED_DOT = "ai_red_dot_show_in_162";
    public static final String KEY_SHARE_RED_DOT = "share_red_dot_show";
    public static final String KEY_IMG2PDF_RED_DOT = "img2pdf_red_dot_show";
    public static final String KEY_PDF2IMG_RED_DOT = "pdf2img_red_dot_show";
    public static final String KEY_PDF2WORD_RED_DOT = "pdf2word_red_dot_show_in_167";
    public static final String KEY_DOCX2PDF_RED_DOT = "docx2pdf_red_dot_show_in_159";
    public static final String KEY_WATERMARK_GUIDE = "pdf_watermark_guide_show_in_196";
    public static final String KEY_ADD_TEXT_GUIDE = "is_need_show_add_text_guide";
    public static final String KEY_AI_FREE_COUNT = "ai_chat_free_msg_num_config_162";

    /** Debug switches. */
    public static boolean optionEnabled;
    public static boolean featureEnabled;

    /** Marks of the last opened document (elapsed real time). */
    public static long lastFileOpenedTime;
    public static long lastLayoutOpenedTime;
    public static long lastRefreshTime;

    public static PrefsHelper instance;

    public final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.prefs = getPrefs(context);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    // ---- plain values

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readBool(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void writeBool(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, int defaultValue, String key) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, int value, String key) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /** Records that an event took place (for one-time events). */
    public static void record(Context context, String key) {
        putBoolean(context, key, true);
    }

    // ---- versions

    public static long versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The version code of the build first installed; stored on first use. */
    public static long getFirstInstallVersion(Context context) {
        SharedPreferences prefs = getPrefs(context);
        long first = prefs.getLong(KEY_FIRST_VERSION, -1L);
        if (first < 0) {
            first = versionCode(context);
            prefs.edit().putLong(KEY_FIRST_VERSION, first).apply();
        }
        return first;
    }

    public static long getFirstVersionCode(Context context) {
        return getFirstInstallVersion(context);
    }

    public static long readLong(Context context) {
        return getFirstInstallVersion(context);
    }

    public static long getLongValue(Context context) {
        return getFirstInstallVersion(context);
    }

    public static long getLongSetting(Context context) {
        return getFirstInstallVersion(context);
    }

    public static void setFirstLaunchDone(boolean done) {
        Context context = appContext();
        if (context != null) {
            putBoolean(context, KEY_FIRST_LAUNCH_DONE, done);
        }
    }

    // ---- red dots and guides

    /** A red dot or guide of a feature that came with {@code version}. */
    public static boolean isRedDotShown(Context context, int version, String key) {
        return versionCode(context) >= version && getBoolean(context, key, true);
    }

    public static boolean shouldShowRedDot(Context context, int version, String key) {
        return isRedDotShown(context, version, key);
    }

    public static boolean shouldShow(Context context, int version, String key) {
        return isRedDotShown(context, version, key);
    }

    public static boolean isEnabled(Context context, int version, String key) {
        return isRedDotShown(context, version, key);
    }

    public static boolean hasFlag(Context context, int version, String key) {
        return isRedDotShown(context, version, key);
    }

    public static boolean checkFlag(Context context, int version, String key) {
        return isRedDotShown(context, version, key);
    }

    public static boolean isBadgePending(Context context, int version, String key) {
        return isRedDotShown(context, version, key);
    }

    public static void setRedDotShown(Context context, String key, boolean shown) {
        putBoolean(context, key, shown);
    }

    public static void setRedDotFlag(Context context, String key, boolean shown) {
        putBoolean(context, key, shown);
    }

    public static void clearFlag(Context context) {
        putBoolean(context, KEY_AI_RED_DOT, false);
    }

    public static void clearBadge(Context context) {
        clearFlag(context);
    }

    public static void clearAiDot(Context context) {
        clearFlag(context);
    }

    public static boolean isShareRedDotShown(Context context) {
        return getBoolean(context, KEY_SHARE_RED_DOT, true);
    }

    public static void markRedDotSeen(Context context) {
        putBoolean(context, KEY_SHARE_RED_DOT, false);
    }

    public static void setFlag(Context context, boolean shown) {
        putBoolean(context, KEY_SHARE_RED_DOT, shown);
    }

    public static boolean isRedDotEnabled(Context context) {
        return isRedDotShown(context, 80, KEY_PDF2WORD_RED_DOT);
    }

    public static void clearRedDot(Context context) {
        clearPdfToWordDot(context);
    }

    public static void clearPdfToWordDot(Context context) {
        putBoolean(context, KEY_PDF2WORD_RED_DOT, false);
    }

    public static void handlePdfToWord(Context context) {
        clearPdfToWordDot(context);
    }

    public static void setWordToPdfDot(Context context, boolean shown) {
        putBoolean(context, KEY_DOCX2PDF_RED_DOT, shown);
    }

    public static void handleWordToPdf(Context context, boolean shown) {
        setWordToPdfDot(context, shown);
    }

    public static void clearImageToPdfDot(Context context) {
        putBoolean(context, KEY_IMG2PDF_RED_DOT, false);
    }

    public static void handleImageToPdf(Context context) {
        clearImageToPdfDot(context);
    }

    public static void openPdfToImage(Context context) {
        putBoolean(context, KEY_PDF2IMG_RED_DOT, false);
    }

    public static void handlePdfToImage(Context context) {
        openPdfToImage(context);
    }

    public static boolean isWatermarkGuideEnabled(Context context) {
        return getBoolean(context, KEY_WATERMARK_GUIDE, true);
    }

    public static void setShowGuide(Context context, boolean show) {
        putBoolean(context, KEY_WATERMARK_GUIDE, show);
    }

    /** Whether an older build already showed the add-text guide. */
    public static boolean hasLegacyAddText(Context context) {
        return getPrefs(context).contains(KEY_ADD_TEXT_GUIDE);
    }

    /** Users of builds before the tools page knew its tools: their red dots go. */
    public static void migrateLegacyTools(Context context) {
        clearImageToPdfDot(context);
        openPdfToImage(context);
    }

    /** Users of builds before the AI guide: its red dot goes. */
    public static void migrateLegacyGuide(Context context) {
        clearFlag(context);
    }

    /** Users of builds before the desktop shortcut entry: the convert red dots go. */
    public static void migrateDesktopEntry(Context context) {
        clearPdfToWordDot(context);
    }

    public static void migrateDesktopRedDot(Context context) {
        setWordToPdfDot(context, false);
    }

    // ---- other values

    /** Free AI chat messages left: the configured free count (none unless configured). */
    public static int getRemainingCount(Context context) {
        return Math.max(0, getInt(context, 0, KEY_AI_FREE_COUNT));
    }

    public static String getLanguageName(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getDisplayLanguage(locale);
    }

    public static boolean isRtl(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the program may read all documents of the storage. */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Documents added before this time don't count as recently added. */
    public static long getEarliestValidTime() {
        Context context = appContext();
        return context == null ? 0L : getPrefs(context).getLong("recent_added_earliest_valid_time", 0L);
    }

    /** Documents with an id up to this one don't count as recently added. */
    public static long getLargestInvalidId() {
        Context context = appContext();
        return context == null ? 0L : getPrefs(context).getLong("recent_added_largest_invalid_id", 0L);
    }

    /** The time the recent list of one kind (0..4) was last cleared. */
    public static long getRecentDate(Context context, int kind) {
        return getPrefs(context).getLong("recent_date_" + kind, 0L);
    }

    public static void onFileOpened() {
        lastFileOpenedTime = SystemClock.elapsedRealtime();
    }

    public static void markOpened() {
        lastLayoutOpenedTime = SystemClock.elapsedRealtime();
    }

    public static void refresh() {
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    static Context appContext() {
        return pdf.pdfreader.viewer.editor.free.ReaderPdfApplication.getAppContext();
    }
}
