/*
 * One class serves both as a view binding and as a provider, with kind fixing the role. Kind 0
 * comes from the provider constructor and builds a SchedulerConfig2, while bind produces kind 4
 * instances holding a flexbox root and two text views. The four Object slots are untyped, so
 * getRoot and get mean something only on instances built for them.
 */
package app.callback2;

import app.binding.BindingRoot;
import views.ViewLookup;
import app.dispatch5.MultiTaskHolder;
import javax.inject.Provider;
import app.scheduling.store.EventStore;
import pdf.pdfreader.viewer.editor.free.R;
import scoped.provider.ScopedProvider;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import java.util.concurrent.Executor;

public final class ViewBinder implements ScopedProvider, BindingRoot {
    /**
     * Decides how getRoot casts first: kinds 2 and 3 treat it as a ConstraintLayout, and every
     * other kind treats it as a FlexboxLayout.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * All slots stay null here, so getRoot returns null and get throws NullPointerException unless
     * the slots are filled later.
     */
    public ViewBinder() {
        this.kind = 1;
    }

    @Override // app.binding.BindingRoot
    public final View getRoot() {
        int i = this.kind;
        return i != 2 ? i != 3 ? (FlexboxLayout) this.first : (ConstraintLayout) this.first : (ConstraintLayout) this.first;
    }

    @Override // scoped.provider.ScopedProvider
    public final Object get() {
        // The listener is read from fourth and the registry from third, the reverse of their slot
        // order, so that they match SchedulerConfig2's parameter order.
        return new SchedulerConfig2((Executor) ((Provider) this.first).get(), (EventStore) ((Provider) this.second).get(), (StatusListener) ((MultiTaskHolder) this.fourth).get(), (showPreviewGuide.Registry) ((Provider) this.third).get());
    }

    public ViewBinder(Provider<Executor> executor, Provider<EventStore> store, MultiTaskHolder listener, Provider<showPreviewGuide.Registry> registry) {
        this.kind = 0;
        this.first = executor;
        this.second = store;
        this.fourth = listener;
        // Registry in third and listener in fourth is the layout get depends on; swapping them
        // breaks the casts there.
        this.third = registry;
    }

    public ViewBinder(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Before each lookup, i is set to the id being checked, so a missing child is named by that
     * id's resource name in the NullPointerException. On success the root fills both the first and
     * second slots.
     */
    public static ViewBinder bind(View view) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) view;
        int i = R.id.add_tab;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.add_tab, view);
        if (appCompatTextView != null) {
            i = R.id.done;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewLookup.findChildViewById(R.id.done, view);
            if (appCompatTextView2 != null) {
                return new ViewBinder(4, flexboxLayout, flexboxLayout, appCompatTextView, appCompatTextView2);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQmhXSRU6IA==", "6wQSVsw2").concat(resourceName));
    }
}
