/*
 * Adds a kind of Behat settings tied to a remote PHP interpreter. The loader recognises the
 * "behat_by_interpreter" XML tag, deserializes it into BehatByInterpreterSettings, and builds the
 * UI to create and edit such entries. Creating an entry shows a modal dialog whose combo box gets
 * a condition that accepts only remote interpreter data. On OK the chosen name is resolved to an
 * interpreter id. Default paths are then filled in through that interpreter's path mappings, so
 * local paths become remote ones. The editing form shows the stored interpreter read-only and
 * sends path browsing to the remote host, using that interpreter's credentials.
 */
package com.jetbrains.php.behat;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.util.AsyncProducer;
import com.intellij.util.Consumer;
import com.intellij.util.NullableFunction;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xmlb.XmlSerializer;
import com.jetbrains.php.config.interpreters.PhpInterpreterComboBox;
import com.jetbrains.php.config.interpreters.PhpInterpretersConfigurable;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.run.remote.PhpRemoteInterpreterManager;
import com.jetbrains.php.ui.PhpUiUtil;
import com.jetbrains.plugins.remotesdk.ui.RemoteBrowseActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BehatByInterpreterLoader extends BehatSettingsLoader {

  private static final String BY_INTERPRETER = "By Remote Interpreter";
  /**
   * Filter given to every interpreter combo box built here; instanceof is false for null, so
   * missing data is rejected as well as local interpreters.
   */
  private static final Condition<PhpSdkAdditionalData> myRemoteInterpreter = new Condition<PhpSdkAdditionalData>() {
    @Override
    public boolean value(PhpSdkAdditionalData data) {
      return data instanceof PhpRemoteSdkAdditionalData;
    }
  };

  @Override
  public boolean canLoad(@NotNull String tagName) {
    // Must equal the @Tag value on BehatByInterpreterSettings so saved elements are routed back to
    // this loader.
    return StringUtil.equals(tagName, "behat_by_interpreter");
  }

  @Nullable
  @Override
  public BehatSettings load(@NotNull Element element) {
    return XmlSerializer.deserialize(element, BehatByInterpreterSettings.class);
  }

  @NotNull
  @Override
  public String getPresentableType() {
    return BY_INTERPRETER;
  }

  @Nullable
  @Override
  public BehatConfigurableForm createConfigurationForm(@NotNull Project project, @NotNull BehatSettings settings) {
    // Settings of any other kind get no form from this loader and null is returned.
    if (settings instanceof BehatByInterpreterSettings) {
      return new BehatByInterpreterConfigurableForm(project, (BehatByInterpreterSettings)settings);
    }
    return null;
  }

  @Override
  public BehatSettings createNewInstance(@NotNull Project project, @NotNull List<BehatSettings> existingSettings) {

    final BehatByInterpreterDialog dialog = new BehatByInterpreterDialog(project, existingSettings);
    dialog.show();
    // Null is returned when the dialog is cancelled or the selected name resolves to no id.
    if (dialog.isOK()) {
      // The dialog yields a display name, but the id is what gets stored, so the name is converted
      // here.
      String id = PhpInterpretersManager.getInstance().findInterpreterId(dialog.getSelectedInterpreterName());
      if (StringUtil.isNotEmpty(id)) {
        BehatByInterpreterSettings settings = new BehatByInterpreterSettings();
        settings.setInterpreterId(id);
        PhpSdkAdditionalData data = PhpInterpretersManager.getInstance().findInterpreterDataById(id);
        final PhpRemoteInterpreterManager manager = PhpRemoteInterpreterManager.getInstance();
        // Without the remote manager or the interpreter data, the settings are still returned,
        // just without default paths filled in.
        if (manager != null && data != null) {
          final PathMappingSettings mappings = manager.createPathMappings(project, data);
          // The function handed to fillSettingsByDefaultValue maps each local path to its remote
          // form using the interpreter's mappings; a null path is passed through as null.
          fillSettingsByDefaultValue(project, settings, new NullableFunction<String, String>() {
            @Override
            public String fun(String localPath) {
              return localPath == null ? null : mappings.convertToRemote(localPath);
            }
          });
        }
        return settings;
      }
    }

    return null;
  }

  @NotNull
  protected static PhpInterpreterComboBox initInterpreterComboBox(@NotNull final Project project, @Nullable String interpreterName) {
    final PhpInterpreterComboBox interpreterComboBox = new PhpInterpreterComboBox(myRemoteInterpreter);
    interpreterComboBox.reset(interpreterName);
    interpreterComboBox.getButton().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        final PhpInterpretersConfigurable interpretersConfigurable = new PhpInterpretersConfigurable(
          project, interpreterComboBox, interpreterComboBox.getSelectedItemName()
        );
        PhpUiUtil.editConfigurable(project, interpretersConfigurable);
      }
    });
    return interpreterComboBox;
  }

  /**
   * Modal dialog for choosing the interpreter of a new entry. doValidate rejects interpreters that
   * are not remote and interpreters that an existing entry already uses.
   */
  private static class BehatByInterpreterDialog extends DialogWrapper {
    protected Project myProject;
    protected List<BehatByInterpreterSettings> mySettings;
    protected PhpInterpreterComboBox myComboBox;

    protected BehatByInterpreterDialog(@Nullable Project project, @NotNull List<BehatSettings> settings) {
      super(project, false);
      myProject = project;
      // Only interpreter-based entries are kept from the existing list; doValidate uses them for
      // its duplicate check.
      mySettings = ContainerUtil.newArrayList();
      for (BehatSettings setting : settings) {
        filterSettings(setting);
      }
      setTitle(BehatBundle.message("behat.by.interpreter.new.settings.dialog.title"));
      // init() comes after the fields are set because DialogWrapper builds the center panel from
      // it, and that panel reads myProject.
      init();
    }

    @Nullable
    @Override
    protected JComponent createCenterPanel() {
      initComboBox();
      Disposer.register(getDisposable(), myComboBox);
      final JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.fill = GridBagConstraints.HORIZONTAL;
      gc.anchor = GridBagConstraints.NORTHWEST;
      gc.weightx = 0;
      gc.weighty = 1;
      gc.gridwidth = 1;
      gc.gridx = 0;
      gc.gridy = 0;

      final JLabel label = new JLabel(getLabelText());
      panel.add(label, gc);
      gc.weightx = 1;
      gc.gridx++;
      // Width is fixed at 200 px so long names do not stretch the row; the height is kept from the
      // combo box's own preferred size.
      myComboBox.setPreferredSize(new Dimension(200, myComboBox.getPreferredSize().height));
      label.setLabelFor(myComboBox);
      panel.add(myComboBox, gc);
      final Font font = myComboBox.getFont();
      if (font != null) {
        final FontMetrics fontMetrics = myComboBox.getFontMetrics(font);
        // The panel is 60 widths of 'a' in the combo box's font, so a 7 px glyph gives 420 px; the
        // height is fixed at 50.
        int width = fontMetrics.charWidth('a') * 60;
        panel.setPreferredSize(new Dimension(width, 50));
      }

      return panel;
    }

    protected void initComboBox() {
      myComboBox = initInterpreterComboBox(myProject, null);
      Disposer.register(getDisposable(), myComboBox);
    }

    protected void filterSettings(@NotNull BehatSettings settings) {
      if (settings instanceof BehatByInterpreterSettings) {
        mySettings.add((BehatByInterpreterSettings)settings);
      }
    }

    protected String getLabelText() {
      return BehatBundle.message("behat.by.interpreter.dialog.label");
    }

    @Nullable
    public String getSelectedInterpreterName() {
      return myComboBox.getSelectedItemName();
    }

    @Nullable
    @Override
    protected ValidationInfo doValidate() {
      final PhpInterpretersManager manager = PhpInterpretersManager.getInstance();
      // The lookup goes from name to id to data. An unknown or empty selection gives null data and
      // the "select server" error.
      PhpSdkAdditionalData data = manager.findInterpreterDataById(manager.findInterpreterId(myComboBox.getSelectedItemName()));
      if (data == null || !(data instanceof PhpRemoteSdkAdditionalData)) {
        return new ValidationInfo(BehatBundle.message("behat.by.interpreter.settings.select.server"), myComboBox);
      }
      // The duplicate check compares names because the combo box holds names. An existing entry
      // whose interpreter no longer resolves gives a null name, which never matches a selection
      // that reached this point.
      for (BehatByInterpreterSettings setting : mySettings) {
        String name = PhpInterpretersManager.getInstance().findInterpreterName(setting.getInterpreterId());
        if (StringUtil.equals(myComboBox.getSelectedItemName(), name)) {
          return new ValidationInfo(BehatBundle.message("behat.by.interpreter.settings.already.exist"), myComboBox);
        }
      }
      return super.doValidate();
    }
  }

  /**
   * Edit form for an existing entry. The interpreter combo box is shown but disabled, so the
   * interpreter cannot change, and the base form's component sits below it.
   */
  private static class BehatByInterpreterConfigurableForm extends BehatConfigurableForm<BehatByInterpreterSettings> {
    protected PhpInterpreterComboBox myComboBox;
    private PhpSdkAdditionalData myRemoteSdkAdditionalData;

    public BehatByInterpreterConfigurableForm(@NotNull Project project, @NotNull BehatByInterpreterSettings settings) {
      super(project, settings);
      // Looked up once, at construction. If the interpreter has been removed this is null, and the
      // browse buttons get no remote action.
      myRemoteSdkAdditionalData = PhpInterpretersManager.getInstance().findInterpreterDataById(settings.getInterpreterId());
    }

    @NotNull
    @Override
    public JComponent createComponent() {
      final JPanel panel = new JPanel(new BorderLayout());

      final JLabel serverLabel = new JLabel(getLabelText());
      final JPanel serverPanel = new JPanel(new BorderLayout());
      serverPanel.setBorder(IdeBorderFactory.createEmptyBorder(10, 10, 0, 0));
      serverPanel.add(serverLabel, BorderLayout.WEST);
      initComboBox();
      myComboBox.getComboBox().setEnabled(false);
      myComboBox.setPreferredSize(new Dimension(200, myComboBox.getPreferredSize().height));
      serverLabel.setLabelFor(myComboBox);
      serverPanel.add(myComboBox, BorderLayout.CENTER);

      panel.add(serverPanel, BorderLayout.NORTH);
      panel.add(super.createComponent(), BorderLayout.CENTER);
      return panel;
    }

    protected String getLabelText() {
      return BehatBundle.message("behat.by.interpreter.form.label");
    }

    @Override
    protected void addBrowseFolderListener(@NotNull Project project, @NotNull TextFieldWithBrowseButton textField, boolean folderAllowed) {
      // Only remote interpreter data gets the remote browse action; otherwise no listener is
      // added.
      if (myRemoteSdkAdditionalData instanceof PhpRemoteSdkAdditionalData) {
        String title = BehatBundle.message("behat.by.interpreter.settings.remote.path.title");
        final AsyncProducer<RemoteCredentials> producer = new AsyncProducer<RemoteCredentials>() {
          @Override
          public void produce(Consumer<RemoteCredentials> consumer) {
            // Each time produce runs, the credentials are fetched synchronously. Any exception
            // during the lookup is swallowed, and null is passed to the consumer.
            consumer.consume(new Computable<RemoteSdkCredentials>() {
              @Override
              public RemoteSdkCredentials compute() {
                try {
                  return ((PhpRemoteSdkAdditionalData)myRemoteSdkAdditionalData).getRemoteSdkCredentials(false);
                }
                catch (Exception e) {
                  return null;
                }
              }
            }.compute());
          }
        };
        RemoteBrowseActionListener.addShowBrowseRemoteDialogAction(textField, title, producer);
      }
    }

    protected void initComboBox() {
      // The stored id is turned back into a name for preselection; a removed interpreter gives a
      // null name.
      String name = PhpInterpretersManager.getInstance().findInterpreterName(mySettings.getInterpreterId());
      myComboBox = BehatByInterpreterLoader.initInterpreterComboBox(myProject, name);
    }

    @Override
    public void disposeUIResources() {
      // The null check covers the case where createComponent never ran, so no combo box was built.
      if (myComboBox != null) {
        Disposer.dispose(myComboBox);
      }
    }
  }
}
