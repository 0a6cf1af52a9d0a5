package Gd;

import java.util.ArrayList;

import Ge.CallbackDispatcher;

/**
 * A database block of the AI chat's DAO (AIDataDao_Impl.updateContents), told apart by kind: 4 runs
 * the given statement with each id of the list bound to its placeholder in turn, as
 * {@link CallbackDispatcher} does. The same kind stands in app.animation.ActionDispatcher, which stays out of the build.
 */
public final class ActionDispatcher extends CallbackDispatcher {
    public ActionDispatcher(int kind, String sql, ArrayList ids) {
        super(kind, sql, ids);
    }
}
