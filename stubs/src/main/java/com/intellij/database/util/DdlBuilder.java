// Stand-in for the database plug-in's builder of SQL text: writes each part as given to the sink.
package com.intellij.database.util;

import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbElement;

public class DdlBuilder {
  private CharOut myOut;

  public DdlBuilder(CharOut out) {
    myOut = out;
  }

  public DdlBuilder() {
    this(CharOut.Util.newSink());
  }

  public DdlBuilder(StringBuilder text) {
    this(CharOut.Util.newSink(text));
  }

  /** Takes the element's dialect and casing: not modelled, each part is written as given. */
  public DdlBuilder configureFor(DbElement element) {
    return this;
  }

  /** A line comment: the text after "-- ". */
  public DdlBuilder comment(String text) {
    return text("-- " + text);
  }

  private DdlBuilder text(String text) {
    myOut.append(text);
    return this;
  }

  /** The dialect, casing and quoting rules are not modelled: each part is written as given. */
  public DdlBuilder withDialect(com.intellij.database.dialects.DatabaseDialectEx dialect) {
    return this;
  }

  public DdlBuilder qualifyReferences(boolean qualify) {
    return this;
  }

  public DdlBuilder quoteIdentifiers(boolean quote) {
    return this;
  }

  public DdlBuilder withCasingFor(DbElement element) {
    return this;
  }

  /** Starts the text anew. */
  public DdlBuilder clear() {
    myOut = CharOut.Util.newSink();
    return this;
  }

  public DdlBuilder alias(String alias) {
    return text(alias);
  }

  /** A parameter's place. */
  public DdlBuilder placeholder() {
    return text("?");
  }

  /** The object, by its name. */
  public DdlBuilder qualifiedRef(com.intellij.database.model.DasObject object) {
    return identifier(object.getName());
  }

  public DdlBuilder plain(String text) {
    return text(text);
  }

  public DdlBuilder keywords(String... keywords) {
    return text(String.join(" ", keywords));
  }

  /** The text written so far. */
  public String getStatement() {
    return myOut.toString();
  }

  public int length() {
    return myOut.length();
  }

  public DdlBuilder keyword(String keyword) {
    return text(keyword);
  }

  public DdlBuilder identifier(String name) {
    return text(name);
  }

  public DdlBuilder columnRef(String name) {
    return text(name);
  }

  public DdlBuilder qualifiedRef(DatabaseTableLongInfo table) {
    return text(DbUtil.getQualifiedName(table.getSchema(), table.getCatalog(), table.getName()));
  }

  public DdlBuilder type(String typeName) {
    return text(typeName);
  }

  public DdlBuilder literal(String literal) {
    return text(literal);
  }

  public DdlBuilder symbol(String symbol) {
    return text(symbol);
  }

  public DdlBuilder space() {
    return text(" ");
  }

  public DdlBuilder space(int count) {
    return text(" ".repeat(count));
  }

  public DdlBuilder newLine() {
    return text("\n");
  }

  public DdlBuilder newStatement() {
    return text(";\n");
  }

  /** The element, by its name. */
  public DdlBuilder element(DbElement element) {
    return identifier(element.getName());
  }

  /** A builder into the given text (no colours are modelled). */
  public static class Colored extends DdlBuilder {
    public Colored(StringBuilder text) {
      super(CharOut.Util.newSink(text));
    }
  }
}
