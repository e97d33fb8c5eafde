/*
 * Static helpers shared by LESS completion and resolution. One group decides whether a mixin is
 * reachable under a namespace and derives that namespace or prefix from selector text. Another
 * group builds prioritized lookup items for mixins, variables, named parameters and the
 * "arguments" keyword. Each builder adds a one-point bonus when its validResult flag is true, so
 * those items rank above implicitly imported ones of the same kind. The named-parameter item
 * attaches a shared insert handler that uses the caret helpers at the end of the class to make
 * sure a ": " separator follows the inserted name.
 */
package org.jetbrains.plugins.less;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.completion.util.ParenthesesInsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;

public class LESSUtil {
    private static final InsertHandler<LookupElement> INSERT_COLON_INSERT_HANDLER = new InsertHandler<LookupElement>() {
        @Override
        public void handleInsert(InsertionContext context, LookupElement item) {
            final Editor editor = context.getEditor();

            final char completionChar = context.getCompletionChar();

            // A typed ':' would otherwise be added on top of the colon this handler supplies or
            // skips.
            if (completionChar == ':') {
                context.setAddCompletionChar(false);
            }

            if (!isStringAtCaret(editor, ":")) {
                insertStringAtCaret(editor, context.getProject(), ": ");
                editor.getCaretModel().moveCaretRelatively(0, 0, false, false, true);
            } else if (isStringAtCaret(editor, ": ")) {
                editor.getCaretModel().moveCaretRelatively(2, 0, false, false, true);
            } else { //only ':' at caret
                editor.getCaretModel().moveCaretRelatively(1, 0, false, false, true);
            }
        }
    };

    /**
     * Bonus added to a base priority when an item comes from a valid, non-implicit import; larger
     * priorities sort higher in the lookup list.
     */
    private static final int IMPORTED_ELEMENT_PRIORITY = 1;

    private static final int MIXIN_PRIORITY = 5;
    private static final int VARIABLE_PRIORITY = 8;
    private static final int NAMED_PARAMETER_PRIORITY = 12;
    //make this priority one of the highest
    private static final int ARGUMENTS_PRIORITY = MIXIN_PRIORITY + 20;

    /**
     * Starts at the common parent of mixin and invocation when both share a file, otherwise at the
     * mixin's file. It then climbs through enclosing files, rulesets and mixins, asking the mixin
     * for its namespace in each context. A null invocation, or a null invocationNamespace, gives
     * false.
     */
    public static boolean isMixinMatchesWithInvocation(@NotNull final LESSMixin mixin,
                                                       @Nullable final PsiElement invocation,
                                                       String invocationNamespace) {
        if (invocation == null) {
            return false;
        }

        //resolve if mixin declared qualified name (with namespaces)
        PsiElement parent = mixin.getContainingFile() == invocation.getContainingFile()
                ? PsiTreeUtil.findCommonParent(invocation, mixin)
                : mixin.getContainingFile();

        while (parent != null) {
            String namespace = mixin.getNamespaceInContext(parent);

            //check case-insensitive
            if (namespace != null
                    && namespace.equalsIgnoreCase(invocationNamespace)) {
                return true;
            }

            // getParentOfType skips the element itself, so each pass moves strictly upward and the
            // loop ends once no enclosing file, ruleset or mixin remains.
            parent = PsiTreeUtil.getParentOfType(parent, PsiFile.class, CssRuleset.class, LESSMixin.class);
        }

        return false;
    }

    @NotNull
    public static String getNamespaceForSelector(@Nullable CssSelector selector, CssSelectorSuffix currentSuffix) {
        if (selector != null) {
            int untilIndex = currentSuffix.getTextRange().getStartOffset() - selector.getTextRange().getStartOffset();

            String text = selector.getText();
            String cssSelectorText = (text.length() > untilIndex) ? text.substring(0, untilIndex) : text;
            int lastIndexOfGT = cssSelectorText.lastIndexOf('>');
            if (lastIndexOfGT > -1) {
                String namespace = cssSelectorText.substring(0, lastIndexOfGT).trim().replaceAll(" ", "");
                assert namespace != null;
                return namespace;
            }
        }

        String namespace = "";
        assert namespace != null;
        return namespace;
    }

    @NotNull
    public static String getSelectorPrefix(CssSelectorSuffix cssSelectorSuffix) {
        String prefix = cssSelectorSuffix instanceof CssIdSelector
                ? "#"
                : ".";

        assert prefix != null;
        return prefix;
    }

