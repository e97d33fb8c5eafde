/*
 * Registers JavaScript files produced by a watcher task as sources of one project-level scripting
 * library. After a refresh, handleRefresh keeps only the files whose type is JavaScript. When a
 * project is in the data context, it passes those files to updateGeneratedLib. That method looks
 * up the library by its fixed name and either creates it from the files or merges the files into
 * its existing sources. Both paths run inside a write action and end with a commit of the library
 * manager's changes.
 */
package com.intellij.lang.javascript.watcher;

import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.config.OutputFilesHandler;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import gnu.trove.THashSet;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSOutputFilesHandler implements OutputFilesHandler {
  /**
   * The same name is used to look up, create and update the library, so every call works on one
   * library.
   */
  private static final String GENERATED_FILES_LIB_NAME = "Generated files";

  @Override
  public void handleRefresh(DataContext context, VirtualFile root, TaskOptions taskOptions,
                            List<VirtualFile> files) {
    Project project = CommonDataKeys.PROJECT.getData(context);
    // Files of any other type are dropped. If none remain, or the context has no project, nothing
    // is done.
    files = ContainerUtil.filter(files, new Condition<VirtualFile>() {
      @Override
      public boolean value(VirtualFile virtualFile) {
        return virtualFile.getFileType() == JavaScriptFileType.INSTANCE;
      }
    });
    if (project != null && !files.isEmpty()) {
      updateGeneratedLib(project, files);
    }
  }

  public void updateGeneratedLib(@NotNull Project project, List<VirtualFile> files) {
    final JSLibraryManager libraryManager = JSLibraryManager.getInstance(project);
    final ScriptingLibraryModel libraryModel = libraryManager.getLibraryByName(GENERATED_FILES_LIB_NAME);
    // If no library exists yet, it is created at project level with these files as its only
    // sources and with no compact files or doc URLs.
    if (libraryModel == null) {
      ApplicationManager.getApplication().runWriteAction(new Runnable() {
        @Override
        public void run() {
          libraryManager.createLibrary(GENERATED_FILES_LIB_NAME, VfsUtilCore.toVirtualFileArray(files), VirtualFile.EMPTY_ARRAY,
                                       ArrayUtil.EMPTY_STRING_ARRAY, ScriptingLibraryModel.LibraryLevel.PROJECT, false);
          // The commit runs inside the same write action as the change it follows.
          libraryManager.commitChanges();
        }
      });
    }
    else {
      // The write action is skipped when every file is already a source. For example, sources
      // {a.js, b.js} with files [b.js] give false and nothing changes, while [b.js, c.js] gives
      // true.
      final boolean hasNewFiles = !libraryModel.getSourceFiles().containsAll(files);
      if (hasNewFiles) {
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          @Override
          public void run() {
            // The current sources are copied into a hash set so the union drops duplicates: {a.js,
            // b.js} plus [b.js, c.js] becomes {a.js, b.js, c.js}.
            Set<VirtualFile> sourceFiles = new THashSet<VirtualFile>(libraryModel.getSourceFiles());
            sourceFiles.addAll(files);
            // Compact files and doc URLs are passed back unchanged, so the update only extends the
            // sources.
            Set<VirtualFile> compactFiles = libraryModel.getCompactFiles();
            Set<String> docUrls = libraryModel.getDocUrls();

            // The same name is passed as both old and new name, so the library keeps its name.
            libraryManager.updateLibrary(GENERATED_FILES_LIB_NAME,
                                         GENERATED_FILES_LIB_NAME,
                                         ArrayUtil.toObjectArray(sourceFiles, VirtualFile.class),
                                         ArrayUtil.toObjectArray(compactFiles, VirtualFile.class),
                                         ArrayUtil.toObjectArray(docUrls, String.class));
            libraryManager.commitChanges();
          }
        });
      }
    }
  }
}
