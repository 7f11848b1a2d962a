/*
 * Ownership policy that names one owner for every file. The owner is stored as a SecurityIdentity
 * and round-tripped through a single owner attribute that holds the owner's id. The constructors
 * accept JSON, an attribute map, a user id string or an identity. The string forms become
 * identities through SecurityObjectBuilderImpl.buildUser.
 */
package org.veldavio.datamanager.storage.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;
import org.veldavio.datamanager.storage.GSSingleOwnerFileOwnershipPolicy;

public class SingleOwnerFileOwnershipPolicyImpl extends AbstractFileOwnershipPolicy implements GSSingleOwnerFileOwnershipPolicy {

    private static final String OWNER_ATTRIB_NAME = "owner";
    private SecurityIdentity owner;

    public SingleOwnerFileOwnershipPolicyImpl(JSONObject jsonObj){
        // The owner is set by setAttributeMap, which the base constructor calls; because the field
        // has no initializer, that value is kept.
        super(jsonObj);
    }
    
    public SingleOwnerFileOwnershipPolicyImpl(Map<String, String> attribs) {
        this(attribs.get(OWNER_ATTRIB_NAME));
    }

    public SingleOwnerFileOwnershipPolicyImpl() {
    }
    
    public SingleOwnerFileOwnershipPolicyImpl(String userName) {
        this();
        this.setOwner(userName);
    }

    public SingleOwnerFileOwnershipPolicyImpl(SecurityIdentity owner) {
        this();
        this.owner = owner;
    }

    public void setOwner(String userId) {
        this.owner = new SecurityObjectBuilderImpl().buildUser(userId);
    }

    @Override
    public SecurityIdentity getOwner(String filePath) {
        // The path is ignored, and every path maps to the same owner.
        return owner;
    }

    @Override
    public SecurityIdentity getOwner() {
        return owner;
    }

    public void setOwner(SecurityIdentity owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, String> getAttributeMap() {
        Map<String, String> attribs = new LinkedHashMap<String, String>();
        // The owner must be set before this method or toJSONObject is called, because its id is
        // read directly.
        attribs.put(OWNER_ATTRIB_NAME, this.owner.getId());
        return attribs;
    }

    @Override
    public String getOwnershipPolicyType() {
        return TYPE_NAME;
    }

    @Override
    public void setAttributeMap(Map<String, String> attributes) {
        // This reverses getAttributeMap: the stored id becomes an identity again through
        // buildUser.
        this.owner = new SecurityObjectBuilderImpl().buildUser(attributes.get(OWNER_ATTRIB_NAME));
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the owner takes part in hashing, matching equals below.
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SingleOwnerFileOwnershipPolicyImpl other = (SingleOwnerFileOwnershipPolicyImpl) obj;
        if (owner == null) {
            if (other.owner != null)
                return false;
        } else if (!owner.equals(other.owner))
            return false;
        return true;
    }

}
