/*
 * Provides the common base for SQL table types, meaning row shapes with indexed columns. By
 * default, combining operations wrap this type in joined, subtracted or aliased types, and there
 * is no type name and no column type alias. Static factories supply a shared empty table,
 * one-column tables wrapped around an element, and a type backed by a database table.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.types.DasType;

import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlTableTypeBase extends SqlTableType {
  /** The type of no columns. */
  public abstract static class Empty extends SqlTableType {
  }

  /**
   * Zero columns, so every per-column accessor throws IllegalStateException; join returns the
   * right side unchanged and subtract returns this same instance.
   */
  public static final SqlTableType EMPTY_TABLE = new Empty() {
    @Nullable
    public String getTypeName() {
      return null;
    }

    @Override
    public int getColumnCount() {
      return 0;
    }

    @Override
    public String getColumnName(int columnIndex) {
      throw new IllegalStateException();
    }

    @Override
    public SqlType getColumnType(int columnIndex) {
      throw new IllegalStateException();
    }

    @Override
    public PsiElement getColumnElement(int columnIndex) {
      throw new IllegalStateException();
    }

    @Override
    public PsiElement getSourceColumnElement(int columnIndex) {
      throw new IllegalStateException();
    }

    @Override
    public String getColumnTypeAlias(int index) {
      throw new IllegalStateException();
    }

    @Override
    public SqlTableType join(SqlTableType right) {
      return right;
    }

    @Override
    public SqlTableType subtract(PsiElement reference) {
      return this;
    }

    @Override
    public SqlTableType alias(String qualifier, SqlNameElement[] columns) {
      // With no column names there is nothing to rename, so the shared empty instance is kept
      // instead of being wrapped.
      return columns.length == 0 ? this : new AliasedSqlTableType(this, qualifier, columns);
    }
  };

  public static SqlTableType ensureTableType(final SqlType type, @NotNull final SqlElement element) {
    // A table type passes through as is; a scalar becomes a single column named by the element's
    // full text, so an expression a + 1 yields a column named "a + 1".
    if (type instanceof SqlTableType) {
      return ((SqlTableType)type);
    }
    return new SqlTableTypeBase() {
      @Override
      public int getColumnCount() {
        return 1;
      }

      @Override
      public String getColumnName(int columnIndex) {
        return element.getText();
      }

      @Override
      public SqlType getColumnType(int columnIndex) {
        return type;
      }

      @Override
      public PsiElement getColumnElement(int columnIndex) {
        return element;
      }

      @Override
      public PsiElement getSourceColumnElement(int columnIndex) {
        return element;
      }
    };
  }

  /** A one-column table of the type, its column the element under the name (cast expressions type themselves so). */
  public static SqlTableType createType(@NotNull final SqlElement element, @NotNull final DasType type, @Nullable final String name) {
    // The column index is ignored, so any index answers with the single column; its name may be
    // null.
    return new SqlTableTypeBase() {
      @Override
      public int getColumnCount() {
        return 1;
      }

      @Override
      public String getColumnName(int columnIndex) {
        return name;
      }

      @Override
      public SqlType getColumnType(int columnIndex) {
        // A DasType that is not an SqlType reports UNKNOWN here, while getColumnDasType still
        // returns the original type.
        return type instanceof SqlType ? (SqlType)type : SqlType.UNKNOWN;
      }

      @Override
      public DasType getColumnDasType(int columnIndex) {
        return type;
      }

      @Override
      public PsiElement getColumnElement(int columnIndex) {
        return element;
      }

      @Override
      public PsiElement getSourceColumnElement(int columnIndex) {
        return element;
      }
    };
  }

  public static SqlTableType createType(DatabaseTableLongInfo table, @Nullable PsiElement place) {
    return new TableBasedSqlTableTypeImpl(table, place);
  }

  @Nullable
  public String getTypeName() {
    return null;
  }

  @Override
  @Nullable
  public String getColumnTypeAlias(int index) {
    return null;
  }

  @Override
  public SqlTableType join(final SqlTableType right) {
    // A non-empty table keeps both sides in a joined wrapper, whereas EMPTY_TABLE simply returns
    // the right side.
    return new JoinedSqlTableTypeImpl(this, right);
  }

  @Override
  public SqlTableType subtract(@Nullable final PsiElement reference) {
    return new SubtractedSqlTableTypeImpl(this, reference);
  }

  @Override
  public SqlTableType alias(String qualifier, SqlNameElement[] columns) {
    return new AliasedSqlTableType(this, qualifier, columns);
  }

}
