/*
 * Computes the table type of a SQL PIVOT expression and offers its columns during name resolution.
 * The result starts from the type of the pivoted source, which is the first expression child.
 * Columns referenced in the first clause and the clause after it are removed from that type, and
 * the generated pivot columns are then appended. Pivot columns come from the last clause: explicit
 * pivot column definitions are kept as they are, and each plain expression there is paired with
 * every value expression of the first clause to make a synthetic column. Subclasses can change
 * which clauses are subtracted and how synthetic names are built.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.types.DasType
import com.intellij.database.util.Case
import com.intellij.database.util.DbSqlUtilCore.isQuoted
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.SyntaxTraverser
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiTreeUtil.getChildOfType
import com.intellij.psi.util.PsiTreeUtil.getNextSiblingOfType
import com.intellij.psi.util.PsiTreeUtil.getPrevSiblingOfType
import com.intellij.psi.util.PsiTreeUtil.isContextAncestor
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.SqlTypedDefinition
import com.intellij.util.containers.ContainerUtil.addIfNotNull
import com.intellij.util.containers.JBIterable
import kotlin.DeepRecursiveScope

open class SqlPivotedQueryExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlExpression, SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val columnsClause = columnsClause
    val forClause = columnsClause?.let { getNextSiblingOfType(it, SqlClause::class.java) }
    val inClause = inClause
    // If any of the three clauses is missing, the source type is returned unchanged with nothing
    // subtracted or added.
    if (columnsClause == null || forClause == null || inClause == null) return pivotedExpressionType()

    val pivotedType: SqlTableType = getPivotedType(columnsClause, forClause, inClause)
    val restType: SqlTableType = getRestType(columnsClause, forClause, inClause)
    // The remaining source columns come first, and the pivot columns follow them.
    return restType.alias(null, this@SqlPivotedQueryExpressionImpl, emptyList()).add(pivotedType)
  }

  protected open suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.getPivotedType(columnsClause: SqlClause, forClause: SqlClause, inClause: SqlClause): SqlTableType {
    val values = PsiTreeUtil.getChildrenOfTypeAsList(columnsClause, SqlExpression::class.java)
    val columns = PsiTreeUtil.getChildrenOfTypeAsList(inClause, SqlExpression::class.java)
    // With no value expressions the result is empty, even if the last clause holds explicit pivot
    // column definitions.
    if (values.isEmpty()) return SqlTableTypeBase.EMPTY_TABLE

    // The capacity is one column per value and per IN expression: for example, 2 values and 3
    // expressions give 6 synthetic columns.
    val result = ArrayList<PsiElement>(values.size * columns.size)
    // Children are walked in source order, so column order follows the IN list. Each expression
    // there yields one column per value, in value order.
    for (c in SqlImplUtil.sqlChildren(inClause)) {
      when (c) {
        is SqlPivotColumnDefinition -> result.add(c)
        is SqlExpression -> {
          for (value in values) {
            result.add(createFakeColumnDefinition(this@SqlPivotedQueryExpressionImpl, value, c))
          }
        }
      }
    }

    if (result.isEmpty()) return SqlTableTypeBase.EMPTY_TABLE
    return TableBasedSqlTableTypeImpl(result, this@SqlPivotedQueryExpressionImpl)
  }

  protected open suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.getRestType(columnsClause: SqlClause, forClause: SqlClause, inClause: SqlClause): SqlTableType {
    return getRestTypeImpl(columnsClause, forClause)
  }

  /** Type of the pivoted expression without the columns referenced in the given clauses. */
  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.getRestTypeImpl(vararg clauses: SqlClause): SqlTableType {
    var fromType = pivotedExpressionType()
    if (fromType == SqlTableTypeBase.EMPTY_TABLE) return fromType

    // The linked set drops targets that several references resolve to, while keeping their
    // first-seen order.
    val toSubtract: MutableSet<PsiElement> = linkedSetOf()
    for (ref in SyntaxTraverser.psiTraverser()
      .withRoots(JBIterable.of<PsiElement>(*clauses))
      .filter(SqlReferenceExpression::class.java)) {
      // Asterisk references are skipped, and only references whose target kind is a column count.
      // Every target of a multi-resolve is subtracted.
      if (!SqlImplUtil.isAsteriskRef(ref) && ref.referenceElementType.targetKind == ObjectKind.COLUMN) {
        for (result in ref.multiResolve(false)) {
          addIfNotNull(toSubtract, result.element)
        }
      }
    }
    for (element in toSubtract) {
      fromType = fromType.subtract(element)
    }

    return fromType
  }

  private suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.pivotedExpressionType(): SqlTableType {
    // A missing source expression, or a source whose type is not a table type, gives the empty
    // table.
    return pivotedExpression?.let { nestedDasType(it) } as? SqlTableType ?: SqlTableTypeBase.EMPTY_TABLE
  }


  /**
   * This is the first clause child. The clause that follows it is used as the FOR clause.
   */
  val columnsClause: SqlClause?
    get() = getChildOfType(this, SqlClause::class.java)

  val inClause: SqlClause?
    get() {
      // The last child is used if it is a clause; otherwise the nearest clause before it is used.
      // With no children the result is null.
      val lastChild = getLastChild()
      if (lastChild == null || lastChild is SqlClause) return lastChild as SqlClause?
      return getPrevSiblingOfType(lastChild, SqlClause::class.java)
    }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    val pivotedExpression = pivotedExpression

    // When the lookup comes from inside the pivoted source, or through a child whose context is
    // not this element, only the inherited processing runs. Otherwise the source's columns are
    // offered first, and processing stops early if the processor returns false.
    if (lastParent != null && (lastParent.context != this || isContextAncestor(pivotedExpression, place, false))) {
      return super.processDeclarations(processor, state, lastParent, place)
    }
    return (pivotedExpression == null || SqlImplUtil.processDeclarationsInType(pivotedExpression, processor, state, place)) && super.processDeclarations(processor, state, lastParent, place)
  }

  private val pivotedExpression: SqlExpression?
    get() = getChildOfType(this, SqlExpression::class.java)


  protected open fun getSimpleFakeColumnName(column: SqlExpression): String? = column.name

  /**
   * For example, column Q1 and value SALES give Q1_SALES; a null value name leaves the column name
   * alone.
   */
  protected open fun getFullFakeColumnName(columnName: String, valueName: String?): String {
    return if (valueName != null) "${columnName}_${valueName}"
    else columnName
  }

  private fun createFakeColumnDefinition(parent: PsiElement, value: SqlExpression, column: SqlExpression): MyFakeDefinition {
    val columnQuoted = isQuoted(column as? DasObject)
    val valueQuoted = isQuoted(value as? DasObject)

    var cName: String? = getSimpleFakeColumnName(column)
    var vName: String? = (value as? DasObject)?.name
    // This applies only when exactly one side is quoted and the dialect keeps quoted column names
    // exact. The unquoted side is then given the dialect's casing for plain identifiers.
    if (valueQuoted != columnQuoted) {
      val casing = parent.sqlDialect.getCasing(ObjectKind.COLUMN, null)
      if (casing.quoted == Case.EXACT) {
        if (!columnQuoted) cName = casing.plain.apply(cName)
        if (!valueQuoted) vName = casing.plain.apply(vName)
      }
    }

    // A null column name stays null, and the definition then falls back to an empty name. The
    // column counts as quoted if either side is quoted.
    val name = if (cName == null) cName else getFullFakeColumnName(cName, vName)
    return MyFakeDefinition(parent, name, columnQuoted || valueQuoted, value, column)
  }


  /**
   * A synthetic column. It navigates to its IN-list expression, takes its type from the value
   * expression, is always nullable, and has no default or type element.
   */
  private class MyFakeDefinition(
    parent: PsiElement,
    name: String?,
    private val myQuoted: Boolean,
    private val myValue: SqlExpression,
    private val myColumn: SqlExpression,
  ) : SqlFileImpl.FakeDefinition(parent, name ?: ""), SqlTypedDefinition {
    override fun getDbms(): Dbms = super.getDbms()

    override fun isNameQuoted(): Boolean = myQuoted

    override fun getKind(): ObjectKind = ObjectKind.COLUMN

    override fun getNavigationElement(): PsiElement = myColumn

    override fun getTypeElement(): SqlTypeElement? = null

    override fun getDasType(): DasType = myValue.dasType

    override fun isNotNull(): Boolean = false

    override fun getDefault(): String? = null
  }
}
