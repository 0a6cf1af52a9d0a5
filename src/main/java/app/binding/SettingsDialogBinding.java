/*
 * Keeps references to a NestedScrollView root and 35 form widgets: 18 Buttons, 7 EditTexts and 10
 * CheckBoxes. All are final fields that the constructor sets once, in parameter order, without
 * null checks. The class reads no values and attaches no listeners. Callers read text and checked
 * state through these fields, and getRoot gives the scroll view to display.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class SettingsDialogBinding implements ViewBinding {
  /**
   * NestedScrollView accepts only one direct child, so any of these widgets placed under rootView
   * must sit inside that child's layout.
   */
  public final NestedScrollView rootView;

  public final Button saveButton;

  public final EditText nameInput;

  public final Button cancelButton;

  public final Button confirmButton;

  public final EditText emailInput;

  /**
   * CheckBox state is read with isChecked(); the binding keeps no copy, so each read reflects the
   * widget at that moment.
   */
  public final CheckBox rememberCheck;

  public final Button resetButton;

  public final Button helpButton;

  public final EditText passwordInput;

  public final Button clearButton;

  public final Button applyButton;

  public final Button backButton;

  public final Button nextButton;

  public final CheckBox autoSaveCheck;

  public final CheckBox notifyCheck;

  public final Button refreshButton;

  public final EditText hostInput;

  /**
   * portInput is an EditText like the other inputs, so its content arrives as text from getText().
   * Any numeric use needs parsing, and handling of empty or invalid text, by the code that reads
   * it.
   */
  public final EditText portInput;

  public final Button testButton;

  public final CheckBox enableCheck;

  public final CheckBox debugCheck;

  public final Button exportButton;

  public final EditText userInput;

  public final EditText tokenInput;

  public final Button logoutButton;

  public final CheckBox syncCheck;

  public final CheckBox darkModeCheck;

  public final Button importButton;

  public final CheckBox vibrateCheck;

  public final Button doneButton;

  public final Button skipButton;

  public final CheckBox soundCheck;

  public final Button deleteButton;

  public final Button editButton;

  public final CheckBox lockCheck;

  /**
   * Parameter order fixes which widget lands in which field. The 18 Buttons share a type, so
   * swapping two Button arguments compiles and binds one button under the other's name. A CheckBox
   * also fits a Button slot because CheckBox is a Button subclass.
   */
  public SettingsDialogBinding(NestedScrollView rootView, Button saveButton,
      EditText nameInput, Button cancelButton, Button confirmButton,
      EditText emailInput, CheckBox rememberCheck, Button resetButton,
      Button helpButton, EditText passwordInput, Button clearButton,
      Button applyButton, Button backButton, Button nextButton,
      CheckBox autoSaveCheck, CheckBox notifyCheck, Button refreshButton,
      EditText hostInput, EditText portInput, Button testButton,
      CheckBox enableCheck, CheckBox debugCheck, Button exportButton,
      EditText userInput, EditText tokenInput, Button logoutButton, CheckBox syncCheck,
      CheckBox darkModeCheck, Button importButton, CheckBox vibrateCheck,
      Button doneButton, Button skipButton, CheckBox soundCheck,
      Button deleteButton, Button editButton, CheckBox lockCheck) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.emailInput = emailInput;
    this.rememberCheck = rememberCheck;
    this.resetButton = resetButton;
    this.helpButton = helpButton;
    this.passwordInput = passwordInput;
    this.clearButton = clearButton;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.autoSaveCheck = autoSaveCheck;
    this.notifyCheck = notifyCheck;
    this.refreshButton = refreshButton;
    this.hostInput = hostInput;
    this.portInput = portInput;
    this.testButton = testButton;
    this.enableCheck = enableCheck;
    this.debugCheck = debugCheck;
    this.exportButton = exportButton;
    this.userInput = userInput;
    this.tokenInput = tokenInput;
    this.logoutButton = logoutButton;
    this.syncCheck = syncCheck;
    this.darkModeCheck = darkModeCheck;
    this.importButton = importButton;
    this.vibrateCheck = vibrateCheck;
    this.doneButton = doneButton;
    this.skipButton = skipButton;
    this.soundCheck = soundCheck;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.lockCheck = lockCheck;
  }

  /**
   * getRoot() returns the rootView passed to the constructor, null included.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
