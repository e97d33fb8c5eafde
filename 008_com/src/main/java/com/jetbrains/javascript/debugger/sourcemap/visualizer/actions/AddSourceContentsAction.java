/*
 * Writes a copy of a source map with every listed source's text embedded as "sourcesContent". It
 * works as a cancellable background task. The task parses the map file's raw JSON into a map,
 * reads each source file it can find locally, and adds the texts in source order. It then writes
 * the result next to the original under a ".source.map" name and refreshes the local file system
 * so the new file can be found.
 */
package com.jetbrains.javascript.debugger.sourcemap.visualizer.actions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.javascript.debugger.sourcemap.visualizer.SourceMapInspector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.debugger.sourcemap.SourceMap;

public final class AddSourceContentsAction extends BaseSourceMapAction {
  @Override
  protected void perform(final SourceMap sourceMap, final VirtualFile file, Project project) {
    // The true argument lets the user cancel the task.
    ProgressManager.getInstance().run(new Task.Backgroundable(project, "Add sources content to " + SourceMapInspector.getFileTitle(file), true) {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        try {
          // Pretty printing keeps the output readable. With HTML escaping off, characters such as
          // < and & in source text are written literally.
          Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

          //noinspection unchecked
          Map<String, Object> fileContent = gson.fromJson(VfsUtilCore.loadText(file), Map.class);
          // The array is sized from the raw JSON "sources", but entries are looked up through the
          // decoded map's sources by the same index. The two lists must have the same order and
          // count.
          List<String> sources = (List<String>)fileContent.get("sources");
          String[] sourcesContent = new String[sources.size()];
          for (int i = 0; i < sources.size(); i++) {
            VirtualFile sourceFile = SourceMapInspector.getSourceFile(sourceMap.getSources()[i]);
            // a source that cannot be found locally gets a null entry
            sourcesContent[i] = sourceFile == null ? null : VfsUtilCore.loadText(sourceFile);
          }

          fileContent.put("sourcesContent", Arrays.asList(sourcesContent));
          String filePath = file.getPath();
          int i = filePath.lastIndexOf(".map");
          // Example: /out/app.js.map becomes /out/app.js.source.map; a path without ".map" just
          // gets the suffix appended.
          File newFile = new File((i > -1 ? filePath.substring(0, i) : filePath) + ".source.map");
          //noinspection IOResourceOpenedButNotSafelyClosed
          OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(newFile), CharsetToolkit.UTF8_CHARSET);
          try {
            gson.toJson(fileContent, writer);
          }
          finally {
            // Closing in finally releases the file stream even if serialization throws.
            writer.close();
          }

          // Makes the newly written file known to the virtual file system.
          LocalFileSystem.getInstance().refreshAndFindFileByIoFile(newFile);
        }
        catch (IOException e) {
          // Read and write failures are logged and not rethrown, so the task simply ends.
          LOG.error(e);
        }
      }
    });
  }
}
