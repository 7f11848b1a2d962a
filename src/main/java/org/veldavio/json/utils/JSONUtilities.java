/*
 * Converts between Jettison JSON arrays and collections of JSONSerializable objects, and between
 * Dates and XML Schema dateTime strings. Serialization calls toJSONObject on each element.
 * Deserialization looks up a constructor taking a JSONObject by reflection and invokes it once per
 * array element. The stream path reads text, parses it into a JSONArray, and passes it to toList,
 * which delegates to toCollection. Checked failures are rethrown wrapped in RuntimeException.
 */
package org.veldavio.json.utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.IOUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.veldavio.json.JSONSerializable;

public class JSONUtilities {

    public static JSONArray toJSONArray(Collection<? extends JSONSerializable> jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        // Elements are serialized in the collection's iteration order, and an empty collection
        // yields an empty array.
        for (JSONSerializable jsonSerializable : jsonSerializables) {
            jsonArray.put(jsonSerializable.toJSONObject());
        }
        return jsonArray;
    }

    /**
     * Builds an instance of clazz for each element of the array through its JSONObject constructor
     * and adds it to destCollection.
     */
    public static <M extends JSONSerializable, K extends M, T extends Collection<M>> T toCollection(JSONArray sourceJsonArray, T destCollection,
            Class<K> clazz) {
        Constructor<K> constructor = null;
        try {
            // getConstructor only finds a public constructor. The lookup runs before the loop, so
            // a missing constructor fails even for an empty array.
            constructor = clazz.getConstructor(new Class[] { JSONObject.class });
        } catch (Throwable e) {
            throw new RuntimeException("Problem finding constructor with param for " + clazz + " with param " + JSONObject.class, e);
        }
        for (int i = 0; i < sourceJsonArray.length(); i++) {
            try {
                // Elements are added in array order, so a failure partway through leaves the
                // earlier ones already added to destCollection.
                destCollection.add(constructor.newInstance(sourceJsonArray.getJSONObject(i)));
            } catch (Throwable e) {
                throw new RuntimeException("Could not convert the json object to class: " + clazz, e);
            }
        }
        return destCollection;
    }

    public static <M extends JSONSerializable> List<M> toList(JSONArray sourceJsonArray, Class<? extends M> clazz) {
        List<M> theList = new ArrayList<M>();
        return toCollection(sourceJsonArray, theList, clazz);
    }

    public static <K extends JSONSerializable> List<K> toListFromJSONArrayStream(InputStream inJsonArrayStream, Class<K> clazz) {
        try {
            // The whole stream is read into memory as UTF-8 before parsing, and it is not closed
            // here.
            String jsonArrayString = IOUtils.toString(inJsonArrayStream, "utf-8");
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            return toList(jsonArray, clazz);
        } catch (IOException e) {
            throw new RuntimeException("Could not convert input stream to a " + String.class, e);
        } catch (JSONException e) {
            throw new RuntimeException("Could not convert string into a JSONArray", e);
        }

    }

    public static String toString(Date aDate) {
        if (aDate == null) {
            return null;
        }
        // The calendar uses the default time zone, so the printed dateTime carries that zone's
        // offset.
        Calendar cal = new GregorianCalendar();
        cal.setTime(aDate);
        return DatatypeConverter.printDateTime(cal);
    }

    public static Date fromString(String dateString) {
        if (dateString == null) {
            return null;
        }
        // A null input returns null rather than failing, which mirrors toString.
        Calendar cal = DatatypeConverter.parseDateTime(dateString);
        return cal.getTime();
    }
}
