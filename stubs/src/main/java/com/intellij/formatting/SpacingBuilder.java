// Stand-in for the host's SpacingBuilder: rules on the types of two neighbour blocks (and of their parent), tried in the order added; the first that fits gives the spacing.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class SpacingBuilder {
  private final CommonCodeStyleSettings mySettings;
  private final List<Rule> myRules = new ArrayList<>();

  public SpacingBuilder(CommonCodeStyleSettings settings) {
    mySettings = settings;
  }

  /** A rule: the parent's type (null any), the left and right neighbours' types (null any). */
  private static final class Rule {
    final IElementType parent;
    final IElementType left;
    final IElementType right;
    Spacing spacing;

    Rule(IElementType parent, IElementType left, IElementType right) {
      this.parent = parent;
      this.left = left;
      this.right = right;
    }

    boolean matches(IElementType parentType, IElementType leftType, IElementType rightType) {
      return (parent == null || parent == parentType) && (left == null || left == leftType) && (right == null || right == rightType);
    }
  }

  /** What to put between the blocks that the last rules added fit. */
  public class RuleBuilder {
    private final List<Rule> myNew = new ArrayList<>();

    RuleBuilder(Rule... rules) {
      for (Rule rule : rules) {
        myNew.add(rule);
        myRules.add(rule);
      }
    }

    public SpacingBuilder spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
      Spacing spacing = Spacing.createSpacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines);
      for (Rule rule : myNew) rule.spacing = spacing;
      return SpacingBuilder.this;
    }

    public SpacingBuilder spaces(int count) {
      return spacing(count, count, 0, mySettings.KEEP_LINE_BREAKS, mySettings.KEEP_BLANK_LINES_IN_CODE);
    }

    public SpacingBuilder none() {
      return spaces(0);
    }

    public SpacingBuilder spaceIf(boolean option) {
      return spaces(option ? 1 : 0);
    }

    public SpacingBuilder lineBreakInCode() {
      return spacing(1, 0, 1, mySettings.KEEP_LINE_BREAKS, mySettings.KEEP_BLANK_LINES_IN_CODE);
    }

    /** A line break when the option is on, else one space. */
    public SpacingBuilder lineBreakInCodeIf(boolean option) {
      return option ? lineBreakInCode() : spaces(1);
    }

    public SpacingBuilder blankLines(int count) {
      return spacing(0, 0, count + 1, mySettings.KEEP_LINE_BREAKS, mySettings.KEEP_BLANK_LINES_IN_CODE);
    }
  }

  public RuleBuilder before(IElementType type) {
    return new RuleBuilder(new Rule(null, null, type));
  }

  public RuleBuilder after(IElementType type) {
    return new RuleBuilder(new Rule(null, type, null));
  }

  public RuleBuilder around(IElementType type) {
    return new RuleBuilder(new Rule(null, type, null), new Rule(null, null, type));
  }

  public RuleBuilder between(IElementType left, IElementType right) {
    return new RuleBuilder(new Rule(null, left, right));
  }

  public RuleBuilder beforeInside(IElementType type, IElementType parent) {
    return new RuleBuilder(new Rule(parent, null, type));
  }

  public RuleBuilder afterInside(IElementType type, IElementType parent) {
    return new RuleBuilder(new Rule(parent, type, null));
  }

  public RuleBuilder aroundInside(IElementType type, IElementType parent) {
    return new RuleBuilder(new Rule(parent, type, null), new Rule(parent, null, type));
  }

  public RuleBuilder betweenInside(IElementType left, IElementType right, IElementType parent) {
    return new RuleBuilder(new Rule(parent, left, right));
  }

  /** Right after the left one and right before the right one, inside the parent. */
  public RuleBuilder withinPairInside(IElementType left, IElementType right, IElementType parent) {
    return new RuleBuilder(new Rule(parent, left, null), new Rule(parent, null, right));
  }

  /** The spacing of the first rule that fits the two children of the parent; null when none does. */
  public Spacing getSpacing(Block parent, Block child1, Block child2) {
    if (!(parent instanceof ASTBlock) || !(child1 instanceof ASTBlock) || !(child2 instanceof ASTBlock)) return null;
    ASTNode parentNode = ((ASTBlock)parent).getNode();
    ASTNode node1 = ((ASTBlock)child1).getNode();
    ASTNode node2 = ((ASTBlock)child2).getNode();
    if (parentNode == null || node1 == null || node2 == null) return null;
    for (Rule rule : myRules) {
      if (rule.spacing != null && rule.matches(parentNode.getElementType(), node1.getElementType(), node2.getElementType())) return rule.spacing;
    }
    return null;
  }
}
