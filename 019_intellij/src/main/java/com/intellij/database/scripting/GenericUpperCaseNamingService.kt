/*
 * Naming pattern for names that start with an uppercase letter, then uppercase letters, digits or
 * underscores.
 */
package com.intellij.database.scripting

import java.util.regex.Pattern

internal object GenericUpperCaseNamingService : AbstractNamingService() {
    override val aptNamePattern: Pattern
        get() = aptUpperCaseNamePattern

    val aptUpperCaseNamePattern = Pattern.compile("\\p{IsUpper}[\\p{IsUpper}\\d_]*")
}
