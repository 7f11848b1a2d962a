/*
 * Base storage spec that reads and writes the shared JSON shape: id, owner, storageType, an
 * attributes object and a filePermissions array of permission codes. Subclasses hold their
 * type-specific settings and expose them only through getAttributeMap and setAttributeMap, which
 * this class calls while parsing and serializing. Equality and hashing look only at id and owner.
 */
package org.veldavio.datamanager.storage.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.SecurityObjectBuilder;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;
import org.veldavio.datamanager.storage.GSStorageSpec;

public abstract class AbstractStorageSpec implements GSStorageSpec {

    private static final String ATTRIBUTES = "attributes";
    private static final String OWNER = "owner";
    private static final String ID = "id";
    private static final String FILE_PERMISSIONS = "filePermissions";
    private SecurityIdentity owner;
    private String id;
    /**
     * Starts empty and only grows, through the JSON constructor or addFilePermission;
     * getFilePermissions hands out this same set.
     */
    private Set<Permission> permissions = new HashSet<Permission>();

    public AbstractStorageSpec() {
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String theId) {
        this.id = theId;
    }

    public AbstractStorageSpec(JSONObject jsonObject) {
        try {
            setId(jsonObject.optString(ID));
            // The attributes object is required, and a missing one ends in RuntimeException; owner
            // and filePermissions are optional.
            JSONObject attribObj = jsonObject.getJSONObject(ATTRIBUTES);
            JSONObject ownerObj = jsonObject.optJSONObject(OWNER);
            JSONArray permsArray = jsonObject.optJSONArray(FILE_PERMISSIONS);
            if (permsArray != null) {
                for (int i = 0; i < permsArray.length(); i++) {
                    // Each array entry is a permission code read back through Permission.get,
                    // while toJSONObject writes getCode values.
                    permissions.add(Permission.get(permsArray.getString(i)));
                }
            }
            if (ownerObj != null) {
                SecurityObjectBuilder builder = new SecurityObjectBuilderImpl();
                // Here the owner is a nested JSON object built with buildSid, not the plain user
                // id string that external accounts use.
                owner = builder.buildSid(ownerObj);
            }
            @SuppressWarnings("unchecked")
            Iterator<Object> attribKeys = attribObj.keys();
            Map<String, String> attributeMap = new LinkedHashMap<String, String>();
            while (attribKeys.hasNext()) {
                Object currentKey = attribKeys.next();
                if (!(currentKey instanceof String)) {
                    throw new RuntimeException("Got key in JSONObject that was not a String: "
                            + jsonObject.toString());
                }
                String value = attribObj.getString((String) currentKey);
                // Entries whose value comes back null are left out of the map.
                if (value != null) {
                    attributeMap.put((String) currentKey, value);
                }
            }
            // This runs while a subclass is still inside its super constructor, so subclass fields
            // set here must not also have initializers.
            setAttributeMap(attributeMap);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public abstract String getStorageType();

    @Override
    public abstract Map<String, String> getAttributeMap();

    public abstract void setAttributeMap(Map<String, String> attributes);

    @Override
    public SecurityIdentity getOwner() {
        return owner;
    }

    public void setOwner(SecurityIdentity owner) {
        this.owner = owner;
    }

    public void addFilePermission(Permission permission) {
        permissions.add(permission);
    }

    @Override
    public Set<Permission> getFilePermissions() {
        return permissions;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt leaves the id key out when the id is null; the storage type comes from the
            // subclass.
            jsonObject.putOpt(ID, getId()).put(OWNER, (owner == null) ? null : owner.toJSONObject())
                    .put(STORAGE_TYPE, getStorageType());
            JSONObject attribsObj = new JSONObject();
            for (Map.Entry<String, String> attribEntry : getAttributeMap().entrySet()) {
                attribsObj.put(attribEntry.getKey(), attribEntry.getValue());
            }
            jsonObject.put(ATTRIBUTES, attribsObj);
            JSONArray permsJson = new JSONArray();
            // Codes are written in the set's iteration order, which a HashSet does not fix, so the
            // array order can differ between specs with the same permissions.
            for (Permission perm : getFilePermissions()) {
                permsJson.put(perm.getCode());
            }
            jsonObject.put(FILE_PERMISSIONS, permsJson);
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same fields as equals, so equal specs hash alike; attributes and permissions
        // are ignored.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a Google Drive spec and a spec of another type with
        // the same id and owner are never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractStorageSpec other = (AbstractStorageSpec) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        if (owner == null) {
            if (other.owner != null) {
                return false;
            }
        } else if (!owner.equals(other.owner)) {
            return false;
        }
        return true;
    }
}
