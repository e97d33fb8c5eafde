package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.CharOut;
import com.intellij.openapi.util.text.StringUtil;

import java.util.Collection;
import java.util.List;

/**
 * An HTML table: a header row of column names if the settings ask for it, one table row per row.
 */
public class HtmlValuesExtractor extends DefaultValuesExtractor implements DataExtractor.Text {
  private final DatabaseSettings.StdState myState;
  private boolean myDisplayMode;

  public HtmlValuesExtractor(DatabaseSettings.StdState state, ObjectFormatter converter) {
    super(converter);
    myState = state;
  }

  /** An extractor with settings of its own (no header, no row numbers until set). */
  public HtmlValuesExtractor(ObjectFormatter converter) {
    this(new DatabaseSettings.StdState(), converter);
  }

  @Override
  public void setIncludeColumnNames(boolean includeColumnNames) {
    myState.columnNames = includeColumnNames;
  }

  @Override
  public void setIncludeRowNumbers(boolean includeRowNumbers) {
    myState.rowNumber = includeRowNumbers;
  }

  /** Whether values are written as the grid shows them rather than as literals. */
  public void setDisplayMode(boolean displayMode) {
    myDisplayMode = displayMode;
  }

  @Override
  protected String getValueText(TabularDataHandler.Row row, TabularDataHandler.Column column, DatabaseDialectEx dialect) {
    return myConverter.getValueLiteral(row, column, dialect, myDisplayMode);
  }

  /** The text with the characters HTML gives a meaning escaped. */
  public static String escapeChars(String text) {
    return text == null ? null : StringUtil.escapeXml(text);
  }

  /** The style sheet that HTML of grid values is shown with (quick documentation), with the extra rules given. */
  public static String getStyleHeader(String extraRules) {
    return "<style>table { border-collapse: collapse } th, td { border: 1px solid; padding: 0 4px }" + extraRules + "</style>";
  }

  @Override
  public String getFileExtension() {
    return "html";
  }

  @Override
  public void appendHeader(CharOut out,
                           TabularDataHandler.Column[] columns,
                           boolean forceSkipHeader,
                           boolean appendNewLine,
                           DatabaseDialectEx dialect, int... selectedColumns) {
    out.append("<table border=\"1\" style=\"border-collapse:collapse\">\n");
    if (!myState.columnNames || forceSkipHeader) return;
    out.append("<tr>");
    if (myState.rowNumber) out.append("<th>#</th>");
    for (TabularDataHandler.Column column : getSelectedColumns(columns, selectedColumns)) {
      out.append("<th>").append(StringUtil.escapeXml(column.name)).append("</th>");
    }
    out.append("</tr>\n");
  }

  @Override
  public void extractValues(CharOut out,
                            TabularDataHandler.Column[] columns,
                            Collection<TabularDataHandler.Row> rows,
                            DatabaseDialectEx dialect, int... selectedColumns) {
    List<TabularDataHandler.Column> selected = getSelectedColumns(columns, selectedColumns);
    for (TabularDataHandler.Row row : rows) {
      out.append("<tr>");
      if (myState.rowNumber) out.append("<th>").append(String.valueOf(row.rowNum)).append("</th>");
      for (TabularDataHandler.Column column : selected) {
        out.append("<td>").append(StringUtil.escapeXml(StringUtil.notNullize(getValueText(row, column, dialect)))).append("</td>");
      }
      out.append("</tr>\n");
    }
  }

  @Override
  public void appendFooter(CharOut out) {
    out.append("</table>\n");
  }

  /** The table turned: a table row per column, its name first, then its value in each row. */
  public static class Transposed extends HtmlValuesExtractor {
    public Transposed(ObjectFormatter converter) {
      super(converter);
    }

    @Override
    public void appendHeader(CharOut out, TabularDataHandler.Column[] columns, boolean forceSkipHeader, boolean appendNewLine,
                             DatabaseDialectEx dialect, int... selectedColumns) {
      out.append("<table border=\"1\" style=\"border-collapse:collapse\">\n");
    }

    @Override
    public void extractValues(CharOut out, TabularDataHandler.Column[] columns, Collection<TabularDataHandler.Row> rows,
                              DatabaseDialectEx dialect, int... selectedColumns) {
      if (super.myState.rowNumber) {
        out.append("<tr>");
        if (super.myState.columnNames) out.append("<th>#</th>");
        for (TabularDataHandler.Row row : rows) out.append("<th>").append(String.valueOf(row.rowNum)).append("</th>");
        out.append("</tr>\n");
      }
      for (TabularDataHandler.Column column : getSelectedColumns(columns, selectedColumns)) {
        out.append("<tr>");
        if (super.myState.columnNames) out.append("<th>").append(StringUtil.escapeXml(column.name)).append("</th>");
        for (TabularDataHandler.Row row : rows) {
          out.append("<td>").append(StringUtil.escapeXml(StringUtil.notNullize(getValueText(row, column, dialect)))).append("</td>");
        }
        out.append("</tr>\n");
      }
    }
  }
}
