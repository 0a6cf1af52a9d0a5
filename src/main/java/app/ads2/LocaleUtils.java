/*
 * Works out which locale the app runs in, applies it to Android resource configurations, and
 * supplies language display names and date patterns for a locale. resolveLocale does most of the
 * work. It starts from the saved language preference and falls back to the device's system locale,
 * adding a country suffix for a few languages. It then maps the code to a java.util.Locale and may
 * swap certain languages for Locale.ENGLISH. applyLocale writes that Locale into a Context's
 * configuration, and getCurrentLocale, isSupportedLanguage and isRtlLocale read the configuration
 * back from the same resources. The static flags localeOverrideEnabled and localeOverrideApplied
 * are process-wide state: resolveLocale sets them and getLanguageSetting reads them, so
 * getLanguageSetting can report a different value after resolveLocale has run.
 */
package app.ads2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import app.compat.LocaleListHelper;
import settings.ReaderSettings;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Static helpers for the app's language setting, locale resolution and
 * locale-specific date formats.
 */
public final class LocaleUtils {

    /**
     * Each of the four key arrays has 17 entries. Every entry is computed once during class
     * initialization by calling k with an input string and a second argument that differs per
     * entry.
     */
    public static final String[] keysPrimary = {
        kotlin.collections.i_2.k("MW4=", "WcpYhTpJ"),
        kotlin.collections.i_2.k("JHRvQlI=", "UObgkllk"),
        kotlin.collections.i_2.k("MXM=", "UNgTvQDK"),
        kotlin.collections.i_2.k("MGU=", "M3pml4wU"),
        kotlin.collections.i_2.k("MnI=", "xhuUuTcL"),
        kotlin.collections.i_2.k("PW5vSUQ=", "UEofUTWg"),
        kotlin.collections.i_2.k("OXI=", "VTCUxKSF"),
        kotlin.collections.i_2.k("PXQ=", "13t8iXju"),
        kotlin.collections.i_2.k("IHI=", "4IPX8Bs4"),
        kotlin.collections.i_2.k("LWs=", "oR0CT8DY"),
        kotlin.collections.i_2.k("Nmw=", "8aeHxntc"),
        kotlin.collections.i_2.k("FHU=", "sLfRZErH"),
        kotlin.collections.i_2.k("BWE=", "UfoqDxHj"),
        kotlin.collections.i_2.k("MmE=", "xAnzyQls"),
        kotlin.collections.i_2.k("OGhpVFc=", "CqB6pghg"),
        kotlin.collections.i_2.k("C2gvQ04=", "rkqpsjqQ"),
        kotlin.collections.i_2.k("AG8=", "7OkBNyUc")
    };
    public static final String[] keysSecondary = {
        kotlin.collections.i_2.k("PmE=", "A5asy5fQ"),
        kotlin.collections.i_2.k("MW4=", "ZvCvGoYN"),
        kotlin.collections.i_2.k("KHQyQlI=", "Nh4taMNn"),
        kotlin.collections.i_2.k("PXM=", "jWUI3l0k"),
        kotlin.collections.i_2.k("PGU=", "6aSyqwVF"),
        kotlin.collections.i_2.k("PnI=", "H9v0sfSx"),
        kotlin.collections.i_2.k("MW4ySUQ=", "a0qkJULl"),
        kotlin.collections.i_2.k("NXI=", "ZmtQAd8X"),
        kotlin.collections.i_2.k("PXQ=", "sIeg1v4g"),
        kotlin.collections.i_2.k("IHI=", "pnuvVOdw"),
        kotlin.collections.i_2.k("IWs=", "zvtfgcy3"),
        kotlin.collections.i_2.k("Bmw=", "WBh9M6Ym"),
        kotlin.collections.i_2.k("CnU=", "wyxENVqI"),
        kotlin.collections.i_2.k("PmE=", "ZhBbEXyL"),
        kotlin.collections.i_2.k("ImgyVFc=", "89T5uLs8"),
        kotlin.collections.i_2.k("ImgyQ04=", "wpR9sjP0"),
        kotlin.collections.i_2.k("M28=", "SPvtMqtV")
    };
    public static final String[] keysTertiary = {
        kotlin.collections.i_2.k("Omw=", "itd6BA8M"),
        kotlin.collections.i_2.k("MG4=", "AnUMdqKX"),
        kotlin.collections.i_2.k("SXQ3QlI=", "q79hjW9X"),
        kotlin.collections.i_2.k("A3M=", "iOfo99lD"),
        kotlin.collections.i_2.k("PGU=", "NaVjLuu4"),
        kotlin.collections.i_2.k("PnI=", "nba5anQf"),
        kotlin.collections.i_2.k("PW5vSUQ=", "fIGzXPD6"),
        kotlin.collections.i_2.k("OXI=", "af9eaf3e"),
        kotlin.collections.i_2.k("MXQ=", "W4a8IC2x"),
        kotlin.collections.i_2.k("IHI=", "M3ECOzTm"),
        kotlin.collections.i_2.k("LWs=", "S7vdV1om"),
        kotlin.collections.i_2.k("S3U=", "1O9Ye7G1"),
        kotlin.collections.i_2.k("PmE=", "d3RbeAdj"),
        kotlin.collections.i_2.k("MmE=", "DT6QYRzJ"),
        kotlin.collections.i_2.k("LmhvVFc=", "JX3bivUP"),
        kotlin.collections.i_2.k("NWglQ04=", "YqOzwFCd"),
        kotlin.collections.i_2.k("M28=", "kbvHSKn9")
    };
    public static final String[] keysQuaternary = {
        kotlin.collections.i_2.k("BGs=", "QxqA6ZyB"),
        kotlin.collections.i_2.k("EG4=", "H9uJIjRV"),
        kotlin.collections.i_2.k("JHRvQlI=", "ggDZQQZ4"),
        kotlin.collections.i_2.k("MXM=", "VwJhdxwI"),
        kotlin.collections.i_2.k("PGU=", "fUCSTei3"),
        kotlin.collections.i_2.k("MnI=", "oDjkKUxi"),
        kotlin.collections.i_2.k("AG4rSUQ=", "GUitsFUq"),
        kotlin.collections.i_2.k("OXI=", "Yx5dOEPm"),
        kotlin.collections.i_2.k("MXQ=", "cH0Uwldt"),
        kotlin.collections.i_2.k("GXI=", "HQm48fIK"),
        kotlin.collections.i_2.k("Jmw=", "LLHbwnpb"),
        kotlin.collections.i_2.k("JnU=", "YL8lKtDg"),
        kotlin.collections.i_2.k("MmE=", "5Rw5WwVG"),
        kotlin.collections.i_2.k("MmE=", "CrDtGpFs"),
        kotlin.collections.i_2.k("LmhvVFc=", "nBgsYp8k"),
        kotlin.collections.i_2.k("LmhvQ04=", "XXRAcNBT"),
        kotlin.collections.i_2.k("P28=", "jchCOkUy")
    };

