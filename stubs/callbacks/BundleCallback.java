package callbacks;

import android.os.Bundle;

/** Stand-in for the crash reporter's callback with a result Bundle (an outside service, not rebuilt here). */
public interface BundleCallback {
    void checkCrashlyticsLogging(Bundle result);
}
