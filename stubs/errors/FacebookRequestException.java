package errors;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;

/** Stand-in for the Facebook SDK's service exception: a request the server answered with an error. */
public class FacebookRequestException extends FacebookException {
    private final FacebookRequestError requestError;

    public FacebookRequestException(FacebookRequestError requestError) {
        super(requestError.a());
        this.requestError = requestError;
    }

    public FacebookRequestError getRequestError() {
        return requestError;
    }
}
