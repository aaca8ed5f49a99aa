package com.eltetec.offerwall.core;

/**
 * Outcome of a request: either a value with its cache entry, or an error. isSuccess is true
 * exactly when error is null, so a success may still carry a null value.
 */
public class Result<T> {
	/**
	 * Mutable flag that stays false until some code sets it.
	 */
	public boolean cancelled = false;
	public final T value;
	public final Cache.Entry successListener;
	public final ApiException2 error;

	private Result(final T value, final Cache.Entry successListener) {
		this.value = value;
		this.successListener = successListener;
		this.error = null;
	}

	private Result(final ApiException2 error) {
		this.value = null;
		this.successListener = null;
		this.error = error;
	}

	public static <T> Result<T> success(final T t, final Cache.Entry entry) {
		return new Result<>(t, entry);
	}

	public static <T> Result<T> error(final ApiException2 error) {
		return new Result<>(error);
	}

	public boolean isSuccess() {
		return this.error == null;
	}

	public interface ErrorListener {
		void onError(final ApiException2 error);
	}

	public interface SuccessListener<T> {
		void onSuccess(final T value);
	}
}
