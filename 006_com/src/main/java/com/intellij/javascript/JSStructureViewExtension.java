/*
 * Lets the structure view of markup show the JavaScript behind an XML tag by finding a JS element
 * for that tag and delegating to the JavaScript structure view classes. Both entry points go
 * through findScriptFile; children may come from a separate file named by a Script tag's source
 * attribute, while the current-editor lookup uses only script content inside the tag.
 */
package com.intellij.javascript;

import com.intellij.ide.structureView.StructureViewExtension;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.structureView.JSStructureViewElement;
import com.intellij.lang.javascript.structureView.JSStructureViewModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceUtil;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSStructureViewExtension implements StructureViewExtension {

  /**
   * Registering for XmlTag is what lets findScriptFile cast its parent argument unchecked.
   */
  @Override
  public Class<? extends PsiElement> getType() {
    return XmlTag.class;
  }

  @Override
  public StructureViewTreeElement[] getChildren(PsiElement parent) {
    final JSElement element = findScriptFile(parent, true);
    if (element != null) {
      return new JSStructureViewElement(element, false).getChildren();
    }
    return null;
  }

  @Override
  public Object getCurrentEditorElement(Editor editor, PsiElement parent) {
    final JSElement element = findScriptFile(parent, false);
    if (element != null) {
      // The model gets an editor opened for the file that holds the element, which for injected
      // script is the injected file.
      return new JSStructureViewModel(element, InjectedLanguageUtil.openEditorFor(element.getContainingFile(), element.getProject())).getCurrentEditorElement();
    }
    return null;
  }

  private static JSElement findScriptFile(PsiElement parent, boolean respectFileReferences) {
    JSElement element = null;
    XmlTag tag = (XmlTag) parent;
    final String localName = tag.getLocalName();
    // Only a tag named exactly Script in a namespace JavaScriptSupportLoader accepts, whose source
    // attribute resolves to a JS file, uses that file; anything else falls through.
    if (respectFileReferences && "Script".equals(tag.getLocalName()) && JavaScriptSupportLoader.isLanguageNamespace(tag.getNamespace())) {
      final XmlAttribute src = tag.getAttribute("source");
      final PsiFile psiFile = src == null ? null : FileReferenceUtil.findFile(src.getValueElement());
      if (psiFile instanceof JSFile) {
        return (JSFile)psiFile;
      }
    }

    // Matches script in any case, including a Script tag whose source did not resolve or whose
    // references were ignored.
    if ("script".equalsIgnoreCase(localName)) {
      element = PsiTreeUtil.getChildOfType(tag, JSElement.class);

      if (element == null) {
        // One-element array so the anonymous visitor can write the result; with several injected
        // JS files the last one visited is kept.
        final JSFile[] injectedFile = new JSFile[1];
        for (XmlTagChild child : tag.getValue().getChildren()) {
          if (child instanceof PsiLanguageInjectionHost) {
            InjectedLanguageUtil.enumerate(child, new PsiLanguageInjectionHost.InjectedPsiVisitor() {
              public void visit(@NotNull PsiFile injectedPsi, @NotNull List<PsiLanguageInjectionHost.Shred> places) {
                if (injectedPsi instanceof JSFile) {
                  injectedFile[0] = (JSFile)injectedPsi;
                }
              }
            });
          }
        }
        if (injectedFile[0] != null) {
          element = injectedFile[0];
        }
      }
    }
    return element;
  }
}
