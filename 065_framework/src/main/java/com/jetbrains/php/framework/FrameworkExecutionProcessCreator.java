/*
 * Launches a framework command-line tool as an OS process. On Windows it first resolves a bare
 * executable name to a full path. The static initializer reads PATHEXT once into a lowercase list
 * of extensions. patchExePath uses that list to search the working folder, first with the name as
 * given and then with each extension, and falls back to PATH. createProcessHandler runs the
 * resolved path with the stored arguments and working folder in the console charset.
 */
package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.framework.data.FrameworkDataService;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class FrameworkExecutionProcessCreator {
  @NonNls
  private static final String EXTENSIONS_VARIABLE_NAME = "PATHEXT";
  /**
   * A single empty suffix, so findInWorkingFolder can test the exact name through the same loop it
   * uses for real extensions.
   */
  private static final String[] EMPTY_EXTENSION = {""};
  private static final String[] WINDOWS_EXECUTABLE_EXTENSIONS;

  static {
    String[] result = null;
    if (SystemInfo.isWindows) {
      String allExtensions = System.getenv(EXTENSIONS_VARIABLE_NAME);
      if (allExtensions != null) {
        // Only entries that are non-empty and start with a dot are kept, lowercased, in PATHEXT
        // order. For example ".COM;.EXE;;BAT" gives ".com" and ".exe".
        Collection<String> extensions = StringUtil.split(allExtensions, ";");
        extensions = ContainerUtil.filter(extensions, new Condition<String>() {
          public boolean value(String s) {
            return !StringUtil.isEmpty(s) && s.startsWith(".");
          }
        });
        result = ContainerUtil.map2Array(extensions, String.class, new Function<String, String>() {
          @Override
          public String fun(String s) {
            return StringUtil.toLowerCase(s);
          }
        });
      }
    }
    // On other systems, or when PATHEXT is unset, the array is empty, so patchExePath's extension
    // searches find nothing and the name is returned unchanged.
    WINDOWS_EXECUTABLE_EXTENSIONS = result == null ? ArrayUtil.EMPTY_STRING_ARRAY : result;
  }

  private final String exePath;
  private final String workingFolder;
  private final String[] params;

  FrameworkExecutionProcessCreator(@NotNull String exePath, @NotNull final List<String> params, @Nullable String workingFolder) {
    this.exePath = exePath;
    this.workingFolder = workingFolder;
    // The list is copied into an array here, so later changes to the caller's list do not alter
    // the arguments.
    this.params = ArrayUtil.toStringArray(params);
  }

  private static String patchExePath(String exePath, String workingFolder) {
    if (SystemInfo.isWindows) {
      // Only names without a separator are resolved. For example, "php" with working folder C:\p
      // checks C:\p\php, then C:\p\php.com, C:\p\php.exe and so on, and only then PATH.
      if (!exePath.contains(File.separator)) {
        File file = findInWorkingFolder(exePath, EMPTY_EXTENSION, workingFolder);
        if (file != null) {
          return file.getAbsolutePath();
        }
        file = findInWorkingFolder(exePath, WINDOWS_EXECUTABLE_EXTENSIONS, workingFolder);
        if (file != null) {
          return file.getAbsolutePath();
        }
        // The PATH search tries only name-plus-extension, never the bare name, and the first
        // PATHEXT match wins.
        for (final String extension : WINDOWS_EXECUTABLE_EXTENSIONS) {
          File resolvedExeFile = PathEnvironmentVariableUtil.findInPath(exePath + extension, false);
          if (resolvedExeFile != null) {
            return resolvedExeFile.getAbsolutePath();
          }
        }
      }
    }
    return exePath;
  }


  @Nullable
  private static File findInWorkingFolder(final String fileName, final String[] extensions, @Nullable final String workingFolder) {
    if (workingFolder == null) {
      return null;
    }
    final File dir = new File(workingFolder);

    // we assume no relative path can be passed; otherwise we'd need to make it absolute, vs. currentDir or user home
    if (!dir.isAbsolute() || !dir.isDirectory()) {
      return null;
    }

    for (String extension : extensions) {
      File file = new File(dir, fileName + extension);
      // The candidate must be a regular executable file, so a directory with a matching name is
      // skipped.
      if (file.isFile() && file.canExecute()) {
        return file;
      }
    }
    return null;
  }


  OSProcessHandler createProcessHandler() throws ExecutionException {
    // Resolution runs on each call rather than in the constructor, so the file system at launch
    // time decides the path.
    String patchedExePath = patchExePath(exePath, workingFolder);
    return ScriptRunnerUtil.execute(patchedExePath, workingFolder, null, params, FrameworkDataService.getConsoleCharset());
  }


}
