package org.veldavio.datamanager.storage.impl;

import org.veldavio.datamanager.storage.GSFileOwnershipPolicy;

public interface GSUsersDirectoryFileOwnershipPolicy extends GSFileOwnershipPolicy {

    /**
     * Value returned by getOwnershipPolicyType for this policy kind, stored under
     * fileOwnershipPolicyType.
     */
    public static final String TYPE_NAME = "UsersDirectoryFileOwnershipPolicy";

    /**
     * Return the path to the directory whose contents are to be considered the exclusive property
     * of their corresponding GS users.
     * 
     * @return A path to the users directory in the referenced file system.
     */
    public String getUsersDirectory();

}
