/*
 * Rebuilds the matching upload-info class from a JSON object by reading its uploadType tag.
 */
package org.veldavio.datamanager.s3.impl;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.core.UploadInfo;
import org.veldavio.datamanager.dropbox.impl.DropboxUploadInfoImpl;
import org.veldavio.datamanager.swift.impl.SwiftFileUploadInfoImpl;

public class UploadInfoBuilder {

	public UploadInfo buildUploadInfo(JSONObject jsonObj) {
		// optString yields an empty string for a missing key, so untagged input falls through to
		// null rather than throwing.
		String uploadType = jsonObj.optString("uploadType");

		if ("S3".equals(uploadType)) {
			return new S3FileUploadInfoImpl(jsonObj);
		} else if ("Dropbox".equals(uploadType)) {
			return new DropboxUploadInfoImpl(jsonObj);					
		} else if ("Swift".equals(uploadType)) {
			return new SwiftFileUploadInfoImpl(jsonObj);					
		}
		
		// An unknown or missing type returns null, which callers must check for.
		return null;
	}

}
