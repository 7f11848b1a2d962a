/*
 * Carries the access key, secret key and session token of an S3 upload. The JSON constructor reads
 * each key with getString, so a missing key fails the build. toJSONObject writes the same three
 * keys back, so its output can be read again by the constructor. equals and hashCode cover all
 * three fields and allow nulls, so credentials that differ only in their session token are
 * unequal.
 */
package org.veldavio.datamanager.s3.impl;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.s3.AmazonCredentials;

/**
 * Credentials of an S3 upload, read from and written to the same three JSON keys.
 */
public class AmazonCredentialsImpl implements AmazonCredentials {

	/**
	 * Reading and writing share these constants, so the two sides use the same key names.
	 */
	private static final String ACCESS_KEY = "accessKey";
	private static final String SECRET_KEY = "secretKey";
	private static final String SESSION_TOKEN = "sessionToken";

	private String accessKey;
	private String secretKey;
	private String sessionToken;

	public AmazonCredentialsImpl(JSONObject jsonObj) {
		try {
			accessKey = jsonObj.getString(ACCESS_KEY);
			secretKey = jsonObj.getString(SECRET_KEY);
			sessionToken = jsonObj.getString(SESSION_TOKEN);
		} catch (JSONException e) {
			// Wraps the checked JSONException so the constructor needs no throws clause; a
			// credentials object with a missing key is never built.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getAccessKey() {
		return accessKey;
	}

	@Override
	public String getSecretKey() {
		return secretKey;
	}

	@Override
	public String getSessionToken() {
		return sessionToken;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(ACCESS_KEY, accessKey);
			jsonObj.put(SECRET_KEY, secretKey);
			jsonObj.put(SESSION_TOKEN, sessionToken);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return jsonObj;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((accessKey == null) ? 0 : accessKey.hashCode());
		result = prime * result + ((secretKey == null) ? 0 : secretKey.hashCode());
		result = prime * result + ((sessionToken == null) ? 0 : sessionToken.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals one of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		AmazonCredentialsImpl other = (AmazonCredentialsImpl) obj;
		if (accessKey == null) {
			if (other.accessKey != null)
				return false;
		} else if (!accessKey.equals(other.accessKey))
			return false;
		if (secretKey == null) {
			if (other.secretKey != null)
				return false;
		} else if (!secretKey.equals(other.secretKey))
			return false;
		if (sessionToken == null) {
			if (other.sessionToken != null)
				return false;
		} else if (!sessionToken.equals(other.sessionToken))
			return false;
		return true;
	}
}
