package com.intellij.database.explorer

import com.intellij.openapi.util.registry.Registry

/**
 * Switches of the database explorer's features.
 */
object DatabaseExplorerFlags {
  /** Whether nodes may get colors of any hue besides the predefined ones (registry "database.explorer.custom.colors"). */
  @JvmStatic
  fun allowCustomHueColors(): Boolean = Registry.`is`("database.explorer.custom.colors", true)
}
