package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ui.ColumnInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One table of references of a bean in the assembly descriptor editor; shown while visible. Its items are the bean's
 * tags of one kind, its columns the texts of their sub-tags.
 */
public abstract class Section {
  private final EjbBase myEjb;
  private final String myName;
  private final String myTagName;
  private final String[] myColumns;

  /** The columns: pairs of a column name and the sub-tag whose text it shows. */
  protected Section(EjbBase ejb, String name, String tagName, String... columns) {
    myEjb = ejb;
    myName = name;
    myTagName = tagName;
    myColumns = columns;
  }

  public EjbBase getEjb() {
    return myEjb;
  }

  public String getName() {
    return myName;
  }

  public boolean isVisible() {
    return true;
  }

  public List<XmlTag> getItems() {
    XmlTag tag = myEjb.getXmlTag();
    return tag == null ? new ArrayList<XmlTag>() : Arrays.asList(tag.findSubTags(myTagName));
  }

  @SuppressWarnings("unchecked")
  public ColumnInfo<XmlTag, String>[] getColumns() {
    ColumnInfo<XmlTag, String>[] result = new ColumnInfo[myColumns.length / 2];
    for (int i = 0; i < result.length; i++) {
      final String subTagName = myColumns[2 * i + 1];
      result[i] = new ColumnInfo<XmlTag, String>(myColumns[2 * i]) {
        public String valueOf(XmlTag item) {
          return getText(item, subTagName);
        }
      };
    }
    return result;
  }

  /** The trimmed text of the tag's first sub-tag of the name; empty where it has none. */
  public static String getText(XmlTag tag, String subTagName) {
    XmlTag subTag = tag.findFirstSubTag(subTagName);
    return subTag == null || subTag.getValue() == null ? "" : subTag.getValue().getText().trim();
  }
}
