/*
 * Keeps one source file with an ordered list of outputs: addUrl appends an output for a URL, and
 * its file is filled in later through setFile, so an output can exist with no file yet. The same
 * URL may be added twice.
 */
package com.intellij.plugins.watcher.util;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A source file and the output files a watcher makes from it, by URL; each output's file once it is found. */
public class WatchedFile {
  private final VirtualFile mySourceFile;
  private final List<GeneratedFile> myGeneratedFiles = new ArrayList<GeneratedFile>();

  public WatchedFile(@NotNull VirtualFile sourceFile) {
    mySourceFile = sourceFile;
  }

  @NotNull
  public VirtualFile getSourceFile() {
    return mySourceFile;
  }

  public void addUrl(@NotNull String url) {
    myGeneratedFiles.add(new GeneratedFile(url));
  }

  @NotNull
  public List<GeneratedFile> getGeneratedFiles() {
    // Returns the list itself, so additions made through it are seen by later callers.
    return myGeneratedFiles;
  }

  public static class GeneratedFile {
    private final String myUrl;
    private VirtualFile myFile;

    GeneratedFile(@NotNull String url) {
      myUrl = url;
    }

    @NotNull
    public String getUrl() {
      return myUrl;
    }

    @Nullable
    public VirtualFile getFile() {
      return myFile;
    }

    public void setFile(@Nullable VirtualFile file) {
      myFile = file;
    }
  }
}
