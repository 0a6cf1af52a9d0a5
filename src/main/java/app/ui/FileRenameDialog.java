package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.PrefsHelper;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreMenuItemView;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

/**
 * A PDF's more menu in a file list (the list's other files get PreviewMenuSheet2). Each row hands
 * the file to [listener] through its click listener and closes the sheet; the page count and the
 * password flag are read in the background (PreviewInfoLoader), which then shows the file's
 * details, the set-password row and the convert and compress rows.
 */
public final class FileRenameDialog extends BaseDialog {
    public final Activity activity;
    public final PdfPreviewEntity entity;
    public final PreviewEntityListener listener;
    /** The list's source, handed on with a split (onMove). */
    public final int sourceType;
    /** The file is stored as locked: a split decrypts first, a password row clears it. */
    public boolean actionFlag;
    public boolean needsPassword;
    public int pageCount;
    /** Set while the PDF-to-Word step is being prepared; its callback clears it. */
    public boolean isPending;
    /** The sheet went away: the background read leaves its views alone. */
    public boolean cancelled;
    public View passwordView;

    public FileRenameDialog(Activity activity, PdfPreviewEntity entity, PreviewEntityListener listener, int sourceType) {
        super(activity);
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
        this.sourceType = sourceType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_menu_pdf;
    }

    @Override
    public void bindViews() {
        View view = getContentView();
        Context context = getContext();
        actionFlag = entity.isOtherBoolOne();
        setOnDismissListener(dialog -> cancelled = true);

        TextView nameView = view.findViewById(R.id.pdf_menu_name);
        nameView.setText(entity.getName());
        TextView sizeView = view.findViewById(R.id.pdf_menu_size);
        sizeView.setText(PdfFileHelper.formatFileSize(context, entity.getSize()));
        passwordView = view.findViewById(R.id.pdf_menu_password);
        MoreMenuItemView convertItem = view.findViewById(R.id.pdf_menu_pdf2word);
        convertItem.setMenuName(R.string.pdf2word);
        MoreMenuItemView compressItem = view.findViewById(R.id.pdf_menu_compress);
        compressItem.setMenuName(R.string.pdf_menu_compress);
        LinearLayout convertDot = view.findViewById(R.id.pdf_menu_pdf2word_dot);
        LinearLayout desktopDot = view.findViewById(R.id.pdf_menu_add_to_home_dot);
        // Same key that AddToDesktopClickHandler clears once its dot is tapped.
        desktopDot.setVisibility(PrefsHelper.shouldShowRedDot(context, 80, "add_to_desktop_red_dot_show_in_167") ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.pdf_menu_open_with).setOnClickListener(new PreviewCancelClickListener(this, listener, entity));
        view.findViewById(R.id.pdf_menu_edit).setOnClickListener(new PasswordTipClickListener(this, listener, entity, 1));
        view.findViewById(R.id.pdf_menu_rename).setOnClickListener(new PreviewMenuClickListener(this, listener, entity, 0));
        view.findViewById(R.id.pdf_menu_copy).setOnClickListener(new PreviewOptionClickListener(this, listener, entity, 0));
        view.findViewById(R.id.pdf_menu_print).setOnClickListener(new ActionClickListener4(this, listener, entity, 0));
        view.findViewById(R.id.pdf_menu_detail).setOnClickListener(new PreviewSheetClickListener(this, listener, entity, 0));
        view.findViewById(R.id.pdf_menu_split).setOnClickListener(new SplitTipClickListener2(this, listener, entity));
        view.findViewById(R.id.pdf_menu_lock).setOnClickListener(new PreviewMenuActionListener(this, listener, entity, 1));
        passwordView.setOnClickListener(new PasswordTipClickListener(this, listener, entity, 0));
        convertItem.setOnClickListener(new Pdf2WordClickHandler(this, listener, entity, convertDot, context));
        compressItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCompress(entity);
            }
            cancel();
        });
        view.findViewById(R.id.pdf_menu_add_to_home).setOnClickListener(new AddToDesktopClickHandler(this, listener, entity, desktopDot, context));
        view.findViewById(R.id.pdf_menu_delete).setOnClickListener(new PreviewMenuActionListener(this, listener, entity, 0));

        AppExecutors.getInstance().threadPool.execute(new PreviewInfoLoader(this, context, entity, entity.getFavorite() == 1,
                view.findViewById(R.id.pdf_menu_pages_title), (ImageView) view.findViewById(R.id.pdf_menu_thumb),
                view.findViewById(R.id.pdf_menu_pages), sizeView, view.findViewById(R.id.pdf_menu_info), convertItem,
                view.findViewById(R.id.pdf_menu_status), compressItem, view, convertDot));
    }
}
