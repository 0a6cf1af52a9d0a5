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
                LocalFilePickerActivity.Companion companion = LocalFilePickerActivity.Companion;
                View rootView = target.getLayoutInflater().inflate(2131558456, (ViewGroup) null, false);
                int id = 2131361908;
                View addFolderButton = ViewLookup.findChildViewById(2131361908, rootView);
                if (addFolderButton != null) {
                    id = 2131362210;
                    LinearLayout selectModeLayout = (LinearLayout) ViewLookup.findChildViewById(2131362210, rootView);
                    if (selectModeLayout != null) {
                        id = 2131362439;
                        CheckBox selectAllButton = (CheckBox) ViewLookup.findChildViewById(2131362439, rootView);
                        if (selectAllButton != null) {
                            id = 2131363012;
                            FrameLayout fragmentContainer = (FrameLayout) ViewLookup.findChildViewById(2131363012, rootView);
                            if (fragmentContainer != null) {
                                id = 2131363156;
                                LinearLayout selectModeActionLayout = (LinearLayout) ViewLookup.findChildViewById(2131363156, rootView);
                                if (selectModeActionLayout != null) {
                                    id = 2131363491;
                                    AppCompatImageView backButton = (AppCompatImageView) ViewLookup.findChildViewById(2131363491, rootView);
                                    if (backButton != null) {
                                        id = 2131364167;
                                        TextView titleView = (TextView) ViewLookup.findChildViewById(2131364167, rootView);
                                        if (titleView != null) {
                                            id = 2131364689;
                                            RecyclerView crumbsList = (RecyclerView) ViewLookup.findChildViewById(2131364689, rootView);
                                            if (crumbsList != null) {
                                                id = 2131365253;
                                                TextView selectButton = (TextView) ViewLookup.findChildViewById(2131365253, rootView);
                                                if (selectButton != null) {
                                                    id = 2131365442;
                                                    TextView confirmButton = (TextView) ViewLookup.findChildViewById(2131365442, rootView);
                                                    if (confirmButton != null) {
                                                        id = 2131365736;
                                                        AppCompatTextView cancelButton = (AppCompatTextView) ViewLookup.findChildViewById(2131365736, rootView);
                                                        if (cancelButton != null) {
                                                            id = 2131365760;
                                                            AppCompatTextView permissionWarning = (AppCompatTextView) ViewLookup.findChildViewById(2131365760, rootView);
                                                            if (permissionWarning != null) {
                                                                id = 2131365969;
                                                                View emptyView = ViewLookup.findChildViewById(2131365969, rootView);
                                                                if (emptyView != null) {
                                                                    return new LocalFilePickerBinding((ConstraintLayout) rootView, addFolderButton, selectModeLayout, selectAllButton, fragmentContainer, selectModeActionLayout, backButton, titleView, crumbsList, selectButton, confirmButton, cancelButton, permissionWarning, emptyView);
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
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException(i_2.k("", "").concat(resourceName));
    }
}
