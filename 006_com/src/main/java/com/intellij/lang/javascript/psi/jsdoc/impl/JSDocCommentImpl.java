/*
 * PSI element for a JSDoc comment: it dispatches visitors, collects doc tags, and turns type names
 * in single-line comment data into references. Tags come from a nested JSDoc comment when one is
 * the first child, otherwise from this element's own tag children. References are built only when
 * the comment sits directly under a function or parameter list, and the array is cached against
 * the PSI modification count, so getReference and repeated getReferences calls reuse it until the
 * tree changes.
 */
package com.intellij.lang.javascript.psi.jsdoc.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSDocTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.lang.javascript.psi.jsdoc.JSDocTag;
import com.intellij.lang.javascript.psi.types.JSTypeParser;
import com.intellij.lang.javascript.psi.types.JSTypeVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSDocCommentImpl extends JSElementImpl implements JSDocComment {
    /**
     * Last computed reference array, valid for the count stored in myModificationCount.
     */
    private volatile PsiReference[] myRefs;
    /**
     * Starts at -1 to mark that nothing has been computed yet.
     */
    private volatile long myModificationCount = -1;

    public JSDocCommentImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public IElementType getTokenType() {
        return getNode().getElementType();
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // JavaScript visitors get the dedicated callback; any other visitor sees a plain comment.
        if(visitor instanceof JSElementVisitor)((JSElementVisitor)visitor).visitJSDocComment(this);
        else visitor.visitComment(this);
    }

    public JSDocTag[] getTags() {
        final PsiElement firstChild = getFirstChild();
        // A nested JSDoc comment as first child takes precedence, and this element's own DOC_TAG
        // children are then not searched.
        if(firstChild instanceof JSDocComment) {
            return ((JSDocComment)firstChild).getTags();
        }
        return findChildrenByType(JSDocTokenTypes.DOC_TAG, JSDocTag.class);
    }

    public PsiElement getOwner() {
        return getParent();
    }

    public PsiReference getReference() {
        return ArrayUtil.getFirstElement(getReferences());
    }

    @NotNull
    public PsiReference[] getReferences() {
        // references are cached until the PSI modification count changes
        final long count = getManager().getModificationTracker().getModificationCount();
        if (count != myModificationCount) {
            final List<PsiReference> result = new ArrayList<PsiReference>();
            final PsiElement data = findChildByType(JSDocTokenTypes.DOC_COMMENT_DATA);
            final PsiElement parent = getParent();

            // Comments under any other parent, or without data, cache an empty array.
            if (data != null && (parent instanceof JSFunction || parent instanceof JSParameterList)) {

                final String text = data.getText();

                // Multi-line data is skipped and also yields an empty array.
                if (text.indexOf('\n') == -1) {
                    final JSParameterTypeDecorator type = new JSTypeParser(text, new JSTypeVisitor() {
                        public void visitSingleType(int startOffset, String name) {
                            if (!"void".equals(name)) {
                                final JSDocReferenceSet set = new JSDocReferenceSet(
                                    JSDocCommentImpl.this,
                                    name,
                                    data.getStartOffsetInParent() + startOffset,
                                    true
                                );
                                Collections.addAll(result, set.getReferences());
                            }
                        }

                        public void visitRecordProperty(int startOffset, String key, @Nullable String value) {}
                    }).parseParameterType();

                    // text that does not parse as a type yields no references
                    if (type == null) result.clear();
                }
            }
            // The array is written before the count, so with volatile fields a thread that sees
            // the new count also sees the matching array.
            myRefs = result.toArray(new PsiReference[result.size()]);
            myModificationCount = count;
        }
        return this.myRefs;
    }
}
