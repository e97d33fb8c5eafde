/*
 * Tests how Phing build files written into a temporary folder get references: target names in
 * depends, default and target attributes, refid values, and dotted class paths to PHP files. Each
 * test makes a host project over the folder, writes its files, finds attribute values by their
 * text, and checks each reference's canonical text, resolved element, completion variants, rename
 * and quick fix.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomTarget;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedTarget;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhingDomTest {
  /**
   * JUnit gives each test a new temporary folder, and every file the test writes goes under it.
   */
  @TempDir
  Path dir;

  /**
   * Writes the text under the temporary folder, creating parent folders such as build/ for
   * build/build.xml. It then returns the PSI file found through the local file system, cast to
   * XML.
   */
  private XmlFile file(HostProject project, String name, String text) throws IOException {
    Path path = dir.resolve(name);
    Files.createDirectories(path.getParent());
    Files.writeString(path, text);
    return (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
  }

  private static XmlAttributeValue value(PsiFile file, String text) {
    // Returns the first attribute value in the file whose unquoted value equals the text exactly.
    // It throws if there is none, so the test fails at the lookup and not later on a null.
    return PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class).stream().filter(v -> v.getValue().equals(text)).findFirst().orElseThrow();
  }

  private static XmlAttributeValue refid(PsiFile file, String text) {
    // Like value, but only among refid attributes, since an id attribute can hold the same text.
    return PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class).stream()
      .filter(v -> v.getValue().equals(text) && ((com.intellij.psi.xml.XmlAttribute)v.getParent()).getName().equals("refid")).findFirst().orElseThrow();
  }

  private static List<String> lookupStrings(Object[] variants) {
    // The strings are sorted, so the assertions do not depend on the order the variants come in.
    return Arrays.stream(variants).map(v -> ((com.intellij.codeInsight.lookup.LookupElement)v).getLookupString()).sorted().toList();
  }

  /** The name of the target element a reference resolves to. */
  private static String target(PsiReference reference) {
    PsiElement resolved = reference.resolve();
    // The resolved element is a DomTarget that wraps a target element, and the target's name is
    // read from its name attribute.
    return resolved == null ? null : ((PhingPredefinedTarget)((DomTarget)resolved).getDomElement()).getName().getStringValue();
  }

  /** Target names in depends lists, default and target attributes resolve to own, imported and other build files' targets. */
  @Test
  void targetReferences() throws Exception {
    HostProject project = new HostProject("phing", dir.toString());
    file(project, "common.xml", "<project name=\"common\"><target name=\"clean\"/><target name=\"compile\"/></project>");
    file(project, "other.xml", "<project name=\"other\"><target name=\"deploy\"/></project>");
    // build.xml imports common.xml, so clean and compile are known both by their plain names and
    // as common.clean and common.compile. other.xml is not imported and is reached only through
    // the phingfile attribute.
    XmlFile build = file(project, "build.xml", """
      <project name="main" default="build">
        <import file="common.xml"/>
        <target name="init"/>
        <target name="build" depends="init, common.clean,compile">
          <phing phingfile="other.xml" target="deploy"/>
          <phingcall target="missing"/>
        </target>
      </project>""");

    // The depends value is split at commas into one reference per name, and the space after a
    // comma is not part of the name.
    PsiReference[] depends = value(build, "init, common.clean,compile").getReferences();
    assertEquals(List.of("init", "common.clean", "compile"), Arrays.stream(depends).map(PsiReference::getCanonicalText).toList());
    // init resolves to build.xml's own target, while common.clean and compile resolve to
    // common.xml's targets.
    assertEquals(List.of("init", "clean", "compile"), Arrays.stream(depends).map(PhingDomTest::target).toList());
    assertEquals("build", target(value(build, "build").getReferences()[0]));
    // The phing task's target attribute resolves in other.xml, the file its phingfile names.
    assertEquals("deploy", target(value(build, "deploy").getReferences()[0]));
    // completion leaves out the target itself and what it depends on already
    assertEquals(List.of("clean", "common.compile"), lookupStrings(depends[0].getVariants()));

    // rename: the first name is bound to the imported clean target; the later names move with the text
    PhingPredefinedProject common = PhingUtils.getPhingDomProjectForcePhingFile(PsiManager.getInstance(project).findFile(
      LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("common.xml").toFile())));
    ((PhingDomTargetReference)depends[0]).bindToElement(PhingUtils.getDomTarget(common.getTargets().get(0)));
    // Binding changed the text from init to clean, which is 4 characters to 5. Cutting each
    // reference's range from the new text shows that the ranges of common.clean and compile moved
    // one character to the right.
    String renamed = value(build, "clean, common.clean,compile").getText();
    assertEquals(List.of("clean", "common.clean", "compile"), Arrays.stream(depends).map(r -> r.getRangeInElement().substring(renamed)).toList());

    // an unknown target is offered to be created
    PhingDomTargetReference missing = (PhingDomTargetReference)value(build, "missing").getReferences()[0];
    // missing is named by a phingcall and matches no target, so it resolves to null.
    assertNull(missing.resolve());
    LocalQuickFix fix = missing.getQuickFixes()[0];
    // The fix is applied with no problem descriptor. Afterwards a target named missing exists, and
    // a fresh reference resolves to it.
    fix.applyFix(project, null);
    assertEquals("missing", target(value(build, "missing").getReferences()[0]));
  }

  /** A refid names the element of that id in the project; ids inside tasks the build file defines are not looked at. */
  @Test
  void refIdReferences() throws Exception {
    HostProject project = new HostProject("phing", dir.toString());
    // The taskdef makes mytask a task that the build file defines, so the path with id hidden lies
    // inside such a task.
    XmlFile build = file(project, "build.xml", """
      <project name="main">
        <taskdef name="mytask" classname="MyTask"/>
        <fileset id="sources" dir="src"/>
        <target name="t">
          <copy><fileset refid="sources"/></copy>
          <mytask><path id="hidden"/></mytask>
          <path refid="hidden"/>
        </target>
      </project>""");

    PsiReference sources = refid(build, "sources").getReferences()[0];
    PsiElement resolved = sources.resolve();
    // The reference resolves to the fileset tag that carries id sources, not to the refid fileset
    // nested in copy.
    assertEquals("fileset", ((DomTarget)resolved).getDomElement().getXmlTag().getName());
    // every id is offered, those inside defined tasks too
    assertEquals(List.of("sources", "hidden"), Arrays.asList(sources.getVariants()));
    // hidden is offered as a variant but does not resolve, because its id sits inside mytask.
    assertNull(refid(build, "hidden").getReferences()[0].resolve());
  }

  /** A dotted class path resolves part by part to a PHP file, under the build file's folder or the include path; rename writes the dotted form. */
  @Test
  void phpClassPath() throws Exception {
    HostProject project = new HostProject("phing", dir.toString());
    Files.createDirectories(dir.resolve("lib/tasks"));
    Files.writeString(dir.resolve("lib/tasks/MyTask.php"), "<?php class MyTask {}");
    // Other.php lies under include/ext and can only be reached through the include path set on the
    // next line.
    Path include = Files.createDirectories(dir.resolve("include/ext"));
    Files.writeString(include.resolve("Other.php"), "<?php class Other {}");
    PhpProjectConfigurationFacade.getInstance(project).setIncludePath(new String[]{dir.resolve("include").toString()});
    // The build file sits in build/, so ../lib.tasks.MyTask climbs one folder before it descends
    // into lib/tasks.
    XmlFile build = file(project, "build/build.xml", """
      <project name="main">
        <taskdef name="a" classname="../lib.tasks.MyTask"/>
        <taskdef name="b" classname="ext.Other"/>
        <taskdef name="c" classname="ext.Gone"/>
      </project>""");

    PsiReference[] parts = value(build, "../lib.tasks.MyTask").getReferences();
    // Each dot-separated part becomes its own reference, and .. is kept as one of the parts.
    assertEquals(List.of("..", "lib", "tasks", "MyTask"), Arrays.stream(parts).map(PsiReference::getCanonicalText).toList());
    assertEquals("MyTask.php", ((PsiFile)parts[3].resolve()).getName());
    // Index 1 is Other, the part after ext. It is found under the include path because build/ has
    // no ext folder.
    assertEquals("Other.php", ((PsiFile)value(build, "ext.Other").getReferences()[1].resolve()).getName());
    PsiReference gone = value(build, "ext.Gone").getReferences()[1];
    assertNull(gone.resolve());
    // The unresolved message names both the class and the file it expected, Gone.php.
    assertEquals("Class Gone does not exist: there is no Gone.php",
                 ((com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference)gone).getUnresolvedMessagePattern());
    // Completion on the third part lists what lib holds, which here is only the tasks folder.
    assertEquals(List.of("tasks"), lookupStrings(parts[2].getVariants()));

    // Renaming the file to Renamed.php drops the .php extension in the attribute, which then reads
    // ../lib.tasks.Renamed.
    parts[3].handleElementRename("Renamed.php");
    assertNotNull(value(build, "../lib.tasks.Renamed"));
  }
}
