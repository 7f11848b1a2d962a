/*
 * Declares what a Dropbox upload exposes: the destination path, the application key, and the user
 * token and its secret.
 */
package org.veldavio.datamanager.dropbox;

import org.veldavio.datamanager.core.UploadInfo;

public interface DropboxUploadInfo extends UploadInfo
{
    public String getUserTokenSecret();

    public String getUserToken();

    public String getApplicationKey();

    public String getPath();
}
