/*
 * Common contract for a storage point: id, type name, string attributes, owning identity and file
 * permissions, all serializable to JSON. Subtypes declare a TYPE_NAME constant that serves as the
 * getStorageType value, as the Google Drive implementation does.
 */
package org.veldavio.datamanager.storage;

import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.json.JSONSerializable;

public interface GSStorageSpec extends JSONSerializable {
    /**
     * Key under which AbstractStorageSpec.toJSONObject writes the storage type.
     */
    public static final String STORAGE_TYPE = "storageType";
    public static final String FILE_OWNERSHIP_POLICY = "fileOwnershipPolicy";

    public String getId();

    public String getStorageType();

    public Map<String, String> getAttributeMap();

    public JSONObject toJSONObject();

    public SecurityIdentity getOwner();

    public Set<Permission> getFilePermissions();
}
