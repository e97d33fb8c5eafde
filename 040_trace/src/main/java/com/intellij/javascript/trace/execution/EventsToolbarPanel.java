/*
 * Builds the action toolbar for the trace events tree and puts it at the centre of this panel's
 * BorderLayout. The main buttons expand and collapse the tree, step between occurrences, toggle
 * auto-scroll and set the event filter; the remaining actions are marked secondary. Every toggle
 * reads and writes TraceConsoleProperties directly, and the toggles for realtime evaluation,
 * source-map lookup and source-map generation also call applySettings on the trace settings
 * manager after writing. The three source-map toggles are hidden and disabled for Node.js
 * sessions.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.DefaultTreeExpander;
import com.intellij.ide.TreeExpander;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.actions.CloseAllDiagramFilesAction;
import com.intellij.javascript.trace.execution.actions.CloseAllTraceFilesAction;
import com.intellij.javascript.trace.execution.actions.LoadTraceAction;
import com.intellij.javascript.trace.execution.actions.RemoveAllAction;
import com.intellij.javascript.trace.execution.actions.SaveTraceAction;
import com.intellij.javascript.trace.execution.actions.SetEventFilterAction;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;

import icons.SpyJSIcons;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class EventsToolbarPanel extends JPanel {

  public EventsToolbarPanel(@NotNull final Project project,
                            @NotNull final TraceConsoleProperties properties,
                            @NotNull final JComponent parent,
                            @NotNull final EventTree eventTree,
                            @NotNull final Runnable onTraceLoad,
                            @NotNull final TraceContext traceContext) {
    super(new BorderLayout());

    // Wraps the event tree so the platform's expand-all and collapse-all actions can drive it;
    // parent is the component these actions are created for.
    TreeExpander treeExpander = new DefaultTreeExpander(eventTree);

    // An unnamed, non-popup group, so its actions appear directly on the toolbar.
    DefaultActionGroup toolbarGroup = new DefaultActionGroup(null, false);
    CommonActionsManager commonActionsManager = CommonActionsManager.getInstance();

    AnAction expand = commonActionsManager.createExpandAllAction(treeExpander, parent);
    // Replaces the action's default description with a trace-specific message; collapse below does
    // the same.
    expand.getTemplatePresentation().setDescription(TraceBundle.message("console.trace.toolbar.expand"));
    toolbarGroup.add(expand);

    AnAction collapse = commonActionsManager.createCollapseAllAction(treeExpander, parent);
    collapse.getTemplatePresentation().setDescription(TraceBundle.message("console.trace.toolbar.collapse"));
    toolbarGroup.add(collapse);

    toolbarGroup.addSeparator();

    // The event tree is passed as the occurrence navigator for the previous and next actions.
    toolbarGroup.add(commonActionsManager.createPrevOccurenceAction(eventTree));
    toolbarGroup.add(commonActionsManager.createNextOccurenceAction(eventTree));

    toolbarGroup.addSeparator();

    // Only writes the property; unlike the evaluation and source-map toggles further down, it does
    // not call applySettings.
    toolbarGroup.add(new ToggleAction(TraceBundle.message("console.trace.toolbar.autoScrollText"),
                                      TraceBundle.message("console.trace.toolbar.autoScrollDesc"),
                                      AllIcons.General.AutoscrollToSource) {
      public boolean isSelected(AnActionEvent e) {
        return properties.getAutoScrollToTrace();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setAutoScrollToTrace(state);
      }
    });

    toolbarGroup.addSeparator();

    // The filter action is the last primary action; every action added after it is marked
    // secondary.
    toolbarGroup.addAction(new SetEventFilterAction(project, traceContext.getTraceSettingsManager()));
    // Two RemoveAllAction instances for the same tree, one created with false and one with true.
    toolbarGroup.addAction(new RemoveAllAction(eventTree, false)).setAsSecondary(true);
    toolbarGroup.addAction(new RemoveAllAction(eventTree, true)).setAsSecondary(true);
    // Both close actions work through the project's FileEditorManager.
    toolbarGroup.addAction(new CloseAllTraceFilesAction(FileEditorManager.getInstance(project))).setAsSecondary(true);
    toolbarGroup.addAction(new CloseAllDiagramFilesAction(FileEditorManager.getInstance(project))).setAsSecondary(true);

    toolbarGroup.addAction(new SaveTraceAction(traceContext.getTraceSession())).setAsSecondary(true);

    // After a trace is loaded, the settings manager is marked loaded before onTraceLoad runs, so
    // the callback already sees the loaded flag.
    toolbarGroup.addAction(new LoadTraceAction(traceContext.getTraceSession(), () -> {
      traceContext.getTraceSettingsManager().setLoaded(true);
      onTraceLoad.run();
    })).setAsSecondary(true);

    toolbarGroup.addSeparator();

    toolbarGroup.addAction(new ToggleAction(TraceBundle.message("console.trace.toolbar.closeOnStopText"),
                                            TraceBundle.message("console.trace.toolbar.closeOnStopDesc"),
                                            AllIcons.Actions.Close) {
      public boolean isSelected(AnActionEvent e) {
        return properties.needToCloseTraceFilesOnSessionStop();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setCloseTraceFilesOnSessionStop(state);
      }
    }).setAsSecondary(true);

    toolbarGroup.addAction(new ToggleAction(TraceBundle.message("console.trace.toolbar.closeDiagramsOnStopText"),
                                            TraceBundle.message("console.trace.toolbar.closeDiagramsOnStopDesc"),
                                            AllIcons.Actions.Close) {
      public boolean isSelected(AnActionEvent e) {
        return properties.needToCloseDiagramFilesOnSessionStop();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setCloseDiagramFilesOnSessionStop(state);
      }
    }).setAsSecondary(true);

    // Writing the property alone is not enough here: applySettings runs right after it, and the
    // two source-map toggles below follow the same order.
    toolbarGroup.addAction(new ToggleAction(TraceBundle.message("console.trace.toolbar.enableRealtimeEvaluationText"),
                                            TraceBundle.message("console.trace.toolbar.enableRealtimeEvaluationDesc"),
                                            SpyJSIcons.Magnifier) {
      public boolean isSelected(AnActionEvent e) {
        return properties.isRealtimeEvaluationEnabled();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setRealtimeEvaluationEnabled(state);
        traceContext.getTraceSettingsManager().applySettings();
      }
    }).setAsSecondary(true);

    toolbarGroup.addAction(new ToggleAction(TraceBundle.message("console.trace.toolbar.enableSourceMapLookupText"),
                                            TraceBundle.message("console.trace.toolbar.enableSourceMapLookupDesc"),
                                            SpyJSIcons.Enable_sourceMapLookup) {
      public boolean isSelected(AnActionEvent e) {
        return properties.isSourceMapLookupEnabled();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setSourceMapLookupEnabled(state);
        traceContext.getTraceSettingsManager().applySettings();
      }

      // super.update is called first to keep the toggle state in step; then the action is shown
      // and enabled only when showSourceMapsActions returns true.
      @Override
      public void update(@NotNull AnActionEvent e) {
        super.update(e);
        e.getPresentation().setEnabledAndVisible(showSourceMapsActions(traceContext));
      }
    }).setAsSecondary(true);

    toolbarGroup.addAction(new ToggleAction(TraceBundle.message("console.trace.toolbar.enableSourceMapGenerationText"),
                                            TraceBundle.message("console.trace.toolbar.enableSourceMapGenerationDesc"),
                                            SpyJSIcons.Enable_sourceMapGeneration) {
      public boolean isSelected(AnActionEvent e) {
        return properties.isSourceMapGenerationEnabled();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setSourceMapGenerationEnabled(state);
        traceContext.getTraceSettingsManager().applySettings();
      }

      @Override
      public void update(@NotNull AnActionEvent e) {
        super.update(e);
        e.getPresentation().setEnabledAndVisible(showSourceMapsActions(traceContext));
      }
    }).setAsSecondary(true);

    // Only writes the property, and like the source-map toggles it is hidden for Node.js sessions.
    toolbarGroup.addAction(new ToggleAction(TraceBundle.message("console.trace.toolbar.alwaysOpenMappedTraceText"),
                                            TraceBundle.message("console.trace.toolbar.alwaysOpenMappedTraceDesc"),
                                            SpyJSIcons.Open_traceMappedFile) {
      public boolean isSelected(AnActionEvent e) {
        return properties.alwaysOpenMappedTraceIfAvailable();
      }

      public void setSelected(AnActionEvent e, boolean state) {
        properties.setAlwaysOpenMappedTraceIfAvailable(state);
      }

      @Override
      public void update(@NotNull AnActionEvent e) {
        super.update(e);
        e.getPresentation().setEnabledAndVisible(showSourceMapsActions(traceContext));
      }
    }).setAsSecondary(true);

    // The toolbar is horizontal; the place string passed to the action manager is "unknown".
    final ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar("unknown", toolbarGroup, true);
    add(toolbar.getComponent(), BorderLayout.CENTER);
  }

  /**
   * True for every session that is not a Node.js session; protected so a subclass can change which
   * sessions get the source-map actions.
   */
  protected boolean showSourceMapsActions(@NotNull final TraceContext traceContext) {
    return !traceContext.getTraceSession().isNodeJsSession();
  }
}
