package org.veldavio.datamanager.security.core.impl;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.AccessControlEntry;
import org.veldavio.datamanager.security.core.Acl;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.SecurityObjectBuilder;
import org.veldavio.json.utils.JSONUtilities;

/**
 * The Data Transfer Object for ACL
 *
 */
public class AclDTO implements Acl, Serializable {

	private static final long serialVersionUID = 2896915584882335189L;
	private static final String ACCESS_CONTROL_ENTRIES = "accessControlEntries";
	private static final String OBJECT = "object";
	private static final String OBJECT_TYPE = "objectType";
	private static final String OBJECT_ID = "objectId";
	private static final String ID = "id";

	private String id;
	private String objectId;
	private String objectType;

	/**
	 * LinkedHashSet keeps insertion order and drops an entry equal to one already present.
	 */
	@XmlElement(required = true)
	private Set<AccessControlEntry> accessControlEntries = new LinkedHashSet<AccessControlEntry>();

	public AclDTO() {

	}

	/**
	 * Malformed JSON text is rethrown unchecked.
	 */
	public static Acl fromJSONString(String jsonString){
		try {
			return new AclDTO(new JSONObject(jsonString));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * id is optional and null when absent. The object with its objectId and objectType, and the
	 * accessControlEntries array, are required. Any missing part throws a RuntimeException.
	 */
	public AclDTO(JSONObject json) {
		try {
			id = json.optString(ID, null);
			JSONObject targetJsonObject = json.getJSONObject(OBJECT);
			objectId = targetJsonObject.getString(OBJECT_ID);
			objectType = targetJsonObject.getString(OBJECT_TYPE);
			List<AccessControlEntryDTO> aces =
					JSONUtilities.toList(json.getJSONArray(ACCESS_CONTROL_ENTRIES), AccessControlEntryDTO.class);
			addAllAccessControlEntries(aces);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The id of the Acl object.
	 *
	 * @return
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * Returns a Set of all the AccessControlEntry objects of this Acl object.
	 *
	 * @return
	 */
	@Override
	public Set<AccessControlEntry> getAccessControlEntries() {
		// Returns a copy, so changing it does not alter this ACL. Use the add and remove methods
		// instead.
		return new LinkedHashSet<AccessControlEntry>(accessControlEntries);
	}

	/**
	 * Sets the id of the resource this Acl refers to.
	 *
	 * @param objectId
	 */
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/**
	 * Represents the id of the resource this Acl refers to.
	 *
	 * @return
	 */
	@Override
	public String getObjectId() {
		return objectId;
	}

	/**
	 * Add an access control entry to the ACLs.
	 *
	 * @param ace
	 */
	public void addAccessControlEntry(AccessControlEntry ace) {
		accessControlEntries.add(ace);
	}

	/**
	 * Build an access control entry and adds it to the ACL.
	 *
	 * @param sid
	 * @param permission
	 */
	public void addAccessControlEntry(SecurityIdentityDTO sid, Permission permission) {
		addAccessControlEntry(new AccessControlEntryDTO(sid, permission));
	}

	/**
	 * Method to execute the test over the given list of permissions and
	 * SecurityIdentity
	 *
	 * @param permissions
	 * @param sids
	 * @return
	 */
	@Override
	public boolean isGranted(List<Permission> permissions, List<SecurityIdentity> sids) {
		//make copy of the permissions list since this list is going to be modified within this method
		Set<Permission> permissionsLeftToCheck = new HashSet<Permission>(permissions);
		Iterator<AccessControlEntry> acesIter = accessControlEntries.iterator();
		// Incoming identities are rebuilt through the builder from their name and kind, so
		// matching relies on the rebuilt identity's equality, not the caller's class. An identity
		// that is neither a group nor a user is dropped and can grant nothing.
		Set<SecurityIdentity> convertedSids = new LinkedHashSet<SecurityIdentity>();
		SecurityObjectBuilder objBuilder = new SecurityObjectBuilderImpl();
		for (SecurityIdentity currentIdentity : sids) {
			if (currentIdentity.isGroup()){
				convertedSids.add(objBuilder.buildGroup(currentIdentity.getName()));
			} else if (currentIdentity.isUser()){
				convertedSids.add(objBuilder.buildUser(currentIdentity.getName()));
			}
		}
		// Stops as soon as every permission is covered. Example: asking for READ and WRITE with
		// entries (user, READ) and (group, WRITE), when both identities are passed, empties the
		// set after two entries.
		while (!permissionsLeftToCheck.isEmpty() && acesIter.hasNext()) {
			AccessControlEntry currentAce = acesIter.next();
			if (convertedSids.contains(currentAce.getSid())) {
				permissionsLeftToCheck.remove(currentAce.getPermission());
			}
		}
		// An empty permissions list yields true without looking at any entry.
		return permissionsLeftToCheck.isEmpty();
	}

	/**
	 * Method to get all the AccessControlEntry of a Acl object relative to a
	 * given SecurityIdentity
	 */
	@Override
	public Set<AccessControlEntry> entriesFor(SecurityIdentity sid) {
		// Matches on type and id strings rather than equals, unlike isGranted. A null type or id
		// on the given sid throws NullPointerException.
		Set<AccessControlEntry> foundAces = new LinkedHashSet<AccessControlEntry>();
		for (AccessControlEntry ace : accessControlEntries) {
			if (sid.getType().equals(ace.getSid().getType()) && sid.getId().equals(ace.getSid().getId())) {
				foundAces.add(ace);
			}

		}

		return foundAces;
	}

	/**
	 * Removes the specified AccessControlEntry from the list of
	 * AccessControlEntries maintained by this ACL implementation.
	 *
	 * @param entry
	 */
	public void removeEntry(AccessControlEntry entry) {
		// Swaps in a filtered copy rather than removing in place, so an iterator already taken
		// over the old set is not disturbed.
		Set<AccessControlEntry> newAces = new LinkedHashSet<AccessControlEntry>(accessControlEntries);
		newAces.remove(entry);
		this.accessControlEntries = newAces;
	}

	/**
	 * Utility method to add multiple Access Control Entries
	 *
	 * @param accessControlEntries
	 */
	public void addAllAccessControlEntries(Collection<? extends AccessControlEntry> accessControlEntries) {
		// Entries already present are skipped by the set.
		this.accessControlEntries.addAll(accessControlEntries);
	}

	/**
	 * Set the type of the object the ACLs refer to
	 *
	 * @param objectType
	 */
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	/**
	 * The type of object the ACLs refer to
	 *
	 * @return
	 */
	@Override
	public String getObjectType() {
		return this.objectType;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject jsonAcl = new JSONObject();
		try {
			JSONObject jsonTargetObject = new JSONObject();
			jsonTargetObject.put(OBJECT_ID, objectId).put(OBJECT_TYPE, objectType);
			jsonAcl.put(ID, id).put(OBJECT, jsonTargetObject)
					.put(ACCESS_CONTROL_ENTRIES, JSONUtilities.toJSONArray(accessControlEntries));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return jsonAcl;
	}

}
