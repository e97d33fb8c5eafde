package com.intellij.javascript.nodejs.interpreter.local;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Node.js executable on this machine, with the directory of its bundled npm package where known.
 */
public class NodeJsLocalInterpreter implements com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter {
  private final String myInterpreterSystemIndependentPath;
  private final String myNpmPackageDirPath;

  public NodeJsLocalInterpreter(@NotNull String interpreterPath, @Nullable String npmPackageDirPath) {
    myInterpreterSystemIndependentPath = interpreterPath.replace(File.separatorChar, '/');
    myNpmPackageDirPath = npmPackageDirPath;
  }

  @NotNull
  public String getInterpreterSystemIndependentPath() {
    return myInterpreterSystemIndependentPath;
  }

  @NotNull
  public String getInterpreterSystemDependentPath() {
    return myInterpreterSystemIndependentPath.replace('/', File.separatorChar);
  }

  /** A run configuration needs a local interpreter. */
  public static void checkForRunConfiguration(@Nullable com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter interpreter)
    throws com.intellij.execution.configurations.RuntimeConfigurationError {
    if (!(interpreter instanceof NodeJsLocalInterpreter)) {
      throw new com.intellij.execution.configurations.RuntimeConfigurationError("Node.js interpreter is not set");
    }
  }

  /** The name a reference to this interpreter stores: its path. */
  @NotNull
  @Override
  public String getReferenceName() {
    return myInterpreterSystemIndependentPath;
  }

  /** The npm package folder set for this interpreter, without looking for one. */
  @Nullable
  public String getNpmPackageDirNoDetection() {
    return myNpmPackageDirPath;
  }
}
