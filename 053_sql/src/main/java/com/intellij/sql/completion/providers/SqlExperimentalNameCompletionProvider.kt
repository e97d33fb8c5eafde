/*
 * Suggests constraint names, and optionally whole constraint clauses, when the caret follows the
 * CONSTRAINT keyword in SQL DDL, but only while the registry flag is on. doAddCompletions climbs
 * from the caret to the enclosing definition, reads the tokens on both sides to pick a constraint
 * kind, and takes the text typed before the caret as a prefix. handleConstraintItems builds names
 * from the table name and first column, and handleVariant filters each one by that prefix and adds
 * it with a fixed priority.
 */
package com.intellij.sql.completion.providers

import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.database.util.common.StringFun
import com.intellij.openapi.util.registry.Registry
import com.intellij.psi.PsiErrorElement
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.impl.SqlCompletionUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlConstraintDefinition
import com.intellij.sql.psi.SqlForeignKeyDefinition
import com.intellij.sql.psi.SqlIdentifier
import com.intellij.sql.psi.SqlIdentifierKeywordTokenType
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlToken
import com.intellij.sql.psi.impl.SqlTokenType
import com.intellij.sql.psi.impl.SqlPrimaryKeyDefinitionImpl
import com.intellij.sql.psi.impl.SqlReferenceTypeElementImpl
import com.intellij.sql.psi.impl.SqlUniqueKeyDefinitionImpl
import com.intellij.util.ProcessingContext
import com.intellij.util.text.nullize
import kotlin.math.max

internal class SqlExperimentalNameCompletionProvider : SqlCompletionProviderBase() {
  private enum class ConstraintType { NONE, PK, AK, FK, CH }

  override fun doAddCompletions(parameters: CompletionParameters, context: ProcessingContext, result: CompletionResultSet) {
    if (!Registry.`is`("database.completion.experimental.names")) return

    val position = parameters.position
    // Starts at the caret leaf's parent and keeps climbing only while the element is an
    // identifier, reference expression or reference type element, so lastOrNull yields the first
    // other ancestor, for example a column definition above a column-name identifier.
    val site = generateSequence(position.parent) {
      (it as? SqlIdentifier)?.parent ?: (it as? SqlReferenceExpression)?.parent ?: (it as? SqlReferenceTypeElementImpl)?.parent
    }.lastOrNull() ?: return
    // An error element means the parser recognised no definition here, so nothing is offered.
    if (site is PsiErrorElement) return

    // Completion proceeds only when the preceding non-whitespace leaf is an SQL token; its type is
    // matched against CONSTRAINT below.
    val prevToken = SqlCompletionUtil.getNonWSPrecedingLeaf(position) as? SqlToken ?: return
    val prevTokenType = prevToken.elementType as? SqlTokenType ?: return
    val nextToken = SqlCompletionUtil.getNonWSucceedingLeaf(position) as? SqlToken
    val nextTokenType = nextToken?.elementType as? SqlTokenType

    // A keyword already present after the caret fixes the kind, so only a bare name is offered;
    // NONE makes handleConstraintItems offer full clauses instead.
    val knownType = when (nextTokenType) {
      SqlCommonKeywords.SQL_PRIMARY -> ConstraintType.PK
      SqlCommonKeywords.SQL_UNIQUE -> ConstraintType.AK
      SqlCommonKeywords.SQL_REFERENCES,
      SqlCommonKeywords.SQL_FOREIGN -> ConstraintType.FK
      SqlCommonKeywords.SQL_CHECK -> ConstraintType.CH
      else -> ConstraintType.NONE
    }

    var prefix: String? = null
    // Caret offset inside the element; for example, with the caret at 105 and the element starting
    // at 100, the prefix is the first 5 characters, while a caret at the element start leaves the
    // prefix null.
    val workPos = parameters.getOffset() - position.getTextOffset()
    if (workPos > 0) {
      prefix = StringFun.left(position.getText(), workPos)
    }

    when {
      prevTokenType === SqlCommonKeywords.SQL_CONSTRAINT -> {
        when (site) {
          is SqlColumnDefinition -> {
            // A column definition supplies its own name as the column part of the constraint name.
            handleConstraintItems(knownType, true, site.tableName, site.name, prefix, result)
          }
          is SqlConstraintDefinition -> {
            val s = site.getTable()?.name
            val iterable = site.columnsRef.names()
            // The first listed column is used, or null when the list is empty.
            handleConstraintItems(knownType, true, s, iterable.firstOrNull(), prefix, result)
          }
          is SqlPrimaryKeyDefinitionImpl -> {
            val s = site.getTable()?.name
            val iterable = site.columnsRef.names()
            // For these definition types the site itself decides the kind, whatever token follows
            // the caret.
            handleConstraintItems(ConstraintType.PK, true, s, iterable.firstOrNull(), prefix, result)
          }
          is SqlUniqueKeyDefinitionImpl -> {
            val s = site.getTable()?.name
            val iterable = site.columnsRef.names()
            handleConstraintItems(ConstraintType.AK, true, s, iterable.firstOrNull(), prefix, result)
          }
          is SqlForeignKeyDefinition -> {
            val s = site.getTable()?.name
            val iterable = site.columnsRef.names()
            handleConstraintItems(ConstraintType.FK, true, s, iterable.firstOrNull(), prefix, result)
          }
        }
      }
      // 'constraint' may also come as an identifier-like keyword token
      (prevTokenType is SqlIdentifierKeywordTokenType && prevTokenType.keyword === SqlCommonKeywords.SQL_CONSTRAINT) -> {
        when (site) {
          is SqlColumnDefinition -> {
            // Passes inline as false and no column, so the NONE case offers the table-level
            // foreign key and check forms.
            handleConstraintItems(knownType, false, site.tableName, null, prefix, result)
          }
          is SqlConstraintDefinition -> {
            handleConstraintItems(knownType, false, site.getTable()?.name, null, prefix, result)
          }
        }
      }
    }

  }

