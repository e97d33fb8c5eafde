/*
 * Points the grunt executable property at a shell script that prints fixed output, then runs
 * GruntTaskStructureUtil.fetchStructure on a Gruntfile. The tests check how the printed JSON line
 * becomes alias and core tasks, and how bad output or a nonzero exit turns into
 * GruntTaskFetchException. The property is global to the JVM, so the helper sets it for each test
 * and an after-each hook clears it.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.lang.javascript.buildTools.grunt.structure.GruntCoreTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskFetchException;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskList;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskStructureUtil;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntfileStructure;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The task structure of a gruntfile, fetched by running grunt (here a script standing in for grunt-cli) and parsing its one-line JSON. */
class GruntTaskStructureTest {
  @TempDir
  Path dir;

  @AfterEach
  void clearGrunt() {
    // Clearing keeps the script path, which points into a temp folder deleted after the test, from
    // reaching later tests.
    System.clearProperty(GruntUtil.GRUNT_EXECUTABLE_PROPERTY);
  }

  private VirtualFile gruntfileWithGrunt(String script) throws IOException {
    // The Gruntfile body is a no-op, and the scripts never read it. Only the file's name and
    // location matter, for isFileLookingLikeGruntfile and for the command line.
    Path gruntfile = Files.writeString(dir.resolve("Gruntfile.js"), "module.exports = function (grunt) {};\n");
    Path grunt = Files.writeString(dir.resolve("fake-grunt"), "#!/bin/sh\n" + script);
    // The shebang script must be executable for the process to start. setExecutable returns false
    // when the permission cannot be set.
    assertTrue(grunt.toFile().setExecutable(true));
    System.setProperty(GruntUtil.GRUNT_EXECUTABLE_PROPERTY, grunt.toString());
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(gruntfile.toString());
    assertNotNull(file);
    assertTrue(GruntUtil.isFileLookingLikeGruntfile(file));
    return file;
  }

  @Test
  void structureFromTheJsonLine() throws Exception {
    // The first echo line ends in a carriage return before its newline. The JSON mixes the number
    // 7 into the alias names and has a core task, broken, with no targets.
    VirtualFile gruntfile = gruntfileWithGrunt(
      "echo 'Running \"_intellij_grunt_tasks_fetcher\" task'\r\n" +
      "echo '{\"aliasTasks\":[\"default\",\"build\",7],\"coreTasks\":[{\"name\":\"uglify\",\"targets\":[\"dist\"]},{\"name\":\"concat\",\"targets\":[\"js\",\"css\"]},{\"name\":\"broken\"}]}'\n" +
      "echo 'Done, without errors.'\n");
    GruntfileStructure structure = GruntTaskStructureUtil.fetchStructure(gruntfile);
    assertTrue(structure.isValid());
    // Aliases come back as build, default, and 7 is absent. Core tasks come back as concat,
    // uglify, and broken is dropped.
    assertEquals(List.of("build", "default"), structure.getAliasTasks().stream().map(t -> t.getName()).collect(Collectors.toList()));
    assertEquals("default", structure.findDefaultTask().getName());
    List<GruntCoreTask> core = structure.getCoreTasks();
    assertEquals(List.of("concat", "uglify"), core.stream().map(t -> t.getName()).collect(Collectors.toList()));
    // Each target task is named task:target, keeping target order js then css. getTargetName
    // returns only the part after the colon.
    assertEquals(List.of("concat:js", "concat:css"), core.get(0).getTargetTasks().stream().map(t -> t.getName()).collect(Collectors.toList()));
    assertEquals("css", core.get(0).getTargetTasks().get(1).getTargetName());
    GruntTaskList list = GruntTaskList.create(List.of(structure.getAliasTasks().get(1), core.get(0).getTargetTasks().get(0)));
    // A task list names itself by joining its members' names with a space, in list order, here
    // default then concat:js.
    assertEquals("default concat:js", list.getName());
  }

  @Test
  void loadErrorsAndFailuresAreReported() throws Exception {
    // An ERROR on the loading line makes the fetch fail even though valid JSON follows. The
    // exception carries the captured output and has no cause.
    VirtualFile gruntfile = gruntfileWithGrunt("echo 'Loading \"Gruntfile.js\" tasks...ERROR'\necho '{\"aliasTasks\":[],\"coreTasks\":[]}'\n");
    GruntTaskFetchException noJson = assertThrows(GruntTaskFetchException.class, () -> GruntTaskStructureUtil.fetchStructure(gruntfile));
    assertNotNull(noJson.getProcessOutput());
    assertNull(noJson.getCause());

    // The helper rewrites both files at the same paths, so the same gruntfile handle now gets
    // valid JSON but exit code 3, which alone fails the fetch.
    gruntfileWithGrunt("echo '{\"aliasTasks\":[],\"coreTasks\":[]}'\nexit 3\n");
    GruntTaskFetchException exit = assertThrows(GruntTaskFetchException.class, () -> GruntTaskStructureUtil.fetchStructure(gruntfile));
    assertEquals(3, exit.getProcessOutput().getExitCode());
    // The failing command line passes the Gruntfile through --gruntfile.
    assertTrue(exit.getCommandLine().getCommandLineString().contains("--gruntfile"));
  }
}
