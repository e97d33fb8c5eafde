/*
 * Edits one event filter through a name field and a list of its conditions with add, remove and
 * edit buttons. The list model is filled with the filter's own condition objects, and add and
 * remove change both the model and the filter, so the two stay in step. Editing a condition goes
 * through EventFilterConditionDialog on a clone, and its type and value are copied back only on
 * OK. The name field never sets the filter's name itself; it hands each new text to the caller's
 * consumer.
 */
package com.intellij.javascript.trace.settings;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterConditionState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.DoubleClickListener;
import com.intellij.ui.ListUtil;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.Consumer;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;

public class EventFilterPanel extends JPanel {

  private final JBList myConditionsList;
  private final MyConditionListModel myConditionListModel;
  private final JBTextField myNameField;
  private EventFilterState myFilter;

  /**
   * nameChangeListener receives the field text on every edit, and also when updateNameLabel resets
   * the text.
   */
  public EventFilterPanel(EventFilterState filter, final Consumer<String> nameChangeListener) {
    super(new BorderLayout());
    setPreferredSize(new Dimension(600, 400));
    myFilter = filter;


    final JPanel conditionsListPanel = new JPanel(new BorderLayout());
    myConditionListModel = new MyConditionListModel();
    for (EventFilterConditionState condition : filter.getEventFilterConditions()) {
      myConditionListModel.addElement(condition);
    }


    myConditionsList = new JBList(myConditionListModel);
    myConditionsList.setCellRenderer(new ColoredListCellRenderer() {
      @Override
      protected void customizeCellRenderer(@NotNull final JList list,
                                           final Object value,
                                           final int index,
                                           final boolean selected,
                                           final boolean hasFocus) {
        setBackground(UIUtil.getListBackground(selected));
        final EventFilterConditionState condition = (EventFilterConditionState)value;
        // The bundle pattern is formatted with the type's display name and an empty second
        // argument, and the value is appended separately so it can be drawn bold.
        append(String.format(TraceBundle.message("settings.eventFilters.conditionListPattern"), condition.getTypeDisplayName(), ""));
        append(condition.getValue(), SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES);
      }
    });
    myConditionsList.getEmptyText().setText(TraceBundle.message("settings.eventFilters.noCond"));
    conditionsListPanel.add(ToolbarDecorator.createDecorator(myConditionsList)
                              .setAddAction(new AnActionButtonRunnable() {
                                @Override
                                public void run(final AnActionButton button) {
                                  addCondition();
                                }
                              }).setRemoveAction(new AnActionButtonRunnable() {
                        @Override
                        public void run(final AnActionButton button) {
                          removeCondition();
                        }
                      })
                              .setEditAction(new AnActionButtonRunnable() {
                                @Override
                                public void run(final AnActionButton button) {
                                  editCondition();
                                }
                              }).disableUpDownActions().createPanel(), BorderLayout.CENTER);


    myNameField = new JBTextField(filter.getName());
    myNameField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(final DocumentEvent e) {
        nameChangeListener.consume(myNameField.getText());
      }
    });

    final FormBuilder builder = FormBuilder.createFormBuilder();
    final JPanel formPanel = builder
      .addLabeledComponent(TraceBundle.message("settings.eventFilters.filterName"), myNameField)
      .getPanel();

    // The conditions list goes into the form's grid on a row below the builder's lines, spans both
    // columns and has full weight, so it fills all the remaining space.
    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = builder.getLineCount() + 1;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(0, 0, 0, 0);
    formPanel.add(conditionsListPanel, c);

    add(formPanel);

    new DoubleClickListener() {
      @Override
      protected boolean onDoubleClick(final MouseEvent e) {
        // Returning false for a click outside any row leaves the event unhandled instead of
        // opening the dialog with nothing to edit.
        if (myConditionsList.getSelectedValue() == null) {
          return false;
        }
        editCondition();
        return true;
      }
    }.installOn(myConditionsList);
  }

  /**
   * Re-reads the name from the filter, for instance after TraceConfigurable.apply() has corrected
   * a duplicate; the resulting document event passes the text to the name listener again.
   */
  public void updateNameLabel() {
    myNameField.setText(myFilter.getName());
  }

  /**
   * Needs a selected row. The clone lets Cancel discard edits, and on OK only type and value are
   * copied into the original instance, which the filter still holds, so no element is replaced and
   * the model only has to redraw that row.
   */
  private void editCondition() {
    final EventFilterConditionState originalCondition = (EventFilterConditionState) myConditionsList.getSelectedValue();
    final EventFilterConditionState newCondition = (EventFilterConditionState)originalCondition.clone();
    EventFilterConditionDialog dlg = new EventFilterConditionDialog(this, newCondition);
    if (dlg.showAndGet()) {
      originalCondition.setType(newCondition.getType());
      originalCondition.setValue(newCondition.getValue());
      myConditionListModel.update(myConditionsList.getSelectedIndex());
    }
  }

  /**
   * Removes the selected condition by object from the filter, then drops its row from the model,
   * so both keep the same contents.
   */
  private void removeCondition() {
    myFilter.removeEventFilterCondition((EventFilterConditionState)myConditionsList.getSelectedValue());
    ListUtil.removeSelectedItems(myConditionsList);
    myConditionsList.repaint();
  }

  /**
   * A fresh condition is edited directly because nothing else refers to it yet; it joins the model
   * and the filter only when the dialog returns OK, so Cancel leaves no trace.
   */
  private void addCondition() {
    final EventFilterConditionState condition = new EventFilterConditionState();
    final EventFilterConditionDialog dlg = new EventFilterConditionDialog(this, condition);
    if (dlg.showAndGet()) {

      ((DefaultListModel)myConditionsList.getModel()).addElement(condition);
      myFilter.addEventFilterCondition(condition);
    }
  }

  /**
   * DefaultListModel is not told when an element changes in place, so update fires a
   * contents-changed event for one index to make the list redraw that row.
   */
  private static class MyConditionListModel extends DefaultListModel {
    public void update(int index) {
      fireContentsChanged(this, index, index);
    }
  }
}
