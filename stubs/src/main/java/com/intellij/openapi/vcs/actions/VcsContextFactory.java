// Stand-in for the host's factory of VCS file paths: a path as given.
package com.intellij.openapi.vcs.actions;

import com.intellij.openapi.vcs.FilePath;

public class VcsContextFactory {
  public static final class SERVICE {
    public static VcsContextFactory getInstance() {
      return new VcsContextFactory();
    }
  }

  public FilePath createFilePath(String path, boolean isDirectory) {
    return new FilePath() {
      @Override
      public String getPath() {
        return path;
      }

      @Override
      public boolean isDirectory() {
        return isDirectory;
      }
    };
  }
}
