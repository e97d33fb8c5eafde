/*
 * Offers a menu action that lets the user pick any custom color for the selected explorer nodes.
 * It is shown only when the explorer flags allow custom hue colors and the base action also
 * applies. When it runs, it captures the selection, opens the chooser with the current color id,
 * and its callback writes the chosen id onto each captured node before refreshing them together.
 */
package com.intellij.database.explorer.actions

import com.intellij.database.explorer.DatabaseExplorerFlags
import com.intellij.database.explorer.icons.DvNiceForderIconsProducer
import com.intellij.database.model.basic.BasicNode
import com.intellij.database.view.DatabaseColorManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

import javax.swing.Icon

internal class DvNodeSetHueColorAction : DvNodeSetColorAction(null) {
    override fun isApplicable(project: Project, dc: DataContext): Boolean {
        return DatabaseExplorerFlags.allowCustomHueColors() && super.isApplicable(project, dc)
    }

    override fun isActual(actualColorId: String?): Boolean {
        return DatabaseColorManager.isCustomColor(actualColorId)
    }

    override fun getColorIcon(isActual: Boolean, actualColorId: String?): Icon? {
        // Shows a circle in the node's current custom color when there is one; otherwise shows the
        // chooser's generic icon.
        if (isActual && actualColorId != null) {
            return DvNiceForderIconsProducer.getCircleIcon(actualColorId)
        }
        else {
            return DatabaseColorManager.ChooseCustomColorAction.getIcon()
        }
    }

    override fun actionPerformed(e: AnActionEvent) {
        val dc = e.dataContext
        // Copying to a list freezes the selection, so the later callback colors the nodes chosen
        // now.
        val nodes = DvNodeColorActionHelper.getSelection(dc).toList()
        if (nodes.isEmpty()) return
        val project = e.project ?: return
        val currentColorId = getCurrentColorId(project, dc)
        DatabaseColorManager.ChooseCustomColorAction.chooseColor(project, currentColorId,
            callback = { newColorId: String? -> this.applySelectedColor(project, dc, nodes, newColorId) })
    }

    private fun applySelectedColor(project: Project, dc: DataContext, nodes: Collection<BasicNode>, newColorId: String?) {
        // On a null id, nothing is changed or refreshed.
        if (newColorId == null) return
        for (node in nodes) {
            DatabaseColorManager.setDeclaredColorId(project, node, newColorId)
        }
        DvNodeColorActionHelper.refreshAndNotify(project, dc, nodes)
    }
}
