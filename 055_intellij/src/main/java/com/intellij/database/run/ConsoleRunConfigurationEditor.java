/*
 * Builds and drives the settings form for a console run configuration: a VM-parameters text editor
 * and a context field whose browse button opens a popup of context providers. resetEditorFrom
 * copies the configuration's VM parameters and context into the form and renders the context, and
 * applyEditorTo writes both back. The selected context lives in myContext, which the popup
 * actions, reset and apply all share. After each change to the context label, the editor fires a
 * change event through MySimpleColoredComponent so that listeners registered on the label learn
 * the form was edited.
 */
package com.intellij.database.run;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.UserActivityProviderComponent;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;

public class ConsoleRunConfigurationEditor extends SettingsEditor<ConsoleRunConfiguration> implements PanelWithAnchor {
  private JPanel myRootPanel;
  private LabeledComponent<RawCommandLineEditor> myVMParameters;
  private LabeledComponent<ComponentWithBrowseButton<MySimpleColoredComponent>> myDefaultContext;
  private JComponent anchor;
  private ConsoleContextProvider.ConsoleContext myContext;
  private Project myProject;

  public ConsoleRunConfigurationEditor(ConsoleRunConfiguration configuration) {
    // Must run first: it creates myRootPanel, myVMParameters and myDefaultContext, which the
    // following lines dereference.
    $$$setupUI$$$();
    myProject = configuration.getProject();
    myVMParameters.setComponent(new RawCommandLineEditor());
    // The row's label text doubles as the caption of the editor's expanded dialog.
    myVMParameters.getComponent().setDialogCaption(myVMParameters.getRawText());
    myDefaultContext.setComponent(new ComponentWithBrowseButton<MySimpleColoredComponent>(new MySimpleColoredComponent(), new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        editDefaultContext(e);
      }
    }));
    myDefaultContext.getComponent().getChildComponent().setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // The button is disabled when no provider reports itself available for this project at
    // construction time; the constructor does not re-enable it if that changes later.
    myDefaultContext.getComponent().setButtonEnabled(!getAvailableContextProviders().isEmpty());
    // Aligns both labelled rows on the context label.
    setAnchor(myDefaultContext.getLabel());
  }

  /**
   * Builds the popup from the providers available at the moment of the click and shows it directly
   * under the browse button, with numbered entries.
   */
  private void editDefaultContext(ActionEvent e) {
    List<AnAction> actions = new ArrayList<AnAction>(ContainerUtil.map(
      getAvailableContextProviders(), new Function<ConsoleContextProvider, AnAction>() {
      public AnAction fun(ConsoleContextProvider contextProvider) {
        return createActionForProvider(contextProvider);
      }
    }));
    actions.add(0, createActionForProvider(null));
    JBPopupFactory.getInstance().createActionGroupPopup(
      null, new DefaultActionGroup(actions.toArray(new AnAction[actions.size()])), DataManager.getInstance().getDataContext(),
      JBPopupFactory.ActionSelectionAid.NUMBERING, true)
      .showUnderneathOf(myDefaultContext.getComponent().getButton());
  }

  private AnAction createActionForProvider(final ConsoleContextProvider provider) {
    String text = provider == null ? "<none>" : provider.getDisplayName();
    return new AnAction(text, text, provider == null ? null : provider.getIcon()) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        editDefaultContext(provider);
      }
    };
  }

  /**
   * Applies a popup choice. Null clears the context. Otherwise the provider's editing dialog runs,
   * and myContext and the label change only if editContext returns true. Listeners are notified
   * and the row repainted in every case, even when editing is cancelled.
   */
  private void editDefaultContext(ConsoleContextProvider provider) {
    final MySimpleColoredComponent label = myDefaultContext.getComponent().getChildComponent();
    if (provider == null) {
      myContext = null;
      label.clear();
      label.append("<none>", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
    else {
      // Reuses the current context only if it came from a provider with the same id. If the
      // current one came from "x" and the user picks "x", that context is edited; picking "y"
      // starts from a fresh context.
      ConsoleContextProvider.ConsoleContext toEdit = myContext == null || !Comparing.equal(myContext.getProvider().getId(), provider.getId())
                                                     ? provider.createConsoleContext()
                                                     : myContext;
      // On false, the previous context and label stay as they were.
      if (provider.editContext(toEdit, myProject)) {
        myContext = toEdit;
        label.clear();
        provider.setupContextPresentation(myProject, myContext, label);
      }
    }
    label.fireStateChanged();
    myDefaultContext.updateUI();
  }

  /**
   * Keeps only the registered extensions whose isAvailable(myProject) is true. It is evaluated
   * again on every popup, so the list follows current availability.
   */
  private List<ConsoleContextProvider> getAvailableContextProviders() {
    return ContainerUtil.findAll(Extensions.getExtensions(ConsoleContextProvider.EP_NAME), new Condition<ConsoleContextProvider>() {
      @Override
      public boolean value(ConsoleContextProvider contextProvider) {
        return contextProvider.isAvailable(myProject);
      }
    });
  }

  @Override
  public void resetEditorFrom(ConsoleRunConfiguration runConfiguration) {
    getVMParameters().setText(runConfiguration.VM_PARAMETERS);
    // The configuration's context object itself is kept, not a copy made here; edits in the form
    // then act on that same object.
    myContext = runConfiguration.getConsoleContext();
    final MySimpleColoredComponent label = myDefaultContext.getComponent().getChildComponent();
    if (myContext == null) {
      label.clear();
      label.append("<none>", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
    else {
      label.clear();
      // Rendering is delegated to the provider that owns the context.
      myContext.getProvider().setupContextPresentation(myProject, myContext, label);
    }
    label.fireStateChanged();
    myDefaultContext.updateUI();

  }

  @Override
  public void applyEditorTo(ConsoleRunConfiguration runConfiguration) throws ConfigurationException {
    runConfiguration.VM_PARAMETERS = getVMParameters().getText();
    runConfiguration.setConsoleContext(myContext);
  }

  @NotNull
  @Override
  public JComponent createEditor() {
    // Returns the same panel on every call; it was built once in the constructor.
    return myRootPanel;
  }

  public RawCommandLineEditor getVMParameters() {
    return myVMParameters.getComponent();
  }

  @Override
  public JComponent getAnchor() {
    return anchor;
  }

  @Override
  public void setAnchor(JComponent anchor) {
    // Propagates the anchor to both labelled rows so their labels line up.
    this.anchor = anchor;
    myDefaultContext.setAnchor(anchor);
    myVMParameters.setAnchor(anchor);
  }

  private void $$$setupUI$$$() {
    myRootPanel = new JPanel();
    // A three-row, one-column grid: row 0 holds VM parameters, row 1 the context and row 2 a
    // spacer. The row index in each GridConstraints, not the order of add calls, places the
    // components.
    myRootPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
    myVMParameters = new LabeledComponent();
    myVMParameters.setLabelLocation("West");
    // A missing bundle or key makes ResourceBundle throw MissingResourceException, which fails the
    // constructor.
    myVMParameters.setText(ResourceBundle.getBundle("messages/DatabaseBundle").getString("console.run.configuration.vm.parameters"));
    myRootPanel.add(myVMParameters,
                    new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                        GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    // The spacer alone grows vertically, which keeps the two rows packed at the top.
    myRootPanel.add(spacer1,
                    new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1,
                                        GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myDefaultContext = new LabeledComponent();
    myDefaultContext.setLabelLocation("West");
    myDefaultContext.setText(ResourceBundle.getBundle("messages/DatabaseBundle")
                               .getString("console.run.configuration.use.context.provider"));
    myRootPanel.add(myDefaultContext,
                    new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                        GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myRootPanel;
  }

  /**
   * Adds change-listener support to the coloured label. Nothing in the label fires on its own; the
   * editor calls fireStateChanged after each redraw.
   */
  private static class MySimpleColoredComponent extends SimpleColoredComponent implements UserActivityProviderComponent {
    private final EventDispatcher<ChangeListener> myDispatcher = EventDispatcher.create(ChangeListener.class);

    @Override
    public void addChangeListener(ChangeListener changeListener) {
      myDispatcher.addListener(changeListener);
    }

    @Override
    public void removeChangeListener(ChangeListener changeListener) {
      myDispatcher.removeListener(changeListener);
    }

    public void fireStateChanged() {
      // The multicaster delivers one event, with the label as its source, to every registered
      // listener.
      myDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
    }
  }
}
