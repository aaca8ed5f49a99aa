package credentials;

import java.util.Set;

/** Stand-in for the same androidx.credentials status codes under the other shrunk name CallbackAdapter uses. */
public final class CredentialErrors {
    public static final Set<Integer> interruptedStatusCodes = CredentialErrorCodes.retryableStatusCodes;

    private CredentialErrors() {
    }
}
