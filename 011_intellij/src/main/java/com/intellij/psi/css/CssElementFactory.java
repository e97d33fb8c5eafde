/*
 * Builds CSS PSI elements by wrapping the given text in a small stylesheet snippet and parsing it
 * into a throwaway in-memory file. It then returns the first element of the wanted kind. Each
 * factory holds only the project, and getInstance makes a new one on every call.
 */
package com.intellij.psi.css;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.css.impl.CssFileImpl;
import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.css.impl.parsing.CssLexer;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testFramework.LightVirtualFile;

/** Makes CSS elements from text, by parsing it in a file of its own; the elements are meant to be added to other trees. */
public class CssElementFactory {
  private final Project myProject;

  private CssElementFactory(Project project) {
    myProject = project;
  }

  public static CssElementFactory getInstance(Project project) {
    return new CssElementFactory(project);
  }

  /** A CSS file of the text (outside the project). */
  public CssFile createFile(String text) {
    // The file lives in a LightVirtualFile named dummy.css, so it exists in memory only and
    // belongs to no directory of the project.
    return new CssFileImpl(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), new LightVirtualFile("dummy.css"), text));
  }

  private <T extends PsiElement> T find(String text, Class<T> kind) {
    // Returns the first descendant of the kind in tree order, or null when the text does not parse
    // into one.
    return PsiTreeUtil.findChildOfType(createFile(text), kind);
  }

  /** A declaration "name: value" followed by its ';'. */
  public CssDeclaration createProperty(String name, String value, FileType fileType) {
    // For the name "color" and the value "red", the parsed text is "a {color: red;}", and the
    // declaration inside that ruleset is returned.
    return find("a {" + name + ": " + value + ";}", CssDeclaration.class);
  }

  public CssDeclaration[] createProperties(String text, FileType fileType) {
    CssBlock block = find("a {" + text + "}", CssBlock.class);
    // A text with no block yields the shared empty array, not null.
    return block == null ? CssDeclaration.EMPTY_ARRAY : block.getDeclarations();
  }

  public CssTermList createPropertyValue(String text, FileType fileType) {
    return find("a {b: " + text + "}", CssTermList.class);
  }

  /** A single token of the text. */
  public PsiElement createToken(String text, FileType fileType) {
    CssLexer lexer = new CssLexer();
    lexer.start(text);
    // Only the first token's type is read, while the whole text becomes that token's text, so the
    // text has to be a single token.
    return CssTreeElementFactory.createCssToken(lexer.getTokenType(), text);
  }

  public CssString createString(char quote, String value, FileType fileType) {
    // The quoted value is wrapped in a @charset rule so that it parses as a string; the quote "
    // and the value utf-8 give @charset "utf-8";.
    return find("@charset " + quote + value + quote + ";", CssString.class);
  }

  public CssPseudoSelector createPseudoSelector(String text, FileType fileType) {
    return find("a" + text + " {}", CssPseudoSelector.class);
  }

  public CssPseudoSelector createPseudoSelector(String text, FileType fileType, boolean isEscaped) {
    return createPseudoSelector(text, fileType);
  }

  public CssFunction createFunction(String name, FileType fileType) {
    return find("a {b: " + name + "()}", CssFunction.class);
  }

  public CssMediaFeature createMediaFeature(String name, String value, FileType fileType) {
    return find("@media (" + name + ": " + value + ") {}", CssMediaFeature.class);
  }

  public CssSimpleSelector createSimpleSelector(String text, FileType fileType) {
    return find(text + " {}", CssSimpleSelector.class);
  }

  /** An import list of the import rules' texts. */
  public CssImportList createImportList(FileType fileType, String... imports) {
    // The import rules are joined with newlines into one file, and that file's import list is
    // returned.
    return find(String.join("\n", imports), CssImportList.class);
  }
}
