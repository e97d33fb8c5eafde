/*
 * Manages a FreeMarker template whose single text is parsed twice: once in a base language chosen
 * from the directive style the lexer guesses, and once in a template data language for the text
 * between directives. The base language is guessed when the provider is built and guessed again on
 * every contents synchronization, and the old base-language tree is dropped if the guess changes.
 * The data language comes from the project's template data mappings, with HTML as the default, and
 * never changes afterwards. cloneInner hands both current languages to the copy as they are.
 */
package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.lexer.FtlLexer;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.LanguageSubstitutors;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.templateLanguages.ConfigurableTemplateLanguageFileViewProvider;
import com.intellij.psi.templateLanguages.TemplateDataLanguageMappings;
import com.intellij.psi.templateLanguages.TemplateLanguage;

import gnu.trove.THashSet;

import java.util.Arrays;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FtlFileViewProvider extends MultiplePsiFilesPerDocumentFileViewProvider implements
        ConfigurableTemplateLanguageFileViewProvider {
    private final Language myTemplateDataLanguage;
    private Language myBaseLanguage;

    public FtlFileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
        super(manager, file, physical);
        // If the mapped language is itself a template language, plain text is used for the data
        // part; any other language goes through the language substitutors for this file and
        // project.
        final Language language = getTemplateDataLanguage(file, manager.getProject());
        myTemplateDataLanguage =
                language instanceof TemplateLanguage ? (Language) PlainTextLanguage.INSTANCE : LanguageSubstitutors.INSTANCE.substituteLanguage(language, file, manager.getProject());
        myBaseLanguage = FtlLexer.guessDirectiveStyle(file).getLanguage();
    }

    /**
     * Used by cloneInner: both languages are taken as given, with no guessing and no mapping
     * lookup.
     */
    public FtlFileViewProvider(PsiManager manager, VirtualFile file, boolean physical, Language templateDataLanguage, Language baseLanguage) {
        super(manager, file, physical);
        myTemplateDataLanguage = templateDataLanguage;
        myBaseLanguage = baseLanguage;
    }

    @NotNull
    @Override
    public Language getBaseLanguage() {
        return myBaseLanguage;
    }

    @Override
    public void contentsSynchronized() {
        super.contentsSynchronized();

        // The directive style can change after an edit, so it is guessed again from the current
        // text rather than from the file.
        final Language base = FtlLexer.guessDirectiveStyle(getContents()).getLanguage();
        // The PSI kept for the old base language is removed so that it does not outlive the
        // language change; getLanguages and createFile then work with the new base.
        if (myBaseLanguage != base) removeFile(myBaseLanguage);
        myBaseLanguage = base;
    }

    @NotNull
    public Set<Language> getLanguages() {
        // If both languages are the same object, the set holds one element.
        return new THashSet<Language>(Arrays.asList(myBaseLanguage, getTemplateDataLanguage()));
    }

    @Override
    @Nullable
    protected PsiFile createFile(@NotNull Language lang) {
        // Languages are compared by identity, and any language other than these two gets no file.
        if (lang == getBaseLanguage()) {
            return ((ParserDefinition) LanguageParserDefinitions.INSTANCE.forLanguage(lang)).createFile(this);
        } else if (lang == getTemplateDataLanguage()) {
            final PsiFileImpl file = (PsiFileImpl) ((ParserDefinition) LanguageParserDefinitions.INSTANCE.forLanguage(lang)).createFile(this);
            // The cast assumes the parser definition returns a PsiFileImpl; the root is then
            // marked as template data.
            file.setContentElementType(FtlFileElementTypes.TEMPLATE_DATA);
            return file;
        }
        return null;
    }

    @Override
    protected FtlFileViewProvider cloneInner(VirtualFile fileCopy) {
        return new FtlFileViewProvider(getManager(), fileCopy, false, myTemplateDataLanguage, myBaseLanguage);
    }

    @NotNull
    public Language getTemplateDataLanguage() {
        return myTemplateDataLanguage;
    }

    public static Language getTemplateDataLanguage(final VirtualFile file, final Project project) {
        Language l = TemplateDataLanguageMappings.getInstance(project).getMapping(file);
        // With no mapping for the file, HTML is the default.
        return l == null ? StdLanguages.HTML : l;
    }
}
