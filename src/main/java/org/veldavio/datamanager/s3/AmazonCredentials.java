/*
 * Exposes a credential set's secret key, access key and session token, which can be serialized to
 * a JSON object.
 */
package org.veldavio.datamanager.s3;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.json.JSONSerializable;

public interface AmazonCredentials extends JSONSerializable {
	public String getSecretKey();
	public String getAccessKey();
	public String getSessionToken();
	@Override
	public JSONObject toJSONObject();
}
