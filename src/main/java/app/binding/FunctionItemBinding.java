package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/**
 * Binding of the paywall's plan of features (item_function_plan): the space under the status
 * bar, the title, and the rows of the features that can be switched on or off.
 */
public final class FunctionItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final Space statusSpace;
    @NonNull public final TextView titleText;
    @NonNull public final View advancedToolsView;
    @NonNull public final View mergeGroup;
    @NonNull public final View editGroup;
    @NonNull public final View convertGroup;
    @NonNull public final View compressGroup;
    @NonNull public final View fillCheckView;
    @NonNull public final View moreView;

    public FunctionItemBinding(@NonNull ConstraintLayout rootView, @NonNull Space statusSpace, @NonNull TextView titleText,
            @NonNull View advancedToolsView, @NonNull View mergeGroup, @NonNull View editGroup,
            @NonNull View convertGroup, @NonNull View compressGroup, @NonNull View fillCheckView,
            @NonNull View moreView) {
        this.rootView = rootView;
        this.statusSpace = statusSpace;
        this.titleText = titleText;
        this.advancedToolsView = advancedToolsView;
        this.mergeGroup = mergeGroup;
        this.editGroup = editGroup;
        this.convertGroup = convertGroup;
        this.compressGroup = compressGroup;
        this.fillCheckView = fillCheckView;
        this.moreView = moreView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_function_plan, parent, false);
        return new FunctionItemBinding((ConstraintLayout) root, root.findViewById(R.id.function_status_space),
                root.findViewById(R.id.function_title), root.findViewById(R.id.function_advanced_tools),
                root.findViewById(R.id.function_merge), root.findViewById(R.id.function_edit),
                root.findViewById(R.id.function_convert), root.findViewById(R.id.function_compress),
                root.findViewById(R.id.function_fill_check), root.findViewById(R.id.function_more));
    }
}
