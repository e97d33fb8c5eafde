/*
 * Tests the CSS inspections by running every local inspection registered for the part over a
 * parsed stylesheet. Problems are collected per short name, and a licence refusal thrown during a
 * walk is recorded in a separate map. Value checks of the newer descriptor scheme depend on the
 * idea.is.internal system property, which the helpers set only around a run and clear in finally.
 * The fix tests apply a problem's quick fix and compare the edited file text. The unused-selector
 * tests run a visitor over a stylesheet inside a temporary project that also holds an HTML page.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.intellij.psi.css.CssTests.file;
import static org.junit.jupiter.api.Assertions.*;

/** The registered CSS inspections run over a stylesheet and report its problems; a fix edits the stylesheet. */
public class CssInspectionsTest {
  /**
   * The exact message a licence refusal carries, compared in full by the tests.
   */
  static final String REFUSED = "Plugin verification refused: this plug-in needs the paid edition of the IDE";

  /** Each registered inspection's problems in the file (batch mode), by short name; a licence refusal as a problem-less entry. */
  static Map<String, List<ProblemDescriptor>> inspect(PsiFile file, Map<String, String> refusals) {
    // A TreeMap keeps the short names sorted, so each test's lookups and failure output are
    // stable.
    Map<String, List<ProblemDescriptor>> result = new TreeMap<>();
    for (Registration r : PluginDescriptors.part("011_intellij")) {
      // Only local inspection registrations of the part are run; other extension kinds are
      // skipped.
      if (!r.kind.equals("com.intellij.localInspection")) continue;
      LocalInspectionTool tool = (LocalInspectionTool)r.instance();
      // false here and in buildVisitor selects batch mode; the tooltip test passes true and gets
      // an HTML message instead.
      ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
      PsiElementVisitor visitor = tool.buildVisitor(holder, false);
      try {
        // The walking visitor hands each element to the inspection's visitor, then descends into
        // its children, so every element is visited.
        file.accept(new PsiRecursiveElementWalkingVisitor() {
          @Override
          public void visitElement(PsiElement element) {
            element.accept(visitor);
            super.visitElement(element);
          }
        });
      }
      catch (IllegalStateException e) {
        // an inspection that needs the resolve manager stops at its licence check
        refusals.put(r.attribute("shortName"), e.getMessage());
      }
      // Inspections with no problems get no entry, so get returns null for them, which the tests
      // check with assertNull.
      if (!holder.getResults().isEmpty()) result.put(r.attribute("shortName"), holder.getResults());
    }
    return result;
  }

  static List<String> texts(List<ProblemDescriptor> problems) {
    List<String> result = new ArrayList<>();
    // Each problem is rendered as its element's text and the description, for example "colr:
    // Unknown CSS property 'colr'".
    for (ProblemDescriptor problem : problems) result.add(problem.getPsiElement().getText() + ": " + problem.getDescriptionTemplate());
    return result;
  }

  static Map<String, List<ProblemDescriptor>> inspectWithNewScheme(PsiFile file, Map<String, String> refusals) {
    // the value checks of the newer descriptor scheme run in internal mode
    System.setProperty("idea.is.internal", "true");
    try {
      return inspect(file, refusals);
    }
    finally {
      // The property is cleared even if the run throws, so later tests run outside internal mode.
      System.clearProperty("idea.is.internal");
    }
  }

