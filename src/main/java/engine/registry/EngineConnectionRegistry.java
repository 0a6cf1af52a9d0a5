/*
 * Tracks the plugins attached to a Flutter engine, keyed by plugin class, so at most one instance
 * of each class is registered. The constructor builds a single plugin binding from the engine's
 * codec, and every added plugin shares it. add ignores a class that is already present. Otherwise
 * it stores the plugin, hands it the binding, and also files it under each capability map whose
 * interface it implements, so one plugin can appear in several maps.
 */
package engine.registry;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.Objects;

import activity.ActivityAware;
import activity.ActivityPluginBinding;
import contentprovider.ContentProviderAware;
import dart.MessageCodec;
import delegate.DelegateFactory;
import io.flutter.embedding.engine.FlutterEngine;
import lifecycle.LifecycleAware;
import plugins.FlutterPlugin;
import trace.TraceCompat;
import view.ViewAware;

public final class EngineConnectionRegistry {

    public final FlutterEngine engine;
    public final FlutterPlugin.FlutterPluginBinding pluginBinding;
    public final HashMap plugins = new HashMap();
    public final HashMap activityAware = new HashMap();
    public final HashMap contentProviderAware = new HashMap();
    public final HashMap viewAware = new HashMap();
    public final HashMap lifecycleAware = new HashMap();

    public EngineConnectionRegistry(Context context, FlutterEngine flutterEngine) {
        this.engine = flutterEngine;
        MessageCodec messageCodec = flutterEngine.c;
        DelegateFactory delegateFactory = flutterEngine.g.a;
        // Built once per registry and passed to every plugin that add accepts.
        this.pluginBinding =
                new FlutterPlugin.FlutterPluginBinding(context, messageCodec);
    }

    public final void add(FlutterPlugin flutterPlugin) {
        // The trace section is named after the plugin's simple class name, and it is closed in
        // finally even when registration throws.
        TraceCompat.beginSection(
                "FlutterEngineConnectionRegistry#add " + flutterPlugin.getClass().getSimpleName());
        try {
            HashMap registered = this.plugins;
            Class<?> cls = flutterPlugin.getClass();
            // A second instance of the same class is dropped, and the first one stays registered.
            if (registered.containsKey(cls)) {
                flutterPlugin.toString();
                Objects.toString(this.engine);
            } else {
                flutterPlugin.toString();
                // The plugin is stored before b is called, so if b throws it remains in plugins
                // but is not in any capability map.
                this.plugins.put(flutterPlugin.getClass(), flutterPlugin);
                flutterPlugin.b(this.pluginBinding);
                // These checks are independent, so a plugin implementing several interfaces is put
                // in each matching map.
                if (flutterPlugin instanceof ActivityAware) {
                    ActivityAware activityAwarePlugin = (ActivityAware) flutterPlugin;
                    this.activityAware.put(flutterPlugin.getClass(), activityAwarePlugin);
                }

                if (flutterPlugin instanceof ContentProviderAware) {
                    ContentProviderAware contentProviderAwarePlugin = (ContentProviderAware) flutterPlugin;
                    this.contentProviderAware.put(flutterPlugin.getClass(), contentProviderAwarePlugin);
                }

                if (flutterPlugin instanceof ViewAware) {
                    ViewAware viewAwarePlugin = (ViewAware) flutterPlugin;
                    this.viewAware.put(flutterPlugin.getClass(), viewAwarePlugin);
                }

                if (flutterPlugin instanceof LifecycleAware) {
                    LifecycleAware lifecycleAwarePlugin = (LifecycleAware) flutterPlugin;
                    this.lifecycleAware.put(flutterPlugin.getClass(), lifecycleAwarePlugin);
                }
            }
        } finally {
            Trace.endSection();
        }
    }

    public static final class PluginBinding implements ActivityPluginBinding {
    }
}
