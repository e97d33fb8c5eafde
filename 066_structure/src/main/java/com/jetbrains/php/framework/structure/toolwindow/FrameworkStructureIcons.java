/*
 * Shared icons for framework tree nodes: a tools icon for controller directories, and a folder
 * with the test mark layered over it.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.icons.AllIcons;
import com.intellij.ui.LayeredIcon;

import javax.swing.Icon;

public interface FrameworkStructureIcons {
    Icon CONTROLLERS_DIRECTORY_ICON = AllIcons.Nodes.KeymapTools;
    Icon TEST_DIRECTORY_ICON = new LayeredIcon(AllIcons.Nodes.Folder, AllIcons.RunConfigurations.TestMark);
}
