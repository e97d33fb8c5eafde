/*
 * Represents an SQL identifier in the PSI tree, in either plain or quoted form. The name comes
 * from the node text, or from the inner token text when the identifier is not a single plain
 * token. Renaming asks the current dialect to quote the new name, parses it as a short reference
 * and swaps the resulting identifier in for this one. The name range drops the surrounding quote
 * characters.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;

import org.jetbrains.annotations.NotNull;

public class SqlIdentifierImpl extends SqlCompositeElementImpl implements SqlIdentifier {
  public SqlIdentifierImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public String getName() {
    // A non-simple identifier returns the token text of its first string-token child; if it has no
    // such child, the full text is used.
    if (!this.isSimpleIdentifier()) {
      for(PsiElement child = this.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof SqlStringTokenElement) {
          return ((SqlStringTokenElement)child).getTokenText();
        }
      }
    }
    return this.getText();
  }

  @Override
  public SqlIdentifier setName(String newElementName) throws IncorrectOperationException {
    SqlLanguageDialect language = SqlImplUtil.getSqlLanguage(this);
    // The dialect decides whether the new name needs quoting, so a name that would not parse as a
    // bare identifier can still be built into a valid reference.
    String realNewName = language.quoteIdentifier(this, newElementName);
    SqlReferenceExpression ref = SqlPsiElementFactory.createReferenceFromText(realNewName, language, SqlCompositeElementTypes.SQL_SHORT_REFERENCE, this);
    SqlIdentifier newIdentifier = ObjectUtils.assertNotNull(ref).getIdentifier();
    SqlDialectImplUtil.LOG.assertTrue(newIdentifier != null, "newElementName=" + newElementName + ";");
    // replace inserts a copy, and the returned element, not newIdentifier, is the one that lives
    // in the tree.
    return (SqlIdentifier)this.replace(newIdentifier);
  }

  @Override
  public boolean isSimpleIdentifier() {
    ASTNode first = this.getNode().getFirstChildNode();
    ASTNode last = this.getNode().getLastChildNode();
    // Simple means exactly one child, which is either a plain identifier token or a keyword token;
    // a node with no children is not simple.
    return first != null && first == last && (first.getElementType() == SqlTokens.SQL_IDENT || first.getElementType() instanceof SqlKeywordTokenType);
  }

  @Override
  public boolean isQuotedIdentifier() {
    return getNode().getFirstChildNode() instanceof SqlStringTokenElement;
  }

  @Override
  public TextRange getNameRange() {
    // quoted identifiers exclude the surrounding quote characters
    int offset = this.isQuotedIdentifier() ? 1 : 0;
    // For a quoted identifier with text "abc" (length 5), offset 1 gives the range (1, 4), which
    // covers abc; otherwise the range spans the whole text.
    return new TextRange(offset, this.getTextLength() - offset);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIdentifier(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // Returning true lets resolution continue, since an identifier declares nothing for the
    // processor.
    return true;
  }
}
