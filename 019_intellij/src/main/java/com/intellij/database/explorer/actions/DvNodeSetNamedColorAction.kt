/*
 * Sets one predefined color on each selected node and then refreshes them once. The entry's text
 * and icon come from that color.
 */
package com.intellij.database.explorer.actions

import com.intellij.database.view.DatabaseColorManager
import com.intellij.openapi.actionSystem.AnActionEvent

import javax.swing.Icon

internal open class DvNodeSetNamedColorAction(private val predefinedColor: DatabaseColorManager.PredefinedColor) : DvNodeSetColorAction(null) {

  init {
    getTemplatePresentation().setText(predefinedColor.displayName)
  }

  /**
   * With a non-empty color id, the entry is current only on an exact match. With an empty id, it
   * is current only when the node's id is null.
   */
  override fun isActual(actualColorId: String?): Boolean = if (predefinedColor.colorId.isNotEmpty()) {
    predefinedColor.colorId == actualColorId
  }
  else {
    actualColorId == null
  }

  override fun actionPerformed(e: AnActionEvent) {
    val nodes = DvNodeColorActionHelper.getSelection(e.dataContext).toList()
    if (nodes.isEmpty()) return
    // Without a project, nothing is written.
    val project = e.project ?: return
    for (node in nodes) {
      DatabaseColorManager.setDeclaredColorId(project, node, predefinedColor.colorId)
    }
    DvNodeColorActionHelper.refreshAndNotify(project, e.dataContext, nodes)
  }

  override fun getColorIcon(isActual: Boolean, actualColorId: String?): Icon? = predefinedColor.icon
}
