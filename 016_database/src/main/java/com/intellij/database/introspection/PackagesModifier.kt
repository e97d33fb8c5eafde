/*
 * Loads fetched package rows into an Oracle schema model, where each row is either a specification
 * or a body. A specification is renewed by object id and name and registered as both a module and
 * a dependency object. A body is attached to the package found or created by name and is
 * registered only as a dependency object.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OnePackage
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class PackagesModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val packages: MutableList<OnePackage>,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for (p in packages) {
      if (p.is_body) {
        // A body row that comes before its specification row creates the package here from its
        // name alone.
        val pack = schema.packages.createOrGet(p.package_name)
        val body = pack.bodies.createOrGet()
        body.objectId = p.object_id
        body.isInvalid = p.is_invalid
        setCreatedAndModifiedTimestamps(body, p.created_timestamp, p.modified_timestamp)
        retriever.affectedDepObjects.add(body)
      }
      else {
        val pack = schema.packages.renew(p.object_id, p.package_name)
        pack.isInvalid = p.is_invalid
        setCreatedAndModifiedTimestamps(pack, p.created_timestamp, p.modified_timestamp)
        retriever.affectedModules.add(pack)
        retriever.affectedDepObjects.add(pack)
      }
    }
    schema.packages.sort()
  }
}
