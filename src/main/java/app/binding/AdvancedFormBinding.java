/*
 * Holds one final reference to each widget of a scrolling form. That means a NestedScrollView root
 * plus many CheckBox, Button, EditText, RadioGroup and TextView children, all handed in through a
 * single constructor. The constructor copies each argument into the field of the same name and
 * does nothing else, so the caller decides which view goes where. getRoot hands back the scroll
 * view as the ViewBinding root, and every other widget is read through its public field. The
 * object only holds references, so widget state such as checked flags or typed text lives in the
 * views themselves.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The class is final and has no setters, so an instance's view references never change after
 * construction. A re-created layout therefore needs a new instance rather than an update of this
 * one.
 */
public final class AdvancedFormBinding implements ViewBinding {
  /**
   * This is the form's scroll container and the value getRoot returns. Nothing in this class
   * checks that the other fields are descendants of it; that depends entirely on what the caller
   * passes in.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * First of the CheckBox parameters that open the constructor list. Long runs of parameters share
   * one type, so passing two of them in the wrong order still compiles and silently wires one
   * field to another box.
   */
  @NonNull
  public final CheckBox enhancedCheckBox;

  @NonNull
  public final CheckBox wordMoCheckBox;

  @NonNull
  public final CheckBox letterMoCheckBox;

  /**
   * This CheckBox, linesHeightButton and lineHeightButton share a line-height stem but are three
   * separate views. Check the exact spelling and declared type before reading one of them.
   */
  @NonNull
  public final CheckBox lineHeightCheckBox;

  @NonNull
  public final CheckBox breakStrategyCheckBox;

  @NonNull
  public final CheckBox paragraphStartCheckBox;

  @NonNull
  public final CheckBox crossMoCheckBox;

  @NonNull
  public final CheckBox editorMoCheckBox;

  @NonNull
  public final CheckBox compatibilityCheckBox;

  @NonNull
  public final CheckBox textAlignCheckBox;

  /**
   * Starts a long run of Button parameters that ends at optionButton11. Inside that run only
   * position tells apart, for example, crossMoButton, crossMoButton1, crossMoButton2 and
   * crossMoButton3.
   */
  @NonNull
  public final Button contentPreviewButton;

  @NonNull
  public final Button compatibilityButton;

  @NonNull
  public final Button textAlignButton;

  @NonNull
  public final Button contentFormatButton;

  @NonNull
  public final Button enhancedButton;

  /**
   * The numeric suffix only separates this field from compatibilityButton. The two are distinct
   * Button instances, and neither is derived from the other anywhere in this class.
   */
  @NonNull
  public final Button compatibilityButton1;

  @NonNull
  public final Button crossMoButton;

  @NonNull
  public final Button crossMoButton1;

  @NonNull
  public final Button selectSnippetsButton;

  @NonNull
  public final Button wordSpacingButton;

  @NonNull
  public final Button intelliMoButton;

  @NonNull
  public final Button navigationMoButton;

  @NonNull
  public final Button autoPreviewButton;

  @NonNull
  public final Button previewSnippetsButton;

  /**
   * This is a different field from lineHeightButton, which holds another Button and sits much
   * later in the constructor list, after optionCheckBox4. Renaming either one needs care to keep
   * both parameter positions intact.
   */
  @NonNull
  public final Button linesHeightButton;

  @NonNull
  public final Button letterSpacingButton;

  @NonNull
  public final Button enhancedButton1;

  @NonNull
  public final Button selectMenuButton;

  @NonNull
  public final Button crossMoButton2;

  @NonNull
  public final Button crossMoButton3;

  @NonNull
  public final Button resultsAppBarButton;

  @NonNull
  public final Button selectTreeModeButton;

  /**
   * optionButton1 through optionButton11 form a numbered run of Buttons. The number is only part
   * of each name and is never used as an index in this class, so nothing here loops over them.
   */
  @NonNull
  public final Button optionButton1;

  @NonNull
  public final Button optionButton2;

  @NonNull
  public final Button optionButton3;

  @NonNull
  public final Button optionButton4;

  @NonNull
  public final Button optionButton5;

  @NonNull
  public final Button optionButton6;

