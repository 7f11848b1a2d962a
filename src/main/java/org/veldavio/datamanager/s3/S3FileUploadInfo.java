/*
 * Describes an S3 upload target by bucket, object key, both file URLs and path, together with the
 * credentials to upload with.
 */
package org.veldavio.datamanager.s3;

import org.veldavio.datamanager.core.UploadInfo;

public interface S3FileUploadInfo extends UploadInfo {
    public String getVeldaVioFileUrl();
    public String getS3FileUrl();
    public String getS3BucketName();
    public String getS3ObjectKey();
    public String getPath();
    public AmazonCredentials getAmazonCredentials();

}
