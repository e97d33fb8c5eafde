package com.intellij.database.scripting

import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicModel

/**
 * Scripts the objects of one model (of one database in it, when given).
 */
interface ScriptingService {
  val model: BasicModel
  val database: BasicDatabase?
}
