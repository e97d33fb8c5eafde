/*
 * Shows the source-map visualizer for the selected script, and is enabled only when that script
 * has a source map. If the debug process already has a file for the script, it visualizes at once.
 * Otherwise it creates a file from the script's URL or VM source asynchronously, then visualizes
 * on the UI thread if the project is still alive.
 */
package com.jetbrains.javascript.debugger.scripts.actions;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.AppUIUtil;
import com.intellij.util.Consumer;
import com.jetbrains.javascript.debugger.scripts.FileInfo;
import com.jetbrains.javascript.debugger.scripts.FileNode;
import com.jetbrains.javascript.debugger.scripts.Scripts;
import com.jetbrains.javascript.debugger.scripts.ScriptsTreeComponent;
import com.jetbrains.javascript.debugger.sourcemap.visualizer.actions.VisualizeSourceMapAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.sourcemap.SourceMap;

public class VisualizeScriptSourcemap extends ScriptTreeActionBase {
  public VisualizeScriptSourcemap(@NotNull ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Visualize sourcemap");
  }

  @Override
  protected boolean isApplicable(@NotNull FileInfo info) {
    Script script = info.getScript();
    return script != null && script.getSourceMap() != null;
  }

  @Override
  protected void perform(@NotNull FileNode node) {
    Script script = node.getFileInfo().getScript();
    assert script != null;
    // The map is held in a final local so the anonymous callbacks below can capture it.
    final SourceMap map = script.getSourceMap();
    // The map is checked again because isApplicable ran at update time and may no longer hold.
    if (map == null) {
      return;
    }

    VirtualFile scriptRawFile = treeComponent.getDebugProcess().findFile(script);
    if (scriptRawFile == null) {
      // When the file is ready, the consumer receives it.
      Scripts.createByUrlOrVmSource(script, treeComponent.getDebugProcess().getDebuggerViewSupport()).doWhenDone(new Consumer<VirtualFile>() {
        @Override
        public void consume(final VirtualFile file) {
          // invokeLaterIfProjectAlive defers the work to the UI thread and skips it if the project
          // was disposed while the file was being created.
          AppUIUtil.invokeLaterIfProjectAlive(getProject(), new Runnable() {
            @Override
            public void run() {
              VisualizeSourceMapAction.visualize(map, file, getProject());
            }
          });
        }
      });
    }
    else {
      VisualizeSourceMapAction.visualize(map, scriptRawFile, getProject());
    }
  }
}
