package errors;

import com.facebook.FacebookException;

/** Stand-in for the Facebook SDK's exception of a request that reached no server. */
public class FacebookNetworkException extends FacebookException {
    public FacebookNetworkException(String message) {
        super(message);
    }
}
