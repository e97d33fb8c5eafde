// Stand-in for the diagrams plug-in's data model base: the project, the provider and the builder showing the model.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;

import java.util.Collection;

public abstract class DiagramDataModel<T> {
  private final Project myProject;
  private final DiagramProvider<T> myProvider;
  private DiagramBuilder myBuilder;

  protected DiagramDataModel(Project project, DiagramProvider<T> provider) {
    myProject = project;
    myProvider = provider;
  }

  public Project getProject() {
    return myProject;
  }

  public DiagramProvider<T> getProvider() {
    return myProvider;
  }

  public DiagramBuilder getBuilder() {
    return myBuilder;
  }

  public void setBuilder(DiagramBuilder builder) {
    myBuilder = builder;
  }

  public abstract Collection<DiagramNode<T>> getNodes();

  public abstract Collection<DiagramEdge<T>> getEdges();

  public abstract String getNodeName(DiagramNode<T> node);

  public abstract DiagramNode<T> addElement(T element);

  public abstract void refreshDataModel();

  public abstract ModificationTracker getModificationTracker();

  public abstract void dispose();

  /** An edge drawn by the user; by default none is made. */
  public DiagramEdge<T> createEdge(DiagramNode<T> from, DiagramNode<T> to) {
    return null;
  }

  public void removeNode(DiagramNode<T> node) {
  }
}
