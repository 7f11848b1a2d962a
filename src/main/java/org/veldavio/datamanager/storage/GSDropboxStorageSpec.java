/*
 * Storage spec typed "Dropbox" that adds a display name, account id and uid.
 */
package org.veldavio.datamanager.storage;

public interface GSDropboxStorageSpec extends GSStorageSpec {
    public static final String TYPE_NAME = "Dropbox";
    public String getDropboxDisplayName();
    public String getAccountId();
    public String getUid();
}
