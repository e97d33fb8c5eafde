package com.intellij.sql.psi.impl

import com.intellij.sql.psi.SqlElement

/**
 * What CASE expressions and CASE statements share.
 */
interface SqlCaseElementMixin : SqlElement
