/*
 * A dialog that collects a new data source's settings in a two-column form and, on OK, hands them
 * to a subclass to create on the server. The subclass reports failures through an error handler.
 * The dialog closes only when none were reported; otherwise it stays open and shows them.
 */
package com.intellij.javaee.weblogic.actions;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicConnectionPoolInfo;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicDataSourceInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a new data source of the server (name, JNDI name, driver, URL, user and password) and creates it there on
 * OK; a failure keeps the dialog open with the server's error.
 */
public abstract class WeblogicCreateDatasourceDialog extends DialogWrapper {
  protected final JTextField myName = new JTextField();
  protected final JTextField myJndiName = new JTextField();
  protected final JTextField myDriver = new JTextField();
  protected final JTextField myUrl = new JTextField();
  protected final JTextField myUser = new JTextField();
  protected final JTextField myPassword = new JTextField();

  /**
   * The suggested name fills both the name and the JNDI name. init() comes after the title and
   * builds the dialog, which calls createCenterPanel.
   */
  protected WeblogicCreateDatasourceDialog(Project project, String dsName) {
    super(project);
    myName.setText(dsName);
    myJndiName.setText(dsName);
    setTitle(WeblogicBundle.message("title.create.datasource"));
    init();
  }

  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new GridLayout(0, 2));
    // Labels and fields are paired by index, so both arrays must keep the same order and length.
    String[] labels = {"label.datasource.name", "label.datasource.jndi.name", "label.datasource.driver", "label.datasource.url",
      "label.datasource.user", "label.datasource.password"};
    JTextField[] fields = {myName, myJndiName, myDriver, myUrl, myUser, myPassword};
    for (int i = 0; i < fields.length; i++) {
      panel.add(new JLabel(WeblogicBundle.message(labels[i])));
      panel.add(fields[i]);
    }
    return panel;
  }

  protected void doOKAction() {
    WeblogicDataSourceInfo info = new WeblogicDataSourceInfo();
    // Name, JNDI name, driver and URL are trimmed, while user and password are stored as typed.
    // The pool takes the data source's name.
    info.setDSName(myName.getText().trim());
    info.setJNDIName(myJndiName.getText().trim());
    WeblogicConnectionPoolInfo poolInfo = new WeblogicConnectionPoolInfo();
    poolInfo.setName(info.getDSName());
    poolInfo.setDriverClassname(myDriver.getText().trim());
    poolInfo.setUrl(myUrl.getText().trim());
    Properties properties = new Properties();
    properties.setProperty("user", myUser.getText());
    properties.setProperty("password", myPassword.getText());
    poolInfo.setProperties(properties);
    // The pool starts with one connection and grows by one at a time, up to 15.
    poolInfo.setInitialCapacity(1);
    poolInfo.setMaxCapacity(15);
    poolInfo.setCapacityIncrement(1);
    final List<String> errors = new ArrayList<String>();
    // The check below sees only errors reported before createDatasource returns. A null message is
    // replaced by the throwable's text, which is "null" when both are null.
    createDatasource(info, poolInfo, new ErrorHandler() {
      public void addError(String message, Throwable t) {
        errors.add(message != null ? message : String.valueOf(t));
      }
    });
    // The dialog closes only when no error was reported; otherwise the error text shows each error
    // on its own line.
    if (errors.isEmpty()) super.doOKAction();
    else setErrorText(String.join("\n", errors));
  }

  protected abstract void createDatasource(WeblogicDataSourceInfo info, WeblogicConnectionPoolInfo poolInfo, ErrorHandler errorHandler);
}
