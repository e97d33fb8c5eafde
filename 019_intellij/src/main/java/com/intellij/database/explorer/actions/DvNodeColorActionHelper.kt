package com.intellij.database.explorer.actions

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNode
import com.intellij.database.view.DatabaseColorManager
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.Project

/**
 * The explorer nodes the color actions work on.
 */
internal object DvNodeColorActionHelper {
  /** The selected explorer nodes: the selected items that are model nodes. */
  fun getSelection(dc: DataContext): List<BasicNode> =
    PlatformDataKeys.SELECTED_ITEMS.getData(dc)?.filterIsInstance<BasicNode>() ?: emptyList()

  /** The kinds of the selected nodes (NONE for a node that is no element). */
  fun getSelectionRanks(dc: DataContext): Set<ObjectKind> =
    getSelection(dc).mapTo(LinkedHashSet()) { (it as? BasicElement)?.kind ?: ObjectKind.NONE }

  /** The kinds of nodes that take a color: data sources' roots, databases and schemas. */
  fun getApplicableRanks(): Set<ObjectKind> = setOf(ObjectKind.ROOT, ObjectKind.DATABASE, ObjectKind.SCHEMA)

  fun refreshAndNotify(project: Project, dc: DataContext, nodes: Collection<BasicNode>) {
    DatabaseColorManager.colorsChanged(project, nodes)
  }
}
