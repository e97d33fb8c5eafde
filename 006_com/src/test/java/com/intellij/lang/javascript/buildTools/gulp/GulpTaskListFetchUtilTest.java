/*
 * Covers how gulp's task tree output is parsed into an ordered map from task name to dependencies.
 * It also covers how listing tasks runs the node executable stored in the project's non-shared
 * gulp settings, and how that run's output becomes a GulpfileStructure or, when the process fails,
 * a GulpTaskFetchException carrying the output. The listing tests write an executable shell script
 * into a temp folder and register its path there.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpNonSharedSettingsManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** Gulp's box-drawing task tree parsed into tasks with their dependencies; listing runs node on gulp (here a script standing in for node). */
class GulpTaskListFetchUtilTest {
  /**
   * Every line has a time prefix, and the two header lines name the gulpfile without naming any
   * task. The two lines under build carry an extra leading column and are build's dependencies.
   * The last two lines list clean and scripts again as top-level tasks.
   */
  private static final String TREE =
    "[10:00:00] Using gulpfile /p/gulpfile.js\n" +
    "[10:00:00] Tasks for /p/gulpfile.js\n" +
    "[10:00:00] \u251c\u2500\u252c build\n" +
    "[10:00:00] \u2502 \u251c\u2500\u2500 clean\n" +
    "[10:00:00] \u2502 \u2514\u2500\u2500 scripts\n" +
    "[10:00:00] \u251c\u2500\u2500 clean\n" +
    "[10:00:00] \u2514\u2500\u2500 scripts\n";

  @TempDir
  Path dir;

  @Test
  void treeOutputGivesTasksAndDependencies() {
    // Keys keep first-seen order: build, clean, scripts. clean and scripts appear once each
    // although they occur twice in the text.
    LinkedHashMap<String, List<String>> tasks = GulpTaskListFetchUtil.parseTasksOutput(TREE);
    assertEquals(List.of("build", "clean", "scripts"), List.copyOf(tasks.keySet()));
    assertEquals(List.of("clean", "scripts"), tasks.get("build"));
    // A task without dependencies maps to an empty list rather than null.
    assertEquals(List.of(), tasks.get("clean"));
    // Output that has no task lines gives an empty map.
    assertEquals(Map.of(), GulpTaskListFetchUtil.parseTasksOutput("[10:00:00] No gulpfile found\n"));
  }

  @Test
  void listingRunsGulpAndBuildsTheStructure() throws Exception {
    Path gulpfile = Files.writeString(dir.resolve("gulpfile.js"), "var gulp = require('gulp');\n");
    // The script ignores its arguments and prints TREE. Newlines become \n escapes so printf emits
    // them from inside the single-quoted shell string.
    Path node = Files.writeString(dir.resolve("fake-node"), "#!/bin/sh\nprintf '" + TREE.replace("\n", "\\n") + "'\n");
    assertTrue(node.toFile().setExecutable(true));
    HostProject project = HostProject.getDefault();
    // The settings take the node executable and the gulp package folder. That folder is never
    // created here, and the script never reads it.
    GulpNonSharedSettingsManager.getInstance(project).set(node.toString(), dir.resolve("node_modules/gulp").toString());
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(gulpfile.toString());
    // isFileLookingLikeGulpfile takes only the file name, not the file.
    assertTrue(GulpUtil.isFileLookingLikeGulpfile(file.getName()));

    GulpfileStructure structure = GulpTaskListFetchUtil.listTasks(project, file);
    // The structure keeps the parsed order, so the first task is build with its two dependencies.
    assertEquals(List.of("build", "clean", "scripts"), structure.getTaskNames());
    assertEquals(List.of("clean", "scripts"), structure.getTasks().get(0).getDependencies());
  }

  @Test
  void failingGulpIsReportedWithItsOutput() throws Exception {
    Path gulpfile = Files.writeString(dir.resolve("gulpfile.js"), "");
    Path node = Files.writeString(dir.resolve("fake-node"), "#!/bin/sh\necho 'Cannot find module gulp' >&2\nexit 1\n");
    assertTrue(node.toFile().setExecutable(true));
    HostProject project = HostProject.getDefault();
    GulpNonSharedSettingsManager.getInstance(project).set(node.toString(), dir.toString());
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(gulpfile.toString());
    GulpTaskFetchException e = assertThrows(GulpTaskFetchException.class, () -> GulpTaskListFetchUtil.listTasks(project, file));
    // The exit code and stderr of the failed run travel in the exception's process output.
    assertEquals(1, e.getProcessOutput().getExitCode());
    assertTrue(e.getProcessOutput().getStderr().contains("Cannot find module gulp"));
    // The command line includes --tasks, the flag that asks gulp for its task tree.
    assertTrue(e.getCommandLine().getCommandLineString().contains("--tasks"));
  }
}
