/*
 * Tests the types behind FreeMarker variables: @ftlvariable comments that give Java, hash and node
 * types, a class's static view, the special dot-variables, method types, composite types, an
 * imported template as a namespace, and an XML tag library as a namespace. Most tests parse text
 * in the shared FtlWorld and inspect what references resolve to. Others build types directly and
 * check them.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlDateType;
import com.intellij.freemarker.psi.FtlMethodCallExpression;
import com.intellij.freemarker.psi.FtlNodeType;
import com.intellij.freemarker.psi.FtlResolveResult;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.FtlWorld;
import com.intellij.freemarker.psi.directives.FtlAssignmentDeclaration;
import com.intellij.freemarker.psi.directives.FtlSignatureDirective;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.files.FtlXmlNamespaceType;
import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiEllipsisType;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.resolve.JavaMethodResolveHelper;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.freemarker.psi.FtlWorld.ref;
import static org.junit.jupiter.api.Assertions.*;

class FtlTypesTest {
  /**
   * A new world for each test method, so members one test adds to User do not reach the others.
   */
  private final FtlWorld world = new FtlWorld();

  @Test
  void commentsDeclareDataModelVariablesWithJavaHashAndNodeTypes() {
    // Declares user as a Java class, the dotted name cfg.mode, doc as a node model, and other only
    // for other.ftl.
    FtlFile file = world.file("<#-- @ftlvariable name=\"user\" type=\"com.acme.User\" --><#-- @ftlvariable name=\"cfg.mode\" type=\"java.lang.String\" -->"
                              + "<#-- @ftlvariable name=\"doc\" type=\"freemarker.template.TemplateNodeModel\" -->"
                              + "<#-- @ftlvariable name=\"other\" type=\"java.lang.String\" file=\"other.ftl\" -->${user}${cfg.mode}${doc}${other}");
    FtlImplicitVariable user = (FtlImplicitVariable) ref(file, "${user").resolve();
    assertEquals("variable", user.getTypeName());
    FtlType type = user.getType();
    assertEquals("User", type.getPresentableText());
    // A Java class type is also seen as a hash, so asInstanceOf finds both views of the same type.
    assertEquals("com.acme.User", type.asInstanceOf(FtlPsiType.class).getPsiType().getCanonicalText());
    assertNotNull(type.asInstanceOf(FtlHashType.class));
    // cfg.mode is declared as one name, so ${cfg.mode} resolves to it as a whole.
    FtlImplicitVariable mode = (FtlImplicitVariable) ref(file, "${cfg.mode").resolve();
    assertEquals("String", mode.getType().getPresentableText());
    assertSame(FtlNodeType.INSTANCE, ((FtlImplicitVariable) ref(file, "${doc").resolve()).getType().asInstanceOf(FtlNodeType.class));
    // other applies only to other.ftl, so it is not visible in this file.
    assertNull(ref(file, "${other").resolve());
  }

  @Test
  void staticTypeReportsInstanceMembersAsStaticErrors() {
    // The ".static" suffix gives the class's static view: the static create resolves cleanly,
    // while the instance method format comes with a STATIC error.
    FtlFile file = world.file("<#-- @ftlvariable name=\"users\" type=\"com.acme.User.static\" -->${users.create()}${users.format(\"a\", \"b\")}");
    FtlResolveResult create = (FtlResolveResult) ref(file, "users.create").multiResolve(false)[0];
    assertEquals(JavaMethodResolveHelper.ErrorType.NONE, create.getResolveError());
    FtlResolveResult format = (FtlResolveResult) ref(file, "users.format").multiResolve(false)[0];
    assertEquals(JavaMethodResolveHelper.ErrorType.STATIC, format.getResolveError());
    // A static and a plain FtlPsiType of the same class compare equal.
    assertEquals(new FtlPsiType(world.type("com.acme.User"), true), new FtlPsiType(world.type("com.acme.User")));
  }

  @Test
  void specialVariablesComeFromTheDefaultProvider() {
    // g is made global; a is only assigned in the template.
    FtlFile file = world.file("<#global g=1><#assign a=2>${.now}${.template_name}${.globals.g}${.globals.a}${.vars.a}");
    assertSame(FtlDateType.INSTANCE, ((FtlVariable) ref(file, ".now").resolve()).getType());
    assertEquals("String", ((FtlVariable) ref(file, ".template_name").resolve()).getType().getPresentableText());
    assertEquals("g", ((FtlAssignmentDeclaration) ref(file, ".globals.g").resolve()).getName());
    // .globals finds g but not the plain assignment a, which only .vars finds.
    assertNull(ref(file, ".globals.a").resolve());
    assertEquals("a", ((FtlAssignmentDeclaration) ref(file, ".vars.a").resolve()).getName());
  }

  @Test
  void methodTypeGivesParametersAndResult() {
    FtlFile file = world.file("<#-- @ftlvariable name=\"user\" type=\"com.acme.User\" -->${user.format(\"a\", \"b\")}");
    // The template holds one method call, user.format("a", "b").
    FtlMethodCallExpression call = PsiTreeUtil.findChildrenOfType(file, FtlMethodCallExpression.class).iterator().next();
    // The call's type is the return type of the chosen overload.
    assertEquals("String", call.getType().getPresentableText());
    // The callee's type lists the parameters of the (char, String) overload, c and s, neither of
    // them a vararg.
    FtlMethodType type = (FtlMethodType) call.getCallee().getType();
    List<String> parameters = new ArrayList<>();
    for (FtlParameter p : type.getParameters()) parameters.add(p.getName() + (p.isVararg() ? "..." : ""));
    assertEquals(List.of("c", "s"), parameters);
    LightMethod join = world.user.addMethod("join", world.type("java.lang.String"));
    join.addParameter("parts", new PsiEllipsisType(world.type("java.lang.String")));
    // A parameter of ellipsis type is reported as a vararg.
    assertTrue(new FtlMethodType(join, PsiSubstitutor.EMPTY).getParameters()[0].isVararg());
  }

  @Test
  void compositeTypeDropsNullsAndShowsItsJavaPart() {
    FtlType user = new FtlPsiType(world.type("com.acme.User"));
    FtlType hash = new FtlHashType(null);
    // Three arguments with one null give two components, because nulls are dropped.
    assertEquals(2, new FtlCompositeType(hash, null, user).getComponents().length);
    // With a Java part among the components, that part's text is shown.
    assertEquals("User", new FtlCompositeType(hash, FtlNodeType.INSTANCE, user).getPresentableText());
    // Without a Java part, a date and a node show as "date|...".
    assertEquals("date|...", new FtlCompositeType(FtlDateType.INSTANCE, FtlNodeType.INSTANCE).getPresentableText());
    // asInstanceOf returns the Java component itself.
    assertSame(user, new FtlCompositeType(hash, user).asInstanceOf(FtlPsiType.class));
  }

  @Test
  void importedTemplateIsANamespaceOfItsDeclarationsAndOfAssignmentsIntoIt(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("lib.ftl"), "<#macro box></#macro>");
    // "#assign ... in my" puts z into the imported namespace, beside lib's macro box; none is
    // declared in neither file.
    Path page = Files.writeString(dir.resolve("page.ftl"), "<#import \"lib.ftl\" as my><#assign z=1 in my>${my.z}<@my.box/>${my.none}");
    // A project rooted at dir, so "lib.ftl" is found beside page.ftl.
    FtlFile file = (FtlFile) PsiManager.getInstance(new HostProject("p", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByPath(page.toString()));
    assertEquals("z", ((FtlAssignmentDeclaration) ref(file, "my.z").resolve()).getName());
    assertInstanceOf(FtlSignatureDirective.class, ref(file, "my.box").resolve());
    assertNull(ref(file, "my.none").resolve());
  }

  @Test
  void tagLibraryNamespaceOffersItsTagsAsMacrosWithDeclaredAttributes() {
    // An empty template serves only as a declaration element.
    PsiElement declaration = world.file("");
    XmlAttributeDescriptor action = attribute("action", declaration);
    XmlElementDescriptor form = new XmlElementDescriptor() {
      public String getName() {
        return "form";
      }

      public PsiElement getDeclaration() {
        return declaration;
      }

      public XmlAttributeDescriptor[] getAttributesDescriptors(com.intellij.psi.xml.XmlTag context) {
        // The second attribute has no declaration, and the test expects only action as a
        // parameter.
        return new XmlAttributeDescriptor[]{action, attribute("undeclared", null)};
      }
    };
    XmlNSDescriptor namespace = new XmlNSDescriptor() {
      public XmlElementDescriptor[] getRootElementsDescriptors(com.intellij.psi.xml.XmlDocument document) {
        return new XmlElementDescriptor[]{form};
      }
    };
    List<FtlVariable> macros = new ArrayList<>();
    // Each root element of the namespace is passed to the processor as a variable.
    new FtlXmlNamespaceType(namespace).processDeclarations((element, state) -> macros.add((FtlVariable) element), declaration, ResolveState.initial());
    assertEquals("form", macros.get(0).getName());
    FtlCallableType type = macros.get(0).getType().asInstanceOf(FtlCallableType.class);
    // The tag becomes a macro with one parameter, action, taken from the attribute that has a
    // declaration.
    assertTrue(type.isMacro());
    assertEquals(1, type.getParameters().length);
    assertEquals("action", type.getParameters()[0].getName());
  }

  /**
   * An attribute descriptor that gives only a name and a declaration.
   */
  private static XmlAttributeDescriptor attribute(String name, PsiElement declaration) {
    return new XmlAttributeDescriptor() {
      public String getName() {
        return name;
      }

      public PsiElement getDeclaration() {
        return declaration;
      }
    };
  }
}
