package com.intellij.psi.css.impl.util;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.impl.structure.CssStructureViewFactory;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered documentation provider documents properties from their descriptors; the registered structure view lists the rules. */
public class CssDocumentationTest {
  static CssDocumentationProvider provider() {
    return (CssDocumentationProvider)CssTests.entry("com.intellij.lang.documentationProvider", CssDocumentationProvider.class);
  }

  static PsiElement at(PsiFile file, String text) {
    return file.findElementAt(file.getText().indexOf(text));
  }

  @Test
  void propertyDocumentationAndSpecificationUrls() {
    PsiFile file = CssTests.file("a { color: #ff0000; colr: red }\n.x { }");
    // the documented element at the caret is the declaration (its descriptor owner)
    PsiElement caret = at(file, "color");
    PsiElement color = provider().getCustomDocumentationElement(null, file, caret);
    assertInstanceOf(com.intellij.psi.css.CssDeclaration.class, color);
    assertEquals(List.of("https://www.w3.org/TR/CSS21/colors.html#propdef-color"), provider().getUrlFor(color, caret));
    String doc = provider().generateDoc(color, caret);
    assertNotNull(doc);
    assertTrue(doc.contains("https://www.w3.org/TR/CSS21/colors.html#propdef-color"), doc);
    // asked for the declaration itself, the colour of its value is previewed too
    assertTrue(provider().generateDoc(color, color).contains("#ff0000"), provider().generateDoc(color, color));
    // an unknown property has no descriptor, so no documentation and no urls
    PsiElement unknown = provider().getCustomDocumentationElement(null, file, at(file, "colr"));
    assertNull(provider().generateDoc(unknown, at(file, "colr")));
    assertEquals(List.of(), provider().getUrlFor(unknown, at(file, "colr")));
    // a class selector: its name and file for quick navigation
    PsiElement x = at(file, "x {").getParent();
    assertEquals("CSS class .x in a.css", provider().getQuickNavigateInfo(x, x));
  }

  @Test
  void structureOfAStylesheet() {
    PsiFile file = CssTests.file("@import url(a.css);\na.b, p { color: red }\n@media print { .x { width: 1px } }\n#y { }");
    List<String> tree = new ArrayList<>();
    // the view the registered structure view factory builds for the file
    PsiStructureViewFactory factory = (PsiStructureViewFactory)CssTests.entry("com.intellij.lang.psiStructureViewFactory", CssStructureViewFactory.class);
    StructureViewTreeElement root = ((TreeBasedStructureViewBuilder)factory.getStructureViewBuilder(file)).createStructureViewModel(null).getRoot();
    for (com.intellij.ide.util.treeView.smartTree.TreeElement child : root.getChildren()) {
      collect((com.intellij.ide.structureView.impl.common.PsiTreeElementBase<?>)child, "", tree);
    }
    assertEquals(List.of("@import a.css", "a.b, p", "@media print", " .x", "#y"), tree, String.join("\n", tree));
  }

  private static void collect(com.intellij.ide.structureView.impl.common.PsiTreeElementBase<?> element, String indent, List<String> into) {
    into.add(indent + element.getPresentation().getPresentableText());
    for (com.intellij.ide.util.treeView.smartTree.TreeElement child : element.getChildren()) {
      collect((com.intellij.ide.structureView.impl.common.PsiTreeElementBase<?>)child, indent + " ", into);
    }
  }
}
