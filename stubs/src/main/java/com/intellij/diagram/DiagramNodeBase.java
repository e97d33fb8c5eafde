// Stand-in for the diagrams plug-in's node base: keeps its provider.
package com.intellij.diagram;

public abstract class DiagramNodeBase<T> implements DiagramNode<T> {
  private final DiagramProvider<T> myProvider;

  protected DiagramNodeBase(DiagramProvider<T> provider) {
    myProvider = provider;
  }

  @Override
  public DiagramProvider<T> getProvider() {
    return myProvider;
  }
}
