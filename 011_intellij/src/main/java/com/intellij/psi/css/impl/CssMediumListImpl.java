/*
 * PSI node for a list of media queries. It exposes the queries and the set of media types they
 * name.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssMediaQuery;
import com.intellij.psi.css.CssMediumList;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class CssMediumListImpl extends CssElementImpl implements CssMediumList {

    CssMediumListImpl() {
        super(CssElementTypes.CSS_MEDIUM_LIST);
    }

    @NotNull
    public CssMediaQuery[] getMediaQueries() {
        return getChildrenAsPsiElements(CssElementTypes.CSS_MEDIA_QUERY, CssMediaQuery.ARRAY_FACTORY);
    }

    @NotNull
    @Override
    public Set<CssMediaType> getTypes() {
        Set<CssMediaType> result = ContainerUtil.newHashSet();
        for (CssMediaQuery element : getMediaQueries()) {
            CssMediaType mediaType = element.getMediaType();
            if (mediaType != null) {
                result.add(mediaType);
            }
        }
        // When no query yields a type, as with an empty list or queries whose type is null, the
        // set falls back to SCREEN. Callers therefore always get at least one type.
        if (result.isEmpty()) {
            result.add(CssMediaType.SCREEN);
        }
        return result;
    }
}
