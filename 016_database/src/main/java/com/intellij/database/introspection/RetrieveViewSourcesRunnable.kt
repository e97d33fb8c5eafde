/*
 * Opens a model modification on the retriever's schema and hands each view's source text to
 * applySourceText.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.postgres.PostgresModSchema
import com.intellij.database.model.postgres.PostgresModView

internal class RetrieveViewSourcesRunnable(private val retriever: PostgresIntrospector.SchemaRetriever, private val viewSources: MutableList<PostgresIntroQueries.OneViewSource>) : Runnable {
  override fun run() {
    retriever.model.modify(retriever.schema as BasicElement, retriever.introspector.modSchemaClass, object : ModelModifier<BasicSchema> {
      override fun perform(o: BasicSchema) {
        val root: PostgresModSchema = o as PostgresModSchema

        for (vs in viewSources) {
          // createOrGet by name means that a source row for a view not yet in the model adds that
          // view, unlike the id lookups used for rules.
          val v = root.views.createOrGet(vs.view_name) as PostgresModView
          val sourceText = vs.source_text
          applySourceText(v, sourceText)
        }
      }
    })
  }
}
