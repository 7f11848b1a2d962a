/*
 * Holds an access id and secret key pair and converts it to and from a JSON object whose keys are
 * accessId and secretKey. The JSON constructor and toJSONObject use the same two key constants, so
 * the output of one can be fed back into the other. The setters let either field change after
 * construction.
 */
package org.veldavio.datamanager.storage;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.json.JSONSerializable;

public class AWSCredentials implements JSONSerializable {
    public static final String SECRET_KEY = "secretKey";
    public static final String ACCESS_ID = "accessId";
    private String accessId;
    private String secretKey;
    public AWSCredentials() {
    }
    /**
     * Missing keys do not throw here, because optString without a default falls back instead of
     * raising JSONException.
     */
    public AWSCredentials(JSONObject json) {
            accessId = json.optString(ACCESS_ID);
            secretKey = json.optString(SECRET_KEY);
    }
    public AWSCredentials(String accessId, String secretKey) {
        this.accessId = accessId;
        this.secretKey = secretKey;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(ACCESS_ID, accessId);
            json.put(SECRET_KEY, secretKey);
            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    public String getAccessId() {
        return accessId;
    }
    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }
    public String getSecretKey() {
        return secretKey;
    }
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
