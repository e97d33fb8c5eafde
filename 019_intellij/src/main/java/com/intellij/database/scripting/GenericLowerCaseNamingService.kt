/*
 * Naming pattern for names that start with a lowercase letter, then lowercase letters, digits or
 * underscores.
 */
package com.intellij.database.scripting

import java.util.regex.Pattern

internal object GenericLowerCaseNamingService : AbstractNamingService() {
    override val aptNamePattern: Pattern
        get() = aptLowerCaseNamePattern

    val aptLowerCaseNamePattern = Pattern.compile("\\p{IsLower}[\\p{IsLower}\\d_]*")
}
