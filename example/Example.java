/*
 * Runs each builder once and prints its answers. An ACL is read from JSON with one user entry and
 * one group entry, then queried with identities made by the same SecurityObjectBuilder. A Swift
 * upload info is read and written back to JSON. A storage builder makes an S3 spec and a
 * users-directory ownership policy. The three parts share no objects, so they can run in any
 * order.
 */
import java.util.Arrays;

import org.codehaus.jettison.json.JSONObject;
import org.veldavio.datamanager.s3.impl.UploadInfoBuilder;
import org.veldavio.datamanager.security.core.Acl;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityObjectBuilder;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;
import org.veldavio.datamanager.storage.impl.StorageObjectBuilderImpl;

/**
 * Reads an ACL, an upload info and builds a storage spec and an ownership policy, printing what
 * each call returns.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        SecurityObjectBuilder security = new SecurityObjectBuilderImpl();
        // The user entry carries W and the group entry R, so the two queries below differ only in
        // which identity is asked about.
        Acl acl = security.buildAcl(new JSONObject("{\"object\":{\"objectId\":\"/users/alice/data.txt\",\"objectType\":\"File\"},"
                + "\"accessControlEntries\":["
                + "{\"sid\":{\"id\":\"alice\",\"name\":\"alice\",\"type\":\"User\"},\"permission\":\"W\"},"
                + "{\"sid\":{\"id\":\"lab\",\"name\":\"lab\",\"type\":\"Group\"},\"permission\":\"R\"}]}"));
        System.out.println("alice may write: "
                + acl.isGranted(Arrays.asList(Permission.WRITE), Arrays.asList(security.buildUser("alice"))));
        System.out.println("group lab may write: "
                + acl.isGranted(Arrays.asList(Permission.WRITE), Arrays.asList(security.buildGroup("lab"))));

        JSONObject upload = new JSONObject("{\"uploadType\":\"Swift\",\"path\":\"/users/alice/data.txt\","
                + "\"swiftFileUrl\":\"https://swift.example.org/v1/data.txt\",\"token\":\"t-123\"}");
        System.out.println("upload info: " + new UploadInfoBuilder().buildUploadInfo(upload).toJSONObject());

        StorageObjectBuilderImpl storage = new StorageObjectBuilderImpl();
        System.out.println("S3 spec: " + storage.buildS3StorageSpec("lab-bucket", "alice", Permission.READ).toJSONObject());
        // The owner is taken from the path element just below /users, so this prints alice.
        System.out.println("owner of /users/alice/data.txt: "
                + storage.buildUsersDirectoryFileOwnershipPolicy("/users").getOwner("/users/alice/data.txt").getName());
    }
}
