/*
 * Serializable settings for a server: host, path, key and an enabled flag, each with a plain
 * getter and setter. The strings start null and enabled starts false.
 */
package com.eltetec.offerwall.core;

public class ServerConfig implements java.io.Serializable {

	private java.lang.String host;
	private boolean enabled;
	private java.lang.String path;
	private java.lang.String key;

	public java.lang.String getHost() {
		return this.host;
	}

	public void setHost(final java.lang.String str) {
		this.host = str;
	}

	public void setEnabled(final boolean z) {
		this.enabled = z;
	}

	public java.lang.String getPath() {
		return this.path;
	}

	public void setPath(final java.lang.String str) {
		this.path = str;
	}

	public java.lang.String getKey() {
		return this.key;
	}

	public void setKey(final java.lang.String str) {
		this.key = str;
	}

	public boolean isEnabled() { return this.enabled; }
}
