/*
 * Builds the formatter's block tree for SQL source. Each block wraps one AST node, and when asked
 * for its children it creates one child block per non-empty, non-whitespace child node, choosing
 * that child's alignment, wrap and indent from the node types and the custom SQL settings. The
 * shared context is handed unchanged to every child block and carries the code style settings, the
 * common and custom settings, and the spacing builder. Spacing between two siblings comes from
 * getSpacingInner, which applies a few fixed rules, then the spacing builder, then fallbacks.
 * External-tool instructions become read-only leaf blocks whose text is not reformatted.
 */
package com.intellij.sql.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.WrapType;
import com.intellij.formatting.alignment.AlignmentStrategy;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.formatter.WrappingUtil;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.formatter.common.SettingsAwareBlock;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlCreateTypeStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlSetClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.sql.psi.impl.SqlBlockElementImpl;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlParameterListImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.psi.SqlCommonKeywords.SQL_OUT;
import static com.intellij.sql.psi.SqlElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.COMMENT_TOKENS;

public class SqlFormattingBlock extends AbstractBlock implements SettingsAwareBlock {

  /**
   * Clause types that getSpacingInner leaves out of the generic NEW_LINE_BEFORE_OTHER_CLAUSES
   * rule.
   */
  public static final TokenSet CLAUSES_WITH_PERSONAL_SETTINGS = TokenSet.create(SQL_FROM_CLAUSE, SQL_WHERE_CLAUSE, SQL_HAVING_CLAUSE, SQL_SELECT_CLAUSE,
                                                                                SQL_ORDER_BY_CLAUSE, SQL_GROUP_BY_CLAUSE, SQL_JOIN_CONDITION_CLAUSE);
  /**
   * Parents whose parameter list child gets zero spaces before it when the list starts with a left
   * paren, and one space otherwise.
   */
  private static final TokenSet PROCEDURE_LIKE_TOKEN_SET = TokenSet.create(SQL_CREATE_FUNCTION_STATEMENT, SQL_FUNCTION_DEFINITION,
                                                                           SQL_CREATE_PROCEDURE_STATEMENT, SQL_PROCEDURE_DEFINITION);
  /**
   * Range reported to the formatter; the constructor falls back to the node's own range when it is
   * given null.
   */
  private final TextRange myTextRange;
  /**
   * Fixed by the parent block; for blocks made in buildChildren it comes from the parent's
   * getChildIndent.
   */
  private final Indent myIndent;
  /**
   * Strategy received from the parent; calculateAlignmentFromStrategy consults this one, not the
   * strategy this block creates for its own children.
   */
  private final AlignmentStrategy myAlignmentStrategy;
  /**
   * The same context object is shared by every block built from this one.
   */
  protected final SqlFormattingModelBuilder.Context myContext;

  public SqlFormattingBlock(ASTNode node,
                            Wrap wrap,
                            Alignment alignment,
                            AlignmentStrategy alignmentStrategy,
                            TextRange textRange,
                            Indent indent,
                            SqlFormattingModelBuilder.Context context) {
    super(node, wrap, alignment);
    myAlignmentStrategy = alignmentStrategy;
    myContext = context;
    myTextRange = textRange != null ? textRange : super.getTextRange();
    myIndent = indent;
  }

  @NotNull
  @Override
  public CodeStyleSettings getSettings() {
    return myContext.codeStyleSettings;
  }

  @Override
  @NotNull
  public TextRange getTextRange() {
    return myTextRange;
  }

  @Override
  public Indent getIndent() {
    return myIndent;
  }

