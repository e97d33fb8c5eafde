// Stand-in for the database plug-in's script task of one model: plain, the generator stand-in scripts nothing from it; its elements list takes what is added.
package com.intellij.database.script.generator;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicNamespace;

import java.util.ArrayList;
import java.util.List;

public class ScriptingSingleModelTaskBuilder {
  public static class Task {
  }

  private final List<BasicElement> myElements = new ArrayList<>();

  public ScriptingSingleModelTaskBuilder(BasicModel model, ScriptCategory category) {
  }

  public List<BasicElement> getElements() {
    return myElements;
  }

  public void setCurrentNamespace(BasicNamespace namespace) {
  }

  public Task build() {
    return new Task();
  }
}
