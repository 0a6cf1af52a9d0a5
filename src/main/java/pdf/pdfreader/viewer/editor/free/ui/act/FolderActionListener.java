package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.collections.i_2;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity;
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderMoreCallback;
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.FolderRenameHelper;
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm;
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import kotlin.jvm.functions.Function1;

public final class FolderActionListener implements FolderMoreCallback {
   public final ReaderHomeActivity.FolderDialogHandler owner;

   public FolderActionListener(ReaderHomeActivity.FolderDialogHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void onFolderOpen(FolderEntity entity) {
      if (entity != null) {
         ToolsRouteParm parm = new ToolsRouteParm(i_2.k("", ""));
         ArrayList extras = new ArrayList(1);
         extras.add(entity);
         parm.setExtra(Collections.unmodifiableList(extras));
         BaseToolsInteractionActivity activity = this.owner.activity;
         InteractionRequest request = new InteractionRequest(i_2.k("", ""), parm);
         activity.launchInteraction(307, request);
      }

   }

   @Override
   public final void onFolderAdded(FolderEntity entity) {
      HomeFragment fragment = this.owner.activity.homeFragment;
      if (fragment != null) {
         DocumentListFragment current = fragment.getCurrentPageFragment();
         if (current != null && entity != null) {
            ArrayList<FolderItem> items = new ArrayList<>();
            items.add(entity);
            current.refreshItems(items);
         }

      }
   }

   @Override
   public final void onFolderRename(FolderEntity entity, String name, Function1<? super Boolean, kotlin.Unit> handler) {
      if (entity != null) {
         FolderRenameHelper.renameFolderForJava(entity, name, new FolderActionCallback(this, handler, entity));
      }

   }
}
