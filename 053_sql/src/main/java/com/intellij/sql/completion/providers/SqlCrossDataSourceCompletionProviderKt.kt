/*
 * Builds the lookup item for a data source in cross-data-source completion, plus the handler that
 * runs once the item is chosen.
 */
package com.intellij.sql.completion.providers

import com.intellij.codeInsight.AutoPopupController
import com.intellij.codeInsight.completion.InsertHandler
import com.intellij.codeInsight.completion.InsertionContext
import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.database.DatabaseBundle
import com.intellij.database.dataSource.CrossDatabaseQueryService
import icons.DatabaseIcons

/**
 * The inserted text is the sugar prefix plus the name, quoted if the service requires it. Matching
 * and display use the bare name, so typing the plain name still finds the item.
 */
internal fun dataSourceLookupElement(name: String): LookupElementBuilder =
  LookupElementBuilder
    .create(CrossDatabaseQueryService.sugarPrefix + CrossDatabaseQueryService.quoteSugarNameIfNeeded(name))
    .withLookupString(name)
    .withPresentableText(name)
    .withIcon(DatabaseIcons.Dbms)
    .withTypeText(DatabaseBundle.message("cross.completion.type.datasource"))
    .withInsertHandler(SUGAR_DOT_INSERT_HANDLER)

// Appends a dot after the inserted name and reopens completion
private val SUGAR_DOT_INSERT_HANDLER: InsertHandler<LookupElement> =
  InsertHandler { ctx: InsertionContext, _: LookupElement ->
  ctx.document.insertString(ctx.tailOffset, ".")
  // Moving the caret to the tail offset places the rescheduled auto-popup at the editing position.
  ctx.editor.caretModel.moveToOffset(ctx.tailOffset)
  AutoPopupController.getInstance(ctx.project).scheduleAutoPopup(ctx.editor)
}
