package credentials;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.Set;

/**
 * Stand-in for androidx.credentials' play-services status codes under their shrunk name: the Play
 * services failures worth trying again (network error, interrupted, timed out).
 */
public final class CredentialErrorCodes {
    public static final Set<Integer> retryableStatusCodes = Set.of(
            CommonStatusCodes.NETWORK_ERROR, CommonStatusCodes.INTERRUPTED, CommonStatusCodes.TIMEOUT);

    private CredentialErrorCodes() {
    }
}
