/*
 * Loads fetched table rows into an Oracle schema model, refreshing each table's comment,
 * timestamps and row type and registering it with the retriever as a dependency object. The table
 * list is sorted once at the end.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneTable
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class TablesModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val tabs: MutableList<OneTable>,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for (tab in tabs) {
      val table = schema.tables.renew(tab.object_id, tab.table_name)
      table.comment = tab.comments
      setCreatedAndModifiedTimestamps(table, tab.created_timestamp, tab.modified_timestamp)
      table.rowTypeSchemaName = tab.row_type_schema_name
      table.rowTypeObjectName = tab.row_type_name
      // Checks, foreign keys and keys are emptied here, while columns and indices are left as they
      // are.
      table.checks.clear()
      table.foreignKeys.clear()
      table.keys.clear()
      retriever.affectedDepObjects.add(table)
    }
    schema.tables.sort()
  }
}
