/*
 * Holds fixed references to the widgets of a scrolling settings form: a NestedScrollView root and
 * its EditText, Button, CheckBox and RadioGroup children. The single constructor copies each
 * argument into the field of the same name, and getRoot returns the scroll view. Several field
 * names suggest a widget kind that differs from the declared type, so callers should go by the
 * declared type when using a field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The class is final and every field is final, so one instance stays tied to one set of views.
 * Re-created views need a new instance.
 */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * colorEditText and colorSetButton are both EditTexts. Reading either value goes through
   * getText, which returns an Editable reflecting the current input.
   */
  @NonNull
  public final EditText colorEditText;

  @NonNull
  public final Button colorResetButton;

  /**
   * Declared as EditText despite the word Button in its name. It offers text-editing methods, and
   * its content can be changed by the user.
   */
  @NonNull
  public final EditText colorSetButton;

  /**
   * colorShare is a Button, and it is the only color control whose name has no widget suffix.
   */
  @NonNull
  public final Button colorShare;

  @NonNull
  public final Button colorSearchButton;

  @NonNull
  public final Button colorClearButton;

  @NonNull
  public final CheckBox explorerCheckBox;

  @NonNull
  public final CheckBox themeCheckBox;

  @NonNull
  public final CheckBox menuCheckBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button isNavigationButton;

  /**
   * isOpButton is declared as CheckBox, so isChecked and setChecked apply to it. isOpButton1 and
   * isOpButton2 below are Buttons, so the three fields are of mixed types.
   */
  @NonNull
  public final CheckBox isOpButton;

  @NonNull
  public final CheckBox nonMenuCheckBox;

  /**
   * The numbered EditText fields jump: editText, then editText9, editText10, editText13,
   * editText18 and onward up to editText64. The numbers are labels and do not index anything in
   * this class.
   */
  @NonNull
  public final EditText editText9;

  @NonNull
  public final Button isOpButton1;

  @NonNull
  public final CheckBox clearCheckBox;

  @NonNull
  public final EditText editText10;

  @NonNull
  public final Button isOpButton2;

  @NonNull
  public final CheckBox dropDownCheckBox;

  @NonNull
  public final CheckBox editorCheckBox;

  @NonNull
  public final CheckBox viewDataTypeCheckBox;

  @NonNull
  public final EditText editText13;

  @NonNull
  public final Button wordWrapButton;

  @NonNull
  public final CheckBox siCheckBox;

  @NonNull
  public final CheckBox highlightTextCheckBox;

  @NonNull
  public final EditText editText18;

  @NonNull
  public final Button indentLineButton;

  @NonNull
  public final Button loadButton;

  @NonNull
  public final Button find2Button;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText editText26;

  @NonNull
  public final EditText editText27;

  @NonNull
  public final Button metaCharsButton;

  @NonNull
  public final EditText editText32;

  @NonNull
  public final Button stickyButton;

  @NonNull
  public final EditText pureEditText;

  @NonNull
  public final Button wideButton;

  /**
   * The form's only RadioGroup. getCheckedRadioButtonId returns -1 when nothing is selected, and
   * callers must handle that before mapping a selection.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CheckBox editableCheckBox;

  /**
   * minimal1CheckBox and minimal2CheckBox are separate boxes, each stored from its own parameter.
   */
  @NonNull
  public final CheckBox minimal1CheckBox;

  @NonNull
  public final EditText editText51;

  @NonNull
  public final Button insertButton;

  @NonNull
  public final CheckBox minimal2CheckBox;

  @NonNull
  public final EditText editText52;

  @NonNull
  public final Button convertButton;

  @NonNull
  public final CheckBox gravityCheckBox;

  @NonNull
  public final Button allWrapButton;

  @NonNull
  public final EditText editText55;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final CheckBox boxesCheckBox;

  @NonNull
  public final CheckBox expandDropdownCheckBox;

  @NonNull
  public final Button snippetsButton;

  @NonNull
  public final EditText editText64;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText clipEditText;

  @NonNull
  public final CheckBox focusCheckBox;

  @NonNull
  public final CheckBox gutterCheckBox;

  @NonNull
  public final CheckBox syntaxCheckBox;

  @NonNull
  public final CheckBox shortcutsCheckBox;

  public SettingsFormBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText colorEditText, @NonNull Button colorResetButton,
      @NonNull EditText colorSetButton, @NonNull Button colorShare,
      @NonNull Button colorSearchButton, @NonNull Button colorClearButton,
      @NonNull CheckBox explorerCheckBox, @NonNull CheckBox themeCheckBox,
      @NonNull CheckBox menuCheckBox, @NonNull EditText editText, @NonNull Button isNavigationButton,
      @NonNull CheckBox isOpButton, @NonNull CheckBox nonMenuCheckBox, @NonNull EditText editText9,
      @NonNull Button isOpButton1, @NonNull CheckBox clearCheckBox, @NonNull EditText editText10,
      @NonNull Button isOpButton2, @NonNull CheckBox dropDownCheckBox,
      @NonNull CheckBox editorCheckBox, @NonNull CheckBox viewDataTypeCheckBox,
      @NonNull EditText editText13, @NonNull Button wordWrapButton, @NonNull CheckBox siCheckBox,
      @NonNull CheckBox highlightTextCheckBox, @NonNull EditText editText18,
      @NonNull Button indentLineButton, @NonNull Button loadButton, @NonNull Button find2Button,
      @NonNull Button saveButton, @NonNull EditText editText26, @NonNull EditText editText27,
      @NonNull Button metaCharsButton, @NonNull EditText editText32,
      @NonNull Button stickyButton, @NonNull EditText pureEditText,
      @NonNull Button wideButton, @NonNull RadioGroup radioGroup,
      @NonNull CheckBox editableCheckBox, @NonNull CheckBox minimal1CheckBox,
      @NonNull EditText editText51, @NonNull Button insertButton, @NonNull CheckBox minimal2CheckBox,
      @NonNull EditText editText52, @NonNull Button convertButton, @NonNull CheckBox gravityCheckBox,
      @NonNull Button allWrapButton, @NonNull EditText editText55, @NonNull Button removeButton,
      @NonNull CheckBox boxesCheckBox, @NonNull CheckBox expandDropdownCheckBox,
      @NonNull Button snippetsButton, @NonNull EditText editText64, @NonNull Button searchButton,
      @NonNull EditText clipEditText, @NonNull CheckBox focusCheckBox,
      @NonNull CheckBox gutterCheckBox, @NonNull CheckBox syntaxCheckBox,
      @NonNull CheckBox shortcutsCheckBox) {
    // Every field is final, so each must be assigned here exactly once. Adding a widget means
    // adding a field, a parameter and an assignment together.
    this.rootView = rootView;
    this.colorEditText = colorEditText;
    this.colorResetButton = colorResetButton;
    this.colorSetButton = colorSetButton;
    this.colorShare = colorShare;
    this.colorSearchButton = colorSearchButton;
    this.colorClearButton = colorClearButton;
    this.explorerCheckBox = explorerCheckBox;
    this.themeCheckBox = themeCheckBox;
    this.menuCheckBox = menuCheckBox;
    this.editText = editText;
    this.isNavigationButton = isNavigationButton;
    this.isOpButton = isOpButton;
    this.nonMenuCheckBox = nonMenuCheckBox;
    this.editText9 = editText9;
    this.isOpButton1 = isOpButton1;
    this.clearCheckBox = clearCheckBox;
    this.editText10 = editText10;
    this.isOpButton2 = isOpButton2;
    this.dropDownCheckBox = dropDownCheckBox;
    this.editorCheckBox = editorCheckBox;
    this.viewDataTypeCheckBox = viewDataTypeCheckBox;
    this.editText13 = editText13;
    this.wordWrapButton = wordWrapButton;
    this.siCheckBox = siCheckBox;
    this.highlightTextCheckBox = highlightTextCheckBox;
    this.editText18 = editText18;
    this.indentLineButton = indentLineButton;
    this.loadButton = loadButton;
    this.find2Button = find2Button;
    this.saveButton = saveButton;
    this.editText26 = editText26;
    this.editText27 = editText27;
    this.metaCharsButton = metaCharsButton;
    this.editText32 = editText32;
    this.stickyButton = stickyButton;
    this.pureEditText = pureEditText;
    this.wideButton = wideButton;
    this.radioGroup = radioGroup;
    this.editableCheckBox = editableCheckBox;
    this.minimal1CheckBox = minimal1CheckBox;
    this.editText51 = editText51;
    this.insertButton = insertButton;
    this.minimal2CheckBox = minimal2CheckBox;
    this.editText52 = editText52;
    this.convertButton = convertButton;
    this.gravityCheckBox = gravityCheckBox;
    this.allWrapButton = allWrapButton;
    this.editText55 = editText55;
    this.removeButton = removeButton;
    this.boxesCheckBox = boxesCheckBox;
    this.expandDropdownCheckBox = expandDropdownCheckBox;
    this.snippetsButton = snippetsButton;
    this.editText64 = editText64;
    this.searchButton = searchButton;
    this.clipEditText = clipEditText;
    this.focusCheckBox = focusCheckBox;
    this.gutterCheckBox = gutterCheckBox;
    this.syntaxCheckBox = syntaxCheckBox;
    // Last assignment; the assignments follow the parameter order, which shows where a new entry
    // belongs.
    this.shortcutsCheckBox = shortcutsCheckBox;
  }

  /**
   * Returns the stored NestedScrollView as a View, the same instance on each call. Use rootView
   * directly when scroll-specific methods are needed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
