package com.intellij.database.scripting

import java.util.regex.Pattern

/**
 * Exasol folds unquoted names to upper case: only such names go unquoted.
 */
internal object ExasolNamingService : AbstractNamingService() {
  override val aptNamePattern: Pattern = Pattern.compile("\\p{IsUpper}[\\p{IsUpper}\\d_]*")
}
