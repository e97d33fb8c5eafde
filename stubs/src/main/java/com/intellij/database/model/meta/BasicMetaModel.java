// Stand-in for the database plug-in's meta model: which kinds of objects may hold which, and so the ways up to the root.
package com.intellij.database.model.meta;

import com.intellij.database.model.ObjectKind;

import java.util.List;

public final class BasicMetaModel<T> implements com.intellij.database.model.MetaModel {
  public static final BasicMetaModel<Object> INSTANCE = new BasicMetaModel<>();

  @Override
  public com.intellij.util.containers.JBIterable<List<ObjectKind>> getPathsToRoot(ObjectKind kind) {
    if (kind == ObjectKind.ROOT) return com.intellij.util.containers.JBIterable.of(List.of(kind));
    return com.intellij.util.containers.JBIterable.from(getParentKinds(kind)).flatten(this::getPathsToRoot).transform(path -> {
      List<ObjectKind> result = new java.util.ArrayList<>(path);
      result.add(0, kind);
      return result;
    });
  }

  /** The kinds an object of the kind may stand in. */
  public List<ObjectKind> getParentKinds(ObjectKind kind) {
    return switch (kind) {
      case SCHEMA -> List.of(ObjectKind.DATABASE);
      case DATABASE, USER, ROLE -> List.of(ObjectKind.ROOT);
      case TABLE, VIEW, ROUTINE, SEQUENCE, PACKAGE, OBJECT_TYPE, ALIAS_TYPE, OPERATOR -> List.of(ObjectKind.SCHEMA);
      case COLUMN, INDEX, KEY, FOREIGN_KEY, CHECK, TRIGGER, RULE -> List.of(ObjectKind.TABLE, ObjectKind.VIEW);
      case ARGUMENT -> List.of(ObjectKind.ROUTINE);
      case OBJECT_ATTRIBUTE -> List.of(ObjectKind.OBJECT_TYPE);
      default -> List.of();
    };
  }
}
