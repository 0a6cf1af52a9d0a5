/*
 * Contract for adding widgets to a collection, clearing it and resetting layout.
 */
package layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetCollector {
    void addWidget(ConstraintWidget consWidget);

    void clearWidgets();

    void resetLayout();

}
