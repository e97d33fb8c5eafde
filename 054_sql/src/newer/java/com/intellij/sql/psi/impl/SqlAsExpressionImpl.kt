/*
 * Models an aliased expression, optionally with a column alias list, as a local definition. It
 * computes the alias's type from the wrapped expression, decides how far the alias is visible, and
 * offers names during resolution. Type computation runs through the deep-recursive scope, so
 * nested expressions are evaluated without direct recursion. getDefinitionScope chooses between
 * the nearest statement and the outermost enclosing block with help from the companion's upward
 * context walk, and getUseScope builds its search scope from that choice. processDeclarations
 * exposes either the qualifier of a referenced object or the declarations of this alias's type.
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
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlDbElementType
import com.intellij.sql.psi.SqlDeclareStatement
import com.intellij.sql.psi.SqlDefinition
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

internal open class SqlAsExpressionImpl(elementType: IElementType) : SqlDefinitionImpl(elementType), SqlAsExpression, SqlLocalDefinition,
                                                                     SqlDasTypeAwareDeepRecursiveElement {

  /**
   * Entry point for the recursive evaluation; subclasses can call the protected doComputeDasType,
   * which never returns null.
   */
  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType? = doComputeDasType(scope)

  protected suspend fun doComputeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType {
    // With no wrapped expression the type is UNKNOWN, and a failed nested computation below also
    // gives UNKNOWN.
    val expr = expression ?: return DasTypeSystemBase.UNKNOWN

    val aliases = columnAliasList
    var target: SqlDasTypeAwareElement? = expr
    val parent = parent
    // VALUES inside INSERT takes its type from the target column list
    if (aliases.isEmpty() && expr is SqlValuesExpression && parent is SqlInsertDmlInstruction) {
      // A VALUES in an INSERT that has no column list also yields UNKNOWN.
      target = parent.columnsList ?: return DasTypeSystemBase.UNKNOWN
    }

    val type = scope.nestedDasType(target) ?: return DasTypeSystemBase.UNKNOWN

    if (aliases.isEmpty()) {
      // A parenthesized expression forced to act as a table keeps its type unchanged when there
      // are no aliases.
      if (expr is SqlParenthesizedExpression && expr.isForcedTable) return type
      if (type is SqlTableType) {
        // In a select list, a one-column table type collapses to that column's type, so (SELECT
        // max(x) FROM t) AS m takes the type of max(x). With two or more columns the table type is
        // returned as is. Anywhere else, the table type is renamed by this alias with an empty
        // column list.
        if (parent is SqlSelectClause) return if (type.columnCount == 1) type.getColumnDasType(0) else type
        else return type.aliasByDefs(name, this, aliases)
      }
      else return type
    }

    // When column aliases are present, the result is always a table type renamed by this alias and
    // those columns.
    val tableType = SqlTableTypeBase.ensureTableType(type, expr, this)
    // On Postgres the aliases first pass through expand together with the table's column count;
    // other dialects use them exactly as written.
    val columns = if (getSqlDialect(this).dbms.isPostgres) SqlTableTypeBase.expand(aliases, tableType.columnCount) else aliases
    return tableType.aliasByDefs(name, this, columns)
  }

  /**
   * Aliases in a DECLARE, in a Postgres REFERENCING clause, or in a select list that feeds a new
   * table are visible throughout the outermost enclosing block. Every other alias is scoped to its
   * nearest enclosing statement.
   */
  override fun getDefinitionScope(): PsiElement? {
    val context = context
    if (context is SqlDeclareStatement) return topmostBlockStatement
    if (context.elementType == SqlCompositeElementTypes.SQL_REFERENCING_CLAUSE && getSqlDialect(this).dbms.isPostgres) return topmostBlockStatement
    if (context is SqlSelectClause && areAnyContextEnlargersUpwards(context)) return topmostBlockStatement
    return PsiTreeUtil.getContextOfType(this, SqlStatement::class.java)
  }

  override fun getUseScope(): SearchScope {
    // When there is no definition scope, the whole containing file is searched.
    val scope = definitionScope ?: containingFile
    return LocalSearchScope(scope)
  }

  /**
   * Follows the enclosing block statements outward and keeps the last one found, which is the
   * outermost; the result is null when no block encloses this element.
   */
  private val topmostBlockStatement: SqlBlockStatementImpl?
    get() = generateSequence(PsiTreeUtil.getContextOfType(this, SqlBlockStatementImpl::class.java)) {
      PsiTreeUtil.getContextOfType(it, SqlBlockStatementImpl::class.java)
    }.lastOrNull()

  override fun getColumnAliasList(): List<SqlDefinition> {
    return PsiTreeUtil.getChildOfType(this, SqlColumnAliasListImpl::class.java)?.columnAliasList ?: emptyList()
  }

  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlAsExpression(this)
  }

  override fun getNameElement(): SqlIdentifier? {
    return PsiTreeUtil.getChildOfType(this, SqlIdentifier::class.java)
  }

  override fun getKind(): ObjectKind {
    return SqlDbElementType.LOCAL_ALIAS
  }

  override fun getReference(): PsiReference? {
    return SqlImplUtil.getReference(this, nameElement)
  }

  override fun getExpression(): SqlExpression? {
    return PsiTreeUtil.getChildOfType(this, SqlExpression::class.java)
  }

  override fun getIcon(): Icon? {
    return AllIcons.Nodes.Variable
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // isChild is true only when place lies strictly inside this element's context tree.
    val isChild = PsiTreeUtil.isContextAncestor(this, place, true)
    if (isChild) {
      // When place sits in a reference list that is this element's last child, only the symbol for
      // place is offered; if there is no symbol, processing continues.
      if (place.parent is SqlReferenceList && lastChild === place.parent) {
        val symbol = DasSymbolUtil.getSymbolByPsi(place)
        return symbol == null || processor.execute(symbol, state)
      }
      else if (elementType === SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION) {
        if (!processor.execute(this, state)) return false
      }
    }

    val expression = expression
    val reference = (expression as? SqlReferenceExpression)

    // A bare reference with no column aliases, seen from a place outside it, delegates to the
    // reference's qualifier; this step is skipped when the walk came up from that reference.
    // Otherwise, a place outside this element sees the declarations of this element's type.
    if (reference != null && columnAliasList.isEmpty() && !PsiTreeUtil.isContextAncestor(reference, place, false)) {
      if (reference !== lastParent) {
        if (!SqlImplUtil.processQualifier(reference, processor, state, place)) return false
      }
    }
    else if (!isChild && !SqlImplUtil.processDeclarationsInType(this, processor, state, place)) return false

    return true
  }

  override fun getPosition(): Short {
    // The position is cached and is invalidated together with the SQL parent returned by
    // sqlParent.
    return CachedValuesManager.getCachedValue(this) {
      val result = SqlImplUtil.calcPosition(this)
      CachedValueProvider.Result.create(result, SqlImplUtil.sqlParent(this))
    }
  }

  companion object {
    /**
     * Walks the context chain upward. Select clauses, set operators, joins and unlisted elements
     * pass through. A query with a SELECT INTO new-table clause after its select clause, or a
     * CREATE TABLE statement, returns true; CREATE TABLE is checked before the general statement
     * case. Any other statement, a function call or a binary expression returns false, as does
     * reaching the top of the chain.
     */
    private fun areAnyContextEnlargersUpwards(element: PsiElement): Boolean {
      var tmp: PsiElement? = element

      while (tmp != null) {
        if (tmp is SqlSelectClause || tmp is SqlSetOperatorExpression || tmp is SqlJoinExpression) {
          // permitted
        }
        else if (tmp is SqlQueryExpression &&
                 PsiTreeUtil.getNextSiblingOfType(tmp.getSelectClause(), SqlSelectIntoNewTableClauseImpl::class.java) != null) {
          return true
        }
        else if (tmp is SqlCreateTableStatement) { // CTAS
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
        tmp = tmp.context
      }

      return false
    }
  }
}
