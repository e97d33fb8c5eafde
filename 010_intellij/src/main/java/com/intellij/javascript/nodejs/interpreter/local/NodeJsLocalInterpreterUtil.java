/*
 * Finds node executables by searching the PATH for the platform's executable name and by checking
 * the bin folder of each nvm version directory under the user's home.
 */
package com.intellij.javascript.nodejs.interpreter.local;

import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.openapi.util.SystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds Node.js interpreters on this machine: on the PATH and in the version folders of nvm
 * (~/.nvm/versions/node/&lt;version&gt;/bin).
 */
public class NodeJsLocalInterpreterUtil {
  private NodeJsLocalInterpreterUtil() {
  }

  @NotNull
  private static String executableName() {
    return SystemInfo.isWindows ? "node.exe" : "node";
  }

  /** The first interpreter on the PATH, or null. */
  @Nullable
  public static File findInterpreterInPath() {
    return PathEnvironmentVariableUtil.findInPath(executableName());
  }

  @NotNull
  public static List<File> detectAllLocalInterpreters() {
    // The LinkedHashSet puts the PATH results first and drops any nvm executable equal to a File
    // already found.
    Set<File> result = new LinkedHashSet<>(PathEnvironmentVariableUtil.findAllExeFilesInPath(executableName()));
    // listFiles returns null when the folder is missing or unreadable, hence the check below.
    File[] versions = new File(System.getProperty("user.home"), ".nvm/versions/node").listFiles(File::isDirectory);
    if (versions != null) {
      for (File version : versions) {
        File node = new File(version, "bin/" + executableName());
        // Version folders without a bin/node file that can be executed are skipped.
        if (node.isFile() && node.canExecute()) result.add(node);
      }
    }
    return new ArrayList<>(result);
  }
}
