/*
 * Base for scope processors that resolve SQL names and decide which candidates fit the kinds of
 * object expected at a place. The expected kinds start as ANY and are replaced whenever an
 * EXPECTED_TYPE event arrives; checkType and getExpectedTypes read the current set. Subclasses
 * receive every candidate through executeTarget with its scope, an optional forced type and an
 * assign flag. execute and the two-argument executeTarget pass null for the last two.
 * acceptsElement holds the kind-compatibility rules and is static, so they can be applied to any
 * dialect and expected set.
 */
package com.intellij.sql.psi.impl;

import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.scope.BaseScopeProcessor;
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
   * Event whose associated object is the new set of expected kinds; it is matched by identity.
   */
  public static Event EXPECTED_TYPE = new Event() {
  };

  /**
   * Not handled here; it is passed on to the base class like any other event.
   */
  public static Event RESOLVE_CONTEXT = new Event() {
  };

  private final SqlLanguageDialect myDialect;
  /**
   * Read by checkType when no explicit set is given.
   */
  private Set<DbElementType> myExpectedType = Collections.<DbElementType>singleton(SqlDbElementType.ANY);

  public SqlScopeProcessor(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  @Override
  public boolean execute(@NotNull PsiElement element, ResolveState resolveState) {
    // A plain PSI element serves as its own scope and carries no forced type.
    return executeTarget(element, element, null, null);
  }

  public boolean executeTarget(@NotNull Object element, @NotNull PsiElement scope) {
    return executeTarget(element, scope, null, null);
  }

  public abstract boolean executeTarget(@NotNull Object element, @NotNull PsiElement scope, @Nullable SqlType forcedType, Boolean assignResult);

  protected boolean checkType(Object element, SqlType forcedType) {
    return checkType(element, forcedType, myExpectedType);
  }

  /**
   * A forced table or REFERENCE type is always accepted. Any other forced type is accepted only
   * when the given expected types include COLUMN. Without a forced type, the element
   * kind decides.
   */
  protected boolean checkType(Object element, SqlType forcedType, Set<DbElementType> expectedTypes) {
    if (forcedType instanceof SqlTableType) return true;
    if (forcedType == SqlType.REFERENCE) return true;

    if (forcedType != null) {
      return expectedTypes.contains(SqlDbElementType.COLUMN); // check for columns
    }

    return acceptsElement(element, myDialect, expectedTypes);
  }

  @Override
  public void handleEvent(Event event, Object associated) {
    // The associated object is cast unchecked to a set and replaces the previous set rather than
    // adding to it; an object that is not a set fails with ClassCastException.
    if (event == EXPECTED_TYPE) {
      //noinspection unchecked
      myExpectedType = (Set)associated;
    }
    else {
      super.handleEvent(event, associated);
    }
  }

  public Set<DbElementType> getExpectedTypes() {
    return myExpectedType;
  }

  public static boolean acceptsElement(@NotNull Object element, @NotNull final SqlLanguageDialect dialect, @NotNull final Set<DbElementType> expectedTypes) {
    // A synonym is first tested by its own definition kind; past this point its kind is that of
    // its resolved target.
    if (element instanceof SqlSynonymDefinition && expectedTypes.contains(((SqlSynonymDefinition)element).getDefinitionType())) return true;

    DbElementType elementType = getElementType(element);
    // The table subtype is read only for table candidates that carry table info, and only the
    // sequence rule below uses it.
    TableType tableType = elementType != SqlDbElementType.TABLE || !(element instanceof DatabaseTableInfo) ? null : ((DatabaseTableInfo)element).getTableType();

    // A unique key definition counts as an index where an index is expected.
    if (elementType == SqlDbElementType.CONSTRAINT &&
        expectedTypes.contains(SqlDbElementType.INDEX) &&
        element instanceof StubBasedPsiElement &&
        ((StubBasedPsiElement)element).getElementType() == SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION) {
      return true;
    }

    // parameters and variables are accepted where columns are expected
    if ((elementType == SqlDbElementType.PARAMETER || elementType == SqlDbElementType.VARIABLE) &&
        (expectedTypes.contains(SqlDbElementType.COLUMN))) return true;

    // Parameters also stand where variables or cursors are expected; variables also stand for
    // columns, tables or cursors.
    if (elementType == SqlDbElementType.PARAMETER &&
        (expectedTypes.contains(SqlDbElementType.VARIABLE) || expectedTypes.contains(SqlDbElementType.CURSOR))) return true;

    if (elementType == SqlDbElementType.VARIABLE &&
        (expectedTypes.contains(SqlDbElementType.COLUMN) || expectedTypes.contains(SqlDbElementType.TABLE) ||
         expectedTypes.contains(SqlDbElementType.CURSOR))) {
      return true;
    }

    // Local aliases and sequences are accepted where tables are expected.
    if (elementType == SqlDbElementType.LOCAL_ALIAS && expectedTypes.contains(SqlDbElementType.TABLE)) return true;

    if (elementType == SqlDbElementType.SEQUENCE && expectedTypes.contains(SqlDbElementType.TABLE)) return true;

    // Tables and domains can serve where a type is expected.
    if (elementType == SqlDbElementType.TABLE && expectedTypes.contains(SqlDbElementType.TYPE)) return true;
    if (elementType == SqlDbElementType.DOMAIN && expectedTypes.contains(SqlDbElementType.TYPE)) return true;

    // A table whose subtype is SEQUENCE is accepted where a sequence is expected.
    if (elementType == SqlDbElementType.TABLE && expectedTypes.contains(SqlDbElementType.SEQUENCE) && tableType == TableType.SEQUENCE) return true;

    if (elementType == SqlDbElementType.MODULE && expectedTypes.contains(SqlDbElementType.SCHEMA)) return true;

    // Where a column is expected, a local alias fits only as a direct child of a select clause;
    // otherwise it falls through to the later checks.
    if (elementType == SqlDbElementType.LOCAL_ALIAS) {
      if (expectedTypes.contains(SqlDbElementType.COLUMN)) {
        if (element instanceof PsiElement && ((PsiElement)element).getParent() instanceof SqlSelectClause) return true; // complete only in select clause
      }
      else if (expectedTypes.contains(SqlDbElementType.TABLE)) {
        return true;
      }
    }

    // The dialect may accept further combinations, and it is asked before the generic checks
    // below.
    if (element instanceof PsiElement && dialect.isResolveTargetAccepted((PsiElement)element, elementType, expectedTypes)) {
      return true;
    }

    // A cursor is accepted where a variable is expected.
    if (elementType == SqlDbElementType.CURSOR && expectedTypes.contains(SqlDbElementType.VARIABLE)) return true;

    // Last come an exact kind match and then any expected kind whose accepts method takes the
    // candidate's kind; with none, the candidate is rejected.
    if (expectedTypes.contains(elementType)) return true;

    for (DbElementType expectedType : expectedTypes) {
      if (expectedType.accepts(elementType)) return true;
    }

    return false;
  }

  /**
   * Checked in this order: a function definition is FUNCTION, a synonym has its resolved target's
   * kind, a definition its declared kind, a database element its own type, and a function call or
   * reference expression its reference's target kind. Anything else is ANY. The function-call test
   * comes before the reference test, so a call is judged by its name element.
   */
  public static DbElementType getElementType(Object element) {
    return element instanceof SqlFunctionDefinition ?
           SqlDbElementType.FUNCTION :
           element instanceof SqlSynonymDefinition ? SqlImplUtil.resolveSynonymTargetType(((SqlSynonymDefinition)element)) :
           element instanceof SqlDefinition ? ((SqlDefinition)element).getDefinitionType() :
           element instanceof DbElement ? ((DbElement)element).getType() :
           element instanceof SqlFunctionCallExpression
           ? ((SqlFunctionCallExpression)element).getNameElement().getReferenceElementType().getTargetType()
           : element instanceof SqlReferenceExpression ?
             ((SqlReferenceExpression)element).getReferenceElementType().getTargetType() :
             SqlDbElementType.ANY;
  }
}
