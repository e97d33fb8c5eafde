/*
 * Reads the bean's raw XML rather than its DOM accessors and builds a new two-column table on each
 * getComponent call.
 */
package com.intellij.javaee.module.view.ejb.ejbLevel.viewlets;

import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import java.util.ArrayList;
import java.util.List;

/**
 * The general properties of a bean: a table of the bean's sub-tags that hold a value (its name, classes, interfaces,
 * types), by tag name.
 */
public class EjbGeneralViewlets implements CommittablePanel {
  private final EjbBase myEjb;

  public EjbGeneralViewlets(Project project, EjbBase ejb) {
    myEjb = ejb;
  }

  /**
   * Passing generic ColumnInfo instances as varargs creates a generic array, which is what this
   * suppresses.
   */
  @SuppressWarnings("unchecked")
  public JComponent getComponent() {
    ListTableModel<XmlTag> model = new ListTableModel<XmlTag>(new ColumnInfo<XmlTag, String>("Property") {
      public String valueOf(XmlTag tag) {
        return tag.getName();
      }
    }, new ColumnInfo<XmlTag, String>("Value") {
      public String valueOf(XmlTag tag) {
        // The value is trimmed so that indentation and line breaks around the text don't show in
        // the cell.
        return tag.getValue().getText().trim();
      }
    });
    List<XmlTag> properties = new ArrayList<XmlTag>();
    XmlTag bean = myEjb.getXmlTag();
    // A bean with no XML tag falls back to the empty tag array, which gives an empty table.
    for (XmlTag tag : bean == null ? XmlTag.EMPTY : bean.getSubTags()) {
      // Only leaf tags become rows. For example, an ejb-name tag holding text is listed, while an
      // ejb-ref tag with children is left to the reference sections.
      if (tag.getSubTags().length == 0 && tag.getValue() != null) properties.add(tag);
    }
    model.setItems(properties);
    // Nothing is cached, so each call reflects the XML as it is at that moment.
    return new JScrollPane(new TableView<XmlTag>(model));
  }
}
