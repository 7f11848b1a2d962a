/*
 * Implements the builder with the DTO classes: JSON input goes to their JSON constructors, and
 * users and groups are built from a single name.
 */
package org.veldavio.datamanager.security.core.impl;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.AccessControlEntry;
import org.veldavio.datamanager.security.core.Acl;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.SecurityObjectBuilder;

public class SecurityObjectBuilderImpl implements SecurityObjectBuilder{

	@Override
	public Acl buildAcl(JSONObject jsonObj){
		return new AclDTO(jsonObj);
	}

	@Override
	public AccessControlEntry buildAce(JSONObject jsonObj){
		return new AccessControlEntryDTO(jsonObj);
	}

	@Override
	public SecurityIdentity buildSid(JSONObject jsonObj){
		return new SecurityIdentityDTO(jsonObj);
	}

	@Override
	public AccessControlEntry buildAccessControlEntry(SecurityIdentity sid, Permission permission) {
		return new AccessControlEntryDTO(sid, permission);
	}

	@Override
	public SecurityIdentity buildUser(String userName) {
		// The user name fills both string arguments, next to USER_TYPE. AclDTO.isGranted rebuilds
		// each incoming identity through buildUser or buildGroup before it matches entries, so an
		// identity built here from the same name and type compares the same way.
		return new SecurityIdentityDTO(userName, userName, SecurityIdentity.USER_TYPE);
	}

	@Override
	public SecurityIdentity buildGroup(String groupName) {
		// buildGroup("editors") passes "editors" for both string arguments, with GROUP_TYPE as the
		// type.
		return new SecurityIdentityDTO(groupName, groupName, SecurityIdentity.GROUP_TYPE);
	}

}
