/*
 * Reads Dropbox and Google Drive external accounts from JSON and checks their status and status
 * flags, owner, dates, URIs and attached storage specs. Optional keys come back as null when
 * absent. A bad status, URI or date makes the constructor throw an unchecked exception.
 */
package org.veldavio.datamanager.storage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;
import org.veldavio.datamanager.storage.ExternalAccountStatus;
import org.veldavio.datamanager.storage.GSDropboxStorageSpec;
import org.veldavio.datamanager.storage.GSStorageSpec;
import org.veldavio.json.utils.JSONUtilities;

public class ExternalAccountTest {

    /**
     * A Dropbox spec with an account id followed by a Google Drive spec with empty attributes,
     * spliced into the account JSON.
     */
    private static final String SPECS = "\"associatedStorageSpecs\":[{\"storageType\":\"Dropbox\",\"id\":\"s1\","
            + "\"attributes\":{\"accountId\":\"acc1\"}},{\"storageType\":\"GoogleDrive\",\"id\":\"s2\",\"attributes\":{}}]";

    @Test
    public void readsDropboxAndGoogleDriveAccounts() throws Exception {
        DropboxExternalAccountImpl dropbox = new DropboxExternalAccountImpl(new JSONObject("{\"id\":\"acc1\",\"status\":\"Pending\","
                + "\"owner\":\"alice\",\"createdOn\":\"2026-01-02T03:04:05Z\",\"url\":\"https://dm/accounts/acc1\","
                + "\"authenticationUrl\":\"https://auth/start\",\"verificationUrl\":\"https://auth/verify\"," + SPECS + "}"));
        assertEquals(ExternalAccountStatus.Pending, dropbox.getStatus());
        assertTrue(dropbox.isPending());
        assertFalse(dropbox.isVerified());
        // The owner string becomes an identity whose name is that string.
        assertEquals("alice", dropbox.getGsOwner().getName());
        // createdOn must equal what JSONUtilities.fromString parses from the same text.
        assertEquals(JSONUtilities.fromString("2026-01-02T03:04:05Z"), dropbox.getCreatedOn());
        assertNull(dropbox.getVerifiedOn());
        assertEquals(new URI("https://dm/accounts/acc1"), dropbox.getUri());
        assertEquals(new URI("https://auth/start"), dropbox.getAuthenticationUri());
        assertEquals(new URI("https://auth/verify"), dropbox.getVerificationUri());
        assertEquals(2, dropbox.getAssociatedStorageSpecs().size());
        // The first spec iterated is the Dropbox one, as listed in the JSON.
        GSStorageSpec first = dropbox.getAssociatedStorageSpecs().iterator().next();
        assertEquals("acc1", ((GSDropboxStorageSpec) first).getAccountId());

        GoogleDriveExternalAccountImpl drive = new GoogleDriveExternalAccountImpl(new JSONObject(
                "{\"id\":\"g1\",\"status\":\"Verified\",\"authenticationUrl\":\"https://auth/g\"}"));
        assertTrue(drive.isVerified());
        assertEquals(new URI("https://auth/g"), drive.getAuthenticationUri());
        // With no owner and no specs in the JSON, both getters give null rather than an empty
        // value.
        assertNull(drive.getGsOwner());
        assertNull(drive.getAssociatedStorageSpecs());
    }

    @Test
    public void dropboxFlagsComeOnlyWithAnAuthenticationUrl() throws Exception {
        DropboxExternalAccountImpl account = new DropboxExternalAccountImpl(new JSONObject("{\"status\":\"Verified\"}"));
        assertEquals(ExternalAccountStatus.Verified, account.getStatus());
        // The status reads Verified, yet isVerified is false because no authenticationUrl was
        // given; the next check adds one and isVerified becomes true.
        assertFalse(account.isVerified());
        assertNull(account.getAuthenticationUri());
        assertTrue(new DropboxExternalAccountImpl(new JSONObject("{\"status\":\"Verified\",\"authenticationUrl\":\"https://a\"}"))
                .isVerified());
    }

    @Test
    public void badStatusUrlOrDateIsRefused() {
        // In order: no status, an unknown status, a url with a space, a verificationUrl with a
        // space, and a createdOn that is not a date.
        String[] bad = { "{}", "{\"status\":\"Lost\"}", "{\"status\":\"Verified\",\"url\":\"https://a b\"}",
                "{\"status\":\"Verified\",\"authenticationUrl\":\"https://a\",\"verificationUrl\":\"https://a b\"}",
                "{\"status\":\"Verified\",\"createdOn\":\"yesterday\"}" };
        for (String json : bad) {
            try {
                new DropboxExternalAccountImpl(new JSONObject(json));
                throw new AssertionError("accepted " + json);
            } catch (RuntimeException expected) {
            } catch (Exception e) {
                // Checked exceptions, such as a JSONException from parsing the input, count as
                // failures rather than refusals.
                throw new AssertionError(e);
            }
        }
    }
}
