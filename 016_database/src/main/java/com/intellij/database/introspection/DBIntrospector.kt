package com.intellij.database.introspection

/**
 * Reads a database's objects into a model.
 */
interface DBIntrospector
