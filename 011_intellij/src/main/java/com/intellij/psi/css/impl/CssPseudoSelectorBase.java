/*
 * Shared base for pseudo-selector PSI nodes. It finds the name token, counts the leading colons,
 * and looks up descriptors by name. Those descriptors are narrowed first by context and then by
 * colon count. getDescriptors calls getName and getColonPrefixLength, so all three rely on the
 * same child layout.
 */
package com.intellij.psi.css.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPseudoSelector;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlToken;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CssPseudoSelectorBase extends CssElementImpl implements CssPseudoSelector {
    CssPseudoSelectorBase(IElementType type) {
        super(type);
    }

    @Override
    @NotNull
    public String getName() {
        return CssUtil.getTokenText(getNameIdentifier());
    }

    @Override
    @Nullable
    public XmlToken getNameIdentifier() {
        XmlToken xmlToken = findFirstIdentifierOrFunctionToken();
        if (xmlToken == null) return null;
        PsiElement next = xmlToken.getNextSibling();
        // The first identifier or function token counts as the name only if it ends the node or is
        // followed by "(". Any other following sibling gives null.
        return (next == null || next.getNode().getElementType() == CssElementTypes.CSS_LPAREN) ? xmlToken : null;
    }

    @Override
    public boolean isMatch(XmlTag tag, CssResolver cssResolver) {
        // Always reports a match, whatever the tag or resolver.
        return true;
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof CssElementVisitor) ((CssElementVisitor)visitor).visitPseudoSelector(this); else visitor.visitElement(this);
    }

    @Override
    public int getColonPrefixLength() {
        int result = 0;
        for (PsiElement child : getChildren()) {
            // Counts colon children from the start and stops at the first child of another type:
            // "::before" gives 2 and ":hover" gives 1.
            if (child == null || child.getNode().getElementType() != CssElementTypes.CSS_COLON) break;
            result++;
        }
        return result;
    }

    @Override
    @NotNull
    public TextRange getColonPrefixRange() {
        int result = 0;
        for (PsiElement child : getChildren()) {
            if (child == null || child.getNode().getElementType() != CssElementTypes.CSS_COLON) break;
            // Adds up the text lengths of the leading colons, giving a range that starts at 0 and
            // ends after the last colon.
            result += child.getTextLength();
        }
        return TextRange.create(0, result);
    }

    @Override
    @NotNull
    public Collection<CssPseudoSelectorDescriptor> getDescriptors() {
        return getDescriptors(this);
    }

    @Override
    @NotNull
    public Collection<CssPseudoSelectorDescriptor> getDescriptors(@NotNull PsiElement context) {
        Collection<? extends CssPseudoSelectorDescriptor> descriptors = CssDescriptorsUtil.getPseudoSelectorDescriptors(getName(), context);
        Collection<? extends CssPseudoSelectorDescriptor> filtered = CssDescriptorsUtil.filterDescriptorsByContext(descriptors, context);
        Collection<CssPseudoSelectorDescriptor> result =
          CssDescriptorsUtil.filterPseudoSelectorDescriptorsByColonPrefix(!filtered.isEmpty() ? filtered : descriptors,
                                                                          getColonPrefixLength());
        return result;
    }
}
