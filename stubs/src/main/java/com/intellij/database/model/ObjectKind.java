// Stand-in for the database plug-in's kinds of model objects: the kinds the parts name, each with its code.
package com.intellij.database.model;

import java.util.Locale;

public enum ObjectKind {
  NONE, UNKNOWN_OBJECT, ROOT, DATABASE, SCHEMA, TABLE, VIEW, COLUMN, INDEX, KEY, FOREIGN_KEY, CHECK, TRIGGER, SEQUENCE,
  ROUTINE, AGGREGATE, ARGUMENT, PACKAGE, OBJECT_TYPE, OBJECT_ATTRIBUTE, RULE, OPERATOR, ALIAS_TYPE, SCRIPT, CONNECTION, USER, ROLE, EXTERNAL_SCHEMA,
  BODY, SYNONYM;

  /** The kinds by their codes. */
  public static final java.util.Map<String, ObjectKind> ourKinds = new java.util.HashMap<>();

  static {
    for (ObjectKind kind : values()) ourKinds.put(kind.code(), kind);
  }

  /** The kind's name as the model writes it: lower case, words apart ("foreign key"). */
  public String code() {
    return name().toLowerCase(Locale.ROOT).replace('_', ' ');
  }
}
