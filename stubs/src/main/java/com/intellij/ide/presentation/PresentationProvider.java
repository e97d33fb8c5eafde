// Stand-in for the host's presentation provider of model elements (named by @Presentation(provider)): the element's name, else none.
package com.intellij.ide.presentation;

public abstract class PresentationProvider<T> {
  public String getName(T t) {
    return null;
  }
}
