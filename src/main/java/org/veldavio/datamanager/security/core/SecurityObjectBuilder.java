/*
 * Creates ACLs, entries and identities, either by parsing JSON objects or by building them from a
 * name, or from an identity and a permission.
 */
package org.veldavio.datamanager.security.core;

import org.codehaus.jettison.json.JSONObject;

public interface SecurityObjectBuilder {

	public Acl buildAcl(JSONObject jsonObj);
	public AccessControlEntry buildAce(JSONObject jsonObj);
	public SecurityIdentity buildSid(JSONObject jsonObj);
	public SecurityIdentity buildUser(String userName);
	public SecurityIdentity buildGroup(String groupName);

	AccessControlEntry buildAccessControlEntry(SecurityIdentity sid, Permission permission);
}
