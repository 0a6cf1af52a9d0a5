package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Intent;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import loader.EntityMapper;

public final class ReaderHomeIntentCallback extends EntityMapper {
   public final ReaderHomeActivity activity;

   public ReaderHomeIntentCallback(ReaderHomeActivity activity) {
      super(19);
      this.activity = activity;
   }

   @Override
   public final void onLoaded(List<PdfPreviewEntity> list) {
      ReaderPdfApplication.getInstance().setLoading(false);
      Intent intent = new Intent(i_2.k("", ""));
      LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
   }
}
