/*
 * Defers building a directory's subtree. addChild only records scripts in pendingScripts, and
 * computeAndGetChildren, reached through getChildren, turns them into entries, putting files that
 * belong to a JavaScript library under a directory named after that library. pendingScripts is
 * guarded by its own monitor, which every method that reads or writes it takes.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import gnu.trove.THashMap;
import gnu.trove.TObjectObjectProcedure;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.Script;

class LazyDirectoryInfo extends DirectoryInfo {
  /**
   * Keyed by Url, so adding the same URL again replaces its script before it is built.
   */
  private final THashMap<Url, Script> pendingScripts = new THashMap<Url, Script>();
  private final JSDebugProcess<?> debugProcess;
  /**
   * A fixed sort weight given by the creator, replacing DirectoryInfo's icon-based one.
   */
  private final int weight;

  LazyDirectoryInfo(@NotNull String name, @NotNull Url url, @NotNull Icon icon, JSDebugProcess<?> debugProcess, int weight) {
    super(name, url, icon);

    this.debugProcess = debugProcess;
    this.weight = weight;
  }

  @Override
  public int getWeight() {
    return weight;
  }

  @Override
  public boolean hasChildren() {
    // Pending scripts count as children, so the directory shows as non-empty before anything is
    // built.
    if (super.hasChildren()) {
      return true;
    }
    else {
      synchronized (pendingScripts) {
        return !pendingScripts.isEmpty();
      }
    }
  }

  @Nullable
  @Override
  public FileInfo getSingleChild() {
    // Never merged with its single child, so FileNode always shows this directory under its own
    // name.
    return null;
  }

  @Override
  public void addChild(@NotNull Script script, @NotNull Url url) {
    synchronized (pendingScripts) {
      pendingScripts.put(url, script);
    }
  }

  @Override
  public void removeChild(@NotNull Url url) {
    synchronized (pendingScripts) {
      // A script that is still pending is dropped here and never built.
      if (pendingScripts.remove(url) != null) {
        return;
      }
    }

    // A built library file sits under its library's directory, as computeAndGetChildren placed it.
    VirtualFile file = "vm".equals(url.getScheme()) ? null : debugProcess.findFile(url);
    ScriptingLibraryModel library =
      file == null ? null : JSLibraryManager.getInstance(debugProcess.getSession().getProject()).findLibrary(file);
    DirectoryInfo libraryDirectory = library == null ? null : (DirectoryInfo)children.get(library.getName());
    if (libraryDirectory != null) {
      libraryDirectory.removeChild(url);
      if (!libraryDirectory.hasChildren()) {
        children.remove(library.getName());
      }
      return;
    }

    // Built entries, "vm" ones included, are keyed as addEntry keyed them.
    removeEntry(url, this);
  }

  @Override
  protected THashMap<String, FileInfo> computeAndGetChildren() {
    synchronized (pendingScripts) {
      if (pendingScripts.isEmpty()) {
        return children;
      }

      final JSLibraryManager jsLibraryManager = JSLibraryManager.getInstance(debugProcess.getSession().getProject());
      pendingScripts.forEachEntry(new TObjectObjectProcedure<Url, Script>() {
        @Override
        public boolean execute(Url url, Script script) {
          // vm scripts are never looked up as files, so they always go directly under this
          // directory.
          VirtualFile file = "vm".equals(url.getScheme()) ? null : debugProcess.findFile(url);
          DirectoryInfo parent = LazyDirectoryInfo.this;
          if (file != null) {
            ScriptingLibraryModel library = jsLibraryManager.findLibrary(file);
            if (library != null) {
              String libraryName = library.getName();
              parent = (DirectoryInfo)LazyDirectoryInfo.this.children.get(libraryName);
              if (parent == null) {
                // The library directory is created on first use, with a specialNode URI rather
                // than a file URL, and is reused for later files of that library.
                parent = new DirectoryInfo(libraryName, Urls.newUri("specialNode", libraryName), AllIcons.Nodes.PpLibFolder);
                LazyDirectoryInfo.this.children.put(libraryName, parent);
              }
            }
          }

          addEntry(script, url, parent, file);
          return true;
        }
      });
      // Cleared inside the lock, so each pending script is built once.
      pendingScripts.clear();
    }

    return children;
  }
}
