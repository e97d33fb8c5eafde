/*
 * Finds extensions registered by the "006_com" part through PluginDescriptors, matching on their
 * kind string and, for the structure view, on their language attribute. It then runs them on
 * parsed source. The structure test builds the model from the factory's builder and reads each
 * child's presentable text through names. The hierarchy test creates a browser for a function,
 * activates it, and reads the root descriptor of its current structure.
 */
package com.intellij.lang.typescript.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.hierarchy.HierarchyBrowserBaseEx;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.hierarchy.type.jsfunction.JSFunctionHierarchyNodeDescriptor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.structureView.JSStructureViewElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered TypeScript structure view lists declarations with their signatures, call and construct signatures
 * included; the registered function hierarchy shows a function. */
class TypeScriptStructureViewTest {
  /**
   * Casts each child to JSStructureViewElement, so a child of any other type fails with a
   * ClassCastException instead of being skipped.
   */
  private static List<String> names(com.intellij.ide.util.treeView.smartTree.TreeElement element) {
    return Arrays.stream(element.getChildren())
      .map(e -> ((JSStructureViewElement)e).getPresentation().getPresentableText()).collect(Collectors.toList());
  }

  @Test
  void interfaceMembersAndClassMembersAreShownWithTheirTypes() {
    PsiStructureViewFactory factory = null;
    // If several registrations match, the last one is kept. If none match, factory stays null and
    // the next assert fails.
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.lang.psiStructureViewFactory") && "TypeScript".equals(r.attribute("language"))) factory = (PsiStructureViewFactory)r.instance();
    }
    assertNotNull(factory);
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavaScriptSupportLoader.TYPESCRIPT,
      "interface Shape {\n  area(): number;\n  name: string;\n  (x: number): string;\n  new (s: string): Shape;\n}\n" +
      "class Square {\n  area(w: number): number { return w; }\n}\nvar unit = 1;\n");
    // The model is created with a null editor, and only its root and that root's children are
    // read.
    StructureViewTreeElement root = ((TreeBasedStructureViewBuilder)factory.getStructureViewBuilder(file)).createStructureViewModel(null).getRoot();
    // Top-level entries appear in source order: the interface, the class, then the var.
    assertEquals(List.of("Shape", "Square", "unit"), names(root));
    com.intellij.ide.util.treeView.smartTree.TreeElement[] top = root.getChildren();
    // Source spaces are dropped from the text. A property shows as name:type, a call signature has
    // no name, and a construct signature shows as new(...).
    assertEquals(List.of("area():number", "name:string", "(x:number):string", "new(s:string):Shape"), names(top[0]));
    assertEquals(List.of("area(w:number):number"), names(top[1]));
  }

  @Test
  void functionHierarchyShowsTheFunction() {
    HierarchyProvider provider = null;
    // Any typeHierarchyProvider in the part is accepted, and the last one found is kept.
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.typeHierarchyProvider")) provider = (HierarchyProvider)r.instance();
    }
    assertNotNull(provider);
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavascriptLanguage.INSTANCE, "function Shape() {}\n");
    JSFunction function = PsiTreeUtil.findChildOfType(file, JSFunction.class);
    HierarchyBrowserBaseEx browser = (HierarchyBrowserBaseEx)provider.createHierarchyBrowser(function);
    // The current structure is read only after the provider has been told that this browser is
    // active.
    provider.browserActivated(browser);
    JSFunctionHierarchyNodeDescriptor root = (JSFunctionHierarchyNodeDescriptor)browser.getCurrentStructure().getRootElement();
    assertSame(function, root.getJSFunction());
    // The root descriptor's text is the function's name, Shape.
    assertEquals("Shape", root.toString());
  }
}
