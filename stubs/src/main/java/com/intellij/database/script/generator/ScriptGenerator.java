// Stand-in for the database plug-in's DDL script generator (a whole subsystem no part holds): plain; it can script nothing, so its scripts are empty.
package com.intellij.database.script.generator;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.scripting.CompositeText;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.Project;

import java.util.Collections;

public class ScriptGenerator {
  /** What the generator can do for an element: nothing, on any server version. */
  public static class Capabilities {
    public Versions getCreate() {
      return new Versions();
    }
  }

  /** The server versions something can be done on. */
  public static class Versions {
    public boolean get(Version version) {
      return false;
    }
  }

  public Capabilities capabilities(BasicElement element) {
    return new Capabilities();
  }

  public ScriptingResult makeScript(Project project, ScriptingSingleModelTaskBuilder.Task task) {
    return new ScriptingResult(new CompositeText(Collections.emptyList()));
  }
}
