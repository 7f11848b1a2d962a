/*
 * Dropbox account that adds authentication and verification URIs and keeps its own verified and
 * pending flags. These are parsed from the same JSON after the base constructor has read the
 * common fields.
 */
package org.veldavio.datamanager.storage.impl;

import java.net.URI;
import java.net.URISyntaxException;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.storage.DropboxExternalAccount;

public class DropboxExternalAccountImpl extends AbstractExternalAccountImpl implements DropboxExternalAccount {

    private URI authenticationUrl;
    private URI verificationUrl;
    private boolean isVerified;
    private boolean isPending;

    public DropboxExternalAccountImpl(JSONObject json) {
        super(json);
        String urlString = json.optString("authenticationUrl", null);
        // Everything below depends on authenticationUrl: without it, the verification URI stays
        // null and both flags stay false, whatever the status says.
        if (urlString != null) {
            try {
                authenticationUrl = new URI(urlString);
                String verificationUrlString = json.optString("verificationUrl", null);
                if (verificationUrlString != null) {
                    verificationUrl = new URI(verificationUrlString);
                }
                String statusString = json.optString("status", null);
                // The string comparison matches the enum constant names; for example, status
                // Verified gives isVerified true and isPending false.
                isVerified = "Verified".equals(statusString);
                isPending = "Pending".equals(statusString);
            } catch (URISyntaxException e) {
                throw new RuntimeException("Bad authenticationURL syntax");
            }
        }
    }

    @Override
    public URI getAuthenticationUri() {
        return authenticationUrl;
    }

    @Override
    public URI getVerificationUri() {
        return verificationUrl;
    }

    @Override
    public boolean isVerified() {
        return isVerified;
    }

    @Override
    public boolean isPending() {
        return isPending;
    }

}
