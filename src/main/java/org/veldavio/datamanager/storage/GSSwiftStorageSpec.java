/*
 * Storage spec typed "Swift" that adds a container name plus the user name, tenant name, endpoint,
 * password and region read through the OS-prefixed getters.
 */
package org.veldavio.datamanager.storage;

public interface GSSwiftStorageSpec extends GSStorageSpec {
    public static final String TYPE_NAME = "Swift";
    public String getContainerName();
    public String getOSUserName();
    public String getOSTenanentName();
    public String getOSEndPoint();
    public String getOSPassword();
    public String getOSRegion();
}
