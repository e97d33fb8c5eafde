/*
 * Exercises the JavaScript debugger's scripts view. Scripts added to and removed from a
 * ScriptManager are arranged in a FileInfo tree by site and path segment, with evaluated vm:
 * scripts and library scripts in their own groups. The same data appears in the debug tab's
 * Scripts tree, which is updated in batches and must be polled. Most tests build a TestProcess
 * over an XDebugSession and a DebuggableFileFinderImpl, then read the tree from getRootFileInfo.
 * VM-backed scripts open through VmFileEditor, whose text comes from the process's Vm.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.idea.HostProject;
import com.intellij.javascript.debugger.impl.JSDebugProcessTest;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.Vm;
import org.junit.jupiter.api.Test;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ScriptsTabTest {
  /**
   * Sorted so the assertions do not depend on child order.
   */
  private static List<String> names(FileInfo info) {
    return Arrays.stream(info.getChildren()).map(FileInfo::getName).sorted().collect(Collectors.toList());
  }

  /** Loaded scripts are grouped by site and path; evaluated scripts under "(evaluated)"; removal drops emptied groups. */
  @Test
  void scriptsAreGroupedByUrl() {
    HostProject project = new HostProject("web", System.getProperty("java.io.tmpdir"));
    JSDebugProcessTest.TestProcess process =
      new JSDebugProcessTest.TestProcess(new XDebugSession(project, "debug", null), new DebuggableFileFinderImpl(project, null));
    ScriptManager manager = process.getScriptManager();
    Script app = JSDebugProcessTest.script("http://localhost:8080/js/app.js", 0, 10, null);
    manager.addScript(app);
    manager.addScript(JSDebugProcessTest.script("http://localhost:8080/js/lib/util.js", 0, 10, null));
    // The site-root URL built with 5 is the entry listed as (program):6:1.
    manager.addScript(JSDebugProcessTest.script("http://localhost:8080/", 5, 10, null));
    manager.addScript(JSDebugProcessTest.script("vm:VM42", 0, 5, null));
    // Only vm:VM42 ends up in the evaluated group; this script, built with 1 where VM42 has 5, is
    // not listed.
    manager.addScript(JSDebugProcessTest.script("vm:VM43", 0, 1, null));

    FileInfo root = manager.getRootFileInfo();
    // Scheme, host and port form one site node, next to the evaluated group.
    assertEquals(List.of("(evaluated)", "http://localhost:8080"), names(root));
    FileInfo site = Arrays.stream(root.getChildren()).filter(i -> i.getName().startsWith("http")).findFirst().orElseThrow();
    assertEquals(List.of("(program):6:1", "js"), names(site));
    FileInfo js = Arrays.stream(site.getChildren()).filter(i -> i.getName().equals("js")).findFirst().orElseThrow();
    // Path segments become nested directories: js holds app.js and the lib directory.
    assertEquals(List.of("app.js", "lib"), names(js));
    FileInfo group = Arrays.stream(root.getChildren()).filter(i -> i.getName().equals("(evaluated)")).findFirst().orElseThrow();
    assertEquals(List.of("vm:VM42"), names(group));

    manager.removeScript(app);
    // Removing app.js leaves its directory holding only lib.
    assertEquals(List.of("lib"), names(js));
    Script other = JSDebugProcessTest.script("http://localhost:9090/x.js", 0, 10, null);
    manager.addScript(other);
    // Adding and then removing a script on another port leaves the root as it was, so the site
    // node made for it is dropped.
    manager.removeScript(other);
    assertEquals(List.of("(evaluated)", "http://localhost:8080"), names(root));
    // splitUrl gives the site first, then each segment, with the query kept on the last one.
    assertEquals(List.of("http://localhost:8080", "a", "b.html?x=1"), DirectoryInfo.splitUrl(Urls.newFromEncoded("http://localhost:8080/a/b.html?x=1")));
  }

  /** A library script listed under its library's folder once the group was expanded is removed from there, and the emptied groups go. */
  @Test
  void expandedLibraryScriptIsRemoved() throws Exception {
    HostProject project = new HostProject("web", System.getProperty("java.io.tmpdir"));
    java.nio.file.Path source = java.nio.file.Files.createTempFile("jquery", ".js");
    // The temp file outlives the test only until the JVM exits.
    source.toFile().deleteOnExit();
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(source.toFile());
    // Registers a project-level library named jquery whose only source is the temp file.
    JSLibraryManager.getInstance(project).createLibrary("jquery", new VirtualFile[]{file}, VirtualFile.EMPTY_ARRAY, new String[0],
                                                        ScriptingLibraryModel.LibraryLevel.PROJECT, false);
    JSDebugProcessTest.TestProcess process =
      new JSDebugProcessTest.TestProcess(new XDebugSession(project, "debug", null), new DebuggableFileFinderImpl(project, null) {
        @Override
        public VirtualFile findFile(Url url, Project project) {
          // Resolves any URL ending in /jquery.js to the library file, so the extension script is
          // treated as that library's.
          return url.toExternalForm().endsWith("/jquery.js") ? file : super.findFile(url, project);
        }
      });
    ScriptManager manager = process.getScriptManager();
    Script script = JSDebugProcessTest.script("chrome-extension://abc/lib/jquery.js", 0, 10, null);
    manager.addScript(script);

    FileInfo root = manager.getRootFileInfo();
    FileInfo libraries = Arrays.stream(root.getChildren()).filter(i -> i.getName().equals("Libraries")).findFirst().orElseThrow();
    // The script appears under a Libraries group, in the jquery folder.
    assertEquals(List.of("jquery"), names(libraries));

    manager.removeScript(script);
    // Removal empties the jquery folder and the Libraries group, and both leave the root.
    assertEquals(List.of(), names(root));
  }

  /** An evaluated script removed after its group was expanded leaves the tree, and so does the emptied group. */
  @Test
  void expandedEvaluatedScriptIsRemoved() {
    HostProject project = new HostProject("web", System.getProperty("java.io.tmpdir"));
    JSDebugProcessTest.TestProcess process =
      new JSDebugProcessTest.TestProcess(new XDebugSession(project, "debug", null), new DebuggableFileFinderImpl(project, null));
    ScriptManager manager = process.getScriptManager();
    Script evaluated = JSDebugProcessTest.script("vm:VM42", 0, 5, null);
    manager.addScript(evaluated);
    FileInfo root = manager.getRootFileInfo();
    // The root's only child is the evaluated group; reading its children expands it.
    assertEquals(List.of("vm:VM42"), names(root.getChildren()[0]));

    manager.removeScript(evaluated);
    // The emptied group is removed along with the script.
    assertEquals(List.of(), names(root));
  }

  private static List<String> rows(SimpleTree tree) {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    // FileNode rows are updated before their presentation is read, so the coloured text is
    // current; the fragments are joined into one string per row.
    return Collections.list(root.children()).stream().map(n -> (SimpleNode)((DefaultMutableTreeNode)n).getUserObject())
      .peek(n -> { if (n instanceof FileNode) n.update(); }).map(n -> String.join("", n.getPresentation().getColoredText()))
      .sorted().collect(Collectors.toList());
  }

  /** The rows once the manager's batched update has reached the tree. */
  private static void assertRows(List<String> expected, SimpleTree tree) throws Exception {
    // Polls for up to 5 seconds. Each round sleeps 100 ms, then flushes the Swing event queue with
    // an empty invokeAndWait so pending tree updates run.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !expected.equals(rows(tree)); ) {
      Thread.sleep(100);
      SwingUtilities.invokeAndWait(() -> {});
    }
    // After a timeout, this reports the last rows against the expected ones.
    assertEquals(expected, rows(tree));
  }

  /** The debugger tab holds the registered Scripts tree, which follows the process's scripts as they come and go. */
  @Test
  void scriptsTabFollowsTheScripts() throws Exception {
    HostProject project = new HostProject("web", System.getProperty("java.io.tmpdir"));
    // Starts a session with its tab shown; the starter supplies the TestProcess, so the tab's
    // Scripts content follows that process's manager.
    XDebugSession session = XDebuggerManager.getInstance(project).startSessionAndShowTab("debug", null, null, false, new XDebugProcessStarter() {
      @Override
      public XDebugProcess start(XDebugSession session) {
        return new JSDebugProcessTest.TestProcess(session, new DebuggableFileFinderImpl(project, null));
      }
    });
    // The Scripts content is a scroll pane whose viewport view is the tree.
    SimpleTree tree = (SimpleTree)((JScrollPane)session.getUI().findContent("SCRIPTS_CONTENT").getComponent()).getViewport().getView();
    // With no scripts, the tree shows a single placeholder row.
    assertRows(List.of("No scripts loaded"), tree);

    ScriptManager manager = ((JSDebugProcessTest.TestProcess)session.getDebugProcess()).getScriptManager();
    Script evaluated = JSDebugProcessTest.script("vm:VM42", 0, 5, null);
    manager.addScript(JSDebugProcessTest.script("http://localhost:8080/js/app.js", 0, 10, null));
    manager.addScript(evaluated);
    assertRows(List.of("(evaluated)", "http://localhost:8080/js"), tree);
    manager.removeScript(evaluated);
    assertRows(List.of("http://localhost:8080/js"), tree);
  }

  /** A script without a local file opens in an editor once its text has come from the VM. */
  @Test
  void vmScriptEditorShowsTheDownloadedSource() throws Exception {
    HostProject project = new HostProject("web", System.getProperty("java.io.tmpdir"));
    Script script = JSDebugProcessTest.script("vm:VM7", 0, 5, null);
    // A Vm whose source lookup answers any script at once with fixed text.
    Vm vm = () -> s -> AsyncResult.done("var answer = 42;");
    XDebuggerManager.getInstance(project).startSessionAndShowTab("debug", null, null, false, new com.intellij.xdebugger.XDebugProcessStarter() {
      @Override
      public XDebugProcess start(XDebugSession session) {
        return new JSDebugProcessTest.TestProcess(session, new DebuggableFileFinderImpl(project, null)) {
          @Override
          public DebuggerViewSupport getDebuggerViewSupport() {
            // The session's view support hands out that Vm, which is where the editor gets its
            // text.
            return () -> vm;
          }
        };
      }
    });

    VmFileEditor editor = new VmFileEditor(project, (VmScriptFile)Scripts.findRemoteFile(script, script.getUrl()));
    // Flushes queued Swing work so the loaded text reaches the editor before it is checked.
    SwingUtilities.invokeAndWait(() -> {});
    assertTrue(editor.isValid());
    TextEditor textEditor = editor.getTextEditor();
    assertEquals("var answer = 42;", textEditor.getEditor().getDocument().getText());

    // Same file, but in a project where no session was started, so the editor is not valid.
    VmFileEditor none = new VmFileEditor(new HostProject("empty", "/"), (VmScriptFile)Scripts.findRemoteFile(script, script.getUrl()));
    assertFalse(none.isValid());

    // the file of a script is kept only while something holds it
    Script other = JSDebugProcessTest.script("vm:VM8", 0, 5, null);
    java.lang.ref.WeakReference<Object> file = new java.lang.ref.WeakReference<>(Scripts.findRemoteFile(other, other.getUrl()));
    // Calls System.gc up to 50 times, stopping once the weakly held file is gone.
    for (int i = 0; i < 50 && file.get() != null; i++) System.gc();
    assertNull(file.get());
  }
}
