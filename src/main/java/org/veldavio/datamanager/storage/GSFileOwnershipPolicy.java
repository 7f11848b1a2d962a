package org.veldavio.datamanager.storage;

import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.SecurityIdentity;

/**
 * Defines the "ownership policy" by which each file within a given storage "belongs" to one or
 * more GS users.
 */
public interface GSFileOwnershipPolicy {

    /**
     * JSON key holding the value of getOwnershipPolicyType.
     */
    public static final String TYPE_NAME_ATTRIBUTE_NAME = "fileOwnershipPolicyType";
    /**
     * JSON key of the nested object that holds the attribute map; every value is carried as a
     * string.
     */
    public static final String ATTRIBUTES = "attributes";

    /**
     * The externally-referenceable name of this policy type. This will ultimately become the
     * string value of a field "fileOwnershipPolicyType" in a JSON object.
     * 
     * @return A string containing the publicly-referenceable ownership policy.
     */
    public abstract String getOwnershipPolicyType();

    /**
     * Returns a map of attribute name->value pairs to be associated with the policy. The form and
     * validity of the attributes for a given policy type is for the designers of that policy to
     * determine.
     * 
     * @return A Map of attribute name-value pairs.
     */
    public abstract Map<String, String> getAttributeMap();

    /**
     * Returns the User who "owns" an object at the given path for the policy designated by this
     * object.
     * 
     * @param filePath
     * @return The User who owns an object at the given path in the policy designated by this
     *         object.
     */
    public abstract SecurityIdentity getOwner(String filePath);

    /**
     * Must write the type name and the attributes so that the policy can be rebuilt from the
     * attributes object.
     */
    public abstract JSONObject toJSONObject();

}
