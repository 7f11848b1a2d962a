/*
 * Read-only view of a user's link to an outside storage service: owning identity, status and its
 * dates, credentials, URI, id and the storage specs tied to it.
 */
package org.veldavio.datamanager.storage;

import java.net.URI;
import java.util.Date;
import java.util.Set;

import org.veldavio.datamanager.security.core.SecurityIdentity;

public interface ExternalAccount {
    public ExternalAccountStatus getStatus();
    public SecurityIdentity getGsOwner();
    public Date getCreatedOn();
    public Date getVerifiedOn();
    public String getSecretKey();
    public String getAccessId();
    public URI getUri();
    public boolean isVerified();
    public Set<GSStorageSpec> getAssociatedStorageSpecs();
    public String getId();
}
