/*
 * Drives StorageObjectBuilderImpl through S3, Dropbox, Swift and Google Drive specs, each built or
 * read from JSON and read back with its attributes and file permissions. Bad spec JSON must be
 * refused with a message naming the problem. The single-owner and users-directory ownership
 * policies must answer getOwner and read back equal from their own JSON. buildStorageSpec takes
 * the expected spec interface and returns that type.
 */
package org.veldavio.datamanager.storage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;
import org.veldavio.datamanager.storage.GSDropboxStorageSpec;
import org.veldavio.datamanager.storage.GSFileOwnershipPolicy;
import org.veldavio.datamanager.storage.GSGoogleDriveStorageSpec;
import org.veldavio.datamanager.storage.GSS3StorageSpec;
import org.veldavio.datamanager.storage.GSSingleOwnerFileOwnershipPolicy;
import org.veldavio.datamanager.storage.GSSwiftStorageSpec;

public class StorageObjectBuilderImplTest {

    private final StorageObjectBuilderImpl builder = new StorageObjectBuilderImpl();

    @Test
    public void buildsSpecsAndReadsThemBack() throws Exception {
        // Permissions are passed as trailing arguments and come back as a set.
        GSS3StorageSpec s3 = builder.buildS3StorageSpec("bucket", "awsUser", Permission.READ, Permission.WRITE);
        ((AbstractStorageSpec) s3).setId("s1");
        ((AbstractStorageSpec) s3).setOwner(new SecurityObjectBuilderImpl().buildUser("alice"));
        JSONObject s3Json = s3.toJSONObject();
        assertEquals("S3", s3Json.getString("storageType"));
        // The class argument names the interface the caller expects, and the storageType key in
        // the JSON must match it.
        GSS3StorageSpec s3Back = builder.buildStorageSpec(s3Json, GSS3StorageSpec.class);
        // The spec read back equals the written one, whose id and owner were set above.
        assertEquals(s3, s3Back);
        assertEquals("bucket", s3Back.getBucketName());
        assertEquals("awsUser", s3Back.getAwsUserName());
        assertEquals(EnumSet.of(Permission.READ, Permission.WRITE), s3Back.getFilePermissions());

        DropboxExternalAccountImpl account = new DropboxExternalAccountImpl(new JSONObject("{\"id\":\"acc1\",\"status\":\"Verified\"}"));
        // The Dropbox spec takes its account id from the account, here acc1.
        GSDropboxStorageSpec dropbox = builder.buildDropboxStorageSpec(account, Permission.READ);
        GSDropboxStorageSpec dropboxBack = builder.buildStorageSpec(dropbox.toJSONObject(), GSDropboxStorageSpec.class);
        assertEquals("acc1", dropboxBack.getAccountId());
        assertEquals(EnumSet.of(Permission.READ), dropboxBack.getFilePermissions());
        // uid and dropboxDisplayName are read from attributes even when no id or permissions are
        // given.
        assertEquals("u9", builder.buildStorageSpec(new JSONObject("{\"storageType\":\"Dropbox\",\"attributes\":"
                + "{\"accountId\":\"acc1\",\"uid\":\"u9\",\"dropboxDisplayName\":\"Alice's box\"}}"), GSDropboxStorageSpec.class).getUid());

        // The Swift attributes are container, osUserName and osPassword; the id is kept on writing
        // back.
        GSSwiftStorageSpec swift = builder.buildStorageSpec(new JSONObject("{\"storageType\":\"Swift\",\"id\":\"w1\","
                + "\"attributes\":{\"container\":\"c\",\"osUserName\":\"os\",\"osPassword\":\"pw\"}}"), GSSwiftStorageSpec.class);
        assertEquals("c", swift.getContainerName());
        assertEquals("pw", swift.getOSPassword());
        JSONObject swiftJson = swift.toJSONObject();
        assertEquals("w1", swiftJson.getString("id"));
        assertEquals("os", swiftJson.getJSONObject("attributes").getString("osUserName"));
    }

