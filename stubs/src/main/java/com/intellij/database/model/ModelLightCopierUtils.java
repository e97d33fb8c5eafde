// Stand-in for the database plug-in's light copies of model elements: an element's hash over its kind, name and comment.
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;

import java.util.Objects;

public final class ModelLightCopierUtils {
  private ModelLightCopierUtils() {
  }

  public static int hashCode(BasicElement element) {
    return Objects.hash(element.getKind(), element.getName(), element.getComment());
  }
}
