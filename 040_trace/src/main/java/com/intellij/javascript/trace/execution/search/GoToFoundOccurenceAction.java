/*
 * Four toolbar actions step through the results of a trace search. Each one finds the search of
 * the console that encloses the focused component, and is enabled and acts only when its
 * subclass's check passes. First and Last are enabled whenever the search is active and move the
 * search itself. Previous and Next also navigate to the occurrence the search returns.
 */
package com.intellij.javascript.trace.execution.search;

import com.intellij.ide.OccurenceNavigator;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;

import java.awt.Component;

/**
 * Moves among the calls a function search of the trace console found (registered as Spy-js.GoTo*FoundOccurence and
 * put on the stack toolbar); the console is the one around the component the action is used in.
 */
public abstract class GoToFoundOccurenceAction extends AnAction {
  /**
   * Walks up the Swing parents of the context component until it reaches a TraceContext. The
   * result is null when there is no component or no ancestor is a TraceContext, and that disables
   * the action.
   */
  private static TraceSearch getSearch(AnActionEvent e) {
    Component component = e.getData(PlatformDataKeys.CONTEXT_COMPONENT);
    while (component != null && !(component instanceof TraceContext)) component = component.getParent();
    return component == null ? null : ((TraceContext)component).getTraceSearch();
  }

  @Override
  public void update(AnActionEvent e) {
    TraceSearch search = getSearch(e);
    e.getPresentation().setEnabled(search != null && canGo(search));
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    TraceSearch search = getSearch(e);
    // canGo is checked again here because the search may have changed since the last update.
    if (search != null && canGo(search)) go(search);
  }

  protected abstract boolean canGo(TraceSearch search);

  protected abstract void go(TraceSearch search);

  private static void navigate(OccurenceNavigator.OccurenceInfo info) {
    // A null occurrence, or one with nothing to navigate to, is ignored; navigate(true) also asks
    // for focus.
    if (info != null && info.getNavigateable() != null) info.getNavigateable().navigate(true);
  }

  public static class First extends GoToFoundOccurenceAction {
    @Override
    protected boolean canGo(TraceSearch search) {
      return search.isActive();
    }

    @Override
    protected void go(TraceSearch search) {
      search.moveToFirstOccurence();
    }
  }

  public static class Previous extends GoToFoundOccurenceAction {
    @Override
    protected boolean canGo(TraceSearch search) {
      return search.hasPreviousOccurence();
    }

    @Override
    protected void go(TraceSearch search) {
      navigate(search.goPreviousOccurence());
    }
  }

  public static class Next extends GoToFoundOccurenceAction {
    @Override
    protected boolean canGo(TraceSearch search) {
      return search.hasNextOccurence();
    }

    @Override
    protected void go(TraceSearch search) {
      navigate(search.goNextOccurence());
    }
  }

  public static class Last extends GoToFoundOccurenceAction {
    @Override
    protected boolean canGo(TraceSearch search) {
      return search.isActive();
    }

    @Override
    protected void go(TraceSearch search) {
      search.moveToLastOccurence();
    }
  }
}
