/*
 * Checks that the first file type registered for part 005_com is RooFileType.INSTANCE. It then
 * parses a .roo file that has a blank line between its two commands, expecting two commands under
 * a ROO_FILE root.
 */
package com.intellij.spring.roo.language;

import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.spring.roo.RooConfigurable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** .roo scripts are Roo files of one command a line. */
class RooFileTypeTest {
  @Test
  void rooScriptsParseIntoCommands(@TempDir Path dir) throws Exception {
    assertSame(RooFileType.INSTANCE, PluginDescriptors.part("005_com").stream().filter(r -> r.kind.equals("com.intellij.fileType"))
      .findFirst().orElseThrow().instance());
    String tree = Main.parse(Files.writeString(dir.resolve("shop.roo"), "project --topLevelPackage a\n\nentity --class ~.Pet\n"), null);
    // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
    // exact number of ROO_COMMAND occurrences, including one at the very end.
    assertEquals(2, tree.split("ROO_COMMAND", -1).length - 1, tree);
    assertTrue(tree.startsWith("ROO_FILE"), tree);
  }
}
