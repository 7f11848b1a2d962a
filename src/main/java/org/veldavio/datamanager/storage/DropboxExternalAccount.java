/*
 * External account for Dropbox that adds authentication and verification URIs and a pending flag
 * to ExternalAccount.
 */
package org.veldavio.datamanager.storage;

import java.net.URI;

public interface DropboxExternalAccount extends ExternalAccount {
    public URI getAuthenticationUri();
    public URI getVerificationUri();
    @Override
    public boolean isVerified();
    public boolean isPending();
}
