package com.intellij.database.scripting

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicModel
import org.jetbrains.dekaf.Rdbms

/**
 * Makes the scripting services of the database kinds it knows (extension point database.scriptingFactory).
 */
interface ScriptingFactory {
  fun isRefactoringSupported(rdbms: Rdbms, kind: ObjectKind): Boolean

  fun getCurrentScriptingVersion(rdbms: Rdbms, kind: ObjectKind): Int

  fun createScriptingService(model: BasicModel, database: BasicDatabase?): ScriptingService
}
