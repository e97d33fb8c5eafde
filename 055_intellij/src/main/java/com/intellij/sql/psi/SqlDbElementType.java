package com.intellij.sql.psi;

import com.intellij.database.model.ObjectKind;

import com.intellij.persistence.database.psi.DbElementType;

/**
 * The kinds of objects SQL text names beyond those of the database model: users, variables, labels and others, and
 * the two kinds that stand for several.
 */
public class SqlDbElementType extends DbElementType {
  /** Accepts every kind. */
  public static final DbElementType ANY = new SqlDbElementType("any", null) {
    @Override
    public boolean accepts(DbElementType type) {
      return true;
    }
  };
  /** Accepts functions and procedures. */
  public static final DbElementType ANY_CALLABLE = new SqlDbElementType("callable", SCHEMA) {
    @Override
    public boolean accepts(DbElementType type) {
      return type == this || type == FUNCTION || type == PROCEDURE;
    }
  };
  public static final DbElementType USER = new SqlDbElementType("user", null, false);
  public static final DbElementType VARIABLE = new SqlDbElementType("variable", null);
  public static final DbElementType PARAMETER = new SqlDbElementType("parameter", null);
  public static final DbElementType LABEL = new SqlDbElementType("label", null);
  public static final DbElementType CURSOR = new SqlDbElementType("cursor", null);
  public static final DbElementType DOMAIN = new SqlDbElementType("domain", SCHEMA);
  public static final DbElementType ASSERTION = new SqlDbElementType("assertion", SCHEMA);
  public static final DbElementType CHARSET = new SqlDbElementType("character set", SCHEMA, false);
  public static final DbElementType COLLATION = new SqlDbElementType("collation", SCHEMA, false);
  public static final DbElementType TRANSLATION = new SqlDbElementType("translation", SCHEMA, false);
  public static final DbElementType TYPE = new SqlDbElementType("type", SCHEMA);
  public static final DbElementType SEQUENCE = new SqlDbElementType("sequence", SCHEMA);
  public static final DbElementType TRIGGER = new SqlDbElementType("trigger", SCHEMA);
  public static final DbElementType SYNONYM = new SqlDbElementType("synonym", SCHEMA);
  public static final DbElementType PARTITION = new SqlDbElementType("partition", TABLE, false);
  public static final DbElementType ROLE = new SqlDbElementType("role", null, false);
  public static final DbElementType SAVEPOINT = new SqlDbElementType("savepoint", null, false);
  public static final DbElementType TABLESPACE = new SqlDbElementType("tablespace", null, false);
  public static final DbElementType OPERATOR = new SqlDbElementType("operator", SCHEMA);
  public static final DbElementType CLUSTER = new SqlDbElementType("cluster", SCHEMA);
  public static final DbElementType DATABASE = new SqlDbElementType("database", null, false);
  public static final DbElementType DIRECTORY = new SqlDbElementType("directory", null, false);
  public static final DbElementType INDEXTYPE = new SqlDbElementType("indextype", SCHEMA);
  public static final DbElementType PROFILE = new SqlDbElementType("profile", null, false);
  public static final DbElementType RULE = new SqlDbElementType("rule", TABLE);
  /** An alias a query gives a table or column. */
  public static final DbElementType LOCAL_ALIAS = new SqlDbElementType("alias", null);
  /** A data source, named where a query crosses data sources. */
  public static final DbElementType DATA_SOURCE = new SqlDbElementType("data source", null);

  /** Whether names of the kind resolve to something; those of kinds the database model knows nothing of do not. */
  private final boolean myResolvable;

  public SqlDbElementType(String name, DbElementType parentType) {
    this(name, parentType, true);
  }

  public SqlDbElementType(String name, DbElementType parentType, boolean resolvable) {
    super(name, parentType);
    myResolvable = resolvable;
  }

  /** ANY and ANY_CALLABLE stand for several kinds. */
  @Override
  public boolean isSynthetic() {
    return this == ANY || this == ANY_CALLABLE;
  }

  public boolean isResolvable() {
    return myResolvable;
  }

  /** The model's kind of an element type: the kind of its name, routines for callables, else an unknown object. */
  public static ObjectKind kindOf(DbElementType type) {
    if (type == null) return ObjectKind.NONE;
    if (type == ANY_CALLABLE || type == FUNCTION || type == PROCEDURE) return ObjectKind.ROUTINE;
    if (type == CATALOG) return ObjectKind.DATABASE;
    if (type == PARAMETER) return ObjectKind.ARGUMENT;
    return ObjectKind.ourKinds.getOrDefault(type.getName(), ObjectKind.UNKNOWN_OBJECT);
  }
}
