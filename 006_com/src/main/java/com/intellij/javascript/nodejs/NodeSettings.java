/*
 * Describes one Node.js interpreter by its executable path and works out the Node-related
 * locations around it. The constructor guesses an npm executable beside the interpreter, sets a
 * first guess for the global node_modules directory from the file layout, and collects home and
 * interpreter folders that exist as virtual directories. A pooled-thread task started from
 * initGlobalNodeModulesDir may later replace that guess with the directory npm itself reports, so
 * readers of the global modules directory can see either value depending on timing. Equality
 * depends on the interpreter path alone.
 */
package com.intellij.javascript.nodejs;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.EnvironmentUtil;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeSettings {
  private final static Logger LOG = Logger.getInstance(NodeSettings.class);

  private final String myInterpreterPath;
  private final String myGuessedNpmExePath;
  /**
   * Holds the global node_modules directory; written by the constructor's thread and by the pooled
   * npm task, and read on any thread, hence the atomic reference.
   */
  private final AtomicReference<File> myGlobalNodeModulesDirRef = new AtomicReference<File>();
  /**
   * Computed once in the constructor and never refreshed, so folders created later are not
   * included.
   */
  private final List<VirtualFile> myGlobalFolders;

  public NodeSettings(@NotNull String interpreterPath) {
    myInterpreterPath = interpreterPath;
    // Must be assigned before initGlobalNodeModulesDir runs, because the background task it starts
    // reads this field and would otherwise give up.
    myGuessedNpmExePath = guessNpmExeFileByInterpreterPath(interpreterPath);

    initGlobalNodeModulesDir();
    myGlobalFolders = toVirtualFiles(getGlobalFolderPaths());
  }

  /**
   * Candidate order is ~/.node_modules, ~/.node_libraries, then <interpreter dir>/lib/node; the
   * home entries are skipped when the user home is empty or relative, the last when the
   * interpreter is not an executable file.
   */
  @NotNull
  private List<File> getGlobalFolderPaths() {
    List<File> globalFolders = new ArrayList<File>(3);
    String userHomePath = SystemProperties.getUserHome();
    if (StringUtil.isNotEmpty(userHomePath)) {
      File userHome = new File(userHomePath);
      if (userHome.isAbsolute()) {
        globalFolders.add(new File(userHome, ".node_modules"));
        globalFolders.add(new File(userHome, ".node_libraries"));
      }
    }

    File interpreterDir = getInterpreterDir();
    if (interpreterDir != null) {
      globalFolders.add(new File(interpreterDir, "lib/node"));
    }
    return globalFolders;
  }

  /**
   * Keeps only entries that resolve to valid directories in the virtual file system, in input
   * order; an empty input returns the shared immutable empty list.
   */
  @NotNull
  public static List<VirtualFile> toVirtualFiles(@NotNull List<File> dirs) {
    if (dirs.isEmpty()) {
      return Collections.emptyList();
    }

    List<VirtualFile> vDirs = ContainerUtil.newArrayList();
    for (File dir : dirs) {
      // The false argument looks the file up without refreshing, so a directory not yet known to
      // the virtual file system is dropped.
      VirtualFile vDir = VfsUtil.findFileByIoFile(dir, false);
      if (vDir != null && vDir.isValid() && vDir.isDirectory()) {
        vDirs.add(vDir);
      }
    }
    return vDirs;
  }

  @Nullable
  private static String guessNpmExeFileByInterpreterPath(@NotNull String interpreterPath) {
    final File interpreterFile = new File(interpreterPath);
    if (interpreterFile.isFile()) {
      File parentDir = interpreterFile.getParentFile();
      if (parentDir.isDirectory()) {
        File npmFile = new File(parentDir, SystemInfo.isWindows ? "npm.cmd" : "npm");
        if (npmFile.isFile() && npmFile.canExecute()) {
          return npmFile.getAbsolutePath();
        }
      }
    }

    return null;
  }

  @NotNull
  public String getInterpreterPath() {
    return myInterpreterPath;
  }

  @Nullable
  public String getGuessedNpmExePath() {
    return myGuessedNpmExePath;
  }

  @Nullable
  public VirtualFile getGlobalNodeModulesVirtualDir() {
    File dir = myGlobalNodeModulesDirRef.get();
    if (dir != null && dir.isDirectory()) {
      VirtualFile virtualDir = VfsUtil.findFileByIoFile(dir, false);
      if (virtualDir != null && virtualDir.isValid()) {
        return virtualDir;
      }
    }
    return null;
  }

  @NotNull
  public List<VirtualFile> getGlobalFolders() {
    return myGlobalFolders;
  }

  @Nullable
  private File getInterpreterDir() {
    File interpreterFile = new File(myInterpreterPath);
    if (!interpreterFile.isFile() || !interpreterFile.canExecute()) {
      return null;
    }
    return interpreterFile.getParentFile();
  }

  /**
   * Sets the layout guess synchronously, then starts the asynchronous npm query that may overwrite
   * it; calling this again repeats both steps.
   */
  public void initGlobalNodeModulesDir() {
    File guessedDir = guessGlobalModulesDirByInterpreterPath();
    myGlobalNodeModulesDirRef.set(guessedDir);
    calcCorrectGlobalModulesDir();
  }

  @Nullable
  private File guessGlobalModulesDirByInterpreterPath() {
    if (SystemInfo.isWindows) {
      String appDataDirPath = EnvironmentUtil.getValue("APPDATA");
      if (appDataDirPath != null) {
        File appDataDir = new File(appDataDirPath);
        if (appDataDirPath.trim().length() > 0 && appDataDir.isAbsolute() && appDataDir.isDirectory()) {
          File nodeModulesDir = new File(appDataDir, "npm" + File.separatorChar + "node_modules");
          if (nodeModulesDir.isDirectory()) {
            return nodeModulesDir;
          }
        }
      }
    }

    File interpreterDir = getInterpreterDir();
    if (interpreterDir == null) return null;
    File libDir;
    if (SystemInfo.isWindows) {
      libDir = interpreterDir;
    } else {
      File root = interpreterDir.getParentFile();
      // An interpreter directory at the file system root has no parent, so no lib directory can be
      // derived.
      if (root == null) return null;
      libDir = new File(root, "lib");
    }
    File nodeModulesDir = new File(libDir, "node_modules");
    return nodeModulesDir.isDirectory() ? nodeModulesDir : null;
  }

  /**
   * Runs "npm config get prefix" off the calling thread and, for example, turns the printed
   * /usr/local into /usr/local/lib/node_modules, storing it only if that directory exists.
   */
  private void calcCorrectGlobalModulesDir() {
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        if (myGuessedNpmExePath == null) {
          LOG.warn("Can't guess npm exe file.");
          return;
        }

        GeneralCommandLine commandLine = new GeneralCommandLine(myGuessedNpmExePath, "config", "get", "prefix");

        Process process;
        try {
          process = commandLine.createProcess();
        }
        catch (ExecutionException e) {
          LOG.warn("Can't create process for '" + commandLine.getCommandLineString() + "'", e);
          return;
        }

        CapturingProcessHandler processHandler = new CapturingProcessHandler(process);
        // Waits at most 2000 ms; on timeout the earlier guess stays in place.
        ProcessOutput output = processHandler.runProcess(2000);
        if (!output.isTimeout()) {
          // Only the trimmed standard output is used; the exit code is not checked.
          String dirName = output.getStdout().trim();
          File dir = new File(dirName);
          if (dir.isDirectory()) {
            File libNodeDir = new File(dir, "lib" + File.separator + "node_modules");
            if (libNodeDir.isDirectory()) {
              myGlobalNodeModulesDirRef.getAndSet(libNodeDir);
            }
          }
        }
        else {
          LOG.warn("Can't find correct value for global node modules dir: '" + commandLine.getCommandLineString() + "' is timed out.");
        }
      }
    });
  }

  /**
   * Two settings with the same interpreter path are equal even if their guessed npm or modules
   * directories differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    NodeSettings settings = (NodeSettings)o;

    return myInterpreterPath.equals(settings.myInterpreterPath);
  }

  @Override
  public int hashCode() {
    return myInterpreterPath.hashCode();
  }
}
