/*
 * Google Drive external account that adds the URI used for authentication.
 */
package org.veldavio.datamanager.storage;

import java.net.URI;

public interface GoogleDriveExternalAccount extends ExternalAccount {
    public URI getAuthenticationUri();
}
