/*
 * Wraps an editable combo box that lists PHP interpreter home paths, filled once when constructed.
 * The project's interpreter comes first, then every other configured interpreter that has a home
 * path. Text is read from the combo's editor, so it can be any typed path.
 */
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;

import javax.swing.JComboBox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A PHP executable: typed, or chosen among the configured interpreters' homes (the project's interpreter first).
 */
public class InterpretersComboWithBrowseButton extends ComponentWithBrowseButton<JComboBox<String>> {
  public InterpretersComboWithBrowseButton(@Nullable Project project) {
    super(new JComboBox<String>(), null);
    JComboBox<String> combo = getChildComponent();
    combo.setEditable(true);
    // Without a project there is no project interpreter, and the list holds every interpreter that
    // has a home path.
    PhpInterpreter projectInterpreter = project == null ? null : PhpProjectConfigurationFacade.getInstance(project).getInterpreter();
    if (projectInterpreter != null && projectInterpreter.getHomePath() != null) combo.addItem(projectInterpreter.getHomePath());
    for (PhpInterpreter interpreter : PhpInterpretersManager.getInstance().getInterpreters()) {
      // Interpreters are compared by identity, so the project's own entry is not added twice.
      if (interpreter.getHomePath() != null && interpreter != projectInterpreter) combo.addItem(interpreter.getHomePath());
    }
  }

  @NotNull
  public String getText() {
    // The editor's item holds the current text, including text typed but not in the list.
    Object item = getChildComponent().getEditor().getItem();
    return item == null ? "" : item.toString();
  }

  public void setText(@NotNull String text) {
    // The combo is editable, so text that is not among the items is still set.
    getChildComponent().setSelectedItem(text);
  }
}
