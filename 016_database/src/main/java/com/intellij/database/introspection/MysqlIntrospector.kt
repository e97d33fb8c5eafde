package com.intellij.database.introspection

import org.jetbrains.dekaf.core.DBFacade

/**
 * The MySQL introspector.
 */
class MysqlIntrospector(db: DBFacade) : BaseIntrospector(db)
