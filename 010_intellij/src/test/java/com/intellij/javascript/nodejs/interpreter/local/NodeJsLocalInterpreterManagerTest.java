/*
 * Tests the local Node.js interpreter registry using executable shell scripts named node in a
 * temporary folder. Each script prints a fixed line when asked for its version and touches a
 * marker file beside itself when run. One test covers version reading and caching, sorting, and
 * saving and loading state. The other checks that the node found on PATH is looked up again only
 * after the frame is deactivated.
 */
package com.intellij.javascript.nodejs.interpreter.local;

import com.intellij.idea.PluginDescriptors;
import com.intellij.ide.FrameStateManager;
import com.intellij.util.text.SemVer;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The registry of local Node.js interpreters, with stand-in interpreters: scripts that print a
 * version for --version (and note that they ran).
 */
class NodeJsLocalInterpreterManagerTest {
  @TempDir Path dir;

  private String node(String folder, String output) throws Exception {
    Path node = Files.createDirectories(dir.resolve(folder)).resolve("node");
    // $0 is the script's own path, so a run leaves node.ran next to it; the test checks that file
    // to prove a script was never started.
    Files.writeString(node, "#!/bin/sh\ntouch \"$0.ran\"\necho '" + output + "'\n");
    assertTrue(node.toFile().setExecutable(true));
    return node.toString();
  }

  private static SemVer fetch(NodeJsLocalInterpreterManager manager, NodeJsLocalInterpreter interpreter) throws Exception {
    CompletableFuture<SemVer> version = new CompletableFuture<>();
    // The version arrives through a callback, and the future turns it into a blocking result that
    // fails after ten seconds.
    manager.fetchVersion(interpreter, version::complete);
    return version.get(10, TimeUnit.SECONDS);
  }

  @Test
  void interpretersAreStoredSortedByVersionAndRunOnlyToReadTheirVersion() throws Exception {
    NodeJsLocalInterpreterManager manager = NodeJsLocalInterpreterManager.getInstance();
    assertSame(PluginDescriptors.serviceFor(NodeJsLocalInterpreterManager.class).instance(), manager);

    NodeJsLocalInterpreter v8 = new NodeJsLocalInterpreter(node("v8.9.4/bin", "v8.9.4"), null);
    NodeJsLocalInterpreter v10 = new NodeJsLocalInterpreter(node("a/bin", "v10.0.0"), "/opt/npm");
    NodeJsLocalInterpreter unknown = new NodeJsLocalInterpreter(node("b/bin", "no version here"), null);
    // This interpreter sits in a .app bundle's Contents/MacOS folder; the assertions below expect
    // no version and no run for it.
    NodeJsLocalInterpreter electron = new NodeJsLocalInterpreter(node("Hyper.app/Contents/MacOS", "v1.0.0"), null);

    assertEquals("10.0.0", fetch(manager, v10).getRawVersion());
    // Output without a version gives null rather than an error.
    assertNull(fetch(manager, unknown));
    assertNull(fetch(manager, electron));
    assertFalse(Files.exists(Path.of(electron.getInterpreterSystemDependentPath() + ".ran")));
    // The version fetched above is now cached for v10.
    assertEquals("10.0.0", manager.getCachedVersion(v10).get().getRawVersion());

    // v8's version is not read yet: its folder names it; unknown versions come first, then the newest
    manager.setInterpreters(List.of(v8, unknown, v10));
    // (the interpreters found on this machine's PATH join them)
    List<String> sorted = manager.getInterpreters().stream().map(NodeJsLocalInterpreter::getReferenceName)
      .filter(path -> path.startsWith(dir.toString())).collect(Collectors.toList());
    // 10.0.0 is newer than 8.9.4, so v10 comes before v8.
    assertEquals(List.of(unknown.getReferenceName(), v10.getReferenceName(), v8.getReferenceName()), sorted);

    Element state = manager.getState();
    @SuppressWarnings("unchecked") List<Element> children = state.getChildren("local-interpreter");
    Element stored = children.stream()
      .filter(e -> v10.getReferenceName().equals(e.getAttributeValue("path"))).findFirst().orElseThrow();
    // The saved state keeps, for each interpreter, its cached version and npm package folder as
    // child elements.
    assertEquals("10.0.0", stored.getChild("version-cache").getAttributeValue("version"));
    assertEquals("/opt/npm", stored.getChild("npm-package").getAttributeValue("value"));

    // A fresh manager restores the same data from the saved element alone.
    NodeJsLocalInterpreterManager loaded = new NodeJsLocalInterpreterManager(FrameStateManager.getInstance());
    loaded.loadState(state);
    assertEquals("10.0.0", loaded.getCachedVersion(v10).get().getRawVersion());
    assertEquals("/opt/npm", loaded.findByReferenceName(v10.getReferenceName()).getNpmPackageDirNoDetection());
    // A reference name that was never stored gives null.
    assertNull(loaded.findByReferenceName("relative/node"));
  }

  @Test
  void nodeFromPathIsFoundAgainOnlyAfterTheFrameLostFocus() {
    NodeJsLocalInterpreterManager manager = new NodeJsLocalInterpreterManager(FrameStateManager.getInstance());
    NodeJsLocalInterpreter fromPath = manager.findByReferenceName(NodeJsLocalInterpreterType.NODE_FROM_PATH_REF);
    // The manager's PATH interpreter must match what the util finds now, or both must be null.
    assertEquals(NodeJsLocalInterpreterUtil.findInterpreterInPath() == null ? null : NodeJsLocalInterpreterUtil.findInterpreterInPath().getAbsolutePath(),
                 fromPath == null ? null : fromPath.getInterpreterSystemDependentPath());
    // A second lookup returns the same object, so the earlier PATH search is reused.
    assertSame(fromPath, manager.findByReferenceName(NodeJsLocalInterpreterType.NODE_FROM_PATH_REF));
    // Deactivating the frame makes the next lookup search PATH again, which gives a new object
    // whenever a node was found.
    FrameStateManager.getInstance().fireDeactivationEvent();
    NodeJsLocalInterpreter again = manager.findByReferenceName(NodeJsLocalInterpreterType.NODE_FROM_PATH_REF);
    assertTrue(fromPath == null || again != fromPath);
  }
}
