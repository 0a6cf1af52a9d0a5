package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list screen under a ConstraintLayout root. All references are fixed at
 * construction.
 */
public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView itemList;

  public final CheckBox selectCheck;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references. Changing one of
   * those views directly can be overridden the next time the group is applied.
   */
  public final Group groupView;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  public final AppCompatImageView actionIcon;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final HeaderTextBinding headerView;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  public final Space spacer;

  public final TextView footerText;

  // The AI history screen's names for the same views (AIHistoryActivity and its handlers). Which
  // name belongs to which view is read from its use: the list, the select-all box, the select
  // group, the delete button that shows with a selection, the bottom panel, the empty panel, and
  // the included loading row.
  public final RecyclerView recyclerView;

  public final CheckBox selectAllCheckBox;

  public final Group topSelectLayout;

  public final AppCompatImageView bottomActionBar;

  public final LinearLayout bottomLayout;

  public final LinearLayout emptyLayout;

  public final LinearLayout emptyView;

  public final AppCompatImageView errorView;

  public final HeaderTextBinding loadingLayout;

  public final HeaderTextBinding loadingView;

  /**
   * Parameters are positional. The three image views, two LinearLayouts and two ConstraintLayouts
   * can each be swapped without a compile error, which binds the wrong views. Nulls are stored as
   * given.
   */
  public ListScreenBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, RecyclerView itemList,
      CheckBox selectCheck, Group groupView,
      AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
      AppCompatImageView actionIcon, LinearLayout leftPanel,
      LinearLayout rightPanel, HeaderTextBinding headerView, Space spacer,
      TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.selectCheck = selectCheck;
    this.groupView = groupView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.actionIcon = actionIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.headerView = headerView;
    this.spacer = spacer;
    this.footerText = footerText;
    this.recyclerView = itemList;
    this.selectAllCheckBox = selectCheck;
    this.topSelectLayout = groupView;
    this.bottomActionBar = trailingIcon;
    this.bottomLayout = rightPanel;
    this.emptyLayout = leftPanel;
    this.emptyView = leftPanel;
    this.errorView = actionIcon;
    this.loadingLayout = headerView;
    this.loadingView = headerView;
  }

  /**
   * getRoot() returns the rootView passed in, null included.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
