/*
 * Wraps one object in the public field scoped and exposes it through many unrelated interfaces and
 * helper methods, each of which casts scoped to the one type it expects. As a result, only the
 * methods matching the held object's runtime type can run without a ClassCastException. The
 * constructors decide what is held: any object, a chain of caching providers built from an
 * AppStrings, a non-null overlay, an empty ArrayList, or nothing. get() hands scoped back
 * unchanged, and registerHandler replaces it, so later calls are governed by the new type. The two
 * static helpers, cacheFileName and toEventJson, do not touch scoped.
 */
package scoped.provider;

import analytics.EventReceiver;

import assets.AssetPackBinding;

import binding.IndexedFactory;
import binding.ItemBinding;

import cache.CachedProvider;
import cache.CachingProviders;

import component.ModuleInstance;

import config.AppStrings;

import content.ContentBuilder;

import app.dialogs.MultiHandler;

import javax.inject.Provider;

import app.analytics.EventLogger;

import factory.WrappingFactory;

import app.imageconfig.ImageItem;

import logs.LogHandler;
import logs.LogSource;

import app.preview.listeners.ActivityAction;
import app.preview.listeners.ReaderSubscriptionCallback;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.airbnb.lottie.network.FileExtension;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zaca;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.ads.zzaqh;
import com.google.android.gms.internal.ads.zzaqm;
import com.google.android.gms.internal.ads.zzbde;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzfua;
import com.google.android.gms.internal.ads.zzfub;
import com.google.android.gms.internal.ads.zzgdj;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.X0_2;
import com.google.android.play.core.assetpacks.Z_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import kotlin.collections.i_2;

import lib.zj.pdfeditor.multi_preview.MultiPreviewAdapter;
import lib.zj.pdfeditor.multi_preview.MultiReaderView;
import lib.zj.pdfeditor.multi_preview.PageRangeVisitor;

import org.json.JSONException;
import org.json.JSONObject;

import pdf.pdfreader.viewer.editor.free.ReaderLauncherBridgeActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity;
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator;
import pdf.pdfreader.viewer.editor.free.observer.AdTimestamps;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity$FunctionalityListener;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver;

import trial.Callback;

/**
 * Holds a single object and implements several unrelated callbacks that each cast it to the type they need.
 */
public class ComponentHolder implements zzgdj, Callback, zzfub, EventReceiver, zaj, Provider, zzaqh, OnSuccessListener, AdTimestamps, LogSource, ScopedProvider {

    /**
     * Read by every instance method and cast there without any type check, so its runtime type
     * decides which methods work; registerHandler can reassign it.
     */
    public Object scoped;

    public ComponentHolder(Object scoped) {
        this.scoped=scoped;
    }

    /**
     * Builds a provider graph over one ModuleInstance, wrapping each factory with
     * CachingProviders.wrap before passing it on, so ContentBuilder and ItemBinding receive the
     * cached IndexedFactory instances (indices 1 and 0) rather than raw ones. The order matters
     * because each factory needs the providers created above it, and the wrapped WrappingFactory
     * becomes scoped.
     */
    public ComponentHolder(AppStrings appStrings) {
        ModuleInstance module = new ModuleInstance(appStrings);
        CachedProvider first = CachingProviders.wrap(new IndexedFactory(module, 1));
        CachedProvider content = CachingProviders.wrap(new ContentBuilder(module, first));
        CachedProvider second = CachingProviders.wrap(new IndexedFactory(module, 0));
        CachedProvider binding = CachingProviders.wrap(new ItemBinding(0, content, second, module));
        scoped = CachingProviders.wrap(new WrappingFactory(binding));
    }

    public ComponentHolder(zzz overlay) {
        // Rejects a null overlay immediately with a NullPointerException, so the overlay event
        // handler can read and write its fields directly.
        Objects.requireNonNull(overlay);
        scoped = overlay;
    }

    /**
     * Holds an empty ArrayList as the scoped object.
     */
    public ComponentHolder() {
        scoped= new ArrayList<>();
    }

