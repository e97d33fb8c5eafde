/*
 * String literal element that also hosts language injections. Its value is read through
 * SqlStringLiteralManipulator. updateText reparses new text in this element's dialect and swaps
 * the node in. Escaping of injected fragments is delegated to SqlStringLiteralEscaper. Directly
 * under ORDER BY or GROUP BY, the literal's content may serve as a name reference.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.LiteralTextEscaper
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.PsiReference
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlGroupByClause
import com.intellij.sql.psi.SqlOrderByClause
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlStringLiteralConcatenation
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.SqlVisitor
import kotlin.DeepRecursiveScope

public class SqlStringLiteralExpressionImpl public constructor(
  node: ASTNode,
) : SqlLiteralExpressionImpl(node), SqlStringLiteralExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlStringLiteralExpression(this)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType {
    return getTypeSystem(this@SqlStringLiteralExpressionImpl).stringType
  }

  public override fun getReference(): PsiReference? {
    val parentElement = parent
    // Only literals whose direct parent is an ORDER BY or GROUP BY clause try the name-based
    // reference; all others get the inherited one.
    if (parentElement !is SqlOrderByClause && parentElement !is SqlGroupByClause) return super<SqlLiteralExpressionImpl>.getReference()
    if (parentElement is SqlStringLiteralConcatenation) return super<SqlLiteralExpressionImpl>.getReference()

    // inside ORDER BY / GROUP BY the literal text may name a column; use it only if it resolves
    val reference = object : SqlReferenceImpl(this) {
      // A qualifier is taken only when the parent is a reference expression; otherwise the name is
      // unqualified.
      override fun getQualifierExpression(): SqlExpression? {
        val element = parentElement
        val expression = if (element is SqlReferenceExpression) element else null
        return expression?.qualifierExpression
      }

      override fun getReferenceName(): String {
        // A literal with no readable value yields an empty name instead of null.
        return value ?: ""
      }

      // The range comes from the element's manipulator, so the reference covers the value text
      // rather than the whole element.
      override fun getRangeInElement(): TextRange {
        return ElementManipulators.getValueTextRange(this@SqlStringLiteralExpressionImpl)
      }

      override fun handleElementRename(newElementName: String): PsiElement? {
        // Renaming rewrites the literal's content through the manipulator, so the element stays a
        // string literal.
        return ElementManipulators.handleContentChange(this@SqlStringLiteralExpressionImpl, newElementName)
      }
    }
    // Resolution runs eagerly here, so a literal that names nothing keeps the inherited reference
    // instead of a dangling one.
    return if (reference.resolve() != null) reference else super<SqlLiteralExpressionImpl>.getReference()
  }

  public override fun getValue(): String? {
    return SqlStringLiteralManipulator.getLiteralText(this)
  }

  /**
   * Every string literal accepts injected languages.
   */
  public override fun isValidHost(): Boolean {
    return true
  }

  /**
   * The text is parsed with the element's dialect and must produce a string literal, which the
   * assertion checks. This element is then replaced, and the new node is returned.
   */
  public override fun updateText(text: String): SqlStringLiteralExpressionImpl? {
    val expression = SqlPsiElementFactory.createExpressionFromText(text, SqlImplUtil.getSqlDialectSafe(this), this)
    assert(expression is SqlStringLiteralExpression) { (text + "-->" + expression).toString() }
    return replace(expression!!) as SqlStringLiteralExpressionImpl?
  }

  public override fun createLiteralTextEscaper(): LiteralTextEscaper<out PsiLanguageInjectionHost> {
    return SqlStringLiteralEscaper(this)
  }
}
