package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.List;

import app.db2.FileTypeChecker;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;

public final class FolderListCallback extends FileTypeChecker {
   public final ReaderHomeActivity activity;

   public FolderListCallback(ReaderHomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFoldersLoaded(List<FolderEntity> list) {
      ReaderHomeActivity activity = this.activity;
      activity.reloadHome(null);
      activity.dismissLoading();
   }
}
