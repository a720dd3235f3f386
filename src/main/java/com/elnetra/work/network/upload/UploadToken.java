/*
 * Holds the temporary storage key data: start and end times, an expiration string, a request id, a
 * nested id/key/session-token bean and a list of allowed actions. Each field has a plain getter
 * and setter. @Keep stops code shrinking from removing or renaming these classes and members.
 */
package com.elnetra.work.network.upload;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class UploadToken {

	// 临时密钥授权开始时间
	private long        startTime;
	// 临时密钥授权结束时间
	private long        expiredTime;
	// 过期时间
	private String      expiration;
	// 请求ID
	private String      requestId;
	// 临时秘钥
	private CredentialsBean credentials;
	// 上传权限列表
	private List<String>    actions;

	/**
	 * TokenToCosMapper reads this bean through getCredentials and passes its three strings to
	 * SessionCredentialProvider. When the bean is null, all three are passed as null.
	 */
	@Keep
	public static final class CredentialsBean {
		// id
		private String tmpSecretId;
		// key
		private String tmpSecretKey;
		// session
		private String sessionToken;

		public final void setSessionToken(String str) {
			this.sessionToken = str;
		}

		public final String getSessionToken() {
			return sessionToken;
		}

		public final void setTmpSecretId(String str) {
			this.tmpSecretId = str;
		}

		public final String getTmpSecretId() {
			return tmpSecretId;
		}

		public final void setTmpSecretKey(String str) {
			this.tmpSecretKey = str;
		}

		public final String getTmpSecretKey() {
			return tmpSecretKey;
		}
	}

	/**
	 * startTime and expiredTime are the only time values TokenToCosMapper uses. expiration and
	 * requestId are not read by the upload path.
	 */
	public final void setStartTime(long time) {
		this.startTime = time;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final void setExpiredTime(long time) {
		this.expiredTime = time;
	}

	public final long getExpiredTime() {
		return expiredTime;
	}

	public final void setExpiration(String str) {
		this.expiration = str;
	}

	public final String getExpiration() {
		return expiration;
	}

	public final void setRequestId(String str) {
		this.requestId = str;
	}

	public final String getRequestId() {
		return requestId;
	}

	public final void setCredentials(CredentialsBean CredentialsBean) {
		this.credentials = CredentialsBean;
	}

	public final CredentialsBean getCredentials() {
		return credentials;
	}

	public final void setActions(List<String> list) {
		this.actions = list;
	}

	public final List<String> getActions() {
		return actions;
	}
}
