/*
 * Supplies the text, location and icon shown for a named CSS element in navigation lists. The text
 * is the custom label if one was given, otherwise the element's name. The location is the
 * containing file's path, followed by a 1-based line number when a document is available.
 */
package com.intellij.psi.css.impl;

import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.presentation.java.SymbolPresentationUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssNamedItemPresentation implements ItemPresentation {
    @NotNull private final PsiNamedElement myElement;
    /**
     * When non-null, this replaces the element's name as the display text.
     */
    @Nullable private final String myCustomText;

    public CssNamedItemPresentation(@NotNull final PsiNamedElement element) {
        this(element, null);
    }

    public CssNamedItemPresentation(@NotNull final PsiNamedElement element, @Nullable String customText) {
        myElement = element;
        myCustomText = customText;
    }

    @Override
    @Nullable
    public String getPresentableText() {
        return myCustomText != null ? myCustomText : myElement.getName();
    }

    @Override
    @Nullable
    public String getLocationString() {
        String filePathPresentation = SymbolPresentationUtil.getFilePathPresentation(myElement.getContainingFile());
        Project project = myElement.getProject();
        PsiFile containingFile = myElement.getContainingFile();
        Document document = PsiDocumentManager.getInstance(project).getDocument(containingFile);
        if (document != null) {
            // Document line numbers start at 0, so 1 is added: an element on the third line gives
            // "path:3". Without a document, only the path is returned.
            int lineNumber = document.getLineNumber(myElement.getTextOffset()) + 1;
            filePathPresentation += ":" + String.valueOf(lineNumber);
        }
        return filePathPresentation;
    }

    @Override
    @Nullable
    public Icon getIcon(final boolean open) {
        // Icon flags of 0 are passed, and the open state is ignored.
        return myElement.getIcon(0);
    }
}
