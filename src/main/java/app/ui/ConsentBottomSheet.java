package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import pdf.pdfreader.viewer.editor.free.R;

/**
 * The sheet that asks to make this program the default reader of a document type (1 PDF, 2 Word,
 * 3 Excel, 4 PowerPoint, 5 text). Whether it is the default is told by what the system opens for a
 * test uri of the type; "Set as default" opens that uri, the system asks which app opens it, and
 * the splash receives it when this program was chosen.
 */
public final class ConsentBottomSheet extends BottomSheetDialog {
    /** Told whether the user chose to set the default (true) or closed the sheet (false). */
    public interface Callback {
        void onResult(boolean setDefault);
    }

    public static final String TEST_URI = "content://com.stepintothekitchen.defaultapps/";
    public static final Companion companion = new Companion();

    /** The type whose default the user was last sent to set; 0 when none is pending. */
    public static int requestedType;
    /** Where that request came from (for the event log). */
    public static String requestSource = "";
    /** The type last picked in the app list. */
    public static int selectedIndex;

    public final int type;
    public final String source;
    public final Callback callback;
    private final View rootView;

    public ConsentBottomSheet(Activity activity, int type, String source, Callback callback) {
        super(activity);
        this.type = type;
        this.source = source;
        this.callback = callback;
        rootView = getLayoutInflater().inflate(R.layout.dialog_consent_sheet, null, false);
        setContentView(rootView);
        rootView.findViewById(R.id.consent_set_default).setOnClickListener(v -> {
            Companion.openConsent(getContext(), this.type, this.source);
            if (this.callback != null) this.callback.onResult(true);
            dismiss();
        });
        rootView.findViewById(R.id.btn_reject_all).setOnClickListener(v -> {
            if (this.callback != null) this.callback.onResult(false);
            dismiss();
        });
    }

    public View getRootView() {
        return rootView;
    }

    public View contentView() {
        return rootView;
    }

    public View contentRoot() {
        return rootView;
    }

    /** After a turn of the screen the sheet opens fully again. */
    public void updateLayout() {
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static String uriPath(int type) {
        return typeName(type);
    }

    public static String typeName(int type) {
        switch (type) {
            case 1: return "pdf";
            case 2: return "word";
            case 3: return "excel";
            case 4: return "ppt";
            case 5: return "txt";
            default: return "other";
        }
    }

    public static String defaultPackage(Context context, int type) {
        return Companion.resolvePackage(context, type);
    }

    /** The type of the document at [path]; 0 for a type that no sheet is for. */
    public static int getDialogType(String path) {
        String name = path == null ? "" : path.toLowerCase();
        if (name.endsWith(".pdf")) return 1;
        if (name.endsWith(".doc") || name.endsWith(".docx")) return 2;
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) return 3;
        if (name.endsWith(".ppt") || name.endsWith(".pptx")) return 4;
        if (name.endsWith(".txt")) return 5;
        return 0;
    }

    /**
     * 3 when this program is the default for [type], 2 when another app is (its default must be
     * cleared first), 1 when none is (the sheet can ask). The callers' flag does not change the
     * state: they act on it themselves.
     */
    public static int resolveState(Context context, int type, boolean flag) {
        String packageName = Companion.resolvePackage(context, type);
        if (packageName == null) return 1;
        return packageName.equals(context.getPackageName()) ? 3 : 2;
    }

    public static int resolveDialogAction(Context context, int type, boolean flag) {
        return resolveState(context, type, flag);
    }

    static String mimeType(int type) {
        switch (type) {
            case 1: return "application/pdf";
            case 2: return "application/msword";
            case 3: return "application/vnd.ms-excel";
            case 4: return "application/vnd.ms-powerpoint";
            default: return "text/plain";
        }
    }

    static Intent testIntent(int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(TEST_URI + uriPath(type)), mimeType(type));
        return intent;
    }

    public static final class Companion {
        /** The package that opens [type]'s documents without asking; null when none is set. */
        public static String resolvePackage(Context context, int type) {
            ResolveInfo info = context.getPackageManager().resolveActivity(testIntent(type), PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || info.activityInfo == null) return null;
            String packageName = info.activityInfo.packageName;
            // The system's chooser answers while no default is set.
            return "android".equals(packageName) ? null : packageName;
        }

        public static String getConsentValue(ContextWrapper context, int type) {
            return resolvePackage(context, type);
        }

        /** Opens the test uri of [type]: the system asks which app opens it (and whether always). */
        public static void openConsent(Context context, int type, String source) {
            requestedType = type;
            requestSource = source;
            Intent intent = testIntent(type);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                requestedType = 0;
            }
        }
    }
}
