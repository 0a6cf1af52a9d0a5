package password;

import lib.zj.office.system.OfficeHostCallback;

/**
 * Stand-in for the office engine's password request of an encrypted document, which asks the host
 * that it was built with. The stand-in engine opens no encrypted documents (they reach the host's
 * onError as unreadable), so it never asks; the request keeps only its host.
 */
public class PasswordCallback {
    public final OfficeHostCallback host;

    public PasswordCallback(OfficeHostCallback host) {
        this.host = host;
    }
}
