/*
 * Drives the watcher end to end on real shell scripts in a temporary directory. Each test
 * configures a task with macros for its arguments, working directory and output, then runs it
 * either through the startup activity and a published file change or directly through the task
 * runner. The run finishes asynchronously, so the tests poll for the output file and its creator
 * mark before checking content, problems and console. A program that cannot be found is expected
 * to switch its task off and notify, checked right after the call returns.
 */
package com.intellij.plugins.watcher;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.plugins.watcher.problems.TaskProblemDescription;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.tools.FilterInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Once the project has started, a changed file runs the enabled watchers for its type: the program with the file's
 * macros expanded, its output file refreshed and marked as generated, the problems it printed kept for the file, its console
 * shown for a bad exit code.
 */
class FwStartupActivityTest {
  /**
   * JUnit gives each test a fresh directory, which holds the scripts, the watched files and their
   * outputs.
   */
  @TempDir
  Path dir;

  @Test
  void aChangedFileRunsItsWatcher() throws Exception {
    // With $1 = "a.css" the script strips spaces and newlines into a.min.css, so "a { color: red
    // }\n" becomes "a{color:red}", then prints one problem line and exits with 2.
    Path script = Files.writeString(dir.resolve("minify.sh"),
      "#!/bin/sh\ntr -d ' \\n' < \"$1\" > \"${1%.css}.min.css\"\necho \"$1:1:3: spaces removed\"\nexit 2\n");
    // The program is started directly, so it must be executable; setExecutable returns false when
    // it cannot change the mode.
    assertTrue(script.toFile().setExecutable(true));
    VirtualFile css = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("a.css"), "a { color: red }\n").toString());
    HostProject project = new HostProject("watched", dir.toString());
    TaskOptions minify = new TaskOptions();
    minify.setName("Minify");
    minify.setProgram(script.toString());
    minify.setArguments("$FileName$");
    minify.setWorkingDir("$FileDir$");
    minify.setFileExtension("css");
    minify.setOutput("$FileNameWithoutExtension$.min.css");
    minify.setImmediateSync(false);
    minify.setOutputFilters(new FilterInfo[]{new FilterInfo("$FILE_PATH$:$LINE$:$COLUMN$: $MESSAGE$$", "minify", null)});
    // The task is stored as enabled in the project's options, from which the activity below must
    // pick it up.
    ProjectTasksOptions.getInstance(project).setTasks(List.of(Pair.create(minify, true)));
    StartupActivity startup = (StartupActivity)PluginDescriptors.part("047_watcher").stream()
      .filter(r -> r.className.equals(FwStartupActivity.class.getName())).findFirst().orElseThrow().instance();
    // The activity runs before the change is published, so whatever it sets up is in place to see
    // the event.
    startup.runActivity(project);
    try {
      ApplicationManager.getApplication().getMessageBus().syncPublisher(VirtualFileManager.VFS_CHANGES).after(List.of(new VFileContentChangeEvent(css)));
      Path output = dir.resolve("a.min.css");
      // Polls every 50 ms for up to 30 s until the output exists and carries a creator task name;
      // on timeout the loop simply ends and the assertions below fail.
      for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
        if (Files.exists(output) && TaskUtils.extractCreatedTaskName(LocalFileSystem.getInstance().findFileByPath(output.toString())) != null) break;
      }

      assertEquals("a{color:red}", Files.readString(output));
      assertEquals("Minify", TaskUtils.extractCreatedTaskName(LocalFileSystem.getInstance().findFileByPath(output.toString())));
      List<TaskProblemDescription> problems = TaskRunner.getInstance().getProblemsHolder().getProblems(css);
      assertEquals(1, problems.size());
      assertEquals(List.of(1, 3, "spaces removed"), List.of(problems.get(0).getLine(), problems.get(0).getColumn(), problems.get(0).getMessage()));
      RunContentDescriptor console = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0);
      // The console is there because the script exited with 2, and it holds exactly the script's
      // standard output.
      assertEquals("a.css:1:3: spaces removed\n", ((ConsoleViewImpl)console.getExecutionConsole()).getText());
    }
    finally {
      // Disposing in finally releases the project even when an assertion fails.
      Disposer.dispose(project);
    }
  }

  @Test
  void theStdoutOfAWatcherIsItsOutputAndItsStderrItsProblems() throws Exception {
    // The problem line goes to stderr and the upper-cased source to stdout, so "c {}\n" should
    // come back as "C {}\n".
    Path script = Files.writeString(dir.resolve("upper.sh"), "#!/bin/sh\necho \"$1:1:1: upper-cased\" >&2\ntr a-z A-Z < \"$1\"\n");
    assertTrue(script.toFile().setExecutable(true));
    VirtualFile css = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("c.css"), "c {}\n").toString());
    HostProject project = new HostProject("stdout", dir.toString());
    TaskOptions upper = new TaskOptions();
    upper.setName("Upper");
    upper.setProgram(script.toString());
    upper.setArguments("$FileName$");
    upper.setWorkingDir("$FileDir$");
    upper.setFileExtension("css");
    upper.setOutput("$FileNameWithoutExtension$.up.css");
    upper.setOutputFromStdout(true);
    upper.setOutputFilters(new FilterInfo[]{new FilterInfo("$FILE_PATH$:$LINE$:$COLUMN$: $MESSAGE$$", "upper", null)});
    try {
      // Runs the task directly, without the startup activity or a file event; the output is still
      // waited for below.
      TaskRunner.getInstance().runTasksForFile(TaskUtils.getContext(project, css), List.of(upper));
      Path output = dir.resolve("c.up.css");
      for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
        if (Files.exists(output) && TaskUtils.extractCreatedTaskName(LocalFileSystem.getInstance().findFileByPath(output.toString())) != null) break;
      }

      assertEquals("C {}\n", Files.readString(output));
      assertEquals("upper-cased", TaskRunner.getInstance().getProblemsHolder().getProblems(css).get(0).getMessage());
    }
    finally {
      Disposer.dispose(project);
    }
  }

  @Test
  void aWatcherWhoseProgramIsMissingIsSwitchedOff() throws Exception {
    VirtualFile css = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("b.css"), "b {}\n").toString());
    HostProject project = new HostProject("missing", dir.toString());
    TaskOptions missing = new TaskOptions();
    missing.setName("Missing");
    missing.setProgram(dir.resolve("no-such-program").toString());
    missing.setArguments("$FileName$");
    missing.setFileExtension("css");
    ProjectTasksOptions options = ProjectTasksOptions.getInstance(project);
    options.setTasks(List.of(Pair.create(missing, true)));

    TaskRunner.getInstance().runTasksForFile(TaskUtils.getContext(project, css), List.of(missing));
    // No polling here: by the time runTasksForFile returns, the task's flag in the options must
    // already read false.
    assertEquals(List.of(Pair.create(missing, false)), options.getTasks());
    assertFalse(options.hasEnabledTasks());
    assertTrue(Arrays.stream(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, project))
                 .anyMatch(n -> String.valueOf(n.getTitle()).startsWith("Cannot run file watcher 'Missing'")));
  }
}
