/*
 * Wraps a Google auth failure in an IOException, so it can leave methods that declare only
 * IOException.
 */
package auth.token;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public class TokenException extends IOException {
	private static final long serialVersionUID = 1L;

	public TokenException(GoogleAuthException cause) {
		// The cause is attached with initCause because no IOException constructor takes it here.
		initCause(cause);
	}

	@Override
	public GoogleAuthException getCause() {
		return (GoogleAuthException) super.getCause();
	}
}
