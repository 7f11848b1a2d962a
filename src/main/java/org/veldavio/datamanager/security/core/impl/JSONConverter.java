/*
 * Writes identities and entries as JSON objects with fixed keys, nesting an identity's object
 * inside the object of its entry.
 */
package org.veldavio.datamanager.security.core.impl;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.AccessControlEntry;
import org.veldavio.datamanager.security.core.SecurityIdentity;

public class JSONConverter {
	public static JSONObject toJSONObject(SecurityIdentity sid){
		JSONObject jsonObj = new JSONObject();
		try {
			// put returns the same object, so the chained calls fill in and return one object.
			return jsonObj.put("id", sid.getId()).put("name", sid.getName()).put("type", sid.getType());
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static JSONObject toJSONObject(AccessControlEntry ace){
		JSONObject obj = new JSONObject();
		try {
			// The permission is written as its one-letter code, for example R for READ, which
			// Permission.get maps back to the constant.
			return obj.put("id", ace.getId()).put("sid", toJSONObject(ace.getSid())).put("permission", ace.getPermission().getCode());
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
