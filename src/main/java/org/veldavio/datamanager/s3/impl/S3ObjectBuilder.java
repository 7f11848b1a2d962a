/*
 * Turns a JSON object into an S3FileUploadInfo by delegating to the S3FileUploadInfoImpl JSON
 * constructor, which throws on missing keys.
 */
package org.veldavio.datamanager.s3.impl;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.s3.S3FileUploadInfo;

public class S3ObjectBuilder
{

    public S3FileUploadInfo buildS3FileUploadInfo(JSONObject jsonObj)
    {
        return new S3FileUploadInfoImpl(jsonObj);
    }

}
