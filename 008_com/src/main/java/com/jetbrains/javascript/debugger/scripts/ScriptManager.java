/*
 * Groups debugger scripts into a tree of DirectoryInfo nodes under one hidden root, and tells
 * registered listeners when that tree changes. addScript and removeScript route each URL to a
 * top-level group picked from that URL; the URL is either the script's own or each source listed
 * in its source map. The chosen node then adds or removes the child. Every change restarts a 500
 * ms SingleAlarm on the Swing thread, so a burst of additions produces a single listener pass.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.Disposable;
import com.intellij.util.Alarm;
import com.intellij.util.PlatformIcons;
import com.intellij.util.SingleAlarm;
import com.intellij.util.Url;
import com.intellij.util.UrlImpl;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.ScriptManagerBase;

public class ScriptManager {
  private final DirectoryInfo root = new DirectoryInfo("<root>", new UrlImpl(""));
  private final JSDebugProcess<?> debugProcess;

  /**
   * Copy-on-write, so a listener can be added while the alarm is iterating the list.
   */
  private final List<Runnable> listeners = ContainerUtil.createLockFreeCopyOnWriteList();

  private final SingleAlarm updateScriptsAlarm;

  public ScriptManager(JSDebugProcess<?> debugProcess) {
    this.debugProcess = debugProcess;

    // The alarm takes the debug process as its parent disposable, so it lives only as long as that
    // process.
    updateScriptsAlarm = new SingleAlarm(new Runnable() {
      @Override
      public void run() {
        for (Runnable listener : listeners) {
          listener.run();
        }
      }
    }, 500, Alarm.ThreadToUse.SWING_THREAD, (Disposable)debugProcess);
  }

  public JSDebugProcess<?> getDebugProcess() {
    return debugProcess;
  }

  public void addScript(@NotNull Script script) {
    // Short evaluated vm: snippets never enter the tree (see isEvaluatedOneLineScript).
    if (isEvaluatedOneLineScript(script)) {
      return;
    }

    if (script.getSourceMap() == null) {
      doAddScript(script, script.getUrl());
    }
    else {
      // With a source map, the script is listed once for each original source instead of under its
      // own URL.
      for (Url url : script.getSourceMap().getSources()) {
        doAddScript(script, url);
      }
    }

    updateScriptsAlarm.cancelAndRequest();
  }

  private static boolean isEvaluatedOneLineScript(@NotNull Script script) {
    return script.getSourceMap() == null &&
           "vm".equals(script.getUrl().getScheme()) &&
           (script.getEndLine() - script.getLine()) < 2;
  }

  private void doAddScript(@NotNull Script script, @NotNull Url url) {
    DirectoryInfo rootNode = suggestRootNode(url);
    rootNode.addChild(script, url);
  }

  private DirectoryInfo suggestRootNode(@NotNull Url url) {
    String scheme = url.getScheme();

    String suggestedName;
    Icon icon = PlatformIcons.FOLDER_ICON;
    // Group weights are 4 for (evaluated), 5 for (no domain) and 6 for Libraries; any other URL
    // skips grouping and goes straight under the root.
    int weight = 5;
    if (scheme == null && !url.isInLocalFileSystem()) {
      suggestedName = "(no domain)";
    }
    else if ("vm".equals(scheme)) {
      suggestedName = "(evaluated)";
      weight--;
    }
    else if (ScriptManagerBase.isSpecial(url)) {
      suggestedName = "Libraries";
      icon = PlatformIcons.LIBRARY_ICON;
      weight++;
    }
    else {
      return root;
    }

    // A group is created on first use and afterwards found by its name, so removal reaches the
    // same node through the same lookup.
    DirectoryInfo rootNode = (DirectoryInfo)root.children.get(suggestedName);
    if (rootNode == null) {
      rootNode = new LazyDirectoryInfo(suggestedName, new UrlImpl(suggestedName), icon, debugProcess, weight);
      root.children.put(suggestedName, rootNode);
    }
    return rootNode;
  }

  public void removeScript(@NotNull Script script) {
    if (isEvaluatedOneLineScript(script)) {
      return;
    }

    if (script.getSourceMap() != null) {
      for (Url url : script.getSourceMap().getSources()) {
        doRemoveScript(url);
      }
    }
    // The script's own URL is removed even when a source map exists, so both ways addScript may
    // have placed the script are covered.
    doRemoveScript(script.getUrl());

    updateScriptsAlarm.cancelAndRequest();
  }

  private void doRemoveScript(@NotNull Url url) {
    DirectoryInfo rootNode = suggestRootNode(url);
    rootNode.removeChild(url);
    // An emptied group is detached from the root, while the root itself is never removed.
    if (rootNode != root && !rootNode.hasChildren()) {
      root.children.remove(rootNode.getName());
    }
  }

  public void addListener(@NotNull final Runnable listener) {
    listeners.add(listener);
  }

  public FileInfo getRootFileInfo() {
    return root;
  }

  public void clear() {
    // Only the children are dropped; the root object handed out by getRootFileInfo stays the same,
    // so its holders see the empty tree.
    root.children.clear();
    updateScriptsAlarm.cancelAndRequest();
  }
}
