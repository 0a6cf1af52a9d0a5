package pdf.pdfreader.viewer.editor.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program under Robolectric as a phone does: the Application named by the manifest is
 * already created, the launcher activity (or the activity that takes a VIEW intent for a file) is
 * started, the main looper's clock runs so that timers and handlers fire, and each activity that
 * a screen starts is started in turn. Every screen reached is printed with the texts it shows.
 */
public final class ProgramDriver {
    /** Each screen reached, in order. */
    public final List<Activity> screens = new ArrayList<>();
    /** What stopped the start, or null. */
    public Throwable failure;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final PrintStream out;
    /** The threads alive before the program started; the others are the program's workers. */
    private final java.util.Set<Thread> threadsBefore = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());

    public ProgramDriver(PrintStream out) {
        this.out = out;
        // A phone has a shared storage volume; Robolectric's sandbox has none, and
        // Environment.isExternalStorageManager() reads the first one.
        ShadowEnvironment.addExternalDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage").getAbsolutePath());
    }

    /** The intent a phone's launcher sends. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        return intent;
    }

    /** The intent another app sends to open [file]: a VIEW intent with the file's uri and type. */
    public static Intent viewIntent(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Starts [intent], then lets the program run for [seconds] of its clock. */
    public Activity run(Intent intent, int seconds) {
        start(intent);
        for (int step = 0; step < seconds * 4 && failure == null; step++) {
            runQueued(Duration.ofMillis(250));
            closeFinished();
        }
        return top();
    }

    /**
     * Begins behind the splash's signature check (which always stops it here: Robolectric reports
     * no signature): the splash's own jumpToHomePage, the code that runs after its checks, builds
     * the intent of the next screen and starts it; then the program runs for [seconds].
     */
    public Activity behindCheck(Activity splash, int seconds) {
        failure = null;
        out.println("behind the check: " + splash.getClass().getSimpleName() + ".jumpToHomePage builds and starts the next screen");
        // Hidden keys are all "" here: the launcher screen (base.BaseActivity) saved the settings
        // JSON, a String, under the key that the splash's ReaderSettings.consumeFirstRunFlag reads
        // as a Boolean in the same file (see OfficeReaderActivityTest): the String is dropped.
        android.content.SharedPreferences prefs = app.ads2.PrefsHelper2.getInstance(splash).prefs;
        if (prefs.getAll().get("") instanceof String) prefs.edit().remove("").commit();
        try {
            splash.getClass().getMethod("setPaused", boolean.class).invoke(splash, false);
            splash.getClass().getMethod("jumpToHomePage").invoke(splash);
        } catch (InvocationTargetException e) {
            failure = e.getCause();
            out.println("jumpToHomePage stopped: " + e.getCause());
        } catch (ReflectiveOperationException e) {
            failure = e;
            out.println("the splash has no jumpToHomePage: " + e);
        }
        for (int step = 0; step < seconds * 4 && failure == null; step++) {
            runQueued(Duration.ofMillis(250));
            closeFinished();
        }
        return top();
    }

    /**
     * A launcher start run for [launchSeconds] (it stops at the splash's signature check), then
     * [behindCheck] on that splash for [seconds]: the screen the program shows behind the check.
     */
    public Activity startBehindCheck(int launchSeconds, int seconds) {
        run(launcherIntent(), launchSeconds);
        return behindCheck(screen("pdf.pdfreader.viewer.editor.free.ReaderSplashActivity"), seconds);
    }

    /** The screen of class [className] that was reached, or null. */
    public Activity screen(String className) {
        for (Activity activity : screens) {
            if (activity.getClass().getName().equals(className)) return activity;
        }
        return null;
    }

    public Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    private void start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                out.println("no activity takes " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        try {
            Class<? extends Activity> activityClass = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
            Activity covered = top();
            controllers.add(controller);
            screens.add(controller.get());
            controller.setup();
            print(controller.get());
            // The system finishes a screen that the manifest marks noHistory once another covers it.
            if (covered != null && !covered.isFinishing() && noHistory(covered)) covered.finish();
        } catch (Throwable e) {
            failure = e;
            StackTraceElement at = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            out.println("screen " + component.getClassName() + " stopped: " + e + (at != null ? " at " + at : ""));
        }
    }

    private static boolean noHistory(Activity activity) {
        try {
            return (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Runs what is due on the main looper within [time], starting each activity that was started. */
    private void runQueued(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } catch (Throwable e) {
            failure = e;
            out.println("the main thread stopped: " + e);
            return;
        }
        Intent next;
        while (failure == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
    }

    /**
     * Closes every screen, as the system does: their layout listeners go with them, so no frame
     * that work still running posts to this test's windows runs in a later test.
     */
    public void closeScreens() {
        for (Activity activity : screens) activity.finish();
        runFor(1);
    }

    /** Takes the finished activities through pause, stop and destroy, as the system does. */
    private void closeFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (Throwable e) {
                    out.println("closing " + activity.getClass().getName() + ": " + e);
                }
            }
        }
    }

    private void print(Activity activity) {
        out.println("screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) out.println("    " + text);
    }

    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /** Draws [activity]'s window, as the phone does on its screen. */
    public static Bitmap drawScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws [activity]'s window into a PNG file. */
    static void writePng(Activity activity, File file) throws IOException {
        Bitmap bitmap = drawScreen(activity);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Lets the program run for [seconds] more of its clock, starting each activity it starts. */
    public Activity runFor(int seconds) {
        for (int step = 0; step < seconds * 4 && failure == null; step++) {
            runQueued(Duration.ofMillis(250));
            closeFinished();
        }
        return top();
    }

    /**
     * Lets the program's worker threads finish (a page image drawn in the background, a list
     * read): real time passes while the main looper runs what they post, until none of them is
     * running for two rounds in a row, up to 10 s.
     */
    public Activity settle() throws InterruptedException {
        for (int round = 0, quiet = 0; round < 200 && quiet < 2 && failure == null; round++) {
            Thread.sleep(50);
            runQueued(Duration.ZERO);
            closeFinished();
            quiet = workerRunning() ? 0 : quiet + 1;
        }
        return top();
    }

    private boolean workerRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /**
     * A fresh install in a new process: Robolectric runs many tests in one class loader, so the
     * program's singletons that keep the last test's settings file (PrefsHelper2, ReaderSettings)
     * are let go, as a new process starts without them.
     */
    public static void freshInstall() {
        try {
            java.lang.reflect.Field field = app.ads2.PrefsHelper2.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settings.ReaderSettings.instance = null;
        // The tool screens' click throttle keeps the last file click's time (the clock starts anew each test).
        pdf.pdfreader.viewer.editor.free.utils.extension.ClickThrottle.INSTANCE.setLastClickTime(0L);
    }

    /**
     * Begins behind a screen's own signature check (ProviderHelper's checks, which always stop a
     * screen's onCreate there, as the splash's does): the screen that stopped in its creation is
     * taken on through start and resume, as the system does once onCreate returns; then the
     * program runs for [seconds]. The lines of onCreate after the check are the test's to run.
     */
    public Activity behindScreenCheck(int seconds) {
        ActivityController<? extends Activity> controller = controllers.get(controllers.size() - 1);
        out.println("behind the check: " + controller.get().getClass().getSimpleName() + " goes on from its onCreate");
        failure = null;
        try {
            controller.start().postCreate(null).resume().visible();
            print(controller.get());
        } catch (Throwable e) {
            failure = e;
            out.println("screen " + controller.get().getClass().getName() + " stopped: " + e);
        }
        return runFor(seconds);
    }

    /**
     * The user leaves the program (the home button) and comes back to it: the top screen is
     * paused and stopped, the clock runs for [seconds], then the screen is restarted and resumed
     * and the program runs for [seconds] more.
     */
    public Activity leaveAndReturn(int seconds) {
        Activity top = top();
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() != top) continue;
            controller.pause().stop();
            runFor(seconds);
            controller.restart().start().resume();
        }
        return runFor(seconds);
    }
}
