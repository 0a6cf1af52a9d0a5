package pdf.pdfreader.viewer.editor.free.ui.act;

import functions.Callback;
import model.FolderItem;

public final class DeleteCallback implements Callback {
   @Override
   public final Object invoke(Object value) {
      FolderItem item = (FolderItem) value;
      return null;
   }
}
