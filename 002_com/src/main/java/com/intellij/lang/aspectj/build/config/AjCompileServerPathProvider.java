/*
 * Supplies the compile server with the AspectJ compiler jar as an extra classpath entry. The path
 * comes from the project's AspectJ settings and is added only when it names a readable jar that
 * contains the ajc main class. The static jar check is also used outside the classpath lookup; the
 * options panel calls it to validate a path the user picks.
 */
package com.intellij.lang.aspectj.build.config;

import com.intellij.compiler.server.CompileServerPathProvider;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Compiler server path provider AspectJ implementation.
 * <p/>
 */
public class AjCompileServerPathProvider implements CompileServerPathProvider {
  private static final Logger LOG = Logger.getInstance(AjCompileServerPathProvider.class);

  /**
   * The jar entry name is the class name with dots turned into slashes plus ".class", so
   * "org/aspectj/tools/ajc/Main.class", which is how entries are named inside a jar.
   */
  private static final String AJC_MAIN_CLASS_ENTRY = "org.aspectj.tools.ajc.Main".replace('.', '/') + ".class";

  private final Project myProject;

  public AjCompileServerPathProvider(@NotNull final Project project) {
    myProject = project;
  }

  @NotNull
  public List<String> getClassPath() {
    final String toolPath = AjIdeaCompilerSettings.getSettings(myProject).ajcPath;
    // A bad or unset path yields an empty list, so the server starts without the jar rather than
    // with a broken classpath entry.
    if (!checkCompilerJar(toolPath)) {
      return Collections.emptyList();
    }
    return Collections.singletonList(toolPath);
  }

  /**
   * Returns false for a null or empty path, an unreadable file, a file that cannot be opened as a
   * jar, or a jar without the ajc main class. Open failures are logged as warnings, not thrown.
   */
  public static boolean checkCompilerJar(@Nullable final String path) {
    if (path == null || path.isEmpty()) {
      return false;
    }

    final File file = new File(path);
    if (!file.canRead()) {
      return false;
    }

    try {
      @SuppressWarnings("resource") final JarFile jar = new JarFile(file);
      try {
        return jar.getEntry(AJC_MAIN_CLASS_ENTRY) != null;
      }
      finally {
        // Closing in finally releases the jar handle even when the lookup itself throws.
        jar.close();
      }
    }
    catch (IOException e) {
      LOG.warn(e);
      return false;
    }
  }
}
