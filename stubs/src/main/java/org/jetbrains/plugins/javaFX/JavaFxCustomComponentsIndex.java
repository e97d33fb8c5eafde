// Stand-in for the JavaFX plug-in's index of custom components' FXML files: plain, no class has one (the XML stand-in gives FXML tags no class).
package org.jetbrains.plugins.javaFX;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Function;

import java.util.Collections;
import java.util.List;

public class JavaFxCustomComponentsIndex {
  public static <T> List<T> findCustomFxml(Project project, String className, Function<VirtualFile, T> f, GlobalSearchScope scope) {
    return Collections.emptyList();
  }
}
