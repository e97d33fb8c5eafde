/*
 * PSI node for a list of rules. It gathers rulesets, flattening those held inside media blocks and
 * wrapping elements, and returns its at-rule children. When a node is inserted without an anchor,
 * it is placed before the first CDC token found among the children.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssAtRule;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

final class CssRulesetListImpl extends CssElementImpl implements CssRulesetList {
    /**
     * Returned by getAtRules when the child lookup gives null.
     */
    private static final CssAtRule[] EMPTY_AT_RULES = new CssAtRule[0];

    CssRulesetListImpl() {
        super(CssElementTypes.CSS_RULESET_LIST);
    }

    public CssRuleset[] getRulesets() {
        // Uses the screen-only filter for media blocks.
        return getRulesets(false);
    }

    @Override
    public CssRuleset[] getRulesets(boolean allMedias) {
        Collection<CssRuleset> result = new ArrayList<CssRuleset>();
        for (PsiElement each : getChildren()) {
            if (each instanceof CssRuleset) {
                result.add((CssRuleset)each);
            }
            else if (each instanceof CssMediaImpl) {
                CssMediaImpl media = (CssMediaImpl)each;
                // A media block contributes only when allMedias is true or its types include
                // SCREEN. The default call therefore leaves out rules in blocks for other media
                // only.
                if (allMedias || media.getMediaTypes().contains(CssMediaType.SCREEN)) ContainerUtil.addAll(result, media.getRulesets());
            }
            else if (each instanceof CssRulesetWrappingElement) {
                // Wrapping elements always contribute their rulesets, with no media check.
                ContainerUtil.addAll(result, ((CssRulesetWrappingElement)each).getRulesets());
            }
        }
        return ArrayUtil.toObjectArray(result, CssRuleset.class);
    }

    @Override
    public CssAtRule[] getAtRules() {
        CssAtRule[] result = PsiTreeUtil.getChildrenOfType(this, CssAtRule.class);
        return result != null ? result : EMPTY_AT_RULES;
    }

    @Override
    public TreeElement addInternal(TreeElement first, ASTNode last, ASTNode anchor, Boolean before) {
        // Only an insert with no anchor is redirected; an explicit anchor and its before flag are
        // kept.
        if (anchor == null) {
            ASTNode sgmlCommentToken = findClosingSgmlCommentToken();
            if (sgmlCommentToken != null) {
                anchor = sgmlCommentToken;
                // The new nodes go before the CDC token rather than after it.
                before = true;
            }
        }
        return super.addInternal(first, last, anchor, before);
    }

    private ASTNode findClosingSgmlCommentToken() {
        ASTNode item = getFirstChildNode();
        ASTNode cdcToken = null;
        while (true) {
            if (item == null) break;
            final IElementType el = item.getElementType();
            // Walks the direct child nodes in order and stops at the first CSS token whose type is
            // CSS_CDC. A null result leaves the anchor unset.
            if (el instanceof CssElementType && item instanceof XmlToken) {
                final XmlToken token = (XmlToken)item;
                if (token.getTokenType() == CssElementTypes.CSS_CDC) {
                    cdcToken = (ASTNode)token;
                    break;
                }
            }
            item = item.getTreeNext();
        }
        return cdcToken;
    }


    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof CssElementVisitor) ((CssElementVisitor)visitor).visitCssRulesetList(this); else visitor.visitElement(this);
    }
}
