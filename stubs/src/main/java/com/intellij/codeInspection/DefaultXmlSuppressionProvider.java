// Stand-in for the host's comment suppression in XML: a comment of the form prefix + ids + suffix (ids split by commas) suppresses the ids for what follows it; new comments are written into the file's document.
package com.intellij.codeInspection;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;

import java.util.Arrays;

public class DefaultXmlSuppressionProvider extends XmlSuppressionProvider {
  @Override
  public boolean isProviderAvailable(PsiFile file) {
    return true;
  }

  @Override
  public boolean isSuppressedFor(PsiElement element, String inspectionId) {
    XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class, false);
    return tag != null && findSuppression(tag, inspectionId, element) != null;
  }

  protected PsiElement findSuppression(PsiElement anchor, String id, PsiElement originalElement) {
    return findSuppressionLeaf(anchor, id, 0);
  }

  /** The comment suppressing the id (any id when null) among the leaf and the siblings before it that start at offset or later. */
  protected PsiElement findSuppressionLeaf(PsiElement leaf, String id, int offset) {
    for (PsiElement e = leaf; e != null && e.getTextRange().getStartOffset() >= offset; e = e.getPrevSibling()) {
      if (e instanceof PsiComment) {
        String text = e.getText();
        if (text.startsWith(getPrefix()) && text.endsWith(getSuffix()) && text.length() >= getPrefix().length() + getSuffix().length()) {
          String ids = text.substring(getPrefix().length(), text.length() - getSuffix().length());
          if (id == null || Arrays.asList(ids.trim().split("\\s*,\\s*")).contains(id)) return e;
        }
      }
    }
    return null;
  }

  @Override
  public void suppressForFile(PsiElement element, String inspectionId) {
    PsiFile file = element.getContainingFile();
    suppress(file, findSuppressionLeaf(file.getFirstChild(), null, 0), inspectionId, 0);
  }

  @Override
  public void suppressForTag(PsiElement element, String inspectionId) {
    XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class, false);
    suppress(element.getContainingFile(), findSuppressionLeaf(tag, null, 0), inspectionId, tag.getTextRange().getStartOffset());
  }

  /** Adds the id to the suppression comment, or puts a new comment at the offset. */
  protected void suppress(PsiFile file, PsiElement suppression, String inspectionId, int offset) {
    PsiDocumentManager manager = PsiDocumentManager.getInstance(file.getProject());
    Document document = manager.getDocument(file);
    if (suppression != null) {
      TextRange range = suppression.getTextRange();
      document.replaceString(range.getStartOffset(), range.getEndOffset(), getSuppressionText(inspectionId, suppression.getText()));
    }
    else {
      document.insertString(offset, getSuppressionText(inspectionId, null));
    }
    manager.commitDocument(document);
  }

  /** A new comment for the id, or the original comment with the id added. */
  protected String getSuppressionText(String inspectionId, String originalText) {
    if (originalText == null) return getPrefix() + inspectionId + getSuffix();
    return originalText.substring(0, originalText.length() - getSuffix().length()) + "," + inspectionId + getSuffix();
  }

  protected String getPrefix() {
    return "<!--suppress ";
  }

  protected String getSuffix() {
    return " -->";
  }
}
