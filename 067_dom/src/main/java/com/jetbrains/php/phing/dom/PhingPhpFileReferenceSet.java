/*
 * Builds file references for an attribute that names a PHP class in dotted form such as
 * "lib.tasks.MyTask". The raw attribute text is turned into a slash path before being split into
 * file references, which resolve against the directory of the Phing file and each existing
 * directory on the project's effective include path. The last reference shows the name of the
 * found class file, and renames turn a file path back into dotted form without ".php". The
 * references are soft, and completion offers only directories and PHP files.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileInfoManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlElement;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.phing.PhingBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;

public class PhingPhpFileReferenceSet extends FileReferenceSet {
  /**
   * Completion filter: directories to keep navigating, PHP files as class candidates.
   */
  private static final Condition<PsiFileSystemItem> COMPLETION_CONDITION = new Condition<PsiFileSystemItem>() {
    public boolean value(final PsiFileSystemItem item) {
      return item.isDirectory() || item instanceof PhpFile;
    }
  };
  /**
   * Attribute the set was built from; its XML element anchors the default contexts.
   */
  private final GenericAttributeValue myValue;

  private static class PhingPhpFileReference extends FileReference {

    public PhingPhpFileReference(final PhingPhpFileReferenceSet set, final TextRange range, final int index, final String text) {
      super(set, range, index, text);
    }

    /**
     * For the last segment, looks up the PHP class for the whole converted path and returns its
     * file name with extension, so it can match the real file; other segments keep the default
     * text.
     */
    public String getText() {
      final PhingPhpFileReferenceSet refSet = getFileReferenceSet();
      final String path = refSet.getPathString();
      if (this == refSet.getLastReference()) {
        final Project project = getElement().getProject();
        final PsiFileSystemItem phpClass =
          PhingPhpClassConverter.findPhpClass(convertAttributeValueToPath(path), project, PsiManager.getInstance(project),  
                                              getElement().getContainingFile());
        if (phpClass != null) {
          final VirtualFile virtualFile = phpClass.getVirtualFile();
          if (virtualFile != null) {
            return virtualFile.getName();
          }
        }
      }
      return super.getText();
    }

    @NotNull
    public PhingPhpFileReferenceSet getFileReferenceSet() {
      return (PhingPhpFileReferenceSet)super.getFileReferenceSet();
    }

    @NotNull
    public String getUnresolvedMessagePattern() {
      if (this == getFileReferenceSet().getLastReference()) {
        // Both placeholders are filled with the same canonical text.
        return PhingBundle.message("framework.class.0.in.1.php.does.not.exist", getCanonicalText(), getCanonicalText());
      }
      return super.getUnresolvedMessagePattern();
    }

    protected Object createLookupItem(final PsiElement candidate) {
      if (candidate instanceof PhpFile) {
        final PsiFile psiFile = (PsiFile)candidate;
        final VirtualFile virtualFile = psiFile.getVirtualFile();
        // Shows the name without extension to match the dotted attribute form; falls back to the
        // PSI name when there is no virtual file.
        final String name = virtualFile != null?  virtualFile.getNameWithoutExtension() : psiFile.getName();
        return FileInfoManager.getFileLookupItem(psiFile, name, psiFile.getIcon(0));
      }
      return super.createLookupItem(candidate);
    }

    public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
      // Converts the new file path into dotted attribute form before writing it.
      return super.handleElementRename(convertPathToAttributeValue(newElementName));
    }

    protected PsiElement rename(final String newName) throws IncorrectOperationException {
      return super.rename(convertPathToAttributeValue(newName));
    }
  }

  public PhingPhpFileReferenceSet(final GenericAttributeValue attribValue) {
    this(attribValue, attribValue.getRawText());
  }
  
  private PhingPhpFileReferenceSet(final GenericAttributeValue attribValue, String pathSubstring) {
    // Converting swaps one character for another, so the path keeps the raw text's length and
    // segment ranges line up with the attribute text, offset by where the value starts inside the
    // XML attribute.
    super(convertAttributeValueToPath(pathSubstring), 
          attribValue.getXmlAttributeValue(), ElementManipulators.getOffsetInElement(attribValue.getXmlAttributeValue()), 
          null, SystemInfo.isFileSystemCaseSensitive);
    myValue = attribValue;
  }

  protected GenericAttributeValue getAttributeValue() {
    return myValue;
  }

  /**
   * Keeps the leading "../" run and turns every later dot into a slash, e.g. "../../a.b.C" becomes
   * "../../a/b/C".
   */
  public static String convertAttributeValueToPath(String path) {
    int upPrefix = 0;
    while (path.startsWith("../", upPrefix)) { // count how many dir moves we would do
      upPrefix += "../".length();
    }
    final String beginning = path.substring(0, upPrefix);
    path = path.substring(upPrefix);
    path = path.replaceAll("\\.", "/");
    path = beginning + path;
    return path;
  }

  /**
   * Reverse of convertAttributeValueToPath: slashes after the "../" run become dots and a trailing
   * ".php" is cut, e.g. "../lib/Foo.php" becomes "../lib.Foo".
   */
  private static String convertPathToAttributeValue(String path) {
    int upPrefix = 0;
    while (path.startsWith("../", upPrefix)) { // count how many dir moves we would do
      upPrefix += "../".length();
    }
    final String beginning = path.substring(0, upPrefix);
    path = path.substring(upPrefix);
    path = StringUtil.trimEnd(path.replaceAll("/", Matcher.quoteReplacement(".")), ".php");
    path = beginning + path;
    return path;
  }

  /**
   * Soft, so an unresolved part is not reported as a hard error.
   */
  protected boolean isSoft() {
    return true;
  }

  public FileReference createFileReference(final TextRange range, final int index, final String text) {
      return new PhingPhpFileReference(this, range, index, text);
  }

  public XmlAttributeValue getElement() {
    return (XmlAttributeValue)super.getElement();
  }

  /**
   * Paths are never treated as absolute, so every one resolves from the default contexts.
   */
  public boolean isAbsolutePathReference() {
    return false;
  }

  @NotNull
  public Collection<PsiFileSystemItem> computeDefaultContexts() {
    final Collection<PsiFileSystemItem> result = new ArrayList<PsiFileSystemItem>();
    final XmlElement xmlElement = getAttributeValue().ensureXmlElementExists();
    final PsiFile containingFile = xmlElement.getContainingFile();
    if (containingFile != null) {
      final PsiDirectory parentDirectory = containingFile.getOriginalFile().getParent();
      result.add(parentDirectory);
    }

    final PsiManager psiManager = xmlElement.getManager();
    final String[] otherRoots = PhpProjectConfigurationFacade.getInstance(xmlElement.getProject()).getEffectiveIncludePath();

    for (String rootPath : otherRoots) {
      final VirtualFile file = LocalFileSystem.getInstance().findFileByPath(rootPath);
      if (file != null && file.isDirectory()) {
        final PsiDirectory psiDirectory = psiManager.findDirectory(file);
        if (psiDirectory != null) {
          result.add(psiDirectory);
        }
      }
    }

    return result;
  }
  
  protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
    return COMPLETION_CONDITION;
  }

}
