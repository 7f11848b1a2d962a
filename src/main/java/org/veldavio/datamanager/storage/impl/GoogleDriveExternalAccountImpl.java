/*
 * Google Drive account that adds an authentication URI, parsed from the authenticationUrl key
 * after the base constructor has read the common fields.
 */
package org.veldavio.datamanager.storage.impl;

import java.net.URI;
import java.net.URISyntaxException;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.storage.GoogleDriveExternalAccount;

public class GoogleDriveExternalAccountImpl extends AbstractExternalAccountImpl implements GoogleDriveExternalAccount {

    private URI authenticationUri;

    public GoogleDriveExternalAccountImpl(JSONObject json) {
        super(json);
        String urlString = json.optString("authenticationUrl", null);
        // Without the key the URI stays null; a malformed value raises RuntimeException with a
        // fixed message.
        if (urlString != null) {
            try {
                authenticationUri = new URI(urlString);
            } catch (URISyntaxException e) {
                throw new RuntimeException("Bad authentication URL syntax");
            }
        }
    }

    @Override
    public URI getAuthenticationUri() {
        return authenticationUri;
    }

}
