/*
 * Warns when a string literal stored in a string-typed SQL variable is longer than the length
 * declared for that variable, and offers a fix that enlarges the declared length. Two visitor
 * hooks find the literal: a declaration with a literal initializer, or a reference that is the
 * left side of a SET or assignment whose right side is a literal. Both hand the variable
 * definition and the literal to one shared check. That check builds the warning with a fix that
 * keeps the definition and the literal's length, and later rewrites the integer in the type.
 */
package com.intellij.sql.inspections

import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.LocalQuickFixOnPsiElement
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.database.types.DasTypeCategory
import com.intellij.database.types.getCategory
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiUtilCore
import com.intellij.sql.SqlBundle
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.psi.SqlBinaryExpression
import com.intellij.sql.psi.SqlCommonTokens
import com.intellij.sql.psi.SqlLiteralExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlSetAssignment
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlVariableDefinition
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.SqlPsiElementFactory
import com.intellij.sql.psi.impl.getSqlDialect

class SqlStringLengthExceededInspection : SqlInspectionBase() {
  override fun createAnnotationVisitor(dialect: SqlLanguageDialectEx,
                                       manager: InspectionManager,
                                       result: MutableList<ProblemDescriptor>,
                                       onTheFly: Boolean): SqlInspectionBase.SqlAnnotationVisitor {
    return object : SqlInspectionBase.SqlAnnotationVisitor(manager, dialect, result) {
      /**
       * Only the left-hand side of an assignment counts here; the literal is taken from the right
       * side, so a reference in any other position returns early.
       */
      override fun visitSqlReferenceExpression(sqlExpression: SqlReferenceExpression) {
        // works only for:
        // DECLARE x CHAR(1) = 'aaa';
        // DECLARE y CHAR(1);
        // SET y = 'aaa';

        val expression = when (val parent = sqlExpression.parent) {
          is SqlSetAssignment -> parent.rValue.takeIf { _ -> parent.lValue == sqlExpression }
          is SqlBinaryExpression -> parent.rOperand.takeIf { _ ->
            parent.opSign == SqlCommonTokens.SQL_OP_ASSIGN && parent.lOperand == sqlExpression
          }
          else -> null
        } as? SqlStringLiteralExpression ?: return
        // The reference must resolve to a variable definition; a column or parameter reference
        // stops here.
        val declaration = sqlExpression.resolve() as? SqlVariableDefinition ?: return

        reportProblemIfNeeded(declaration, expression)

        // This goes to the base visitor's handler, not the override below, so the declaration's
        // own initializer is not checked again from here.
        super.visitSqlVariableDefinition(declaration)
      }

      override fun visitSqlVariableDefinition(variableDefinition: SqlVariableDefinition) {
        // A missing or non-literal initializer, such as an expression or a function call, is not
        // checked.
        val init = variableDefinition.initializer as? SqlStringLiteralExpression ?: return

        reportProblemIfNeeded(variableDefinition, init)
      }

      private fun reportProblemIfNeeded(variableDefinition: SqlVariableDefinition, stringLiteral: SqlStringLiteralExpression) {
        // Number, date and other non-string types return here, so a length means a character
        // count.
        if (DasTypeCategory.STRING != variableDefinition.dasType.getCategory()) return

        // A negative length skips the check below, so types with no stated length are never
        // reported.
        val maxLen = variableDefinition.dasType.toDataType().length
        // The length is that of the literal's value; a null value ends the check without a
        // warning.
        val literalLen = stringLiteral.value?.length ?: return

        // For example, CHAR(1) holding 'aaa' gives maxLen 1 and literalLen 3, so a warning is
        // reported and the fix will set the length to 3.
        if (maxLen >= 0 && literalLen > maxLen) {
          val problem = myManager.createProblemDescriptor(stringLiteral,
                                                          SqlBundle.message("inspection.message.string.will.be.truncated"),
                                                          true,
                                                          ProblemHighlightType.WARNING,
                                                          false,
                                                          IncreaseLengthFix(variableDefinition, literalLen))
          addDescriptor(problem)
        }
      }
    }
  }


  /**
   * The definition is passed as both start and end element, and invoke gets it back as
   * startElement.
   */
  private class IncreaseLengthFix(variableDefinition: SqlVariableDefinition,
                                  private val newSize: Int) : LocalQuickFixOnPsiElement(variableDefinition, variableDefinition), DumbAware {
    override fun getFamilyName(): String = SqlBundle.message("intention.family.name.increase.type.length")

    override fun getText(): String = familyName

    override fun invoke(project: Project,
                        psiFile: PsiFile,
                        startElement: PsiElement,
                        endElement: PsiElement) {
      val variableDefinition = startElement as? SqlVariableDefinition ?: return

      // The first literal child of the type element holds the size; a type written without a size
      // has none and the fix does nothing.
      val sizeInfo = PsiTreeUtil.getChildOfType(variableDefinition.typeElement, SqlLiteralExpression::class.java) ?: return
      // Only the integer token inside the size is replaced, so the brackets and any other parts of
      // the type stay as written.
      val length = SqlImplUtil.sqlChildren(sizeInfo).firstOrNull { c -> PsiUtilCore.getElementType(c) == SqlTokens.SQL_INTEGER_TOKEN } ?: return

      // The new token is parsed for the file's own dialect, then swapped in place, turning CHAR(1)
      // into CHAR(3) in the example above.
      val lengthElement = SqlPsiElementFactory.createLeafFromText(project, psiFile.getSqlDialect(), newSize.toString())
      length.replace(lengthElement)
    }
  }
}
