// Stand-in for the host's settings page of one named object: the object and its name.
package com.intellij.openapi.ui;

import com.intellij.openapi.options.Configurable;

public abstract class NamedConfigurable<T> implements Configurable {
  public abstract T getEditableObject();
}
