/*
 * Builds a temp project with a gulpfile and a small gulp package under node_modules, runs the
 * registered Gulp startup activity, and walks the Gulp tool window from listing tasks through
 * running one to removing the gulpfile. The package keeps a task table in its module. Its bin
 * script either prints that table as gulp's tree for --tasks or runs named tasks, dependencies
 * first, so the tree and the run both come from executing that script. Tree updates and the run
 * finish asynchronously, hence the polling and the process wait.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.javascript.buildTools.gulp.actions.RemoveGulpfileAction;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.lang.javascript.buildTools.EdtWait.waitFor;
import static org.junit.jupiter.api.Assertions.*;

/** A project with a gulpfile gets the Gulp tool window; shown, it lists the tasks gulp reports; a double click runs one. */
class GulpToolWindowTest {
  /** A small gulp replacement: the module registers tasks, bin/gulp.js lists them as gulp's tree (--tasks) or runs them. */
  private static final String GULP_MODULE =
    "var tasks = {};\n" +
    "module.exports = {tasks: tasks, task: function (name, deps, fn) {\n" +
    "  if (typeof deps === 'function') { fn = deps; deps = []; } tasks[name] = {deps: deps || [], fn: fn}; }};\n";
  /**
   * Reads --gulpfile and --tasks and treats other non-flag arguments as task names, then requires
   * the gulpfile so its gulp.task calls fill the module's table; require('..') reaches the package
   * index from bin. For --tasks it prints one line per task and one further-indented line per
   * dependency, with different box characters for the last task and the last dependency. Otherwise
   * run() recurses into a task's dependencies before calling its function.
   */
  private static final String GULP_BIN =
    "var path = require('path'), gulp = require('..'), args = process.argv.slice(2), gulpfile, names = [], list = false;\n" +
    "for (var i = 0; i < args.length; i++) {\n" +
    "  if (args[i] === '--gulpfile') gulpfile = args[++i]; else if (args[i] === '--tasks') list = true;\n" +
    "  else if (args[i].indexOf('--') !== 0) names.push(args[i]);\n" +
    "}\n" +
    "require(path.resolve(gulpfile));\n" +
    "var all = Object.keys(gulp.tasks);\n" +
    "if (list) {\n" +
    "  console.log('[10:00:00] Tasks for ' + gulpfile);\n" +
    "  all.forEach(function (n, i) {\n" +
    "    var last = i === all.length - 1, deps = gulp.tasks[n].deps;\n" +
    "    console.log('[10:00:00] ' + (last ? '\\u2514' : '\\u251c') + '\\u2500' + (deps.length ? '\\u252c ' : '\\u2500 ') + n);\n" +
    "    deps.forEach(function (d, j) {\n" +
    "      console.log('[10:00:00] ' + (last ? ' ' : '\\u2502') + ' ' + (j === deps.length - 1 ? '\\u2514' : '\\u251c') + '\\u2500\\u2500 ' + d);\n" +
    "    });\n" +
    "  });\n" +
    "} else {\n" +
    "  (function run(ns) { ns.forEach(function (n) { run(gulp.tasks[n].deps); if (gulp.tasks[n].fn) gulp.tasks[n].fn(); }); })(names);\n" +
    "}\n";

  @TempDir
  Path dir;

  /**
   * Labels each child holding a GulpTask as its name followed by the string form of its dependency
   * list, for example build[clean, scripts]. Children that hold no task are skipped.
   */
  private static List<String> tasks(DefaultMutableTreeNode gulpfileNode) {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < gulpfileNode.getChildCount(); i++) {
      GulpTask task = GulpTask.getUserObject((DefaultMutableTreeNode)gulpfileNode.getChildAt(i));
      if (task != null) result.add(task.getName() + task.getDependencies());
    }
    return result;
  }

  @Test
  void startupShowsTheTasksAndADoubleClickRunsOne() throws Exception {
    // Registration order is clean, scripts, build. Only scripts writes a file, scripts.txt, so
    // that file shows that running build reached its dependencies.
    Files.writeString(dir.resolve("gulpfile.js"),
      "var gulp = require('gulp'), fs = require('fs');\n" +
      "gulp.task('clean', function () {});\n" +
      "gulp.task('scripts', function () { fs.writeFileSync(__dirname + '/scripts.txt', 'ok'); });\n" +
      "gulp.task('build', ['clean', 'scripts']);\n");
    // Creates node_modules/gulp/bin. ../index.js from there is the package index, which Node loads
    // both for require('gulp') in the gulpfile and for require('..') in the bin script.
    Path gulp = Files.createDirectories(dir.resolve("node_modules/gulp/bin"));
    Files.writeString(gulp.resolve("../index.js"), GULP_MODULE);
    Files.writeString(gulp.resolve("gulp.js"), GULP_BIN);
    HostProject project = new HostProject("gulp", dir.toString());
    // The activity is found among the plugin part's registrations by class name alone and is run
    // directly.
    StartupActivity startup = (StartupActivity)PluginDescriptors.part("006_com").stream()
      .filter(r -> r.className.equals(GulpStartupActivity.class.getName())).findFirst().orElseThrow().instance();
    startup.runActivity(project);
    // Lets everything the activity queued on the Swing thread run before the window is read.
    SwingUtilities.invokeAndWait(() -> {});

    ToolWindowEx window = (ToolWindowEx)ToolWindowManager.getInstance(project).getToolWindow("Gulp");
    assertEquals(1, window.getContentManager().getContentCount());
    SwingUtilities.invokeAndWait(() -> window.show(null));
    JTree tree = ((GulpToolWindowPanel)window.getContentManager().getContent(0).getComponent()).getTaskTree().getComponent();
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    // The gulpfile node exists already, but its task children arrive after the listing finishes,
    // so the next line polls for them.
    DefaultMutableTreeNode gulpfileNode = (DefaultMutableTreeNode)root.getChildAt(0);
    waitFor(() -> !tasks(gulpfileNode).isEmpty());
    // Tasks keep the order the script printed them in, which is the gulpfile's registration order.
    assertEquals(List.of("clean[]", "scripts[]", "build[clean, scripts]"), tasks(gulpfileNode));

    SwingUtilities.invokeAndWait(() -> {
      // Child 2 is build, and the double click starts it.
      tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode)gulpfileNode.getChildAt(2)).getPath()));
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    });
    // The newest run is the last descriptor. It must be named gulp build, and its process must
    // exit within 10 seconds before scripts.txt is checked.
    List<RunContentDescriptor> runs = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors();
    assertEquals("gulp build", runs.get(runs.size() - 1).getDisplayName());
    assertTrue(runs.get(runs.size() - 1).getProcessHandler().waitFor(10_000));
    assertTrue(Files.exists(dir.resolve("scripts.txt")));

    // The remove action comes from the window's title actions. It is run on the Swing thread with
    // the gulpfile node selected and a data context that answers only the project key.
    AnAction remove = Arrays.stream(window.getTitleActions()).filter(a -> a instanceof RemoveGulpfileAction).findFirst().orElseThrow();
    SwingUtilities.invokeAndWait(() -> {
      tree.setSelectionPath(new TreePath(gulpfileNode.getPath()));
      remove.actionPerformed(AnActionEvent.createFromDataContext("unknown", null, id -> PlatformDataKeys.PROJECT.is(id) ? project : null));
    });
    // Removing the gulpfile empties the tree and leaves the manager with no gulpfiles.
    assertEquals(0, root.getChildCount());
    assertFalse(GulpfileManager.getInstance(project).hasGulpfiles());
  }
}