    /**
     * Leaves scoped null: get() then returns null and onEvent does nothing, while methods that
     * read a field of scoped throw NullPointerException until registerHandler assigns it.
     */
    public ComponentHolder(int i) {}


    /**
     * Builds the name from the fixed prefix, then fileName with every run of non-word characters
     * removed, then the temporary or the final extension. For example, "a/b-c.json" is reduced to
     * "abcjson" before the extension is appended.
     */
    public static String cacheFileName(String fileName, FileExtension extension, boolean temporary) {
        String cacheName = "";
        cacheName += "lottie_cache_";
        cacheName += fileName.replaceAll("\\W+", "");
        cacheName += temporary ? extension.tempExtension() : extension.extension;
        return cacheName;
    }
    /**
     * Casts scoped to Context and returns the cache subdirectory under its cache dir.
     */
    public File getCacheDir() {
        File file = new File(((Context) scoped).getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name would block mkdirs, so it is deleted first; the
        // results of delete and mkdirs are ignored and the File is returned either way.
        if (file.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        return file;
    }

    /**
     * Writes the whole stream to a file named with the temporary extension and returns that file;
     * an existing file with that name is truncated by FileOutputStream.
     */
    public File writeToCache(
            String fileName, InputStream in, FileExtension extension)
            throws IOException {
        String name = cacheFileName(fileName, extension, true);
        File file = new File(getCacheDir(), name);
        try {
            // The nested finally blocks close the output stream before in, and both run even when
            // a read or write throws.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1024-byte chunks and writes only the count just read, so a short final
                // read adds no stale bytes.
                while ((read = in.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                //noinspection ThrowFromFinallyBlock
                outputStream.close();
            }
        } finally {
            //noinspection ThrowFromFinallyBlock
            in.close();
        }
        return file;
    }


    /**
     * Produces an object with "name" set to str and "parameters" holding each bundle key mapped to
     * bundle.get(key). For example, a bundle {count=3} with str "open" gives name "open" and
     * parameters {"count":3}; a key whose value is null is left out, because JSONObject.put
     * removes the key when given null.
     */
    public static String toEventJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }


    /**
     * Builds a new Z_2 on every call from the Context taken through the held AssetPackBinding's
     * source; nothing is cached here.
     */
    @Override
    public Object create() {
        Context context = ((X0_2) ((AssetPackBinding) scoped).source).a;
        return new Z_2(context);
    }


    /**
     * Sends the event to the held LogHandler as its JSON text prefixed with "$A$:". A null handler
     * skips the call, and a JSONException while building the JSON drops the event silently.
     */
    @Override
    public void onEvent(Bundle bundle, String str) {
        LogHandler logger=((LogHandler)scoped);
        if (logger != null) {
            try {
                logger.handle("$A$:" + toEventJson(bundle, str));
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public void registerHandler(LogHandler handler) {
        // After this, only methods that cast scoped to LogHandler keep working.
        scoped = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Puts the held ActivityAction's ReaderPreviewActivity into preview mode. It logs an event,
     * shows the overlay, hides the toolbar, sets the rotation observer's locked flag, stores the
     * current requested orientation in savedOrientation, and then applies a fixed orientation.
     */
    @Override
    public void openPreview() {
        ActivityAction activityAction=((ActivityAction)scoped);
        String eventData =
                i_2.k("","");
        String editClick =
                i_2.k("","");
        String permissionGranted =
                i_2.k("","");
        ReaderPreviewActivity context = ((ActivityAction) activityAction).activity;
        final String finalEventData = eventData;
        final String finalEditClick = editClick;
        final String finalPermissionGranted = permissionGranted;
        EventLogger.logEvent(context, finalEventData, finalEditClick, finalPermissionGranted, false);
        ExecutorService executorService = ReaderPreviewActivity.EXECUTOR;
        context.updateUi();
        View view = context.overlayView;
        // The overlay view, the toolbar view and the rotation observer may each be null, and each
        // step is skipped when its target is missing.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = context.toolbarView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        RotationObserver rotationObserver = context.rotationObserver;
        if (rotationObserver != null) {
            rotationObserver.locked = true;
        }
        context.savedOrientation = context.getRequestedOrientation();
        // Chooses the orientation value to apply. A tablet in orientationMode 1 gets 7 and every
        // other case gets 6, so a phone always gets 6 whatever its orientationMode.
        boolean j = ContextExtensions.isTablet(context);
        if (j) {
            if (context.orientationMode == 1) {
                context.applyOrientation(7);
            } else {
                context.applyOrientation(6);
            }
        } else {
            context.applyOrientation(6);
        }

        String str9 = i_2.k("", "");
        String str10 = i_2.k("", "");
        EventLogger.log(context, str9, str10);
        // Runs after the orientation request and the visibility changes above, so the UI and
        // layout reflect that new state.
        context.updateUi();
        context.refreshLayout();
    }

    /**
     * Forwards start to the held callback's item, which is dereferenced without a check, and then
     * to the owner's functionalityListener when one is set.
     */
    @Override
    public void onStart(){
        ReaderSubscriptionCallback userStatus=((ReaderSubscriptionCallback)scoped);
        userStatus.item.onStart();
        ReaderPreviewActivity$FunctionalityListener functionalityListener = userStatus.owner.functionalityListener;
        if (functionalityListener != null) {
            functionalityListener.onStart();
        }
    }


    /**
     * Only the owner's listener is told to stop; item is not notified here.
     */
    @Override
    public void onStop() {
        ReaderPreviewActivity$FunctionalityListener functionalityListener =((ReaderSubscriptionCallback)scoped).owner.functionalityListener;
        if (functionalityListener != null) {
            functionalityListener.onStop();
        }
    }

    /**
     * Returns the first page of the held activity's view-model page list, or null when that list
     * is empty.
     */
    public ImageItem getFirstPage() {
        return (ImageItem) kotlin.collections.CollectionsKt.getOrNull(((IDCardScanConvertActivity) scoped).getViewModel().pages, 0);
    }

    /**
     * Resolves several theme attributes on the held activity's theme, reusing one TypedValue, and
     * finishes by applying the theme override.
     */
    public void applyActivityTheme() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ((ReaderLauncherBridgeActivity) scoped).getTheme();
        theme.resolveAttribute(2130970343, typedValue, true);
        // The drawable is looked up only when this attribute resolves.
        if (theme.resolveAttribute(2130970341, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(2130969938, typedValue, true);
        applyThemeOverride(theme, typedValue);
    }

    /**
     * Calls setTheme only when the attribute resolves to a non-zero resource id; zero is not a
     * valid resource, so the current theme is kept.
     */
    public void applyThemeOverride(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(2130969769, typedValue, true)) {
            int i = typedValue.resourceId;
            if (i != 0) {
                ((ReaderLauncherBridgeActivity) scoped).setTheme(i);
            }
        }
    }

    /**
     * Returns the held object as is, without creating or caching anything; DoubleCheckProvider.of
     * can wrap this holder to get call-once behaviour.
     */
    @Override
    public Object get() {
        return scoped;
    }

    /**
     * Returns true only when the held object's d is non-null and its f() returns true; a null d
     * gives false rather than an exception.
     */
    public boolean isAdReady() {
        zaca connection = ((zabe) scoped).d;
        return connection != null && connection.f();
    }

    /** Marks every page in the range as failed (or not) and refreshes the reader. */
    public void markErrorPages(int start, int end, boolean error) {
        // A negative start is clamped to 0 for the adapter loop, but PageRangeVisitor receives the
        // unclamped start. For example, start -2 and end 1 mark pages 0 and 1 in the adapter, and
        // when end is below max(0, start) the loop does nothing. The dispatch and notifyChanged
        // run even when there is no adapter.
        MultiReaderCoordinator coordinator = (MultiReaderCoordinator) scoped;
        MultiReaderView readerView = coordinator.multiReaderView;
        MultiPreviewAdapter multiAdapter = readerView.getMultiAdapter();
        if (multiAdapter != null) {
            for (int page = Math.max(0, start); page <= end; page++) {
                multiAdapter.addErrPage(page, error);
            }
        }
        readerView.dispatch(new PageRangeVisitor(start, end, error));
        coordinator.notifyChanged();
    }

    /**
     * Forwards the argument unchanged to zzd on the held zzcak.
     */
    @Override
    public void zza(zzaqm zzaqm) {
        ((zzcak)scoped).zzd(zzaqm);
    }

    /**
     * Success path: logs the initialization, and when the zzkf flag is on, records a success
     * signal carrying C's current count and sets B to true. Setting B makes the retry condition in
     * the failure handler false.
     */
    @Override
    public void zzb(Object object) {
        int n = zze.b;
        zzo.b("Initialized webview successfully for SDKCore.");
        if (((Boolean) zzbd.d.c.zzb(zzbde.zzkf)).booleanValue()) {
            zzau signalGenerator = (zzau) scoped;
            zzaa.d(signalGenerator.k, "sgs", new Pair("se", "query_g"), new Pair("ad_format", AdFormat.BANNER.name()), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(signalGenerator.C.get())));
            signalGenerator.B.set(true);
        }
    }

    /**
     * Failure path: reports th, records a failure signal with th's message and C's count, and may
     * call c1() again. getAndIncrement compares the old count and then increments it, and only
     * when the flag is on and B is false. For example, with a zzkg limit of 3 and C starting at 0,
     * failures at counts 0, 1 and 2 retry and the fourth does not.
     */
    @Override
    public void zza(Throwable th) {
        zzv.D.h.zzw(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzau signalGenerator = (zzau) scoped;
        zzaa.d(signalGenerator.k, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", AdFormat.BANNER.name()), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(signalGenerator.C.get())));
        int n = zze.b;
        zzo.d();
        // Retry initialization while the configured attempt limit is not reached.
        if (((Boolean) zzbd.d.c.zzb(zzbde.zzkf)).booleanValue() && !signalGenerator.B.get() && signalGenerator.C.getAndIncrement() < ((Integer) zzbd.d.c.zzb(zzbde.zzkg)).intValue()) {
            // By this point C has already been incremented by the check above.
            signalGenerator.c1();
        }
    }

    /**
     * First copies event.zzb() into the overlay's a when it is non-empty and zzlU is off, then
     * acts on the event code. Codes 8152, 8153 and 8155 post a named callback with an empty map;
     * 8157 clears a, b and e; 8160, 8161 and 8162 post a failure callback whose map holds the code
     * under "error"; any other code does nothing. For example, 8161 posts onLMDOverlayFailedToOpen
     * with error "8161".
     */
    @Override
    public void zza(zzfua event) {
        zzz overlay = (zzz) scoped;
        // TextUtils.isEmpty treats null as empty, so a null zzb() leaves a unchanged.
        if (!TextUtils.isEmpty(event.zzb()) && !((Boolean) zzbd.d.c.zzb(zzbde.zzlU)).booleanValue()) {
            overlay.a = event.zzb();
        }
        switch (event.zza()) {
            case 8152:
                HashMap hashMap = new HashMap();
                // Callbacks are handed to the zzcaf.zzf executor instead of running on the
                // caller's thread.
                zzcaf.zzf.execute(new zzx(overlay, "onLMDOverlayOpened", hashMap));
                return;
            case 8153:
                HashMap hashMap2 = new HashMap();
                zzcaf.zzf.execute(new zzx(overlay, "onLMDOverlayClicked", hashMap2));
                return;
            case 8155:
                HashMap hashMap3 = new HashMap();
                zzcaf.zzf.execute(new zzx(overlay, "onLMDOverlayClose", hashMap3));
                return;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap4 = new HashMap();
                hashMap4.put("error", String.valueOf(event.zza()));
                zzcaf.zzf.execute(new zzx(overlay, "onLMDOverlayFailedToOpen", hashMap4));
                return;
            default:
                return;
        }
    }


    /**
     * Ignores obj and calls t() on the a field of the TaskCompletionSource held in the
     * MultiHandler's target.
     */
    @Override
    public void onSuccess(Object obj) {
        ((TaskCompletionSource) ((MultiHandler) scoped).target).a.t();
    }
}
