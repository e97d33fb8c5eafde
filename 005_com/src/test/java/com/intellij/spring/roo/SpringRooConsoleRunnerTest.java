/*
 * Writes ROO as an executable roo/bin/roo.sh under a temporary folder and builds a project with a
 * module whose content root is the shop folder. It starts the runner with that Roo home and checks
 * several things in turn: completion, running a command, documentation and quitting. It also
 * checks that running the command registers the created context file in the module's Spring facet.
 * The shell answers asynchronously, so each step polls with waitFor before it asserts.
 */
package com.intellij.spring.roo;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.idea.HostProject;
import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.lang.LanguageDocumentation;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFileSet;
import com.intellij.spring.roo.language.RooLanguage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

/** The Roo console runs the Roo shell (a script here), completes and documents commands and syncs what Roo creates. */
class SpringRooConsoleRunnerTest {
  /**
   * A Python script that prints the prompt "roo> " and then reads input one byte at a time. A tab
   * prints, after 0.2 s, those of entity, exit and field that start with the typed text, then the
   * prompt and the text again. A backspace drops the last character. On a newline, quit ends the
   * script, and help prints a Keyword line, a description, a hint line and the prompt. Any other
   * command writes applicationContext.xml and prints a Created line. Backslashes are doubled so
   * that the Python source gets the \t, \b and \n escapes.
   */
  static final String ROO = """
    #!/usr/bin/env python3
    import os, sys, time
    def w(s):
        sys.stdout.write(s)
        sys.stdout.flush()
    w("roo> ")
    line = ""
    while True:
        c = os.read(0, 1).decode()
        if c == "":
            break
        if c == "\\t":
            time.sleep(0.2)
            w("\\n" + "  ".join(x for x in ("entity", "exit", "field") if x.startswith(line)) + "\\nroo> " + line)
        elif c == "\\b":
            line = line[:-1]
        elif c == "\\n":
            command, line = line.strip(), ""
            if command == "quit":
                break
            if command.startswith("help"):
                time.sleep(0.2)
                w("Keyword: " + command[4:].strip() + "\\n  Creates an entity\\n** Type 'hint' for help\\nroo> ")
            else:
                os.makedirs("src/main/resources/META-INF/spring", exist_ok=True)
                open("src/main/resources/META-INF/spring/applicationContext.xml", "w").write("<beans/>")
                w("Created SRC_MAIN_RESOURCES/META-INF/spring/applicationContext.xml\\nroo> ")
        else:
            line += c
    """;

  /**
   * Polls up to 100 times, 50 ms apart, so for about 5 s; a condition that is still false after
   * that fails the test.
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void rooConsoleRunsCompletesDocumentsAndSyncs(@TempDir Path dir) throws Exception {
    Path roo = Files.createDirectories(dir.resolve("roo/bin")).resolve("roo.sh");
    Files.writeString(roo, ROO.stripIndent());
    // rwx------ lets the owner run the script, which the runner starts as a process.
    Files.setPosixFilePermissions(roo, PosixFilePermissions.fromString("rwx------"));
    Path work = Files.createDirectories(dir.resolve("shop"));
    HostProject project = new HostProject("shop", work.toString());
    Module module = ModuleManager.getInstance(project).newModule(work.resolve("shop.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(work.toFile()));

    // The arguments are the Roo home (its bin folder holds roo.sh), the module and the work
    // folder, which is also the module's content root where the context file is expected.
    SpringRooConsoleRunner runner = new SpringRooConsoleRunner(project, dir.resolve("roo").toString(), module, work.toString());
    runner.initAndRun();
    LanguageConsoleImpl console = runner.getLanguageConsole();
    waitFor(() -> "roo> ".equals(console.getPrompt()));
    assertEquals("shop", ToolWindowManager.getInstance(project).getToolWindow("Roo Console").getContentManager().getContents()[0].getDisplayName());

    console.setInputText("e");
    // With "e" typed, the script offers only entity and exit; field is left out because it does
    // not start with the prefix.
    assertEquals(List.of("entity", "exit"), runner.complete().getVariants());
    console.setInputText("entity --class ~.Pet");
    // Clearing the prompt means the next wait succeeds only once Roo's reply has printed the
    // prompt again.
    console.setPrompt("");
    runner.getConsoleExecuteActionHandler().runExecuteAction(console);
    // each reply ends with Roo's prompt: a request sent before it is read would be ended by it
    waitFor(() -> "roo> ".equals(console.getPrompt()));
    // The facet, its file set and the set's file appear only after the Created line is processed,
    // so all three are polled for.
    waitFor(() -> SpringFacet.getInstance(module) != null && !SpringFacet.getInstance(module).getFileSets().isEmpty() &&
                  !SpringFacet.getInstance(module).getFileSets().iterator().next().getVirtualFiles().isEmpty());
    SpringFileSet set = SpringFacet.getInstance(module).getFileSets().iterator().next();
    assertEquals("roo", set.getId());
    assertTrue(set.getVirtualFiles().get(0).getPath().endsWith("src/main/resources/META-INF/spring/applicationContext.xml"));
    assertTrue(console.getText().contains("Created SRC_MAIN_RESOURCES/META-INF/spring/applicationContext.xml"));

    console.setInputText("entity --class ~.Pet");
    DocumentationProvider documentation = LanguageDocumentation.INSTANCE.forLanguage(RooLanguage.INSTANCE);
    console.setPrompt("");
    // The doc for the command element carries the Keyword line and the description, but not the
    // hint line or the prompt that follow in Roo's reply.
    assertEquals("Keyword: entity\n  Creates an entity\n", documentation.generateDoc(console.getFile().getFirstChild(), null));
    waitFor(() -> "roo> ".equals(console.getPrompt()));
    // with nothing typed: the general help
    console.setInputText("");
    console.setPrompt("");
    assertEquals("Keyword: \n  Creates an entity\n", documentation.generateDoc(console.getFile(), null));
    waitFor(() -> "roo> ".equals(console.getPrompt()));
    // at the caret in the console's input: the help of the command typed before it
    console.setInputText("entity --class");
    // Offset 14 is the end of "entity --class", so the text before the caret is the whole input.
    console.getConsoleEditor().getCaretModel().moveToOffset(14);
    assertEquals("Keyword: entity\n  Creates an entity\n", documentation.generateDoc(console.getFile(), null));
    // quit makes the script leave its loop, so waitFor(5000) returns true once the process has
    // ended within 5 s.
    runner.getConsoleExecuteActionHandler().processLine("quit");
    assertTrue(runner.getProcessHandler().waitFor(5000));
  }
}
