/*
 * Binds the folder page layout. inflate creates the view tree without attaching it and looks each
 * child up by id. It passes the children in constructor order and wraps the header through
 * HeaderTextBinding.bind, and getRoot hands back the inflated root. The constructor can also be
 * called directly with views obtained some other way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView;
import androidx.viewbinding.ViewBinding;
import pdf.pdfreader.viewer.editor.free.R;

public final class LoadingListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar loadingBar;

  public final HeaderTextBinding headerView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final CommonEmptyView emptyView;

  public final View overlayView;

  public LoadingListBinding(ConstraintLayout rootView, ProgressBar loadingBar,
      HeaderTextBinding headerView, ConstraintLayout contentLayout,
      RecyclerView primaryList, RecyclerView secondaryList,
      CommonEmptyView emptyView, View overlayView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.emptyView = emptyView;
    this.overlayView = overlayView;
  }

  /** The folder page's views (fragment_folder_new), not attached to [parent]. */
  public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. When
    // parent is not null it supplies the root's layout params, while attachToRoot false leaves
    // adding the root to the caller.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_folder_new, parent, false);
    // Each findViewById result is cast to the parameter type it fills, so an id on a view of
    // another class throws ClassCastException, and an id that is not found passes null. Argument
    // order must match the constructor: folderPagePrimaryList fills primaryList and folderPageList
    // fills secondaryList.
    return new LoadingListBinding(root, root.findViewById(R.id.folderPageLoading),
        HeaderTextBinding.bind(root.findViewById(R.id.folderPageHeader)), root.findViewById(R.id.folderPageContent),
        root.findViewById(R.id.folderPagePrimaryList), root.findViewById(R.id.folderPageList),
        root.findViewById(R.id.folderPageEmpty), root.findViewById(R.id.folderPageOverlay));
  }

  /**
   * getRoot() returns the rootView passed in, null included.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
