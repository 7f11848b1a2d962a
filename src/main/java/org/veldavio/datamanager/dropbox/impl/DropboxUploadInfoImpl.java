/*
 * Holds the destination path, application key and user token pair needed for a Dropbox upload, and
 * serialises them to JSON. The fields are filled in through the setters or read from JSON. The
 * getters fulfil the interface contract, and toJSONObject reads through those getters, so an
 * overriding getter changes what is written.
 */
package org.veldavio.datamanager.dropbox.impl;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.dropbox.DropboxUploadInfo;

public class DropboxUploadInfoImpl implements DropboxUploadInfo
{
    /**
     * JSON key names used by toJSONObject; anything reading that output must use the same strings.
     */
    private static final String TOKEN_SECRET = "tokenSecret";
    private static final String TOKEN = "token";
    private static final String APPLICATION_KEY = "applicationKey";
    private static final String UPLOAD_TYPE = "uploadType";
    private static final String PATH = "path";

    private String destinationFilePath;
    private String applicationKey;
    private String userToken;
    private String userTokenSecret;
    /**
     * Returned by getExpirationTimeInSeconds but not among the keys written by toJSONObject; it is
     * 0 until set.
     */
    private int expirationTimeInSeconds;

    public DropboxUploadInfoImpl()
    {
    }

    /**
     * Reads the keys that toJSONObject writes; a missing one is rethrown as a RuntimeException.
     */
    public DropboxUploadInfoImpl(JSONObject jsonObj)
    {
        try {
            destinationFilePath = jsonObj.getString(PATH);
            applicationKey = jsonObj.getString(APPLICATION_KEY);
            userToken = jsonObj.getString(TOKEN);
            userTokenSecret = jsonObj.getString(TOKEN_SECRET);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /* (non-Javadoc)
     * @see org.veldavio.datamanager.dropbox.DropboxUploadInfo#getPath()
     */
    @Override
    public String getPath()
    {
        return destinationFilePath;
    }

    public void setDestinationFilePath(String destinationFilePath)
    {
        this.destinationFilePath = destinationFilePath;
    }

    /* (non-Javadoc)
     * @see org.veldavio.datamanager.dropbox.DropboxUploadInfo#getApplicationKey()
     */
    @Override
    public String getApplicationKey()
    {
        return applicationKey;
    }

    public void setApplicationKey(String applicationKey)
    {
        this.applicationKey = applicationKey;
    }

    /* (non-Javadoc)
     * @see org.veldavio.datamanager.dropbox.DropboxUploadInfo#getUserToken()
     */
    @Override
    public String getUserToken()
    {
        return userToken;
    }

    public void setUserToken(String userToken)
    {
        this.userToken = userToken;
    }

    /* (non-Javadoc)
     * @see org.veldavio.datamanager.dropbox.DropboxUploadInfo#getUserTokenSecret()
     */
    @Override
    public String getUserTokenSecret()
    {
        return userTokenSecret;
    }

    public void setUserTokenSecret(String userTokenSecret)
    {
        this.userTokenSecret = userTokenSecret;
    }

    /* (non-Javadoc)
     * @see org.veldavio.datamanager.dropbox.DropboxUploadInfo#getExpirationTimeInSeconds()
     */
    @Override
    public int getExpirationTimeInSeconds()
    {
        return expirationTimeInSeconds;
    }

    public void setExpirationTimeInSeconds(int expirationTimeInSeconds)
    {
        this.expirationTimeInSeconds = expirationTimeInSeconds;
    }

    @Override
    public String getUploadType()
    {
        return "Dropbox";
    }

    /* (non-Javadoc)
     * @see org.veldavio.datamanager.dropbox.DropboxUploadInfo#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject()
    {
        JSONObject jsonObj = new JSONObject();
        try {
            // The fixed uploadType value marks the object as a Dropbox upload, in the same way the
            // S3 kind writes "S3" under this key.
            jsonObj.put(UPLOAD_TYPE, "Dropbox");
            jsonObj.put(PATH, getPath());
            jsonObj.put(APPLICATION_KEY, getApplicationKey());
            jsonObj.put(TOKEN, getUserToken());
            jsonObj.put(TOKEN_SECRET, getUserTokenSecret());

        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and toJSONObject keeps a plain
            // signature; callers see a RuntimeException with the original as its cause.
            throw new RuntimeException(e);
        }

        return jsonObj;
    }
}
