/*
 * Adapts a CompareFunction to a Comparator so it can be passed wherever a Comparator is required;
 * each compare call forwards both arguments to the function and uses its numeric result as the
 * ordering.
 */
package pdf.pdfreader.viewer.editor.free.office;

import java.util.Comparator;

import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.CompareFunction;

public final class FunctionComparator implements Comparator<Object> {
    public final CompareFunction function;

    public FunctionComparator(CompareFunction function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = OfficeReaderActivity.LOG_TAG;
        // The function's result is cast to Number and truncated with intValue, so a non-Number
        // result throws ClassCastException here.
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
