/*
 * A constraint widget owning a list of child widgets: G empties the list before the superclass's
 * G, J runs on itself and then on each child in order, and resetGroups walks nested containers
 * recursively.
 */
package layout.constraint;

import app.dispatch2.ProgressDialogHolder;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChildContainer extends ConstraintWidget {    public ArrayList<ConstraintWidget> children = new ArrayList();
    @Override
    public void G() {
        children.clear();
        super.G();
    }

    @Override
    public final void J(ProgressDialogHolder k) {
        super.J(k);
        // Size is read once, so children added during the pass are not visited.
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((ConstraintWidget) children.get(i)).J(k);
        }
    }

    public void resetGroups() {
        if (children != null) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget child = (ConstraintWidget) children.get(i);
                if (child instanceof ChildContainer) {
                    ((ChildContainer) child).resetGroups();
                }
            }
        }
    }
}
