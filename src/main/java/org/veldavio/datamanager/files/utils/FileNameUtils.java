/*
 * Splits slash-separated path strings into the segment lists that FilePath stores, and picks the
 * last segment as a base name.
 */
package org.veldavio.datamanager.files.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileNameUtils {

    public static List<String> getDecodedPathSegments(String filePath) {
        List<String> pathSegments = tokenizePath(filePath);
        return getDecodedPathSegments(pathSegments);
    }

    public static String getBaseName(String filePath) {
        List<String> pathSegments = tokenizePath(filePath);
        return pathSegments.isEmpty() ? null : pathSegments.get(pathSegments.size() - 1);
    }

    public static List<String> tokenizePath(String thePath) {
        // split drops trailing empties, so "/a/b/" gives ["", "a", "b"]; the leading empty is
        // removed next, leaving [a, b], while "a//b" keeps its inner empty segment.
        String[] pathSegmentArray = thePath.split("/");
        List<String> tokens = new ArrayList<>(Arrays.asList(pathSegmentArray));
        if (!tokens.isEmpty() && tokens.get(0).equals("")) {
            tokens.remove(0);
        }
        return tokens;
    }

    public static List<String> getDecodedPathSegments(List<String> pathSegments) {
        List<String> decodedSegments = new ArrayList<String>();
        for (String pathSegment : pathSegments) {
            // Each segment is copied unchanged into a new list.
            decodedSegments.add(pathSegment);
        }
        return decodedSegments;
    }
}
