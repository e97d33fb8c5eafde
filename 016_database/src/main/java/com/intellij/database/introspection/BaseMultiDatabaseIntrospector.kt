package com.intellij.database.introspection

/**
 * Base of the introspectors of servers that hold several databases (SQL Server, Sybase ASE).
 */
abstract class BaseMultiDatabaseIntrospector
