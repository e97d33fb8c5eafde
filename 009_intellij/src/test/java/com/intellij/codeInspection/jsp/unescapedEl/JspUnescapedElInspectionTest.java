/*
 * Tests the JSP inspection that reports unescaped EL expressions, using the first registered
 * localInspection whose language is JSP. page parses text as a JSP file under the default host
 * project. inspect walks every element of the file through the inspection's visitor and collects
 * what it reports, and texts and fix read those problems back. Fixes change the file in place, so
 * each test inspects the file again after applying one.
 */
package com.intellij.codeInspection.jsp.unescapedEl;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.jsp.JspFileViewProviderImpl;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.ui.components.JBCheckBox;
import org.junit.jupiter.api.Test;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JspUnescapedElInspectionTest {
  /**
   * The header declares three prefixes: c for JSTL core, fn for JSTL functions, and my for urn:my,
   * the library whose tags the second test registers as safe.
   */
  private static final String TAGLIBS = "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>" +
                                        "<%@ taglib prefix=\"fn\" uri=\"http://java.sun.com/jsp/jstl/functions\" %>" +
                                        "<%@ taglib prefix=\"my\" uri=\"urn:my\" %>\n";

  static JspUnescapedElInspection registered() {
    return (JspUnescapedElInspection)PluginDescriptors.part("009_intellij").stream()
      .filter(r -> r.kind.equals("com.intellij.localInspection") && "JSP".equals(r.attribute("language"))).findFirst().orElseThrow().instance();
  }

  static PsiFile page(String text) {
    return new JspFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile("a.jsp", text), true)
      .getPsi(NewJspLanguage.INSTANCE);
  }

  static List<ProblemDescriptor> inspect(JspUnescapedElInspection inspection, PsiFile file) {
    // Problems are collected for a batch run (isOnTheFly false), and getResults returns them in
    // the order they were registered.
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
    PsiElementVisitor visitor = inspection.buildVisitor(holder, false);
    file.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        // Each element goes to the inspection's visitor before its children are walked, so EL
        // nested at any depth is seen.
        element.accept(visitor);
        super.visitElement(element);
      }
    });
    return holder.getResults();
  }

  static List<String> texts(List<ProblemDescriptor> problems) {
    List<String> result = new ArrayList<>();
    // A problem's text is the text of its PSI element, for example "${user.name}".
    for (ProblemDescriptor problem : problems) result.add(problem.getPsiElement().getText());
    return result;
  }

  static LocalQuickFix fix(ProblemDescriptor problem, String name) {
    for (LocalQuickFix fix : problem.getFixes()) {
      if (fix.getName().equals(name)) return fix;
    }
    // A missing fix name fails the test, with the name as the message.
    throw new AssertionError(name);
  }

  @Test
  void unescapedElInTemplateTextIsReportedAndWrappedInCOut() {
    JspUnescapedElInspection inspection = registered();
    PsiFile file = page(TAGLIBS + "<p>${user.name}</p><c:out value=\"${user.name}\"/>${1 + 2}${ok ? 'a' : 'b'}${-n}${'text'}" +
                        "<c:if test=\"${a}\">${b}<c:out value=\"${b}\"/></c:if>");
    List<ProblemDescriptor> problems = inspect(inspection, file);
    // Only the property references in template text are reported. EL in a c:out value is not, and
    // neither are the arithmetic, conditional, negation and string-literal expressions.
    assertEquals(List.of("${user.name}", "${b}"), texts(problems));
    assertEquals("Unescaped EL expression", problems.get(0).getDescriptionTemplate());
    assertEquals(List.of("Wrap in JSTL <out> tag"), List.of(problems.get(0).getFixes()).stream().map(LocalQuickFix::getName).toList());

    // The wrap fix rewrites the expression as <c:out value="${user.name}"/>, so inspecting again
    // leaves only ${b}.
    problems.get(0).getFixes()[0].applyFix(file.getProject(), problems.get(0));
    assertTrue(file.getText().contains("<p><c:out value=\"${user.name}\"/></p>"), file.getText());
    problems = inspect(inspection, file);
    assertEquals(List.of("${b}"), texts(problems), "in a tag's body, not in c:out's value");
    problems.get(0).getFixes()[0].applyFix(file.getProject(), problems.get(0));
    assertTrue(file.getText().endsWith("<c:if test=\"${a}\"><c:out value=\"${b}\"/><c:out value=\"${b}\"/></c:if>"), file.getText());
    assertTrue(inspect(inspection, file).isEmpty());
  }

  @Test
  void anAttributeOfAnotherTagLibraryGetsEscapeAndRegisterFixes() {
    JspUnescapedElInspection inspection = registered();
    // Installs this very instance in the project profile under its short name; the register fix
    // applied below then changes what this instance reports.
    InspectionProjectProfileManager.getInstance(HostProject.getDefault()).setTool(inspection.getShortName(), inspection);
    PsiFile file = page(TAGLIBS + "<my:box title=\"${t}\" size=\"${s}\" note=\"${fn:escapeXml(n)}\"/>");
    List<ProblemDescriptor> problems = inspect(inspection, file);
    // ${fn:escapeXml(n)} is already escaped and is not reported.
    assertEquals(List.of("${t}", "${s}"), texts(problems));
    assertEquals(List.of("Wrap in JSTL <out> tag", "Wrap in JSTL escapeXml() function", "Register <box title=\"\"> as safe place",
                         "Register <box> tag as safe place", "Register all tags from urn:my as safe"),
                 List.of(problems.get(0).getFixes()).stream().map(LocalQuickFix::getName).toList());

    // The escapeXml fix wraps the expression in place, turning ${t} into ${fn:escapeXml(t)}.
    fix(problems.get(0), "Wrap in JSTL escapeXml() function").applyFix(file.getProject(), problems.get(0));
    assertTrue(file.getText().contains("title=\"${fn:escapeXml(t)}\""), file.getText());
    problems = inspect(inspection, file);
    assertEquals(List.of("${s}"), texts(problems));
    // Registering the box tag silences ${s}, but my:other stays reported, since only box was
    // registered.
    fix(problems.get(0), "Register <box> tag as safe place").applyFix(file.getProject(), problems.get(0));
    assertTrue(inspect(inspection, file).isEmpty());
    assertEquals(1, inspect(inspection, page(TAGLIBS + "<my:other a=\"${a}\"/>")).size(), "only that tag is safe");

    inspection.suggestEscapeXml = false;
    // With suggestEscapeXml off, the escapeXml fix is dropped, leaving four of the five fixes.
    assertEquals(4, inspect(inspection, page(TAGLIBS + "<my:other a=\"${a}\"/>")).get(0).getFixes().length);
  }

  @Test
  void optionsPanelSwitchesTheEscapeFixAndEditsTheSafeTags() {
    JspUnescapedElInspection inspection = new JspUnescapedElInspection();
    JComponent panel = inspection.createOptionsPanel();
    // A second call returns the same panel instead of building a new one.
    assertSame(panel, inspection.createOptionsPanel());
    ((JBCheckBox)panel.getComponent(0)).doClick();
    assertFalse(inspection.suggestEscapeXml);
    // The second component holds a scroll pane whose view is the safe-tag table. Row 0, column 1
    // shows the first safe tag's name "out", and editing the cell writes through to
    // safeTags.get(0).tagName.
    JTable table = (JTable)((JScrollPane)((JComponent)panel.getComponent(1)).getComponent(0)).getViewport().getView();
    assertEquals("out", table.getValueAt(0, 1));
    table.setValueAt("write", 0, 1);
    assertEquals("write", inspection.safeTags.get(0).tagName);
  }
}
