/*
 * Finds the installed Behat version by running the PHP interpreter with the Behat script and
 * "--version", then reading a "behat version X" reply; it also resolves a Behat executable path
 * from a configured path. The public getBehatVersion only proceeds when it has a non-empty path,
 * and it passes the interpreter's additional data to the private overload. That overload picks a
 * remote run inside a blocking progress task or a local GeneralCommandLine run.
 * getPathToBehatExecutable stands alone and uses only path rules and, for the "Local" name, a file
 * lookup.
 */
package com.jetbrains.php.behat.version;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.behat.BehatBundle;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.config.interpreters.PhpSdkType;
import com.jetbrains.php.remote.PhpRemoteProcessUtil;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.run.PhpRunUtil;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BehatVersionDetector {

  /**
   * The two leading words expected, case-insensitively, before the version number.
   */
  private static final String[] VERSION_PREFIX = {"behat", "version"};

  @Nullable
  public static String getBehatVersion(@NotNull final Project project,
                                       @NotNull final PhpInterpreter interpreter,
                                       @Nullable final String behatExecutablePath) throws ExecutionException {
    if (StringUtil.isNotEmpty(behatExecutablePath)) {
      return getBehatVersion(project, interpreter, interpreter.getPhpSdkAdditionalData(), behatExecutablePath, null);
    } else {
      return null;
    }
  }

  /**
   * On a remote interpreter any execution failure or interruption is swallowed and gives null. On
   * a local one, a failure to run throws ExecutionException, and a PHP binary that cannot be
   * resolved gives null.
   */
  @Nullable
  private static String getBehatVersion(@NotNull final Project project,
                                        @NotNull final PhpInterpreter interpreter,
                                        @Nullable final PhpSdkAdditionalData data,
                                        @NotNull final String behatPath,
                                        @Nullable final JComponent parentComponent) throws ExecutionException {
    if (data instanceof PhpRemoteSdkAdditionalData) {
      final PhpRemoteSdkAdditionalData remoteData = (PhpRemoteSdkAdditionalData)data;
      final Ref<String> version = new Ref<String>();
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
            @Override
            public void run() {
              try {
                // The remote command uses the interpreter home path as the executable as it
                // stands, whereas the local branch first resolves the PHP binary from it.
                String[] command = new String[]{interpreter.getHomePath(), behatPath, "--version"};
                final RemoteSdkCredentials credentials = remoteData.getRemoteSdkCredentials(false);
                final ProcessOutput output = PhpRemoteProcessUtil.getProcessOutput(project, credentials, command);
                version.set(parseBehatVersion(output.getStdout()));
              }
              catch (ExecutionException e) {
                version.set(null);
              }
              catch (InterruptedException e) {
                version.set(null);
              }
            }
          }, BehatBundle.message("php.behat.getting.behat.version"), true, project, parentComponent);
        }
      });
      return version.get();
    }
    else {
      final GeneralCommandLine commandLine = new GeneralCommandLine();
      final VirtualFile phpBinary = PhpSdkType.getPhpBinary(interpreter.getHomePath());
      if (phpBinary != null) {
        commandLine.setExePath(PathUtil.getLocalPath(phpBinary.getPath()));
        commandLine.addParameter(PathUtil.getLocalPath(behatPath));
        commandLine.addParameter("--version");

        String output = ScriptRunnerUtil.getProcessOutput(commandLine);
        return parseBehatVersion(output);
      }
    }
    return null;
  }

  @Nullable
  private static String parseBehatVersion(@Nullable String output) {
    // "Behat version 3.0.12-dev\n" splits on spaces into three tokens, empty pieces being dropped.
    // The last token is trimmed to "3.0.12-dev" and cut at the first "-" to give "3.0.12". Output
    // with any other token count gives null.
    List<String> split = StringUtil.split(StringUtil.notNullize(output), " ");
    if (split.size() != 3) return null;
    if (!(StringUtil.equalsIgnoreCase(split.get(0), VERSION_PREFIX[0]) &&
          StringUtil.equalsIgnoreCase(split.get(1), VERSION_PREFIX[1]))) return null;

    final String fullVersion = split.get(split.size() - 1).trim();
    final String shortVersion = StringUtil.split(fullVersion, "-").get(0);

    // A version that is blank after trimming becomes null.
    return StringUtil.nullize(shortVersion.trim());
  }

  /**
   * A ".phar" path is returned unchanged. If the parent directory is named "bin", the path is
   * taken as the binary itself; otherwise "/bin/behat" is appended, so "/p/vendor/behat/behat"
   * becomes "/p/vendor/behat/behat/bin/behat". Only for the name "Local" is the file looked up,
   * giving its canonical path or null if missing; any other name gets the computed path without
   * checking.
   */
  @Nullable
  public static String getPathToBehatExecutable(@NotNull final String behatName,
                                                @Nullable final String behatPath) {
    final String path = StringUtil.notNullize(behatPath);
    if (StringUtil.endsWith(path, ".phar")) {
      return path;
    }
    final String dirName = PathUtil.getFileName(PathUtil.getParentPath(path));
    final String pathToBinary;
    // namesEqual compares names using the file system's case sensitivity.
    pathToBinary = FileUtil.namesEqual(dirName, "bin") ? path : path + "/bin/behat";
    if (StringUtil.equals(behatName, "Local")) {
      VirtualFile behatBinary = PhpRunUtil.findFile(pathToBinary);
      return behatBinary == null ? null : behatBinary.getCanonicalPath();
    }
    return pathToBinary;
  }

}
