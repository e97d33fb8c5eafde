/*
 * Swing options panel for the unescaped-EL inspection, with a checkbox bound to suggestEscapeXml
 * at the top and an editable table over the inspection's safeTags list in the centre. Each
 * checkbox toggle and each table cell edit is written straight into the inspection or its
 * SafeTagInfo entries, and this class has no separate apply step.
 */
package com.intellij.codeInspection.jsp.unescapedEl;

import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ElementProducer;
import com.intellij.util.ui.ListTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.jetbrains.annotations.Nullable;

public class JspUnescapedElOptionsPanel {
  private JPanel myOptionsPanel = new JPanel(new BorderLayout());

  private JBCheckBox mySuggestEscapeXml = new JBCheckBox("Suggest escapeXml() fix");

  {
    myOptionsPanel.add(mySuggestEscapeXml, BorderLayout.NORTH);
  }

  public JspUnescapedElOptionsPanel(final JspUnescapedElInspection inspection) {
    // The checkbox starts from the current setting, and each click then writes the new state back
    // at once.
    mySuggestEscapeXml.setSelected(inspection.suggestEscapeXml);
    mySuggestEscapeXml.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        inspection.suggestEscapeXml = mySuggestEscapeXml.isSelected();
      }
    });

    ListTableModel<SafeTagInfo> model = new ListTableModel<SafeTagInfo>(
        new ColumnInfo<SafeTagInfo, String>("Namespace") {
          public String valueOf(SafeTagInfo info) {
            return info.namespace;
          }

          public boolean isCellEditable(SafeTagInfo info) {
            return true;
          }

          // Supplies the JSTL core namespace as this column's preferred string value.
          @Nullable
          public String getPreferredStringValue() {
            return "http://java.sun.com/jsp/jstl/core";
          }

          public void setValue(SafeTagInfo info, String value) {
            info.namespace = value;
          }
        },
        new ColumnInfo<SafeTagInfo, String>("Tag") {
          public String valueOf(SafeTagInfo info) {
            return info.tagName;
          }

          public boolean isCellEditable(SafeTagInfo info) {
            return true;
          }

          public void setValue(SafeTagInfo info, String value) {
            info.tagName = value;
          }
        },
        new ColumnInfo<SafeTagInfo, String>("Attribute") {
          public String valueOf(SafeTagInfo info) {
            return info.attributeName;
          }

          public boolean isCellEditable(SafeTagInfo info) {
            return true;
          }

          public void setValue(SafeTagInfo info, String value) {
            info.attributeName = value;
          }
        },
        new ColumnInfo<SafeTagInfo, Boolean>("Fix") {
          public Boolean valueOf(SafeTagInfo info) {
            return info.fix;
          }

          public boolean isCellEditable(SafeTagInfo info) {
            return true;
          }

          // Declaring Boolean lets the table render and edit this column as a checkbox, and
          // getWidth below gives it a narrow fixed width of 30.
          @Override
          public Class getColumnClass() {
            return Boolean.class;
          }

          @Override
          public int getWidth(JTable table) {
            return 30;
          }

          public void setValue(SafeTagInfo info, Boolean value) {
            info.fix = value;
          }
        }
    );
    // The model is given the inspection's safeTags list, and the cell setters above change the
    // SafeTagInfo objects held in it.
    model.setItems(inspection.safeTags);
    TableView<SafeTagInfo> tableView = new TableView<SafeTagInfo>(model);
    // The decorator adds toolbar row actions around the table. New rows come from the no-argument
    // SafeTagInfo constructor, and creating one is always allowed.
    ToolbarDecorator decorator = ToolbarDecorator.createDecorator(tableView, new ElementProducer<SafeTagInfo>() {
      public SafeTagInfo createElement() {
        return new SafeTagInfo();
      }

      public boolean canCreateElement() {
        return true;
      }
    });
    myOptionsPanel.add(decorator.createPanel(), BorderLayout.CENTER);
  }

  public JPanel getOptionsPanel() {
    return myOptionsPanel;
  }
}
