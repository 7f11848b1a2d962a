/*
 * Represents a path as a list of segments plus an absolute flag, with no link to any real file
 * system. Instances come from the string constructor or the asAbsolute factories, which tokenize
 * through FileNameUtils. The navigation methods (getParent, getAncestors, getRelativePathOf,
 * getParentPathOf) return new instances, while append mutates the receiver's list in place. The
 * concat methods rebuild a fresh copy from asString before appending, so they leave the receiver
 * untouched. Segments are shared by reference through getSegments and getParent, so a change made
 * through one instance can show up in another.
 */
package org.veldavio.datamanager.files.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Models the path to a file in the VeldaVio file system.
 * <p>
 * Note: It maintains NO information about the underlying file system or any
 * other aspect outside of the path itself, so is not a true replacement for
 * a rich API like java.io.File that represents files in the underlying file
 * system.
 * <p>
 * Paths can be relative or absolute. If an instance is absolute or relative
 * can be determined using {@link #isAbsolute()} or {@link #isRelative()}
 */
public class FilePath
{
    private static final String SEP = "/";
    /**
     * Defaults to true; the private constructor leaves it that way and leaves segments null until
     * a factory or method assigns them.
     */
    private boolean isAbsolute = true;
    private List<String> segments;

    /**
     * Creates a new absolute file name using the given segments
     * 
     * @param segments
     */
    public static FilePath asAbsolute(final String... segments)
    {
        FilePath newFileName = new FilePath();
        newFileName.isAbsolute = true;
        // Arrays.asList is fixed-size, so it is copied into an ArrayList; without the copy, append
        // would throw UnsupportedOperationException.
        newFileName.segments = new ArrayList<String>(Arrays.asList(segments));
        return newFileName;
    }

    /**
     * Factory method creating an absolute path from a file system path,
     * decoding its segments if the path is encoded.
     * 
     * @param fileSystemPath
     *            File path string
     * @param fileSystemPathIsEncoded
     *            Whether the path string is encoded
     * @return FilePath instance
     */
    public static FilePath asAbsolute(final String fileSystemPath, final boolean fileSystemPathIsEncoded)
    {
        FilePath newFileName = new FilePath();
        newFileName.isAbsolute = true;
        // Both branches tokenize the string, and the encoded branch then copies the segments
        // unchanged, so either flag value gives the same segments. The result is absolute even
        // when the string lacks a leading slash.
        newFileName.segments =
            fileSystemPathIsEncoded ? FileNameUtils.getDecodedPathSegments(fileSystemPath) : FileNameUtils
                .tokenizePath(fileSystemPath);
        return newFileName;
    }

    /**
     * Factory method to standardize instance creating using a file path with
     * segments already properly decoded.
     * 
     * @param filePathString
     *            File path string
     * @return FilePath instance
     */
    public static FilePath asAbsolute(final String filePathString)
    {
        return FilePath.asAbsolute(filePathString, false);
    }

    /**
     * Converts this path to absolute
     */
    public void toAbsolute()
    {
        // Only the flag changes and the segments stay as they are, so "a/b" becomes "/a/b" in
        // asString.
        isAbsolute = true;
    }

    /**
     * Is the path relative to some context point?
     * 
     * @return
     */
    public boolean isRelative()
    {
        return !isAbsolute;
    }

    public boolean isAbsolute()
    {
        return isAbsolute;
    }

    /**
     * Builds a FilePath from a string path; it is absolute if the string
     * starts with the separator.
     * 
     * @param filePath
     */
    public FilePath(String filePath)
    {
        this();
        // For example, "/a/b" gives absolute [a, b] and "a/b" gives relative [a, b]; the slash
        // only sets the flag.
        isAbsolute = filePath.startsWith(SEP);
        segments = FileNameUtils.tokenizePath(filePath);
    }

    private FilePath()
    {
        // Empty
    }

    public String asString()
    {
        // Absolute [a, b] gives "/a/b"; an empty absolute path gives "/", and an empty relative
        // one gives the empty string.
        return // We need to re-prepend the absolute marker on the rejoined path...
        (isAbsolute ? SEP : "")
        // Then join the remaining path with the separator SEP
            + StringUtils.join(segments, SEP);
    }

    public String getAsString()
    {
        return asString();
    }

    /**
     * Returns the path segments by reference.<br>
     * Changing the segments can have undesirable effects upon the FilePath
     * 
     * @returns path segments
     */
    public List<String> getSegments()
    {
        return segments;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Uses the same two fields as equals, so equal paths hash alike; 1231 and 1237 are the
        // Boolean.hashCode values for true and false.
        result = prime * result + (isAbsolute ? 1231 : 1237);
        result = prime * result + ((segments == null) ? 0 : segments.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a FilePath.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FilePath other = (FilePath) obj;
        if (isAbsolute != other.isAbsolute) {
            return false;
        }
        if (segments == null) {
            if (other.segments != null) {
                return false;
            }
        } else if (!segments.equals(other.segments)) {
            return false;
        }
        return true;
    }

    /**
     * @return / for the root or the filename as the last fragment of the path.
     */
    public String getFileName()
    {
        // An empty segment list is the root, reported as "/" whether the path is absolute or
        // relative.
        if (segments.isEmpty()) {
            return "/";
        }

        return segments.get(segments.size() - 1);
    }

    /**
     * @return The file name without an extension
     */
    public String getFileBaseName()
    {
        String theFileName = getFileName();
        // lastIndexOf splits on the final dot: "x.tar.gz" gives base "x.tar", ".bashrc" gives an
        // empty base, and the root "/" has no dot so it is returned whole.
        int posOfDot = theFileName.lastIndexOf(".");

        if (posOfDot < 0) {
            return theFileName;
        } else {
            return theFileName.substring(0, posOfDot);
        }
    }

    /**
     * @return The file extension including the leading . if it exists, the empty string otherwise
     */
    public String getFileExtension()
    {
        String theFileName = getFileName();
        int posOfDot = theFileName.lastIndexOf(".");

        if (posOfDot < 0) {
            // A name with no dot, such as "README", yields "" here and itself from
            // getFileBaseName, so base plus extension always rebuilds the name.
            return "";
        } else {
            return theFileName.substring(posOfDot);
        }
    }

    public FilePath getParent()
    {
        // We can't find the parent of root
        if (isRoot()) {
            return null;
        }
        // We're not at the root so we know there is a parent!
        FilePath parent = new FilePath();
        parent.isAbsolute = isAbsolute;
        // The parent is just our path without the last segment
        parent.segments = segments.subList(0, segments.size() - 1);

        return parent;
    }

    public boolean isRoot()
    {
        return segments.size() == 0;
    }

    /**
     * @return True if we are at top level ie right below the root
     */
    public boolean isTopLevel()
    {
        return segments.size() == 1;
    }

    /**
     * @return List of this one's ancestors from parent to top augmented
     */
    public List<FilePath> getAncestors()
    {
        // Recurses through getParent: /a/b/c gives [/a/b, /a, /]. The root is included because
        // only the root's getParent returns null.
        List<FilePath> ourAncestors = new ArrayList<FilePath>();
        FilePath parent = getParent();
        // And pop up a level until we exhaust the hierarchy
        if (parent != null) {
            ourAncestors.add(parent);
            ourAncestors.addAll(parent.getAncestors());
        }

        return ourAncestors;
    }

    /**
     * Appends path segments from a string path.
     * 
     * @param filePath
     */
    public FilePath append(String filePath)
    {
        // Mutates this path and returns it for chaining. tokenizePath drops the argument's leading
        // slash, so appending either "/c" or "c" to /a/b gives /a/b/c.
        segments.addAll(FileNameUtils.tokenizePath(filePath));
        return this;
    }

    /**
     * Creates a concatenation of this object with the given file path
     * without affecting this destination.
     * 
     * @param filePath
     * @return Return the new concatenated path
     */
    public FilePath concat(final String filePath)
    {
        // Round-trips through asString to get an independent list; the copy keeps the absolute
        // flag because the leading slash is parsed again.
        FilePath newPath = new FilePath(this.asString());
        newPath.append(filePath);
        return newPath;
    }

    /**
     * Creates a concatenation of this path with the given file path without
     * affecting this destination.
     * 
     * @param filePath
     * @return Return the new concatenated path
     */
    public FilePath concat(final FilePath filePath)
    {
        FilePath newPath = new FilePath(this.asString());
        // The static type selects append(FilePath), so only the argument's segments are added and
        // its absolute flag is ignored.
        newPath.append(filePath);
        return newPath;
    }

    /**
     * Creates a concatenation of this path with the given path nodes without
     * affecting this destination.
     * 
     * @param segments
     *            path nodes to append
     * @return Return the new concatenated path
     */
    public FilePath concat(final List<String> segments)
    {
        FilePath newPath = new FilePath(this.asString());
        // The list is wrapped as a path only to reuse concat(FilePath); its absolute flag has no
        // effect, and that concat copies newPath once more.
        FilePath argsFilePath = FilePath.asAbsolute(segments.toArray(new String[0]));
        return newPath.concat(argsFilePath);
    }

    /**
     * Appends the path from the given file
     * 
     * @param filePath
     */
    public void append(FilePath filePath)
    {
        segments.addAll(filePath.getSegments());
    }

    /**
     * Tests whether this absolute path contains another absolute path, starting
     * from top.<br/>
     * NOTE: Will throw a RuntimeException if both paths are relative!
     * 
     * @param anotherPath
     * @return True if anotherPath contains this one as an initial fraction.
     */
    public boolean isDecendant(FilePath anotherPath)
    {
        // Throws only when both paths are relative; if just one is relative, the segments are
        // compared anyway and the flags are ignored.
        if (isRelative() && anotherPath.isRelative()) {
            throw new RuntimeException("Operation not valid except for two absolute paths");
        }

        // A shorter path can't contain this one
        if (anotherPath.getSegments().size() < segments.size()) {
            return false;
        }

        for (int i = 0; i < segments.size(); i++) {
            // If there's a mismatch then we don't contain it exiting early
            if (!anotherPath.getSegments().get(i).equals(segments.get(i))) {
                return false;
            }
        }
        // We mustn't have had any mismatches so try returning true!
        return true;
    }

    /**
     * Retrieves this path's relative path from the given parent path
     * 
     * @param parentPath
     * @return The relative path or null if parentPath is not a parent of this path
     */
    public FilePath getRelativePathOf(FilePath parentPath)
    {
        List<String> newPathSegments = new ArrayList<String>();
        // Works on a copy so this path is unchanged; the parent's segments are stripped from the
        // front one by one.
        newPathSegments.addAll(segments);

        // For this /a/b/c, parent /a gives relative b/c, parent /a/b/c gives an empty relative
        // path, and parent /x or /a/b/c/d gives null.
        for (String parentPathSegment : parentPath.getSegments()) {
            if (newPathSegments.isEmpty()) {
                return null;
            }

            if (newPathSegments.get(0).equals(parentPathSegment)) {
                newPathSegments.remove(0);
            } else {
                return null;
            }
        }

        FilePath newFilePath = new FilePath();
        newFilePath.segments = newPathSegments;
        newFilePath.isAbsolute = false;

        return newFilePath;
    }

    /**
     * Attempts to determine the parent path of the {@code childPath}
     * relative to this path.
     * 
     * @return The most likely parent path of {@code childPath} or null
     *         if this path does not end with {@code childPath}
     */
    public FilePath getParentPathOf(FilePath childPath)
    {
        List<String> newPathSegments = new ArrayList<String>();
        newPathSegments.addAll(segments);

        List<String> childPathSegments = new ArrayList<String>(childPath.getSegments());
        // Reversed so that child segments can be matched against the tail, last first: this /a/b/c
        // with child b/c strips c, then b, and returns /a.
        Collections.reverse(childPathSegments);

        for (String childPathSegment : childPathSegments) {
            int idxOfLast = newPathSegments.size() - 1;
            if (idxOfLast < 0) {
                return null;
            }

            if (newPathSegments.get(idxOfLast).equals(childPathSegment)) {
                newPathSegments.remove(idxOfLast);
            } else {
                return null;
            }
        }

        FilePath newFilePath = new FilePath();
        newFilePath.segments = newPathSegments;
        // Always absolute, even when this path is relative; a child equal to the whole path leaves
        // the root.
        newFilePath.isAbsolute = true;

        return newFilePath;
    }

    @Override
    public String toString()
    {
        // Gives a prefixed form such as "FilePath:/a/b"; asString gives the bare path.
        return "FilePath:" + asString();
    }
}
