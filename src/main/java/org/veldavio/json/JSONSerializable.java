package org.veldavio.json;

import org.codehaus.jettison.json.JSONObject;

/**
 * Implementations read back through JSONUtilities.toCollection also need a public JSONObject
 * constructor.
 */
public interface JSONSerializable {

    /**
     * Return a JSONObject version of this object.
     */
    public JSONObject toJSONObject();

}
