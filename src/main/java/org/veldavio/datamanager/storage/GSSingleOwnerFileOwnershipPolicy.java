package org.veldavio.datamanager.storage;

import org.veldavio.datamanager.security.core.SecurityIdentity;

public interface GSSingleOwnerFileOwnershipPolicy extends GSFileOwnershipPolicy {

    /**
     * Policy kind where one identity owns every file in the storage, whatever its path.
     */
    public static final String TYPE_NAME = "SingleOwnerFileOwnershipPolicy";

    /**
     * The user who is the "owner" of all files within the corresponding storage point.
     * 
     * @return A User who is to be considered the "owner" of all files within the storage specified
     *         by this object.
     */
    public SecurityIdentity getOwner();

}
