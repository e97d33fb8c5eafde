/*
 * Loads fetched view rows into an Oracle schema model, refreshing each view's comment,
 * modifiability, validity and timestamps, and registers every view with the retriever as a
 * dependency object.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneView
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class ViewsModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val vs: MutableList<OneView>,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for (v in vs) {
      // Unlike the steps for tables, object types and packages, this one does not sort the view
      // list afterwards.
      val view = schema.views.renew(v.object_id, v.view_name)
      view.comment = v.comments
      view.modifiable = v.modifiable
      view.isInvalid = v.is_invalid
      setCreatedAndModifiedTimestamps(view, v.created_timestamp, v.modified_timestamp)
      retriever.affectedDepObjects.add(view)
    }
  }
}
