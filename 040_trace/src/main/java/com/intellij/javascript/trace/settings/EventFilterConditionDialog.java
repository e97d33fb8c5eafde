/*
 * Shows a form with a type combo box and a text field for one event filter condition, and writes
 * every change straight into the condition object passed in rather than waiting for OK. Because
 * edits land in that object at once, a caller that wants Cancel to leave its data untouched must
 * pass a copy and copy the fields back only when the dialog returns OK.
 */
package com.intellij.javascript.trace.settings;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.FormBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventFilterConditionDialog extends DialogWrapper {
  private JPanel myPanel = new JPanel(new BorderLayout());

  protected EventFilterConditionDialog(@NotNull Component parent,
                                       @NotNull final TraceProjectSettings.EventFilterConditionState condition) {
    super(parent, false);

    // The combo holds the raw type strings from getTypes(), and 180 is passed as its width.
    final ComboBox typeCombo = new ComboBox(TraceProjectSettings.EventFilterConditionState.getTypes(), 180);
    typeCombo.setRenderer(new ColoredListCellRenderer() {
      @Override
      protected void customizeCellRenderer(@NotNull final JList list, final Object value, final int index, final boolean selected, final boolean hasFocus) {
        // Each row shows the localized name of a raw type string, while the selected item itself
        // stays the raw string that setType stores.
        append(TraceProjectSettings.EventFilterConditionState.getTypeDisplayName(value.toString()));
      }
    });
    typeCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        condition.setType(typeCombo.getSelectedItem().toString());
      }
    });
    final JBTextField text = new JBTextField();
    text.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(final DocumentEvent e) {
        condition.setValue(text.getText());
      }
    });

    // The listeners are attached before the fields are seeded, so setting the initial type and
    // text also writes those same values back into the condition.
    typeCombo.setSelectedItem(condition.getType());
    text.setText(condition.getValue());

    myPanel.add(FormBuilder.createFormBuilder()
                  .addLabeledComponent(TraceBundle.message("settings.eventFilters.conditionType"), typeCombo)
                  .addLabeledComponent(TraceBundle.message("settings.eventFilters.conditionText"), text)
                  .getPanel(), BorderLayout.NORTH);
    myPanel.setPreferredSize(new Dimension(350, 60));


    setTitle(TraceBundle.message("settings.eventFilters.condition.dialogTitle"));
    // init() builds the dialog from createCenterPanel(), so the panel must be filled and the title
    // set before this call.
    init();
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    return myPanel;
  }
}
