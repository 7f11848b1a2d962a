/*
 * Pairs one security identity with one permission under an id, and can be serialized to JSON.
 */
package org.veldavio.datamanager.security.core;

import org.veldavio.json.JSONSerializable;

public interface AccessControlEntry extends JSONSerializable {
	
	public Permission getPermission();
	public SecurityIdentity getSid();
    public String getId();
}
