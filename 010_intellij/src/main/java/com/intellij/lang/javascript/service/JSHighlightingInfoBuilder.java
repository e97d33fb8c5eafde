package com.intellij.lang.javascript.service;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects what a language service is to know of the editors: the files open in them and the
 * unsaved documents that the filter accepts.
 */
public class JSHighlightingInfoBuilder {
  private JSHighlightingInfoBuilder() {
  }

  @NotNull
  public static JSLanguageServiceUpdateContext createUpdateContext(@NotNull Project project, @NotNull Condition<VirtualFile> filter) {
    Map<VirtualFile, Document> open = getFilteredOpenedFiles(project, filter);
    Map<VirtualFile, Document> unsaved = new LinkedHashMap<>();
    FileDocumentManager manager = FileDocumentManager.getInstance();
    for (Document document : manager.getUnsavedDocuments()) {
      VirtualFile file = manager.getFile(document);
      if (file != null && filter.value(file)) unsaved.put(file, document);
    }
    Map<VirtualFile, Long> timestamps = new LinkedHashMap<>();
    for (VirtualFile file : open.keySet()) timestamps.put(file, file.getTimeStamp());
    for (VirtualFile file : unsaved.keySet()) timestamps.put(file, -1L);
    return new JSLanguageServiceUpdateContext(timestamps, open, unsaved);
  }

  /** The files open in the project's editors that the filter accepts, with their documents. */
  @NotNull
  public static Map<VirtualFile, Document> getFilteredOpenedFiles(@NotNull Project project, @NotNull Condition<VirtualFile> filter) {
    Map<VirtualFile, Document> result = new LinkedHashMap<>();
    for (VirtualFile file : FileEditorManager.getInstance(project).getOpenFiles()) {
      Document document = filter.value(file) ? FileDocumentManager.getInstance().getDocument(file) : null;
      if (document != null) result.put(file, document);
    }
    return result;
  }

  /** The paths of the file's content root and source root (null where it has none). */
  @NotNull
  public static Pair<String, String> getModuleInfo(@NotNull Project project, @NotNull VirtualFile file) {
    ProjectFileIndex index = ProjectFileIndex.SERVICE.getInstance(project);
    return Pair.create(path(index.getContentRootForFile(file)), path(index.getSourceRootForFile(file)));
  }

  @Nullable
  private static String path(@Nullable VirtualFile file) {
    return file == null ? null : file.getPath();
  }
}
