/*
 * Builds the color submenu for explorer nodes. It is shown only when the ranks of the selected
 * nodes overlap the ranks that support coloring. It lists one entry per predefined color, followed
 * by the group's inherited children.
 */
package com.intellij.database.explorer.actions

import com.intellij.database.util.common.CollectionFun
import com.intellij.database.view.DatabaseColorManager
import com.intellij.ide.actions.NonTrivialActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.project.DumbAware

internal class DvSetColorGroup : NonTrivialActionGroup(), DumbAware {

  override fun update(e: AnActionEvent) {
    super.update(e)
    val p = e.presentation
    // If the base update already hid the group, the rank check is skipped.
    if (!p.isVisible) return
    val ranks = DvNodeColorActionHelper.getSelectionRanks(e.dataContext)
    val ok = CollectionFun.intersects(ranks, DvNodeColorActionHelper.getApplicableRanks())
    p.setEnabledAndVisible(ok)
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> {
    val result = arrayListOf<AnAction>()
    for (color in DatabaseColorManager.getPredefinedColors()) {
      // A color with an empty id gets a DvNodeSetColorAutoAction and a separator after it, which
      // sets it apart from the entries that follow.
      if (color.colorId == "") {
        result.add(DvNodeSetColorAutoAction(color))
        result.add(Separator.create())
        continue
      }
      else {
        result.add(DvNodeSetNamedColorAction(color))
      }
    }
    // The base group's own children come last, after every predefined color.
    result.addAll(super.getChildren(e))
    return result.toTypedArray()
  }
}
