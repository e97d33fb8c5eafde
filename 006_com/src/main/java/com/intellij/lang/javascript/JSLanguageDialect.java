package com.intellij.lang.javascript;

import com.intellij.lang.Language;

/**
 * A JavaScript dialect: a language based on JavaScript with its feature table.
 */
public class JSLanguageDialect extends Language {
  private final DialectOptionHolder myOptionHolder;

  public JSLanguageDialect(String id, DialectOptionHolder optionHolder) {
    this(id, optionHolder, JavascriptLanguage.INSTANCE);
  }

  protected JSLanguageDialect(String id, DialectOptionHolder optionHolder, Language baseLanguage) {
    super(baseLanguage, id);
    myOptionHolder = optionHolder;
  }

  public DialectOptionHolder getOptionHolder() {
    return myOptionHolder;
  }

  /** The file type of files written in the dialect, or null when it has none of its own. */
  public com.intellij.openapi.fileTypes.LanguageFileType getAssociatedFileType() {
    return null;
  }

  public String getFileExtension() {
    return "js";
  }
}
