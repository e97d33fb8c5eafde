// Stand-in for the database plug-in's colors of explorer nodes: the color ids declared per project and node, a small palette (an empty id is the automatic color, "#rrggbb" a custom one); the custom color chooser picks nothing and no explorer is repainted.
package com.intellij.database.view

import com.intellij.database.model.basic.BasicNode
import com.intellij.openapi.project.Project
import com.intellij.util.ui.EmptyIcon
import java.util.WeakHashMap
import javax.swing.Icon

class DatabaseColorManager {
  class PredefinedColor(val colorId: String, val displayName: String, val icon: Icon?)

  object ChooseCustomColorAction {
    @JvmStatic
    fun getIcon(): Icon = EmptyIcon.ICON_16

    @JvmStatic
    fun chooseColor(project: Project, currentColorId: String?, callback: (String?) -> Unit) {
      callback(null)
    }
  }

  /** A project's choice of where data source colors show; the stand-in shows none. */
  class LocalColors {
    @JvmField var useColors = false
    @JvmField var inDatabaseView = false
    @JvmField var useInToolbars = false
    @JvmField var useInEditor = false
  }

  class LocalColorManager {
    fun getState(): LocalColors = LocalColors()
  }

  companion object {
    @JvmStatic
    fun getLocalColorManager(project: Project): LocalColorManager = LocalColorManager()

    /** The data source's color: the stand-in's data sources have none. */
    @JvmStatic
    fun getColor(dataSource: com.intellij.database.psi.DbDataSource): java.awt.Color? = null

    private val declared = WeakHashMap<Project, MutableMap<BasicNode, String>>()

    @JvmStatic
    fun getPredefinedColors(): List<PredefinedColor> =
      listOf(PredefinedColor("", "Auto", null), PredefinedColor("red", "Red", EmptyIcon.ICON_16),
             PredefinedColor("green", "Green", EmptyIcon.ICON_16), PredefinedColor("blue", "Blue", EmptyIcon.ICON_16))

    /** The color an element is shown in: none here. */
    @JvmStatic
    fun getColor(project: Project, element: Any?): java.awt.Color? = null

    /** The color of a file's data source: none here. */
    @JvmStatic
    fun getColor(project: Project?, file: com.intellij.openapi.vfs.VirtualFile?, inherit: Boolean): java.awt.Color? = null

    @JvmStatic
    fun getDeclaredColorId(project: Project, node: BasicNode): String? = declared[project]?.get(node)

    @JvmStatic
    fun setDeclaredColorId(project: Project, node: BasicNode, colorId: String?) {
      val colors = declared.getOrPut(project) { HashMap() }
      if (colorId == null) colors.remove(node) else colors[node] = colorId
    }

    /** Tells the explorer to show the nodes' new colors. */
    @JvmStatic
    fun colorsChanged(project: Project, nodes: Collection<BasicNode>) {
    }

    @JvmStatic
    fun isCustomColor(colorId: String?): Boolean = colorId != null && colorId.startsWith("#")
  }
}
