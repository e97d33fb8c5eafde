// Stand-in for the host's PSI file factory: a file of a language with a parser definition is parsed; else a light file of a
// project holding the text and user data.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

public class PsiFileFactory {
  private final Project myProject;

  private PsiFileFactory(Project project) {
    myProject = project;
  }

  protected PsiFileFactory(Project project, boolean subclass) {
    this(project);
  }

  /** The project's factory, the implementation (which also parses an element of a given type). */
  public static PsiFileFactory getInstance(Project project) {
    return new com.intellij.psi.impl.PsiFileFactoryImpl(project);
  }

  public PsiFile createFileFromText(String name, Language language, String text) {
    if (language != null && com.intellij.lang.LanguageParserDefinitions.INSTANCE.forLanguage(language) != null) {
      return createFileFromText(language, text);
    }
    return new LightFile(myProject, name, language, text);
  }

  /** A file of the language whose tree its parser definition builds from the text, as below. */
  public PsiFile createFileFromText(String name, Language language, CharSequence text) {
    return createFileFromText(language, text);
  }

  /** A file of the file type's language whose tree its parser definition builds from the text. */
  public PsiFile createFileFromText(String name, com.intellij.openapi.fileTypes.FileType fileType, CharSequence text) {
    Language language = fileType instanceof com.intellij.openapi.fileTypes.LanguageFileType
                        ? ((com.intellij.openapi.fileTypes.LanguageFileType)fileType).getLanguage() : null;
    return language == null ? null : createFileFromText(language, text);
  }

  /** A file of the type registered for the name's extension, as above. */
  public PsiFile createFileFromText(String name, String text) {
    return createFileFromText(name, com.intellij.openapi.fileTypes.FileTypeManager.getInstance()
      .getFileTypeByExtension(name.substring(name.lastIndexOf('.') + 1)), text);
  }

  /** A file of the language whose tree its parser definition builds from the text. */
  public PsiFile createFileFromText(Language language, CharSequence text) {
    com.intellij.lang.ParserDefinition definition = com.intellij.lang.LanguageParserDefinitions.INSTANCE.forLanguage(language);
    return definition == null ? null : definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), null, text, language));
  }

  private static final class LightFile extends UserDataHolderBase implements PsiFile {
    private final Project myProject;
    private final String myName;
    private final Language myLanguage;
    private final String myText;

    LightFile(Project project, String name, Language language, String text) {
      myProject = project;
      myName = name;
      myLanguage = language;
      myText = text;
    }

    @Override
    public Project getProject() {
      return myProject;
    }

    @Override
    public String getName() {
      return myName;
    }

    @Override
    public Language getLanguage() {
      return myLanguage;
    }

    @Override
    public String getText() {
      return myText;
    }

    @Override
    public PsiFile getContainingFile() {
      return this;
    }
  }

  /** As above; events and the copy mark are the host's concern. */
  public PsiFile createFileFromText(String name, Language language, CharSequence text, boolean eventSystemEnabled, boolean markAsCopy) {
    return createFileFromText(language, text);
  }
}
