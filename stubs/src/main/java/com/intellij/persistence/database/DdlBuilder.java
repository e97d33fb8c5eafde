// Stand-in for the persistence plug-in's builder of DDL text: appends the parts with single spaces between words.
package com.intellij.persistence.database;

import com.intellij.persistence.database.dialects.DatabaseDialect;

public class DdlBuilder {
  private final StringBuilder myText;
  private DatabaseDialect myDialect;

  public DdlBuilder() {
    this(new StringBuilder());
  }

  /** A builder that writes into the text given. */
  public DdlBuilder(StringBuilder text) {
    myText = text;
  }

  public DdlBuilder withDialect(DatabaseDialect dialect) {
    myDialect = dialect;
    return this;
  }

  public DdlBuilder clear() {
    myText.setLength(0);
    return this;
  }

  private boolean mySuppressQuotes;

  public DdlBuilder identifier(String name) {
    boolean suppress = mySuppressQuotes;
    mySuppressQuotes = false;
    return word(myDialect == null || suppress ? name : myDialect.quoteIdentifier(name, false, true));
  }

  /** The next name goes in as it is written (it needs no quotes). */
  public DdlBuilder suppressQuoteIdentifiers(boolean suppress) {
    mySuppressQuotes = suppress;
    return this;
  }

  public DdlBuilder columnRef(String name) {
    return identifier(name);
  }

  public DdlBuilder keyword(String keyword) {
    return word(keyword);
  }

  public DdlBuilder symbol(String symbol) {
    myText.append(symbol);
    return this;
  }

  public DdlBuilder space() {
    myText.append(' ');
    return this;
  }

  public DdlBuilder type(DatabaseTypedElementInfo type) {
    return word(type.getSqlType());
  }

  private DdlBuilder word(String word) {
    if (myText.length() > 0 && Character.isLetterOrDigit(myText.charAt(myText.length() - 1))) myText.append(' ');
    myText.append(word);
    return this;
  }

  public String getStatement() {
    return myText.toString();
  }

  public DdlBuilder keywords(String... keywords) {
    for (String keyword : keywords) keyword(keyword);
    return this;
  }

  /** A column's name in the dialect's quotes where it needs them. */
  public DdlBuilder columnRef(String name, DatabaseDialect dialect) {
    return word(dialect == null ? name : dialect.quoteIdentifier(name, false, true));
  }

  public String generate() {
    return getStatement();
  }

  /** Text taken as it is. */
  public DdlBuilder plain(String text) {
    return word(text);
  }

  public DdlBuilder applyCodeStyle(com.intellij.openapi.project.Project project) {
    return this;
  }
}
