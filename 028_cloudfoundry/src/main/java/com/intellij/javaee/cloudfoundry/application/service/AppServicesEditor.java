/*
 * Shows the account's services in a table, optionally with a Bound checkbox column that chooses
 * the services an application uses. doResetEditorFrom turns each available service into a Row and
 * marks it bound when its name is among the model's bound names. doApplyEditorTo walks the rows
 * back and rebuilds both the service list and the bound names from them. New rows come from
 * NewServiceEditor, which lists the domain's kinds of service and the chosen kind's tiers, and
 * returns a service flagged as new. TableConfigEditor calls these hooks; the table panel is built
 * once and returned by createEditor.
 */
package com.intellij.javaee.cloudfoundry.application.service;

import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceConfigWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceTierWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceWrapperImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomain;
import com.intellij.javaee.oss.cloud.server.config.TableConfigEditor;
import com.intellij.javaee.oss.cloud.server.config.TableItemEditor;
import com.intellij.javaee.oss.util.Column;
import com.intellij.openapi.options.ConfigurationException;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/**
 * The account's services in a table; where the editor is bindable, a first column chooses the services the
 * application is bound to. A new service is made from one of the domain's kinds of service.
 */
public class AppServicesEditor extends TableConfigEditor<CFAppServicesModel, CFServicesDomain, AppServicesEditor.Row, Column<AppServicesEditor.Row>, CFServiceWrapper, AppServicesEditor.NewServiceEditor> {
  private final JPanel myPanel;

  public AppServicesEditor(boolean bindable) {
    // The column set is fixed at construction. When bindable, Bound becomes column 0 and Name
    // moves to column 1.
    super(columns(bindable));
    // createTablePanel comes from the base class and runs after super has received the columns.
    myPanel = createTablePanel();
  }

  /**
   * Returns Bound only when bindable, then Name, Vendor and Tier. Bound is the only column that
   * overrides isEditable.
   */
  private static Column<Row>[] columns(boolean bindable) {
    List<Column<Row>> result = new ArrayList<Column<Row>>();
    if (bindable) {
      result.add(new Column<Row>("Bound") {
        public Object getColumnValue(Row row) {
          return row.myBound;
        }

        public void setColumnValue(Row row, Object value) {
          // The field is a primitive boolean, so the table must pass a non-null Boolean here.
          row.myBound = (Boolean)value;
        }

        public boolean isEditable() {
          return true;
        }

        public Class<?> getValueClass() {
          return Boolean.class;
        }
      });
    }
    result.add(new Column<Row>("Name") {
      public Object getColumnValue(Row row) {
        return row.myService.getName();
      }
    });
    result.add(new Column<Row>("Vendor") {
      public Object getColumnValue(Row row) {
        // Gives the same "vendor version" text as the service kind's toString, for example "mysql
        // 5.1".
        return row.myService.getVendor() + " " + row.myService.getVersion();
      }
    });
    result.add(new Column<Row>("Tier") {
      public Object getColumnValue(Row row) {
        return row.myService.getTier();
      }
    });
    // The raw Column array is used because Java cannot create a generic array directly.
    return result.toArray(new Column[result.size()]);
  }

  protected void doResetEditorFrom(CFAppServicesModel model, List<Row> rows) {
    CFAppServices appServices = model.getAppServices();
    // With no stored app services, no name is bound, so every row starts unbound.
    List<String> boundNames = appServices == null ? new ArrayList<String>() : appServices.getServiceNames();
    // Without a domain of available services the table stays empty and the bound names go unused.
    if (model.getAppServicesDomain() == null) return;
    for (CFServiceWrapper service : model.getAppServicesDomain().getAvailableServices()) {
      Row row = wrapItem2Row(service);
      // Bound services are matched by name. A bound name with no matching available service gets
      // no row, so the next apply drops it.
      row.myBound = boundNames.contains(service.getName());
      rows.add(row);
    }
  }

