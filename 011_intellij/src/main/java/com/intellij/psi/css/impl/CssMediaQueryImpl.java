/*
 * PSI node for one media query. It finds the identifier that names the media type at the start of
 * the query, maps that text to a CssMediaType, and collects the feature expressions from the
 * query's expression-list child. getMediaType depends on getMediaTypeElement, so both read the
 * same leading run of identifier tokens.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssMediaExpression;
import com.intellij.psi.css.CssMediaQuery;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssMediaQueryImpl extends CssElementImpl implements CssMediaQuery {

    CssMediaQueryImpl() {
        super(CssElementTypes.CSS_MEDIA_QUERY);
    }

    @Nullable
    public PsiElement getMediaTypeElement() {
        List<PsiElement> identifiers = ContainerUtil.newArrayList();
        PsiElement child = getFirstChild();
        // Collects the leading run of identifier tokens. Moving by visible leaf skips whitespace
        // between them, and the loop stops at the first leaf that is not an identifier.
        while (child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_IDENT) {
            identifiers.add(child);
            child = PsiTreeUtil.nextVisibleLeaf(child);
        }
        if (identifiers.isEmpty()) {
            return null;
        }
        PsiElement first = identifiers.get(0);
        if (identifiers.size() == 1) {
            return first;
        }
        String elementText = first.getText();
        // A leading not or only is a modifier, so the type is the next identifier: in "only
        // screen" the screen token is returned. A lone identifier is returned as it is, even
        // "not".
        return "not".equals(elementText) || "only".equals(elementText) ? identifiers.get(1) : first;
    }

    @Override
    @Nullable
    public CssMediaType getMediaType() {
        PsiElement element = getMediaTypeElement();
        return element != null ? CssMediaType.fromString(element.getText()) : null;
    }

    @NotNull
    public CssMediaExpression[] getExpressions() {
        PsiElement expressionList = findPsiChildByType(CssElementTypes.CSS_MEDIA_EXPRESSION_LIST);
        CssMediaExpression[] result = PsiTreeUtil.getChildrenOfType(expressionList, CssMediaExpression.class);
        // A null result from the child lookup becomes the shared empty array, so callers never get
        // null.
        return ObjectUtils.notNull(result, CssMediaExpression.EMPTY_ARRAY);
    }
}