    @Test
    public void googleDriveKeepsItsDisplayName() throws Exception {
        GSGoogleDriveStorageSpec drive = builder.buildStorageSpec(new JSONObject(
                "{\"storageType\":\"GoogleDrive\",\"id\":\"g1\",\"attributes\":{\"displayName\":\"My Drive\"}}"),
                GSGoogleDriveStorageSpec.class);
        assertEquals("My Drive", drive.getDisplayName());
        assertEquals("My Drive", builder.buildStorageSpec(drive.toJSONObject(), GSGoogleDriveStorageSpec.class).getDisplayName());
        // A top-level displayName wins over the one inside attributes.
        assertEquals("Top", builder.buildStorageSpec(new JSONObject("{\"storageType\":\"GoogleDrive\",\"displayName\":\"Top\","
                + "\"attributes\":{\"displayName\":\"My Drive\"}}"), GSGoogleDriveStorageSpec.class).getDisplayName());
    }

    @Test
    public void unknownMismatchedOrIncompleteSpecIsRefused() {
        // Each pair is bad JSON and a fragment its error message must contain: an unknown
        // storageType, a missing storageType, a Dropbox spec requested as S3, and an S3 spec with
        // no attributes.
        String[][] bad = { { "{\"storageType\":\"FTP\",\"attributes\":{}}", "FTP" },
                { "{\"attributes\":{}}", "type name" },
                { "{\"storageType\":\"Dropbox\",\"attributes\":{\"accountId\":\"a\"}}", GSS3StorageSpec.class.getName() },
                { "{\"storageType\":\"S3\"}", "attributes" } };
        for (String[] json : bad) {
            try {
                // Always asks for S3, which is what makes the Dropbox entry a mismatch.
                builder.buildStorageSpec(new JSONObject(json[0]), GSS3StorageSpec.class);
                throw new AssertionError("accepted " + json[0]);
            } catch (RuntimeException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(json[1]));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void singleOwnerPolicyOwnsEveryPath() throws Exception {
        SecurityIdentity alice = new SecurityObjectBuilderImpl().buildUser("alice");
        GSSingleOwnerFileOwnershipPolicy policy = builder.buildSingleOwnerFileOwnershipPolicy(alice);
        // A single-owner policy returns the same identity for any path.
        assertEquals(alice, policy.getOwner("/anything/at/all"));
        JSONObject json = policy.toJSONObject();
        // The policy writes its type name under the key that all ownership policies share.
        assertEquals(GSSingleOwnerFileOwnershipPolicy.TYPE_NAME, json.getString(GSFileOwnershipPolicy.TYPE_NAME_ATTRIBUTE_NAME));
        SingleOwnerFileOwnershipPolicyImpl back = new SingleOwnerFileOwnershipPolicyImpl(json);
        assertEquals(policy, back);
        assertEquals(alice, back.getOwner("/x"));
    }

    @Test
    public void usersDirectoryPolicyOwnerIsTheUserBelowIt() throws Exception {
        GSUsersDirectoryFileOwnershipPolicy policy = builder.buildUsersDirectoryFileOwnershipPolicy("/users");
        // The owner is the path element right below /users, turned into a user whose id and name
        // are both that element.
        SecurityIdentity owner = policy.getOwner("/users/alice/data.txt");
        assertEquals("alice", owner.getId());
        assertEquals("alice", owner.getName());
        assertTrue(owner.isUser());
        // Paths outside /users, and the root, have no owner.
        assertNull(policy.getOwner("/shared/alice/data.txt"));
        assertNull(policy.getOwner("/"));

        UsersDirectoryFileOwnershipPolicyImpl back = new UsersDirectoryFileOwnershipPolicyImpl(policy.toJSONObject());
        assertEquals(policy, back);
        // Deeper paths under a user's directory still belong to that user.
        assertEquals("bob", back.getOwner("/users/bob/x/y").getName());
    }
}
