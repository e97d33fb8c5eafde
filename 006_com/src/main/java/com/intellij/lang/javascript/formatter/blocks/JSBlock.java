/*
 * Wraps one AST node as a formatting block for JavaScript and its dialects. Children are built
 * lazily by a SubBlockVisitor and then cached. Spacing between two JSBlock children is delegated
 * to JSSpacingProcessor. getChildAttributes chooses the indent and alignment for a child inserted
 * at a given index. Alignment, indent and wrap are fixed at construction, while the child list,
 * next-level alignment and child wrap can be set afterwards by other code; the dialect is passed
 * to the visitor, the spacing processor and the common-settings lookup.
 */
package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.lang.javascript.formatter.JSSpacingProcessor;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.types.JSClassElementType;
import com.intellij.lang.javascript.types.JSFileElementType;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSBlock implements ASTBlock {
  @NotNull
  protected final ASTNode myNode;
  @NotNull
  protected final CodeStyleSettings mySettings;
  @Nullable
  private final Alignment myAlignment;
  @Nullable
  private final Indent myIndent;
  @Nullable
  private final Wrap myWrap;
  /**
   * Stays null until getSubBlocks builds the list or setSubBlocks supplies one; getSubBlocksAsIs
   * exposes it without building it.
   */
  private List<Block> mySubBlocks;
  private final Language myDialect;

  private Alignment myNextLevelAlignment;
  private Wrap myChildWrap;

  public JSBlock(@NotNull final ASTNode node,
                 @Nullable final Alignment alignment,
                 @Nullable final Indent indent,
                 @Nullable final Wrap wrap,
                 @NotNull final CodeStyleSettings settings) {
    // Without an explicit dialect the block formats as plain JavaScript.
    this(node, alignment, indent, wrap, settings, JavascriptLanguage.INSTANCE);
  }

  public JSBlock(@NotNull final ASTNode node,
                 @Nullable final Alignment alignment,
                 @Nullable final Indent indent,
                 @Nullable final Wrap wrap,
                 @NotNull final CodeStyleSettings settings,
                 final Language dialect) {
    mySubBlocks = null;
    myAlignment = alignment;
    myIndent = indent;
    myNode = node;
    myWrap = wrap;
    mySettings = settings;
    myDialect = dialect;
  }

  @Override
  @NotNull
  public ASTNode getNode() {
    return myNode;
  }

  @Override
  @NotNull
  public TextRange getTextRange() {
    return myNode.getTextRange();
  }

  @NotNull
  public List<Block> getSubBlocks() {
    // The visitor runs only on the first call; later calls return the cached list, which
    // setSubBlocks can replace.
    if (mySubBlocks == null) {
      final SubBlockVisitor visitor = createSubBlockVisitor();
      visitor.visit(myNode);
      mySubBlocks = visitor.getBlocks();
    }

    return mySubBlocks;
  }

  /**
   * Overridable so a subclass can supply a different visitor; the visitor receives this block
   * together with its settings and dialect.
   */
  protected SubBlockVisitor createSubBlockVisitor() {
    return new SubBlockVisitor(this, getSettings(), myDialect);
  }

  @Nullable
  public Wrap getWrap() {
    return myWrap;
  }

  @Nullable
  public Indent getIndent() {
    return myIndent;
  }

  @Override
  @Nullable
  public Alignment getAlignment() {
    return myAlignment;
  }

  @Override
  @Nullable
  public Spacing getSpacing(final Block child1, @NotNull final Block child2) {
    // Spacing is computed only when both neighbours are JSBlocks, because the processor needs
    // their AST nodes; any other pair gets null.
    if (!(child1 instanceof JSBlock) || !(child2 instanceof JSBlock)) {
      return null;
    }
    else {
      // A fresh processor is created per call and receives the parent node plus both child nodes.
      final JSSpacingProcessor processor =
        new JSSpacingProcessor(getNode(), ((JSBlock)child1).getNode(), ((JSBlock)child2).getNode(), mySettings, myDialect);

      return processor.calcSpacing();
    }
  }

  @Override
  @NotNull
  public ChildAttributes getChildAttributes(final int newChildIndex) {
    Indent indent = null;
    Alignment alignment = null;

    final IElementType blockElementType = myNode.getElementType();

    List<Block> subBlocks = getSubBlocks();

    JSBlock prevJSBlock = null;

    // prevJSBlock is the block just before the insertion point; for example, index 3 with five
    // sub-blocks picks subBlocks.get(2). It stays null for index 0, for an index past the list, or
    // for a non-JSBlock neighbour.
    if (newChildIndex > 0 && newChildIndex <= subBlocks.size()) {
      Block prevBlock = subBlocks.get(newChildIndex - 1);
      if (prevBlock instanceof JSBlock) {
        prevJSBlock = (JSBlock)prevBlock;
      }
    }

    // Doc-comment children get a one-space indent and no alignment, and the early return skips the
    // alignment search below.
    if (blockElementType == JSTokenTypes.DOC_COMMENT) {
      return new ChildAttributes(Indent.getSpaceIndent(1), null);
    }
    else if (blockElementType == JSElementTypes.PACKAGE_STATEMENT) {
      JSCodeStyleSettings jsCodeStyleSettings = CodeStyleSettingsManager.getSettings(myNode.getPsi().getProject())
        .getCustomSettings(JSCodeStyleSettings.class);

      // Only the value 1 turns on package-body indentation; any other value gives none.
      if (jsCodeStyleSettings.INDENT_PACKAGE_CHILDREN == 1) {
        indent = Indent.getNormalIndent();
      }
      else {
        indent = Indent.getNoneIndent();
      }
    }
    else if (blockElementType == JSElementTypes.BLOCK_STATEMENT ||
             blockElementType instanceof JSClassElementType ||
             blockElementType == JSElementTypes.OBJECT_LITERAL_EXPRESSION ||
             blockElementType == TypeScriptElementTypes.OBJECT_TYPE ||
             blockElementType == JSElementTypes.TYPESCRIPT_ENUM ||
             blockElementType == JSElementTypes.TYPESCRIPT_MODULE ||
             blockElementType == JSElementTypes.TYPESCRIPT_CLASS
      ) {
      indent = Indent.getNormalIndent();
    }
    else if (blockElementType == JSElementTypes.SWITCH_STATEMENT) {
      // Switch bodies depend on the preceding child, so that case is delegated to
      // calculateIndentInSwitch.
      indent = calculateIndentInSwitch(prevJSBlock);
    }
    else if (blockElementType instanceof JSFileElementType ||
             blockElementType == JSElementTypes.EMBEDDED_CONTENT ||
             myNode.getPsi() instanceof JSFile) {
      indent = Indent.getNoneIndent();
    }
    else if (blockElementType == JSStubElementTypes.VAR_STATEMENT) {
      indent = Indent.getContinuationIndent();
    } else if ( JSElementTypes.JSExtendedLanguagesTokenSetProvider.SOURCE_ELEMENTS.contains(blockElementType ) ||
                JSElementTypes.FUNCTION_EXPRESSIONS.contains(blockElementType) ||
                blockElementType == JSElementTypes.ATTRIBUTE_LIST) {
      indent = Indent.getNoneIndent();
    }

    // Alignment comes from the first earlier sub-block that has a non-null alignment; for example,
    // with index 4 where blocks 0 and 1 have none and block 2 has A, the result is A. If that
    // first aligned block is an array's opening bracket, an object's opening brace or a line
    // comment, the loop stops with no alignment. The size check stops the loop when the index runs
    // past the list.
    for (int i = 0; i < newChildIndex; i++) {
      if (i == subBlocks.size()) {
        break;
      }
      final Block subBlock = subBlocks.get(i);
      final Alignment childAlignment = subBlock.getAlignment();

      if (childAlignment == null) {
        continue;
      }

      IElementType childType = subBlock instanceof JSBlock ? ((JSBlock)subBlock).getNode().getElementType() : null;
      if (blockElementType == JSElementTypes.ARRAY_LITERAL_EXPRESSION && childType == JSTokenTypes.LBRACKET) {
        break;
      }

      if (blockElementType == JSElementTypes.OBJECT_LITERAL_EXPRESSION && childType == JSTokenTypes.LBRACE) {
        break;
      }

      if (childType == JSTokenTypes.END_OF_LINE_COMMENT) {
        break;
      }

      alignment = childAlignment;
      break;
    }

    // Once a closing parenthesis appears before the insertion point, the new child belongs to the
    // loop body rather than the header, so header alignment is dropped.
    if (blockElementType == JSElementTypes.FOR_STATEMENT || blockElementType == JSElementTypes.FOR_IN_STATEMENT) {
      for (int i = 0; i < newChildIndex; i++) {
        Block subBlock = subBlocks.get(i);
        if (((JSBlock)subBlock).getNode().getElementType() == JSTokenTypes.RPAR) {
          alignment = null;
          break;
        }
      }
    }

    return new ChildAttributes(indent, alignment);
  }

  @Override
  public boolean isIncomplete() {
    return isIncomplete(myNode);
  }

  public void setSubBlocks(final List<Block> subBlocks) {
    mySubBlocks = subBlocks;
  }

  public List<Block> getSubBlocksAsIs() {
    return mySubBlocks;
  }

  /**
   * Skips trailing whitespace, reports true if the last real child is an error element, and
   * otherwise recurses into that child. A node with no children or only whitespace counts as
   * complete.
   */
  private static boolean isIncomplete(ASTNode node) {
    node.getPsi().getFirstChild();

    ASTNode lastChild = node.getLastChildNode();
    while (lastChild != null && lastChild.getPsi() instanceof PsiWhiteSpace) {
      lastChild = lastChild.getTreePrev();
    }
    if (lastChild == null) return false;
    if (lastChild.getPsi() instanceof PsiErrorElement) return true;

    return isIncomplete(lastChild);
  }

  @NotNull
  public CodeStyleSettings getSettings() {
    return mySettings;
  }

  @Override
  public boolean isLeaf() {
    // A doc comment is never a leaf, so it always gets sub-blocks and its children get the
    // one-space indent from getChildAttributes.
    if (myNode.getElementType() == JSTokenTypes.DOC_COMMENT) return false;
    return myNode.getFirstChildNode() == null;
  }

  /**
   * Stored for other code to read; nothing in this class consults it or the child wrap below.
   */
  public Alignment getNextLevelAlignment() {
    return myNextLevelAlignment;
  }

  public void setNextLevelAlignment(final Alignment nextLevelAlignment) {
    myNextLevelAlignment = nextLevelAlignment;
  }

  /**
   * A new case label takes defaultIndent, and a statement inside a case body takes indentFromCase.
   * With INDENT_CASE_FROM_SWITCH on and INDENT_SIZE 4, a label gets the normal indent and a
   * statement gets 8 spaces; with it off, a label gets none and a statement gets normal.
   */
  private Indent calculateIndentInSwitch(final JSBlock prevBlock) {

    final CommonCodeStyleSettings jsSettings = mySettings.getCommonSettings(myDialect);
    boolean indentCase = jsSettings.INDENT_CASE_FROM_SWITCH;
    final Indent defaultIndent = indentCase ? Indent.getNormalIndent() : Indent.getNoneIndent();

    final Indent indentFromCase = indentCase ? getIndentWithNormal(Indent.Type.NORMAL) : Indent.getNormalIndent();

    ASTNode prevNode = prevBlock != null ? prevBlock.getNode() : null;

    // Only one whitespace node is stepped over, to reach the real previous element.
    if (prevNode != null && prevNode.getPsi() instanceof PsiWhiteSpace) {
      prevNode = prevNode.getTreePrev();
    }

    if (prevNode == null) return defaultIndent;

    // A case clause ending in break or return means the next child starts a new case, so it takes
    // the label indent.
    if (JSElementTypes.JSExtendedLanguagesTokenSetProvider.CASE_CLAUSES.contains(prevNode.getElementType())) {
      ASTNode caseChild = prevNode.getLastChildNode();

      if (caseChild != null) {
        if (caseChild.getElementType() == JSElementTypes.BREAK_STATEMENT || caseChild.getElementType() == JSElementTypes.RETURN_STATEMENT) {
          return defaultIndent;
        }
      }
    } else if (prevNode.getElementType() == JSTokenTypes.LBRACE) {
      return defaultIndent;
    }
    return indentFromCase;
  }

  @NotNull
  private Indent getIndentWithNormal(Indent.Type indentType) {
    final CommonCodeStyleSettings jsSettings = mySettings.getCommonSettings(myDialect);
    CommonCodeStyleSettings.IndentOptions indentOptions = jsSettings.getIndentOptions();

    // Indent options must exist for this dialect, because both sizes are read from them.
    assert indentOptions != null;
    // The result is INDENT_SIZE plus one more step: with INDENT_SIZE 4 and
    // CONTINUATION_INDENT_SIZE 8, NORMAL gives 8 spaces and CONTINUATION gives 12.
    int extraIndent = indentType == Indent.Type.CONTINUATION ?
                      indentOptions.CONTINUATION_INDENT_SIZE :
                      indentOptions.INDENT_SIZE;

    return Indent.getSpaceIndent(indentOptions.INDENT_SIZE + extraIndent);
  }

  public Wrap getChildWrap() {
    return myChildWrap;
  }

  public void setChildWrap(Wrap wrap) {
    myChildWrap = wrap;
  }
}
