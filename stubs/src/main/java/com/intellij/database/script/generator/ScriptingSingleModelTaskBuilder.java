// Stand-in for the database plug-in's script task of one model: the model, the elements added and the current namespace, as given.
package com.intellij.database.script.generator;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicNamespace;

import java.util.ArrayList;
import java.util.List;

public class ScriptingSingleModelTaskBuilder {
  public record Task(BasicModel model, List<BasicElement> elements, BasicNamespace currentNamespace) {
  }

  private final BasicModel myModel;
  private final List<BasicElement> myElements = new ArrayList<>();
  private BasicNamespace myCurrentNamespace;

  public ScriptingSingleModelTaskBuilder(BasicModel model, ScriptCategory category) {
    myModel = model;
  }

  public List<BasicElement> getElements() {
    return myElements;
  }

  public void setCurrentNamespace(BasicNamespace namespace) {
    myCurrentNamespace = namespace;
  }

  public Task build() {
    return new Task(myModel, List.copyOf(myElements), myCurrentNamespace);
  }
}
