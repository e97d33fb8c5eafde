/*
 * Creates and keeps in step the "Framework" tool window. As a Condition, value makes the window
 * available only when the project settings hold a valid predefined framework.
 * createToolWindowContent fills the window with a FrameworkStructurePane built from the settings'
 * provider. refreshToolwindowState brings the window in line with the current settings: it
 * registers and fills the window when it is needed and missing, and unregisters it and disposes
 * its content manager when it is no longer needed. When the window is needed and already present,
 * it rebuilds the content.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.jetbrains.php.framework.structure.FrameworkStructureProjectSettings;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import icons.FrameworkMvcStructureIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class FrameworkStructureToolWindowFactory implements ToolWindowFactory, Condition<Project>, DumbAware {
    private static final String TOOLWINDOW_ID = "Framework";
    private static final Icon TOOLWINDOW_ICON = FrameworkMvcStructureIcons.Mvc_framework_structure_toolwindow;

    @Override
    public boolean value(Project project) {
        return FrameworkStructureProjectSettings.getInstance(project).hasValidPredefinedFramework();
    }

    @Override
    public void createToolWindowContent(@NotNull Project project, @NotNull ToolWindow toolWindow) {
        // Hides the window's id label through a client property on its component.
        toolWindow.getComponent().putClientProperty("HideIdLabel", "true");
        FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(project);
        // Precondition: callers reach here only when value is true, and refreshToolwindowState
        // checks the same setting before calling.
        assert settings.hasValidPredefinedFramework();
        // The window is cast to ToolWindowEx because the pane's setup takes that type.
        setUpContent(project, (ToolWindowEx) toolWindow, settings);
    }

    private static void setUpContent(Project project, ToolWindowEx toolWindow, FrameworkStructureProjectSettings settings) {
        FrameworkStructureProvider provider = settings.getProvider();
        FrameworkStructurePane pane = new FrameworkStructurePane(project, provider);
        pane.setup(toolWindow);
    }

    public static void refreshToolwindowState(Project project) {
        FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(project);
        boolean shouldShow = settings.hasValidPredefinedFramework();
        ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
        ToolWindow toolWindow = toolWindowManager.getToolWindow(TOOLWINDOW_ID);
        boolean isShown = toolWindow != null;
        if (shouldShow && !isShown) {
            // Registered on the left anchor with the project passed as parent, then given its icon
            // and content directly, since this path registers the window itself.
            toolWindow = toolWindowManager.registerToolWindow(TOOLWINDOW_ID, true, ToolWindowAnchor.LEFT, project, false);
            toolWindow.setIcon(TOOLWINDOW_ICON);
            new FrameworkStructureToolWindowFactory().createToolWindowContent(project, toolWindow);
        }
        else if (!shouldShow && isShown) {
            toolWindowManager.unregisterToolWindow(TOOLWINDOW_ID);
            // The content manager of the unregistered window is disposed here, after
            // unregistering.
            Disposer.dispose(toolWindow.getContentManager());
        }
        else if (shouldShow) {
            // An existing window is cleared before the new pane is set up, so a changed provider
            // takes effect without registering the window again.
            FrameworkStructurePane.clear(toolWindow);
            setUpContent(project, (ToolWindowEx) toolWindow, settings);
        }
    }

}
