/*
 * Lazily parsed CSS declaration block: the braces and the declarations between them. It lists
 * declarations, compares two blocks by their declaration sets, and locates the brace leaves. It
 * also inserts a declaration at a chosen position and removes one together with its trailing
 * separator. Insertion builds the declaration through CssElementFactory, picks an anchor leaf
 * inside this block, adds the copy there, and can then sync a document and reformat the new node.
 */
package com.intellij.psi.css.impl;

import com.intellij.css.util.CssPsiUtil;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssBlockImpl extends CssLazyElementImpl implements CssBlock {

  /**
   * Hashes and compares declarations by equalityHashCode and isEqualTo rather than object
   * identity, so sets built with it treat content-equal declarations as one entry.
   */
  private static final TObjectHashingStrategy<CssDeclaration> ourStrategy = new TObjectHashingStrategy<CssDeclaration>() {
    @Override
    public int computeHashCode(CssDeclaration object) {
      return object.equalityHashCode();
    }

    @Override
    public boolean equals(CssDeclaration o1, CssDeclaration o2) {
      return o1.isEqualTo(o2);
    }
  };

  CssBlockImpl(CharSequence text) {
    this(text, CssElementTypes.CSS_DECLARATION_BLOCK);
  }

  CssBlockImpl(CharSequence text, IElementType type) {
    super(type, text);
  }

  @NotNull
  @Override
  public CssDeclaration[] getDeclarations() {
    return getChildrenAsPsiElements(CssElementTypes.CSS_DECLARATION, CssDeclaration.ARRAY_FACTORY);
  }

  /**
   * Order-insensitive comparison: each block becomes a set, so duplicates collapse and {a:1;b:2}
   * equals {b:2;a:1} when CssDeclaration.isEqualTo judges the declarations equal. Any object that
   * isn't a CssBlockImpl gives false.
   */
  public boolean isEqualTo(Object object) {
    if (!(object instanceof CssBlockImpl)) {
      return false;
    }
    final CssBlockImpl that = (CssBlockImpl)object;
    THashSet<CssDeclaration> thisDeclarations = getDeclarationsHashSet(this);
    THashSet<CssDeclaration> thatDeclarations = getDeclarationsHashSet(that);

    return thisDeclarations.equals(thatDeclarations);
  }

  @Override
  @Nullable
  public PsiElement getLBrace() {
    // Takes the deepest first leaf and skips one leading whitespace leaf; the result is returned
    // only if it is the left-brace token, so a block without braces yields null.
    PsiElement firstChild = PsiTreeUtil.getDeepestFirst(this);
    if (firstChild instanceof PsiWhiteSpace) {
      firstChild = PsiTreeUtil.nextVisibleLeaf(firstChild);
    }
    if (firstChild != null) {
      final ASTNode node = firstChild.getNode();
      if (node != null && node.getElementType() == CssElementTypes.CSS_LBRACE) {
        return firstChild;
      }
    }
    return null;
  }

  @Override
  @Nullable
  public PsiElement getRBrace() {
    // Mirror of getLBrace: the last leaf, skipping trailing whitespace, must be the right-brace
    // token.
    PsiElement lastChild = PsiTreeUtil.getDeepestLast(this);
    if (lastChild instanceof PsiWhiteSpace) {
      lastChild = PsiTreeUtil.prevVisibleLeaf(lastChild);
    }
    if (lastChild != null) {
      final ASTNode node = lastChild.getNode();
      if (node != null && node.getElementType() == CssElementTypes.CSS_RBRACE) {
        return lastChild;
      }
    }
    return null;
  }

  private static THashSet<CssDeclaration> getDeclarationsHashSet(CssBlockImpl block) {
    return new THashSet<CssDeclaration>(ContainerUtil.newArrayList(block.getDeclarations()), ourStrategy);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssBlock(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  public CssDeclaration addDeclaration(@NotNull String name, @NotNull String value, @Nullable CssDeclaration declarationAnchor) throws IncorrectOperationException {
    // With no document, the postponed-operation flush and the reformatting after insertion are
    // both skipped.
    return addDeclaration(name, value, null, declarationAnchor);
  }

  @Override
  public CssDeclaration addDeclaration(@NotNull String name, @NotNull String value, @Nullable Document document, @Nullable CssDeclaration declarationAnchor) throws IncorrectOperationException {
    PsiElement anchor = declarationAnchor;
    // Precondition: the anchor must be a direct child of this block.
    assert anchor == null || anchor.getParent() == this;
    Project project = getProject();
    CssElementFactory factory = CssElementFactory.getInstance(project);
    CssDeclaration cssDeclaration = factory.createProperty(name, value, getContainingFile().getFileType());
    // The factory output may be followed by a semicolon; if so it is captured so that declaration
    // and semicolon get added together as one range.
    final PsiElement nextSibling = cssDeclaration.getNextSibling();
    PsiElement semicolon = null;
    if (nextSibling != null) {
      if (nextSibling.getNode().getElementType() == CssElementTypes.CSS_SEMICOLON) {
        semicolon = nextSibling;
      }
    }

    if (anchor != null) {
      // From here on, positioning is done relative to the element that
      // appendStatementWithSemicolonIfNeeded returns rather than the original anchor.
      anchor = CssUtil.appendStatementWithSemicolonIfNeeded(project, anchor);
    }

    PsiElement sibling = anchor != null ? PsiTreeUtil.nextVisibleLeaf(anchor) : null;
    // With no anchor, or nothing visible after it, the first visible child, typically the left
    // brace, becomes the insertion point.
    PsiElement selectedBlockElement = sibling == null ? getFirstVisibleChild() : sibling;
    final ASTNode node = selectedBlockElement != null ? selectedBlockElement.getNode() : null;

    if (node != null) {
      final IElementType elementType = node.getElementType();
      // With an anchor, insert after the following semicolon when one comes next, otherwise
      // directly after the anchor.
      if (elementType != CssElementTypes.CSS_SEMICOLON && anchor != null) {
        selectedBlockElement = anchor;
      }
    }

    if (anchor != null) {
      sibling = selectedBlockElement == null ? null : PsiTreeUtil.nextLeaf(selectedBlockElement);
      boolean seenEOL = false;
      while (sibling != null && !seenEOL) {
        boolean isComment = sibling instanceof PsiComment;
        boolean isWhiteSpace = sibling instanceof PsiWhiteSpace;
        if (!isComment && !isWhiteSpace) {
          break;
        }
        seenEOL = StringUtil.containsChar(sibling.getText(), '\n');
        if (!seenEOL || isComment) {  //we should process EOLed comments, e.g. /* content */\n <caret>  -> append position should be after comment, not after EOL
          selectedBlockElement = sibling;
          sibling = PsiTreeUtil.nextLeaf(sibling);
        }
      }
    }

    // addRangeAfter returns the first added element, which is the declaration.
    CssDeclaration decl = semicolon != null ? (CssDeclaration)addRangeAfter(cssDeclaration, semicolon, selectedBlockElement) :
                          (CssDeclaration)addAfter(cssDeclaration, selectedBlockElement);

    if (document != null) {
      // Postponed PSI operations are flushed into the document before formatting, and reformatting
      // runs only if this block is still valid afterwards.
      PsiDocumentManager.getInstance(project).doPostponedOperationsAndUnblockDocument(document);
      if (isValid()) {
        CodeStyleManager.getInstance(project).reformatNewlyAddedElement(getNode(), decl.getNode());
      }
    }
    return decl;
  }

  @Nullable
  private PsiElement getFirstVisibleChild() {
    PsiElement firstChild = getFirstChild();
    if (firstChild != null) {
      // A blank first child, such as leading whitespace, is skipped in favour of the next visible
      // leaf.
      return StringUtil.isEmptyOrSpaces(firstChild.getText()) ? PsiTreeUtil.nextVisibleLeaf(firstChild) : firstChild;
    }
    return null;
  }

  @Override
  public void removeDeclaration(@NotNull CssDeclaration declaration) throws IncorrectOperationException {
    // Deletes the declaration plus up to two following whitespace or semicolon siblings. For "a:1
    // ;" the whitespace and semicolon go with it; if the next sibling is neither, only the
    // declaration is removed.
    PsiElement last = declaration;
    PsiElement nextSibling = declaration.getNextSibling();
    if (nextSibling != null) {
      ASTNode node = nextSibling.getNode();
      if (node != null && (node.getElementType() == CssElementTypes.CSS_WHITE_SPACE ||
                           node.getElementType() == CssElementTypes.CSS_SEMICOLON)) {
        final PsiElement nextNextSibling = nextSibling.getNextSibling();
        if (nextNextSibling != null) {
          final ASTNode nextNextNode = nextNextSibling.getNode();
          if (nextNextNode != null &&
              (CssElementTypes.CSS_SEMICOLON == nextNextNode.getElementType() ||
               CssElementTypes.CSS_WHITE_SPACE == nextNextNode.getElementType())) {
            nextSibling = nextNextSibling;
          }
        }
      }

      node = nextSibling.getNode();
      if (node != null && (node.getElementType() == CssElementTypes.CSS_SEMICOLON ||
                           node.getElementType() == CssElementTypes.CSS_WHITE_SPACE)) {
        last = nextSibling;
      }
    }

    deleteChildRange(declaration, last);
  }

  @Override
  @Nullable
  public CssDeclaration findDeclaration(@NotNull String propertyName) {
    // Shorthand properties are searched by default.
    return findDeclaration(propertyName, true);
  }

  @Override
  @Nullable
  public CssDeclaration findDeclaration(@NotNull String propertyName, boolean searchInShorthand) {
    return CssPsiUtil.findDeclaration(this, propertyName, searchInShorthand);
  }
}
