/*
 * Tests the security builder and AclDTO. Identities and entries written by JSONConverter must read
 * back equal. An ACL read from JSON must answer isGranted and entriesFor for its identities, let
 * entries be added and removed, and store equal entries only once. Malformed or incomplete JSON
 * must be refused. The shared ACL gives the user alice R and the group lab W, and each entry has
 * an id.
 */
package org.veldavio.datamanager.security.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;
import org.veldavio.datamanager.security.core.AccessControlEntry;
import org.veldavio.datamanager.security.core.Acl;
import org.veldavio.datamanager.security.core.Permission;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.SecurityObjectBuilder;

public class AclDTOTest {

    private static final String ACL_JSON = "{\"id\":\"acl1\",\"object\":{\"objectId\":\"f1\",\"objectType\":\"File\"},"
            + "\"accessControlEntries\":["
            + "{\"id\":\"e1\",\"sid\":{\"id\":\"alice\",\"name\":\"alice\",\"type\":\"User\"},\"permission\":\"R\"},"
            + "{\"id\":\"e2\",\"sid\":{\"id\":\"lab\",\"name\":\"lab\",\"type\":\"Group\"},\"permission\":\"W\"}]}";

    private final SecurityObjectBuilder builder = new SecurityObjectBuilderImpl();

    @Test
    public void buildsIdentitiesAndEntriesAndWritesThemBack() throws Exception {
        SecurityIdentity alice = builder.buildUser("alice");
        assertTrue(alice.isUser());
        assertFalse(alice.isGroup());
        assertTrue(builder.buildGroup("lab").isGroup());

        JSONObject sidJson = JSONConverter.toJSONObject(alice);
        assertEquals("alice", sidJson.getString("id"));
        assertEquals("User", sidJson.getString("type"));
        // buildSid on the written JSON yields an identity equal to the original, since id, name
        // and type all survive the trip.
        assertEquals(alice, builder.buildSid(sidJson));

        AccessControlEntry ace = builder.buildAccessControlEntry(alice, Permission.WRITE);
        JSONObject aceJson = JSONConverter.toJSONObject(ace);
        assertEquals("W", aceJson.getString("permission"));
        // The built entry has no id and its JSON carries none, so the entry read back equals it.
        assertEquals(ace, builder.buildAce(aceJson));
        assertEquals(Permission.READ, builder.buildAce(new JSONObject(
                "{\"id\":\"e1\",\"sid\":{\"id\":\"u1\",\"name\":\"bob\",\"type\":\"User\"},\"permission\":\"R\"}"))
                .getPermission());
    }

    @Test
    public void readsAnAclAndAnswersForItsIdentities() {
        AclDTO acl = (AclDTO) AclDTO.fromJSONString(ACL_JSON);
        assertEquals("acl1", acl.getId());
        assertEquals("f1", acl.getObjectId());
        assertEquals(2, acl.getAccessControlEntries().size());

        SecurityIdentity alice = builder.buildUser("alice");
        SecurityIdentity lab = builder.buildGroup("lab");
        // Granted when the identities together hold every permission asked for: alice holds R and
        // lab holds W.
        assertTrue(acl.isGranted(Arrays.asList(Permission.READ, Permission.WRITE), Arrays.asList(alice, lab)));
        // Alice alone holds only R, so W is refused.
        assertFalse(acl.isGranted(Arrays.asList(Permission.WRITE), Arrays.asList(alice)));
        assertEquals("e1", acl.entriesFor(alice).iterator().next().getId());

        AccessControlEntry write = builder.buildAccessControlEntry(alice, Permission.WRITE);
        acl.addAccessControlEntry(write);
        assertTrue(acl.isGranted(Arrays.asList(Permission.WRITE), Arrays.asList(alice)));
        // The added W entry is distinct from the R entry that was read, so alice now has two
        // entries.
        assertEquals(2, acl.entriesFor(alice).size());

        Acl readBack = builder.buildAcl(acl.toJSONObject());
        assertEquals(acl.getAccessControlEntries(), readBack.getAccessControlEntries());

        // Removal matches the equal entry built above, and W is refused again.
        acl.removeEntry(write);
        assertFalse(acl.isGranted(Arrays.asList(Permission.WRITE), Arrays.asList(alice)));
    }

    @Test
    public void grantsOnlyWhatTheGivenIdentitiesHold() {
        Acl acl = AclDTO.fromJSONString(ACL_JSON);
        SecurityIdentity groupAlice = builder.buildGroup("alice");
        SecurityIdentity userLab = builder.buildUser("lab");
        // Type counts: a group named alice and a user named lab match no entry.
        assertFalse(acl.isGranted(Arrays.asList(Permission.READ), Arrays.asList(groupAlice, userLab)));
        assertTrue(acl.entriesFor(groupAlice).isEmpty());
        // With no identities, a permission asked for is refused; with nothing asked for, even an
        // empty identity list is granted.
        assertFalse(acl.isGranted(Arrays.asList(Permission.READ), Collections.<SecurityIdentity> emptyList()));
        assertTrue(acl.isGranted(Collections.<Permission> emptyList(), Collections.<SecurityIdentity> emptyList()));
    }

    @Test
    public void equalEntriesAreKeptOnce() {
        AclDTO acl = new AclDTO();
        // Both add overloads produce an entry with no id, the same sid and READ, so the second add
        // leaves a single entry.
        acl.addAccessControlEntry(new SecurityIdentityDTO("alice", "alice", SecurityIdentity.USER_TYPE), Permission.READ);
        acl.addAccessControlEntry(builder.buildAccessControlEntry(builder.buildUser("alice"), Permission.READ));
        assertEquals(1, acl.getAccessControlEntries().size());
    }

    @Test
    public void malformedOrIncompleteAclIsRefused() {
        // The inputs are unparseable text, an ACL without object, and an entry without sid.
        String[] bad = { "{not json", "{\"accessControlEntries\":[]}",
                "{\"object\":{\"objectId\":\"f1\",\"objectType\":\"File\"},\"accessControlEntries\":[{\"permission\":\"R\"}]}" };
        for (String json : bad) {
            try {
                AclDTO.fromJSONString(json);
                throw new AssertionError("accepted " + json);
            } catch (RuntimeException expected) {
            }
        }
    }
}
