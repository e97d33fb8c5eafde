/*
 * Tests how references of EL variables in JSP pages resolve, what they offer for completion and
 * how they rename. Most pages are built in memory by page, usually with the JSTL core taglib
 * directive in front. reference finds the variable of the n-th "${...}" holder and returns its
 * ELReference. The last test instead writes a tld and a page to a temporary directory and loads
 * the page through the local file system, so that the function's tld can be found.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupValueFactory;
import com.intellij.idea.HostProject;
import com.intellij.jsp.impl.FunctionDescriptor;
import com.intellij.lang.jsp.JspFileViewProviderImpl;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.*;

class ELReferenceTest {
  /**
   * Declares the prefix c for the JSTL core URI; the c:set, c:forEach, c:if and c:catch tags in
   * the pages depend on it.
   */
  static final String TAGLIB = "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\n";

  static PsiFile page(String text) {
    return page(HostProject.getDefault(), text);
  }

  static PsiFile page(Project project, String text) {
    // The page is a light in-memory file named a.jsp, and its PSI is taken for the JSP language.
    return new JspFileViewProviderImpl(PsiManager.getInstance(project), new LightVirtualFile("a.jsp", text), true)
      .getPsi(NewJspLanguage.INSTANCE);
  }

  /** The reference of the EL variable that starts the n-th (from 0) holder of the text ("${name}") in the page. */
  static ELReference reference(PsiFile file, String holder, int n) {
    // Starting at -1 makes the first search begin at 0, and each further step searches after the
    // previous hit, so n = 1 finds the second occurrence. The holder must occur at least n + 1
    // times.
    int offset = -1;
    for (int i = 0; i <= n; i++) offset = file.getText().indexOf(holder, offset + 1);
    // offset + 2 skips "${" and lands on the first character of the name; with strict false, the
    // found element itself may be the ELVariable.
    ELVariable variable = PsiTreeUtil.getParentOfType(file.findElementAt(offset + 2), ELVariable.class, false);
    return (ELReference)variable.getReference();
  }

  @Test
  void tagVariablesOfAPageResolveAndAreOfferedWithTheirTypes() {
    HostProject project = new HostProject("el", "/el");
    // Registers a String class with an int length method, so that title.length() can resolve.
    new LightJavaFile(project, null).addClass("java.lang.String", false).addMethod("length", PsiType.INT);
    PsiFile file = page(project, TAGLIB + "<c:set var=\"title\" value=\"T\"/>${title.length()}\n<c:forEach var=\"item\" items=\"${list}\">${item}</c:forEach>");
    ELReference reference = reference(file, "${item}", 0);

    PsiElement target = reference.resolve();
    assertInstanceOf(TagImplicitVariable.class, target);
    assertEquals("\"item\"", ((JspImplicitVariable)target).getDeclaration().getText());
    // The iteration variable declared by forEach has the type java.lang.Object here.
    assertEquals("java.lang.Object", ((PsiVariable)target).getType().getCanonicalText());
    // The reference counts as pointing at the var attribute value that declares it.
    assertTrue(reference.isReferenceTo(((JspImplicitVariable)target).getDeclaration()));
    // The reference is not soft, so an unresolved tag variable name would be reported.
    assertFalse(reference.isSoft());
    ELVariable length = PsiTreeUtil.getParentOfType(file.findElementAt(file.getText().indexOf("length")), ELVariable.class, false);
    assertEquals("length", ((PsiMethod)length.getReference().resolve()).getName(), "a method of the set variable's type, String");

    Map<String, String> variants = new TreeMap<>();
    // LookupElementBuilder variants are keyed by lookup string with their type text; any other
    // variant is keyed by toString with a null type. The TreeMap sorts the keys so the expected
    // string is stable, which is why the taglib prefix shows up as c=null.
    for (Object variant : reference.getVariants()) {
      variants.put(variant instanceof LookupElementBuilder ? ((LookupElementBuilder)variant).getLookupString() : variant.toString(),
                   variant instanceof LookupElementBuilder ? ((LookupElementBuilder)variant).getTypeText() : null);
    }
    assertEquals("{c=null, item=Object, title=String}", variants.toString());

    // Only this ${item} is renamed; the assertion checks the end of the page text.
    reference.handleElementRename("entry");
    assertTrue(file.getText().endsWith(">${entry}</c:forEach>"), file.getText());
  }

  @Test
  void iteratingTagsDeclareForTheirBodyOtherTagsForTheRestOfThePage() {
    PsiFile file = page(TAGLIB + "${early}<c:forEach var=\"item\" items=\"${item}\">${item}</c:forEach>${item}" +
                        "<c:if test=\"${t}\"><c:set var=\"early\" value=\"a\"/><c:set var=\"early\" value=\"b\"/></c:if>${early}" +
                        "<c:catch var=\"e\">${e}</c:catch>${e}");
    // ${early} comes before either c:set, and a declaration does not reach backwards.
    assertNull(reference(file, "${early}", 0).resolve());
    // The items attribute of forEach holds ${item}, yet the variable is not visible there.
    assertNull(reference(file, "${item}", 0).resolve(), "not in its own attributes");
    assertNotNull(reference(file, "${item}", 1).resolve());
    assertNull(reference(file, "${item}", 2).resolve(), "not after the iteration");
    PsiElement early = reference(file, "${early}", 1).resolve();
    // Two c:set tags inside c:if declare early; the reference after them resolves to the later
    // one, value b. So a declaration inside c:if still reaches past the c:if.
    assertEquals("b", ((XmlTag)((TagImplicitVariable)early).getDeclarationScope()).getAttributeValue("value"), "the nearest declaration");
    assertNull(reference(file, "${e}", 0).resolve());
    // Unlike forEach, c:catch declares its variable only after the tag, not inside its body, and
    // types it as Exception.
    assertEquals("java.lang.Exception", ((PsiVariable)reference(file, "${e}", 1).resolve()).getType().getCanonicalText());
  }

  @Test
  void anUnresolvedNameIsReportedAsVariablePropertyOrMethod() {
    PsiFile file = page(TAGLIB + "${nothing} ${a.b}");
    ELReference variable = reference(file, "${nothing}", 0);
    // An unknown name gives no resolve results at all.
    assertEquals(0, variable.multiResolve(false).length);
    assertEquals("el.cannot.resolve.variable", variable.getUnresolvedMessagePattern());
    ELVariable property = PsiTreeUtil.getParentOfType(file.findElementAt(file.getText().indexOf("b}")), ELVariable.class, false);
    assertEquals("el.cannot.resolve.property", ((ELReference)property.getReference()).getUnresolvedMessagePattern());
    // b is qualified by a, which cannot be resolved, so the reference to b is soft.
    assertTrue(((ELReference)property.getReference()).isSoft(), "an unknown qualifier may hold anything");
  }

  @Test
  void functionsResolveToTheirTagInTheTldOfTheTaglibUri(@TempDir Path dir) throws Exception {
    // The tld goes under WEB-INF in the directory that is used as the project path below.
    Files.createDirectories(dir.resolve("WEB-INF"));
    Files.writeString(dir.resolve("WEB-INF/fn.tld"), "<taglib><uri>urn:fn</uri><function><name>upper</name>" +
      "<function-signature>java.lang.String upper(java.lang.String, int)</function-signature></function></taglib>");
    Path path = Files.writeString(dir.resolve("a.jsp"), "<%@ taglib prefix=\"fn\" uri=\"urn:fn\" %>${fn:upper(x, 1)}${fn:lower(x)}");
    // The page is read from disk rather than built in memory, so it sits in the same directory as
    // WEB-INF.
    PsiFile file = PsiManager.getInstance(new HostProject("fn", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    ELReference upper = (ELReference)PsiTreeUtil.getParentOfType(file.findElementAt(file.getText().indexOf("upper")), ELVariable.class, false).getReference();

    // fn:upper resolves to the function tag of the tld whose uri matches the directive.
    XmlTag function = (XmlTag)upper.resolve();
    assertEquals("function", function.getName());
    FunctionDescriptor descriptor = ELReference.getFunctionDescriptor(function);
    assertEquals("java.lang.String", descriptor.getFunctionReturnType());
    // The return type and the parameter types are read from the function-signature text.
    assertEquals(List.of("java.lang.String", "int"), descriptor.getFunctionParameters());
    assertEquals("upper", ((LookupValueFactory.LookupValueWithIconAndHint)upper.getVariants()[0]).getPresentation());
    ELVariable lower = PsiTreeUtil.getParentOfType(file.findElementAt(file.getText().indexOf("lower")), ELVariable.class, false);
    // lower is not declared in the tld, so it does not resolve.
    assertNull(lower.getReference().resolve());
  }
}
