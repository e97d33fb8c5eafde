// Stand-in for the database plug-in's result of a script generation: the script.
package com.intellij.database.script.generator;

import com.intellij.database.scripting.CompositeText;

public class ScriptingResult {
  private final CompositeText myScript;

  public ScriptingResult(CompositeText script) {
    myScript = script;
  }

  public CompositeText getScript() {
    return myScript;
  }
}