  private fun handleConstraintItems(knownType: ConstraintType,
                                    inline: Boolean,
                                    tableName: String?,
                                    columnName: String?,
                                    workPrefix: String?,
                                    result: CompletionResultSet) {
    // Without a table name no names can be built, so nothing is added.
    if (tableName.isNullOrEmpty()) return
    // nullize(true) turns an empty or blank column name into null, so the column-based variants
    // are skipped.
    val cn = columnName.nullize(true)

    when (knownType) {
      ConstraintType.NONE -> {
        handleVariant("${tableName}_pk primary key", workPrefix, priorityPK, result)
        handleVariant("${tableName}_ak unique", workPrefix, priorityAK, result)
        val fkWord = if (inline) "references" else "foreign key"
        if (cn != null) {
          // For table orders and column id when inline, this yields "orders_id_fk references ",
          // whose trailing space leaves room for the referenced table.
          handleVariant("${tableName}_${cn}_fk $fkWord ", workPrefix, priorityFK, result)
        }
        else if (!inline) {
          handleVariant("${tableName}_fk $fkWord ", workPrefix, priorityFK, result)
        }
        if (cn != null) {
          handleVariant("${tableName}_${columnName}_ch check ($columnName )", workPrefix, priorityCH, result)
        }
        else if (!inline) {
          handleVariant("${tableName}_ch check ()", workPrefix, priorityCH, result)
        }
      }
      ConstraintType.PK -> handleVariant("${tableName}_pk", workPrefix, priorityPK, result)
      ConstraintType.AK -> handleVariant("${tableName}_ak", workPrefix, priorityAK, result)
      ConstraintType.FK -> if (cn != null) {
        handleVariant("${tableName}_${cn}_fk", workPrefix, priorityFK, result)
      }
      else {
        handleVariant("${tableName}_fk", workPrefix, priorityFK, result)
      }
      ConstraintType.CH -> if (cn != null) {
        handleVariant("${tableName}_${columnName}_ch", workPrefix, priorityCH, result)
      }
      else {
        handleVariant("${tableName}_ch", workPrefix, priorityCH, result)
      }
    }
  }

  private companion object {
    /**
     * Each kind sits just below priority0, so the order is PK (1000.9), AK, FK, then CH (1000.6).
     */
    const val priority0: Double = 1001.0

    const val priorityPK: Double = priority0 - 0.1
    const val priorityAK: Double = priority0 - 0.2
    const val priorityFK: Double = priority0 - 0.3
    const val priorityCH: Double = priority0 - 0.4
  }

  private fun handleVariant(variant: String, workPrefix: String?, priority: Double, result: CompletionResultSet) {
    val workPrefixLength = (workPrefix?.length ?: 0)
    // A variant that is no longer than the typed prefix is not offered.
    if (workPrefixLength >= variant.length) return
    // Case-insensitive substring match anywhere in the variant, so "PK" matches "orders_pk primary
    // key".
    val matches = if (workPrefix == null) true else variant.contains(workPrefix, true)
    if (matches) {
      var leb = LookupElementBuilder.create(variant, variant)
      // Only the check clauses end with ')', so only they get this handler.
      if (variant.endsWith(')')) {
        // place the caret inside the parentheses
        leb = leb.withInsertHandler { context, _ ->
          val caretModel = context.editor.caretModel
          // After insertion the caret sits just past ')'; stepping back one character puts it
          // inside the parentheses, and max keeps the offset from going below 0.
          val newOffset = max(caretModel.offset - 1, 0)
          caretModel.moveToOffset(newOffset)
        }
      }
      // The priority sorts these items by kind among the completion results.
      result.addElement(PrioritizedLookupElement.withPriority(leb, priority))
    }
  }
}
