/*
 * Builds the small Java model the FreeMarker tests resolve against: a light java.lang.Object and
 * com.acme.User in one light Java file of a host project. It also parses templates from text and
 * finds the reference that ends at a text marker. Tests read user and object through the public
 * fields and may add members to them.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * A project with a few Java classes (User with a name property and format overloads), and
 * templates parsed from text.
 */
public class FtlWorld {
  /**
   * Templates come from file, which parses text, so nothing is read from this path.
   */
  public final HostProject project = new HostProject("ftl", "/nonexistent");
  public final LightPsiClass object;
  public final LightPsiClass user;

  public FtlWorld() {
    LightJavaFile java = new LightJavaFile(project, null);
    // Object gets public wait, notify and toString, so tests can check which inherited members are
    // filtered out.
    object = java.addClass("java.lang.Object", false);
    method(object, "wait", PsiType.VOID);
    method(object, "notify", PsiType.VOID);
    method(object, "toString", type("java.lang.String"));
    user = java.addClass("com.acme.User", false);
    user.addSuperType(type("java.lang.Object"));
    // name is a public field and also, below, has the getter getName.
    user.addField("name", type("java.lang.String")).getModifierList().setModifierProperty("public", true);
    method(user, "getName", type("java.lang.String"));
    method(user, "isActive", PsiType.BOOLEAN);
    // getSecret is added without the public modifier, unlike members added through method.
    user.addMethod("getSecret", type("java.lang.String"));
    // Two format overloads, (char c, String s) and (int i); tests tell them apart by the first
    // parameter's name.
    LightMethod format = method(user, "format", type("java.lang.String"));
    format.addParameter("c", PsiType.CHAR);
    format.addParameter("s", type("java.lang.String"));
    method(user, "format", type("java.lang.String")).addParameter("i", PsiType.INT);
    // The static create serves the tests of a class's static view.
    method(user, "create", type("com.acme.User")).getModifierList().setModifierProperty("static", true);
  }

  public LightClassType type(String name) {
    return new LightClassType(name, project);
  }

  /**
   * Adds a public method; callers add parameters to the returned method.
   */
  private static LightMethod method(LightPsiClass aClass, String name, PsiType result) {
    LightMethod method = aClass.addMethod(name, result);
    method.getModifierList().setModifierProperty("public", true);
    return method;
  }

  public FtlFile file(String text) {
    return (FtlFile) PsiFileFactory.getInstance(project).createFileFromText(FtlLanguage.INSTANCE, text);
  }

  /** The reference whose name ends where the marker's first occurrence ends. */
  public static FtlQualifiedReference ref(PsiElement file, String marker) {
    // Offset of the marker's last character: for "${b" in "...${b}" it is the b, so the leaf found
    // there lies inside the reference; the marker must occur in the text.
    int offset = file.getText().indexOf(marker) + marker.length() - 1;
    // Nearest enclosing qualified reference of that leaf, or null when the leaf is inside none.
    return PsiTreeUtil.getParentOfType(file.findElementAt(offset), FtlQualifiedReference.class);
  }
}