  @Test
  void problemsOfAStylesheet() {
    PsiFile file = file("@import url(a.css);\n" +
                        "a { colr: red; width: -5px; height: 10; margin: 0px; font-family: Arial; color: rgbx(1,2,3); }\n" +
                        "p:hoverr, foo { width: red; line-height: 1.5; font-family: \"x\", serif; -moz-border-radius: 2px }\n" +
                        "@charset \"utf-8\";\n" +
                        "@import \"b.css\";\n" +
                        "@media (max-widht: 100px) { div { padding: 0 } }\n");
    Map<String, String> refusals = new TreeMap<>();
    Map<String, List<ProblemDescriptor>> problems = inspectWithNewScheme(file, refusals);

    assertEquals(List.of("colr: Unknown CSS property 'colr'"), texts(problems.get("CssUnknownProperty")));
    // The negative-value problem sits on the minus sign, not on the whole number.
    assertEquals(List.of("-: Negative value of property 'width'"), texts(problems.get("CssNegativeValue")));
    assertEquals(List.of("10: Number without a unit: 10"), texts(problems.get("CssUnitlessNumber")));
    assertEquals(List.of("px: Redundant unit 'px' of zero"), texts(problems.get("CssRedundantUnit")));
    assertEquals(List.of("font-family: Arial: The font family list of 'font-family' ends without a generic family"), texts(problems.get("CssNoGenericFontName")));
    assertEquals(List.of("rgbx: Unknown CSS function"), texts(problems.get("CssInvalidFunction")));
    assertEquals(List.of("hoverr: Unknown pseudo selector 'hoverr'"), texts(problems.get("CssInvalidPseudoSelector")));
    assertEquals(List.of("foo: Unknown HTML tag foo"), texts(problems.get("CssInvalidHtmlTagReference")));
    assertEquals(List.of("@charset \"utf-8\";: @charset must be the first rule of the stylesheet"), texts(problems.get("CssInvalidCharsetRule")));
    assertEquals(List.of("@import \"b.css\";: Misplaced @import"), texts(problems.get("CssInvalidImport")));
    assertEquals(List.of("max-widht: Unknown media feature"), texts(problems.get("CssInvalidMediaFeature")));
    // Invalid values are reported on the whole declaration, in document order: height comes before
    // width.
    assertEquals(List.of("height: 10: Invalid property value, expected &lt;length&gt; | &lt;percentage&gt; | auto | inherit",
                         "width: red: Invalid property value, expected &lt;length&gt; | &lt;percentage&gt; | auto | inherit"),
                 texts(problems.get("CssInvalidPropertyValue")));
    // the url target check needs the resolve manager, which the licence check refuses
    assertEquals(Map.of("CssUnknownTarget", REFUSED), refusals);
  }

  @Test
  void negativePaddingIsReportedAndNegativeMarginIsNot() {
    PsiFile file = file("a { padding: -5px; padding-top: -1px; margin: -5px; margin-left: -2px }");
    // Both padding properties are reported while neither margin property is, so negative margins
    // are allowed.
    assertEquals(List.of("-: Negative value of property 'padding'", "-: Negative value of property 'padding-top'"),
                 texts(inspect(file, new TreeMap<>()).get("CssNegativeValue")));
  }

  @Test
  void valueChecksOfTheNewSchemeStayOffOutsideInternalMode() {
    PsiFile file = file("a { width: red }");
    // Without internal mode the inspection reports nothing and has no entry; with it the same file
    // yields a problem.
    assertNull(inspect(file, new TreeMap<>()).get("CssInvalidPropertyValue"));
    assertNotNull(inspectWithNewScheme(file, new TreeMap<>()).get("CssInvalidPropertyValue"));
  }

