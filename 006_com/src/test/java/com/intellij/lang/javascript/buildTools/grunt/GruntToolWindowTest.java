/*
 * Drives the Grunt tool window from start to finish. A temp project gets a Gruntfile and an
 * executable node script, the registered Grunt startup activity runs, and the window's tree fills
 * from what that script prints. The FAKE_GRUNT script loads the Gruntfile for real and runs named
 * tasks, so both fetching the structure and running a task go through separate processes. Results
 * arrive asynchronously, so the tests poll on the Swing thread through EdtWait. The executable
 * system property is global state and is cleared after each test.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.execution.ui.layout.impl.JBRunnerTabs;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntfileStructure;
import com.intellij.lang.javascript.buildTools.grunt.ui.GruntToolWindowPanel;
import com.intellij.lang.javascript.buildTools.grunt.ui.TaskFetchErrorInfo;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.lang.javascript.buildTools.EdtWait.waitFor;
import static org.junit.jupiter.api.Assertions.*;

/** A project with a Gruntfile gets the Grunt tool window; shown, its tree lists the tasks grunt reports; a double click runs one. */
class GruntToolWindowTest {
  /** A small grunt-cli replacement: loads the gruntfile and the --tasks folders, then runs the named tasks. */
  private static final String FAKE_GRUNT =
    "#!/usr/bin/env node\n" +
    "var fs = require('fs'), path = require('path'), args = process.argv.slice(2), gruntfile, dirs = [], names = [], config = {};\n" +
    "for (var i = 0; i < args.length; i++) {\n" +
    "  if (args[i] === '--gruntfile') gruntfile = args[++i]; else if (args[i] === '--tasks') dirs.push(args[++i]);\n" +
    "  else if (args[i].indexOf('--') !== 0) names.push(args[i]);\n" +
    "}\n" +
    "var grunt = {task: {_tasks: {}}, config: {getRaw: function (n) { return config[n]; }}, log: {writeln: console.log},\n" +
    "  initConfig: function (c) { config = c; },\n" +
    "  registerTask: function (n, info, fn) { grunt.task._tasks[n] = {fn: fn === undefined ? info : fn}; },\n" +
    "  registerMultiTask: function (n, info, fn) { grunt.task._tasks[n] = {fn: fn, multi: true}; }};\n" +
    "require(path.resolve(gruntfile))(grunt);\n" +
    "dirs.forEach(function (d) { fs.readdirSync(d).forEach(function (f) { require(path.join(d, f))(grunt); }); });\n" +
    "names.forEach(function (n) { console.log('Running \"' + n + '\" task'); var fn = grunt.task._tasks[n].fn; if (typeof fn === 'function') fn(); });\n" +
    "console.log('Done, without errors.');\n";

  @TempDir
  Path dir;

  @AfterEach
  void clearGrunt() {
    // The property names a script inside this test's temp folder and must not outlive it.
    System.clearProperty(GruntUtil.GRUNT_EXECUTABLE_PROPERTY);
  }

  private HostProject projectWithGrunt(String grunt) throws Exception {
    // concat's config has an options key besides its js and css entries, and the tree later shows
    // only js and css. The build task writes built.txt next to the Gruntfile, which is the side
    // effect the click test waits for.
    Files.writeString(dir.resolve("Gruntfile.js"),
      "module.exports = function (grunt) {\n" +
      "  grunt.initConfig({concat: {options: {}, js: {}, css: {}}, uglify: {dist: {}}});\n" +
      "  grunt.registerMultiTask('concat', 'Concatenates.', function () {});\n" +
      "  grunt.registerMultiTask('uglify', 'Minifies.', function () {});\n" +
      "  grunt.registerTask('default', ['concat', 'uglify']);\n" +
      "  grunt.registerTask('build', 'Builds.', function () { require('fs').writeFileSync(__dirname + '/built.txt', 'ok'); });\n" +
      "};\n");
    Path exe = Files.writeString(dir.resolve("fake-grunt"), grunt);
    assertTrue(exe.toFile().setExecutable(true));
    // The property is set before the startup activity runs, so any fetch the activity starts uses
    // this script.
    System.setProperty(GruntUtil.GRUNT_EXECUTABLE_PROPERTY, exe.toString());
    HostProject project = new HostProject("grunt", dir.toString());
    // The activity is picked from the plugin part's registrations by both kind and class name,
    // then run directly on the new project.
    Registration startup = PluginDescriptors.part("006_com").stream()
      .filter(r -> r.kind.equals("com.intellij.postStartupActivity") && r.className.equals(GruntStartupActivity.class.getName()))
      .findFirst().orElseThrow();
    ((StartupActivity)startup.instance()).runActivity(project);
    // An empty invokeAndWait returns only after everything queued earlier on the Swing thread has
    // run, including whatever the activity posted there.
    SwingUtilities.invokeAndWait(() -> {});
    return project;
  }

