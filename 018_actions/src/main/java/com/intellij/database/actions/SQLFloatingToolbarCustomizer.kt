/*
 * Picks the floating code toolbar's action group: no group when running as DataGrip, otherwise
 * whatever the inherited minimal group returns.
 */
package com.intellij.database.actions

import com.intellij.ui.codeFloatingToolbar.FloatingToolbarCustomizer
import com.intellij.util.PlatformUtils

class SQLFloatingToolbarCustomizer : FloatingToolbarCustomizer.MinimalGroup() {
  override fun getActionGroup(): String? = if (PlatformUtils.isDataGrip()) null else super.getActionGroup()
}
