package com.intellij.javascript.debugger.execution;

import com.intellij.ide.browsers.BrowserSelector;
import com.intellij.ide.browsers.StartBrowserPanel;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.io.URLUtil;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.javascript.debugger.JavaScriptDebugEngine;
import com.jetbrains.javascript.debugger.JsFileUtil;

import gnu.trove.THashMap;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.sourcemap.SourceResolver;
import org.jetbrains.io.LocalFileFinder;

public class JavaScriptDebugSettingsEditor extends SettingsEditor<JavaScriptDebugConfiguration> {
  public static final Condition<WebBrowser> BROWSER_CONDITION = new Condition<WebBrowser>() {
    @Override
    public boolean value(WebBrowser browser) {
      if (browser == null) {
        return true;
      }

      for (JavaScriptDebugEngine engine : JavaScriptDebugEngine.getEngines()) {
        if (engine.isBrowserSupported(browser)) {
          return true;
        }
      }
      return false;
    }
  };

  protected final Project project;
  private JPanel mainPanel;
  private TextFieldWithBrowseButton uriField;
  private JComponent browserCombobox;

  private JLabel browserLabel;

  @Nullable
  private final LocalFileMappingTree mappingTree;
  private JPanel localFilesMappingPanel;
  private JPanel mappingTreePanel;
  private BrowserSelector browserSelector;
  private final DocumentAdapter uriListener = new DocumentAdapter() {
    @Override
    protected void textChanged(DocumentEvent e) {
      localFilesMappingPanel.setVisible(isConfigureMappingsAllowed(uriField.getText()));
    }
  };

  public JavaScriptDebugSettingsEditor(@NotNull Project project) {
    this.project = project;

    $$$setupUI$$$();
    mappingTree = project.isDefault() ? null : new LocalFileMappingTree(project);
  }

  private void addAndSelectBrowserByInvalidEngine(@NotNull String id) {
    JavaScriptDebugEngine engine = JavaScriptDebugEngine.findById(id);
    WebBrowser browser = engine == null ? null : engine.getBrowser();
    if (browser == null) {
      return;
    }

    browserSelector.addAndSelect(browser);
  }

  @Override
  protected void resetEditorFrom(JavaScriptDebugConfiguration configuration) {
    String id = configuration.getEngineId();
    WebBrowser browser = WebBrowserManager.getInstance().findBrowserById(id);
    if (browser != null) {
      browserSelector.setSelected(browser);
    }
    else if (id != null) {
      addAndSelectBrowserByInvalidEngine(id);
    }
    if (browserSelector.getSize() < 2) {
      browserCombobox.setVisible(false);
      browserLabel.setVisible(false);
    }

    String url = configuration.getUri();
    final String uri;
    final boolean allowConfigureMappings;
    if (url == null) {
      uri = "";
      allowConfigureMappings = false;
    }
    else {
      int prefixIndex = url.indexOf("://");
      if (prefixIndex >= 0 && url.startsWith("file://")) {
        allowConfigureMappings = false;

        int offset = prefixIndex + "://".length();
        if (SystemInfo.isWindows && url.charAt(offset) == '/') {
          offset++;
        }
        uri = FileUtilRt.toSystemDependentName(url.substring(offset));
      }
      else {
        uri = url;
        allowConfigureMappings = prefixIndex <= 0 || isConfigureMappingsAllowed(url);
      }
    }

    uriField.setText(uri);

    if (!allowConfigureMappings) {
      localFilesMappingPanel.setVisible(false);
    }
    else if (mappingTree != null) {
      Map<VirtualFile, String> map = new THashMap<VirtualFile, String>();
      VirtualFile toSelect = null;
      for (RemoteUrlMappingBean bean : configuration.getMappings()) {
        VirtualFile file = LocalFileFinder.findFile(bean.localFilePath);
        if (file != null) {
          map.put(file, bean.getRemoteUrl());
          if (toSelect == null || VfsUtilCore.isAncestor(file, toSelect, false)) {
            toSelect = file;
          }
        }
      }

      mappingTree.reset(map);
      mappingTree.select(toSelect);
    }

    uriField.getTextField().getDocument().removeDocumentListener(uriListener);
    uriField.getTextField().getDocument().addDocumentListener(uriListener);
  }