  /**
   * Depth-first search that checks the component itself first, then its children in order. It
   * returns the first match of the type, or null when there is none.
   */
  private static <T> T find(Component c, Class<T> type) {
    if (type.isInstance(c)) return type.cast(c);
    if (c instanceof Container) {
      for (Component child : ((Container)c).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Labels child nodes: a GruntTask by its name, a GruntfileStructure as Gruntfile, and anything
   * else by its string form, which is how the ALIAS_TASK_ROOT and CORE_TASK_ROOT group nodes
   * appear.
   */
  private static List<String> children(DefaultMutableTreeNode node) {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < node.getChildCount(); i++) {
      Object o = ((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject();
      result.add(o instanceof GruntTask ? ((GruntTask)o).getName() : o instanceof GruntfileStructure ? "Gruntfile" : String.valueOf(o));
    }
    return result;
  }

  /**
   * Expects exactly one content in the Grunt window, shows the window on the Swing thread and
   * returns that content's component as the panel.
   */
  private static GruntToolWindowPanel showToolWindow(HostProject project) throws Exception {
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow("Grunt");
    assertNotNull(window);
    assertEquals(1, window.getContentManager().getContentCount());
    SwingUtilities.invokeAndWait(() -> window.show(null));
    return (GruntToolWindowPanel)window.getContentManager().getContent(0).getComponent();
  }

  @Test
  void startupShowsTheTasksAndADoubleClickRunsOne() throws Exception {
    HostProject project = projectWithGrunt(FAKE_GRUNT);
    GruntToolWindowPanel panel = showToolWindow(project);
    JTree tree = find(panel.getTaskTreeManager().getComponent(), JTree.class);
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    // Polls until the root holds one Gruntfile node with its two group children, which only appear
    // once the fetch has finished.
    waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0).getChildCount() == 2);
    assertEquals(List.of("Gruntfile"), children(root));
    DefaultMutableTreeNode gruntfile = (DefaultMutableTreeNode)root.getChildAt(0);
    assertEquals(List.of("ALIAS_TASK_ROOT", "CORE_TASK_ROOT"), children(gruntfile));
    DefaultMutableTreeNode aliases = (DefaultMutableTreeNode)gruntfile.getChildAt(0);
    // Aliases read build, default, even though the Gruntfile registers default first.
    assertEquals(List.of("build", "default"), children(aliases));
    // The first child of the core group is concat. Its children are js and css, and the options
    // key does not become a target.
    DefaultMutableTreeNode concat = (DefaultMutableTreeNode)gruntfile.getChildAt(1).getChildAt(0);
    assertEquals(List.of("concat:js", "concat:css"), children(concat));
    // After the fetch, GruntfileManager also holds the parsed structure for this Gruntfile.
    assertNotNull(GruntfileManager.getInstance(project).getCachedStructure(project.getBaseDir().findChild("Gruntfile.js")));

    // Selecting build and dispatching a left-button click with a click count of 2 on the Swing
    // thread starts that task.
    SwingUtilities.invokeAndWait(() -> {
      tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode)aliases.getChildAt(0)).getPath()));
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    });
    // The task runs in its own process, so the test waits for its side effect, the built.txt file.
    waitFor(() -> Files.exists(dir.resolve("built.txt")));
    JBRunnerTabs consoles = find(panel.getConsoleManager().getComponent(), JBRunnerTabs.class);
    // The run's console tab is titled with the task name and is the selected one.
    assertEquals("build", consoles.getSelectedInfo().getText());
  }

  @Test
  void aFailingFetchShowsTheErrorInTreeAndConsole() throws Exception {
    // This script only writes to stderr and exits with 99, so the structure fetch fails.
    HostProject project = projectWithGrunt("#!/bin/sh\necho 'Fatal error: Unable to find local grunt.' >&2\nexit 99\n");
    GruntToolWindowPanel panel = showToolWindow(project);
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)find(panel.getTaskTreeManager().getComponent(), JTree.class).getModel().getRoot();
    // On failure the Gruntfile node has a single child holding a TaskFetchErrorInfo instead of the
    // two task groups.
    waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0).getChildCount() == 1
                  && ((DefaultMutableTreeNode)root.getChildAt(0).getChildAt(0)).getUserObject() instanceof TaskFetchErrorInfo);
    JBRunnerTabs consoles = find(panel.getConsoleManager().getComponent(), JBRunnerTabs.class);
    // The failure also opens a console tab titled Error and selects it.
    assertEquals("Error", consoles.getSelectedInfo().getText());
  }
}
