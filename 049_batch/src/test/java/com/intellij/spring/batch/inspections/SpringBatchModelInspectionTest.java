/*
 * Writes beans files that use the batch namespace and loads them as typed DOM. The first test
 * checks job, step, decision, split, job-repository and tasklet elements and the references they
 * resolve. The second test runs the part's local inspection on three files. The first file breaks
 * several rules, the second relies on default bean names and a real Tasklet bean, and the third
 * has no batch namespace. The first file must yield six messages in order and the other two none.
 */
package com.intellij.spring.batch.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.batch.SpringBatchClassesConstants;
import com.intellij.spring.batch.model.xml.dom.Job;
import com.intellij.spring.batch.model.xml.dom.Step;
import com.intellij.spring.batch.model.xml.dom.flowgroup.FlowGroupStep;
import com.intellij.spring.batch.model.xml.dom.tasklet.Tasklet;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The batch namespace of a beans file as typed DOM beans, and the checks of the batch model inspection. */
class SpringBatchModelInspectionTest {
  /**
   * The opening tag binds the default beans namespace and the batch prefix; callers append the
   * body and the closing tag.
   */
  static final String BEANS = "<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:batch=\"http://www.springframework.org/schema/batch\">";

  static XmlFile file(HostProject project, Path dir, String text) throws Exception {
    // System.nanoTime in the name keeps the files written within one test in one temporary
    // directory from reusing a path.
    Path path = Files.writeString(dir.resolve("batch" + System.nanoTime() + ".xml"), text);
    return (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
  }

  static List<String> inspect(XmlFile file) {
    // Takes the first localInspection record of the batch part. Only the file element is passed to
    // the visitor, so any problem on a nested element must come from the visitor's handling of the
    // whole file.
    LocalInspectionTool inspection = (LocalInspectionTool)PluginDescriptors.part("049_batch").stream()
      .filter(r -> r.kind.equals("com.intellij.localInspection")).findFirst().orElseThrow().instance();
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
    file.accept(inspection.buildVisitor(holder, false));
    List<String> result = new ArrayList<>();
    for (ProblemDescriptor problem : holder.getResults()) result.add(problem.getDescriptionTemplate());
    return result;
  }

  @Test
  void batchElementsAreTypedBeans(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("batch", dir.toString());
    // x.Pojo gets a run method so that the tasklet's method attribute can resolve against the
    // bean's class.
    new LightJavaFile(project, null).addClass("x.Pojo", false).addMethod("run", new LightClassType("java.lang.String", project));
    XmlFile file = file(project, dir, BEANS + "<batch:job id=\"job\" job-repository=\"repo\"><batch:step id=\"s1\" next=\"d\"/>" +
      "<batch:decision id=\"d\" decider=\"pojo\"/><batch:split id=\"sp\"><batch:flow/><batch:flow/></batch:split></batch:job>" +
      "<batch:job-repository id=\"repo\"/><batch:step id=\"s\"><batch:tasklet ref=\"pojo\" method=\"run\"><batch:chunk reader=\"pojo\"/></batch:tasklet></batch:step>" +
      "<bean id=\"pojo\" class=\"x.Pojo\"/></beans>");
    Beans beans = DomManager.getDomManager(project).getFileElement(file, Beans.class).getRootElement();
    // Defined tag children are the job (0), the job-repository (1), the standalone step (2) and
    // the bean (3).
    Job job = (Job)DomUtil.getDefinedChildren(beans, true, false).get(0);
    assertEquals("repo", job.getJobRepository().getValue().getName());
    FlowGroupStep step = job.getSteps().get(0);
    // A step inside a job reports the Batch STEP class as its class name.
    assertEquals(SpringBatchClassesConstants.STEP, step.getClassName());
    assertEquals("pojo", job.getDecisions().get(0).getDecider().getValue().getName());
    assertEquals(2, job.getSplits().get(0).getFlows().size());
    Tasklet tasklet = ((Step)DomUtil.getDefinedChildren(beans, true, false).get(2)).getTasklet();
    assertEquals("run", tasklet.getMethod().getValue().getName(), "the method of the tasklet's bean class");
    // Resolves through the tasklet's ref bean "pojo" to the method on x.Pojo.
    assertEquals("pojo", tasklet.getChunk().getReaderAttribute().getValue().getName());
  }

  @Test
  void batchModelProblems(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("batch", dir.toString());
    LightJavaFile java = new LightJavaFile(project, null);
    // The TASKLET class must exist so that x.Tasklet can extend it; x.Pojo extends nothing.
    java.addClass(SpringBatchClassesConstants.TASKLET, true);
    java.addClass("x.Pojo", false);
    java.addClass("x.Tasklet", false).addSuperType(new LightClassType(SpringBatchClassesConstants.TASKLET, project));
    // The first message comes from the job, which names no job-repository while no bean is called
    // jobRepository. The second comes from step a, which gives next both as an attribute and as an
    // element. Then come the job repository's missing transactionManager and dataSource beans. The
    // list ends with the tasklet whose ref bean is no Tasklet and which names no method.
    assertEquals(List.of("Bean 'jobRepository' must be defined or referenced explicitly",
                         "Either the attribute or the sub-element may be given, not both",
                         "Bean 'transactionManager' must be defined or referenced explicitly",
                         "Bean 'dataSource' must be defined or referenced explicitly",
                         "Bean 'transactionManager' must be defined or referenced explicitly",
                         "A tasklet bean that is no Tasklet needs its method"),
                 inspect(file(project, dir, BEANS + "<batch:job id=\"job\"><batch:step id=\"a\" next=\"b\"><batch:next on=\"*\" to=\"b\"/></batch:step></batch:job>" +
                                            "<batch:job-repository id=\"repo\"/>" +
                                            "<batch:step id=\"s\"><batch:tasklet ref=\"pojo\"/></batch:step><bean id=\"pojo\" class=\"x.Pojo\"/></beans>")));
    // This file yields nothing. The job relies on the bean named jobRepository, the tasklet's bean
    // extends Tasklet, and a transactionManager bean exists; with no job-repository element, no
    // dataSource is asked for.
    assertEquals(List.of(), inspect(file(project, dir, BEANS + "<batch:job id=\"job\"/><batch:step id=\"s\"><batch:tasklet ref=\"t\"/></batch:step>" +
      "<bean id=\"t\" class=\"x.Tasklet\"/><bean id=\"jobRepository\" class=\"x.R\"/><bean id=\"transactionManager\" class=\"x.T\"/></beans>")),
                 "default beans and a Tasklet bean");
    assertEquals(List.of(), inspect(file(project, dir, "<beans><bean id=\"a\" class=\"x.A\"/></beans>")), "no batch namespace");
  }
}
