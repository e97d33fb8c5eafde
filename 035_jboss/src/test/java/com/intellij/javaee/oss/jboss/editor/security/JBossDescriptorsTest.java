/*
 * Checks two behaviours on a jboss-web.xml written into a temporary project. First, the JBoss
 * inspection registered in the plugin's descriptors flags a max-active-sessions value it cannot
 * read. Second, the security-role tree's remove action deletes principals one at a time and then
 * deletes the role they leave empty. Both tests build the file from the same template through
 * file, which writes it to disk and resolves it to a PSI XML file.
 */
package com.intellij.javaee.oss.jboss.editor.security;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.javaee.module.view.common.attributes.JavaeeTreeTableView;
import com.intellij.javaee.oss.jboss.JBossTestHome;
import com.intellij.javaee.oss.jboss.model.JBossSecurityRole;
import com.intellij.javaee.oss.jboss.model.JBossWebRoot;
import com.intellij.javaee.oss.jboss.server.JBossInspection;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.*;

/** The registered inspection over JBoss descriptors; the remove action of the security-role tree. */
class JBossDescriptorsTest {
  /**
   * Template with one %s for max-active-sessions and a single admin role holding two principals,
   * ann then bob; the remove test depends on that order and count.
   */
  private static final String JBOSS_WEB = "<jboss-web><max-active-sessions>%s</max-active-sessions>" +
                                          "<security-role><role-name>admin</role-name><principal-name>ann</principal-name>" +
                                          "<principal-name>bob</principal-name></security-role></jboss-web>";

  /**
   * Writes text to WEB-INF/jboss-web.xml under dir and looks the file up through the local virtual
   * file system, so PSI and DOM see what was just written; a different dir per call gives a
   * separate file.
   */
  private static XmlFile file(HostProject project, File dir, String text) throws Exception {
    File file = JBossTestHome.write(new File(dir, "WEB-INF/jboss-web.xml"), text);
    return (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(file));
  }

  @Test
  void inspectionReportsValuesThatDoNotRead(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    // Instantiates the first local-inspection registration found in the plugin's descriptors, so
    // the test exercises the registered instance rather than one built by hand.
    JBossInspection inspection = (JBossInspection)PluginDescriptors.part("035_jboss").stream()
      .filter(r -> r.kind.equals("com.intellij.localInspection")).findFirst().orElseThrow().instance();
    assertEquals("JBoss", inspection.getShortName());
    for (String value : new String[]{"20", "many"}) {
      // Each value gets its own folder, so the second file does not overwrite the first; 20 must
      // produce no problem and many exactly one.
      XmlFile file = file(project, new File(dir, value), String.format(JBOSS_WEB, value));
      ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
      file.accept(inspection.buildVisitor(holder, false));
      List<String> problems = holder.getResults().stream().map(ProblemDescriptor::getDescriptionTemplate).toList();
      assertEquals(value.equals("many") ? List.of("Cannot read 'many' as this value") : List.of(), problems);
    }
  }

  @Test
  void removeActionRemovesThePrincipalAndAnEmptiedRole(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    XmlFile file = file(project, dir, String.format(JBOSS_WEB, "20"));
    JBossWebRoot root = DomManager.getDomManager(project).getFileElement(file, JBossWebRoot.class).getRootElement();
    JBossSecurityRole role = root.getSecurityRoles().get(0);
    DefaultMutableTreeNode tree = new DefaultMutableTreeNode();
    JavaeeTreeTableView view = new JavaeeTreeTableView(project, tree);
    JBossRemoveAction action = new JBossRemoveAction(view);
    // An event whose data context answers null for every key, so nothing is selected and update
    // must disable the action.
    AnActionEvent event = AnActionEvent.createFromDataContext("", null, id -> null);
    action.update(event);
    assertFalse(event.getPresentation().isEnabled(), "nothing selected");

    // Two rounds. The first removes ann, which leaves bob as principal 0. The second removes bob,
    // which empties the role, so the security-role element goes as well. Each node is added,
    // selected, acted on, then taken back out of the tree.
    for (int i = 0; i < 2; i++) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(new JBossPrincipalNode(project, null, role.getPrincipalNames().get(0)));
      tree.add(node);
      view.getTreeTableView().setSelectionPath(new TreePath(node.getPath()));
      action.update(event);
      assertTrue(event.getPresentation().isEnabled());
      action.actionPerformed(event);
      tree.remove(node);
    }
    // Whitespace is stripped so the comparison does not depend on how the edited XML is laid out.
    assertEquals("<jboss-web><max-active-sessions>20</max-active-sessions></jboss-web>", file.getText().replaceAll("\\s", ""));
  }
}
