package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode

/**
 * An ALTER TRIGGER statement whose body sees the trigger's transition rows, as a CREATE TRIGGER does. No built
 * parser makes one yet.
 */
abstract class SqlAlterTriggerStatementWithFakeTables(node: ASTNode) : SqlAlterStatementImpl(node)
