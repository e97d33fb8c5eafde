/*
 * Supplies the ranges that word selection and extend-selection offer inside LESS files. canSelect
 * limits the handler to elements whose containing file is a LESSFile. select then proposes ranges
 * from narrow to wide for mixin names, statements and interpolations, and falls back to the
 * generic word selector for any other LESS-language element. getMinimalTextRangeLength tells the
 * word selector how much of a token must be selected at once, so variables and, under the
 * whole-identifier option, mixin-name tokens are taken whole.
 */
package org.jetbrains.plugins.less.editor;

import com.intellij.application.options.editor.WebEditorOptions;
import com.intellij.codeInsight.editorActions.wordSelection.AbstractWordSelectioner;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.editor.CssSelectioner;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSLanguage;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.LessStatement;
import org.jetbrains.plugins.less.psi.impl.LESSInterpolationImpl;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LessVariableInterpolationImpl;

/**
 * Handles for select word and extend selection for less files
 */
public class LessExtendWordSelectionHandler extends AbstractWordSelectioner {
    @Override
    public boolean canSelect(PsiElement e) {
        return e.getContainingFile() instanceof LESSFile;
    }

    @Override
    public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
        PsiElement parent = e.getParent();
        // A mixin name offers the name itself, then the whole invocation, then one range per
        // namespace that runs from that namespace's start to the invocation's end.
        if (parent instanceof LESSMixinName) {
            List<TextRange> result = ContainerUtil.newArrayList();
            result.add(parent.getTextRange());

            PsiElement mixinInvocation = parent.getParent();
            if (mixinInvocation instanceof LESSMixinInvocation) {
                result.add(mixinInvocation.getTextRange());
                List<LESSNamespace> namespaces = ((LESSMixinInvocation)mixinInvocation).getNamespacesElements();
                for (LESSNamespace namespace : namespaces) {
                    // Every namespace range shares the invocation's end offset: for an invocation
                    // spanning 4 to 30 and a namespace starting at 10, the added range is 10 to
                    // 30.
                    result.add(TextRange.create(namespace.getTextRange().getStartOffset(), mixinInvocation.getTextRange().getEndOffset()));
                }
            }

            return result;
        }
        else {
            // Inside a LESS statement the choices are the statement, and then the statement with
            // its trailing semicolon; addIfNotNull drops that second range when the CSS helper
            // finds none.
            LessStatement statement = PsiTreeUtil.getParentOfType(e, LessStatement.class);
            if (statement != null) {
                ArrayList<TextRange> result = ContainerUtil.newArrayList(statement.getTextRange());
                ContainerUtil.addIfNotNull(result, CssSelectioner.getStatementWithSemicolonRange(statement));
                return result;
            }

            // Both interpolation kinds are offered only as one whole range.
            PsiElement interpolation = PsiTreeUtil.getParentOfType(e, LESSInterpolationImpl.class, LessVariableInterpolationImpl.class);
            if (interpolation != null) {
                return ContainerUtil.newArrayList(interpolation.getTextRange());
            }
        }
        // Reached only when no case above returned; elements of another language get null.
        if (e.getLanguage().is(LESSLanguage.INSTANCE)) {
            return super.select(e, editorText, cursorOffset, editor);
        }
        return null;
    }

    @Override
    public int getMinimalTextRangeLength(@NotNull PsiElement element, @NotNull CharSequence text, int cursorOffset) {
        // Under the whole-identifier double-click option, a token of a mixin name counts as one
        // unit; a hash token gives one less than its length, so a 5-character hash token yields 4.
        if (WebEditorOptions.getInstance().isSelectWholeCssIdentifierOnDoubleClick()) {
            IElementType type = element.getNode().getElementType();
            PsiElement parent = element.getParent();
            if (parent instanceof LESSMixinName) {
                return type == CssElementTypes.CSS_HASH ? element.getTextLength() - 1 : element.getTextLength();
            }
        }
        // Variables are always taken whole; every other token gets a minimum of 0.
        return element.getNode().getElementType() == LESSTokenTypes.VARIABLE ? element.getTextLength() : 0;
    }
}
