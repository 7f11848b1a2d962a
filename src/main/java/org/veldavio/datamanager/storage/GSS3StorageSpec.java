/*
 * Storage spec typed "S3" that adds a bucket name and an AWS user name.
 */
package org.veldavio.datamanager.storage;

public interface GSS3StorageSpec extends GSStorageSpec {
    public static final String TYPE_NAME = "S3";
    public String getBucketName();
    public String getAwsUserName();
}
