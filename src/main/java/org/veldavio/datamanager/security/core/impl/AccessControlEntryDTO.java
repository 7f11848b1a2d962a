/*
 * Pairs one security identity with one permission. An entry is built either from an identity and a
 * permission, with no id, or from JSON, where sid and permission are required and id is not.
 * toJSONObject hands the entry to JSONConverter, so output and input share key names. Equality and
 * hash cover id, sid and permission together.
 */
package org.veldavio.datamanager.security.core.impl;

import java.io.Serializable;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.AccessControlEntry;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;

/**
 * One permission for one identity; read from the keys JSONConverter writes.
 */
public class AccessControlEntryDTO implements AccessControlEntry, Serializable {

	private static final long serialVersionUID = 6143095245263146420L;
	private static final String ID = "id";
	private static final String SID = "sid";
	private static final String PERMISSION = "permission";

	private String id;
	private SecurityIdentity sid;
	private Permission permission;

	/**
	 * Leaves id null, so this entry equals another only if that one has no id either.
	 */
	public AccessControlEntryDTO(SecurityIdentity sid, Permission permission) {
		this.sid = sid;
		this.permission = permission;
	}

	/**
	 * id is optional, since an entry built from an identity and a permission has none and
	 * JSONConverter then leaves it out.
	 */
	public AccessControlEntryDTO(JSONObject jsonObj) {
		try {
			id = jsonObj.optString(ID, null);
			// getJSONObject and getString throw when sid or permission is absent, and the
			// constructor rethrows that as a RuntimeException.
			sid = new SecurityIdentityDTO(jsonObj.getJSONObject(SID));
			permission = Permission.get(jsonObj.getString(PERMISSION));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Permission getPermission() {
		return permission;
	}

	@Override
	public SecurityIdentity getSid() {
		return sid;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public JSONObject toJSONObject() {
		return JSONConverter.toJSONObject(this);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Because id is part of the hash and of equality, an entry read with id e1 differs from
		// one built without an id, even with the same sid and permission.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((sid == null) ? 0 : sid.hashCode());
		result = prime * result + ((permission == null) ? 0 : permission.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AccessControlEntryDTO other = (AccessControlEntryDTO) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (sid == null) {
			if (other.sid != null)
				return false;
		} else if (!sid.equals(other.sid))
			return false;
		// Permission values are compared by reference, which is exact for enum constants.
		if (permission != other.permission)
			return false;
		return true;
	}
}
