package com.intellij.database.introspection

import com.intellij.database.model.impl.ModelFactory
import org.jetbrains.dekaf.core.DBFacade

/**
 * The introspector of the servers with none of their own, and of legacy introspection.
 */
class GenericIntrospector(val db: DBFacade) : DBIntrospector {
  private var modelFactory: ModelFactory? = null

  fun setModelFactory(modelFactory: ModelFactory) {
    this.modelFactory = modelFactory
  }

  fun getModelFactory(): ModelFactory? = modelFactory
}
