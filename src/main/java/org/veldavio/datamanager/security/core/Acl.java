/*
 * Lists the access control entries attached to one object, which is named by id and type, with
 * checks for granted permissions and lookups of entries per identity.
 */
package org.veldavio.datamanager.security.core;

import java.util.List;
import java.util.Set;

import org.veldavio.json.JSONSerializable;

public interface Acl extends JSONSerializable {
    String getId();
    Set<AccessControlEntry> getAccessControlEntries();
    String getObjectId();
    String getObjectType();

    boolean isGranted(List<Permission> permissions, List<SecurityIdentity> sids);

    Set<AccessControlEntry> entriesFor(SecurityIdentity sid);

}