    /* LOOKUP ITEMS */

    @NotNull
    public static LookupElement createMixinLookupItem(final LESSMixin mixin, final boolean validResult) {
        final ItemPresentation mixinPresentation = mixin.getPresentation();

        String tailDetail = validResult
                ? mixin.getArgumentsString()
                : mixin.getArgumentsString() + " implicitly imported";

        int priority = (validResult
                ? MIXIN_PRIORITY + IMPORTED_ELEMENT_PRIORITY
                : MIXIN_PRIORITY);

        LookupElement build = PrioritizedLookupElement.withPriority(LookupElementBuilder.create(mixin)
                .withIcon(mixinPresentation.getIcon(false))
                .withPresentableText(mixin.getName())
                .withBoldness(validResult)
                .withTailText(tailDetail, true)
                .withInsertHandler(mixin.hasArguments()
                        ? ParenthesesInsertHandler.WITH_PARAMETERS
                        : null)
                .withTypeText(mixinPresentation.getLocationString(), true), priority);

        assert build != null;
        return build;
    }

    @NotNull
    public static LookupElement createVariableLookupItem(LESSVariableDeclaration declaration, boolean validResult) {
        final ItemPresentation variableDeclarationPresentation = declaration.getPresentation();

        String tailDetail = validResult
                ? ""
                : " implicitly imported";

        int priority = (validResult
                ? VARIABLE_PRIORITY + IMPORTED_ELEMENT_PRIORITY
                : VARIABLE_PRIORITY);

        // The cast selects the builder overload that takes a named element, so the lookup string
        // comes from the declaration's name.
        LookupElement build = PrioritizedLookupElement.withPriority(LookupElementBuilder.create((PsiNamedElement) declaration)
                .withIcon(variableDeclarationPresentation.getIcon(false))
                .withPresentableText(declaration.getName())
                .withBoldness(validResult)
                .withTailText(tailDetail, true)
                .withTypeText(variableDeclarationPresentation.getLocationString(), true), priority);

        assert build != null;
        return build;
    }

    @NotNull
    public static LookupElement createNamedParameterLookupItem(@NotNull LESSVariableDeclaration declaration,
                                                               @NotNull LESSMixin argumentOwner,
                                                               boolean validResult) {
        final ItemPresentation variableDeclarationPresentation = declaration.getPresentation();

        String tailDetail = validResult
                ? ""
                : " implicitly imported";

        int priority = (validResult
                ? NAMED_PARAMETER_PRIORITY + IMPORTED_ELEMENT_PRIORITY
                : NAMED_PARAMETER_PRIORITY);

        LookupElement build = PrioritizedLookupElement.withPriority(LookupElementBuilder.create((PsiNamedElement) declaration)
                .withIcon(AllIcons.Nodes.Parameter)
                .withPresentableText(declaration.getName())
                .withInsertHandler(INSERT_COLON_INSERT_HANDLER)
                .withBoldness(validResult)
                .withTailText(tailDetail, true)
                .withTypeText(argumentOwner.getName() + argumentOwner.getArgumentsString() + " " +
                        variableDeclarationPresentation.getLocationString(), true), priority);

        assert build != null;
        return build;
    }

    @NotNull
    public static LookupElement createArgumentsLookupItem(LESSMixin mixin) {
        final ItemPresentation mixinPresentation = mixin.getPresentation();

        LookupElement build = PrioritizedLookupElement.withPriority(
                LookupElementBuilder.create("arguments")
                        .withIcon(AllIcons.Nodes.Variable)
                        .withTailText(" from mixin '" + mixin.getName() + "'", true)
                        .withBoldness(true)
                        .withTypeText(mixinPresentation.getLocationString(), true), ARGUMENTS_PRIORITY);

        assert build != null;
        return build;
    }

    /* OTHERS */

    public static boolean isStringAtCaret(@NotNull Editor editor, @NotNull String s) {
        int startOffset = editor.getCaretModel().getOffset();
        String text = editor.getDocument().getText();
        if (text.length() < startOffset + s.length()) {
            return false;
        }
        return text.substring(startOffset, startOffset + s.length()).equals(s);
    }

    public static void insertStringAtCaret(@NotNull Editor editor, Project project, String str) {
        EditorModificationUtil.insertStringAtCaret(editor, str);
        // Committing syncs the PSI with the edited document before later code reads the tree.
        PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument());
    }
}
