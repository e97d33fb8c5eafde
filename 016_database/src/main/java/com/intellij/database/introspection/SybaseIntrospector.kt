package com.intellij.database.introspection

import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.sybase.SybaseModSchema
import org.jetbrains.dekaf.core.DBFacade

/**
 * The Sybase ASE introspector.
 */
class SybaseIntrospector(db: DBFacade) : BaseIntrospector(db) {
  /** The class of the schemas its steps modify. */
  val modSchemaClass: Class<out BasicSchema> = SybaseModSchema::class.java

  /** The retrieval of one schema of a model. */
  class SybaseSchemaRetriever(val introspector: SybaseIntrospector, val model: BasicModModel, val schema: SybaseModSchema)
}