  private static boolean isConfigureMappingsAllowed(@NotNull String url) {
    int prefixIndex = url.indexOf("://");
    if (prefixIndex > 0) {
      return !url.startsWith("file://") && !JsFileUtil.isOnBuiltInWebServer(url);
    }
    else if (!url.isEmpty() && url.charAt(0) == '/') {
      return false;
    }
    else {
      return true;
    }
  }

  @Override
  protected void applyEditorTo(JavaScriptDebugConfiguration configuration) throws ConfigurationException {
    WebBrowser browser = browserSelector.getSelected();
    configuration.setEngineId(browser == null ? null : browser.getId().toString());

    String newUrl = uriField.getText();
    if (StringUtil.isEmpty(newUrl)) {
      configuration.setUri(null);
      return;
    }

    String effectiveUrl;
    if (URLUtil.containsScheme(newUrl)) {
      effectiveUrl = newUrl;
    }
    else if (!SourceResolver.isAbsolute(newUrl)) {
      effectiveUrl = VirtualFileManager.constructUrl("http", newUrl);
    }
    else {
      effectiveUrl = VirtualFileManager.constructUrl("file", FileUtilRt.toSystemIndependentName(FileUtil.expandUserHome(newUrl)));
    }

    configuration.setUri(effectiveUrl);

    if (mappingTree != null) {
      List<RemoteUrlMappingBean> mappings = configuration.getMappings();
      mappings.clear();
      for (Map.Entry<VirtualFile, String> mapping : mappingTree.getValues().entrySet()) {
        String url = mapping.getValue();
        if (!url.isEmpty()) {
          if (!URLUtil.containsScheme(url)) {
            url = "http://" + url;
          }
          mappings.add(new RemoteUrlMappingBean(mapping.getKey().getPath(), url));
        }
      }
      
      for (JSDebugProcess<?> debugProcess : XDebuggerManager.getInstance(mappingTree.getProject()).getDebugProcesses(JSDebugProcess.class)) {
        if (debugProcess.getSession().getRunProfile() == configuration) {
          debugProcess.updateRemoteUrlMappings(mappings);
        }
      }
    }
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    StartBrowserPanel.setupUrlField(uriField, project);

    if (mappingTree != null) {
      mappingTreePanel.add(ScrollPaneFactory.createScrollPane(mappingTree));
    }
    else {
      localFilesMappingPanel.setVisible(false);
    }
    return mainPanel;
  }

  private void createUIComponents() {
    browserSelector = new BrowserSelector(BROWSER_CONDITION);
    browserCombobox = browserSelector.getMainComponent();
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    final JPanel panel1 = new JPanel();
    mainPanel = panel1;
    panel1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final TextFieldWithBrowseButton textFieldWithBrowseButton1 = new TextFieldWithBrowseButton();
    uriField = textFieldWithBrowseButton1;
    panel2.add(textFieldWithBrowseButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label1 = new JLabel();
    $$$loadLabelText$$$(label1, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("javascript.debugger.settings.url"));
    panel2.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label2 = new JLabel();
    browserLabel = label2;
    $$$loadLabelText$$$(label2, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("label.text.browser"));
    panel2.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JComponent component1 = browserCombobox;
    panel2.add(component1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel3 = new JPanel();
    localFilesMappingPanel = panel3;
    panel3.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.add(panel3, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JLabel label3 = new JLabel();
    $$$loadLabelText$$$(label3, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("label.text.remote.urls.of.local.files"));
    panel3.add(label3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel4 = new JPanel();
    mappingTreePanel = panel4;
    panel4.setLayout(new BorderLayout(0, 0));
    panel3.add(panel4, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    label2.setLabelFor(component1);
    final ButtonGroup buttonGroup1;
    buttonGroup1 = new ButtonGroup();
  }

  public JComponent $$$getRootComponent$$$() {
    return mainPanel;
  }

  private void $$$loadLabelText$$$(final JLabel component, final String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
