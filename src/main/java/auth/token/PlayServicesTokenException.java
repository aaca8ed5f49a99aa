/*
 * Marks a token failure caused by Google Play Services being unavailable.
 */
package auth.token;

import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;

public final class PlayServicesTokenException extends RecoverableTokenException {
	private static final long serialVersionUID = 1L;

	public PlayServicesTokenException(GooglePlayServicesAvailabilityException cause) {
		super(cause);
	}

	@Override
	public final GooglePlayServicesAvailabilityException getCause() {
		return (GooglePlayServicesAvailabilityException) super.getCause();
	}
}
