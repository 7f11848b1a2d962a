package org.veldavio.datamanager.core;

import org.veldavio.json.JSONSerializable;

/**
 * What every kind of upload info shares: its uploadType name and how long it stays valid.
 */
public interface UploadInfo extends JSONSerializable {
    public String getUploadType();

    public int getExpirationTimeInSeconds();
}
