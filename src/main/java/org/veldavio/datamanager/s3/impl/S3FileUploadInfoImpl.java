/*
 * Holds the S3 upload target fields plus a remaining-quota figure, and converts them to and from
 * JSON under the key constants declared below. The JSON constructor reads every field except the
 * expiration time, which only its setter assigns. toJSONObject writes the same keys plus
 * uploadType "S3", the tag UploadInfoBuilder uses to send a JSON object back to this constructor.
 * Quota uses -1 for unknown: the field starts at -1, is read only when its key exists, and is
 * written only when zero or more, so an unset quota stays -1 across a round trip.
 */
package org.veldavio.datamanager.s3.impl;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.core.SpaceQuota;
import org.veldavio.datamanager.s3.AmazonCredentials;
import org.veldavio.datamanager.s3.S3FileUploadInfo;

public class S3FileUploadInfoImpl implements S3FileUploadInfo, SpaceQuota {

	private static final String UPLOAD_TYPE = "uploadType";
	private static final String AMAZON_CREDENTIALS = "amazonCredentials";
    private static final String S3_FILE_URL = "s3FileUrl";
    /**
     * The constant's name differs from its value; the JSON key actually read and written is
     * veldaVioFileUrl, paired with the veldaVioFileUrl field.
     */
    private static final String GENOME_SPACE_FILE_URL = "veldaVioFileUrl";
    private static final String S3_OBJECT_KEY = "s3ObjectKey";
    private static final String S3_BUCKET_NAME = "s3BucketName";
    private static final String PATH = "path";
    private static final String QUOTA_REMAINING = "quotaRemaining";

    private String path;
    private String s3BucketName;
    private String s3ObjectKey;
    private String veldaVioFileUrl;
    private String s3FileUrl;
    private AmazonCredentials amazonCredentials;
	/**
	 * Not part of the JSON in either direction, so it stays 0 unless setExpirationTimeInSeconds is
	 * called, and it is lost when the object is rebuilt from JSON.
	 */
	private int expirationTimeInSeconds;
    /**
     * -1 marks the quota as unknown; the JSON constructor and toJSONObject both rely on this value
     * being negative.
     */
    private long quotaRemainingSpace = -1;
	
	public S3FileUploadInfoImpl() {
	}

