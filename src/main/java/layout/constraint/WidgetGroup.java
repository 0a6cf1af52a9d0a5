/*
 * A constraint widget holding a growable array of other widgets, filled through addWidget, copied
 * by j through a widget map, and used by collectWidgets to register and then measure each member.
 */
package layout.constraint;

import app.layout.measure.MeasureHelper;
import app.layout.measure.MeasureState;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetGroup extends ConstraintWidget implements WidgetCollector {
    /**
     * Only the first widgetCount slots are live; capacity starts at 4.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    @Override
    public void resetLayout() {}

    @Override
    public final void addWidget(ConstraintWidget widget) {
        // Self and null are ignored, which also drops widgets a copy map cannot resolve.
        if (widget != this && widget != null) {
            int i = widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = widgets;
            // Capacity doubles when full: adding a fifth widget grows 4 slots to 8.
            if (i > constraintWidgetArr.length) {
                widgets = (ConstraintWidget[]) Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = widgets;
            int i2 = widgetCount;
            constraintWidgetArr2[i2] = widget;
            widgetCount = i2 + 1;
        }
    }

    @Override
    public final void clearWidgets() {
        widgetCount = 0;
        Arrays.fill(widgets, null);
    }

    @Override
    public void j(ConstraintWidget widget, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.j(widget, map);
        WidgetGroup other = (WidgetGroup) widget;
        // The count is reset first so this group ends with only the mapped counterparts of the
        // other's widgets.
        widgetCount = 0;
        int count = other.widgetCount;
        for (int i = 0; i < count; i++) {
            addWidget(map.get(other.widgets[i]));
        }
    }

    public final void collectWidgets(int paramMeasureWidget, MeasureState paramBasicMeasure, ArrayList measureF) {
        int i = 0;
        for (i = 0; i < widgetCount; i++) {
            ConstraintWidget constraintWidget = widgets[i];
            ArrayList<ConstraintWidget> arrayList = paramBasicMeasure.widgets;
            // Each widget joins the shared list at most once, and all are registered before any is
            // measured.
            if (!arrayList.contains(constraintWidget))
                arrayList.add(constraintWidget);
        }
        for (i = 0; i < widgetCount; i++)
            MeasureHelper.measure(widgets[i], paramMeasureWidget, measureF, paramBasicMeasure);
    }
}
