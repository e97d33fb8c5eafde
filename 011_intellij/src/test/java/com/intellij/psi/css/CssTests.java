package com.intellij.psi.css;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testFramework.LightVirtualFile;

/** The 011_intellij entries as its descriptor registers them, and CSS files parsed by the registered parser definition. */
public final class CssTests {
  private CssTests() {
  }

  /** The part's entry of the kind whose class is the given one. */
  public static Object entry(String kind, Class<?> type) {
    for (Registration r : PluginDescriptors.part("011_intellij")) {
      if (r.kind.equals(kind) && r.className.equals(type.getName())) return r.instance();
    }
    throw new AssertionError("011_intellij registers no " + kind + " " + type.getName());
  }

  /** A CSS file of the text, made by the registered CSS parser definition. */
  public static CssFile file(String name, String text) {
    ParserDefinition definition = (ParserDefinition)entry("com.intellij.lang.parserDefinition", com.intellij.lang.css.CSSParserDefinition.class);
    PsiManager manager = PsiManager.getInstance(HostProject.getDefault());
    return (CssFile)definition.createFile(new SingleRootFileViewProvider(manager, new LightVirtualFile(name, text), text));
  }

  public static CssFile file(String text) {
    return file("a.css", text);
  }

  /** An HTML file of the text, made by the host's HTML parser definition (style tags and attributes hold CSS). */
  public static com.intellij.psi.xml.XmlFile html(String text) {
    PsiManager manager = PsiManager.getInstance(HostProject.getDefault());
    LightVirtualFile file = new LightVirtualFile("a.html", text);
    return (com.intellij.psi.xml.XmlFile)new com.intellij.lang.html.HTMLParserDefinition().createFile(new SingleRootFileViewProvider(manager, file, text));
  }

  /** The first element of the kind under the root whose text is the given one. */
  public static <T extends PsiElement> T find(PsiElement root, Class<T> kind, String text) {
    for (T t : PsiTreeUtil.findChildrenOfType(root, kind)) {
      if (t.getText().equals(text)) return t;
    }
    throw new AssertionError("no " + kind.getSimpleName() + " '" + text + "' in " + root.getText());
  }
}