    /**
     * Maps language codes to the names shown for them. It is filled exactly once by the static
     * initializer, and its 17 puts match the initial capacity. getLanguageDisplayName uses the
     * values. getAppLanguage uses the keys as the set of system languages it accepts. The map is
     * public and mutable, so anything added at runtime changes both lookups.
     */
    public static final HashMap<String, String> nativeNames = new HashMap<>(17);

    /**
     * Starts true. resolveLocale sets it to false when the one-time check finds that the system
     * language is not one of its three listed languages. From then on, that check is skipped for
     * the rest of the process.
     */
    public static boolean localeOverrideEnabled = true;
    /**
     * Starts false and is only ever set to true, inside resolveLocale. Once true, resolveLocale
     * replaces three languages with Locale.ENGLISH on every call. getLanguageSetting also returns
     * a different fallback code when nothing is stored and the current locale is supported.
     */
    public static boolean localeOverrideApplied = false;

    static {
        nativeNames.put(kotlin.collections.i_2.k("LW4=", "xBH6MKRd"), kotlin.collections.i_2.k("HW4KbDFzaA==", "SHWnwydI"));
        nativeNames.put(kotlin.collections.i_2.k("KHQyQlI=", "XTZ0yFqN"), kotlin.collections.i_2.k("CG8fdC1nLcPec3MoNnIkczxsKQ==", "aVEJA8vq"));
        nativeNames.put(kotlin.collections.i_2.k("FXM=", "bLpqRAQZ"), kotlin.collections.i_2.k("HXMdYZuxN2w=", "ahj7rzUm"));
        nativeNames.put(kotlin.collections.i_2.k("MGU=", "ZkFTdcDu"), kotlin.collections.i_2.k("DWVHdAVjaA==", "gDI2ve71"));
        nativeNames.put(kotlin.collections.i_2.k("PnI=", "7XaaXvOy"), kotlin.collections.i_2.k("EnJRbpanDWlz", "CenbCBNb"));
        nativeNames.put(kotlin.collections.i_2.k("UW4HSUQ=", "cu8XRHKI"), kotlin.collections.i_2.k("H24iby9lOmlh", "EHVFAIhs"));
        nativeNames.put(kotlin.collections.i_2.k("NXI=", "kt2OYDNI"), kotlin.collections.i_2.k("lqfvhLC54bHvqL6K6qk=", "MYN6h9vh"));
        nativeNames.put(kotlin.collections.i_2.k("PXQ=", "Ko8A4AAv"), kotlin.collections.i_2.k("HXRRbDxhAm8=", "BC2A6m6Q"));
        nativeNames.put(kotlin.collections.i_2.k("IHI=", "Mu2iLIFQ"), kotlin.collections.i_2.k("DMPRcjPD_2U=", "W0CAMiXQ"));
        nativeNames.put(kotlin.collections.i_2.k("IWs=", "8mTzHYvB"), kotlin.collections.i_2.k("iKO9uomAiLCll4O9pYGUjIW6hrA=", "wuoWnH5r"));
        nativeNames.put(kotlin.collections.i_2.k("L2w=", "XbA27tcE"), kotlin.collections.i_2.k("DGVXZRFsCW5Tcw==", "e9B3ch3L"));
        nativeNames.put(kotlin.collections.i_2.k("KnU=", "RKBg5YQ2"), kotlin.collections.i_2.k("iKC8g4mBiYGkuoO4pLk=", "tYwI0DGT"));
        nativeNames.put(kotlin.collections.i_2.k("MmE=", "sKzV6BaX"), kotlin.collections.i_2.k("speV5smshKqe", "tnAN1Zvw"));
        nativeNames.put(kotlin.collections.i_2.k("PmE=", "Bo2fIKz0"), kotlin.collections.i_2.k("gYG1p4CxgLOvjA==", "BLo4zBSt"));
        nativeNames.put(kotlin.collections.i_2.k("A2gQVFc=", "eByOUOrq"), kotlin.collections.i_2.k("vLjA5s6Ht7z85-qBnavR7-mJ", "b4yLSBkt"));
        nativeNames.put(kotlin.collections.i_2.k("ImgyQ04=", "Q3NF02rJ"), kotlin.collections.i_2.k("1bjf5qWHi7y_58mA1r2l7-2J", "tC1r3dHA"));
        nativeNames.put(kotlin.collections.i_2.k("M28=", "GzaaDHXd"), kotlin.collections.i_2.k("mZXt6vKtgpa0", "qMtqGnXx"));
    }