  @NonNull
  public final Button optionButton7;

  @NonNull
  public final Button optionButton8;

  @NonNull
  public final Button optionButton9;

  @NonNull
  public final Button optionButton10;

  @NonNull
  public final Button optionButton11;

  /**
   * Begins the long CheckBox run that follows the option buttons and lasts through
   * optionCheckBox4. Every parameter in it has the same type, so the compiler cannot catch a
   * misplaced argument.
   */
  @NonNull
  public final CheckBox patternClippingCheckBox;

  @NonNull
  public final CheckBox fieldsDetectionCheckBox;

  @NonNull
  public final CheckBox spanLengthCheckBox;

  @NonNull
  public final CheckBox inspectionCheckBox;

  @NonNull
  public final CheckBox clippingCheckBox;

  @NonNull
  public final CheckBox toolbarSidePaddingCheckBox;

  @NonNull
  public final CheckBox paragraphsCheckBox;

  /**
   * paragraphsCheckBox and paragraphsCheckBox1 are separate CheckBoxes. The suffix carries no
   * meaning in this class beyond keeping the two names apart.
   */
  @NonNull
  public final CheckBox paragraphsCheckBox1;

  @NonNull
  public final CheckBox toolbarAutoInspectCheckBox;

  @NonNull
  public final CheckBox arouGutterCheckBox;

  @NonNull
  public final CheckBox treeCheckBox;

  @NonNull
  public final CheckBox gutterLinePaddingCheckBox;

  @NonNull
  public final CheckBox manualTreeCheckBox;

  @NonNull
  public final CheckBox detectionExpansionCheckBox;

  @NonNull
  public final CheckBox kindTreeCheckBox;

  @NonNull
  public final CheckBox checkForPatternCheckBox;

  @NonNull
  public final CheckBox classesParsingCheckBox;

  @NonNull
  public final CheckBox statisticsCheckBox;

  @NonNull
  public final CheckBox annotationDetailsCheckBox;

  @NonNull
  public final CheckBox nativeStackCheckBox;

  @NonNull
  public final CheckBox simdCheckBox;

  @NonNull
  public final CheckBox nightModeCheckBox;

  @NonNull
  public final CheckBox offHeapCheckBox;

  @NonNull
  public final CheckBox initializingCheckBox;

  @NonNull
  public final CheckBox compiledCheckBox;

  @NonNull
  public final CheckBox loadingCheckBox;

  @NonNull
  public final CheckBox staticCheckBox;

  @NonNull
  public final CheckBox hidingCheckBox;

  @NonNull
  public final CheckBox isolateCheckBox;

  @NonNull
  public final CheckBox crossDexCheckBox;

  @NonNull
  public final CheckBox runWithTimeoutCheckBox;

  @NonNull
  public final CheckBox toolbarAutoCheckBox;

  @NonNull
  public final CheckBox searchToolsCheckBox;

  @NonNull
  public final CheckBox forksDetectionCheckBox;

  @NonNull
  public final CheckBox safeModeCheckBox;

  @NonNull
  public final CheckBox buildModeCheckBox;

  @NonNull
  public final CheckBox autoInspectFabricCheckBox;

  @NonNull
  public final CheckBox resultsWindowCheckBox;

  @NonNull
  public final CheckBox bindingCheckBox;

  @NonNull
  public final CheckBox refreshExtractCheckBox;

  @NonNull
  public final CheckBox okHttpSettingsCheckBox;

  @NonNull
  public final CheckBox restApiCheckBox;

  @NonNull
  public final CheckBox optimizedPipelineCheckBox;

  @NonNull
  public final CheckBox cameraXCheckBox;

  @NonNull
  public final CheckBox ktorHttpConfigCheckBox;

  @NonNull
  public final CheckBox breakValueCheckBox;

  @NonNull
  public final CheckBox biometricPromptCheckBox;

  @NonNull
  public final CheckBox topButtonCheckBox;

  @NonNull
  public final CheckBox treeStartCheckBox;

  /**
   * optionCheckBox1 through optionCheckBox4 close the CheckBox run. Like the option buttons, their
   * numbers are labels only.
   */
  @NonNull
  public final CheckBox optionCheckBox1;