  @Test
  void invalidValueTooltipIsHtml() {
    PsiFile file = file("a { width: red }");
    // true selects on-the-fly mode, in which the message is an HTML tooltip.
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, true);
    LocalInspectionTool tool = (LocalInspectionTool)com.intellij.psi.css.CssTests.entry("com.intellij.localInspection", com.intellij.psi.css.inspections.invalid.CssInvalidPropertyValueInspection.class);
    PsiElementVisitor visitor = tool.buildVisitor(holder, true);
    // The property is set only around the walk, where the value check reads it.
    System.setProperty("idea.is.internal", "true");
    try {
      file.accept(new PsiRecursiveElementWalkingVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          element.accept(visitor);
          super.visitElement(element);
        }
      });
    }
    finally {
      System.clearProperty("idea.is.internal");
    }
    String message = holder.getResults().get(0).getDescriptionTemplate();
    assertTrue(message.startsWith("<html>Invalid property value, expected &lt;length&gt;"), message);
  }

  @Test
  void unknownTagTurnsIntoAClassSelector() {
    PsiFile file = file("foo:hover, p { color: red }");
    ProblemDescriptor problem = inspect(file, new TreeMap<>()).get("CssInvalidHtmlTagReference").get(0);
    LocalQuickFix toClass = null;
    for (LocalQuickFix fix : problem.getFixes()) {
      if (fix instanceof CssReplaceHtmlTagReferenceWithClassIntentionAction) toClass = fix;
    }
    // The fix keeps the pseudo class and rewrites just the tag name into a class selector.
    assertEquals("Replace with '.foo'", toClass.getName());
    toClass.applyFix(file.getProject(), problem);
    assertEquals(".foo:hover, p { color: red }", file.getText());
    // A second run finds no unknown tag, since .foo is now a class selector.
    assertNull(inspect(file, new TreeMap<>()).get("CssInvalidHtmlTagReference"));
  }

  /** Applies the first fix of the inspection's first problem in the file, and gives the file's text. */
  static String fixFirst(PsiFile file, String shortName) {
    ProblemDescriptor problem = inspect(file, new TreeMap<>()).get(shortName).get(0);
    // The first fix of the first problem is taken, so the result depends on the order of the fixes
    // the inspection returns.
    problem.getFixes()[0].applyFix(file.getProject(), problem);
    return file.getText();
  }

  @Test
  void fixesRemoveAndMoveWhatTheyReport() {
    assertEquals("a { margin: 0 }", fixFirst(file("a { margin: 0px }"), "CssRedundantUnit"));
    assertEquals("a { width: 5px }", fixFirst(file("a { width: -5px }"), "CssNegativeValue"));
    // The misplaced @charset is moved to the very start of the file with no newline added, and the
    // rule's trailing newline stays where it was.
    assertEquals("@charset \"utf-8\";a { color: red }\n", fixFirst(file("a { color: red }\n@charset \"utf-8\";"), "CssInvalidCharsetRule"));
    assertEquals("@import \"a.css\";@import \"b.css\";\na { color: red }\n",
                 fixFirst(file("@import \"a.css\";\na { color: red }\n@import \"b.css\";"), "CssInvalidImport"));
    // With no earlier import, the moved @import goes to the start of the file.
    assertEquals("@import \"b.css\";a { color: red }\n", fixFirst(file("a { color: red }\n@import \"b.css\";"), "CssInvalidImport"));
  }

  /** The selectors the unused-symbol visitor reports in the project's stylesheet (batch mode: the project's files are searched). */
  static List<String> unused(Path dir, String css, String page) throws Exception {
    Files.writeString(dir.resolve("a.css"), css);
    Files.writeString(dir.resolve("page.html"), page);
    // The project is rooted at the temporary directory, so the search for uses covers page.html.
    PsiFile file = PsiManager.getInstance(new HostProject("p", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("a.css").toFile()));
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
    // The unused-symbol visitor is run directly rather than through the registered inspections.
    file.accept(new CssUnusedSymbolVisitor(holder, false));
    return texts(holder.getResults());
  }

  @Test
  void selectorsThatNoPageNamesAreUnused(@TempDir Path dir) throws Exception {
    // The page names only the class other and the id main, so both selectors are reported, in the
    // stylesheet's order.
    assertEquals(List.of(".x: Selector x is never used", "#y: Selector y is never used"),
                 unused(dir, ".x { color: red }\n#y { color: red }", "<html><body><p class=\"other\" id=\"main\">t</p></body></html>"));
    // whether a page's class applies to the selector is asked of the resolve manager, which the licence check refuses
    IllegalStateException refused = assertThrows(IllegalStateException.class, () -> unused(dir, ".x { color: red }", "<html><body><p class=\"x\">t</p></body></html>"));
    assertEquals(REFUSED, refused.getMessage());
  }
}
