package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;
import loader.EntityMapper;

public final class PreviewListCallback extends EntityMapper {
   public final ReaderHomeActivity activity;

   public PreviewListCallback(ReaderHomeActivity activity) {
      super(19);
      this.activity = activity;
   }

   @Override
   public final void onLoaded(List<PdfPreviewEntity> list) {
      ReaderHomeActivity activity = this.activity;
      if (WindowExtKt.isFinishingOrDestroyed(activity)) {
         if (ContextExtensions.canLoadFiles(activity)) {
            FileRepository.startFolderLoad(activity, new ReaderHomeIntentCallback(activity));
         }
         return;
      }

      if (list != null && !list.isEmpty()) {
         activity.previewList.addAll(list);
      }

      if (!activity.previewList.isEmpty()) {
         activity.showPreviews();
      }

      activity.contentRoot.post(activity::refreshHome);
      activity.handler.sendEmptyMessage(1);
      if (activity.homeFragment != null) {
         if (!FileRepository.getLoadingFlag().get()) {
            HomeFragment fragment = activity.homeFragment;
            ArrayList<FolderItem> pendingItems = activity.pendingItems;
            if (!pendingItems.isEmpty()) {
               DocumentListFragment current = fragment.getCurrentPageFragment();
               if (current != null) {
                  current.addItems(pendingItems);
               }
            }
            pendingItems.clear();
         }
      }
   }
}
