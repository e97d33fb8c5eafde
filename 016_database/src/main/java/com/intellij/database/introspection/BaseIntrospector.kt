package com.intellij.database.introspection

import com.intellij.database.model.impl.ModelFactory
import org.jetbrains.dekaf.core.DBFacade

/**
 * Base of the introspectors of their own for a kind of server: the database they read and the factory of the models
 * they fill.
 */
abstract class BaseIntrospector(val db: DBFacade) : DBIntrospector {
  var modelFactory: ModelFactory? = null
}
