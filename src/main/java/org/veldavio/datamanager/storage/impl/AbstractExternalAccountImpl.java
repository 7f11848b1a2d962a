/*
 * Base implementation of ExternalAccount that fills protected fields from a JSON object and
 * exposes them through getters and setters shared with subclasses. The JSON constructor reads id,
 * status, owner, the two dates, the url and the associated storage specs. secretKey and accessId
 * are never read from JSON and only arrive through the setters. Subclasses call super(json) first
 * and then parse their own extra keys from the same object. Verification is derived from status
 * rather than stored separately.
 */
package org.veldavio.datamanager.storage.impl;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;
import org.veldavio.datamanager.storage.ExternalAccount;
import org.veldavio.datamanager.storage.ExternalAccountStatus;
import org.veldavio.datamanager.storage.GSStorageSpec;
import org.veldavio.json.utils.JSONUtilities;

public class AbstractExternalAccountImpl implements ExternalAccount {

    protected static final String URL = "url";
    protected static final String VERIFIED_ON = "verifiedOn";
    protected static final String CREATED_ON = "createdOn";
    protected static final String STATUS = "status";
    protected static final String OWNER = "owner";
    protected static final String ASSOCIATED_STORAGE_SPECS = "associatedStorageSpecs";
    protected static final String ID = "id";
    protected String id;
    protected ExternalAccountStatus status;
    protected SecurityIdentity gsOwner;
    protected Date createdOn;
    protected Date verifiedOn;
    protected String secretKey;
    protected String accessId;
    protected URI uri;
    /**
     * Stays null, not empty, when the JSON has no associatedStorageSpecs array or when the
     * no-argument constructor is used.
     */
    protected Set<GSStorageSpec> associatedStorageSpecs = null;

    public AbstractExternalAccountImpl(JSONObject json) {
        id = json.optString(ID, null);
        // The status value must exactly match a constant name, Pending or Verified. Any other
        // string makes valueOf throw IllegalArgumentException, and a missing one throws
        // NullPointerException, so the account cannot be built without a status.
        status = ExternalAccountStatus.valueOf(json.optString(STATUS, null));
        String userId = json.optString(OWNER, null);
        // The owner key holds a plain user id string, which buildUser turns into a
        // SecurityIdentity; without the key the owner stays null.
        gsOwner = (userId == null) ? null : new SecurityObjectBuilderImpl().buildUser(userId);
        createdOn = JSONUtilities.fromString(json.optString(CREATED_ON, null));
        verifiedOn = JSONUtilities.fromString(json.optString(VERIFIED_ON, null));
        String uriString = json.optString(URL, null);
        JSONArray specsArray = json.optJSONArray(ASSOCIATED_STORAGE_SPECS);
        if (specsArray != null) {
            // LinkedHashSet keeps the array order; specs that the set treats as equal are kept
            // once, at their first position.
            associatedStorageSpecs = new LinkedHashSet<GSStorageSpec>();
            StorageObjectBuilderImpl objBuilder = new StorageObjectBuilderImpl();
            for (int i = 0; i < specsArray.length(); i++) {
                GSStorageSpec spec = objBuilder.buildStorageSpec(specsArray.optJSONObject(i), GSStorageSpec.class);
                associatedStorageSpecs.add(spec);
            }
        }
        // The url is parsed last, so a malformed value fails only after the specs are built, and
        // the error is wrapped in RuntimeException.
        try {
            uri = (uriString == null) ? null : new URI(uriString);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public AbstractExternalAccountImpl() {
    }

    @Override
    public ExternalAccountStatus getStatus() {
        return status;
    }

    public void setStatus(ExternalAccountStatus status) {
        this.status = status;
    }

    @Override
    public SecurityIdentity getGsOwner() {
        return gsOwner;
    }

    public void setGsOwner(SecurityIdentity gsOwner) {
        this.gsOwner = gsOwner;
    }

    @Override
    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public Date getVerifiedOn() {
        return verifiedOn;
    }

    public void setVerifiedOn(Date verifiedOn) {
        this.verifiedOn = verifiedOn;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String accessKey) {
        this.secretKey = accessKey;
    }

    @Override
    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    @Override
    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    @Override
    public boolean isVerified() {
        // A null status, as left by the no-argument constructor, counts as not verified.
        return status == ExternalAccountStatus.Verified;
    }

    @Override
    public Set<GSStorageSpec> getAssociatedStorageSpecs() {
        return associatedStorageSpecs;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
