/*
 * Fills one task with every option, adds a renamed copy as disabled, saves the options to an XML
 * element and loads it into a second project's options, then compares tasks, flags and suppressed
 * names. Afterwards it checks lookup by name and switching a task on by name.
 */
package com.intellij.plugins.watcher.model;

import com.intellij.idea.HostProject;
import com.intellij.openapi.util.Pair;
import com.intellij.tools.FilterInfo;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The project's watchers written as XML and read back: every option, the enabled flags and the suppressed names. */
class TasksPersistentComponentTest {
  @Test
  void watchersSurviveTheirXml() {
    TaskOptions less = new TaskOptions();
    less.setName("Less");
    less.setDescription("Compiles .less files");
    less.setProgram("C:\\tools\\lessc.cmd");
    less.setArguments("$FileName$");
    less.setWorkingDir("$FileDir$");
    less.setFileExtension("less");
    less.setScopeName("Project Files");
    less.setOutput("$FileNameWithoutExtension$.css");
    less.setOutputFromStdout(true);
    less.setImmediateSync(false);
    less.setExitCodeBehavior(TaskOptions.ExitCodeBehavior.ALWAYS);
    less.setEnvs(Map.of("NODE_PATH", "/opt/node"));
    less.setOutputFilters(new FilterInfo[]{new FilterInfo("$FILE_PATH$:$LINE$ $MESSAGE$", "lessc", "errors")});
    // The copy is renamed so the two tasks can be told apart by name.
    TaskOptions copy = less.createCopy();
    copy.setName("Less copy");

    ProjectTasksOptions options = ProjectTasksOptions.getInstance(new HostProject("saved", "/tmp"));
    options.addTask(less, true);
    options.addTask(copy, false);
    options.setSuppressedTaskNames(List.of("TypeScript", "Traceur"));
    Element state = options.getState();

    ProjectTasksOptions loaded = ProjectTasksOptions.getInstance(new HostProject("loaded", "/tmp"));
    loaded.loadState(state);
    assertEquals(List.of(Pair.create(less, true), Pair.create(copy, false)), loaded.getTasks());
    // The backslashes of the saved program path come back as forward slashes.
    assertEquals("C:/tools/lessc.cmd", loaded.getTasks().get(0).getFirst().getProgram());
    assertEquals(List.of("TypeScript", "Traceur"), loaded.getSuppressedTaskNames());
    // Lookup ignores case: "LESS" finds "Less", and returns the very instance that was added.
    assertSame(less, options.findTaskByName("LESS").getFirst());

    // Checked on the original options, not the loaded ones.
    options.setEnabledForTask("Less copy", true);
    assertEquals(List.of(true, true), options.getTasks().stream().map(Pair::getSecond).toList());
  }
}
