/*
 * Marks this predefined-color entry as current only when the node's color id is an empty string,
 * not null.
 */
package com.intellij.database.explorer.actions

import com.intellij.database.view.DatabaseColorManager

internal class DvNodeSetColorAutoAction (predefinedColor: DatabaseColorManager.PredefinedColor) : DvNodeSetNamedColorAction(predefinedColor) {

  override fun isActual(actualColorId: String?): Boolean = actualColorId == ""

}
