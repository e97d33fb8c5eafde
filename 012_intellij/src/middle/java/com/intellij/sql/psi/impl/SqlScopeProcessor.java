/*
 * Filters resolve candidates by kind: callers feed elements through execute or executeTarget, and
 * subclasses implement the four-argument executeTarget to collect or reject them. The processor
 * keeps one shared set of expected element kinds, which starts as {ANY} and is replaced whenever
 * an EXPECTED_TYPE event arrives. That event must therefore come before the candidates it should
 * govern. checkType first judges by the candidate's SQL type and only falls back to acceptsElement
 * for untyped candidates. acceptsElement maps the candidate to a kind through getElementType, then
 * tries a chain of cross-kind rules, the dialect's own hook, an exact match and each expected
 * kind's accepts check.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.TableType;
import com.intellij.database.model.info.DatabaseTableInfo;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbElementType;
import com.intellij.database.psi.DbPrimaryKey;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlScopeProcessor extends BaseScopeProcessor {
  /**
   * The associated value must be a Set of DbElementType; handleEvent stores it with an unchecked
   * cast, so a value that is not a Set fails at once with ClassCastException.
   */
  public static Event EXPECTED_TYPE = new Event() {
  };
  /**
   * Not handled in this class: handleEvent passes it on to the base processor unchanged.
   */
  public static Event RESOLVE_CONTEXT = new Event() {
  };

  private final SqlLanguageDialect myDialect;
  /**
   * Candidates checked before any EXPECTED_TYPE event are judged against this default.
   */
  private Set<DbElementType> myExpectedType = Collections.singleton(SqlDbElementType.ANY);

  public SqlScopeProcessor(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  public boolean execute(@NotNull PsiElement element, @NotNull ResolveState state) {
    // A plain PSI element serves as both its own name and its target, with no type and no variable
    // flag; the ResolveState is not used.
    return executeTarget(element, element, null, null);
  }

  public boolean executeTarget(@NotNull Object name, @NotNull PsiElement target) {
    return executeTarget(name, target, null, null);
  }

  /**
   * Subclass hook for each candidate; type and mayBeVariable may both be null, as the shorter
   * overloads pass.
   */
  public abstract boolean executeTarget(@NotNull Object name, @NotNull PsiElement target, @Nullable SqlType type, Boolean mayBeVariable);

  protected boolean checkType(Object name, SqlType type) {
    return checkType(name, type, myExpectedType);
  }

  /**
   * Table types and references always pass; any other known type passes only when the given
   * expected kinds include COLUMN. Without a type, the name's element kind decides.
   */
  protected boolean checkType(Object name, SqlType type, Set<DbElementType> expectedTypes) {
    if (type instanceof SqlTableType) return true;
    if (type == SqlType.REFERENCE) return true;
    // A known scalar type is accepted only where a column may appear; for example, it is rejected
    // with expected {TABLE} and accepted with {COLUMN, TABLE}.
    if (type != null) return expectedTypes.contains(SqlDbElementType.COLUMN);

    return acceptsElement(name, myDialect, expectedTypes);
  }

  @Override
  public void handleEvent(@NotNull Event event, Object associated) {
    if (event == EXPECTED_TYPE) {
      myExpectedType = (Set<DbElementType>)associated;
    }
    else {
      super.handleEvent(event, associated);
    }
  }

  public Set<DbElementType> getExpectedTypes() {
    return myExpectedType;
  }

  public static boolean acceptsElement(@NotNull Object name, @NotNull SqlLanguageDialect dialect, @NotNull Set<DbElementType> expectedTypes) {
    // A synonym whose own definition kind is expected passes here before getElementType resolves
    // it to its target's kind.
    if (name instanceof SqlSynonymDefinition && expectedTypes.contains(((SqlSynonymDefinition)name).getDefinitionType())) {
      return true;
    }

    DbElementType type = getElementType(name);
    // Only a table described by DatabaseTableInfo carries a table type, and only the SEQUENCE rule
    // below reads it.
    TableType tableType = type == SqlDbElementType.TABLE && name instanceof DatabaseTableInfo ? ((DatabaseTableInfo)name).getTableType() : null;
    // Unique and primary keys may stand where an index is expected, whether they come as
    // stub-based PSI or as a DbPrimaryKey; other constraints fall through to the later rules.
    if (type == SqlDbElementType.CONSTRAINT && expectedTypes.contains(SqlDbElementType.INDEX)) {
      if (name instanceof StubBasedPsiElement) {
        IStubElementType elementType = ((StubBasedPsiElement)name).getElementType();
        if (elementType == SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION || elementType == SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION) {
          return true;
        }
      }
      else if (name instanceof DbPrimaryKey) {
        return true;
      }
    }
    // From here on, one kind may stand for another: for example, a PARAMETER candidate with
    // expected {COLUMN} returns true even though PARAMETER itself is not expected.
    if ((type == SqlDbElementType.PARAMETER || type == SqlDbElementType.VARIABLE) && expectedTypes.contains(SqlDbElementType.COLUMN)) {
      return true;
    }
    if (type == SqlDbElementType.PARAMETER &&
        (expectedTypes.contains(SqlDbElementType.VARIABLE) || expectedTypes.contains(SqlDbElementType.CURSOR))) {
      return true;
    }
    if (type == SqlDbElementType.COLUMN && expectedTypes.contains(SqlDbElementType.VARIABLE)) {
      return true;
    }
    if (type == SqlDbElementType.VARIABLE &&
        (expectedTypes.contains(SqlDbElementType.COLUMN) || expectedTypes.contains(SqlDbElementType.TABLE) ||
         expectedTypes.contains(SqlDbElementType.CURSOR))) {
      return true;
    }
    if (type == SqlDbElementType.LOCAL_ALIAS && expectedTypes.contains(SqlDbElementType.TABLE)) {
      return true;
    }
    if (type == SqlDbElementType.SEQUENCE && expectedTypes.contains(SqlDbElementType.TABLE)) {
      return true;
    }
    if (type == SqlDbElementType.TABLE && expectedTypes.contains(SqlDbElementType.TYPE)) {
      return true;
    }
    if (type == SqlDbElementType.DOMAIN && expectedTypes.contains(SqlDbElementType.TYPE)) {
      return true;
    }
    // A table passes as a sequence only when its table info says it is a sequence, so an ordinary
    // table is not accepted here.
    if (type == SqlDbElementType.TABLE && expectedTypes.contains(SqlDbElementType.SEQUENCE) && tableType == TableType.SEQUENCE) {
      return true;
    }
    if (type == SqlDbElementType.MODULE && expectedTypes.contains(SqlDbElementType.SCHEMA)) {
      return true;
    }
    if (type == SqlDbElementType.USER && expectedTypes.contains(SqlDbElementType.ROLE)) {
      return true;
    }
    // With COLUMN expected, a local alias counts only when its parent is a SELECT clause, such as
    // a column alias in the select list.
    if (type == SqlDbElementType.LOCAL_ALIAS) {
      if (expectedTypes.contains(SqlDbElementType.COLUMN)) {
        if (name instanceof PsiElement && ((PsiElement)name).getParent() instanceof SqlSelectClause) {
          return true;
        }
      }
      else if (expectedTypes.contains(SqlDbElementType.TABLE)) {
        return true;
      }
    }

    // The dialect can accept extra PSI candidates; non-PSI names such as model objects skip this
    // hook.
    if (name instanceof PsiElement && dialect.isResolveTargetAccepted((PsiElement)name, type, expectedTypes)) {
      return true;
    }
    if (type == SqlDbElementType.CURSOR && expectedTypes.contains(SqlDbElementType.VARIABLE)) {
      return true;
    }
    // The exact match comes late, so all the rules above only ever add acceptances and never
    // reject a kind that is itself expected.
    if (expectedTypes.contains(type)) {
      return true;
    }
    // Last, each expected kind may accept the candidate's kind through its own accepts rule.
    for (DbElementType elementType : expectedTypes) {
      if (elementType.accepts(type)) return true;
    }

    return false;
  }

  public static DbElementType getElementType(Object name) {
    // The kind comes from the first class that matches, in this order, and anything else is ANY.
    // Function and synonym definitions are tested before the general SqlDefinition and DbElement
    // cases, so those checks win when an object fits several. A synonym takes its target's kind,
    // while calls and references use the target kind of their reference type (for a call, the type
    // of its name element).
    return name instanceof SqlFunctionDefinition
           ? SqlDbElementType.FUNCTION
           : name instanceof SqlSynonymDefinition
             ? SqlImplUtil.resolveSynonymTargetType((SqlSynonymDefinition)name)
             : name instanceof SqlDefinition
               ? ((SqlDefinition)name).getDefinitionType()
               : name instanceof DbElement
                 ? ((DbElement)name).getType()
                 : name instanceof SqlFunctionCallExpression
                   ? ((SqlFunctionCallExpression)name).getNameElement().getReferenceElementType().getTargetType()
                   : name instanceof SqlReferenceExpression ? ((SqlReferenceExpression)name).getReferenceElementType().getTargetType() :
                     SqlDbElementType.ANY;
  }
}
