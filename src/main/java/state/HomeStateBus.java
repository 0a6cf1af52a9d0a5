package state;

import androidx.lifecycle.MutableLiveData;

import app.font.keys.EntryChangeEvent;

/**
 * Carries document entry changes to the home lists; a RecentFilesFragment observes it (through
 * HomeStateObserver) and reloads when an event names its own source key.
 */
public final class HomeStateBus {
    public static final MutableLiveData<EntryChangeEvent> homeState = new MutableLiveData<>();

    private HomeStateBus() {
    }
}
