/*
 * PSI node for an @namespace rule. It scans its children to fill the prefix and uri fields. Both
 * getters call checkIfCached before reading those fields, and the presentation text is built from
 * the prefix.
 */
package com.intellij.psi.css.impl;

import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssNamespace;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.NotNull;

public class CssNamespaceImpl extends CssAtRuleImpl implements CssNamespace {
    private String prefix;
    private String uri;

    CssNamespaceImpl() {
        super(CssContextType.NAMESPACE, CssElementTypes.CSS_NAMESPACE);
    }

    public String getUri() {
        checkIfCached();
        return uri;
    }

    @Override
    public String getPrefix() {
        checkIfCached();
        return prefix;
    }

    @Override
    protected void initCache() {
        // The prefix is reset on each scan. The last identifier seen before the first string child
        // becomes the prefix: '@namespace svg "u"' gives svg, and a rule with no identifier leaves
        // it null.
        prefix = null;
        PsiElement item = getFirstChild();
        while (item != null) {
            if (item instanceof CssString) {
                uri = ((CssString)item).getValue();
                return;
            }
            if (item instanceof XmlToken && ((XmlToken)item).getTokenType() == CssElementTypes.CSS_IDENT) {
                prefix = item.getText();
            }
            item = item.getNextSibling();
        }
        // Reached only when there is no string child, so the URI is null.
        uri = null;
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof CssElementVisitor) ((CssElementVisitor)visitor).visitNamespace(this); else super.accept(visitor);
    }

    @Override
    public ItemPresentation getPresentation() {
        // A missing prefix is shown as <unknown> in the presentation text.
        return new AtRulePresentation(this, "namespace " + StringUtil.notNullize(getPrefix(), "<unknown>"));
    }
}
