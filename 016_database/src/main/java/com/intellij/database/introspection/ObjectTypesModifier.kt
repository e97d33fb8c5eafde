/*
 * Loads fetched object type rows into an Oracle schema model, refreshing each type's supertype,
 * timestamps and flags, and its single body when it has one. Each type is registered with the
 * retriever as both a dependency object and a module. The schema's type list is sorted once, after
 * all rows are applied.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneObjectType
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class ObjectTypesModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val ots: MutableList<OneObjectType>,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for (ot in ots) {
      val oType = schema.objectTypes.renew(ot.object_id, ot.type_name)
      oType.superSchemaName = ot.supertype_schema_name
      oType.superObjectName = ot.supertype_name
      oType.createdTimestamp = ot.created_timestamp
      oType.modifiedTimestamp = ot.modified_timestamp
      oType.isIncomplete = ot.is_incomplete
      oType.`final` = ot.is_final
      oType.instantiable = ot.is_instantiable
      // A body_object_id of 0 means the type has no body, so any existing bodies are cleared.
      if (ot.body_object_id != 0L) {
        val body = oType.bodies.createOrGet()
        body.objectId = ot.body_object_id
        body.name = ot.type_name
        setCreatedAndModifiedTimestamps(body, ot.body_created_timestamp, ot.body_modified_timestamp)
      }
      else {
        oType.bodies.clear()
      }
      retriever.affectedDepObjects.add(oType)
      retriever.affectedModules.add(oType)
    }
    schema.objectTypes.sort()
  }
}
