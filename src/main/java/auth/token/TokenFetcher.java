/*
 * Adds Google OAuth bearer tokens to outgoing requests. selectAccount picks the device's Google
 * account by name, and applyTo installs an interceptor that fetches a token for that account and
 * scope before each request. Library auth errors are turned into the TokenException family, so
 * they travel as IOExceptions.
 */
package auth.token;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

import accounts.AccountHelper;

import http.RequestBuilder;
import http.AuthRequestTask;
import http.RequestInterceptor;
import http.RequestHandler;

public final class TokenFetcher implements AuthRequestTask {
	public final Context context;

	public final String scope;

	public String accountName;

	public Account account;

	public final AccountHelper accountHelper;

	@Override
	public final void applyTo(RequestBuilder requestBuilder) {
		AuthInterceptor interceptor = new AuthInterceptor();
		// One interceptor instance fills both the interceptor and the handler slot, so both share
		// its token field.
		requestBuilder.interceptor = interceptor;
		requestBuilder.handler = interceptor;
	}

	/**
	 * Returns this for chaining. If no Google account has that name, both account and accountName
	 * become null.
	 */
	public final TokenFetcher selectAccount(String accountName) {
		Account account = null;
		for (Account acct : ((AccountManager) accountHelper.manager).getAccountsByType("com.google")) {
			if (accountName.equals(acct.name)) {
				account = acct;
				break;
			}
		}
		this.account = account;
		String name = null;
		if (account != null) {
			name = accountName;
		}
		this.accountName = name;
		return this;
	}

	public TokenFetcher(Context context, String scope) {
		this.accountHelper = new AccountHelper(context);
		this.context = context;
		this.scope = scope;
	}

	public final class AuthInterceptor implements RequestInterceptor, RequestHandler {
		public String token;
		public boolean tokenFetched;

		@Override
		public final void intercept(RequestBuilder requestBuilder) throws IOException {
			try {
				String fetchToken = fetchToken();
				this.token = fetchToken;
				StringBuilder sb = new StringBuilder();
				sb.append("Bearer ");
				sb.append(fetchToken);
				requestBuilder.headers.set(sb.toString());
			} catch (GooglePlayServicesAvailabilityException playServicesAvailabilityException) {
				throw new PlayServicesTokenException(playServicesAvailabilityException);
			} catch (UserRecoverableAuthException userRecoverableAuthException) {
				throw new RecoverableTokenException(userRecoverableAuthException);
			} catch (GoogleAuthException googleAuthException) {
				throw new TokenException(googleAuthException);
			}
		}
	}

	public final String fetchToken() throws IOException, GoogleAuthException {
		while (true) {
			try {
				// Uses the accountName set by selectAccount, so selectAccount must run first.
				return GoogleAuthUtil.getToken(context, accountName, scope);
			} catch (IOException e) {
				throw e;
			}
		}
	}
}
