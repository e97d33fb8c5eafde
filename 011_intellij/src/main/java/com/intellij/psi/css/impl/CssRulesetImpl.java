/*
 * PSI node for a CSS ruleset. It gives access to its selector list and declaration block, and
 * builds presentable text from the selector text. The selector list is stored by initCache and
 * read behind checkIfCached, while the block is looked up again on every call.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.util.ArrayFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssRulesetImpl extends CssElementImpl implements CssRuleset {
    static final ArrayFactory<CssRuleset> ARRAY_FACTORY = new ArrayFactory<CssRuleset>() {
        @Override
        @NotNull
        public CssRuleset[] create(final int count) {
            // A zero count returns the shared empty array instead of allocating a new one.
            return count == 0 ? CssRuleset.EMPTY_ARRAY : new CssRuleset[count];
        }
    };

    @Nullable private CssSelectorList mySelectorList;

    CssRulesetImpl() {
        super(CssElementTypes.CSS_RULESET);
    }

    @Override
    @Nullable
    public CssSelectorList getSelectorList() {
        checkIfCached();
        return mySelectorList;
    }

    @Override
    protected void initCache() {
        mySelectorList = getChildOfType(CssSelectorList.class);
    }

    @Override
    @Nullable
    public CssBlock getBlock() {
        return getChildOfType(CssBlock.class);
    }

    @Override
    @NotNull
    public String getPresentableText() {
        // Every pair of adjacent spaces in the selector text is removed, so "a  b" becomes "ab".
        return CssUtil.getTokenText(getSelectorList()).replaceAll("  ", "");
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof CssElementVisitor) ((CssElementVisitor)visitor).visitCssRuleset(this); else visitor.visitElement(this);
    }
}