  @NonNull
  public final CheckBox optionCheckBox2;

  @NonNull
  public final CheckBox optionCheckBox3;

  @NonNull
  public final CheckBox optionCheckBox4;

  /**
   * This field is a Button even though it is stored after the CheckBoxes. It is unrelated to
   * linesHeightButton despite the near-identical name.
   */
  @NonNull
  public final Button lineHeightButton;

  /**
   * First of the EditText parameters; the numbered EditText fields that follow begin at editText2.
   */
  @NonNull
  public final EditText text;

  @NonNull
  public final EditText previewEditText;

  /**
   * The numbered EditText fields skip values. They run from editText2 to editText22, then from
   * editText24 to editText33 with named fields in between. The numbers are labels, so never work
   * out a field from an index.
   */
  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final EditText editText8;

  @NonNull
  public final EditText editText9;

  @NonNull
  public final EditText editText10;

  @NonNull
  public final EditText editText11;

  @NonNull
  public final EditText editText12;

  @NonNull
  public final EditText editText13;

  @NonNull
  public final EditText editText14;

  @NonNull
  public final EditText editText15;

  @NonNull
  public final EditText editText16;

  @NonNull
  public final EditText editText17;

  @NonNull
  public final EditText editText18;

  @NonNull
  public final EditText editText19;

  @NonNull
  public final EditText editText20;

  @NonNull
  public final EditText editText21;

  @NonNull
  public final EditText editText22;

  /**
   * From here the constructor mixes Buttons, EditTexts, CheckBoxes and RadioGroups. Each
   * argument's position, not only its type, must match this list.
   */
  @NonNull
  public final Button manualPreviewButton;

  /**
   * Declared as EditText, so getText returns an Editable that reflects whatever the user has
   * typed. Read it when needed rather than keeping an earlier copy.
   */
  @NonNull
  public final EditText manualResolveEditText;

  @NonNull
  public final EditText editText24;

  /**
   * The manualTree button suffixes do not follow constructor order. manualTreeButton1 comes first,
   * then manualTreeButton, manualTreeButton3 and finally manualTreeButton2, so match these
   * parameters by name, not by number.
   */
  @NonNull
  public final Button manualTreeButton1;

  @NonNull
  public final EditText manualTreeEditText;

  @NonNull
  public final CheckBox offsetTextCheckBox;

  /**
   * treeValueCheckBox and treeValueCheckBox1 are two different CheckBoxes placed far apart in the
   * parameter list. The second one comes near the end, after manualTreeButton2.
   */
  @NonNull
  public final CheckBox treeValueCheckBox;

  @NonNull
  public final CheckBox anchorSettingsCheckBox;

  @NonNull
  public final EditText editText25;

  /**
   * rangeSliderButton and rangeSliderButton1 are two separate instances, each declared as a plain
   * Button. Only Button methods are available through these fields.
   */
  @NonNull
  public final Button rangeSliderButton;

  /**
   * tapTargetPaddingButton, tapTargetPaddingEditText and tapTargetPaddingCheckBox share a stem but
   * are a Button, an EditText and a CheckBox. Each field's declared type decides which widget
   * methods callers can use.
   */
  @NonNull
  public final Button tapTargetPaddingButton;

  @NonNull
  public final EditText editText26;

  /**
   * tapTargetButton1 and tapTargetButton2 are separate Buttons. tapTargetWrapButton and
   * tapTargetSizeButton are further distinct Buttons with the same prefix.
   */
  @NonNull
  public final Button tapTargetButton1;

  @NonNull
  public final EditText editText27;

  @NonNull
  public final Button tapTargetWrapButton;

  @NonNull
  public final EditText editText28;

  @NonNull
  public final EditText editText29;

  @NonNull
  public final Button manualTreeResolveButton;

  @NonNull
  public final Button manualTreeButton;

  @NonNull
  public final Button startActivityButton;

  @NonNull
  public final Button signalUnguardedButton;

  @NonNull
  public final EditText editText30;

  @NonNull
  public final EditText editText31;

  @NonNull
  public final Button lineSpacingButton;

  @NonNull
  public final Button rangeSliderButton1;

