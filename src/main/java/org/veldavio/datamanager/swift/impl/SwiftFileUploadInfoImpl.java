/*
 * Carries the details of one Swift upload and converts them from and to JSON. The JSON constructor
 * requires path and swiftFileUrl. It then takes either a container name plus a VeldaVio URL or, if
 * either is missing, a write token. toJSONObject writes these fields back along with the upload
 * type, while the overwrite flag is set only through its setter.
 */
package org.veldavio.datamanager.swift.impl;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.swift.SwiftUploadInfo;

public class SwiftFileUploadInfoImpl implements SwiftUploadInfo {
	private String path;
	private String swiftContainerName;
	private String veldaVioFileUrl;
	private String swiftFileUrl;
	private String swiftWriteToken;
	private boolean overrite;
	

	private static final String UPLOAD_TYPE = "uploadType";

	private static final String SWIFT_FILE_URL = "swiftFileUrl";
	private static final String GENOME_SPACE_FILE_URL = "veldaVioFileUrl";
	private static final String SWIFT_CONTAINER_NAME = "containerName";
	private static final String PATH = "path";
	private static final String TOKEN = "token";

	public SwiftFileUploadInfoImpl() {

	}


	public SwiftFileUploadInfoImpl(JSONObject jsonObj) {
		this();
		try {
			path = jsonObj.getString(PATH);
			swiftFileUrl = jsonObj.getString(SWIFT_FILE_URL);
			// The flag is not read from JSON and toJSONObject does not write it, so a round trip
			// always resets it to false.
			overrite = false;
			// If the container name is present but the VeldaVio URL is not, the container name
			// stays set and the token is read as well.
			try{
			swiftContainerName = jsonObj.getString(SWIFT_CONTAINER_NAME);
			veldaVioFileUrl = jsonObj.getString(GENOME_SPACE_FILE_URL);
			}catch (Exception e) {
				// without container and VeldaVio URL the upload is token based
				swiftWriteToken = jsonObj.getString(TOKEN);
			}
		} catch (JSONException e) {
			// A missing path or swiftFileUrl, or a missing token in the fallback, ends up here
			// wrapped as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Always zero; this upload info carries no expiry.
	 */
	public int getExpirationTimeInSeconds() {
		return 0;
	}

	public JSONObject toJSONObject() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(UPLOAD_TYPE, getUploadType());
			jsonObj.put(PATH, path);
			jsonObj.put(SWIFT_CONTAINER_NAME, swiftContainerName);
			jsonObj.put(GENOME_SPACE_FILE_URL, veldaVioFileUrl);
			jsonObj.put(SWIFT_FILE_URL, swiftFileUrl);
			jsonObj.put(TOKEN, swiftWriteToken);
			return jsonObj;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public String getVeldaVioFileUrl() {
		return veldaVioFileUrl;
	}

	public void setVeldaVioFileUrl(String veldaVioFileUrl) {
		this.veldaVioFileUrl = veldaVioFileUrl;
	}

	public String getSwiftFileUrl() {
		return swiftFileUrl;
	}

	public void setSwiftFileUrl(String swiftFileUrl) {
		this.swiftFileUrl = swiftFileUrl;
	}

	public String getSwiftContainerName() {
		return swiftContainerName;
	}

	public void setSwiftContainerName(String containerName) {
		this.swiftContainerName = containerName;
	}

	/**
	 * Always null; this object holds no separate object key.
	 */
	public String getSwiftObjectKey() {
		return null;
	}

	public String getPath() {
		return path;
	}
	
	public void setToken(String token){
		this.swiftWriteToken= token;
	}

	public String getToken() {
		return swiftWriteToken;
	}

	public void setSwiftPath(String x_path) {
		this.path =x_path;
	}
	
	public void setOverrite(boolean overrite){
		this.overrite =overrite;
	}
	
	public boolean isOverrite(){
		return overrite;
	}

	public String getUploadType() {
		return "Swift";
	}
}
