/*
 * Builds the settings form for a trace browser run configuration and copies values between the
 * form and TraceBrowserRunConfigurationSettings. A combo box picks one of two modes. In URL mode
 * the URL field, the open-browser checkbox with its browser selector, and the editable trace
 * limits panel are used. In config-file mode only a configuration file field is shown, and the
 * limits panel is made read-only. resetEditorFrom loads stored settings and sets visibility, the
 * combo listener keeps visibility in step when the user switches, and applyEditorTo builds a new
 * settings object from the components.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.ide.browsers.BrowserSelector;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PortField;
import com.intellij.ui.TextFieldWithHistory;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.util.Urls;
import com.intellij.util.containers.HashMap;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.builtInWebServer.BuiltInServerOptions;

public class TraceBrowserRunConfigurationEditor extends SettingsEditor<TraceBrowserConfiguration> {


    /**
     * Display strings of the two combo entries. They also act as keys of myConfigLabelMap and are
     * compared with the selected item to tell which mode is active.
     */
    private static final String DEFAULT_CONFIG = TraceBundle.message("configuration.type.noConfig");
    private static final String CODE_CONFIG = TraceBundle.message("configuration.type.codeConfig");

    private final JPanel myRootComponent;
    private final NodeJsInterpreterField myNodeInterpreterField;
    private final PortField myTraceServerPortField;
    private final ComboBox<String> myConfigTypeCombo;
    private final TextFieldWithHistoryWithBrowseButton myConfig;
    private final TextFieldWithHistory myUrl;
    private final JBCheckBox myUseSystemProxy;
    private final BrowserSelector myBrowserSelector;
    private final JBCheckBox myOpenBrowserCheckBox;
    private final JPanel myBrowserContainer;
    /**
     * Maps each combo entry to the caption shown before the shared field row, so that row reads as
     * a URL caption in URL mode and as a config caption in config mode.
     */
    private final HashMap<String, String> myConfigLabelMap;
    private final JLabel myConfigTypeDependentLabel;
    private final TraceLimitsPanel myTraceLimitsPanel;

    private Project myProject;

    public TraceBrowserRunConfigurationEditor(@NotNull Project project) {
        super();
        this.myProject = project;

        myConfigLabelMap = new HashMap<>();
        myConfigLabelMap.put(DEFAULT_CONFIG, TraceBundle.message("configuration.label.url"));
        myConfigLabelMap.put(CODE_CONFIG, TraceBundle.message("configuration.label.config"));

        myNodeInterpreterField = new NodeJsInterpreterField(project, false);
        myTraceServerPortField = new PortField(TraceBrowserConfiguration.DEFAULT_TRACE_SERVER_PORT);

        // The second argument sets the combo's width, scaled by JBUI for high-DPI screens.
        myConfigTypeCombo = new ComboBox<>(new String[]{DEFAULT_CONFIG, CODE_CONFIG}, JBUI.scale(180));

        // Switching mode shows the config field only for CODE_CONFIG, and the URL field, browser
        // controls and editable limits take the opposite state. The listener reads fields that are
        // assigned further down in this constructor, which works because it only runs on later
        // user events.
        myConfigTypeCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String selectedValue = myConfigTypeCombo.getSelectedItem().toString();
                myConfigTypeDependentLabel.setText(myConfigLabelMap.get(selectedValue));
                myConfig.setVisible(selectedValue.equals(CODE_CONFIG));

                // Derived from the config field's visibility, so exactly one of the two fields is
                // visible at a time.
                myUrl.setVisible(!myConfig.isVisible());
                myBrowserContainer.setVisible(myUrl.isVisible());
                myTraceLimitsPanel.setEditable(myUrl.isVisible());

            }
        });

        myConfigTypeDependentLabel = new JLabel(myConfigLabelMap.get(DEFAULT_CONFIG));

        myConfig = TraceConfigurationEditorUtils.createConfigurationFileTextField(project);
        myUrl = createUrlTextField();

        myBrowserSelector = new BrowserSelector();
        myOpenBrowserCheckBox = new JBCheckBox(TraceBundle.message("configuration.label.openBrowser"));


        // The config field and the URL field go into the same grid cell (column 0, row 0) and
        // overlap, so visibility alone decides which one the user sees. The browser container sits
        // in column 1 with a 5-pixel left gap.
        final JPanel configOrUrl = new JPanel(new GridBagLayout());

        //Config
        configOrUrl.add(myConfig, new GridBagConstraints(
                0,//column
                0, // row
                1, //spanx
                1, //spany
                1.0, //weightx
                0.0, //weighty
                GridBagConstraints.EAST, //anchor
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //Url
        configOrUrl.add(myUrl, new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //Container for browser

        myBrowserContainer = new JPanel(new BorderLayout());

        //Browser selector
        configOrUrl.add(myBrowserContainer, new GridBagConstraints(1,
                0,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                0, 0));
        myBrowserContainer.add(myOpenBrowserCheckBox, BorderLayout.WEST);
        myBrowserContainer.add(myBrowserSelector.getMainComponent(), BorderLayout.CENTER);

        myUseSystemProxy = new JBCheckBox(TraceBundle.message("configuration.label.systemProxy"));

        myTraceLimitsPanel = new TraceLimitsPanel();

        // Form rows in order: interpreter, trace server port, mode combo, the mode-dependent field
        // row, trace limits, and the system proxy checkbox paired with an empty panel.
        myRootComponent =

                FormBuilder.createFormBuilder()
                        .addLabeledComponent(TraceBundle.message("configuration.label.node"), myNodeInterpreterField)
                        .addLabeledComponent(TraceBundle.message("configuration.label.port"), myTraceServerPortField)
                        .addLabeledComponent(TraceBundle.message("configuration.label.use"), myConfigTypeCombo)
                        .addLabeledComponent(myConfigTypeDependentLabel, configOrUrl)
                        .addLabeledComponent(TraceBundle.message("configuration.label.traceLimits"), myTraceLimitsPanel)
                        .addLabeledComponent(myUseSystemProxy, new JPanel(), true)
                        .getPanel();
    }

    private TextFieldWithHistory createUrlTextField() {
        final TextFieldWithHistory textFieldWithHistory = new TextFieldWithHistory();
        textFieldWithHistory.setHistorySize(-1);

        SwingHelper.addHistoryOnExpansion(textFieldWithHistory, () -> Collections.singletonList(Urls.newHttpUrl("localhost:" + BuiltInServerOptions.getInstance().getEffectiveBuiltInServerPort(), '/' + myProject.getName() + '/').toString()));
        return textFieldWithHistory;
    }

    /**
     * Fill all components with data from provided model
     *
     * @param rc {@link TraceBrowserConfiguration}
     */
    @Override
    protected void resetEditorFrom(@NotNull TraceBrowserConfiguration rc) {

        TraceBrowserRunConfigurationSettings settings = rc.getTraceSettings();
        NodeJsInterpreterRef interpreterRef = settings.getNodeInterpreterRef();
        myNodeInterpreterField.setInterpreterRef(interpreterRef);

        // The stored flag decides the mode: true selects CODE_CONFIG and false selects URL mode.
        String configType = settings.hasConfig() ? CODE_CONFIG : DEFAULT_CONFIG;

        myConfigTypeCombo.setSelectedItem(configType);

        // Repeats the combo listener's visibility rules directly, so the form matches the settings
        // without depending on the combo firing an event.
        myConfigTypeDependentLabel.setText(myConfigLabelMap.get(configType));
        myConfig.setVisible(settings.hasConfig());
        myUrl.setVisible(!settings.hasConfig());
        myBrowserContainer.setVisible(myUrl.isVisible());
        myTraceLimitsPanel.setEditable(myUrl.isVisible());

        // Both fields are filled. The settings hold an empty string for whichever one the mode
        // does not use.
        TraceConfigurationEditorUtils.setTextAndAddToHistory(myConfig.getChildComponent(), settings.getConfigPath());
        TraceConfigurationEditorUtils.setTextAndAddToHistory(myUrl, settings.getUrl());


        myTraceServerPortField.setValue(settings.getProxyPort());
        myUseSystemProxy.setSelected(settings.isSystemProxyUsed());
        // The open-browser box, browser choice and trace limits are loaded only in URL mode. In
        // config mode the box is cleared, and the selector and limits panel keep whatever they
        // showed before.
        myOpenBrowserCheckBox.setSelected(settings.needToOpenBrowser() && myUrl.isVisible());

        if (!StringUtil.isEmpty(settings.getBrowserId()) && myUrl.isVisible()) {
            myBrowserSelector.setSelected(WebBrowserManager.getInstance().findBrowserById(settings.getBrowserId()));
        }

        if (myUrl.isVisible() && settings.getTraceLimits()!=null) {
            myTraceLimitsPanel.setValue(settings.getTraceLimits());
        }

    }

    /**
     * Construct new model according to form data
     *
     * @param rc {@link TraceBrowserConfiguration}
     */
    @Override
    protected void applyEditorTo(@NotNull TraceBrowserConfiguration rc) throws ConfigurationException {

        NodeJsInterpreterRef interpreterRef = myNodeInterpreterField.getInterpreterRef();
        // The mode is read from the combo, not from field visibility. It decides which text goes
        // into the single path-or-URL argument, and it replaces the trace limits with null in
        // config mode. The open-browser flag and browser id are passed in both modes.
        boolean hasConfig = myConfigTypeCombo.getSelectedItem().equals(CODE_CONFIG);
        rc.setTraceSettings(new TraceBrowserRunConfigurationSettings(
                myTraceServerPortField.getNumber(),
                hasConfig,
                myUseSystemProxy.isSelected(),
                hasConfig ? myConfig.getChildComponent().getText() : myUrl.getText(),
                interpreterRef,
                myOpenBrowserCheckBox.isSelected(),
                myBrowserSelector.getSelectedBrowserId(),
                hasConfig ? null : myTraceLimitsPanel.getValue())
        );
    }

    @NotNull
    protected JComponent createEditor() {
        // Returns the panel built once in the constructor, so every call yields the same
        // component.
        return myRootComponent;
    }

}