    /**
     * The configuration object comes from the context's own resources and is changed in place. So
     * even when a new context is returned, the passed-in context's resources also carry the
     * resolved locale.
     */
    public static Context applyLocale(Context context, boolean updateResources) {
        Locale locale = resolveLocale(context);
        Configuration config = context.getResources().getConfiguration();
        try {
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            // updateConfiguration is passed null display metrics, so the current metrics are kept.
            // Any exception from these three calls is printed and ignored, and the method then
            // continues with whatever the config holds.
            context.getResources().updateConfiguration(config, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the caller only wants the resources updated, the same context comes back without a
        // configuration context being created.
        if (updateResources) {
            return context;
        }
        // createConfigurationContext exists from API 17. It is used here only from API 24 (N). On
        // older releases, or if it throws, the original context is returned, already updated in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return context.createConfigurationContext(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * Replaces exactly two input codes with substitutes and returns every other value unchanged.
     * Objects.equals tolerates null, so a null input comes back as null rather than throwing.
     */
    public static String normalizeLanguage(String lang) {
        if (Objects.equals(lang, kotlin.collections.i_2.k("IGQ=", "icIB7nNG"))) {
            return kotlin.collections.i_2.k("PW4=", "UNvvkfPy");
        }
        if (Objects.equals(lang, kotlin.collections.i_2.k("PWRvSUQ=", "iQzmLEXF"))) {
            return kotlin.collections.i_2.k("MW4ySUQ=", "F80MrXzj");
        }
        return lang;
    }

    /**
     * Gives the language the app should treat as active. The saved setting wins unless it is empty
     * or equals one particular constant. In that case the system language is used only if
     * nativeNames has it as a key; otherwise a fixed constant is returned. Example: a system
     * language missing from nativeNames falls through to that constant.
     */
    public static String getAppLanguage(Context context) {
        String language = getLanguageSetting(context);
        if (TextUtils.isEmpty(language) || language.equals(kotlin.collections.i_2.k("PGULYS1sdA==", "2sSx7l7V"))) {
            String systemLang = getSystemLanguage();
            if (!TextUtils.isEmpty(systemLang) && nativeNames.containsKey(systemLang)) {
                return systemLang;
            }
            return kotlin.collections.i_2.k("MW4=", "pYIVJyVB");
        }
        return language;
    }

    public static String getLanguageSetting(Context context) {
        String stored = getStoredLanguage(context);
        if (TextUtils.isEmpty(stored)) {
            // With no saved value, the fallback depends on the locale in the context's current
            // configuration, which may already be the one written by applyLocale, and on whether
            // the one-time override has been applied. Unsupported locales always get the same
            // fixed constant.
            if (isSupportedLanguage(context)) {
                stored = localeOverrideApplied ? kotlin.collections.i_2.k("MW4=", "PtknPVlt") : kotlin.collections.i_2.k("PGULYS1sdA==", "6I3vT7r5");
            } else {
                stored = kotlin.collections.i_2.k("MW4=", "tFseZcIN");
            }
        }
        return stored;
    }

    /**
     * The saved or fallback code is normalized before lookup, so codes that normalizeLanguage
     * rewrites are found under their replacement key.
     */
    public static String getLanguageDisplayName(Context context) {
        String code = getLanguageSetting(context);
        if (!TextUtils.isEmpty(code)) {
            String name = nativeNames.get(normalizeLanguage(code));
            if (TextUtils.isEmpty(name)) {
                // A code with no entry in nativeNames, or an entry with an empty value, shows this
                // fixed string resource instead.
                return context.getResources().getString(2131952049);
            }
            return name;
        }
        return context.getResources().getString(2131952049);
    }

    /**
     * Reads the locale from this context's resources, not from the system. After applyLocale it
     * reflects the applied language rather than the device setting. From API 24 the first entry of
     * the locale list is taken through LocaleListHelper.
     */
    public static Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleListHelper.firstLocale(context.getResources().getConfiguration().getLocales());
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Builds a Locale in three stages. First it chooses a code from the saved preference, or from
     * the system locale when that is empty or equals one constant. Next it maps the code through
     * the chain of comparisons below. Last it may run the one-time override and replace the
     * result. Because the second and third stages mutate the static override flags, repeated calls
     * can return different Locales for the same inputs.
     */
    public static Locale resolveLocale(Context context) {
        // getStoredLanguage already normalizes, so this second pass changes nothing further on
        // values it has produced. Its empty string result triggers the system fallback below.
        String stored = normalizeLanguage(getStoredLanguage(context));
        Locale systemLocale = getSystemLocale();

        if (TextUtils.isEmpty(stored) || TextUtils.equals(stored, kotlin.collections.i_2.k("KmVRYT9sdA==", "KnN7JG1e"))) {
            // The system locale comes from Resources.getSystem(), so the app's own applied
            // configuration never feeds back into this fallback.
            stored = normalizeLanguage(systemLocale.getLanguage());
            String systemCountry = systemLocale.getCountry();
            if (!TextUtils.isEmpty(systemCountry)) {
                // Only three cases get a country appended. Two need a specific language and
                // country pair. The third matches on language alone and appends whatever country
                // the system reports. The result is language, then a separator constant, then
                // country, which is the shape the chain below compares against.
                boolean needsCountry =
                    (TextUtils.equals(stored, kotlin.collections.i_2.k("H3Q=", "99o7HUEf")) && TextUtils.equals(systemCountry, kotlin.collections.i_2.k("GlI=", "f5kWJ2Kk")))
                    || (TextUtils.equals(stored, kotlin.collections.i_2.k("Xm4=", "397VnC2f")) && TextUtils.equals(systemCountry, kotlin.collections.i_2.k("EUQ=", "aBNxrxoZ")))
                    || TextUtils.equals(stored, kotlin.collections.i_2.k("Img=", "w8ipR5FG"));
                if (needsCountry) {
                    stored = stored + kotlin.collections.i_2.k("Xw==", "ryDa8v6A") + systemCountry;
                }
            }
        }

        Locale locale;
        // Codes are compared one by one and the first equal constant decides the Locale. Three
        // branches use JDK constants (GERMANY, TAIWAN, SIMPLIFIED_CHINESE, KOREAN); the rest build
        // a Locale from a language and sometimes a country.
        if (stored.equals(kotlin.collections.i_2.k("KHQyQlI=", "matqWcST"))) {
            locale = new Locale(kotlin.collections.i_2.k("JHQ=", "U6yAfVEZ"), kotlin.collections.i_2.k("GlI=", "yfhzSU2t"));
        } else if (stored.equals(kotlin.collections.i_2.k("PXM=", "kWnJJgpa"))) {
            locale = new Locale(kotlin.collections.i_2.k("U3M=", "I96Bu4rm"));
        } else if (stored.equals(kotlin.collections.i_2.k("J2U=", "oJCut27s"))) {
            locale = Locale.GERMANY;
        } else if (stored.equals(kotlin.collections.i_2.k("MnI=", "LcPuLWhG"))) {
            locale = new Locale(kotlin.collections.i_2.k("MnI=", "yRfctsw4"));
        } else if (stored.equals(kotlin.collections.i_2.k("GW4xSUQ=", "1qpnNYTL"))) {
            locale = new Locale(kotlin.collections.i_2.k("Jm4=", "D8OB1Q96"), kotlin.collections.i_2.k("GEQ=", "ttQYBG39"));
        } else if (stored.equals(kotlin.collections.i_2.k("LHI=", "lHMfx1Q3"))) {
            locale = new Locale(kotlin.collections.i_2.k("OXI=", "MtacfQ28"));
        } else if (stored.equals(kotlin.collections.i_2.k("MXQ=", "YR65ZcdZ"))) {
            locale = new Locale(kotlin.collections.i_2.k("MXQ=", "aB7pKjvQ"));
        } else if (stored.equals(kotlin.collections.i_2.k("IHI=", "1cfIjQn3"))) {
            locale = new Locale(kotlin.collections.i_2.k("LHI=", "CXfLdc55"));
        } else if (stored.equals(kotlin.collections.i_2.k("KnU=", "FgbChaSs"))) {
            locale = new Locale(kotlin.collections.i_2.k("KnU=", "N55PpNxG"));
        } else if (stored.equals(kotlin.collections.i_2.k("PmE=", "pz3cnrz6"))) {
            locale = new Locale(kotlin.collections.i_2.k("JGE=", "n7NkM4xd"));
        } else if (stored.equals(kotlin.collections.i_2.k("LWs=", "naP0cCPI"))) {
            locale = new Locale(kotlin.collections.i_2.k("LWs=", "qh7eUStL"));
        } else if (stored.equals(kotlin.collections.i_2.k("MmE=", "48fK3Gdf"))) {
            locale = new Locale(kotlin.collections.i_2.k("PmE=", "XpN1ITU5"));
        } else if (stored.equals(kotlin.collections.i_2.k("Omw=", "Ds8LuyYB"))) {
            locale = new Locale(kotlin.collections.i_2.k("Omw=", "T2sUwcyt"));
        } else if (stored.equals(kotlin.collections.i_2.k("ImgyVFc=", "b16Iv4F5"))) {
            locale = Locale.TAIWAN;
        } else if (stored.equals(kotlin.collections.i_2.k("ImgyQ04=", "oG5pZiKE"))) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (stored.equals(kotlin.collections.i_2.k("M28=", "pP2c9MXa"))) {
            locale = Locale.KOREAN;
        } else {
            // Any code that matches none of the branches, including a system language with no
            // country suffix and no branch, resolves to Locale.ENGLISH.
            locale = Locale.ENGLISH;
        }

        // One-time check: depending on a stored flag, a few system languages switch the app to English.
        if (localeOverrideEnabled && !localeOverrideApplied) {
            // The instance returned here is discarded; only the call itself happens.
            ReaderSettings.getInstance(context);
            // Both conditions must hold for the check to decide anything: a preference boolean
            // that defaults to true, and a long setting below 33. If either fails, neither flag
            // changes and the check runs again on the next call.
            if (PrefsHelper2.getInstance(context).prefs.getBoolean(kotlin.collections.i_2.k("OnMUcg5zL29AXwthXGdDYTZlN3QZcA8xeDM=", "ZJOqQGKJ"), true)
                    && PrefsHelper.getLongSetting(context) < 33L) {
                // This tests the device's system language, not the Locale chosen above. So a user
                // whose saved choice differs can still trigger the override.
                String sysLang = systemLocale.getLanguage();
                if (sysLang.equals(kotlin.collections.i_2.k("LWs=", "nlE0SL33"))
                        || sysLang.equals(kotlin.collections.i_2.k("NmE=", "XhPNdPq7"))
                        || sysLang.equals(kotlin.collections.i_2.k("A2w=", "L9mLHQ4k"))) {
                    // Setting either flag ends the one-time check, since the guard needs enabled
                    // true and applied false.
                    localeOverrideApplied = true;
                } else {
                    localeOverrideEnabled = false;
                }
            }
        }

        // Applies on every call once the flag is set, not only on the call that set it. The
        // comparison uses the language of the Locale chosen above, not the system language.
        if (localeOverrideApplied) {
            String language = locale.getLanguage();
            if (language.equals(kotlin.collections.i_2.k("IWs=", "AVQCQrBV"))
                    || language.equals(kotlin.collections.i_2.k("PmE=", "NZv5NjgJ"))
                    || language.equals(kotlin.collections.i_2.k("HWw=", "HFsNuizT"))) {
                locale = Locale.ENGLISH;
            }
        }

        return locale;
    }

    /**
     * Reads the saved language string with an empty default and passes it through
     * normalizeLanguage, so an unset preference comes back as an empty string.
     */
    public static String getStoredLanguage(Context context) {
        return normalizeLanguage(PrefsHelper.getPreferences(context).getString(kotlin.collections.i_2.k("P2VJXzlhAmcUYQJl", "t4gV4PAr"), ""));
    }

    /**
     * Starts from a default pattern and tests the normalized language against a long list of
     * independent ifs. Each match overwrites the pattern, so when one language matches more than
     * one if, the last one decides. Every call builds a new SimpleDateFormat, so callers never
     * share an instance.
     */
    public static SimpleDateFormat createDateFormat(Locale locale) {
        String pattern = kotlin.collections.i_2.k("HEgKbTgsTE0sTUVkfCAMeS15", "FEnW6Pbe");
        String lang = normalizeLanguage(locale.getLanguage());
        // Later matches take precedence over earlier ones.
        if (lang.equals(kotlin.collections.i_2.k("MW4=", "2wMCsihl"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUseE05TXNkWCA8eSx5", "wSTVxkiU");
        }
        if (lang.equals(kotlin.collections.i_2.k("UHI=", "HE62zjNg"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUseGRUTR5NVHk8eXk=", "6Wp03oEb");
        }
        if (lang.equals(kotlin.collections.i_2.k("MXQ=", "0a69oBf9"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTgsTGRBTShNcHkMeXk=", "GzhhNgRm");
        }
        if (lang.equals(kotlin.collections.i_2.k("PGU=", "awz0ky8x"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUueGRaIB5NOSA8eSx5", "g5WZ9CVY");
        }
        if (lang.equals(kotlin.collections.i_2.k("K3M=", "iINs7BUe"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTggCCAsTSggKXkMeQ==", "K2hNoB8B");
        }
        if (lang.equals(kotlin.collections.i_2.k("M28=", "5qfxjYHL"))) {
            pattern = kotlin.collections.i_2.k("IXkUebOF3CA57MiUVGSpnekgHkgIbSAg", "e06RNY3B");
        }
        if (lang.equals(kotlin.collections.i_2.k("AmE=", "uIhHBIMQ"))) {
            pattern = kotlin.collections.i_2.k("QHkceb-5_E3RnO9k1JeTIBlIUm1t", "BJ9eZHFo");
        }
        if (lang.equals(kotlin.collections.i_2.k("RWg=", "kI1M9DMg"))) {
            pattern = kotlin.collections.i_2.k("IkhKbTkgXSB6TSogS3lPeQ==", "ZVjpT9uc");
        }
        if (lang.equals(kotlin.collections.i_2.k("DWg=", "7gw394vw"))) {
            pattern = kotlin.collections.i_2.k("IXkUeb257E2SnNtkkpfgIB1IbG1t", "ieSaIt2U");
        }
        if (lang.equals(kotlin.collections.i_2.k("NXI=", "D4Rs8Et6"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTggCCAsTSjY3CAMeS15", "8nfOiGJM");
        }
        if (lang.equals(kotlin.collections.i_2.k("KnU=", "FmuD7xB5"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eXUnhrMcJw==", "IWX0IOwf");
        }
        if (lang.equals(kotlin.collections.i_2.k("PW4=", "wUDprdrh"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUseGRUTR5NVHk8eXk=", "sMxUSDz0");
        }
        if (lang.equals(kotlin.collections.i_2.k("NXI=", "YdA7UNT6"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTgsTGQFIChNHSAMeS15", "QBdA6tKV");
        }
        if (lang.equals(kotlin.collections.i_2.k("JHQ=", "6BksNmle"))) {
            // Here the pattern also depends on the country. Prefixing an empty string turns the
            // result into a plain String before the comparison with one country constant.
            pattern = ("" + locale.getCountry()).equals(kotlin.collections.i_2.k("CFQ=", "DtVzoSCV"))
                    ? kotlin.collections.i_2.k("LEhzbSwgLi96TUh5S3l5", "P9dIAJq8")
                    : kotlin.collections.i_2.k("IUhIbRUgDiAQZAInEk17TXEnDGVXICl5Mnk=", "iqirxjkP");
        }
        if (lang.equals(kotlin.collections.i_2.k("I2w=", "juFV9xqV"))) {
            pattern = kotlin.collections.i_2.k("H0gDbQsgUiB6TSogS3lPeQ==", "KGW9f67C");
        }
        if (lang.equals(kotlin.collections.i_2.k("K3I=", "MZ6fA51A"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUueGRaIB5NOSA8eSx5Lg==", "Ndr7j5cT");
        }
        if (lang.equals(kotlin.collections.i_2.k("Omc=", "SXWUOUaB"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPC45TX15DXk8IHLQ5S4n", "gHaMS3cm");
        }
        if (lang.equals(kotlin.collections.i_2.k("E2s=", "P6fstquD"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "i0O1s15N");
        }
        if (lang.equals(kotlin.collections.i_2.k("PmE=", "MYuVUHca"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTggCCAsTSggKXkMeQ==", "zxpVUPsN");
        }
        if (lang.equals(kotlin.collections.i_2.k("Omw=", "wTzJnrrj"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "TYXF5wig");
        }
        if (lang.equals(kotlin.collections.i_2.k("KGw=", "aTmwKNTn"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUueGRaTR4uDXk8eQ==", "L5Tk4WCY");
        }
        if (lang.equals(kotlin.collections.i_2.k("QWs=", "JP2AHOXq"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUueGRaIB4uVHk8eXk=", "51Eeg1ut");
        }
        if (lang.equals(kotlin.collections.i_2.k("MGE=", "6ktD4UcV"))) {
            pattern = kotlin.collections.i_2.k("I0hMbRguVmQZICpNfyBPeSh5", "BqkvuvBx");
        }
        if (lang.equals(kotlin.collections.i_2.k("MHU=", "dcb21a3c"))) {
            pattern = kotlin.collections.i_2.k("LXlJeXsgIU0sIAEucEg9OjltIA==", "6oTfTe3o");
        }
        if (lang.equals(kotlin.collections.i_2.k("Km8=", "HzoS7Wga"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "YWaDssiM");
        }
        if (lang.equals(kotlin.collections.i_2.k("OXk=", "8soiiQV2"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "6x7layet");
        }
        if (lang.equals(kotlin.collections.i_2.k("J3E=", "kvF4vDCB"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "Sd9U6HDY");
        }
        if (lang.equals(kotlin.collections.i_2.k("Lmk=", "516wEzFf"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTgsTGQFIChNHSxVeS15eQ==", "Bn4x4djl");
        }
        if (lang.equals(kotlin.collections.i_2.k("OWs=", "4YZWmPYJ"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTgsTGRBTShNcHkMeS0gEtDRLic=", "rhCQtCbV");
        }
        if (lang.equals(kotlin.collections.i_2.k("PHI=", "AyswrXgG"))) {
            pattern = kotlin.collections.i_2.k("HUhLbTkuamQZICpNfyBPeSh5Lg==", "n7UqTJZP");
        }
        if (lang.equals(kotlin.collections.i_2.k("K2k=", "fsCOPdpH"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTggCCAsTSggKXkMeQ==", "syZsuDtl");
        }
        if (lang.equals(kotlin.collections.i_2.k("MXc=", "0abwxfEY"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "8YMSlZkE");
        }
        if (lang.equals(kotlin.collections.i_2.k("LXI=", "7yrU4qBS"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTggCCAsTSjY3CAMeS15", "yc3hcrCI");
        }
        if (lang.equals(kotlin.collections.i_2.k("J3Y=", "VBrKPAvg"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUgPCA5TR4gDXk8eQ==", "0EHDX8y1");
        }
        if (lang.equals(kotlin.collections.i_2.k("LXM=", "TmNGDHkA"))) {
            pattern = kotlin.collections.i_2.k("HEgKbTguTGRPICgucHkMeXk=", "NQKXQev1");
        }
        if (lang.equals(kotlin.collections.i_2.k("C2I=", "h9enGenI"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUueGRaIB5NOSA8eSx5", "ug4HPSlt");
        }
        if (lang.equals(kotlin.collections.i_2.k("Pmk=", "tXsDGa93"))) {
            pattern = kotlin.collections.i_2.k("EEhXbTUueGRaIB5NOSA8eSx5", "mjaXtiTI");
        }
        // The locale passed in is used for formatting too, so month and day names follow it while
        // the pattern follows only its language.
        return new SimpleDateFormat(pattern, locale);
    }

    /**
     * Uses Resources.getSystem(), which reflects the device-wide setting and is not affected by
     * applyLocale. From API 24 the first entry of the system locale list is taken through
     * LocaleListHelper.
     */
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleListHelper.firstLocale(Resources.getSystem().getConfiguration().getLocales());
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * Returns the system language normalized, with a combined language-and-country code for three
     * languages. For the third language, three countries map to one code and every other non-empty
     * country maps to another. An empty country skips all of these and returns the plain language.
     */
    public static String getSystemLanguage() {
        try {
            Locale locale = getSystemLocale();
            String lang = normalizeLanguage(locale.getLanguage());
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                if (lang.equals(kotlin.collections.i_2.k("KHQ=", "76GSmRL8")) && country.equals(kotlin.collections.i_2.k("MlI=", "HzphgVXV"))) {
                    return kotlin.collections.i_2.k("JHRvQlI=", "dzZWeR4o");
                }
                if (lang.equals(kotlin.collections.i_2.k("PW4=", "Y68T2syI")) && country.equals(kotlin.collections.i_2.k("HUQ=", "4VTyoGOU"))) {
                    return kotlin.collections.i_2.k("MW4ySUQ=", "Ska6Crer");
                }
                if (lang.equals(kotlin.collections.i_2.k("Lmg=", "1NRI3z1L"))) {
                    if (country.equals(kotlin.collections.i_2.k("DFc=", "ZIeBatXB")) || country.equals(kotlin.collections.i_2.k("HEs=", "QEesfBUI")) || country.equals(kotlin.collections.i_2.k("I08=", "tKny7kbp"))) {
                        return kotlin.collections.i_2.k("SGhuVFc=", "IJ21mnHY");
                    }
                    return kotlin.collections.i_2.k("LmhvQ04=", "IgGynblK");
                }
            }
            return lang;
        } catch (Exception e) {
            // Any exception while reading the system locale yields an empty string. getAppLanguage
            // treats that as no usable system language and falls back to its fixed constant.
            return "";
        }
    }

    /**
     * Checks the first locale of this context's resources against a fixed set of constants. After
     * applyLocale has run on the same resources, it answers for the applied language rather than
     * the device's.
     */
    public static boolean isSupportedLanguage(Context context) {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ? LocaleListHelper.firstLocale(context.getResources().getConfiguration().getLocales())
            : context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.equals(kotlin.collections.i_2.k("MW4=", "iLydNLnj"))
                || language.equals(kotlin.collections.i_2.k("B3M=", "q2bHP2md"))
                || language.equals(kotlin.collections.i_2.k("MGU=", "u4Ykmtuz"))
                || language.equals(kotlin.collections.i_2.k("PnI=", "Ebe9rA5p"))
                || language.equals(kotlin.collections.i_2.k("OXI=", "WLl03f90"))
                || language.equals(kotlin.collections.i_2.k("DHQ=", "yAebo9tx"))
                || language.equals(kotlin.collections.i_2.k("IHI=", "EdQd8N8r"))
                || language.equals(kotlin.collections.i_2.k("JnU=", "JV42Xyzg"))
                || language.equals(kotlin.collections.i_2.k("MmE=", "bIUg0zFX"))
                || language.equals(kotlin.collections.i_2.k("IWs=", "psir6JVG"))
                || language.equals(kotlin.collections.i_2.k("ImE=", "PdDpl9yU"))
                || language.equals(kotlin.collections.i_2.k("Nmw=", "5AVtDPw7"))
                || language.equals(kotlin.collections.i_2.k("M28=", "6taSQBLy"))
                || language.equals(kotlin.collections.i_2.k("Img=", "fnNqL0eA"))
                || language.equals(kotlin.collections.i_2.k("JHQ=", "fmkfDO2R"))
                || language.equals(kotlin.collections.i_2.k("MW4=", "rFyCdyal"))
                || language.equals(kotlin.collections.i_2.k("MWQ=", "S7cESEUH"));
    }

    public static boolean isRtlLocale(Context context) {
        // TextUtils.getLayoutDirectionFromLocale returns View.LAYOUT_DIRECTION_RTL, whose value is
        // 1, for right-to-left scripts. So this is true only for an RTL locale in the context's
        // current configuration.
        return TextUtils.getLayoutDirectionFromLocale(getCurrentLocale(context)) == 1;
    }

    public static boolean isSystemRtl() {
        // Uses the device locale, so it can disagree with isRtlLocale once applyLocale has set a
        // different language on the app's resources.
        Locale systemLocale = getSystemLocale();
        return TextUtils.getLayoutDirectionFromLocale(systemLocale) == 1;
    }

    /** Lays the screen's window out in the direction of the app's language. */
    public static void updateLocale(android.app.Activity activity) {
        // The direction comes from the activity's own resources. It matches the chosen language
        // only if applyLocale has already updated those resources.
        activity.getWindow().getDecorView().setLayoutDirection(isRtlLocale(activity) ? android.view.View.LAYOUT_DIRECTION_RTL : android.view.View.LAYOUT_DIRECTION_LTR);
    }

}
