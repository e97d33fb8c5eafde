// Stand-in for the database plug-in's change of a model element, run while the model is modified.
package com.intellij.database.model;

public interface ModelModifier<E> {
  void perform(E element);
}
