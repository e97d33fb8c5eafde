/*
 * Fetches object type attributes by running the retriever's attribute query inside perform, then
 * writes them into an Oracle schema model. Types and attributes are created by name when absent.
 * Each attribute's data type is built from the row's schema, type, size, scale and size units.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneObjectTypeAttribute
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class ObjectTypeAttributesModifier(private val retriever: OraIntrospector.OraSchemaRetriever) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    val query = retriever.introspector.queries.retrieveObjectTypeAttributes
    val attrs: List<OneObjectTypeAttribute> = retriever.performQuery(query)
    for (ota in attrs) {
      val ot = schema.objectTypes.createOrGet(ota.type_name)
      val attr = ot.attributes.createOrGet(ota.attr_name)
      val type = makeDataType(
        schema, ota.data_type_schema,
        ota.data_type, ota.data_size, ota.data_scale, ota.data_size_units
      )
      attr.dataType = type
    }
  }
}
