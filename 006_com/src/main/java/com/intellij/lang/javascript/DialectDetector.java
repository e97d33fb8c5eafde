package com.intellij.lang.javascript;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.settings.JSRootConfiguration;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Arrays;
import java.util.List;

/**
 * Which JavaScript dialect a file or element is written in, read from its language (plain JavaScript: the project's level).
 */
public class DialectDetector {
  public static final List<FileType> JAVASCRIPT_FILE_TYPES =
    Arrays.asList(JavaScriptFileType.INSTANCE, TypeScriptFileType.INSTANCE, ActionScriptFileType.INSTANCE);

  /** The dialect's feature table (for the base language, the one of the project's language level, which its parser reads it at), or null for an element of no JavaScript dialect. */
  public static DialectOptionHolder dialectOfElement(PsiElement element) {
    if (element == null) return null;
    // the file's language is the dialect, else the element's own; node types are shared by the dialects
    com.intellij.psi.PsiFile file = element.getContainingFile();
    Language start = file != null && file.getLanguage() != null ? file.getLanguage() : element.getLanguage();
    for (Language language = start; language != null; language = language.getBaseLanguage()) {
      if (language instanceof JSLanguageDialect) return ((JSLanguageDialect)language).getOptionHolder();
      if (language == JavascriptLanguage.INSTANCE) {
        return JSRootConfiguration.getInstance(element.getProject()).getLanguageLevel().getDialect().getOptionHolder();
      }
    }
    if (start != element.getLanguage()) {
      for (Language language = element.getLanguage(); language != null; language = language.getBaseLanguage()) {
        if (language instanceof JSLanguageDialect) return ((JSLanguageDialect)language).getOptionHolder();
        if (language == JavascriptLanguage.INSTANCE) {
          return JSRootConfiguration.getInstance(element.getProject()).getLanguageLevel().getDialect().getOptionHolder();
        }
      }
    }
    return null;
  }

  public static DialectOptionHolder dialectOfFile(PsiFile file) {
    return dialectOfElement(file);
  }

  public static boolean isTypeScript(PsiElement element) {
    DialectOptionHolder dialect = dialectOfElement(element);
    return dialect != null && dialect.isTypeScript;
  }

  public static boolean isActionScript(PsiElement element) {
    DialectOptionHolder dialect = dialectOfElement(element);
    return dialect != null && dialect.isECMA4;
  }

  /** Plain JavaScript: the base language or one of its JavaScript dialects. */
  public static boolean isJavaScript(PsiElement element) {
    DialectOptionHolder dialect = dialectOfElement(element);
    return dialect == null ? element != null && element.getLanguage() == JavascriptLanguage.INSTANCE : dialect.isJavaScript();
  }

  /** A TypeScript declaration file: *.d.ts. */
  public static boolean isTypeScriptDefinitionFile(PsiFile file) {
    return file != null && file.getName() != null && file.getName().endsWith(".d.ts");
  }
}
