/*
 * Base for ownership policies that converts between JSON and a string attribute map held by the
 * subclass. The JSON constructor copies the attributes object into a map and hands it to
 * setAttributeMap. toJSONObject asks for getOwnershipPolicyType and getAttributeMap and writes
 * them under fileOwnershipPolicyType and attributes.
 */
package org.veldavio.datamanager.storage.impl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.storage.GSFileOwnershipPolicy;

public abstract class AbstractFileOwnershipPolicy implements GSFileOwnershipPolicy {

    @Override
    public abstract String getOwnershipPolicyType();

    @Override
    public abstract Map<String, String> getAttributeMap();

    public abstract void setAttributeMap(Map<String, String> attributes);

    @Override
    public abstract SecurityIdentity getOwner(String filePath);

    /**
     * This constructor is package-private, so only subclasses in this package can create an
     * instance without JSON.
     */
    AbstractFileOwnershipPolicy() {
    }

    /**
     * setAttributeMap runs inside this constructor, before subclass field initializers. A subclass
     * field with an initializer would therefore overwrite whatever setAttributeMap stored.
     */
    public AbstractFileOwnershipPolicy(JSONObject ownershipObj) {
        try {
            // The attributes object is required; without it getJSONObject throws, and the failure
            // surfaces as RuntimeException.
            JSONObject attribObj = ownershipObj.getJSONObject(ATTRIBUTES);
            @SuppressWarnings("unchecked")
            Iterator<Object> attribKeys = attribObj.keys();
            // LinkedHashMap keeps the key order in which the JSON object iterates.
            Map<String, String> attributeMap = new LinkedHashMap<String, String>();
            while (attribKeys.hasNext()) {
                Object currentKey = attribKeys.next();
                if (!(currentKey instanceof String)) {
                    throw new RuntimeException("Got key in JSONObject that was not a String: "
                            + attribObj.toString());
                }
                attributeMap.put((String) currentKey, attribObj.getString((String) currentKey));
            }
            setAttributeMap(attributeMap);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(TYPE_NAME_ATTRIBUTE_NAME, getOwnershipPolicyType());
            JSONObject attribsObj = new JSONObject();
            for (Map.Entry<String, String> attribEntry : getAttributeMap().entrySet()) {
                attribsObj.put(attribEntry.getKey(), attribEntry.getValue());
            }
            json.put(ATTRIBUTES, attribsObj);
            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
