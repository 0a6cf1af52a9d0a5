/*
 * Holds a NestedScrollView root and 205 widgets numbered 2 to 206 without gaps: 179 Buttons, 19
 * CheckBoxes and 7 RadioGroups, each stored once by the constructor and never changed. Each number
 * is the widget's 1-based position in the constructor's parameter list, where rootView is position
 * 1; for example, panelGroup98 is the 98th argument. The class does no lookup, inflation or null
 * check. Callers supply every widget in that order, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ToolPanelBinding2 implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * Buttons 2 and 3 open the list, and the CheckBox run 4 to 7 follows, so a field's suffix, not
   * its type, tells its slot.
   */
  public final Button panelButton2;

  public final Button panelButton3;

  /**
   * panelCheck4 to panelCheck7 are the first of four CheckBox runs, 4–7, 109–112, 114–119 and
   * 121–125, which hold 19 CheckBoxes in all.
   */
  public final CheckBox panelCheck4;

  public final CheckBox panelCheck5;

  public final CheckBox panelCheck6;

  public final CheckBox panelCheck7;

  /**
   * panelButton8 starts the longest Button run, 8 to 97, which is 90 Buttons of one type in a row.
   * An argument shifted here moves every later button by one slot without any compile error.
   */
  public final Button panelButton8;

  public final Button panelButton9;

  public final Button panelButton10;

  public final Button panelButton11;

  public final Button panelButton12;

  public final Button panelButton13;

  public final Button panelButton14;

  public final Button panelButton15;

  public final Button panelButton16;

  public final Button panelButton17;

  public final Button panelButton18;

  public final Button panelButton19;

  public final Button panelButton20;

  public final Button panelButton21;

  public final Button panelButton22;

  public final Button panelButton23;

  public final Button panelButton24;

  public final Button panelButton25;

  public final Button panelButton26;

  public final Button panelButton27;

  public final Button panelButton28;

  public final Button panelButton29;

  public final Button panelButton30;

  public final Button panelButton31;

  public final Button panelButton32;

  public final Button panelButton33;

  public final Button panelButton34;

  public final Button panelButton35;

  public final Button panelButton36;

  public final Button panelButton37;

  public final Button panelButton38;

  public final Button panelButton39;

  public final Button panelButton40;

  public final Button panelButton41;

  public final Button panelButton42;

  public final Button panelButton43;

  public final Button panelButton44;

  public final Button panelButton45;

  public final Button panelButton46;

  public final Button panelButton47;

  public final Button panelButton48;

  public final Button panelButton49;

  public final Button panelButton50;

  public final Button panelButton51;

  public final Button panelButton52;

  public final Button panelButton53;

  public final Button panelButton54;

  public final Button panelButton55;

  public final Button panelButton56;

  public final Button panelButton57;

  public final Button panelButton58;

  public final Button panelButton59;

  public final Button panelButton60;

  public final Button panelButton61;

  public final Button panelButton62;

  public final Button panelButton63;

  public final Button panelButton64;

  public final Button panelButton65;

  public final Button panelButton66;

  public final Button panelButton67;

  public final Button panelButton68;

  public final Button panelButton69;

  public final Button panelButton70;

  public final Button panelButton71;

  public final Button panelButton72;

  public final Button panelButton73;

  public final Button panelButton74;

  public final Button panelButton75;

  public final Button panelButton76;

  public final Button panelButton77;

  public final Button panelButton78;

  public final Button panelButton79;

  public final Button panelButton80;

  public final Button panelButton81;

  public final Button panelButton82;

  public final Button panelButton83;

  public final Button panelButton84;

  public final Button panelButton85;

  public final Button panelButton86;

  public final Button panelButton87;

  public final Button panelButton88;

  public final Button panelButton89;

  public final Button panelButton90;

  public final Button panelButton91;

  public final Button panelButton92;

  public final Button panelButton93;

  public final Button panelButton94;

  public final Button panelButton95;

  public final Button panelButton96;

  public final Button panelButton97;

  /**
   * panelGroup98 to panelGroup103 are six RadioGroups in a row. A RadioGroup keeps at most one
   * child RadioButton checked, and getCheckedRadioButtonId() returns -1 when none is checked.
   */
  public final RadioGroup panelGroup98;

  public final RadioGroup panelGroup99;

  public final RadioGroup panelGroup100;

  public final RadioGroup panelGroup101;

  public final RadioGroup panelGroup102;

  public final RadioGroup panelGroup103;

  /**
   * Buttons 104 to 108 sit between the RadioGroup run and the CheckBoxes that start at 109.
   */
  public final Button panelButton104;

  public final Button panelButton105;

  public final Button panelButton106;

  public final Button panelButton107;

  public final Button panelButton108;

  public final CheckBox panelCheck109;

  public final CheckBox panelCheck110;

  public final CheckBox panelCheck111;

  public final CheckBox panelCheck112;

  /**
   * panelButton113 is a single Button between CheckBoxes 112 and 114. A CheckBox argument is
   * accepted for a Button parameter but not the reverse, so an off-by-one shift across this
   * boundary fails to compile only in one direction.
   */
  public final Button panelButton113;

  public final CheckBox panelCheck114;

  public final CheckBox panelCheck115;

  public final CheckBox panelCheck116;

  public final CheckBox panelCheck117;

  public final CheckBox panelCheck118;

  public final CheckBox panelCheck119;

  /**
   * panelButton120 likewise separates the CheckBox runs 114–119 and 121–125, with the same one-way
   * type check.
   */
  public final Button panelButton120;

  public final CheckBox panelCheck121;

  public final CheckBox panelCheck122;

  public final CheckBox panelCheck123;

  public final CheckBox panelCheck124;

  public final CheckBox panelCheck125;

  /**
   * panelButton126 starts the second long Button run, 126 to 193, which holds 68 Buttons of one
   * type.
   */
  public final Button panelButton126;

  public final Button panelButton127;

  public final Button panelButton128;

  public final Button panelButton129;

  public final Button panelButton130;

  public final Button panelButton131;

  public final Button panelButton132;

  public final Button panelButton133;

  public final Button panelButton134;

  public final Button panelButton135;

  public final Button panelButton136;

  public final Button panelButton137;

  public final Button panelButton138;

  public final Button panelButton139;

  public final Button panelButton140;

  public final Button panelButton141;

  public final Button panelButton142;

  public final Button panelButton143;

  public final Button panelButton144;

  public final Button panelButton145;

  public final Button panelButton146;

  public final Button panelButton147;

  public final Button panelButton148;

  public final Button panelButton149;

  public final Button panelButton150;

  public final Button panelButton151;

  public final Button panelButton152;

  public final Button panelButton153;

  public final Button panelButton154;

  public final Button panelButton155;

  public final Button panelButton156;

  public final Button panelButton157;

  public final Button panelButton158;

  public final Button panelButton159;

  public final Button panelButton160;

  public final Button panelButton161;

  public final Button panelButton162;

  public final Button panelButton163;

  public final Button panelButton164;

  public final Button panelButton165;

  public final Button panelButton166;

  public final Button panelButton167;

  public final Button panelButton168;

  public final Button panelButton169;

  public final Button panelButton170;

  public final Button panelButton171;

  public final Button panelButton172;

  public final Button panelButton173;

  public final Button panelButton174;

  public final Button panelButton175;

  public final Button panelButton176;

  public final Button panelButton177;

  public final Button panelButton178;

  public final Button panelButton179;

  public final Button panelButton180;

  public final Button panelButton181;

  public final Button panelButton182;

  public final Button panelButton183;

  public final Button panelButton184;

  public final Button panelButton185;

  public final Button panelButton186;

  public final Button panelButton187;

  public final Button panelButton188;

  public final Button panelButton189;

  public final Button panelButton190;

  public final Button panelButton191;

  public final Button panelButton192;

  public final Button panelButton193;

  /**
   * panelGroup194 is the only RadioGroup outside the 98–103 run; as the 194th argument, it breaks
   * the Button runs on either side.
   */
  public final RadioGroup panelGroup194;

  /**
   * panelButton195 to panelButton206 are the last 12 Buttons, and 206 is the final parameter.
   */
  public final Button panelButton195;

  public final Button panelButton196;

  public final Button panelButton197;

  public final Button panelButton198;

  public final Button panelButton199;

  public final Button panelButton200;

  public final Button panelButton201;

  public final Button panelButton202;

  public final Button panelButton203;

  public final Button panelButton204;

  public final Button panelButton205;

  public final Button panelButton206;

  /**
   * The 206 parameters are positional. With long runs of one type, only a change of type can catch
   * a misplaced argument at compile time, and even then a CheckBox still fits a Button slot.
   */
  public ToolPanelBinding2(NestedScrollView rootView, Button panelButton2,
      Button panelButton3, CheckBox panelCheck4, CheckBox panelCheck5,
      CheckBox panelCheck6, CheckBox panelCheck7, Button panelButton8,
      Button panelButton9, Button panelButton10, Button panelButton11,
      Button panelButton12, Button panelButton13, Button panelButton14,
      Button panelButton15, Button panelButton16, Button panelButton17,
      Button panelButton18, Button panelButton19, Button panelButton20,
      Button panelButton21, Button panelButton22, Button panelButton23,
      Button panelButton24, Button panelButton25, Button panelButton26,
      Button panelButton27, Button panelButton28, Button panelButton29,
      Button panelButton30, Button panelButton31, Button panelButton32,
      Button panelButton33, Button panelButton34, Button panelButton35,
      Button panelButton36, Button panelButton37, Button panelButton38,
      Button panelButton39, Button panelButton40, Button panelButton41,
      Button panelButton42, Button panelButton43, Button panelButton44,
      Button panelButton45, Button panelButton46, Button panelButton47,
      Button panelButton48, Button panelButton49, Button panelButton50,
      Button panelButton51, Button panelButton52, Button panelButton53,
      Button panelButton54, Button panelButton55, Button panelButton56,
      Button panelButton57, Button panelButton58, Button panelButton59,
      Button panelButton60, Button panelButton61, Button panelButton62,
      Button panelButton63, Button panelButton64, Button panelButton65,
      Button panelButton66, Button panelButton67, Button panelButton68,
      Button panelButton69, Button panelButton70, Button panelButton71,
      Button panelButton72, Button panelButton73, Button panelButton74,
      Button panelButton75, Button panelButton76, Button panelButton77,
      Button panelButton78, Button panelButton79, Button panelButton80,
      Button panelButton81, Button panelButton82, Button panelButton83,
      Button panelButton84, Button panelButton85, Button panelButton86,
      Button panelButton87, Button panelButton88, Button panelButton89,
      Button panelButton90, Button panelButton91, Button panelButton92,
      Button panelButton93, Button panelButton94, Button panelButton95,
      Button panelButton96, Button panelButton97,
      RadioGroup panelGroup98, RadioGroup panelGroup99,
      RadioGroup panelGroup100, RadioGroup panelGroup101,
      RadioGroup panelGroup102, RadioGroup panelGroup103,
      Button panelButton104, Button panelButton105,
      Button panelButton106, Button panelButton107,
      Button panelButton108, CheckBox panelCheck109,
      CheckBox panelCheck110, CheckBox panelCheck111,
      CheckBox panelCheck112, Button panelButton113,
      CheckBox panelCheck114, CheckBox panelCheck115,
      CheckBox panelCheck116, CheckBox panelCheck117,
      CheckBox panelCheck118, CheckBox panelCheck119,
      Button panelButton120, CheckBox panelCheck121,
      CheckBox panelCheck122, CheckBox panelCheck123,
      CheckBox panelCheck124, CheckBox panelCheck125,
      Button panelButton126, Button panelButton127,
      Button panelButton128, Button panelButton129,
      Button panelButton130, Button panelButton131,
      Button panelButton132, Button panelButton133,
      Button panelButton134, Button panelButton135,
      Button panelButton136, Button panelButton137,
      Button panelButton138, Button panelButton139,
      Button panelButton140, Button panelButton141,
      Button panelButton142, Button panelButton143,
      Button panelButton144, Button panelButton145,
      Button panelButton146, Button panelButton147,
      Button panelButton148, Button panelButton149,
      Button panelButton150, Button panelButton151,
      Button panelButton152, Button panelButton153,
      Button panelButton154, Button panelButton155,
      Button panelButton156, Button panelButton157,
      Button panelButton158, Button panelButton159,
      Button panelButton160, Button panelButton161,
      Button panelButton162, Button panelButton163,
      Button panelButton164, Button panelButton165,
      Button panelButton166, Button panelButton167,
      Button panelButton168, Button panelButton169,
      Button panelButton170, Button panelButton171,
      Button panelButton172, Button panelButton173,
      Button panelButton174, Button panelButton175,
      Button panelButton176, Button panelButton177,
      Button panelButton178, Button panelButton179,
      Button panelButton180, Button panelButton181,
      Button panelButton182, Button panelButton183,
      Button panelButton184, Button panelButton185,
      Button panelButton186, Button panelButton187,
      Button panelButton188, Button panelButton189,
      Button panelButton190, Button panelButton191,
      Button panelButton192, Button panelButton193,
      RadioGroup panelGroup194, Button panelButton195,
      Button panelButton196, Button panelButton197,
      Button panelButton198, Button panelButton199,
      Button panelButton200, Button panelButton201,
      Button panelButton202, Button panelButton203,
      Button panelButton204, Button panelButton205,
      Button panelButton206) {
    // Each assignment copies the same-named argument into its field, null included, so a field's
    // value is exactly what the caller passed in that position.
    this.rootView = rootView;
    this.panelButton2 = panelButton2;
    this.panelButton3 = panelButton3;
    this.panelCheck4 = panelCheck4;
    this.panelCheck5 = panelCheck5;
    this.panelCheck6 = panelCheck6;
    this.panelCheck7 = panelCheck7;
    this.panelButton8 = panelButton8;
    this.panelButton9 = panelButton9;
    this.panelButton10 = panelButton10;
    this.panelButton11 = panelButton11;
    this.panelButton12 = panelButton12;
    this.panelButton13 = panelButton13;
    this.panelButton14 = panelButton14;
    this.panelButton15 = panelButton15;
    this.panelButton16 = panelButton16;
    this.panelButton17 = panelButton17;
    this.panelButton18 = panelButton18;
    this.panelButton19 = panelButton19;
    this.panelButton20 = panelButton20;
    this.panelButton21 = panelButton21;
    this.panelButton22 = panelButton22;
    this.panelButton23 = panelButton23;
    this.panelButton24 = panelButton24;
    this.panelButton25 = panelButton25;
    this.panelButton26 = panelButton26;
    this.panelButton27 = panelButton27;
    this.panelButton28 = panelButton28;
    this.panelButton29 = panelButton29;
    this.panelButton30 = panelButton30;
    this.panelButton31 = panelButton31;
    this.panelButton32 = panelButton32;
    this.panelButton33 = panelButton33;
    this.panelButton34 = panelButton34;
    this.panelButton35 = panelButton35;
    this.panelButton36 = panelButton36;
    this.panelButton37 = panelButton37;
    this.panelButton38 = panelButton38;
    this.panelButton39 = panelButton39;
    this.panelButton40 = panelButton40;
    this.panelButton41 = panelButton41;
    this.panelButton42 = panelButton42;
    this.panelButton43 = panelButton43;
    this.panelButton44 = panelButton44;
    this.panelButton45 = panelButton45;
    this.panelButton46 = panelButton46;
    this.panelButton47 = panelButton47;
    this.panelButton48 = panelButton48;
    this.panelButton49 = panelButton49;
    this.panelButton50 = panelButton50;
    this.panelButton51 = panelButton51;
    this.panelButton52 = panelButton52;
    this.panelButton53 = panelButton53;
    this.panelButton54 = panelButton54;
    this.panelButton55 = panelButton55;
    this.panelButton56 = panelButton56;
    this.panelButton57 = panelButton57;
    this.panelButton58 = panelButton58;
    this.panelButton59 = panelButton59;
    this.panelButton60 = panelButton60;
    this.panelButton61 = panelButton61;
    this.panelButton62 = panelButton62;
    this.panelButton63 = panelButton63;
    this.panelButton64 = panelButton64;
    this.panelButton65 = panelButton65;
    this.panelButton66 = panelButton66;
    this.panelButton67 = panelButton67;
    this.panelButton68 = panelButton68;
    this.panelButton69 = panelButton69;
    this.panelButton70 = panelButton70;
    this.panelButton71 = panelButton71;
    this.panelButton72 = panelButton72;
    this.panelButton73 = panelButton73;
    this.panelButton74 = panelButton74;
    this.panelButton75 = panelButton75;
    this.panelButton76 = panelButton76;
    this.panelButton77 = panelButton77;
    this.panelButton78 = panelButton78;
    this.panelButton79 = panelButton79;
    this.panelButton80 = panelButton80;
    this.panelButton81 = panelButton81;
    this.panelButton82 = panelButton82;
    this.panelButton83 = panelButton83;
    this.panelButton84 = panelButton84;
    this.panelButton85 = panelButton85;
    this.panelButton86 = panelButton86;
    this.panelButton87 = panelButton87;
    this.panelButton88 = panelButton88;
    this.panelButton89 = panelButton89;
    this.panelButton90 = panelButton90;
    this.panelButton91 = panelButton91;
    this.panelButton92 = panelButton92;
    this.panelButton93 = panelButton93;
    this.panelButton94 = panelButton94;
    this.panelButton95 = panelButton95;
    this.panelButton96 = panelButton96;
    this.panelButton97 = panelButton97;
    this.panelGroup98 = panelGroup98;
    this.panelGroup99 = panelGroup99;
    this.panelGroup100 = panelGroup100;
    this.panelGroup101 = panelGroup101;
    this.panelGroup102 = panelGroup102;
    this.panelGroup103 = panelGroup103;
    this.panelButton104 = panelButton104;
    this.panelButton105 = panelButton105;
    this.panelButton106 = panelButton106;
    this.panelButton107 = panelButton107;
    this.panelButton108 = panelButton108;
    this.panelCheck109 = panelCheck109;
    this.panelCheck110 = panelCheck110;
    this.panelCheck111 = panelCheck111;
    this.panelCheck112 = panelCheck112;
    this.panelButton113 = panelButton113;
    this.panelCheck114 = panelCheck114;
    this.panelCheck115 = panelCheck115;
    this.panelCheck116 = panelCheck116;
    this.panelCheck117 = panelCheck117;
    this.panelCheck118 = panelCheck118;
    this.panelCheck119 = panelCheck119;
    this.panelButton120 = panelButton120;
    this.panelCheck121 = panelCheck121;
    this.panelCheck122 = panelCheck122;
    this.panelCheck123 = panelCheck123;
    this.panelCheck124 = panelCheck124;
    this.panelCheck125 = panelCheck125;
    this.panelButton126 = panelButton126;
    this.panelButton127 = panelButton127;
    this.panelButton128 = panelButton128;
    this.panelButton129 = panelButton129;
    this.panelButton130 = panelButton130;
    this.panelButton131 = panelButton131;
    this.panelButton132 = panelButton132;
    this.panelButton133 = panelButton133;
    this.panelButton134 = panelButton134;
    this.panelButton135 = panelButton135;
    this.panelButton136 = panelButton136;
    this.panelButton137 = panelButton137;
    this.panelButton138 = panelButton138;
    this.panelButton139 = panelButton139;
    this.panelButton140 = panelButton140;
    this.panelButton141 = panelButton141;
    this.panelButton142 = panelButton142;
    this.panelButton143 = panelButton143;
    this.panelButton144 = panelButton144;
    this.panelButton145 = panelButton145;
    this.panelButton146 = panelButton146;
    this.panelButton147 = panelButton147;
    this.panelButton148 = panelButton148;
    this.panelButton149 = panelButton149;
    this.panelButton150 = panelButton150;
    this.panelButton151 = panelButton151;
    this.panelButton152 = panelButton152;
    this.panelButton153 = panelButton153;
    this.panelButton154 = panelButton154;
    this.panelButton155 = panelButton155;
    this.panelButton156 = panelButton156;
    this.panelButton157 = panelButton157;
    this.panelButton158 = panelButton158;
    this.panelButton159 = panelButton159;
    this.panelButton160 = panelButton160;
    this.panelButton161 = panelButton161;
    this.panelButton162 = panelButton162;
    this.panelButton163 = panelButton163;
    this.panelButton164 = panelButton164;
    this.panelButton165 = panelButton165;
    this.panelButton166 = panelButton166;
    this.panelButton167 = panelButton167;
    this.panelButton168 = panelButton168;
    this.panelButton169 = panelButton169;
    this.panelButton170 = panelButton170;
    this.panelButton171 = panelButton171;
    this.panelButton172 = panelButton172;
    this.panelButton173 = panelButton173;
    this.panelButton174 = panelButton174;
    this.panelButton175 = panelButton175;
    this.panelButton176 = panelButton176;
    this.panelButton177 = panelButton177;
    this.panelButton178 = panelButton178;
    this.panelButton179 = panelButton179;
    this.panelButton180 = panelButton180;
    this.panelButton181 = panelButton181;
    this.panelButton182 = panelButton182;
    this.panelButton183 = panelButton183;
    this.panelButton184 = panelButton184;
    this.panelButton185 = panelButton185;
    this.panelButton186 = panelButton186;
    this.panelButton187 = panelButton187;
    this.panelButton188 = panelButton188;
    this.panelButton189 = panelButton189;
    this.panelButton190 = panelButton190;
    this.panelButton191 = panelButton191;
    this.panelButton192 = panelButton192;
    this.panelButton193 = panelButton193;
    this.panelGroup194 = panelGroup194;
    this.panelButton195 = panelButton195;
    this.panelButton196 = panelButton196;
    this.panelButton197 = panelButton197;
    this.panelButton198 = panelButton198;
    this.panelButton199 = panelButton199;
    this.panelButton200 = panelButton200;
    this.panelButton201 = panelButton201;
    this.panelButton202 = panelButton202;
    this.panelButton203 = panelButton203;
    this.panelButton204 = panelButton204;
    this.panelButton205 = panelButton205;
    this.panelButton206 = panelButton206;
  }

  /**
   * getRoot() returns the rootView passed to the constructor, null included.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
