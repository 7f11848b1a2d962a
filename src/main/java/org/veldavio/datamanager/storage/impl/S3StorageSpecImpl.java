package org.veldavio.datamanager.storage.impl;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.storage.GSS3StorageSpec;

/**
 * S3 spec whose type-specific attributes are the bucket name and the AWS user name.
 */
public class S3StorageSpecImpl extends AbstractStorageSpec implements GSS3StorageSpec {

    public static final String BUCKET_NAME = "bucketName";
    public static final String AWS_USER_NAME = "awsUserName";
    /**
     * No initializers: the JSON constructor sets these through setAttributeMap from the
     * superclass constructor, and an initializer would run afterwards and clear them.
     */
    private String bucketName;
    private String awsUserName;

    public S3StorageSpecImpl(String bucketName) {
        this.bucketName = bucketName;
    }

    public S3StorageSpecImpl(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    public String getStorageType() {
        return TYPE_NAME;
    }

    @Override
    public Map<String, String> getAttributeMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(BUCKET_NAME, bucketName);
        map.put(AWS_USER_NAME, awsUserName);
        return map;
    }

    @Override
    public void setAttributeMap(Map<String, String> attributes) {
        bucketName = attributes.get(BUCKET_NAME);
        awsUserName = attributes.get(AWS_USER_NAME);
    }

    @Override
    public String getBucketName() {
        return bucketName;
    }

    @Override
    public String getAwsUserName() {
        return awsUserName;
    }

    public void setAwsUserName(String awsUserName) {
        this.awsUserName = awsUserName;
    }

}
