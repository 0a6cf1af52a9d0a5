/*
 * Takes the color, alpha and type chosen in the annotate bottom sheet and writes them into the
 * reader activity's fields, the shared AnnotationSettings instance and the stored AnnotationPrefs,
 * then has the activity apply the color and logs analytics. applyAnnotation picks a branch by
 * annotation type, and the same steps repeat in each: set the fields, persist, call
 * applyAnnotateColor, and log an event only when a key is absent from reportedEvents.
 * setAnnotateType records the newly chosen type, swaps the type icon and shows the sheet again.
 */
package app.preview.listeners;

import kotlin.reflect.KProperty;

import lib.zj.pdfeditor.AnnotatedPageView;
import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.PageView;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.AnnotateBottomSheetView;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.AnnotateBottomSheetView.AnnotateType;
import app.analytics.EventLogger;
import app.callback.ReaderUtils;
import app.prefs.AnnotationPrefs;
import app.settings.AnnotationSettings;

// --- Annotate Listener ---
public final class AnnotateChangeListener implements AnnotateBottomSheetView.ChangeListener {
	public final ReaderPreviewActivity activity;

	public AnnotateChangeListener(ReaderPreviewActivity a) {
		activity = a;
	}


	@Override
	public void applyAnnotation(int color, int alpha, AnnotateType type, int selectedItem,
			Annotation currAnnotation, PageView pageView) {
		// The percentage is computed from the color argument, not from alpha, and is used only in
		// the event labels below.
		int alphaPercent = ReaderUtils.alphaToPercent(color);
		ReaderPreviewActivity a = activity;
		ReaderPreviewActivity.trackEvent(kotlin.collections.i_2.k("O28fZQdlPGl0", "7ShaIauj"), kotlin.collections.i_2.k("N29CZQphAm5v", "4pbsD2v4"));
		// This is set before the type check, so it holds even for a type that matches no branch.
		a.annotationEdited = true;
		if (type == AnnotateType.HIGHLIGHT) {
			a.highlightColor = color;
			a.textHighlightColor = color;
			AnnotationSettings.AnnotationSettingsHolder.instance.highlightColor = color;
			AnnotationPrefs prefs = AnnotationPrefs.INSTANCE;
			KProperty<Object>[] properties = AnnotationPrefs.delegatedProperties;
			// The index into delegatedProperties pairs each delegate with its property descriptor:
			// 5 for highlight, 6 for text highlight, 7 for area highlight, 8 for underline and 9
			// for strikeout.
			AnnotationPrefs.highlightColorDelegate.setValue(prefs, properties[5], color);
			// The text highlight color is persisted only while the activity is in a highlight
			// mode. It stores highlightColor, which was just set to color.
			if (a.isHighlightMode() || a.isAreaHighlightMode()) {
				AnnotationPrefs.textHighlightColorDelegate.setValue(prefs, properties[6], a.highlightColor);
			}
			// Each type passes its own code to applyAnnotateColor: 102 for highlight, 103 for area
			// highlight, 104 for underline and 105 for strikeout.
			a.applyAnnotateColor(102, color);
			// The event logs only if this key is missing from reportedEvents. The key added
			// afterwards is written as a separate literal.
			if (!a.reportedEvents.contains(kotlin.collections.i_2.k("EGkKaDRpP2gAQzxsG3IEbjFBOnBaYQ==", "2gBQSa6Y"))) {
				a.reportedEvents.add(kotlin.collections.i_2.k("HGlXaDlpC2gVQwpsP3I0bjBBWXAKYQ==", "6QBhIlWZ"));
				EventLogger.logEventWithParams(a, kotlin.collections.i_2.k("OW4DbyxhLGU=", "S8Qqe2y7"), kotlin.collections.i_2.k("NW5ebwpoBWcJbAxnOHQqczF0", "oCQbFwPD"),
						kotlin.collections.i_2.k("LGUVdAdvKGEXaSd5Xw==", "uSAyiKlr") + ReaderPreviewActivity.percentLabel(a, alphaPercent) + kotlin.collections.i_2.k("C2NfbDpyXw==", "4XIRrBPZ") + ReaderPreviewActivity.alphaLabel(a, alpha), false);
			}
			// Only the text highlight branch refreshes the highlight button.
			a.updateHighlightButton();
		} else if (type == AnnotateType.UNDERLINE) {
			a.underlineColor = color;
			AnnotationSettings.AnnotationSettingsHolder.instance.underlineColor = color;
			AnnotationPrefs prefs = AnnotationPrefs.INSTANCE;
			AnnotationPrefs.underlineColorDelegate.setValue(prefs, AnnotationPrefs.delegatedProperties[8], color);
			a.applyAnnotateColor(104, color);
			// For underline and strikeout, selectedItem 1 logs a label built from the percent
			// value. Any other value logs a label built from alpha.
			if (selectedItem == 1) {
				if (!a.reportedEvents.contains(kotlin.collections.i_2.k("DW4JZSpsMW4RQzxsG3IEbCVoYQ==", "SeVi0xqb"))) {
					a.reportedEvents.add(kotlin.collections.i_2.k("AW5UZSdsBW4EQwpsP3I0bCRoYQ==", "WBmLFBUl"));
					EventLogger.logEventWithParams(a, kotlin.collections.i_2.k("OW4DbyxhLGU=", "4rtaiFlb"), kotlin.collections.i_2.k("OW4Dbwd1NmQRcj9pGmUaczB0", "2YSl12II"),
							kotlin.collections.i_2.k("OHApYy90Hl9DbxNhXl8=", "HlWHFgDD").concat(ReaderPreviewActivity.percentLabel(a, alphaPercent)), false);
				}
			} else {
				if (!a.reportedEvents.contains(kotlin.collections.i_2.k("DW4JZSpsMW4RQzxsG3I=", "ID5HsKCG"))) {
					a.reportedEvents.add(kotlin.collections.i_2.k("DW4JZSpsMW4RQzxsG3I=", "0R9qr799"));
					EventLogger.logEventWithParams(a, kotlin.collections.i_2.k("NW5ebyFhGGU=", "CsJeP31w"), kotlin.collections.i_2.k("DG4YbzR1B2RScgtpXGVpczR0", "YDmvkiqr"),
							kotlin.collections.i_2.k("O28BbypfLG8AYT9f", "IadgkpZJ").concat(ReaderPreviewActivity.alphaLabel(a, alpha)), false);
				}
			}
		} else if (type == AnnotateType.MIDDLE_LINE) {
			a.strikeoutColor = color;
			AnnotationSettings.AnnotationSettingsHolder.instance.strikeoutColor = color;
			AnnotationPrefs prefs = AnnotationPrefs.INSTANCE;
			AnnotationPrefs.strikeoutColorDelegate.setValue(prefs, AnnotationPrefs.delegatedProperties[9], color);
			a.applyAnnotateColor(105, color);
			if (selectedItem == 1) {
				if (!a.reportedEvents.contains(kotlin.collections.i_2.k("NWkJZDRlFGkaZRBvGG83QTlwPmE=", "3MXBWeA0"))) {
					a.reportedEvents.add(kotlin.collections.i_2.k("NWkJZDRlFGkaZRBvGG83QTlwPmE=", "1T4nxsa8"));
					EventLogger.logEventWithParams(a, kotlin.collections.i_2.k("OW4DbyxhLGU=", "PXEo5nJT"), kotlin.collections.i_2.k("OW4DbwdzLHIdazZ0HHIqdTJoCXNXdA==", "PPkTyaoh"),
							kotlin.collections.i_2.k("HHANYxh0TV9DbxNhXl8=", "kFslq4yA").concat(ReaderPreviewActivity.percentLabel(a, alphaPercent)), false);
				}
			} else {
				if (!a.reportedEvents.contains(kotlin.collections.i_2.k("OWlUZDllIGkPZSZvPG9y", "KgBCAU8A"))) {
					a.reportedEvents.add(kotlin.collections.i_2.k("OWlUZDllIGkPZSZvPG9y", "4CkPnX3Z"));
					EventLogger.logEventWithParams(a, kotlin.collections.i_2.k("OW4DbyxhLGU=", "aL28FJmQ"), kotlin.collections.i_2.k("NW5ebwpzGHIIawB0OHIadTNoanMHdA==", "z4r2yegn"),
							kotlin.collections.i_2.k("Im8kbx5fTW9DYQtf", "pVAHl9eX").concat(ReaderPreviewActivity.alphaLabel(a, alpha)), false);
				}
			}
		} else if (type == AnnotateType.AREA_HIGHLIGHT) {
			// Area highlight also overwrites the general highlightColor, its shared setting and
			// pref slot 5, so text and area highlight share that value. Its own color goes to slot
			// 7.
			a.highlightColor = color;
			a.areaHighlightColor = color;
			AnnotationSettings.AnnotationSettingsHolder.instance.highlightColor = color;
			AnnotationPrefs prefs = AnnotationPrefs.INSTANCE;
			KProperty<Object>[] properties = AnnotationPrefs.delegatedProperties;
			AnnotationPrefs.highlightColorDelegate.setValue(prefs, properties[5], color);
			if (a.isHighlightMode() || a.isAreaHighlightMode()) {
				AnnotationPrefs.areaHighlightColorDelegate.setValue(prefs, properties[7], a.highlightColor);
			}
			a.applyAnnotateColor(103, color);
			if (!a.reportedEvents.contains(kotlin.collections.i_2.k("FXJVYR1pC2gNaQJoJEMabDtydG4GQQtwPWE=", "DVF4UGBR"))) {
				a.reportedEvents.add(kotlin.collections.i_2.k("GXIIYRBpP2gYaTRoAEMqbDpyF25WQSFwC2E=", "cBb2Y5Rz"));
				EventLogger.logEventWithParams(a, kotlin.collections.i_2.k("OW4DbyxhLGU=", "DZWa6jZQ"), kotlin.collections.i_2.k("Bm4HbypoOWdfbA5nWnRpczR0", "q1giuPZN"),
						kotlin.collections.i_2.k("LnIpYTlvR2FUaRN5Xw==", "83OLf7MA") + ReaderPreviewActivity.percentLabel(a, alphaPercent) + kotlin.collections.i_2.k("B2MCbDdyXw==", "dnSdn6aB") + ReaderPreviewActivity.alphaLabel(a, alpha), false);
			}
		}

		// This runs only when both a page view and an annotation are supplied. The annotation is
		// then reloaded from the page so the sheet shows its updated state.
		if (pageView != null && currAnnotation != null) {
			currAnnotation = ((AnnotatedPageView) pageView).reloadAnnotation(currAnnotation);
			AnnotateBottomSheetView sheet = a.annotateSheet;
			// The reload result and the sheet are each checked for null, so the sheet keeps its
			// old annotation if either is missing.
			if (sheet != null && currAnnotation != null) {
				sheet.setAnnotation(currAnnotation);
			}
		}
	}

	@Override
	public void setAnnotateType(AnnotateType type) {
		ReaderPreviewActivity a = activity;
		// Both the changed flag and the new type are stored before the icon is updated and the
		// sheet is shown.
		a.annotateTypeChanged = true;
		a.annotateType = type;
		if (type == AnnotateType.HIGHLIGHT) {
			// HIGHLIGHT gets one icon resource and every other type gets the other. The icon view
			// may be null, in which case it is skipped.
			if (a.annotateTypeIcon != null) a.annotateTypeIcon.setImageResource(2131231629);
		} else {
			if (a.annotateTypeIcon != null) a.annotateTypeIcon.setImageResource(2131231619);
		}
		// The sheet is shown again with false, so it reflects the newly chosen type.
		a.showAnnotateSheet(false);
	}

}
