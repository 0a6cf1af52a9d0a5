/*
 * Builds a draggable, back-cancellable bottom sheet of actions for one previewed file. bindViews
 * looks up the layout's views and fills in the name, the date-and-size line and the icons. It then
 * shows or hides rows by pin support, mode, file type and red-dot rules, and attaches a click
 * handler to each row. Most handlers receive this sheet, the listener and the entity, so an action
 * can report to the listener and close the sheet. Text labels get a LabelClickListener holding
 * their icon view.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;

import app.ads2.IntentUtils;
import app.ads2.PrefsHelper;
import app.db2.FileTypeChecker;
import app.dialog.BaseDialog;
import strings.StringHelper;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutHelper;
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreMenuItemView;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.utils.extension.TextViewUtils;

public final class PreviewMenuSheet2 extends BaseDialog {

    public SimpleDateFormat dateFormat;
    public final PdfPreviewEntity entity;
    public final PreviewEntityListener listener;
    /**
     * Mode 1 shows the password-protected prompt; any other value hides it.
     */
    public final int mode;
    /**
     * Set from the entity's favorite field during bindViews, and false until then.
     */
    public boolean isFavorite = false;

    public final Activity activity;

    public PreviewMenuSheet2(Activity activity, PdfPreviewEntity entity, PreviewEntityListener listener, int mode) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public final boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public final boolean isDraggable() {
        return true;
    }

    @Override
    public final boolean isHideable() {
        return true;
    }

    @Override
    public final float getDimAmount() {
        return 0.9F;
    }

    public final boolean hasHeader() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_menu_preview;
    }

    @Override
    public final void bindViews() {

        View view = getContentView();
        Context context = getContext();

        TextView contentText = view.findViewById(R.id.content_text);
        TextView timeText = view.findViewById(R.id.time_size_text);
        ImageView layoutRemove = view.findViewById(R.id.layout_remove_from_recent);
        TextView tvRemoveRecent = view.findViewById(2131365599);
        TextView tvAddWord = view.findViewById(2131365600);
        View layoutPdfToHtml = view.findViewById(2131363013);
        View ivAddWord = view.findViewById(2131363531);
        LinearLayout layoutFileSupported = view.findViewById(2131363787);
        ImageView layoutDelete = view.findViewById(2131363548);
        TextView tvDelete = view.findViewById(2131365653);
        TextView tvPasswordProtected = view.findViewById(2131365596);
        TextView tvRename = view.findViewById(2131365591);
        ImageView img = view.findViewById(2131363391);
        ImageView ivFavorite = view.findViewById(2131362952);
        MoreMenuItemView tvShare = view.findViewById(2131363954);
        MoreMenuItemView tvPrint = view.findViewById(2131363953);
        ImageView ivStar = view.findViewById(2131363528);
        TextView tvStar = view.findViewById(2131365593);
        ConstraintLayout layoutDuplicate = view.findViewById(R.id.layout_duplicate);
        ImageView layoutRename1 = view.findViewById(2131363529);
        TextView tvRename1 = view.findViewById(2131365597);

        ShortcutHelper.Companion companion = ShortcutHelper.Companion;
        // When shortcut pinning is supported, onDuplicate is called with the entity as soon as the
        // sheet binds, before any tap, and the add-to-desktop row is shown.
        if (ShortcutHelper.Companion.isPinSupported(context)) {
            if (listener != null) {
                listener.onDuplicate(entity);
            }
            layoutDuplicate.setVisibility(View.VISIBLE);
        } else {
            layoutDuplicate.setVisibility(View.GONE);
        }

        LinearLayout dot = view.findViewById(R.id.red_dot);
        ConstraintLayout info = view.findViewById(R.id.info);

        // The prompt is built by inserting the password string into the please-enter-password
        // format.
        tvPasswordProtected.setText(view.getContext().getString(R.string.please_enter_password_const, view.getContext().getString(R.string.password)));

        // The formatter is created once per sheet with the locale of the resource configuration at
        // first bind, then reused on later binds.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(kotlin.collections.i_2.k("OU1hZBYvCHlOeQ==", "WftNrqVh"), context.getResources().getConfiguration().locale);
        }
        String dateStr = dateFormat.format(entity.getDate());
        entity.getPath();

        String sizeStr = PdfFileHelper.formatFileSize(context, entity.getSize());

        // The time line joins the formatted date, a separator string and the readable file size,
        // in that order.
        timeText.setText(StringHelper.newBuilder(dateStr).append(kotlin.collections.i_2.k("dMKHIA==", "P1yE6Och")).append(sizeStr).toString());

        // This dot uses the same preference key that AddToDesktopClickHandler writes when the dot
        // is tapped.
        if (PrefsHelper.shouldShowRedDot(context, 80, "add_to_desktop_red_dot_show_in_167")) {
            dot.setVisibility(View.VISIBLE);
        } else {
            dot.setVisibility(View.GONE);
        }

        if (mode == 1) {
            tvPasswordProtected.setVisibility(View.VISIBLE);
        } else {
            tvPasswordProtected.setVisibility(View.GONE);
        }

        // Only a favorite value of exactly 1 counts as favourite; any other value gets the other
        // icon.
        boolean fav = entity.getFavorite() == 1;
        IntentUtils.isRtlLayout(getContext());
        if (fav) {
            ivFavorite.setImageResource(2131231873);
        } else {
            ivFavorite.setImageResource(2131231872);
        }

        tvRemoveRecent.setText(R.string.remove_from_recent);
        com.google.android.play.core.assetpacks.l0_2.showFileTypeIcon(img, entity.getPath(), false, entity.getOtherStrOne());

        // The supported-file row is only ever made visible here, never hidden, so otherwise it
        // keeps the layout's default visibility.
        if (FileTypeChecker.isSupportedFile(entity.getFile())) {
            layoutFileSupported.setVisibility(View.VISIBLE);
        }

        TextViewUtils.setTextWithSuffix(contentText, entity.getName(), entity.getPath());

        tvPasswordProtected.setOnClickListener(new HashBasedBackgroundTask(this, listener, entity, 2));
        isFavorite = fav;
        view.findViewById(2131362953).setOnClickListener(new ToggleClickListener(this, listener, entity, ivFavorite));

        layoutRemove.setOnClickListener(new ActionClickListener4(this, listener, entity, 2));
        // The label's handler receives the icon view rather than the sheet, listener and entity.
        tvRemoveRecent.setOnClickListener(new LabelClickListener(layoutRemove));

        layoutDelete.setOnClickListener(new FlushBackgroundTask(this, listener, entity));
        tvDelete.setOnClickListener(new LabelClickListener(layoutDelete));

        tvRename.setOnClickListener(new PreviewMenuClickListener(this, listener, entity, 1));

        tvShare.setOnClickListener(new PreviewActionClickListener(this, listener, entity, 1));
        tvPrint.setOnClickListener(new PreviewRemoveClickListener(this, listener, entity));

        ivStar.setOnClickListener(new PreviewDeleteClickListener(this, listener, entity));
        tvStar.setOnClickListener(new LabelClickListener(ivStar));

        info.setOnClickListener(new PreviewActionClickListener(this, listener, entity, 0));

        // The conversion row appears for one file type, or for a second type whose path ends in a
        // given suffix. && binds tighter than ||, so the null and suffix checks only guard the
        // second type.
        if (TextUtils.equals(entity.getOtherStrOne(), kotlin.collections.i_2.k("A09iRA==", "RprUXZ6C")) ||
                TextUtils.equals(entity.getOtherStrOne(), kotlin.collections.i_2.k("HVguRUw=", "boy5xlCp")) && entity.getPath() != null && entity.getPath().endsWith(kotlin.collections.i_2.k("N3N2", "wLx4xNbM"))) {
            layoutPdfToHtml.setVisibility(View.VISIBLE);

            // ivAddWord may be missing from the layout, so its dot is set only when the view is
            // found; the label's handler is attached either way.
            if (ivAddWord != null) {
                if (PrefsHelper.shouldShowRedDot(getContext(), 68, "docx2pdf_red_dot_show_in_159")) {
                    ivAddWord.setVisibility(View.VISIBLE);
                } else {
                    ivAddWord.setVisibility(View.GONE);
                }
            }

            tvAddWord.setOnClickListener(new ContinueClickListener(this, ivAddWord, listener, entity));
        }

        // The add-to-desktop handler receives the dot layout, so it can hide the dot and clear its
        // flag when the row is tapped.
        layoutDuplicate.setOnClickListener(new AddToDesktopClickHandler(this, listener, entity, dot, context));

        layoutRename1.setOnClickListener(new PreviewOptionClickListener(this, listener, entity, 1));
        tvRename1.setOnClickListener(new LabelClickListener(layoutRename1));
    }

}
