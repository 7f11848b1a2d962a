/*
 * Tests JSONUtilities round trips: a list of security identities goes to a JSONArray and back,
 * both from the array and from a UTF-8 byte stream, dates go to strings and back with null passing
 * through, and AWSCredentials survive its own JSON form. The second test feeds malformed or
 * unusable input and expects each call to throw an unchecked exception.
 */
package org.veldavio.json.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;
import org.veldavio.datamanager.security.core.SecurityIdentity;
import org.veldavio.datamanager.security.core.impl.SecurityIdentityDTO;
import org.veldavio.datamanager.security.core.impl.SecurityObjectBuilderImpl;
import org.veldavio.datamanager.storage.AWSCredentials;
import org.veldavio.json.JSONSerializable;

public class JSONUtilitiesTest {

    @Test
    public void turnsCollectionsDatesAndCredentialsToJSONAndBack() throws Exception {
        SecurityObjectBuilderImpl builder = new SecurityObjectBuilderImpl();
        List<SecurityIdentity> sids = Arrays.asList(builder.buildUser("alice"), builder.buildGroup("lab"));
        JSONArray array = JSONUtilities.toJSONArray(sids);
        // Index 1 is the group, so the array keeps the list's order.
        assertEquals("lab", array.getJSONObject(1).getString("name"));
        // Elements are rebuilt as SecurityIdentityDTO yet must equal the builder's original
        // identities.
        assertEquals(sids, JSONUtilities.<SecurityIdentity> toList(array, SecurityIdentityDTO.class));
        byte[] bytes = array.toString().getBytes(StandardCharsets.UTF_8);
        assertEquals(sids, JSONUtilities.toListFromJSONArrayStream(new ByteArrayInputStream(bytes), SecurityIdentityDTO.class));

        Date date = new Date(1767323045000L);
        assertEquals(date, JSONUtilities.fromString(JSONUtilities.toString(date)));
        // The epoch-millisecond value and this ISO-8601 string must parse to the same instant.
        assertEquals(date, JSONUtilities.fromString("2026-01-02T03:04:05Z"));
        assertNull(JSONUtilities.toString(null));
        assertNull(JSONUtilities.fromString(null));

        JSONObject keys = new AWSCredentials("id1", "secret1").toJSONObject();
        AWSCredentials back = new AWSCredentials(keys);
        assertEquals("id1", back.getAccessId());
        assertEquals("secret1", back.getSecretKey());
        // A credentials object with no fields reads back an empty secret key rather than null.
        assertEquals("", new AWSCredentials(new JSONObject("{}")).getSecretKey());
    }

    @Test
    public void malformedInputIsRefused() throws Exception {
        // An object holding only an id must be refused by toList.
        JSONArray incomplete = new JSONArray("[{\"id\":\"a\"}]");
        Runnable[] bad = {
            () -> JSONUtilities.fromString("2026-13-45 nonsense"),
            () -> JSONUtilities.toListFromJSONArrayStream(new ByteArrayInputStream("[{".getBytes(StandardCharsets.UTF_8)),
                    SecurityIdentityDTO.class),
            () -> JSONUtilities.toList(incomplete, SecurityIdentityDTO.class),
            () -> JSONUtilities.toList(new JSONArray(), NoJSONConstructor.class) };
        // AssertionError is an Error, not a RuntimeException, so it escapes the catch and fails
        // the test when a bad call returns normally.
        for (Runnable call : bad) {
            try {
                call.run();
                throw new AssertionError("accepted");
            } catch (RuntimeException expected) {
            }
        }
    }

    /**
     * No constructor taking a JSONObject, so toList must refuse this type even for an empty array.
     */
    public static class NoJSONConstructor implements JSONSerializable {
        @Override
        public JSONObject toJSONObject() {
            return new JSONObject();
        }
    }
}
