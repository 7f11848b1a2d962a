/*
 * Names a user or a group by an id, a name and a type string. It is built either from values or
 * from JSON in which all three keys are required, and it is written back through JSONConverter.
 * isUser and isGroup compare the type with the interface constants. Equality covers all three
 * fields, so a group and a user with the same id and name are different identities.
 */
package org.veldavio.datamanager.security.core.impl;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.SecurityIdentity;

/**
 * A user or a group, told apart by its type; read from the keys JSONConverter writes.
 */
public class SecurityIdentityDTO implements SecurityIdentity {

	private static final long serialVersionUID = -4416720713187437566L;
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String TYPE = "type";

	private String id;
	private String name;
	private String type;

	public SecurityIdentityDTO(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public SecurityIdentityDTO(JSONObject jsonObj) {
		try {
			// Any missing key makes getString throw, and the constructor rethrows it unchecked.
			id = jsonObj.getString(ID);
			name = jsonObj.getString(NAME);
			type = jsonObj.getString(TYPE);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean isGroup() {
		// The constant comes first, so a null type yields false instead of a NullPointerException;
		// a type matching neither constant makes both tests false.
		return GROUP_TYPE.equals(type);
	}

	@Override
	public boolean isUser() {
		return USER_TYPE.equals(type);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public JSONObject toJSONObject() {
		return JSONConverter.toJSONObject(this);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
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
		SecurityIdentityDTO other = (SecurityIdentityDTO) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}
}
