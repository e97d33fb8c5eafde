// Stand-in for the host's file template helpers: a new file of the template's text (its variables replaced) in a directory.
package com.intellij.ide.fileTemplates;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FileTemplateUtil {
  public static PsiElement createFromTemplate(FileTemplate template, String fileName, Properties properties, PsiDirectory directory) throws Exception {
    String text = template.getText(properties != null ? properties : new Properties());
    PsiFile file = directory.createFile(fileName);
    file.getVirtualFile().setBinaryContent(text.getBytes(StandardCharsets.UTF_8));
    return PsiManager.getInstance(directory.getProject()).findFile(file.getVirtualFile());
  }
}
