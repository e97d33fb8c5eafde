/*
 * Naming pattern for names that start with an alphabetic character of either case, followed by
 * letters, digits or underscores.
 */
package com.intellij.database.scripting

import java.util.regex.Pattern

internal object GenericMixedCaseNamingService : AbstractNamingService() {
    override val aptNamePattern: Pattern
        get() = aptMixedCaseNamePattern

    val aptMixedCaseNamePattern = Pattern.compile("\\p{IsAlphabetic}[\\p{IsAlphabetic}\\d_]*")
}
