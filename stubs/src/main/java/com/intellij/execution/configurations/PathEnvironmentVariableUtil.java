// Stand-in for the host's PATH lookup: the first executable file of the name in the PATH's folders.
package com.intellij.execution.configurations;

import java.io.File;

public class PathEnvironmentVariableUtil {
  /** Every executable file of the name in the PATH's folders, in PATH order. */
  public static java.util.List<File> findAllExeFilesInPath(String fileBaseName) {
    java.util.List<File> result = new java.util.ArrayList<>();
    String path = System.getenv("PATH");
    if (path == null) return result;
    for (String dir : path.split(File.pathSeparator)) {
      if (dir.isEmpty()) continue;
      File file = new File(dir, fileBaseName);
      if (file.isFile() && file.canExecute()) result.add(file);
    }
    return result;
  }

  public static File findInPath(String fileBaseName, boolean logDetails) {
    return findInPath(fileBaseName);
  }

  public static File findInPath(String fileBaseName) {
    String path = System.getenv("PATH");
    if (path == null) return null;
    for (String dir : path.split(File.pathSeparator)) {
      if (dir.isEmpty()) continue;
      File file = new File(dir, fileBaseName);
      if (file.isFile() && file.canExecute()) return file;
    }
    return null;
  }
}