  protected void doApplyEditorTo(CFAppServicesModel model, List<Row> rows) throws ConfigurationException {
    // Both lists are rebuilt from the rows in table order. Removed rows leave both lists, and
    // added rows join the domain, and join the names too if they are bound.
    List<CFServiceWrapper> services = new ArrayList<CFServiceWrapper>();
    List<String> boundNames = new ArrayList<String>();
    for (Row row : rows) {
      services.add(row.myService);
      if (row.myBound) boundNames.add(row.myService.getName());
    }
    // The domain is replaced as a whole by one built over the current rows, including the services
    // flagged as new.
    model.setAppServicesDomain(new CFAppServicesDomainImpl(services));
    // A new CFAppServicesImpl replaces the model's one instead of editing it, and setServiceNames
    // copies the list.
    CFAppServicesImpl appServices = new CFAppServicesImpl();
    appServices.setServiceNames(boundNames);
    model.setAppServices(appServices);
  }

  @NotNull
  protected JComponent createEditor() {
    return myPanel;
  }

  /**
   * The base class calls this with the domain of service kinds for the Add dialog.
   */
  protected NewServiceEditor createItemEditor(CFServicesDomain domain) {
    return new NewServiceEditor(domain);
  }

  protected Row wrapItem2Row(CFServiceWrapper item) {
    return new Row(item);
  }

  /**
   * Pairs a service with its bound flag. The flag lives only in the row until apply writes the
   * bound names out.
   */
  public static class Row {
    private final CFServiceWrapper myService;
    private boolean myBound;

    public Row(CFServiceWrapper service) {
      myService = service;
    }
  }

  /** A new service: its name, its kind of service and the kind's tier. */
  public static class NewServiceEditor implements TableItemEditor<CFServiceWrapper> {
    /**
     * Three label and field rows, for name, kind of service and tier.
     */
    private final JPanel myMainPanel = new JPanel(new GridLayout(3, 2));
    private final JTextField myNameField = new JTextField();
    private final JComboBox myConfigComboBox = new JComboBox();
    private final JComboBox myTierComboBox = new JComboBox();

    public NewServiceEditor(CFServicesDomain domain) {
      // The kinds are added before the listener is registered, so filling the box does not call
      // resetTiers for each item. JComboBox selects the first item added, and the explicit call
      // below then loads that kind's tiers.
      for (CFServiceConfigWrapper config : domain.getAvailableServiceConfigs()) {
        myConfigComboBox.addItem(config);
      }
      myConfigComboBox.addActionListener(e -> resetTiers());
      resetTiers();
      myMainPanel.add(new JLabel("Name:"));
      myMainPanel.add(myNameField);
      myMainPanel.add(new JLabel("Service:"));
      myMainPanel.add(myConfigComboBox);
      myMainPanel.add(new JLabel("Tier:"));
      myMainPanel.add(myTierComboBox);
    }

    private void resetTiers() {
      // Clearing first means switching kinds never leaves the previous kind's tiers behind. With
      // no kinds at all, the tier box stays empty.
      myTierComboBox.removeAllItems();
      CFServiceConfigWrapper config = (CFServiceConfigWrapper)myConfigComboBox.getSelectedItem();
      if (config == null) return;
      for (CFServiceTierWrapper tier : config.getTiers()) {
        myTierComboBox.addItem(tier);
      }
    }

    public String getTitle() {
      return "New Service";
    }

    public JComponent getMainPanel() {
      return myMainPanel;
    }

    public CFServiceWrapper createNewItem() throws ConfigurationException {
      // The name is trimmed, so a name of only spaces counts as empty and is rejected.
      String name = myNameField.getText().trim();
      if (name.isEmpty()) throw new ConfigurationException("Service name required");
      CFServiceConfigWrapper config = (CFServiceConfigWrapper)myConfigComboBox.getSelectedItem();
      if (config == null) throw new ConfigurationException("Service type required");
      // A kind with no tiers is allowed, and the new service then gets a null tier.
      CFServiceTierWrapper tier = (CFServiceTierWrapper)myTierComboBox.getSelectedItem();
      // The new service is flagged new and takes its type, vendor and version from the chosen
      // kind.
      return new CFServiceWrapperImpl(true, name, tier == null ? null : tier.getType(), config.getType(), config.getVendor(), config.getVersion());
    }
  }
}
