/*
 * S3 account view with the same accessors as ExternalAccount plus a user name, and without an id.
 * It extends JSONSerializable rather than ExternalAccount, so its instances cannot be passed where
 * an ExternalAccount is expected.
 */
package org.veldavio.datamanager.storage;

import java.net.URI;
import java.util.Date;
import java.util.Set;

import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.json.JSONSerializable;

public interface S3ExternalAccount extends JSONSerializable {
    public String getUserName();
    public ExternalAccountStatus getStatus();
    public SecurityIdentity getGsOwner();
    public Date getCreatedOn();
    public Date getVerifiedOn();
    public String getSecretKey();
    public String getAccessId();
    public URI getUri();
    public boolean isVerified();
    public Set<GSStorageSpec> getAssociatedStorageSpecs();
}
