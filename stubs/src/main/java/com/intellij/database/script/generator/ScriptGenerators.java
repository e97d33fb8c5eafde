// Stand-in for the database plug-in's registry of DDL script generators: one generator for every server and model, which hands the script to the project's own scripting service of the model's server.
package com.intellij.database.script.generator;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicModel;

public final class ScriptGenerators {
  public static final ScriptGenerators INSTANCE = new ScriptGenerators();
  private final ScriptGenerator myGenerator = new ScriptGenerator();

  public ScriptGenerator forDbms(Dbms dbms) {
    return myGenerator;
  }

  public ScriptGenerator byModel(BasicModel model) {
    return myGenerator;
  }
}
