package pdf.pdfreader.viewer.editor.free.pdfview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import dialog.FileInfoDialog;
import dialog.OptionsDialog;
import lib.zj.pdfeditor.ReaderView;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import util.PrefsUtil;

/**
 * The reading screen's bar buttons: go to page, edit, view mode, search, share and more. View
 * modes go round 0 to 3: down the screen continuously, down page by page, across continuously,
 * across page by page.
 */
public final class PreviewToolbarClickListener extends util.SingleClickListener {
    private final ReaderPreviewActivity activity;

    public PreviewToolbarClickListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.pageGotoLl) {
            ReaderPreviewActivity.showPageJumpDialog(activity, true);
        } else if (id == R.id.editButtonContainer || id == R.id.editLlB) {
            // Editing writes to the file, so it waits for the storage permission.
            if (ContextExtensions.hasStoragePermission(activity) || activity.isThirdUri) {
                activity.onRequestResult(true);
            } else {
                activity.requestStoragePermission(activity);
            }
        } else if (id == R.id.viewModeIv) {
            int mode = (PrefsUtil.getInt(activity, "view_mode", 0) + 1) % 4;
            PrefsUtil.putInt(activity, "view_mode", mode);
            applyViewMode(mode);
            activity.updateViewModeIcon(mode);
            activity.updateSlidePadding();
            if (activity.readerView != null) {
                activity.readerView.refreshLayout();
            }
        } else if (id == R.id.searchIv || id == R.id.searchLlB) {
            activity.searchEditText.setVisibility(View.VISIBLE);
            activity.setTopIconsVisibility(View.GONE);
            activity.editButtonContainer.setVisibility(View.GONE);
            activity.showPageIndicator(false, false);
            activity.pageIndicatorVisible = false;
            activity.enterSearchMode();
        } else if (id == R.id.shareIv || id == R.id.shareLlB) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(activity.filePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } else if (id == R.id.moreIv || id == R.id.moreLlB) {
            activity.optionsDialog = new OptionsDialog(activity, (dialog, which) -> {
                if (which == OptionsDialog.FILE_INFO) {
                    activity.fileInfoDialog = new FileInfoDialog(activity, activity.filePath,
                            activity.core == null ? 0 : activity.core.countPages());
                    activity.showDialog(activity.fileInfoDialog);
                }
            });
            activity.showDialog(activity.optionsDialog);
        }
    }

    /** Sets the reader's direction and paging for a view mode. */
    public static void applyViewMode(int mode) {
        ReaderView.isVertical = mode < 2;
        ReaderView.isHorizontal = mode >= 2;
        ReaderView.isContinuous = mode % 2 == 0;
    }
}
