// Stand-in for the host's lazily parsed element type: its contents are parsed, when first needed, by the language's parser definition.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;

public class ILazyParseableElementType extends IElementType {
  public ILazyParseableElementType(String debugName, Language language) {
    super(debugName, language);
  }

  protected ILazyParseableElementType(String debugName, Language language, boolean register) {
    super(debugName, language, register);
  }

  /** The parsed children of the lazy node, as the first of a sibling chain. */
  public ASTNode parseContents(ASTNode chameleon) {
    return doParseContents(chameleon, chameleon.getPsi());
  }

  protected ASTNode doParseContents(ASTNode chameleon, PsiElement psi) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getLanguageForParser(psi));
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(null), chameleon.getChars());
    return definition.createParser(null).parse(this, builder).getFirstChildNode();
  }

  protected Language getLanguageForParser(PsiElement psi) {
    return getLanguage();
  }

  public ASTNode createNode(CharSequence text) {
    return null;
  }

  /** Whether the parser may take the collapsed tokens of the node as they are. */
  public boolean reuseCollapsedTokens() {
    return false;
  }

  /** A node whose children are parsed when first asked for. */
  public ASTNode createLazyNode(CharSequence text) {
    ASTNode node = createNode(text);
    return node != null ? node : new LazyParseableElement(this, text);
  }
}
