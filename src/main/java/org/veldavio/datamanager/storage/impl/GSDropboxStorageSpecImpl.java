package org.veldavio.datamanager.storage.impl;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.storage.GSDropboxStorageSpec;

/**
 * Dropbox spec whose type-specific attributes are the account id, the Dropbox uid and its display
 * name.
 */
public class GSDropboxStorageSpecImpl extends AbstractStorageSpec implements GSDropboxStorageSpec {

    public static final String ACCOUNT_ID = "accountId";
    public static final String UID = "uid";
    public static final String DROPBOX_DISPLAY_NAME = "dropboxDisplayName";
    /**
     * No initializers: the JSON constructor sets these through setAttributeMap from the
     * superclass constructor, and an initializer would run afterwards and clear them.
     */
    private String accountId;
    private String uid;
    private String dropboxDisplayName;

    public GSDropboxStorageSpecImpl(String accountId) {
        this.accountId = accountId;
    }

    public GSDropboxStorageSpecImpl(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    public String getStorageType() {
        return TYPE_NAME;
    }

    @Override
    public Map<String, String> getAttributeMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(ACCOUNT_ID, accountId);
        map.put(UID, uid);
        map.put(DROPBOX_DISPLAY_NAME, dropboxDisplayName);
        return map;
    }

    @Override
    public void setAttributeMap(Map<String, String> attributes) {
        accountId = attributes.get(ACCOUNT_ID);
        uid = attributes.get(UID);
        dropboxDisplayName = attributes.get(DROPBOX_DISPLAY_NAME);
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getDropboxDisplayName() {
        return dropboxDisplayName;
    }

}
