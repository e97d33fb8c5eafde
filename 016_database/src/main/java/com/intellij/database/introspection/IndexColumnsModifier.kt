/*
 * Applies the aggregated column lists of indexes to an Oracle schema model. Each key is split into
 * a table name and an index name, and the table is queued for detail reordering.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class IndexColumnsModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val columns: StringListAggregator,
  private val descendants: StringSetAggregator,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for ((key, colNames) in columns.getResult()) {
      // Keys without the delimiter are skipped. The split is at the first delimiter, so the key
      // "T" + delim + "I" yields table "T" and index "I".
      val d_pos = key.indexOf(delim)
      if (d_pos < 0) continue

      val tableName = key.substring(0, d_pos)
      val indexName = key.substring(d_pos + 1)
      val table = schema.tables.createOrGet(tableName)
      val index = table.indices.createOrGet(indexName)
      index.colNames = colNames
      val set = descendants.get(key)
      // An index with no entry among the descendants gets an empty set.
      index.reverseColNames = set ?: setOf<String>()
      retriever.tablesToReorderDetails.add(table)
    }
  }
}