  @NonNull
  public final CheckBox presentingCheckBox;

  @NonNull
  public final EditText editText32;

  @NonNull
  public final EditText editText33;

  @NonNull
  public final EditText tapTargetPaddingEditText;

  @NonNull
  public final Button manualTreeButton3;

  @NonNull
  public final Button seekbarResolverButton;

  @NonNull
  public final Button tapTargetButton2;

  @NonNull
  public final Button valueResolverButton;

  /**
   * One of the two RadioGroup fields. getCheckedRadioButtonId returns -1 while no button in the
   * group is checked, so readers must handle that value before mapping a selection.
   */
  @NonNull
  public final RadioGroup protoFormatRadioGroup;

  /**
   * Independent of protoFormatRadioGroup. A RadioGroup enforces a single selection only among its
   * own buttons, so checking one group does not clear the other.
   */
  @NonNull
  public final RadioGroup protoFriendlyRadioGroup;

  @NonNull
  public final CheckBox tapTargetAutoCheckBox;

  @NonNull
  public final Button manualTreeButton2;

  @NonNull
  public final CheckBox treeValueCheckBox1;

  @NonNull
  public final CheckBox findViewCheckBox;

  @NonNull
  public final CheckBox tapTargetUpdateCheckBox;

  @NonNull
  public final CheckBox kindTreeIndicatorCheckBox;

  @NonNull
  public final CheckBox onOffChangeCheckBox;

  @NonNull
  public final CheckBox tapTargetPaddingCheckBox;

  @NonNull
  public final CheckBox whatsChangedCheckBox;

  @NonNull
  public final CheckBox treeCatalogueCheckBox;

  @NonNull
  public final CheckBox contentIndicatorCheckBox;

  @NonNull
  public final CheckBox thumbnailsSimilarityCheckBox;

  /**
   * Paired by name with tapTargetSizeEditText just below, but the constructor takes them as two
   * separate arguments and nothing here links one to the other.
   */
  @NonNull
  public final Button tapTargetSizeButton;

  @NonNull
  public final EditText tapTargetSizeEditText;

  @NonNull
  public final Button imageRestoreButton;

  @NonNull
  public final EditText imageKindEditText;

  @NonNull
  public final CheckBox iconMarginCheckBox;

  @NonNull
  public final Button cameraButton;

  @NonNull
  public final CheckBox documentScannerCheckBox;

  /**
   * The only plain TextView field and the last constructor parameter. A new view added to the form
   * must be placed consistently in the field list, the parameter list and the assignments.
   */
  @NonNull
  public final TextView textView1;

