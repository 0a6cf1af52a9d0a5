/*
 * Declares one no-argument callback, prepare, for implementers to supply.
 */
package app.dialog;

public interface Action {
    void prepare();
}
