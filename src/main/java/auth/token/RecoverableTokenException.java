/*
 * Marks a token failure that the user can resolve, and keeps the library's
 * UserRecoverableAuthException as its cause.
 */
package auth.token;

import com.google.android.gms.auth.UserRecoverableAuthException;

public class RecoverableTokenException extends TokenException {
	private static final long serialVersionUID = 1L;

	public RecoverableTokenException(UserRecoverableAuthException cause) {
		super(cause);
	}

	@Override
	public UserRecoverableAuthException getCause() {
		return (UserRecoverableAuthException) super.getCause();
	}
}
