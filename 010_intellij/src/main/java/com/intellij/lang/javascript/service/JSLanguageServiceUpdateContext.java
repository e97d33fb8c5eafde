package com.intellij.lang.javascript.service;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The files a service should have open: each with the stamp of its content, and the documents of the
 * files open in editors and of the files changed but not saved.
 */
public class JSLanguageServiceUpdateContext {
  @NotNull private final Map<VirtualFile, Long> myTimestamps;
  @NotNull private final Map<VirtualFile, Document> myOpenContents;
  @NotNull private final Map<VirtualFile, Document> myUnsavedContents;

  public JSLanguageServiceUpdateContext(@NotNull Map<VirtualFile, Long> timestamps, @NotNull Map<VirtualFile, Document> openContents,
                                        @NotNull Map<VirtualFile, Document> unsavedContents) {
    myTimestamps = timestamps;
    myOpenContents = openContents;
    myUnsavedContents = unsavedContents;
  }

  @NotNull
  public Map<VirtualFile, Long> getTimestamps() {
    return myTimestamps;
  }

  @NotNull
  public Map<VirtualFile, Document> getOpenContents() {
    return myOpenContents;
  }

  @NotNull
  public Map<VirtualFile, Document> getUnsavedContents() {
    return myUnsavedContents;
  }
}
