/*
 * Storage spec typed "GoogleDrive" that adds a display name.
 */
package org.veldavio.datamanager.storage;

public interface GSGoogleDriveStorageSpec extends GSStorageSpec {
    public static final String TYPE_NAME = "GoogleDrive";
    public String getDisplayName();
}
