package usage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The names of the edit features used since the app started (the add-text bar adds its style and size steps). */
public final class FeatureUsage {
    public static final Set<String> usedFeatures = Collections.synchronizedSet(new HashSet<>());

    private FeatureUsage() {
    }
}
