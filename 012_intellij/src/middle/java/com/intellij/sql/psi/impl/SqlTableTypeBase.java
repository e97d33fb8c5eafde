/*
 * Base for row-shaped SQL types addressed by column index. By default, join and add hand both
 * operands to SqlTableTypeComposite, subtract wraps the type so that one column is hidden, and
 * alias wraps it under a new name. Empty has no columns. EMPTY_TABLE extends it to act as the
 * identity for join and add. createType and ensureTableType lift a single element or a scalar type
 * into a one-column table. UnresolvedRefType stays empty but reports the unresolved reference's
 * text and element.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.model.info.PsiDatabaseColumnInfo;
import com.intellij.database.model.info.PsiDatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlTableTypeBase extends SqlTableType {
  /**
   * Has zero columns, so no index is valid and every per-column accessor throws
   * NoSuchElementException.
   */
  public static class Empty extends SqlTableTypeBase {
    @Nullable
    @Override
    public String getTypeName() {
      return null;
    }

    @Nullable
    public PsiElement getTypeElement() {
      return null;
    }

    @Override
    public int getColumnCount() {
      return 0;
    }

    @Override
    public String getColumnName(int i) {
      throw new NoSuchElementException();
    }

    @Override
    public SqlType getColumnType(int i) {
      throw new NoSuchElementException();
    }

    @Override
    public PsiElement getColumnElement(int i) {
      throw new NoSuchElementException();
    }

    @Override
    public PsiElement getSourceColumnElement(int i) {
      throw new NoSuchElementException();
    }

    @Override
    public String getColumnTypeAlias(int i) {
      throw new NoSuchElementException();
    }

    @Override
    public SqlTableType subtract(PsiElement sqlNameElement) {
      return this;
    }

    @Override
    public SqlTableType alias(String alias, List<? extends SqlNameElement> columns) {
      // Aliasing with no column names returns this same instance; otherwise it is wrapped like any
      // other type.
      return columns.isEmpty() ? this : new AliasedSqlTableType(this, alias, columns);
    }
  }

  /**
   * Joining or adding to this instance returns the other operand itself, for example
   * EMPTY_TABLE.join(t) is t. Other Empty instances, such as UnresolvedRefType, still go through
   * the composite.
   */
  public static final SqlTableType EMPTY_TABLE = new Empty() {
    @Override
    public SqlTableType join(SqlTableType type) {
      return type;
    }

    @Override
    public SqlTableType add(SqlTableType type) {
      return type;
    }
  };

  public static SqlTableType ensureTableType(SqlType sqlType, @NotNull SqlElement element) {
    if (sqlType instanceof SqlTableType) return (SqlTableType)sqlType;
    // A scalar type becomes one column named after the element: its name for a name element,
    // otherwise its whole text, so the expression a+1 gives a column named "a+1".
    return createType(element, sqlType, element instanceof SqlNameElement ? element.getName() : element.getText());
  }

  /**
   * The result always has exactly one column, and the index argument is ignored, so every i
   * returns that same column.
   */
  public static SqlTableType createType(@NotNull final SqlElement element, @NotNull final SqlType type, @Nullable final String name) {
    return new SqlTableTypeBase() {
      @Override
      public int getColumnCount() {
        return 1;
      }

      @Override
      public String getColumnName(int i) {
        return name;
      }

      @Override
      public SqlType getColumnType(int i) {
        return type;
      }

      @Override
      public PsiElement getColumnElement(int i) {
        return element;
      }

      @Override
      public PsiElement getSourceColumnElement(int i) {
        // For a reference, the source column is whatever the reference resolves to; any other
        // element is its own source.
        return element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).resolve() : element;
      }

      @Nullable
      public PsiElement getTypeElement() {
        // The type element is the PSI table that owns the resolved column, or null when the
        // element is not a PsiDatabaseColumnInfo or its table is not a PSI element.
        PsiElement e = element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).resolve() : element;
        DatabaseTableLongInfo table = e instanceof PsiDatabaseColumnInfo ? ((PsiDatabaseColumnInfo)e).getTable() : null;
        return table instanceof PsiElement ? (PsiElement)table : null;
      }
    };
  }

  public static SqlTableType createUnresolvedTableType(@NotNull PsiReference reference) {
    return new UnresolvedRefType(reference);
  }

  public static SqlTableType createType(@NotNull PsiDatabaseTableLongInfo info, @Nullable PsiElement place) {
    return new TableBasedSqlTableTypeImpl(info, place);
  }

  @Nullable
  public PsiElement getTypeElement() {
    return null;
  }

  @Nullable
  public String getTypeName() {
    return null;
  }

  @Override
  @Nullable
  public String getColumnTypeAlias(int i) {
    return null;
  }

  @Override
  public SqlTableType join(final SqlTableType type) {
    return SqlTableTypeComposite.join(this, type);
  }

  @Override
  public SqlTableType add(final SqlTableType type) {
    return SqlTableTypeComposite.add(this, type);
  }

  @Override
  public SqlTableType subtract(final @Nullable PsiElement sqlNameElement) {
    // Removal is by element, not by index; the wrapper looks up the matching column once, when it
    // is built.
    return new SubtractedSqlTableTypeImpl(this, sqlNameElement);
  }

  @Override
  public SqlTableType alias(String alias, List<? extends SqlNameElement> columns) {
    return new AliasedSqlTableType(this, alias, columns);
  }

  public static class UnresolvedRefType extends Empty {
    private final PsiReference myReference;

    public UnresolvedRefType(PsiReference reference) {
      myReference = reference;
    }

    @Nullable
    @Override
    public String getTypeName() {
      return myReference.getCanonicalText();
    }

    @Nullable
    @Override
    public PsiElement getTypeElement() {
      return myReference.getElement();
    }
  }
}
