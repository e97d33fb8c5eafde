/*
 * Base action for files of the source map type. It is shown and enabled only when the context file
 * has that type and a project is open. On invocation it checks both again and decodes the file
 * through compute. It calls the subclass's perform only when decoding produced a map. compute
 * returns a pair holding either the decoded map or the exception that stopped it, and it logs
 * every failure.
 */
package com.jetbrains.javascript.debugger.sourcemap.visualizer.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Urls;
import com.jetbrains.javascript.debugger.sourcemap.SourceMapFileType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.sourcemap.SourceMap;
import org.jetbrains.debugger.sourcemap.SourceMapDecoder;
import org.jetbrains.debugger.sourcemap.SourceResolver;

public abstract class BaseSourceMapAction extends AnAction {
  /**
   * One logger, keyed to VisualizeSourceMapAction, is shared by every subclass.
   */
  protected static final Logger LOG = Logger.getInstance(VisualizeSourceMapAction.class);

  @Override
  public final void update(AnActionEvent e) {
    VirtualFile file = getSourceMapFile(e);
    boolean enabled = file != null && e.getProject() != null;
    e.getPresentation().setEnabled(enabled);
    // The action is hidden, not just greyed out, when it does not apply.
    e.getPresentation().setVisible(enabled);
  }

  @Nullable
  private static VirtualFile getSourceMapFile(AnActionEvent e) {
    VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
    return file != null && file.getFileType() == SourceMapFileType.INSTANCE ? file : null;
  }

  @Override
  public final void actionPerformed(AnActionEvent event) {
    VirtualFile file = getSourceMapFile(event);
    Project project = event.getProject();
    // The context is read again here because actionPerformed gets its own event; a missing file or
    // project makes the action do nothing.
    if (file == null || project == null) {
      return;
    }

    Pair<SourceMap, Exception> result = compute(file);
    // On a decoding failure compute has already logged the error, so nothing more is done.
    if (result.first != null) {
      perform(result.first, file, project);
    }
  }

  @NotNull
  public static Pair<SourceMap, Exception> compute(@NotNull final VirtualFile file) {
    try {
      // The resolver gets the listed source URLs, any embedded contents and the map file's own
      // local URL.
      return Pair.create(SourceMapDecoder.decode(VfsUtilCore.loadText(file), new SourceMapDecoder.SourceResolverFactory() {
        @NotNull
        @Override
        public SourceResolver create(@NotNull List<String> sourcesUrl, @Nullable List<String> sourcesContent) {
          return new SourceResolver(sourcesUrl, false, Urls.newLocalFileUrl(file), sourcesContent);
        }
      }), null);
    }
    catch (Exception e) {
      LOG.error(e);
      return Pair.create(null, e);
    }
  }

  /**
   * Called only with a decoded map, the map's file and a non-null project.
   */
  protected abstract void perform(SourceMap sourceMap, VirtualFile file, Project project);
}
