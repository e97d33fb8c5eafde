package com.intellij.database.introspection

import org.jetbrains.dekaf.core.DBFacade

/**
 * The Sybase ASE introspector.
 */
class SybaseIntrospector(db: DBFacade) : BaseIntrospector(db)
