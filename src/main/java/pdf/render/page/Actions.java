/*
 * Holds a nested no-argument callback interface with a single call method.
 */
package pdf.render.page;

public interface Actions {

    interface Callback {

        void call();

    }
}
