/*
 * Builds the horizontal toolbar of the stack tab as one JPanel. Four navigation actions are
 * created for each panel from the given trace context, and each gets an icon and a localized
 * description. After a separator come four search actions that are looked up by ID from the action
 * manager. The toolbar component fills the center of the panel, so the panel only wraps it.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.stack.actions.FindNextFileFunctionNextCallAction;
import com.intellij.javascript.trace.execution.stack.actions.FindPrevFileFunctionPrevCallAction;
import com.intellij.javascript.trace.execution.stack.actions.FindThisFunctionNextCallAction;
import com.intellij.javascript.trace.execution.stack.actions.FindThisFunctionPrevCallAction;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import icons.SpyJSIcons;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Toolbar panel of the stack tab
 *
 */
public class StackToolbarPanel extends JPanel {
  /**
   * The trace context goes only to the four locally created actions. The panel itself keeps no
   * reference to it.
   */
  public StackToolbarPanel(@NotNull TraceContext traceContext) {
    super(new BorderLayout());

    // A null name and a false popup flag make this an unnamed group whose items appear directly on
    // the toolbar, not in a submenu.
    DefaultActionGroup actionGroup = new DefaultActionGroup(null, false);
    ActionManager actionManager = ActionManager.getInstance();

    // Icon and description are set on the template presentation before the action is added, so the
    // presentations the toolbar derives from it start with these values.
    FindThisFunctionPrevCallAction thisFuncPrevCallAction = new FindThisFunctionPrevCallAction(traceContext);
    thisFuncPrevCallAction.getTemplatePresentation().setIcon(SpyJSIcons.Left);
    thisFuncPrevCallAction.getTemplatePresentation().setDescription(TraceBundle.message("console.stack.toolbar.thisFuncPrevCall"));
    actionGroup.add(thisFuncPrevCallAction);

    FindThisFunctionNextCallAction thisFuncNextCallAction = new FindThisFunctionNextCallAction(traceContext);
    thisFuncNextCallAction.getTemplatePresentation().setIcon(SpyJSIcons.Right);
    thisFuncNextCallAction.getTemplatePresentation().setDescription(TraceBundle.message("console.stack.toolbar.thisFuncNextCall"));
    actionGroup.add(thisFuncNextCallAction);

    FindPrevFileFunctionPrevCallAction prevFuncPrevCallAction = new FindPrevFileFunctionPrevCallAction(traceContext);
    prevFuncPrevCallAction.getTemplatePresentation().setIcon(SpyJSIcons.UP);
    prevFuncPrevCallAction.getTemplatePresentation().setDescription(TraceBundle.message("console.stack.toolbar.prevFuncPrevCall"));
    actionGroup.add(prevFuncPrevCallAction);

    FindNextFileFunctionNextCallAction nextFuncNextCallAction = new FindNextFileFunctionNextCallAction(traceContext);
    nextFuncNextCallAction.getTemplatePresentation().setIcon(SpyJSIcons.Down);
    nextFuncNextCallAction.getTemplatePresentation().setDescription(TraceBundle.message("console.stack.toolbar.nextFuncNextCall"));
    actionGroup.add(nextFuncNextCallAction);

    // The separator splits the stack navigation actions from the search-result actions that
    // follow.
    actionGroup.addSeparator();

    // These four actions are looked up by registered ID rather than created here, so they are
    // shared instances. Setting the icon on their template presentation also changes it wherever
    // else the same action is shown.
    AnAction firstTraceSearchAction = actionManager.getAction("Spy-js.GoToFirstFoundOccurence");
    firstTraceSearchAction.getTemplatePresentation().setIcon(SpyJSIcons.LeftArrows);

    AnAction prevTraceSearchAction = actionManager.getAction("Spy-js.GoToPreviousFoundOccurence");
    prevTraceSearchAction.getTemplatePresentation().setIcon(SpyJSIcons.LeftArrow);

    AnAction nextTraceSearchAction = actionManager.getAction("Spy-js.GoToNextFoundOccurence");
    nextTraceSearchAction.getTemplatePresentation().setIcon(SpyJSIcons.RightArrow);

    AnAction lastTraceSearchAction = actionManager.getAction("Spy-js.GoToLastFoundOccurence");
    lastTraceSearchAction.getTemplatePresentation().setIcon(SpyJSIcons.RightArrows);

    // Actions appear on the toolbar in the order they are added: first, previous, next, last.
    actionGroup.add(firstTraceSearchAction);
    actionGroup.add(prevTraceSearchAction);
    actionGroup.add(nextTraceSearchAction);
    actionGroup.add(lastTraceSearchAction);

    // The true argument makes the toolbar horizontal, and ActionPlaces.UNKNOWN gives the actions
    // no specific place.
    ActionToolbar toolBar = actionManager.createActionToolbar(ActionPlaces.UNKNOWN, actionGroup, true);
    add(toolBar.getComponent(), BorderLayout.CENTER);
  }
}
