// Stand-in for the host's PSI manager of a project: keeps no caches but the PSI of files, parsed by the parser definition of the language (as its substitutors make it for the file; in the view provider its registered factory makes, if any) and kept until the file or that language changes.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class PsiManager {
  private final Project myProject;

  protected PsiManager(Project project) {
    myProject = project;
  }

  public static PsiManager getInstance(Project project) {
    return new PsiManager(project);
  }

  public Project getProject() {
    return myProject;
  }

  public void dropResolveCaches() {
  }

  /** The stand-in counts no changes. */
  public com.intellij.psi.util.PsiModificationTracker getModificationTracker() {
    return new com.intellij.psi.util.PsiModificationTracker() {
      @Override
      public long getModificationCount() {
        return 0;
      }
    };
  }

  private static final java.util.Map<Project, java.util.Map<com.intellij.openapi.vfs.VirtualFile, Object[]>> ourFiles =
    java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

  /** The PSI of the file: the base root of the view provider that the language's registered factory makes, else built by the parser definition of its file type's language; kept while its time stamp stays; a binary one where the type has no language. */
  public PsiFile findFile(com.intellij.openapi.vfs.VirtualFile file) {
    if (file == null || file.isDirectory()) return null;
    java.util.Map<com.intellij.openapi.vfs.VirtualFile, Object[]> files = ourFiles.computeIfAbsent(myProject, p -> new java.util.concurrent.ConcurrentHashMap<>());
    Object[] cached = files.get(file);
    com.intellij.openapi.fileTypes.FileType type = file.getFileType();
    if (!(type instanceof com.intellij.openapi.fileTypes.LanguageFileType)) return new com.intellij.psi.impl.file.PsiBinaryFileImpl(this, file);
    com.intellij.lang.Language typeLanguage = ((com.intellij.openapi.fileTypes.LanguageFileType)type).getLanguage();
    com.intellij.lang.Language language = LanguageSubstitutors.INSTANCE.substituteLanguage(typeLanguage, file, myProject);
    if (cached != null && cached[0].equals(file.getTimeStamp()) && cached[2] == language) return (PsiFile)cached[1];
    FileViewProviderFactory factory = new com.intellij.lang.LanguageExtension<FileViewProviderFactory>("com.intellij.lang.fileViewProviderFactory").forLanguage(language);
    FileViewProvider provider = factory == null ? null : factory.createFileViewProvider(file, language, this, true);
    com.intellij.lang.ParserDefinition definition = com.intellij.lang.LanguageParserDefinitions.INSTANCE.forLanguage(language);
    PsiFile psi = provider != null ? provider.getPsi(provider.getBaseLanguage())
                  : definition == null ? null
                  : definition.createFile(language == typeLanguage ? new SingleRootFileViewProvider(this, file) : new SingleRootFileViewProvider(this, file, null, language));
    if (psi != null) files.put(file, new Object[]{file.getTimeStamp(), psi, language});
    return psi;
  }

  /** The PSI of a directory of the file system. */
  public PsiDirectory findDirectory(com.intellij.openapi.vfs.VirtualFile file) {
    return file == null || !file.isDirectory() ? null : new com.intellij.psi.impl.file.PsiDirectoryImpl(this, file);
  }

  /** The stand-in makes no changes to tell about. */
  public void addPsiTreeChangeListener(PsiTreeChangeListener listener, com.intellij.openapi.Disposable parentDisposable) {
  }

  public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
    return element1 == element2 || element1 != null && element1.isEquivalentTo(element2);
  }
}
