/*
 * Builds external-file deployment providers through one shared instance. Each provider accepts
 * folders only where they are allowed, and accepts files by their extension.
 */
package com.intellij.javaee.deployment;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Deployment helpers of the Java EE support.
 */
public class JavaeeDeploymentUtil {
  private static final JavaeeDeploymentUtil ourInstance = new JavaeeDeploymentUtil();

  public static JavaeeDeploymentUtil getInstance() {
    return ourInstance;
  }

  /** Takes files with one of the extensions, and folders where they are allowed. */
  public ExternalFileDeploymentProvider createExternalFileDeploymentProvider(final boolean directoriesAllowed, String... extensions) {
    final List<String> known = Arrays.asList(extensions);
    return new ExternalFileDeploymentProvider() {
      public boolean isDirectoriesAllowed() {
        return directoriesAllowed;
      }

      @NotNull
      public FileFilter getDeployableFileFilter() {
        return new FileFilter() {
          public boolean accept(File file) {
            String name = file.getName();
            // The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and
            // the whole name is compared: "app.war" yields "war", while "README" yields "README".
            // The match uses String equality, so it is case-sensitive.
            return file.isDirectory() ? directoriesAllowed : known.contains(name.substring(name.lastIndexOf('.') + 1));
          }
        };
      }
    };
  }
}