  @Override
  protected List<Block> buildChildren() {
    // Without code style settings no children are built, which matches isLeaf reporting a leaf in
    // that case.
    if (myContext.codeStyleSettings == null) return EMPTY;

    // One alignment shared by all children of this block, so every sibling that calculateAlignment
    // gives it lines up in one column.
    Alignment commonAlignment = Alignment.createAlignment();
    // Computed once and passed to every child, so all children see the same strategy.
    AlignmentStrategy alignmentStrategy = createOrGetAlignmentStrategy();
    // CHOP_DOWN_IF_LONG children share this one wrap, so if one of them wraps, all of them are
    // chopped down together. For example, the three conditions of a WHERE clause share it.
    Wrap bigWrap = null;

    if (myNode.getFirstChildNode() != null) {
      List<Block> result = new ArrayList<>(5);
      for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        // ORAP delimiter tokens get no block and are left as they are.
        if (!FormatterUtil.containsWhiteSpacesOnly(child) && child.getElementType() != SqlElementTypes.ORAP_DELIMITER_TOKEN && child.getTextLength() > 0) {
          Block childBlock;
          if (child.getPsi() instanceof SqlExternalToolInstruction) {
            // The instruction text is wrapped as a leaf with no spacing or indent rules, so the
            // formatter leaves it as written.
            childBlock = new ReadOnlyBlock(child);
          }
          else {
            Alignment alignment = calculateAlignment(child, commonAlignment);
            Wrap wrap = null;
            WrapType wrapType = calculateWrapType(child);
            if (wrapType == WrapType.CHOP_DOWN_IF_LONG) {
              if (bigWrap == null) {
                bigWrap = Wrap.createWrap(wrapType, true);
              }
              wrap = bigWrap;
            } else if (wrapType != null) {
              // Every other wrap type gets a fresh wrap per child, so those children wrap
              // independently. A NONE type still creates a wrap object here, unlike a null type.
              wrap = Wrap.createWrap(wrapType, true);
            }
            // The child gets its own node range and the indent computed from this block's view of
            // it.
            childBlock = new SqlFormattingBlock(child, wrap, alignment, alignmentStrategy, child.getTextRange(), getChildIndent(child), myContext);
          }
          result.add(childBlock);
        }
      }
      return result;
    }
    return EMPTY;
  }

  /**
   * Returns the strategy this block's children will consult. A per-type strategy is created when
   * this block is one of the listed containers and the matching setting is on. The lookup happens
   * one level down: a column definition child of a CREATE TABLE asks it for
   * (SQL_COLUMN_DEFINITION, SQL_IDENTIFIER), and the results line up column names, types and NOT
   * NULL across rows.
   */
  @Nullable
  private AlignmentStrategy createOrGetAlignmentStrategy() {
    PsiElement myPsi = getNode().getPsi();
    if (myPsi instanceof SqlSelectClause && myContext.customSettings.ALIGN_AS_IN_SELECT_STATEMENT) {
      return AlignmentStrategy.createAlignmentPerTypeStrategy(ContainerUtil.list(SQL_EXPRESSION, SQL_AS, SQL_IDENTIFIER),
                                                              SQL_AS_EXPRESSION, true);
    }

    else if (myPsi instanceof SqlCreateTableStatement || myPsi instanceof SqlCreateTypeStatement) {
      if (myContext.customSettings.ALIGN_TYPE_IN_CREATE_STATEMENT) {
        return AlignmentStrategy.createAlignmentPerTypeStrategy(ContainerUtil.list(SQL_IDENTIFIER,
                                                                                   SQL_TYPE_ELEMENT,
                                                                                   SQL_NOT_NULL_CONSTRAINT_DEFINITION),
                                                                SQL_COLUMN_DEFINITION, true);
      }
    }

    else if (myPsi instanceof SqlBlockStatementImpl) {
      if (myContext.customSettings.ALIGN_TYPE_IN_BLOCK_STATEMENT) {
        return AlignmentStrategy.createAlignmentPerTypeStrategy(ContainerUtil.list(SQL_IDENTIFIER, SQL_TYPE_ELEMENT),
                                                                SQL_VARIABLE_DEFINITION, true);
      }
    }

    else if (myPsi instanceof SqlProcedureDefinitionImpl) {
      if (myContext.customSettings.ALIGN_TYPE_IN_ARGUMENT_DEFINITION) {
        return AlignmentStrategy.createAlignmentPerTypeStrategy(ContainerUtil.list(SQL_IDENTIFIER, SQL_IN, SQL_TYPE_ELEMENT),
                                                                SQL_VARIABLE_DEFINITION, true);
      }
    }

    else if (myPsi instanceof SqlParameterListImpl) {
      if (myContext.customSettings.ALIGN_TYPE_IN_ARGUMENT_DEFINITION) {
        return AlignmentStrategy.createAlignmentPerTypeStrategy(ContainerUtil.list(SQL_IDENTIFIER, SQL_IN, SQL_TYPE_ELEMENT),
                                                                SQL_PARAMETER_DEFINITION, true);
      }
    }

    else if (myPsi instanceof SqlSetClause) {
      if (myContext.customSettings.ALIGN_EQ_INSIDE_SET_CLAUSE) {
        return AlignmentStrategy.createAlignmentPerTypeStrategy(ContainerUtil.list(SqlTokens.SQL_OP_EQ), SQL_SET_ASSIGNMENT, true);
      }
    }

    // A clause that made no strategy of its own passes none down, so an outer strategy does not
    // reach into nested clauses.
    if (myPsi instanceof SqlClause) return null;
    return myAlignmentStrategy;
  }

  /**
   * Looks up this child in the inherited strategy after mapping variant child types onto the types
   * the strategy was built with. Nullable constraints share the NOT NULL column, OUT shares the IN
   * column, and the assignment operator shares the equals column. Returns null when there is no
   * strategy or it has no alignment for the pair, and calculateAlignment then falls back to its
   * own rules.
   */
  @Nullable
  private Alignment calculateAlignmentFromStrategy(@NotNull ASTNode child, @NotNull IElementType myType, @NotNull IElementType childType) {
    Alignment alignment = null;
    if (myAlignmentStrategy != null) {
      IElementType parentType = myType;
      IElementType calculatedChildType;
      if (childType == SQL_NULLABLE_CONSTRAINT_DEFINITION) {
        calculatedChildType = SQL_NOT_NULL_CONSTRAINT_DEFINITION;
      }
      else if (myType == SQL_AS_EXPRESSION && child.equals(getNode().getFirstChildNode())) {
        calculatedChildType = SQL_EXPRESSION;
      }
      else if (myType == SQL_SELECT_CLAUSE && child.getPsi() instanceof SqlExpression) {
        parentType = SQL_AS_EXPRESSION;
        calculatedChildType = SQL_EXPRESSION;
      }
      else if (childType == SQL_OUT) {
        calculatedChildType = SQL_IN;
      }
      else if (childType == SQL_OP_ASSIGN) {
        calculatedChildType = SQL_OP_EQ;
      }
      else calculatedChildType = childType;

      alignment = myAlignmentStrategy.getAlignment(parentType, calculatedChildType);
    }
    return alignment;
  }

  /**
   * Picks the wrap type for a child from the custom setting tied to the parent and child types.
   * The first matching branch wins, so a VALUES expression is matched by its own branch only when
   * no earlier parent rule applies. Commas and keywords are excluded so they stay next to their
   * neighbours. For "SELECT a, b", the keyword and the comma get null and a and b get
   * WRAP_INSIDE_SELECT. Null means the child gets no wrap object at all.
   */
  @Nullable
  private WrapType calculateWrapType(ASTNode child) {
    IElementType childType = child.getElementType();
    IElementType parentType = getNode().getElementType();
    ASTNode grandpa = getNode().getTreeParent();
    // The grandparent type separates, for example, an expression list that holds function-call
    // arguments from other expression lists.
    IElementType grandpaType = grandpa == null ? null : grandpa.getElementType();
    WrapType defaultWrapType = WrapType.NONE;

    if (parentType == SQL_PARAMETER_LIST && childType == SQL_PARAMETER_DEFINITION) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_ARGUMENT_DEFINITION);
    }
    else if (parentType == SQL_EXPRESSION_LIST && grandpaType == SQL_FUNCTION_CALL && notComma(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_CALL_EXPRESSION);
    }
    else if (parentType == SQL_BINARY_EXPRESSION) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_BINARY_EXPRESSION);
    }
    else if (parentType == SQL_SELECT_CLAUSE && childType != SQL_SELECT && notComma(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_SELECT);
    }
    else if ((parentType == SQL_JOIN_EXPRESSION || parentType == SQL_FROM_CLAUSE) && notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_JOIN_EXPRESSION);
    }
    else if (parentType == SQL_ORDER_BY_CLAUSE && notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_ORDER_BY);
    }
    else if (parentType == SQL_GROUP_BY_CLAUSE && notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_GROUP_BY);
    }
    else if (parentType == SQL_WHERE_CLAUSE && notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_WHERE);
    }
    else if (parentType == SQL_VALUES_EXPRESSION && childType == SQL_PARENTHESIZED_EXPRESSION) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_PARENTHESIZED_EXPRESSION_INSIDE_VALUES);
    }
    else if (parentType == SQL_SET_CLAUSE && childType == SQL_SET_ASSIGNMENT) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_SET);
    }
    else if (childType == SQL_VALUES_EXPRESSION) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_VALUES_EXPRESSION);
    }
    else if (parentType == SQL_PARENTHESIZED_EXPRESSION && grandpaType == SQL_VALUES_EXPRESSION &&
             childType != SQL_LEFT_PAREN && childType != SQL_RIGHT_PAREN && childType != SQL_COMMA) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_VALUES_EXPRESSION);
    }
    else if (childType instanceof SqlReferenceElementType || childType == SQL_PERIOD ||
             child.getElementType() == SQL_IDENTIFIER || child.getTreeParent().getElementType() == SQL_IDENTIFIER) {
      return defaultWrapType;
    }
    else return null;
  }

  private static boolean notKeyword(IElementType childType) {
    // True only when the type is neither a SQL keyword token nor a comma.
    return !(childType instanceof SqlKeywordTokenType) && notComma(childType);
  }

  private static boolean notComma(IElementType childType) {
    return childType != SQL_COMMA;
  }

  /**
   * An alignment from the strategy takes precedence. Otherwise, for certain parent types, the
   * child gets the common alignment shared by its siblings. Join expressions get none from this
   * fallback, though a strategy can still align them. Query and binary expressions are aligned
   * only when their settings are on.
   */
  @Nullable
  private Alignment calculateAlignment(final ASTNode child, Alignment commonAlignment) {
    IElementType myType = getNode().getElementType();
    IElementType childType = child.getElementType();

    Alignment alignmentFromStrategy = calculateAlignmentFromStrategy(child, myType, childType);
    if (alignmentFromStrategy != null) {
      return alignmentFromStrategy;
    }
    if (myType == SQL_PARENTHESIZED_EXPRESSION || myType == SQL_REFERENCE_LIST) {
      if (childType != SQL_LEFT_PAREN && childType != SQL_RIGHT_PAREN && notComma(childType)) {
        PsiElement psiElement = getNode().getPsi();
        PsiElement[] children = psiElement.getChildren();
        // Only when the node's PSI reports more than one child do the elements between the
        // parentheses share a column; with a single element no alignment is set.
        return children.length > 1 ? commonAlignment : null;
      }
      return null;
    }
    else if (myType == SQL_UNION_EXPRESSION || myType == SQL_CASE_EXPRESSION) {
      return commonAlignment;
    }
    else if (myType == SQL_AS_EXPRESSION && childType != SQL_AS) {
      return commonAlignment;
    }
    else if (myType == SQL_JOIN_EXPRESSION) {
      return null;
    }
    else if (myType == SQL_EXPRESSION_LIST && notComma(childType)) {
      return commonAlignment;
    }
    else if (myType == SQL_QUERY_EXPRESSION && myContext.customSettings.ALIGN_INSIDE_QUERY_EXPRESSION && notComma(childType)) {
      return commonAlignment;
    }
    else if (myType == SQL_BINARY_EXPRESSION && myContext.customSettings.ALIGN_INSIDE_BINARY_EXPRESSION) {
      return commonAlignment;
    }
    return null;
  }

  @Override
  public Spacing getSpacing(Block child1, @NotNull Block child2) {
    // A pair that includes a read-only block gets null, which leaves its spacing to the
    // formatter's default.
    if (child1 instanceof SqlFormattingBlock && child2 instanceof SqlFormattingBlock) {
      return getSpacingInner(child1, child2);
    }
    return null;
  }

  @Override
  public boolean isLeaf() {
    // Also a leaf when no settings are present, because buildChildren then returns no children.
    return myContext.codeStyleSettings == null || myNode.getFirstChildNode() == null;
  }

  @Override
  public boolean isIncomplete() {
    // A root node with no semicolon among its direct children is reported as incomplete.
    if (super.isIncomplete()) return true;
    if (getNode().getTreeParent() == null) {
      return TreeUtil.findChildBackward(getNode(), SQL_SEMICOLON) == null;
    }
    return false;
  }

  /**
   * Chooses the indent for a child inserted at newChildIndex from the blocks on either side. The
   * bounds checks give a null previous block at index 0 and a null next block at or past the end.
   * The chained conditions are tried in order and the first match wins. For "SELECT a," in a
   * select clause, the comma before the position gives a normal indent.
   */
  @NotNull
  @Override
  public ChildAttributes getChildAttributes(final int newChildIndex) {
    List<Block> subBlocks = getSubBlocks();
    Block prevBlock = newChildIndex > 0 && newChildIndex <= subBlocks.size() ? subBlocks.get(newChildIndex - 1) : null;
    Block nextBlock = newChildIndex < subBlocks.size() ? subBlocks.get(newChildIndex) : null;

    ASTNode prevNode = prevBlock instanceof SqlFormattingBlock ? ((SqlFormattingBlock)prevBlock).getNode() : null;
    ASTNode nextNode = nextBlock instanceof SqlFormattingBlock ? ((SqlFormattingBlock)nextBlock).getNode() : null;

    ASTNode node = getNode();
    IElementType type = node.getElementType();
    PsiElement psi = node.getPsi();
    // When there is no previous SQL block, prevPsi falls back to this block's own PSI. The later
    // tests of psi == prevPsi rely on this to spot that case.
    PsiElement prevPsi = prevNode != null ? prevNode.getPsi() : psi;

    // The nearest binary expression around the previous element, counting the element itself. Its
    // operator node is used to detect a position right beside the operator, which gets a
    // continuation indent.
    SqlBinaryExpression binaryExpr = PsiTreeUtil.getParentOfType(prevPsi, SqlBinaryExpression.class, false);
    ASTNode expr = binaryExpr != null ? binaryExpr.getOpSignElement().getNode() : null;

    // Whether a comma sits directly before or after the position; either case mostly leads to a
    // continuation indent.
    boolean after = prevNode != null && prevNode.getElementType() == SQL_COMMA;
    boolean before = nextNode != null && nextNode.getElementType() == SQL_COMMA;

    Indent indent = prevNode != null && TreeUtil.getLastChild(prevNode) instanceof PsiErrorElement ? Indent.getContinuationWithoutFirstIndent():
                    type == SQL_SELECT_CLAUSE && (after || before) ? Indent.getNormalIndent() :
                    type == SQL_VALUES_EXPRESSION ? Indent.getNormalIndent() :
                    type == SQL_SET_CLAUSE || prevPsi instanceof SqlSetClause ? Indent.getNormalIndent() :
                    expr != null && (expr == prevNode || expr == nextNode) ||
                    !(prevPsi instanceof SqlDefinition) && (psi == prevPsi || !(psi instanceof SqlDefinition)) && after ||
                    before ? Indent.getContinuationIndent() :
                    (psi instanceof SqlFile || psi instanceof SqlQueryExpression || psi instanceof SqlBlockElementImpl) &&
                    (prevPsi instanceof SqlSelectStatement || prevPsi instanceof SqlSelectClause) &&
                    PsiTreeUtil.getParentOfType(PsiTreeUtil.getDeepestLast(prevPsi), SqlSelectClause.class) != null ? Indent.getNoneIndent() :
                    PsiTreeUtil.getParentOfType(prevPsi, SqlQueryExpression.class, false) != null || prevPsi.getLastChild() instanceof SqlQueryExpression?
                    Indent.getNormalIndent() :
                    PsiTreeUtil.getParentOfType(prevPsi, SqlBlockStatementImpl.class, false) != null && PsiTreeUtil.getParentOfType(psi, SqlBlockStatementImpl.class, false) != null ?
                    Indent.getNormalIndent() :
                    prevPsi instanceof SqlDefinition || psi != prevPsi && psi instanceof SqlDefinition ?
                    Indent.getNormalIndent() :
                    prevPsi instanceof SqlExpression || psi != prevPsi && psi instanceof SqlExpression ?
                    Indent.getContinuationWithoutFirstIndent() :
                    Indent.getNoneIndent();

    @NotNull
    ChildAttributes attributes = new ChildAttributes(indent, null);
    return attributes;
  }

  /**
   * Applies rules in a fixed order and returns the first result; several rules run before the
   * spacing builder and so override it. If nothing matches, it returns null and the formatter
   * keeps its default spacing.
   */
  @Nullable
  private Spacing getSpacingInner(Block child1, Block child2) {
    final ASTNode node1 = ((SqlFormattingBlock)child1).getNode();
    final ASTNode node2 = ((SqlFormattingBlock)child2).getNode();
    IElementType type1 = node1.getElementType();
    IElementType type2 = node2.getElementType();
    PsiElement psi1 = node1.getPsi();
    PsiElement psi2 = node2.getPsi();
    // A keyword followed by "(" gets one space, except inside a type element or a special literal,
    // which fall through to later rules.
    if (type1 instanceof SqlKeywordTokenType && type2 == SQL_LEFT_PAREN &&
        !(psi1.getParent() instanceof SqlTypeElement) && node1.getTreeParent().getElementType() != SQL_SPECIAL_LITERAL) {
      return createSpaces(1);
    }
    if (psi1 instanceof SqlStatement && type2 == SQL_SEMICOLON) {
      if (myContext.customSettings.NEW_LINE_AROUND_SEMICOLON) {
        return createLineBreak();
      }
      else {
        // No spaces and no kept line breaks, so the semicolon is joined to its statement.
        return Spacing.createSpacing(0, 0, 0, false, 0);
      }
    }
    // With NEW_LINE_AFTER_SELECT, only the first expression or comment of a select clause (no
    // earlier expression sibling) moves to a new line, and not when the clause contains PERFORM.
    if (node2.getTreeParent().getElementType() == SQL_SELECT_CLAUSE &&
        (psi2 instanceof SqlExpression || psi2 instanceof PsiComment) && myContext.customSettings.NEW_LINE_AFTER_SELECT &&
        PsiTreeUtil.getPrevSiblingOfType(psi2, SqlExpression.class) == null &&
        node2.getTreeParent().findChildByType(SQL_PERFORM) == null) {
      return createLineBreak();
    }
    // The rules below apply only when the spacing builder has no answer for this pair.
    Spacing spacing = myContext.spacingBuilder.getSpacing(this, child1, child2);
    if (spacing != null) return spacing;
    if (type2 == SQL_PARAMETER_LIST && PROCEDURE_LIKE_TOKEN_SET.contains(node2.getTreeParent().getElementType())) {
      final ASTNode first = node2.getFirstChildNode();
      final IElementType firstType = first == null ? null : first.getElementType();
      return firstType == SQL_LEFT_PAREN ? createSpaces(0) : createSpaces(1);
    }
    // Null here leaves the spacing after a comment at the formatter's default.
    if (COMMENT_TOKENS.contains(type1)) return null; // keep default behavior

    // In the Oracle dialect, a top-level "/" is followed by a line break.
    if (type1 == SQL_OP_DIV &&
        psi1.getParent() instanceof SqlFile &&
        psi1.getContainingFile().getLanguage() == SqlDialects.ORACLE_PLUS) {
      return createLineBreak();
    }

    // A keyword on either side gets one space, unless the first element's parent is a type element
    // or a special literal.
    if ((type1 instanceof SqlKeywordTokenType || type2 instanceof SqlKeywordTokenType) &&
        !(psi1.getParent() instanceof SqlTypeElement) && psi1.getParent().getNode().getElementType() != SQL_SPECIAL_LITERAL) {
      return createSpaces(1);
    }
    if (psi2 instanceof SqlStatement) {
      return createSpaces(1);
    }
    if (isOperator(node1) && inExpressionOrStatementOrDefinition(psi1)) {

      // Only the left operand position is checked for unary use, so a unary operator is joined to
      // its operand with no space.
      if (psi1.getParent() instanceof SqlUnaryExpression) {
        return createSpaces(0);
      }
      // Binary operators get one space on each side, or none, depending on
      // SPACES_AROUND_OPERATORS.
      return createSpaces(myContext.customSettings.SPACES_AROUND_OPERATORS ? 1 : 0);
    }
    if (isOperator(node2) && inExpressionOrStatementOrDefinition(psi2)) {
      return createSpaces(myContext.customSettings.SPACES_AROUND_OPERATORS ? 1 : 0);
    }
    // Puts a query that sits directly in a DML statement or instruction on its own line.
    if (myContext.customSettings.NEW_LINE_BEFORE_QUERY_INSIDE_DML) {
      if (type2 == SQL_QUERY_EXPRESSION &&
          (psi2.getParent() instanceof SqlDmlInstruction || psi2.getParent() instanceof SqlDmlStatement)) {
        return createLineBreak();
      }
    }
    if (isIdentifierOrExpression(psi1) && isIdentifierOrExpression(psi2)) {
      return createSpaces(1);
    }
    // Clauses outside CLAUSES_WITH_PERSONAL_SETTINGS start a new line or get one space, depending
    // on NEW_LINE_BEFORE_OTHER_CLAUSES.
    if (psi2 instanceof SqlClause && !CLAUSES_WITH_PERSONAL_SETTINGS.contains(type2)) {
      return myContext.customSettings.NEW_LINE_BEFORE_OTHER_CLAUSES ? createLineBreak() : createSpaces(1);
    }
    if (psi1 instanceof SqlClause) {
      return createSpaces(1);
    }
    return null;
  }

  /**
   * Checks only the direct parent, so operators nested deeper in other constructs do not count.
   */
  private static boolean inExpressionOrStatementOrDefinition(@NotNull PsiElement psi1) {
    final PsiElement parent = psi1.getParent();
    return parent instanceof SqlExpression || parent instanceof SqlStatement || parent instanceof SqlDefinition;
  }

  private static boolean isIdentifierOrExpression(PsiElement psi1) {
    return psi1 instanceof SqlExpression || psi1 instanceof SqlIdentifier;
  }

  /**
   * Requires at least one line feed and no spaces, while keeping existing line breaks and blank
   * lines up to the limits in the code style settings.
   */
  private Spacing createLineBreak() {
    return Spacing.createSpacing(0, 0, 1, myContext.codeStyleSettings.KEEP_LINE_BREAKS, myContext.codeStyleSettings.KEEP_BLANK_LINES_IN_CODE);
  }

  /**
   * Depends on the dialect of the containing file; in a file whose language is not a SQL dialect
   * nothing counts as an operator.
   */
  private static boolean isOperator(@NotNull ASTNode node) {
    Language lang = node.getPsi().getContainingFile().getLanguage();
    return lang instanceof SqlLanguageDialect && ((SqlLanguageDialect)lang).isOperatorSupported(node.getElementType());
  }

  private static boolean isInFirstColumn(@NotNull ASTNode node) {
    PsiElement prev = PsiTreeUtil.prevLeaf(node.getPsi());
    // True at the start of the file, or when the previous leaf, usually whitespace, ends with a
    // newline.
    return prev == null || prev.getText().endsWith("\n");
  }

  private Spacing createSpaces(int n) {
    // Exactly n spaces and no required line feed; existing breaks are still kept when
    // KEEP_LINE_BREAKS is set.
    return Spacing.createSpacing(n, n, 0, myContext.codeStyleSettings.KEEP_LINE_BREAKS, myContext.codeStyleSettings.KEEP_BLANK_LINES_IN_CODE);
  }

  /**
   * Called by buildChildren with a child of this block, so parentNode is this block's node.
   * Children of the root, and the root itself, get no indent. Inside parentheses, reference lists
   * and parameter lists, contents are indented; the left paren is not, and the right paren is
   * indented only inside joins. Elsewhere the first matching parent rule decides, and the default
   * is no indent.
   */
  private Indent getChildIndent(@NotNull ASTNode child) {
    IElementType childType = child.getElementType();
    ASTNode parentNode = child.getTreeParent();
    IElementType myType = parentNode != null ? parentNode.getElementType() : null;
    PsiElement childPsi = child.getPsi();
    PsiElement myPsi = parentNode != null ? parentNode.getPsi() : null;
    ASTNode grandpa = parentNode == null ? null : parentNode.getTreeParent();
    IElementType grandpaType = grandpa == null ? null : grandpa.getElementType();

    if (parentNode == null || grandpa == null) return Indent.getNoneIndent();
    // With this setting on, a comment child that already starts in the first column keeps an
    // absolute zero indent.
    if (myContext.commonSettings.KEEP_FIRST_COLUMN_COMMENT && COMMENT_TOKENS.contains(childType) && isInFirstColumn(child)) {
      // Absolute, so the comment keeps column zero even inside indented code.
      return Indent.getAbsoluteNoneIndent();
    }

    // Parenthesized containers are handled in the else branch below.
    if (myType != SQL_PARENTHESIZED_EXPRESSION && myType != SQL_REFERENCE_LIST && myType != SQL_PARAMETER_LIST) {
      if (myType == SQL_QUERY_EXPRESSION) {
        return Indent.getNoneIndent();
      }
      else if (myType == SQL_NAMED_QUERY_DEFINITION && childType == SQL_QUERY_EXPRESSION) {
        return Indent.getContinuationIndent();
      }
      else if ((childPsi instanceof SqlDefinition || childPsi instanceof PsiComment) && myPsi instanceof SqlDefinition) {
        return Indent.getNormalIndent();
      }
      else if (myType == SQL_BLOCK_STATEMENT) {
        // BEGIN, END and a keyword that opens the block stay at the block's level, and everything
        // else inside is indented one step.
        if (childType == SQL_BEGIN || childType == SQL_END ||
            childType instanceof SqlKeywordTokenType && Objects.equals(childPsi, myPsi.getFirstChild())) {
          return Indent.getNoneIndent();
        }
        else {
          return Indent.getNormalIndent();
        }
      }
      else if ((myType == SQL_LOOP_STATEMENT || myType == SQL_FOR_LOOP_STATEMENT) && childPsi instanceof SqlStatement) {
        return Indent.getNormalIndent();
      }
      else if (myType == SQL_SELECT_CLAUSE) {
        return childType == SQL_SELECT || childType == SQL_PERFORM ? Indent.getNoneIndent() : Indent.getNormalIndent();
      }
      else if (myType == SQL_FROM_CLAUSE) {
        // Join expressions inside FROM keep the FROM level so chained joins line up; nested join
        // expressions also get no indent.
        return childType == SQL_FROM || childType == SQL_JOIN_EXPRESSION ? Indent.getNoneIndent() : Indent.getNormalIndent();
      }
      else if (myType == SQL_JOIN_EXPRESSION) {
        return childType == SQL_JOIN_EXPRESSION ? Indent.getNoneIndent() : Indent.getNormalIndent();
      }
      else if (myType == SQL_JOIN_CONDITION_CLAUSE) {
        // Normal indent measured from the direct parent rather than from the enclosing indented
        // block.
        return Indent.getNormalIndent(true);
      }
      else if (myType == SQL_FUNCTION_CALL && childType == SQL_EXPRESSION_LIST) {
        return Indent.getContinuationIndent();
      }
      else if (myType == SQL_AS_EXPRESSION && (childType == SQL_AS || childType == SQL_IDENTIFIER)) {
        return Indent.getNormalIndent();
      }
      else if (myType == SQL_BINARY_EXPRESSION) {
        return Indent.getContinuationWithoutFirstIndent();
      }
      else if (myType == SQL_VALUES_EXPRESSION) {
        return childType == SQL_VALUES ? Indent.getNoneIndent() : Indent.getNormalIndent();
      }
      else if ((myPsi instanceof SqlDefinition && myType != SQL_AS_EXPRESSION && myType != SQL_COLUMN_DEFINITION &&
                myType != SQL_VARIABLE_DEFINITION && myType != SQL_VARIABLE_DEFINITION && myType != SQL_PARAMETER_DEFINITION &&
                myType != SQL_LABEL_DEFINITION && !(childType instanceof SqlKeywordTokenType)) && childType != SQL_RIGHT_PAREN &&
               childType != SQL_LEFT_PAREN) {
        return Indent.getNormalIndent();
      }
      else if (myType == SQL_SET_ASSIGNMENT) {
        return Indent.getNoneIndent();
      }
      else if (myPsi instanceof SqlClause && !(childType instanceof SqlKeywordTokenType)) {
        return Indent.getNormalIndent();
      }
      else if (myPsi instanceof SqlDmlInstruction) {
        if (childPsi instanceof SqlValuesExpression) {
          return Indent.getNoneIndent();
        }
        else if (childPsi instanceof SqlExpression) {
          return Indent.getNormalIndent();
        }
      }
      return Indent.getNoneIndent();
    }
    else {
      if (childType == SQL_LEFT_PAREN) {
        return Indent.getNoneIndent();
      }
      else if (childType == SQL_RIGHT_PAREN) {
        // A right paren inside a join expression or join condition is indented like the contents;
        // elsewhere it stays at the opening paren's level.
        boolean inJoin = grandpaType == SQL_JOIN_EXPRESSION || grandpaType == SQL_JOIN_CONDITION_CLAUSE;
        return inJoin ? Indent.getNormalIndent() : Indent.getNoneIndent();
      }
      return Indent.getNormalIndent();
    }
  }


  /**
   * Leaf block for text the formatter must not change: no wrap, alignment, indent or child blocks,
   * and null spacing inside it.
   */
  public static class ReadOnlyBlock extends AbstractBlock {
    public ReadOnlyBlock(ASTNode node) {
      super(node, null, null);
    }

    @Nullable
    @Override
    public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
      return null;
    }

    @Override
    public Indent getIndent() {
      return Indent.getNoneIndent();
    }

    @Override
    public boolean isLeaf() {
      return true;
    }

    @Override
    protected List<Block> buildChildren() {
      return Collections.emptyList();
    }
  }
}
