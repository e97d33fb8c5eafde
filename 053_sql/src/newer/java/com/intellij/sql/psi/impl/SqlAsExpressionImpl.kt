/*
 * Models an SQL alias (an expression with a name and an optional column alias list) and works out
 * its type, its visibility scope and the names it exposes to resolution. Type computation runs
 * inside a DeepRecursiveScope, so nested expressions are typed through the recursion helper rather
 * than direct calls. getExpression and getColumnAliasList feed both the type computation and
 * processDeclarations. The alias is visible either in its enclosing statement or, in some
 * contexts, in the outermost enclosing block; that scope also sets the search scope.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.ObjectKind
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.icons.AllIcons
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.ResolveState
import com.intellij.psi.search.LocalSearchScope
import com.intellij.psi.search.SearchScope
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlBinaryExpression
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateTableStatement
import com.intellij.sql.psi.SqlDbElementType
import com.intellij.sql.psi.SqlDeclareStatement
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlIdentifier
import com.intellij.sql.psi.SqlInsertDmlInstruction
import com.intellij.sql.psi.SqlJoinExpression
import com.intellij.sql.psi.SqlLocalDefinition
import com.intellij.sql.psi.SqlParenthesizedExpression
import com.intellij.sql.psi.SqlQueryExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlReferenceList
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.SqlSetOperatorExpression
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlValuesExpression
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.symbols.DasSymbolUtil
import kotlin.DeepRecursiveScope
import javax.swing.Icon

open class SqlAsExpressionImpl(elementType: IElementType) : SqlDefinitionImpl(elementType), SqlAsExpression, SqlLocalDefinition, SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? = doComputeDasType()

  /**
   * A missing expression gives UNKNOWN. The nested type is then renamed by the alias name and,
   * when present, the column alias list.
   */
  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.doComputeDasType(): DasType? {
    val expression = getExpression() ?: return DasTypeSystemBase.UNKNOWN
    val aliases = getColumnAliasList()
    val parent = getParent()
    // For an unaliased VALUES expression directly under an INSERT, the type comes from the
    // INSERT's column list. A missing column list or an untyped one gives UNKNOWN.
    val nested = if (aliases.isEmpty() && expression is SqlValuesExpression && parent is SqlInsertDmlInstruction) {
      val columnsList = parent.getColumnsList() ?: return DasTypeSystemBase.UNKNOWN
      nestedDasType(columnsList) ?: return DasTypeSystemBase.UNKNOWN
    }
    else {
      nestedDasType(expression)
    }
    if (aliases.isEmpty()) {
      // A parenthesized expression marked as a forced table keeps its nested type unchanged.
      if (expression is SqlParenthesizedExpression && expression.isForcedTable()) return nested
      if (nested is SqlTableType) {
        if (parent is SqlSelectClause) {
          // In a select list, a single-column table type collapses to that column's type. For
          // example, (SELECT a FROM t) AS x gets the type of a; a multi-column result stays a
          // table type.
          return if(nested.columnCount == 1) nested.getColumnDasType(0) else nested
        }
        // The alias list is empty here, so only the alias name is applied.
        return nested.aliasByDefs(getName(), this, aliases)
      }
      return nested
    }
    else {
      // With column aliases the nested type is coerced to a table type, so columns can be renamed
      // even when the expression was scalar.
      val tableType = SqlTableTypeBase.ensureTableType(nested, expression, this)
      // Only dialects that accept a partial column alias list pass the aliases through expand,
      // together with the table's column count. Other dialects use the list as written.
      val columns = if (sqlDialect.expandsPartialColumnAliasList()) {
        SqlTableTypeBase.expand(aliases, tableType.getColumnCount())
      }
      else {
        aliases
      }
      return tableType.aliasByDefs(getName(), this, columns)
    }
  }

  /**
   * Aliases from DECLARE, from a Postgres REFERENCING clause, or from a select list whose context
   * widens visibility belong to the outermost enclosing block. All other aliases belong to the
   * nearest enclosing statement. The result may be null.
   */
  override fun getDefinitionScope(): PsiElement? {
    val context = getContext()
    if (context is SqlDeclareStatement) {
      return getTopmostBlockStatement()
    }
    else if (context.elementType == SqlCompositeElementTypes.SQL_REFERENCING_CLAUSE && sqlDialect.getDbms().isPostgres()) {
      return getTopmostBlockStatement()
    }
    else if (context is SqlSelectClause && areAnyContextEnlargersUpwards(context)) {
      return getTopmostBlockStatement()
    }
    else {
      return PsiTreeUtil.getContextOfType(this, SqlStatement::class.java)
    }
  }

  override fun getUseScope(): SearchScope {
    val scope = getDefinitionScope()

    // Without a definition scope, usages are searched in the whole containing file.
    if (scope == null) {
      return LocalSearchScope(getContainingFile())
    }
    return LocalSearchScope(scope)
  }

  private fun getTopmostBlockStatement(): SqlBlockStatementImpl? {
    // Climbs from block to enclosing block. lastOrNull yields the outermost block, or null when
    // there is none.
    return generateSequence(PsiTreeUtil.getContextOfType(this, SqlBlockStatementImpl::class.java)) {
      PsiTreeUtil.getContextOfType(it, SqlBlockStatementImpl::class.java)
    }.lastOrNull()
  }

  override fun getColumnAliasList(): List<SqlDefinition> {
    val aliasList = PsiTreeUtil.getChildOfType(this, SqlColumnAliasListImpl::class.java)
    // Gives an empty list when there is no column alias list child.
    return aliasList?.getColumnAliasList() ?: listOf()
  }

  override fun accept(visitor: SqlVisitor) = visitor.visitSqlAsExpression(this)

  override fun getNameElement(): SqlIdentifier? = PsiTreeUtil.getChildOfType(this, SqlIdentifier::class.java)
  override fun getKind(): ObjectKind = SqlDbElementType.LOCAL_ALIAS
  override fun getReference(): PsiReference? = SqlImplUtil.getReference(this, nameElement)

  override fun getExpression(): SqlExpression? = PsiTreeUtil.getChildOfType(this, SqlExpression::class.java)
  override fun getIcon(): Icon? = AllIcons.Nodes.Variable

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // True only when place lies strictly inside this alias.
    val isChild = PsiTreeUtil.isContextAncestor(this, place, true)
    if (isChild) {
      // A reference list that is this element's last child resolves only to the symbol of place
      // itself. When that symbol is null, processing continues.
      if (place.getParent() is SqlReferenceList && lastChild == place.getParent()) {
        val symbol = DasSymbolUtil.getSymbolByPsi(place)
        return symbol == null || processor.execute(symbol, state)
      }

      // A named query definition offers itself to references inside it. A false result from the
      // processor stops resolution.
      if (elementType == SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION && !processor.execute(this, state)) {
        return false
      }
    }

    val expression = getExpression()
    val referenceExpression = if (expression is SqlReferenceExpression) expression else null
    // A bare reference expression with no column aliases forwards its qualifier, but only when
    // place is outside that reference. The qualifier is skipped when the walk arrived from the
    // reference itself (lastParent).
    if (referenceExpression != null && getColumnAliasList().isEmpty() && !PsiTreeUtil.isContextAncestor(referenceExpression, place, false)) {
      if (referenceExpression != lastParent && !SqlImplUtil.processQualifier(referenceExpression, processor, state, place)) {
        return false
      }
    }
    else if (!isChild && !SqlImplUtil.processDeclarationsInType(this, processor, state, place)) {
      return false
    }
    return true
  }

  /**
   * Cached per element and recomputed when the value tied to sqlParent changes; the result is
   * narrowed to Short.
   */
  val position: Short
    get() = CachedValuesManager.getCachedValue(this, { CachedValueProvider.Result.create(SqlImplUtil.calcPosition(this), SqlImplUtil.sqlParent(this)) }).toShort()

  companion object {

    // Walks up through select clauses, set operations and joins looking for a construct
    // (SELECT INTO a new table, CREATE TABLE) that widens the visibility of the alias.
    private fun areAnyContextEnlargersUpwards(element: PsiElement): Boolean {
      var tmp: PsiElement? = element
      // Select clauses, set operations and joins are passed through. SELECT INTO a new table and
      // CREATE TABLE widen visibility. Any other statement, a function call or a binary expression
      // ends the search with false.
      while (tmp != null) {
        if (tmp is SqlSelectClause || tmp is SqlSetOperatorExpression || tmp is SqlJoinExpression) {
          tmp = (tmp as SqlElement).getContext()
        }
        else if (tmp is SqlQueryExpression && tmp.getSelectClause()?.let {
            // Matches a query whose select clause has a following sibling that is a SELECT INTO
            // new table clause.
            PsiTreeUtil.getNextSiblingOfType(it, SqlSelectIntoNewTableClauseImpl::class.java)} != null) {
          return true
        }
        else if (tmp is SqlCreateTableStatement) {
          return true
        }
        else if (tmp is SqlStatement) {
          return false
        }
        else if (tmp is SqlFunctionCallExpression) {
          return false
        }
        else if (tmp is SqlBinaryExpression) {
          return false
        }
        else {
          // Any other element is skipped upward. Running out of context returns false.
          tmp = tmp.getContext()
        }
      }
      return false
    }
  }
}
