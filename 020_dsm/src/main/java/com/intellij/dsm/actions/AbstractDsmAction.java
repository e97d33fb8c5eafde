/*
 * Gives matrix actions typed access to the model, table and selection that a view publishes under
 * the DsmDataKeys keys. An action is enabled only when the event carries both a model and a table.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.ui.DsmDataKeys;
import com.intellij.dsm.ui.DsmSelection;
import com.intellij.dsm.ui.DsmTable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.Collection;

/**
 * An action of a matrix view: it finds the view's model, table and selection in the event's data.
 */
public abstract class AbstractDsmAction<N> extends AnAction {
  /**
   * The keys hold raw types, so the result is cast to this action's node type without a check.
   */
  @SuppressWarnings("unchecked")
  protected DsmModel<N> getModel(AnActionEvent e) {
    return e.getData(DsmDataKeys.MODEL);
  }

  @SuppressWarnings("unchecked")
  protected DsmTable<N> getTable(AnActionEvent e) {
    return e.getData(DsmDataKeys.TABLE);
  }

  @SuppressWarnings("unchecked")
  protected Collection<DsmSelection<N>> getSelection(AnActionEvent e) {
    return (Collection)e.getData(DsmDataKeys.SELECTION);
  }

  /**
   * No selection is needed here; subclasses can narrow this rule, and update feeds the result into
   * the presentation.
   */
  protected boolean isEnabled(AnActionEvent e) {
    return getModel(e) != null && getTable(e) != null;
  }

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabled(isEnabled(e));
  }
}
