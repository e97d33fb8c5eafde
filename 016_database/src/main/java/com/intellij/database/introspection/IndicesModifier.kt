/*
 * Loads fetched index rows into an Oracle schema model, creating the owning table by name when it
 * is absent and renewing each index by object id and name. Every touched table is queued in the
 * retriever for detail reordering.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneIndex
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class IndicesModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val indices: MutableList<OneIndex>,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for (ind in indices) {
      val table = schema.tables.createOrGet(ind.table_name)
      val index = table.indices.renew(ind.object_id, ind.index_name)
      index.nameSurrogate = ind.index_name.matches(SURROGATE_NAME_PATTERN)
      index.unique = ind.uniqueness
      index.clustering = ind.clustering
      index.tablespaceName = ind.tablespace_name
      setCreatedAndModifiedTimestamps(index, ind.created_timestamp, ind.modified_timestamp)
      // In fragment mode the column names are reset to an empty list; otherwise the existing list
      // is kept.
      if (retriever.mode.fragment) index.colNames = emptyList()
      retriever.tablesToReorderDetails.add(table)
    }
  }
}
