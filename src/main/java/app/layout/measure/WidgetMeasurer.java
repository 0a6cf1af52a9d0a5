/*
 * Measures constraint-layout widgets one at a time through a shared, reused MeasureState, re-lays
 * out a container at a given size with its saved offsets kept, and collects the widgets that use
 * MATCH_CONSTRAINT in either direction. measureWidget fills the state from the widget, hands it to
 * the measure callback, then copies the results back to the widget. The container passed to the
 * constructor is the one whose optimize setting is changed and whose V is called in
 * layoutContainer, which may differ from the container argument.
 */
package app.layout.measure;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class WidgetMeasurer {

    /**
     * measureWidget casts any callback to ConstraintLayout.c_2, so other implementations of this
     * empty interface throw ClassCastException.
     */
    public interface MeasureCallback {
    }

    public final androidx.constraintlayout.core.widgets.d_2 container;
    public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();
    /**
     * A single MeasureState is reused for every call, so measureWidget is not reentrant: a nested
     * call would overwrite the fields of the one in progress.
     */
    public final MeasureState measureState = new MeasureState();

    public static final class MeasureState {
        public int measuredHeight;
        public int measuredWidth;
        public ConstraintWidget.DimensionBehaviour horizontalBehaviour;
        public boolean measuredChanged;
        public int resultBaseline;
        public int resultHeight;
        public int resultWidth;
        public int pass;
        public boolean hasBaseline;
        public ConstraintWidget.DimensionBehaviour verticalBehaviour;
    }

    public WidgetMeasurer(androidx.constraintlayout.core.widgets.d_2 constraintWidgetContainer) {
        this.container = constraintWidgetContainer;
    }

    /**
     * Returns the measuredChanged value that the callback leaves in the state; it starts as false
     * on each call, so it stays false unless the callback sets it.
     */
    public final boolean measureWidget(int measurePass, MeasureCallback measureStrategy, ConstraintWidget constraintWidget) {
        this.measureState.horizontalBehaviour = constraintWidget.U[0];
        this.measureState.verticalBehaviour = constraintWidget.U[1];
        this.measureState.measuredWidth = constraintWidget.u();
        this.measureState.measuredHeight = constraintWidget.o();
        this.measureState.measuredChanged = false;
        this.measureState.pass = measurePass;
        boolean horizontalMatchConstraint = this.measureState.horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraint = this.measureState.verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // Both checks read the same Y value; when it is not positive, neither direction can switch
        // to FIXED below.
        boolean horizontalUseRatio = horizontalMatchConstraint && constraintWidget.Y > 0.0f;
        boolean verticalUseRatio = verticalMatchConstraint && constraintWidget.Y > 0.0f;
        // Example: horizontal MATCH_CONSTRAINT, Y of 1.5 and t[0] equal to 4 make the callback see
        // FIXED horizontally, while the widget's own U entry is left unchanged.
        if (horizontalUseRatio && constraintWidget.t[0] == 4) {
            this.measureState.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio && constraintWidget.t[1] == 4) {
            this.measureState.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ((ConstraintLayout.c_2) measureStrategy).b(constraintWidget, this.measureState);
        // The callback's result width, height and baseline are copied back onto the widget only
        // after it returns.
        constraintWidget.S(this.measureState.resultWidth);
        constraintWidget.P(this.measureState.resultHeight);
        constraintWidget.E_3 = this.measureState.hasBaseline;
        constraintWidget.M(this.measureState.resultBaseline);
        // Resetting pass leaves the shared state at 0 between calls.
        this.measureState.pass = 0;
        return this.measureState.measuredChanged;
    }

    /**
     * Saves d0 and e0, zeroes them while S and P receive the new width and height, then restores
     * them with negatives clamped to 0. Example: d0 of 12 and e0 of -5 end as 12 and 0.
     */
    public final void layoutContainer(androidx.constraintlayout.core.widgets.d_2 constraintWidgetContainer, int optimizeMethod, int paddingX, int paddingY) {
        int prex = constraintWidgetContainer.d0;
        int prey = constraintWidgetContainer.e0;
        constraintWidgetContainer.d0 = 0;
        constraintWidgetContainer.e0 = 0;
        constraintWidgetContainer.S(paddingX);
        constraintWidgetContainer.P(paddingY);
        if (prex < 0) {
            constraintWidgetContainer.d0 = 0;
        } else {
            constraintWidgetContainer.d0 = prex;
        }
        if (prey < 0) {
            constraintWidgetContainer.e0 = 0;
        } else {
            constraintWidgetContainer.e0 = prey;
        }
        // The optimize value and the V call go to this measurer's own container, not to the
        // argument.
        this.container.x0 = optimizeMethod;
        this.container.V();
    }

    /**
     * The result list is rebuilt from scratch on each call; a widget with both directions set to
     * MATCH_CONSTRAINT is added only once.
     */
    public final void collectMatchConstraintWidgets(androidx.constraintlayout.core.widgets.d_2 constraintWidgetContainer) {
        this.matchConstraintWidgets.clear();
        // The count is read once before the loop, so u0 must not change while it runs.
        int mWidgetCount = constraintWidgetContainer.u0.size();
        for (int i = 0; i < mWidgetCount; i++) {
            ConstraintWidget widget = constraintWidgetContainer.u0.get(i);
            if (widget.U[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || widget.U[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                this.matchConstraintWidgets.add(widget);
            }
        }
        constraintWidgetContainer.w0.b_4 = true;
    }
}
