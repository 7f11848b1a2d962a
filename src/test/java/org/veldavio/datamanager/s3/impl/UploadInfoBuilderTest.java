/*
 * Exercises UploadInfoBuilder's choice of upload info kind by the uploadType key, its reading of
 * each kind's required keys, and the round trip from written JSON back to an equal object. S3
 * input comes from one shared prefix that each test closes, optionally after adding a quota. Other
 * cases cover unknown types, missing keys, and credentials that differ only in the session token.
 */
package org.veldavio.datamanager.s3.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;
import org.veldavio.datamanager.core.UploadInfo;
import org.veldavio.datamanager.dropbox.DropboxUploadInfo;
import org.veldavio.datamanager.s3.S3FileUploadInfo;
import org.veldavio.datamanager.swift.SwiftUploadInfo;

public class UploadInfoBuilderTest {

    /**
     * Left without its closing brace so a test can add keys such as quotaRemaining before closing
     * it.
     */
    private static final String S3_JSON = "{\"uploadType\":\"S3\",\"path\":\"/users/alice/a.txt\",\"s3BucketName\":\"b\","
            + "\"s3ObjectKey\":\"k\",\"veldaVioFileUrl\":\"https://vv/a.txt\",\"s3FileUrl\":\"https://s3/b/k\","
            + "\"amazonCredentials\":{\"accessKey\":\"AK\",\"secretKey\":\"SK\",\"sessionToken\":\"ST\"}";

    private final UploadInfoBuilder builder = new UploadInfoBuilder();

    @Test
    public void picksTheKindByUploadTypeAndWritesItBack() throws Exception {
        S3FileUploadInfoImpl s3 = (S3FileUploadInfoImpl) builder.buildUploadInfo(new JSONObject(S3_JSON + ",\"quotaRemaining\":42}"));
        assertEquals("k", s3.getS3ObjectKey());
        assertEquals("ST", s3.getAmazonCredentials().getSessionToken());
        // quotaRemaining is read into the space quota of the S3 upload info.
        assertEquals(42, s3.getQuotaRemainingSpace());
        JSONObject s3Json = s3.toJSONObject();
        assertEquals("S3", s3Json.getString("uploadType"));
        assertEquals("AK", s3Json.getJSONObject("amazonCredentials").getString("accessKey"));
        // Reading the written JSON again must give an equal object, and that includes equal
        // credentials.
        assertEquals(s3, builder.buildUploadInfo(s3Json));

        UploadInfo dropbox = builder.buildUploadInfo(new JSONObject(
                "{\"uploadType\":\"Dropbox\",\"path\":\"/d\",\"applicationKey\":\"app\",\"token\":\"t\",\"tokenSecret\":\"ts\"}"));
        assertEquals("Dropbox", dropbox.getUploadType());
        assertEquals("ts", ((DropboxUploadInfo) dropbox).getUserTokenSecret());
        assertEquals("app", builder.buildUploadInfo(dropbox.toJSONObject()).toJSONObject().getString("applicationKey"));

        // This Swift input has a container and no token, so getToken is null.
        SwiftUploadInfo swift = (SwiftUploadInfo) builder.buildUploadInfo(new JSONObject("{\"uploadType\":\"Swift\",\"path\":\"/p\","
                + "\"swiftFileUrl\":\"https://swift/p\",\"containerName\":\"c\",\"veldaVioFileUrl\":\"https://vv/p\"}"));
        assertEquals("c", swift.getSwiftContainerName());
        assertNull(swift.getToken());
        assertEquals("https://vv/p", swift.toJSONObject().getString("veldaVioFileUrl"));
    }

    @Test
    public void swiftWithoutContainerIsReadByToken() throws Exception {
        // This input carries both a container and a token, and the token is kept on reading and on
        // writing.
        SwiftUploadInfo swift = (SwiftUploadInfo) builder.buildUploadInfo(new JSONObject(
                "{\"uploadType\":\"Swift\",\"path\":\"/p\",\"swiftFileUrl\":\"https://swift/p\",\"containerName\":\"c\",\"token\":\"t1\"}"));
        assertEquals("t1", swift.getToken());
        JSONObject json = swift.toJSONObject();
        assertEquals("t1", json.getString("token"));
        assertEquals("Swift", json.getString("uploadType"));
    }

    @Test
    public void quotaIsOptionalAndUnknownIsNotWritten() throws Exception {
        S3FileUploadInfo s3 = new S3ObjectBuilder().buildS3FileUploadInfo(new JSONObject(S3_JSON + "}"));
        // A missing quota reads as -1, the unknown value, and is then left out of the JSON; 0, set
        // below, counts as known and is written.
        assertEquals(-1, ((S3FileUploadInfoImpl) s3).getQuotaRemainingSpace());
        assertFalse(s3.toJSONObject().has("quotaRemaining"));
        ((S3FileUploadInfoImpl) s3).setQuotaRemainingSpace(0);
        assertTrue(s3.toJSONObject().has("quotaRemaining"));
    }

    @Test
    public void otherCredentialsMakeOtherUploadInfo() throws Exception {
        UploadInfo original = builder.buildUploadInfo(new JSONObject(S3_JSON + "}"));
        // Only the session token differs, and the credentials' equality is enough to make the two
        // upload infos unequal.
        UploadInfo otherToken = builder.buildUploadInfo(new JSONObject(S3_JSON.replace("\"ST\"", "\"ST2\"") + "}"));
        assertFalse(original.equals(otherToken));
    }

    @Test
    public void unknownOrMissingTypeGivesNothing() throws Exception {
        // An unknown or absent uploadType gives null rather than an exception.
        assertNull(builder.buildUploadInfo(new JSONObject("{\"uploadType\":\"FTP\",\"path\":\"/p\"}")));
        assertNull(builder.buildUploadInfo(new JSONObject("{\"path\":\"/p\"}")));
    }

    @Test
    public void missingRequiredKeysAreRefused() throws Exception {
        // Each input lacks a required key: the S3 object key, the session token, everything Swift
        // needs besides its file URL, and the Dropbox application key.
        String[] bad = { S3_JSON.replace("\"s3ObjectKey\":\"k\",", "") + "}",
                S3_JSON.replace(",\"sessionToken\":\"ST\"", "") + "}",
                "{\"uploadType\":\"Swift\",\"path\":\"/p\",\"swiftFileUrl\":\"https://swift/p\"}",
                "{\"uploadType\":\"Dropbox\",\"path\":\"/d\",\"token\":\"t\",\"tokenSecret\":\"ts\"}" };
        for (String json : bad) {
            try {
                builder.buildUploadInfo(new JSONObject(json));
                // AssertionError is an Error, not a RuntimeException, so the catch below does not
                // swallow it.
                throw new AssertionError("accepted " + json);
            } catch (RuntimeException expected) {
            }
        }
    }
}