	/**
	 * Every key except quotaRemaining is required: a missing key or a wrong type makes Jettison
	 * throw JSONException, which is rethrown unchecked, so no half-filled object is returned.
	 */
	public S3FileUploadInfoImpl(JSONObject jsonObj){
		this();
		try {
			path = jsonObj.getString(PATH);
			s3BucketName = jsonObj.getString(S3_BUCKET_NAME);
			s3ObjectKey = jsonObj.getString(S3_OBJECT_KEY);
			veldaVioFileUrl = jsonObj.getString(GENOME_SPACE_FILE_URL);
			s3FileUrl = jsonObj.getString(S3_FILE_URL);
			JSONObject credentialJsonObj = jsonObj.getJSONObject(AMAZON_CREDENTIALS);
			// Credentials are rebuilt from their nested object, the same shape toJSONObject writes
			// through amazonCredentials.toJSONObject().
			amazonCredentials = new AmazonCredentialsImpl(credentialJsonObj);
			// A missing key leaves the quota at its default of -1.
			if (jsonObj.has(QUOTA_REMAINING)) {
				quotaRemainingSpace = jsonObj.getLong(QUOTA_REMAINING);
			}

		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public String getVeldaVioFileUrl() {
		return veldaVioFileUrl;
	}

	public void setVeldaVioFileUrl(String veldaVioFileUrl) {
		this.veldaVioFileUrl = veldaVioFileUrl;
	}
	@Override
	public String getS3FileUrl() {
		return s3FileUrl;
	}

	public void setS3FileUrl(String s3FileUrl) {
		this.s3FileUrl = s3FileUrl;
	}

	@Override
	public String getS3BucketName() {
		return s3BucketName;
	}

	public void setS3BucketName(String bucketName) {
		this.s3BucketName = bucketName;
	}

	@Override
	public String getS3ObjectKey() {
		return s3ObjectKey;
	}

	public void setS3ObjectKey(String s3ObjectKey) {
		this.s3ObjectKey = s3ObjectKey;
	}
	
	public void setPath(String fullFilePath){
		this.path = fullFilePath;
	}
	
	@Override
	public String getPath(){
		return path;
	}

	@Override
	public AmazonCredentials getAmazonCredentials() {
		return amazonCredentials;
	}

	public void setAmazonCredentials(AmazonCredentials amazonCredentials) {
		this.amazonCredentials = amazonCredentials;
	}
	
	public void setExpirationTimeInSeconds(int tempCredentialsSecondsDuration) {
		this.expirationTimeInSeconds = tempCredentialsSecondsDuration;
	}

	/**
	 * Because this value is not serialized, callers that need it must set it after building the
	 * object from JSON.
	 */
	@Override
	public int getExpirationTimeInSeconds() {
		return expirationTimeInSeconds;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject jsonObj = new JSONObject();
		try {
			// uploadType is written so UploadInfoBuilder can choose this class when reading the
			// object back.
			jsonObj.put(UPLOAD_TYPE, this.getUploadType());
			jsonObj.put(PATH, path);
			jsonObj.put(S3_BUCKET_NAME, s3BucketName);
			jsonObj.put(S3_OBJECT_KEY, s3ObjectKey);
			jsonObj.put(GENOME_SPACE_FILE_URL, veldaVioFileUrl);
			jsonObj.put(S3_FILE_URL, s3FileUrl);
			// amazonCredentials must be set before this is called, because its own toJSONObject is
			// invoked here.
			jsonObj.put(AMAZON_CREDENTIALS, amazonCredentials.toJSONObject());
			
			// Only values of 0 or more are written; the default -1 is left out, so a reader sees
			// no key and keeps its own -1.
			if (quotaRemainingSpace >= 0) {
				jsonObj.put(QUOTA_REMAINING, quotaRemainingSpace);
			}
			
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return jsonObj;
	}

	@Override
	public int hashCode() {
		// Combines the same eight fields that equals compares, so equal objects hash equally; a
		// null field contributes 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((amazonCredentials == null) ? 0 : amazonCredentials.hashCode());
		result = prime * result + expirationTimeInSeconds;
		result = prime * result + ((veldaVioFileUrl == null) ? 0 : veldaVioFileUrl.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		// Folds the 64-bit quota into an int by XORing its high and low halves, as Long.hashCode
		// does; for the default -1 the halves cancel to 0.
		result = prime * result + (int) (quotaRemainingSpace ^ (quotaRemainingSpace >>> 32));
		result = prime * result + ((s3BucketName == null) ? 0 : s3BucketName.hashCode());
		result = prime * result + ((s3FileUrl == null) ? 0 : s3FileUrl.hashCode());
		result = prime * result + ((s3ObjectKey == null) ? 0 : s3ObjectKey.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals an instance of this
		// class, even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		S3FileUploadInfoImpl other = (S3FileUploadInfoImpl) obj;
		// Credential equality depends on the equals method of whichever AmazonCredentials
		// implementation is stored.
		if (amazonCredentials == null) {
			if (other.amazonCredentials != null)
				return false;
		} else if (!amazonCredentials.equals(other.amazonCredentials))
			return false;
		if (expirationTimeInSeconds != other.expirationTimeInSeconds)
			return false;
		if (veldaVioFileUrl == null) {
			if (other.veldaVioFileUrl != null)
				return false;
		} else if (!veldaVioFileUrl.equals(other.veldaVioFileUrl))
			return false;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (quotaRemainingSpace != other.quotaRemainingSpace)
			return false;
		if (s3BucketName == null) {
			if (other.s3BucketName != null)
				return false;
		} else if (!s3BucketName.equals(other.s3BucketName))
			return false;
		if (s3FileUrl == null) {
			if (other.s3FileUrl != null)
				return false;
		} else if (!s3FileUrl.equals(other.s3FileUrl))
			return false;
		if (s3ObjectKey == null) {
			if (other.s3ObjectKey != null)
				return false;
		} else if (!s3ObjectKey.equals(other.s3ObjectKey))
			return false;
		return true;
	}

	@Override
	public String getUploadType() {
		// This tag must match the "S3" branch in UploadInfoBuilder, or serialized objects will not
		// be rebuilt as this class.
		return "S3";
	}

	@Override
	public long getQuotaRemainingSpace() {
		return quotaRemainingSpace;
	}

	@Override
	public void setQuotaRemainingSpace(long quotaRemainingSpace) {
		// A negative value here keeps the quota out of toJSONObject's output.
		this.quotaRemainingSpace = quotaRemainingSpace;
	}
}
