/*
 * Scripting factory that always builds a LegacyScriptingService and reports refactoring as
 * unsupported for every database and object kind.
 */
package com.intellij.database.scripting

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicModel
import org.jetbrains.dekaf.Rdbms

class LegacyScriptingFactory : ScriptingFactory {
  override fun isRefactoringSupported(rdbms: Rdbms, kind: ObjectKind): Boolean = false

  override fun getCurrentScriptingVersion(rdbms: Rdbms, kind: ObjectKind): Int {
    // The version is looked up in LegacyScriptingService.VERSIONS by rdbms, then by kind, and a
    // missing rdbms or kind yields 0.
    return LegacyScriptingService.VERSIONS[rdbms]?.get(kind) ?: 0
  }

  override fun createScriptingService(model: BasicModel, database: BasicDatabase?): ScriptingService {
    return LegacyScriptingService(model, database)
  }
}
