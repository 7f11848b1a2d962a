/*
 * Describes a user or a group by id, name and type, where the type holds one of the two constants
 * declared here.
 */
package org.veldavio.datamanager.security.core;

import java.io.Serializable;

import org.veldavio.json.JSONSerializable;

public interface SecurityIdentity extends JSONSerializable, Serializable {

	String GROUP_TYPE = "Group";
	String USER_TYPE = "User";

	boolean isGroup();
	boolean isUser();
	String getId();
	String getName();
	String getType();
}
