/*
 * Decides file ownership from a path layout: a file below the configured users directory belongs
 * to the user named by the first path segment under that directory. The directory path is the only
 * state, set by a constructor or setAttributeMap, and it alone drives the attribute map, hashCode
 * and equals.
 */
package org.veldavio.datamanager.storage.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.files.utils.FilePath;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;

public class UsersDirectoryFileOwnershipPolicyImpl extends AbstractFileOwnershipPolicy implements
		GSUsersDirectoryFileOwnershipPolicy {
	private static final String USER_DIRECTORY_ATTRIB_NAME = "usersDirectory";
	private String usersDirectory;

	public UsersDirectoryFileOwnershipPolicyImpl(JSONObject jsonObj) {
		super(jsonObj);
	}
	
	public UsersDirectoryFileOwnershipPolicyImpl(String usersDirectoryPath) {
		this.usersDirectory = usersDirectoryPath;
	}

	public String getUsersDirectory() {
		return usersDirectory;
	}

	public String getOwnershipPolicyType() {
		return "UsersDirectoryFileOwnershipPolicy";
	}

	public Map<String, String> getAttributeMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put(USER_DIRECTORY_ATTRIB_NAME, usersDirectory);
		return map;
	}

	public void setAttributeMap(Map<String, String> attributes) {
		this.usersDirectory = attributes.get(USER_DIRECTORY_ATTRIB_NAME);
	}

	/**
	 * Both strings are made absolute before comparing, and a new user identity is built on each
	 * call.
	 */
	public SecurityIdentity getOwner(String filePathString) {
		FilePath thePath = FilePath.asAbsolute(filePathString);
		FilePath usersDirectoryPath = FilePath.asAbsolute(usersDirectory);
		if (usersDirectoryPath.isDecendant(thePath)) {
			// The index equals the directory's segment count, so it picks the segment right after
			// the directory: with a two-segment users directory, the file's third segment is the
			// user name.
			String userName = thePath.getSegments().get(usersDirectoryPath.getSegments().size());
			return new SecurityObjectBuilderImpl().buildUser(userName);
		}
		// Files outside the users directory get no owner from this policy.
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((usersDirectory == null) ? 0 : usersDirectory.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals this one.
		if (getClass() != obj.getClass())
			return false;
		UsersDirectoryFileOwnershipPolicyImpl other = (UsersDirectoryFileOwnershipPolicyImpl) obj;
		if (usersDirectory == null) {
			if (other.usersDirectory != null)
				return false;
		} else if (!usersDirectory.equals(other.usersDirectory))
			return false;
		return true;
	}

}
