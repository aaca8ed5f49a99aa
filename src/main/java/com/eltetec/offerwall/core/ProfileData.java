/*
 * Serializable holder for a user's token, email, nickname and level. The strings start null and
 * the level starts at 0, and each setter simply overwrites its field.
 */
package com.eltetec.offerwall.core;

public class ProfileData implements java.io.Serializable {

	private java.lang.String token;
	private java.lang.String email;

	public java.lang.String getToken() {
		return this.token;
	}

	public void setLevel(final int i) {
		this.level = i;
	}

	public void setToken(final java.lang.String str) {
		this.token = str;
	}

	public java.lang.String getNickname() {
		return this.nickname;
	}

	private java.lang.String nickname;
	private int level = 0;

	public void setNickname(final java.lang.String str) {
		this.nickname = str;
	}

	public int getLevel() {
		return this.level;
	}

	public void setEmail(final java.lang.String str) {
		this.email = str;
	}

	public java.lang.String getEmail() {
		return this.email;
	}
}
