package org.veldavio.datamanager.swift;

import org.veldavio.datamanager.core.UploadInfo;

/**
 * Upload details for a Swift target, reached either through a container with a VeldaVio URL or
 * through a write token.
 */
public interface SwiftUploadInfo extends UploadInfo {
	public String getVeldaVioFileUrl();
	public String getSwiftFileUrl();
	public String getSwiftContainerName();
	public String getSwiftObjectKey();
	public String getPath();
	public boolean isOverrite();
	public String getToken();
}
