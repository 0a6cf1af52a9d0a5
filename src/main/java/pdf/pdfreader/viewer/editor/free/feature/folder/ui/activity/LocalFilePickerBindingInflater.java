package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LocalFilePickerBinding;
import kotlin.collections.i_2;
import views.ViewLookup;

/**
 * Builds LocalFilePickerActivity's binding. Copied from app.ui.LazyViewBinder kind 10, the kind
 * the screen starts (that file stays out of the build).
 */
public final class LocalFilePickerBindingInflater {
    private LocalFilePickerBindingInflater() {
    }

    public static LocalFilePickerBinding inflate(LocalFilePickerActivity target) {
                LocalFilePickerActivity.Companion companion4 = LocalFilePickerActivity.Companion;
                View inflate2 = target.getLayoutInflater().inflate(2131558456, (ViewGroup) null, false);
                int i3 = 2131361908;
                View findChildViewById2 = ViewLookup.findChildViewById(2131361908, inflate2);
                if (findChildViewById2 != null) {
                    i3 = 2131362210;
                    LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(2131362210, inflate2);
                    if (linearLayout != null) {
                        i3 = 2131362439;
                        CheckBox checkBox = (CheckBox) ViewLookup.findChildViewById(2131362439, inflate2);
                        if (checkBox != null) {
                            i3 = 2131363012;
                            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(2131363012, inflate2);
                            if (frameLayout != null) {
                                i3 = 2131363156;
                                LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(2131363156, inflate2);
                                if (linearLayout2 != null) {
                                    i3 = 2131363491;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewLookup.findChildViewById(2131363491, inflate2);
                                    if (appCompatImageView4 != null) {
                                        i3 = 2131364167;
                                        TextView textView3 = (TextView) ViewLookup.findChildViewById(2131364167, inflate2);
                                        if (textView3 != null) {
                                            i3 = 2131364689;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewLookup.findChildViewById(2131364689, inflate2);
                                            if (recyclerView2 != null) {
                                                i3 = 2131365253;
                                                TextView textView4 = (TextView) ViewLookup.findChildViewById(2131365253, inflate2);
                                                if (textView4 != null) {
                                                    i3 = 2131365442;
                                                    TextView textView5 = (TextView) ViewLookup.findChildViewById(2131365442, inflate2);
                                                    if (textView5 != null) {
                                                        i3 = 2131365736;
                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewLookup.findChildViewById(2131365736, inflate2);
                                                        if (appCompatTextView2 != null) {
                                                            i3 = 2131365760;
                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewLookup.findChildViewById(2131365760, inflate2);
                                                            if (appCompatTextView3 != null) {
                                                                i3 = 2131365969;
                                                                View findChildViewById3 = ViewLookup.findChildViewById(2131365969, inflate2);
                                                                if (findChildViewById3 != null) {
                                                                    return new LocalFilePickerBinding((ConstraintLayout) inflate2, findChildViewById2, linearLayout, checkBox, frameLayout, linearLayout2, appCompatImageView4, textView3, recyclerView2, textView4, textView5, appCompatTextView2, appCompatTextView3, findChildViewById3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i3);
                throw new NullPointerException(i_2.k("", "").concat(resourceName2));
    }
}
