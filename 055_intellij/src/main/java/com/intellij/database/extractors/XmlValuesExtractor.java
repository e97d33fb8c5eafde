package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.CharOut;
import com.intellij.openapi.util.text.StringUtil;

import java.util.Collection;
import java.util.List;

/**
 * An XML document: a row element per row, a value element per column named in its attribute; a
 * null value is an empty element.
 */
public class XmlValuesExtractor extends DefaultValuesExtractor {
  public XmlValuesExtractor(DatabaseSettings.BaseState state, ObjectFormatter converter) {
    super(converter);
  }

  @Override
  public String getFileExtension() {
    return "xml";
  }

  @Override
  public void appendHeader(CharOut out,
                           TabularDataHandler.Column[] columns,
                           boolean forceSkipHeader,
                           boolean appendNewLine,
                           DatabaseDialectEx dialect, int... selectedColumns) {
    out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>\n");
  }

  @Override
  public void extractValues(CharOut out,
                            TabularDataHandler.Column[] columns,
                            Collection<TabularDataHandler.Row> rows,
                            DatabaseDialectEx dialect, int... selectedColumns) {
    List<TabularDataHandler.Column> selected = getSelectedColumns(columns, selectedColumns);
    for (TabularDataHandler.Row row : rows) {
      out.append("  <row>\n");
      for (TabularDataHandler.Column column : selected) {
        String text = getValueText(row, column, dialect);
        out.append("    <value column=\"").append(StringUtil.escapeXml(column.name)).append("\"")
          .append(text == null ? "/>\n" : ">" + StringUtil.escapeXml(text) + "</value>\n");
      }
      out.append("  </row>\n");
    }
  }

  @Override
  public void appendFooter(CharOut out) {
    out.append("</data>\n");
  }
}
