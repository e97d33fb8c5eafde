// Stand-in for the host's QualifiedName: a dotted name as its list of components.
package com.intellij.psi.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds a dotted name as its list of parts; splitting keeps empty parts, so "a..b" gives three,
 * while "" gives none.
 */
public class QualifiedName {
  private final List<String> myComponents;

  public QualifiedName() {
    this(Collections.emptyList());
  }

  private QualifiedName(List<String> components) {
    myComponents = components;
  }

  public static QualifiedName fromDottedString(String dotted) {
    return new QualifiedName(dotted.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(dotted.split("\\.", -1))));
  }

  public List<String> getComponents() {
    return Collections.unmodifiableList(myComponents);
  }

  public int getComponentCount() {
    return myComponents.size();
  }

  public String getFirstComponent() {
    return myComponents.isEmpty() ? null : myComponents.get(0);
  }

  public QualifiedName removeHead(int count) {
    return new QualifiedName(new ArrayList<>(myComponents.subList(count, myComponents.size())));
  }

  public String join(String separator) {
    return String.join(separator, myComponents);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof QualifiedName && ((QualifiedName)o).myComponents.equals(myComponents);
  }

  @Override
  public int hashCode() {
    return myComponents.hashCode();
  }

  @Override
  public String toString() {
    return String.join(".", myComponents);
  }
}
