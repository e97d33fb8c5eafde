package com.intellij.database.explorer.actions

import com.intellij.database.util.common.CollectionFun
import com.intellij.database.view.DatabaseColorManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import javax.swing.Icon

/**
 * Sets a color of the selected explorer nodes; shown where a selected node takes colors, with the icon of the color it
 * sets or of the one the nodes have.
 */
internal abstract class DvNodeSetColorAction(icon: Icon?) : AnAction(null, null, icon), DumbAware {
  open fun isApplicable(project: Project, dc: DataContext): Boolean =
    CollectionFun.intersects(DvNodeColorActionHelper.getSelectionRanks(dc), DvNodeColorActionHelper.getApplicableRanks())

  /** Whether the nodes' color is the one this action sets. */
  abstract fun isActual(actualColorId: String?): Boolean

  abstract fun getColorIcon(isActual: Boolean, actualColorId: String?): Icon?

  /** The color the selected nodes share; null if they differ or have none. */
  fun getCurrentColorId(project: Project, dc: DataContext): String? =
    DvNodeColorActionHelper.getSelection(dc).map { DatabaseColorManager.getDeclaredColorId(project, it) }.distinct().singleOrNull()

  override fun update(e: AnActionEvent) {
    val project = e.project
    val applicable = project != null && isApplicable(project, e.dataContext)
    e.presentation.setEnabledAndVisible(applicable)
    if (!applicable) return
    val current = getCurrentColorId(project!!, e.dataContext)
    e.presentation.setIcon(getColorIcon(isActual(current), current))
  }
}
