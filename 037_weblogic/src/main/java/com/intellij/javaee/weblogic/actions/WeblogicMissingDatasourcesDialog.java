package com.intellij.javaee.weblogic.actions;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.agent.WebLogicAgentExtension;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicUtil;
import com.intellij.javaee.weblogic.model.persistence.WeblogicRdbmsBean;
import com.intellij.javaee.weblogic.module.WeblogicEjbFacetUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lists the data sources that CMP entity beans (each with its EJB facet, by index) use and the server lacks, with a
 * button to create each; OK deploys anyway.
 */
public abstract class WeblogicMissingDatasourcesDialog extends DialogWrapper {
  private final Project myProject;
  private final List<EnterpriseBean> myEjbs;
  private final WebLogicAgentExtension myExtension;
  private final List<EjbFacet> myFacets;

  public WeblogicMissingDatasourcesDialog(Project project, List<EnterpriseBean> ejbs, WebLogicAgentExtension extension, List<EjbFacet> facets) {
    super(project);
    myProject = project;
    myEjbs = ejbs;
    myExtension = extension;
    myFacets = facets;
    setTitle(WeblogicBundle.message("title.missing.datasources"));
    init();
  }

  /** The data sources of the beans that the server does not list now, each once. */
  public List<String> getMissingDataSourceNames() {
    Set<String> result = new LinkedHashSet<String>();
    for (int i = 0; i < myEjbs.size(); i++) {
      WeblogicRdbmsBean bean = WeblogicUtil.findRdbmsBean(WeblogicEjbFacetUtil.getRdbmsRoot(myFacets.get(i)), myEjbs.get(i).getEjbName().getValue());
      if (bean != null) result.add(bean.getDataSourceName().getValue());
    }
    result.removeAll(Arrays.asList(myExtension.getConfiguredDataSourceNames()));
    return new ArrayList<String>(result);
  }

  /** Asks for the data source of the name and creates it; whether it was created. */
  public boolean createDataSource(String dsName) {
    WeblogicCreateDatasourceDialog dialog = createDataSourceDialog(myProject, dsName);
    dialog.show();
    return dialog.isOK();
  }

  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(new JLabel(WeblogicBundle.message("label.missing.datasources")));
    for (final String dsName : getMissingDataSourceNames()) {
      JButton button = new JButton(WeblogicBundle.message("button.create.datasource", dsName));
      button.addActionListener(e -> button.setEnabled(!createDataSource(dsName)));
      panel.add(button);
    }
    return panel;
  }

  protected abstract WeblogicCreateDatasourceDialog createDataSourceDialog(Project project, String dsName);
}