  public AdvancedFormBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox enhancedCheckBox, @NonNull CheckBox wordMoCheckBox,
      @NonNull CheckBox letterMoCheckBox, @NonNull CheckBox lineHeightCheckBox,
      @NonNull CheckBox breakStrategyCheckBox, @NonNull CheckBox paragraphStartCheckBox,
      @NonNull CheckBox crossMoCheckBox, @NonNull CheckBox editorMoCheckBox,
      @NonNull CheckBox compatibilityCheckBox, @NonNull CheckBox textAlignCheckBox,
      @NonNull Button contentPreviewButton, @NonNull Button compatibilityButton,
      @NonNull Button textAlignButton, @NonNull Button contentFormatButton,
      @NonNull Button enhancedButton, @NonNull Button compatibilityButton1,
      @NonNull Button crossMoButton, @NonNull Button crossMoButton1,
      @NonNull Button selectSnippetsButton, @NonNull Button wordSpacingButton,
      @NonNull Button intelliMoButton, @NonNull Button navigationMoButton,
      @NonNull Button autoPreviewButton, @NonNull Button previewSnippetsButton,
      @NonNull Button linesHeightButton, @NonNull Button letterSpacingButton,
      @NonNull Button enhancedButton1, @NonNull Button selectMenuButton,
      @NonNull Button crossMoButton2, @NonNull Button crossMoButton3,
      @NonNull Button resultsAppBarButton, @NonNull Button selectTreeModeButton,
      @NonNull Button optionButton1, @NonNull Button optionButton2,
      @NonNull Button optionButton3, @NonNull Button optionButton4,
      @NonNull Button optionButton5, @NonNull Button optionButton6,
      @NonNull Button optionButton7, @NonNull Button optionButton8,
      @NonNull Button optionButton9, @NonNull Button optionButton10,
      @NonNull Button optionButton11,
      @NonNull CheckBox patternClippingCheckBox, @NonNull CheckBox fieldsDetectionCheckBox,
      @NonNull CheckBox spanLengthCheckBox, @NonNull CheckBox inspectionCheckBox,
      @NonNull CheckBox clippingCheckBox, @NonNull CheckBox toolbarSidePaddingCheckBox,
      @NonNull CheckBox paragraphsCheckBox, @NonNull CheckBox paragraphsCheckBox1,
      @NonNull CheckBox toolbarAutoInspectCheckBox, @NonNull CheckBox arouGutterCheckBox,
      @NonNull CheckBox treeCheckBox, @NonNull CheckBox gutterLinePaddingCheckBox,
      @NonNull CheckBox manualTreeCheckBox, @NonNull CheckBox detectionExpansionCheckBox,
      @NonNull CheckBox kindTreeCheckBox, @NonNull CheckBox checkForPatternCheckBox,
      @NonNull CheckBox classesParsingCheckBox, @NonNull CheckBox statisticsCheckBox,
      @NonNull CheckBox annotationDetailsCheckBox, @NonNull CheckBox nativeStackCheckBox,
      @NonNull CheckBox simdCheckBox, @NonNull CheckBox nightModeCheckBox,
      @NonNull CheckBox offHeapCheckBox, @NonNull CheckBox initializingCheckBox,
      @NonNull CheckBox compiledCheckBox, @NonNull CheckBox loadingCheckBox,
      @NonNull CheckBox staticCheckBox, @NonNull CheckBox hidingCheckBox,
      @NonNull CheckBox isolateCheckBox, @NonNull CheckBox crossDexCheckBox,
      @NonNull CheckBox runWithTimeoutCheckBox, @NonNull CheckBox toolbarAutoCheckBox,
      @NonNull CheckBox searchToolsCheckBox, @NonNull CheckBox forksDetectionCheckBox,
      @NonNull CheckBox safeModeCheckBox, @NonNull CheckBox buildModeCheckBox,
      @NonNull CheckBox autoInspectFabricCheckBox, @NonNull CheckBox resultsWindowCheckBox,
      @NonNull CheckBox bindingCheckBox, @NonNull CheckBox refreshExtractCheckBox,
      @NonNull CheckBox okHttpSettingsCheckBox, @NonNull CheckBox restApiCheckBox,
      @NonNull CheckBox optimizedPipelineCheckBox, @NonNull CheckBox cameraXCheckBox,
      @NonNull CheckBox ktorHttpConfigCheckBox, @NonNull CheckBox breakValueCheckBox,
      @NonNull CheckBox biometricPromptCheckBox, @NonNull CheckBox topButtonCheckBox,
      @NonNull CheckBox treeStartCheckBox, @NonNull CheckBox optionCheckBox1,
      @NonNull CheckBox optionCheckBox2, @NonNull CheckBox optionCheckBox3,
      @NonNull CheckBox optionCheckBox4, @NonNull Button lineHeightButton,
      @NonNull EditText text, @NonNull EditText previewEditText, @NonNull EditText editText2,
      @NonNull EditText editText3, @NonNull EditText editText4, @NonNull EditText editText5,
      @NonNull EditText editText6, @NonNull EditText editText7, @NonNull EditText editText8,
      @NonNull EditText editText9, @NonNull EditText editText10, @NonNull EditText editText11,
      @NonNull EditText editText12, @NonNull EditText editText13,
      @NonNull EditText editText14, @NonNull EditText editText15,
      @NonNull EditText editText16, @NonNull EditText editText17,
      @NonNull EditText editText18, @NonNull EditText editText19,
      @NonNull EditText editText20, @NonNull EditText editText21,
      @NonNull EditText editText22,
      @NonNull Button manualPreviewButton, @NonNull EditText manualResolveEditText,
      @NonNull EditText editText24, @NonNull Button manualTreeButton1,
      @NonNull EditText manualTreeEditText, @NonNull CheckBox offsetTextCheckBox,
      @NonNull CheckBox treeValueCheckBox, @NonNull CheckBox anchorSettingsCheckBox,
      @NonNull EditText editText25, @NonNull Button rangeSliderButton,
      @NonNull Button tapTargetPaddingButton, @NonNull EditText editText26,
      @NonNull Button tapTargetButton1, @NonNull EditText editText27,
      @NonNull Button tapTargetWrapButton, @NonNull EditText editText28,
      @NonNull EditText editText29, @NonNull Button manualTreeResolveButton,
      @NonNull Button manualTreeButton, @NonNull Button startActivityButton,
      @NonNull Button signalUnguardedButton, @NonNull EditText editText30,
      @NonNull EditText editText31, @NonNull Button lineSpacingButton,
      @NonNull Button rangeSliderButton1, @NonNull CheckBox presentingCheckBox,
      @NonNull EditText editText32, @NonNull EditText editText33,
      @NonNull EditText tapTargetPaddingEditText, @NonNull Button manualTreeButton3,
      @NonNull Button seekbarResolverButton, @NonNull Button tapTargetButton2,
      @NonNull Button valueResolverButton, @NonNull RadioGroup protoFormatRadioGroup,
      @NonNull RadioGroup protoFriendlyRadioGroup, @NonNull CheckBox tapTargetAutoCheckBox,
      @NonNull Button manualTreeButton2, @NonNull CheckBox treeValueCheckBox1,
      @NonNull CheckBox findViewCheckBox, @NonNull CheckBox tapTargetUpdateCheckBox,
      @NonNull CheckBox kindTreeIndicatorCheckBox, @NonNull CheckBox onOffChangeCheckBox,
      @NonNull CheckBox tapTargetPaddingCheckBox, @NonNull CheckBox whatsChangedCheckBox,
      @NonNull CheckBox treeCatalogueCheckBox, @NonNull CheckBox contentIndicatorCheckBox,
      @NonNull CheckBox thumbnailsSimilarityCheckBox,
      @NonNull Button tapTargetSizeButton, @NonNull EditText tapTargetSizeEditText,
      @NonNull Button imageRestoreButton, @NonNull EditText imageKindEditText,
      @NonNull CheckBox iconMarginCheckBox, @NonNull Button cameraButton,
      @NonNull CheckBox documentScannerCheckBox, @NonNull TextView textView1) {
    // Each final field must be assigned exactly once in this constructor or the class will not
    // compile. That rule is what forces every new field to be wired through here as well.
    this.rootView = rootView;
    this.enhancedCheckBox = enhancedCheckBox;
    this.wordMoCheckBox = wordMoCheckBox;
    this.letterMoCheckBox = letterMoCheckBox;
    this.lineHeightCheckBox = lineHeightCheckBox;
    this.breakStrategyCheckBox = breakStrategyCheckBox;
    this.paragraphStartCheckBox = paragraphStartCheckBox;
    this.crossMoCheckBox = crossMoCheckBox;
    this.editorMoCheckBox = editorMoCheckBox;
    this.compatibilityCheckBox = compatibilityCheckBox;
    this.textAlignCheckBox = textAlignCheckBox;
    this.contentPreviewButton = contentPreviewButton;
    this.compatibilityButton = compatibilityButton;
    this.textAlignButton = textAlignButton;
    this.contentFormatButton = contentFormatButton;
    this.enhancedButton = enhancedButton;
    this.compatibilityButton1 = compatibilityButton1;
    this.crossMoButton = crossMoButton;
    this.crossMoButton1 = crossMoButton1;
    this.selectSnippetsButton = selectSnippetsButton;
    this.wordSpacingButton = wordSpacingButton;
    this.intelliMoButton = intelliMoButton;
    this.navigationMoButton = navigationMoButton;
    this.autoPreviewButton = autoPreviewButton;
    this.previewSnippetsButton = previewSnippetsButton;
    this.linesHeightButton = linesHeightButton;
    this.letterSpacingButton = letterSpacingButton;
    this.enhancedButton1 = enhancedButton1;
    this.selectMenuButton = selectMenuButton;
    this.crossMoButton2 = crossMoButton2;
    this.crossMoButton3 = crossMoButton3;
    this.resultsAppBarButton = resultsAppBarButton;
    this.selectTreeModeButton = selectTreeModeButton;
    this.optionButton1 = optionButton1;
    this.optionButton2 = optionButton2;
    this.optionButton3 = optionButton3;
    this.optionButton4 = optionButton4;
    this.optionButton5 = optionButton5;
    this.optionButton6 = optionButton6;
    this.optionButton7 = optionButton7;
    this.optionButton8 = optionButton8;
    this.optionButton9 = optionButton9;
    this.optionButton10 = optionButton10;
    this.optionButton11 = optionButton11;
    this.patternClippingCheckBox = patternClippingCheckBox;
    this.fieldsDetectionCheckBox = fieldsDetectionCheckBox;
    this.spanLengthCheckBox = spanLengthCheckBox;
    this.inspectionCheckBox = inspectionCheckBox;
    this.clippingCheckBox = clippingCheckBox;
    this.toolbarSidePaddingCheckBox = toolbarSidePaddingCheckBox;
    this.paragraphsCheckBox = paragraphsCheckBox;
    this.paragraphsCheckBox1 = paragraphsCheckBox1;
    this.toolbarAutoInspectCheckBox = toolbarAutoInspectCheckBox;
    this.arouGutterCheckBox = arouGutterCheckBox;
    this.treeCheckBox = treeCheckBox;
    this.gutterLinePaddingCheckBox = gutterLinePaddingCheckBox;
    this.manualTreeCheckBox = manualTreeCheckBox;
    this.detectionExpansionCheckBox = detectionExpansionCheckBox;
    this.kindTreeCheckBox = kindTreeCheckBox;
    this.checkForPatternCheckBox = checkForPatternCheckBox;
    this.classesParsingCheckBox = classesParsingCheckBox;
    this.statisticsCheckBox = statisticsCheckBox;
    this.annotationDetailsCheckBox = annotationDetailsCheckBox;
    this.nativeStackCheckBox = nativeStackCheckBox;
    this.simdCheckBox = simdCheckBox;
    this.nightModeCheckBox = nightModeCheckBox;
    this.offHeapCheckBox = offHeapCheckBox;
    this.initializingCheckBox = initializingCheckBox;
    this.compiledCheckBox = compiledCheckBox;
    this.loadingCheckBox = loadingCheckBox;
    this.staticCheckBox = staticCheckBox;
    this.hidingCheckBox = hidingCheckBox;
    this.isolateCheckBox = isolateCheckBox;
    this.crossDexCheckBox = crossDexCheckBox;
    this.runWithTimeoutCheckBox = runWithTimeoutCheckBox;
    this.toolbarAutoCheckBox = toolbarAutoCheckBox;
    this.searchToolsCheckBox = searchToolsCheckBox;
    this.forksDetectionCheckBox = forksDetectionCheckBox;
    this.safeModeCheckBox = safeModeCheckBox;
    this.buildModeCheckBox = buildModeCheckBox;
    this.autoInspectFabricCheckBox = autoInspectFabricCheckBox;
    this.resultsWindowCheckBox = resultsWindowCheckBox;
    this.bindingCheckBox = bindingCheckBox;
    this.refreshExtractCheckBox = refreshExtractCheckBox;
    this.okHttpSettingsCheckBox = okHttpSettingsCheckBox;
    this.restApiCheckBox = restApiCheckBox;
    this.optimizedPipelineCheckBox = optimizedPipelineCheckBox;
    this.cameraXCheckBox = cameraXCheckBox;
    this.ktorHttpConfigCheckBox = ktorHttpConfigCheckBox;
    this.breakValueCheckBox = breakValueCheckBox;
    this.biometricPromptCheckBox = biometricPromptCheckBox;
    this.topButtonCheckBox = topButtonCheckBox;
    this.treeStartCheckBox = treeStartCheckBox;
    this.optionCheckBox1 = optionCheckBox1;
    this.optionCheckBox2 = optionCheckBox2;
    this.optionCheckBox3 = optionCheckBox3;
    this.optionCheckBox4 = optionCheckBox4;
    this.lineHeightButton = lineHeightButton;
    this.text = text;
    this.previewEditText = previewEditText;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText10 = editText10;
    this.editText11 = editText11;
    this.editText12 = editText12;
    this.editText13 = editText13;
    this.editText14 = editText14;
    this.editText15 = editText15;
    this.editText16 = editText16;
    this.editText17 = editText17;
    this.editText18 = editText18;
    this.editText19 = editText19;
    this.editText20 = editText20;
    this.editText21 = editText21;
    this.editText22 = editText22;
    this.manualPreviewButton = manualPreviewButton;
    this.manualResolveEditText = manualResolveEditText;
    this.editText24 = editText24;
    this.manualTreeButton1 = manualTreeButton1;
    this.manualTreeEditText = manualTreeEditText;
    this.offsetTextCheckBox = offsetTextCheckBox;
    this.treeValueCheckBox = treeValueCheckBox;
    this.anchorSettingsCheckBox = anchorSettingsCheckBox;
    this.editText25 = editText25;
    this.rangeSliderButton = rangeSliderButton;
    this.tapTargetPaddingButton = tapTargetPaddingButton;
    this.editText26 = editText26;
    this.tapTargetButton1 = tapTargetButton1;
    this.editText27 = editText27;
    this.tapTargetWrapButton = tapTargetWrapButton;
    this.editText28 = editText28;
    this.editText29 = editText29;
    this.manualTreeResolveButton = manualTreeResolveButton;
    this.manualTreeButton = manualTreeButton;
    this.startActivityButton = startActivityButton;
    this.signalUnguardedButton = signalUnguardedButton;
    this.editText30 = editText30;
    this.editText31 = editText31;
    this.lineSpacingButton = lineSpacingButton;
    this.rangeSliderButton1 = rangeSliderButton1;
    this.presentingCheckBox = presentingCheckBox;
    this.editText32 = editText32;
    this.editText33 = editText33;
    this.tapTargetPaddingEditText = tapTargetPaddingEditText;
    this.manualTreeButton3 = manualTreeButton3;
    this.seekbarResolverButton = seekbarResolverButton;
    this.tapTargetButton2 = tapTargetButton2;
    this.valueResolverButton = valueResolverButton;
    // Both RadioGroups are stored exactly as given. Listeners and any default selection have to be
    // set up on the views by the caller.
    this.protoFormatRadioGroup = protoFormatRadioGroup;
    this.protoFriendlyRadioGroup = protoFriendlyRadioGroup;
    this.tapTargetAutoCheckBox = tapTargetAutoCheckBox;
    this.manualTreeButton2 = manualTreeButton2;
    this.treeValueCheckBox1 = treeValueCheckBox1;
    this.findViewCheckBox = findViewCheckBox;
    this.tapTargetUpdateCheckBox = tapTargetUpdateCheckBox;
    this.kindTreeIndicatorCheckBox = kindTreeIndicatorCheckBox;
    this.onOffChangeCheckBox = onOffChangeCheckBox;
    this.tapTargetPaddingCheckBox = tapTargetPaddingCheckBox;
    this.whatsChangedCheckBox = whatsChangedCheckBox;
    this.treeCatalogueCheckBox = treeCatalogueCheckBox;
    this.contentIndicatorCheckBox = contentIndicatorCheckBox;
    this.thumbnailsSimilarityCheckBox = thumbnailsSimilarityCheckBox;
    this.tapTargetSizeButton = tapTargetSizeButton;
    this.tapTargetSizeEditText = tapTargetSizeEditText;
    this.imageRestoreButton = imageRestoreButton;
    this.imageKindEditText = imageKindEditText;
    this.iconMarginCheckBox = iconMarginCheckBox;
    this.cameraButton = cameraButton;
    this.documentScannerCheckBox = documentScannerCheckBox;
    // Last assignment. After it, every field refers to the view passed in its matching parameter
    // position.
    this.textView1 = textView1;
  }

  /**
   * Satisfies ViewBinding by returning the stored scroll view typed as View. It is the same
   * instance on every call, so callers that need NestedScrollView methods should read rootView
   * rather than cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
