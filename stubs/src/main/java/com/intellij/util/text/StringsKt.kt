// Stand-in for the host's Kotlin string helpers: nullize.
package com.intellij.util.text

/** Null for a null or empty string (also a blank one with nullizeSpaces), else the string. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || this.isEmpty() || (nullizeSpaces && this.isBlank())) null else this
