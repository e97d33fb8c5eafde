/*
 * Flags CSS font-family declarations whose value list does not end with a generic family name and,
 * in on-the-fly mode, offers a fix that appends one through a live template. The visitor checks
 * each declaration's canonical property name, skips declarations inside a font face rule and those
 * whose descriptor is not the table implementation, then inspects the last value term. The quick
 * fix copies the descriptor's variants when it is built. It then opens an editor at the end of the
 * last term and starts a template that inserts a comma when terms exist, plus a selectable family
 * name defaulting to serif.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.impl.util.table.CssGenericFamilyNamePropertyValue;
import com.intellij.psi.css.impl.util.table.CssPropertyDescriptorImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CssNoGenericFontNameInspection extends CssBaseInspection {
    /**
     * Set by each buildVisitor call and read when a problem is registered, so visitors built from
     * this instance see the mode of the most recent call.
     */
    private boolean myOnTheFly;

    @NotNull
    public String getDisplayName() {
        @NotNull String s = CssBundle.message("css.inspections.nongeneric.fontname");
        return s;
    }

    @NotNull
    @NonNls
    public String getShortName() {
        @NotNull @NonNls String s = "CssNoGenericFontName";
        return s;
    }

    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        myOnTheFly = isOnTheFly;
        CssElementVisitor visitor = new CssElementVisitor() {
            public void visitCssDeclaration(CssDeclaration cssDeclaration) {
                // The canonical name is compared with font-family, so only that property is
                // checked.
                @NonNls String name = CssDescriptorsUtil.getCanonicalPropertyName(cssDeclaration);
                @NonNls final String fontFamilyName = "font-family";

                if (fontFamilyName.equals(name)) {
                    // Inside a font face rule, font-family names the face being defined rather
                    // than a fallback list, so no generic name is expected.
                    if (CssUtil.isInsideFontFace(cssDeclaration)) return; // inside font face

                    final CssGenericFamilyNamePropertyValue genericFamilyNamePropertyValue = new CssGenericFamilyNamePropertyValue();
                    final CssPropertyDescriptor descriptor = cssDeclaration.getDescriptor();
                    // Only table-backed descriptors go on; the quick fix later draws its choices
                    // from this descriptor's variants.
                    if (!(descriptor instanceof CssPropertyDescriptorImpl)) return;

                    CssTermList termList = cssDeclaration.getValue();
                    // A missing term list gives null values, which leaves hasGenericFontName false
                    // and reports the declaration.
                    PsiElement[] values = termList != null ? termList.getChildren() : null;
                    boolean hasGenericFontName = false;

                    if (values != null && values.length > 0) {
                        // Passes when the value is exactly the single term inherit, or when the
                        // last term is a generic family; e.g. "Arial, sans-serif" passes while
                        // "sans-serif, Arial" is reported, since only the final term is checked.
                        if (values.length == 1 && "inherit".equals(values[0].getText())||
                            genericFamilyNamePropertyValue.isValueBelongs(values[values.length-1])) {
                            hasGenericFontName = true;
                        }
                    }

                    if (!hasGenericFontName) {

                        // Batch runs get no fix and register the problem with a null fix array.
                        final MyLocalQuickFix localQuickFix = myOnTheFly ? new MyLocalQuickFix(descriptor):null;

                        holder.registerProblem(
                                cssDeclaration,
                                CssBundle.message("css.overwritten.nongeneric.fontname.message", name),
                                ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                localQuickFix != null ? new LocalQuickFix[] {localQuickFix}: null
                        );
                    }
                }
            }
        };
        return visitor;
    }

    /**
     * Appends a generic family name to a reported declaration by running a one-variable live
     * template at the end of its value.
     */
    private static class MyLocalQuickFix implements LocalQuickFix {
        Object[] myFontVariants;

        public MyLocalQuickFix(CssPropertyDescriptor descriptor) {
            if (myFontVariants == null) {
                // Every variant except inherit is kept, since inherit is accepted only as the sole
                // term and cannot follow other names.
                Object[] variants = descriptor.getAllVariants();
                List<Object> list = new ArrayList<Object>();
                for(Object variant:variants) if (!"inherit".equals(variant)) list.add(variant);
                myFontVariants = ArrayUtil.toObjectArray(list);
            }
        }

        @NotNull
        public String getName() {
            @NotNull String s = CssBundle.message("css.overwritten.nongeneric.fontname.fix.message");
            return s;
        }

        public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
            // Passing false lets the reported element itself be returned, as problems are
            // registered on the declaration.
            final CssDeclaration cssDeclaration = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), CssDeclaration.class, false);
            // The declaration may have been edited away between reporting and applying the fix.
            if (cssDeclaration == null || !cssDeclaration.isValid()) return;

            CssTermList value = cssDeclaration.getValue();
            if (value == null) return;

            PsiElement[] children = value.getChildren();
            final TemplateManager instance = TemplateManager.getInstance(project);
            Template template = instance.createTemplate("", "");
            // A comma separator is added only when the list already has terms, so an empty value
            // gets just the name.
            template.addTextSegment(children.length > 0 ? ",":"");

            // serif is the text the template fills in before the user picks from the lookup.
            final TextResult defaultText = new TextResult("serif");
            final Expression expression = new Expression() {
                // Variants that are already lookup elements are used as is; the rest are cast to
                // String and wrapped.
                LookupElement[] lookupItems = new LookupElement[myFontVariants.length];

                {
                    int i = 0;
                    for (Object fontVariant: myFontVariants) {
                        lookupItems[i++] = fontVariant instanceof LookupElement ? (LookupElement) fontVariant:
                            LookupElementBuilder.create((String) fontVariant);
                    }
                }

                public Result calculateResult(ExpressionContext context) {
                    return defaultText;
                }

                public Result calculateQuickResult(ExpressionContext context) {
                    return null;
                }

                public LookupElement[] calculateLookupItems(ExpressionContext context) {
                    return lookupItems;
                }
            };

            // The same expression serves as value and default, and true makes the template stop at
            // this variable so the choice can be changed.
            template.addVariable(
                "name",
                expression,
                expression,
                true
            );

            final FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
            final PsiFile containingFile = cssDeclaration.getContainingFile();
            if (containingFile != null) {
                // The template is inserted at the caret, so opening the file at this offset
                // decides where the name lands.
                int offset = findPlaceForGenericFontName(cssDeclaration);
                final Editor editor = fileEditorManager.openTextEditor(
                    new OpenFileDescriptor(project, containingFile.getVirtualFile(), offset),
                    false
                );

                if (editor != null) {
                    //noinspection unchecked
                    new WriteCommandAction(project, containingFile) {
                        // Starting the template edits the document, so it runs inside a write
                        // command tied to the file.
                        protected void run(@NotNull com.intellij.openapi.application.Result result) throws Throwable {
                            instance.startTemplate(editor, template);
                        }
                    }.execute();
                }
            }
        }

        /**
         * For "Arial, Helvetica" this returns the end offset of the Helvetica term; with no terms
         * it falls back to the end of the whole declaration.
         */
        private static int findPlaceForGenericFontName(@NotNull CssDeclaration declaration) {
            CssTermList termList = declaration.getValue();
            if (termList != null) {
                final PsiElement[] terms = termList.getChildren();
                if (terms.length > 0) return terms[terms.length - 1].getTextRange().getEndOffset();
            }
            return declaration.getTextRange().getEndOffset();
        }

        @NotNull
        public String getFamilyName() {
            // The family name equals the display name, so these fixes group under one label.
            return getName();
        }
    }
}
