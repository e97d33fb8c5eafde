// Stand-in for the database plug-in's path of a model object: its kind and name, under its parent's path.
package com.intellij.database.util;

import com.intellij.database.model.ObjectKind;

import java.util.Objects;

public final class ObjectPath {
  public final ObjectKind kind;
  public final String name;
  public final ObjectPath parent;

  public ObjectPath(ObjectKind kind, String name, ObjectPath parent) {
    this.kind = kind;
    this.name = name;
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  /** The names from the outermost down to this one, joined by dots. */
  public String getDisplayName() {
    return parent == null ? name : parent.getDisplayName() + "." + name;
  }

  /** This path (unless strict) or its nearest parent of the kind; null for none. */
  public ObjectPath findParent(ObjectKind kind, boolean strict) {
    for (ObjectPath p = strict ? parent : this; p != null; p = p.parent) {
      if (p.kind == kind) return p;
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ObjectPath && kind == ((ObjectPath)o).kind && Objects.equals(name, ((ObjectPath)o).name) &&
           Objects.equals(parent, ((ObjectPath)o).parent);
  }

  @Override
  public int hashCode() {
    return Objects.hash(kind, name, parent);
  }
}
