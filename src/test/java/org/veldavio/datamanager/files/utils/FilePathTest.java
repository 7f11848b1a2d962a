/*
 * Verifies FilePath parsing, printing and navigation against fixed paths. The tests cover file
 * name parts, parents and ancestors, descendant tests, removing a prefix or suffix from a path,
 * and building paths with concat and append. Each test makes its own new paths, so none depends on
 * another.
 */
package org.veldavio.datamanager.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class FilePathTest {

    @Test
    public void parsesPrintsNavigatesAndBuildsPaths() {
        FilePath path = new FilePath("/users/alice/data.tar.gz");
        assertTrue(path.isAbsolute());
        assertEquals("/users/alice/data.tar.gz", path.asString());
        assertEquals("data.tar.gz", path.getFileName());
        // Only the last dot splits the name: data.tar.gz gives the base data.tar and the extension
        // .gz, dot included.
        assertEquals("data.tar", path.getFileBaseName());
        assertEquals(".gz", path.getFileExtension());
        // FileNameUtils.getBaseName keeps every extension and returns the whole last path element.
        assertEquals("data.tar.gz", FileNameUtils.getBaseName("/users/alice/data.tar.gz"));

        assertEquals(FilePath.asAbsolute("users", "alice"), path.getParent());
        // Ancestors run from the nearest parent up to the root.
        assertEquals(Arrays.asList(FilePath.asAbsolute("users", "alice"), FilePath.asAbsolute("users"),
                FilePath.asAbsolute()), path.getAncestors());
        assertTrue(FilePath.asAbsolute("/users").isTopLevel());
        assertTrue(FilePath.asAbsolute("users").isDecendant(path));
        // getRelativePathOf removes a given leading path; getParentPathOf, on the next line,
        // removes a given trailing one.
        assertEquals(new FilePath("alice/data.tar.gz"), path.getRelativePathOf(FilePath.asAbsolute("/users")));
        assertEquals(FilePath.asAbsolute("/users"), path.getParentPathOf(new FilePath("alice/data.tar.gz")));

        FilePath relative = new FilePath("a/b");
        assertTrue(relative.isRelative());
        assertEquals("/a/b/c/d", FilePath.asAbsolute("/a").concat("b").concat(new FilePath("c")).concat(Arrays.asList("d")).asString());
        assertEquals("a/b/c", relative.append("/c").asString());
        // toAbsolute changes the receiver in place rather than returning a new path.
        relative.toAbsolute();
        assertEquals("/a/b/c", relative.asString());
    }

    @Test
    public void rootAndNamesWithoutExtension() {
        FilePath root = new FilePath("/");
        assertTrue(root.isRoot());
        assertEquals("/", root.asString());
        assertEquals("/", root.getFileName());
        assertNull(root.getParent());
        assertTrue(root.getAncestors().isEmpty());
        assertEquals("", new FilePath("").asString());

        FilePath readme = new FilePath("docs/README");
        assertEquals("README", readme.getFileBaseName());
        assertEquals("", readme.getFileExtension());
        // A leading dot starts the extension, so the base name is empty.
        assertEquals("", new FilePath(".bashrc").getFileBaseName());
        assertNull(FileNameUtils.getBaseName("/"));
    }

    @Test
    public void concatLeavesTheReceiverAndAppendChangesIt() {
        FilePath base = FilePath.asAbsolute("/a");
        // concat returns a new path and leaves base unchanged; append, below, changes base itself.
        base.concat("b");
        assertEquals("/a", base.asString());
        base.append(FilePath.asAbsolute("x"));
        assertEquals("/a/x", base.asString());
    }

    @Test
    public void pathsOutsideTheGivenOneGiveNoMatch() {
        FilePath path = FilePath.asAbsolute("/a/b/c");
        assertFalse(FilePath.asAbsolute("/a/x").isDecendant(path));
        assertFalse(FilePath.asAbsolute("/a/b/c/d").isDecendant(path));
        assertNull(path.getRelativePathOf(FilePath.asAbsolute("/x")));
        assertNull(path.getRelativePathOf(FilePath.asAbsolute("/a/b/c/d")));
        // A path relative to itself is the empty path, and in the last line a suffix equal to the
        // whole path leaves the root.
        assertEquals(new FilePath(""), path.getRelativePathOf(path));
        assertNull(path.getParentPathOf(new FilePath("x/c")));
        assertNull(path.getParentPathOf(new FilePath("z/a/b/c")));
        assertEquals(FilePath.asAbsolute(), new FilePath("a/b").getParentPathOf(new FilePath("a/b")));
    }

    @Test(expected = RuntimeException.class)
    public void decendantOfTwoRelativePathsIsRefused() {
        new FilePath("a").isDecendant(new FilePath("a/b"));
    }
}
