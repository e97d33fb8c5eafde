package com.intellij.database.scripting

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicModel
import org.jetbrains.dekaf.Rdbms

/**
 * The scripting service of the legacy factory.
 */
class LegacyScriptingService(override val model: BasicModel, override val database: BasicDatabase?) : ScriptingService {
  companion object {
    /** The script versions per database kind and object kind; the legacy scripts have none numbered. */
    @JvmField
    val VERSIONS: Map<Rdbms, Map<ObjectKind, Int>> = emptyMap()
  }
}
