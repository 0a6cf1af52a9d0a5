/*
 * Serves as an injection provider that assembles an x0_2 from seven dependency sources held as
 * untyped fields, and as a view binding whose root is the view field. Each get() call reads every
 * source afresh and derives a directory under the app's external files area. It passes that
 * directory and the other values to the x0_2 constructor, so each call returns a new object.
 */
package shapes;

import dialog.DialogClickListener;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.D_2;
import com.google.android.play.core.assetpacks.F0_2;
import com.google.android.play.core.assetpacks.G0_2;
import com.google.android.play.core.assetpacks.X0_2;
import com.google.android.play.core.assetpacks.d0_2;
import com.google.android.play.core.assetpacks.x0_2;

import app.dispatch6.TaggedDispatcher;

import java.io.File;

import listeners.ResultListener;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView;

import javax.inject.Provider;
import providers.ValueProvider;

public final class AssetPackProvider implements Provider, ViewBinding {
    /**
     * The fields are typed Object and cast only when used, so a source of the wrong type throws
     * ClassCastException only when get() or getRoot() runs.
     */
    public Object view;
    public Object assetStore;
    public Object pathProvider;
    public Object dataSource;
    public Object fileSystemSource;
    public Object listener;
    public Object statusSource;

    public AssetPackProvider(Object pdfEditTestPlanYView, Object assetStore,
                             Object pathProvider, Object dataSource,
                             Object fileSystemSource, Object listener,
                             Object statusSource) {
        this.view = pdfEditTestPlanYView;
        this.assetStore = assetStore;
        this.pathProvider = pathProvider;
        this.dataSource = dataSource;
        this.fileSystemSource = fileSystemSource;
        this.listener = listener;
        this.statusSource = statusSource;
    }

    @Override
    public Object get() {
        String path = (String) ((ValueProvider) this.view).get();
        D_2 store = (D_2) ((ResultListener) this.assetStore).get();
        d0_2 provider = (d0_2) ((ValueProvider) this.pathProvider).get();
        // The Context comes from the dispatcher's target rather than from a provider call.
        Context context = ((X0_2) ((TaggedDispatcher) this.dataSource).target).a;
        G0_2 fs = (G0_2) ((ValueProvider) this.fileSystemSource).get();
        ValueProvider listenerRef = (ValueProvider) this.listener;
        // The listener source is not resolved here. It is wrapped in a DialogClickListener with
        // the argument 5 and then in a new ValueProvider, so the constructor receives a provider.
        DialogClickListener clickListener = new DialogClickListener(listenerRef, 5);
        ValueProvider wrappedClickListener = new ValueProvider(clickListener);
        F0_2 reveal = (F0_2) ((ValueProvider) this.statusSource).get();
        Object unusedStatic = x0_2.i;
        File fileArg;
        // With a path, e.g. "packs", the result is <external files dir>/packs; without one, the
        // external files directory itself is used. getExternalFilesDir can return null, and then
        // new File(null, path) yields a relative path.
        if (path != null) {
            File external = context.getExternalFilesDir(null);
            fileArg = new File(external, path);
        } else {
            fileArg = context.getExternalFilesDir(null);
        }
        return new x0_2(fileArg, store, provider, context, fs, wrappedClickListener, reveal);
    }

    @Override
    public View getRoot() {
        return (PdfEditTestPlanYView) this.view;
    }

    public AssetPackProvider() {
    }
}
