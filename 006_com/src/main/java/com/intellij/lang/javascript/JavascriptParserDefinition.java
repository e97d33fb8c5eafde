/*
 * Parses JavaScript files with the lexer and parser of the dialect named by the project's language
 * level, read each time a lexer or parser is made. ECMAScript 6 gets ES6Parser; every other
 * dialect gets JavaScriptParser for that dialect.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.javascript.parsing.JavaScriptParser;
import com.intellij.lang.javascript.settings.JSRootConfiguration;
import com.intellij.lang.javascript.types.JSFileElementType;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;

/**
 * JavaScript files, parsed at the project's language level.
 */
public class JavascriptParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavascriptLanguage.INSTANCE);

  public JavascriptParserDefinition() {
    super(JavaScriptSupportLoader.JAVASCRIPT_1_5, FILE, builder -> new JavaScriptParser(JavaScriptSupportLoader.JAVASCRIPT_1_5, builder),
          JavaScriptFileType.INSTANCE);
  }

  @Override
  public Lexer createLexer(Project project) {
    // The level is looked up per call, so a new lexer follows the current project setting.
    return new JSFlexAdapter(JSRootConfiguration.getInstance(project).getLanguageLevel().getDialect().getOptionHolder());
  }

  @Override
  public PsiParser createParser(Project project) {
    // Read once, when the parser is made, so every parse through the returned parser keeps that
    // dialect even if the level changes later.
    JSLanguageDialect dialect = JSRootConfiguration.getInstance(project).getLanguageLevel().getDialect();
    return (root, builder) -> {
      (dialect == JavaScriptSupportLoader.ECMA_SCRIPT_6 ? new com.intellij.lang.ecmascript6.parsing.ES6Parser(builder)
                                                        : new JavaScriptParser(dialect, builder)).parseJS(root);
      return builder.getTreeBuilt();
    };
  }
}
