package app.ads2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.ordering.AppUtils;
import compat.WindowLayoutHelper;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper;

public final class IntentUtils {
    public static String lastPackageName;

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }

    public static boolean isRtlLayout(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getCurrentLocale(context)) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void openPlayStore(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Uri uri = Uri.parse(i_2.k("", ""));
        Uri.parse(i_2.k("", ""));
        String[] packages = {i_2.k("", ""), i_2.k("", "")};
        int launched = 0;
        for (int index = 0; index < 2; index++) {
            String packageName = packages[index];
            Intent storeIntent = new Intent(i_2.k("", ""), uri).addCategory(i_2.k("", "")).addFlags(268435456);
            storeIntent.setPackage(packageName);
            if (storeIntent.resolveActivity(packageManager) != null) {
                try {
                    context.startActivity(storeIntent);
                    launched = 1;
                    break;
                } catch (Exception ignored) {
                }
            }
        }
        if (launched == 0) {
            try {
                Intent viewIntent = new Intent(i_2.k("", ""), uri).addCategory(i_2.k("", ""));
                viewIntent.addFlags(268435456);
                if (viewIntent.resolveActivity(packageManager) != null) {
                    context.startActivity(viewIntent);
                    return;
                }
            } catch (Exception ignored) {
            }
            String appPackage = i_2.k("", "");
            String storePackage = i_2.k("", "");
            String detailsUrl = "https://play.google.com/store/apps/details?id=" + appPackage;
            try {
                Intent intent = new Intent(i_2.k("", ""), Uri.parse(detailsUrl));
                intent.setPackage(storePackage);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent browserIntent = new Intent(i_2.k("", ""), Uri.parse(detailsUrl));
                    browserIntent.setFlags(268435456);
                    context.startActivity(browserIntent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public static void launchApp(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return;
        }
        Intent intent = new Intent(i_2.k("", ""), null);
        intent.addCategory(i_2.k("", ""));
        intent.setPackage(packageInfo.packageName);
        Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
        ResolveInfo resolveInfo = null;
        if (iterator.hasNext()) {
            resolveInfo = iterator.next();
        }
        if (resolveInfo != null) {
            String targetPackage = resolveInfo.activityInfo.packageName;
            String activityName = resolveInfo.activityInfo.name;
            Intent launchIntent = new Intent(i_2.k("", ""));
            launchIntent.addCategory(i_2.k("", ""));
            launchIntent.addFlags(268435456);
            launchIntent.addFlags(32768);
            launchIntent.setComponent(new ComponentName(targetPackage, activityName));
            context.startActivity(launchIntent);
        }
    }

    public static boolean isLowRamDevice(Context context) {
        return ((ActivityManager) context.getSystemService(i_2.k("", ""))).isLowRamDevice();
    }

    public static void setWindowStyle(Activity activity, boolean darkTheme, boolean showNavBar, int barColor) {
        if (AppUtils.isActivityAlive(activity)) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            if (AppUtils.isActivityAlive(activity)) {
                Window currentWindow = activity.getWindow();
                if (currentWindow != null) {
                    WindowManager.LayoutParams attributes = currentWindow.getAttributes();
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowLayoutHelper.setCutoutModeAlways(attributes);
                    }
                    currentWindow.setAttributes(attributes);
                }
            }
            SystemBarsHelper.setBarColors(window, barColor, barColor);
            SystemBarsHelper.setLightBarIcons(window, !darkTheme);
            if (showNavBar) {
                SystemBarsHelper.applySystemBarsVisibility(window, window.getDecorView(), new Integer[]{1}, new Integer[]{2});
            } else {
                SystemBarsHelper.applySystemBarsVisibility(window, window.getDecorView(), new Integer[]{1, 2}, new Integer[0]);
            }
        }
    }

    public static void applyFullScreen(int navigationBarColor, BasePdfActivity baseActivity, boolean showNavigationBar) {
        if (baseActivity.isFinishing()) {
            return;
        }
        Window window = baseActivity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            WindowLayoutHelper.setCutoutModeAlways(attributes);
        }
        window.setAttributes(attributes);
        window.getDecorView().setSystemUiVisibility(5380);
        window.setStatusBarColor(0);
        if (Build.VERSION.SDK_INT >= 27) {
            window.setNavigationBarColor(navigationBarColor);
        } else {
            window.addFlags(134217728);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(window.getDecorView());
            if (controller != null) {
                boolean lightBars = !ContextExtensions.hasNavigationBar(baseActivity);
                controller.setAppearanceLightNavigationBars(lightBars);
                WindowInsetsControllerCompat impl = controller;
                impl.setSystemBarsBehavior(2);
                controller.hide(1);
                if (showNavigationBar) {
                    impl.show(2);
                    return;
                } else {
                    controller.hide(2);
                    return;
                }
            }
            return;
        }
        if (showNavigationBar) {
            // 5396 additionally requests light navigation bar icons
            int flags = 5380;
            if (Build.VERSION.SDK_INT >= 26 && !ContextExtensions.hasNavigationBar(baseActivity)) {
                flags = 5396;
            }
            window.clearFlags(1024);
            window.getDecorView().setSystemUiVisibility(flags & ~0x202);
            return;
        }
        window.addFlags(1024);
        window.getDecorView().setSystemUiVisibility(5894);
    }

    public static void openMailClient(Context context) {
        boolean launched = false;
        try {
            Intent intent = new Intent(i_2.k("", ""));
            intent.setType(i_2.k("", ""));
            intent.addCategory(i_2.k("", ""));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 65536);
            String packageName = null;
            HashSet seenPackages = new HashSet();
            Iterator<ResolveInfo> iterator = resolveInfos.iterator();
            // Take the first candidate scoring at least 50; system apps get the largest bonus
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ResolveInfo resolveInfo = iterator.next();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    String candidate = activityInfo.packageName;
                    if (!TextUtils.isEmpty(candidate) && !seenPackages.contains(candidate)) {
                        seenPackages.add(candidate);
                        int score = 0;
                        if (candidate.toLowerCase().contains(i_2.k("", ""))) {
                            score = 0 + 10;
                        }
                        String activityName = activityInfo.name;
                        if (activityName != null && activityName.toLowerCase().contains(i_2.k("", ""))) {
                            score += 10;
                        }
                        ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                        if (applicationInfo != null && (applicationInfo.flags & 1) != 0) {
                            score += 40;
                        }
                        if (candidate.startsWith(i_2.k("", ""))) {
                            score--;
                        }
                        if (score >= 50) {
                            packageName = candidate;
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(packageName)) {
                Intent launchIntent = new Intent(i_2.k("", "")).addCategory(i_2.k("", ""));
                launchIntent.setPackage(packageName);
                try {
                    List<ResolveInfo> launchActivities = packageManager.queryIntentActivities(launchIntent, 0);
                    if (launchActivities.size() > 0) {
                        ActivityInfo launchInfo = launchActivities.get(0).activityInfo;
                        if (launchInfo != null) {
                            launchIntent.setClassName(launchInfo.packageName, launchInfo.name);
                            launchIntent.addFlags(268435456);
                            context.startActivity(launchIntent);
                            launched = true;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (!launched) {
                Intent fallbackIntent = new Intent(i_2.k("", ""));
                fallbackIntent.setFlags(67108864);
                fallbackIntent.addCategory(i_2.k("", ""));
                startActivity(context, fallbackIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(i_2.k("", ""));
            intent.addFlags(1073741824);
            intent.addFlags(8388608);
            intent.setData(Uri.fromParts(i_2.k("", ""), i_2.k("", ""), null));
            startActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the device's storage settings, where space can be freed (the free-space dialog's
     * button); the general settings when the device has no storage page.
     */
    public static void open(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        if (context != null && intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        }
        startActivity(context, intent);
    }

    public static void performHapticClick(View view) {
        if (view == null) {
            return;
        }
        view.performHapticFeedback(1, 2);
    }

    public static void startActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
