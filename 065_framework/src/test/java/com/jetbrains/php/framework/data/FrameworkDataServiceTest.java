/*
 * Tests the project's store of command line tool descriptions. A tool with one command is saved
 * through the data service, which must write its description file and the schema under
 * .idea/commandlinetools and serve the command back with its alias, invoke text and id. Then a
 * file without a version and a file with another root element are written beside it, and a newly
 * built project service must read both tool files and report the bad one as its only error.
 */
package com.jetbrains.php.framework.data;

import com.intellij.idea.HostProject;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkDataServiceTest {
  @TempDir
  Path dir;

  /** The project's tools are written as description files (with the schema) and read back; a bad file is reported. */
  @Test
  void descriptionStore() throws Exception {
    Files.createDirectories(dir.resolve(".idea"));
    HostProject project = new HostProject("tools", dir.toString());
    FrameworkDataServiceBase service = FrameworkDataService.getProjectService(project);
    assertTrue(service.getCommands().isEmpty());

    FrameworkDescription tool = new FrameworkDescription("My Tool", "php tool.php", "t", "<b>help</b>", true, "my.tool");
    // The two parameters differ in their default: one has a Java null, the other the text "null".
    FrameworkCommand run = new FrameworkCommand("run", List.of(new FrameworkCommand.Parameter("target", null),
                                                               new FrameworkCommand.Parameter("mode", "null")), true, "Runs",
                                                List.of(new FrameworkOption("--force", "-f", "no questions", false)), tool);
    service.loadChanged(List.of(new FrameworkDataService.FrameworkFileData(new FrameworkConfigurationDescription(tool, List.of(run)), null,
                                                                           FrameworkDataService.getFileName("My Tool"), true)));
    // Waiting for an empty task on the event thread lets tasks queued there earlier finish first,
    // before the files on disk are checked.
    SwingUtilities.invokeAndWait(() -> {
    });

    Path files = dir.resolve(".idea/commandlinetools");
    // The name comes from getFileName("My Tool"), with the space turned into an underscore.
    assertTrue(Files.exists(files.resolve("My_Tool.xml")));
    assertTrue(Files.exists(files.resolve("schemas/frameworkDescriptionVersion1.1.3.xsd")));
    assertEquals(List.of(run), service.getCommands());
    assertEquals("php tool.php", service.getAliasesAndInvokeTexts().get("t"));
    assertEquals("my.tool", service.getCommands().get(0).getFrameworkDescription().getFrameworkId());

    // an older file without version; and one that is not a tool description
    Files.writeString(files.resolve("Old.xml"), "<framework name=\"Old\" invoke=\"old\" alias=\"o\" enabled=\"true\">" +
                                                "<command><name>go</name><help>Goes</help></command></framework>");
    Files.writeString(files.resolve("Bad.xml"), "<tools/>");
    // A new service instance reads the folder from disk instead of reusing the first one's loaded
    // state.
    service = new FrameworkProjectDataService(project);
    // Sorted, since the test does not fix the order the files are read in.
    assertEquals(List.of("go", "run"), service.getCommands().stream().map(FrameworkCommand::getName).sorted().toList());
    List<Pair<String, VirtualFile>> errors = service.getErrorMessages();
    assertEquals(1, errors.size());
    assertEquals("Bad.xml", errors.get(0).getSecond().getName());
    // Only the file with the wrong root element is an error; the file without a version is
    // accepted.
    assertEquals("The root element must be <framework>", errors.get(0).getFirst());
  }
}
