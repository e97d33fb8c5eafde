// Stand-in for the host's tree node factories per language (extension point com.intellij.lang.ast.factory).
package com.intellij.lang;

public class LanguageASTFactory extends LanguageExtension<ASTFactory> {
  public static final LanguageASTFactory INSTANCE = new LanguageASTFactory();

  private LanguageASTFactory() {
    super("com.intellij.lang.ast.factory");
  }
}
