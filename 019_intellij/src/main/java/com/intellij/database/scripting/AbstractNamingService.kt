package com.intellij.database.scripting

import java.util.regex.Pattern

/**
 * Writes names into scripts: a name the service's pattern accepts stays as it is, any other is
 * quoted (a quote inside doubled).
 */
abstract class AbstractNamingService {
  abstract val aptNamePattern: Pattern

  open fun nameToScript(name: String): String {
    return if (aptNamePattern.matcher(name).matches()) name else "\"" + name.replace("\"", "\"\"") + "\""
  }
}
