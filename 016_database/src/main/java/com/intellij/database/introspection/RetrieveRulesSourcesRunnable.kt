/*
 * Applies rule source text inside a model modification of the retriever's schema, using the
 * introspector's modSchemaClass. Rules are looked up by object id and never created, so text lands
 * only on rules that earlier steps already put into the model.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.postgres.PostgresModLikeStoredTable
import com.intellij.database.model.postgres.PostgresModRule
import com.intellij.database.model.postgres.PostgresModSchema

internal class RetrieveRulesSourcesRunnable(private val retriever: PostgresIntrospector.SchemaRetriever, private val rs: MutableList<PostgresIntroQueries.OneRuleSource>) : Runnable {
  override fun run() {
    retriever.model.modify(retriever.schema as BasicElement, retriever.introspector.modSchemaClass, object : ModelModifier<BasicSchema> {
      override fun perform(o: BasicSchema) {
        val root: PostgresModSchema = o as PostgresModSchema

        for (r in rs) {
          // Unlike the rule modifier, this lookup uses the row's own table_kind instead of
          // REL_ANY.
          val t: PostgresModLikeStoredTable = root.getTableOrView(r.table_kind, r.table_id) ?: continue
          val m = t.rules.getByObjectId(r.rule_id) as PostgresModRule?
          if (m != null) {
            m.setSourceText(r.source_text)
          }
        }
      }
    })
  }
}
