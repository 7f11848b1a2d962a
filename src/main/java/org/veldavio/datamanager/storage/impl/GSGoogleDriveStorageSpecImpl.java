/*
 * Google Drive storage spec whose only attribute is displayName, carried through the base class
 * attribute map.
 */
package org.veldavio.datamanager.storage.impl;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.storage.GSGoogleDriveStorageSpec;

public class GSGoogleDriveStorageSpecImpl extends AbstractStorageSpec implements GSGoogleDriveStorageSpec {

    public static final String DISPLAY_NAME = "displayName";
    private String displayName;

    public GSGoogleDriveStorageSpecImpl(JSONObject jsonObj) {
        super(jsonObj);
        // setAttributeMap has already stored the attribute value during super, so a top-level
        // displayName key overrides it, and without that key the attribute value is kept.
        displayName = jsonObj.optString(DISPLAY_NAME, displayName);
    }

    @Override
    public String getStorageType() {
        return TYPE_NAME;
    }

    @Override
    public Map<String, String> getAttributeMap() {
        // Builds a fresh one-entry map on each call, and its value may be null.
        Map<String, String> map = new HashMap<String, String>();
        map.put(DISPLAY_NAME, displayName);
        return map;
    }

    @Override
    public void setAttributeMap(Map<String, String> attributes) {
        displayName = attributes.get(DISPLAY_NAME);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

}
