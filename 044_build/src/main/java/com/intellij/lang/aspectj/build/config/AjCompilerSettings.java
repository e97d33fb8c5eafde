/*
 * Holds the project-wide AspectJ compiler options as public fields filled from the compiler.xml
 * component. It also turns those options into a filtered list of command-line arguments.
 */
package com.intellij.lang.aspectj.build.config;

import com.intellij.util.containers.ContainerUtilRt;
import com.intellij.util.xmlb.annotations.AbstractCollection;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AjCompilerSettings {
  public static final String COMPONENT_NAME = "AjcSettings";
  public static final String COMPONENT_FILE = "compiler.xml";

  public String ajcPath = "";
  public String heapSize = "";
  public boolean debugInfo = true;
  public String cmdLineParams = "";
  public boolean explicitAspectPath = false;
  /**
   * Entries are written directly under the component tag, without a wrapper. Each entry's tag
   * selects which of the three entry classes is created.
   */
  @AbstractCollection(surroundWithTag = false, elementTypes = {
    AjPathEntries.AppLibraryEntry.class,
    AjPathEntries.ProjectLibraryEntry.class,
    AjPathEntries.ModuleEntry.class
  })
  public List<AjPathEntries.Entry> aspectPath = ContainerUtilRt.newArrayList();
  public boolean delegateToJavac = false;

  public static void addFilteredCompilerOptions(@NotNull Collection<String> list, @NotNull AjCompilerSettings settings) {
    // Example: " -target 1.5 -g -Xlint  x" trims and splits into -target, 1.5, -g, -Xlint, x.
    // Skipping -target with its value and dropping -g leaves -Xlint, x. A blank string splits into
    // one empty token, which is filtered out. Only spaces separate tokens.
    String[] params = settings.cmdLineParams.trim().split(" +");
    for (int i = 0; i < params.length; i++) {
      String param = params[i];
      if ("-target".equals(param)) {
        // Also skips the value that follows -target.
        i++;
      }
      else if (!param.isEmpty() && !"-g".equals(param) && !"-verbose".equals(param)) {
        list.add(param);
      }
    }

    // -g is added back only here, so the debugInfo flag alone decides whether it appears.
    if (settings.debugInfo) {
      list.add("-g");
    }
  }
}
