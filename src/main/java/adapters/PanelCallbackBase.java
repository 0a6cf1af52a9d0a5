package adapters;

import androidx.room.EntityInsertAdapter;

/**
 * The insert adapters of the program's Room DAOs (ThirdFileInsertAdapter, EntityBindingAdapter):
 * Room's EntityInsertAdapter over any entity, each subclass giving the statement and its binding.
 * The int is the tag R8 gave the merged constructors; it is not used.
 */
public abstract class PanelCallbackBase extends EntityInsertAdapter<Object> {
    public PanelCallbackBase(int tag) {
    }
}
