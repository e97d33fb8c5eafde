/*
 * Base Swing settings panel for a linter: an "Enable" checkbox at the top, an optional component
 * at the top right, and a center component below, both supplied by a subclass. getComponent builds
 * the layout once and caches it, and both subclass components are created once and reused by the
 * enable handler. setState applies a state to the UI on the event thread, while getState reads it
 * back and returns the pending state until that update has run. Toggling the checkbox enables or
 * disables both components and records that the user changed the enabled flag.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.util.Ref;
import com.intellij.util.ui.UIUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JSLinterBaseView<T extends JSLinterState<T>> {

  private final JCheckBox myEnableCheckBox;
  /**
   * Set when the user clicks the checkbox and cleared by setState. It is passed to getActualState
   * so the result can tell a user toggle from a loaded value.
   */
  private boolean myEnableChanged = false;
  /**
   * Holds a state passed to setState that has not yet reached the widgets. It is volatile because
   * getState may read it on another thread before the event-thread update runs.
   */
  private volatile T myDeferredState;

  /**
   * Wrapped in a Ref so that a null result is cached too. A null Ref means createTopRightComponent
   * has not been called yet.
   */
  private Ref<Component> myTopRightComponentRef;
  private Component myCenterComponent;

  private JComponent myComponent;

  protected JSLinterBaseView() {
   myEnableCheckBox = new JCheckBox("Enable");

   myEnableCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        onEnableChanged();
        myEnableChanged = true;
      }
    });
  }

  @Nullable
  protected abstract Component createTopRightComponent();

  @NotNull
  protected abstract Component createCenterComponent();

  protected abstract void handleEnableStatusChanged(boolean newState);

  @NotNull
  protected abstract T getActualState(boolean enabled, boolean enableChanged);

  protected abstract void setActualState(@NotNull final T state);

  @NotNull
  public final JComponent getComponent() {
    if (myComponent != null) {
      return myComponent;
    }
    final Component topRight = getTopRightComponent();
    final JPanel top = createTopPanel(myEnableCheckBox, topRight);
    final Component center = getCenterComponent();
    final JComponent res = createRootComponent(top, center);
    myComponent = res;
    return res;
  }

  @NotNull
  private static JComponent createRootComponent(@NotNull Component top, @NotNull Component center) {
    JPanel res = new JPanel(new GridBagLayout());
    // The top row stretches only horizontally (weighty 0), so all extra vertical space goes to the
    // center row.
    res.add(top, new GridBagConstraints(
      0, 0,
      1, 1,
      1, 0,
      GridBagConstraints.NORTHWEST,
      GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 0),
      0, 0
    ));
    res.add(center, new GridBagConstraints(
      0, 1,
      1, 1,
      1, 1,
      GridBagConstraints.NORTHWEST,
      GridBagConstraints.BOTH,
      new Insets(0, 0, 0, 0),
      0, 0
    ));
    return res;
  }

  public final void setState(@NotNull final T state) {
    myDeferredState = state;
    // The widgets are touched only on the event thread. Until this runs, myDeferredState answers
    // getState.
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      @Override
      public void run() {
        myEnableCheckBox.setSelected(state.isEnabled());
        setActualState(state);
        // Called directly because setSelected does not fire the checkbox's action listener, so the
        // child components would otherwise keep their old enabled status.
        onEnableChanged();
        // A state set from outside is not a user change, so the flag is cleared after the enable
        // handling.
        myEnableChanged = false;
        myDeferredState = null;
      }
    });
  }

  @NotNull
  public final T getState() {
    // A pending state wins because the checkbox and the subclass widgets still show the earlier
    // values.
    if (myDeferredState != null) return myDeferredState;
    return getActualState(myEnableCheckBox.isSelected(), myEnableChanged);
  }

  @Nullable
  private Component getTopRightComponent() {
    if (myTopRightComponentRef != null) return myTopRightComponentRef.get();
    Component c = createTopRightComponent();
    myTopRightComponentRef = Ref.create(c);
    return c;
  }

  @NotNull
  private Component getCenterComponent() {
    if (myCenterComponent != null) return myCenterComponent;
    myCenterComponent = createCenterComponent();
    return myCenterComponent;
  }

  @NotNull
  private static JPanel createTopPanel(@NotNull JCheckBox enableCheckBox, @Nullable Component topRightComponent) {
    JPanel res = new JPanel(new GridBagLayout());

    res.add(enableCheckBox, new GridBagConstraints(
      0, 0,
      1, 1,
      1, 0,
      GridBagConstraints.WEST,
      GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 0),
      0, 0
    ));

    if (topRightComponent != null) {
      // With weightx 0 the component keeps its natural size at the east edge, since the checkbox
      // column takes the extra width. The 20-pixel left inset separates it from the checkbox.
      res.add(topRightComponent, new GridBagConstraints(
        1, 0,
        1, 1,
        0, 0,
        GridBagConstraints.EAST,
        GridBagConstraints.NONE,
        new Insets(0, 20, 0, 0),
        0, 0
      ));
    }
    return res;
  }

  private void onEnableChanged() {
    final boolean newState = myEnableCheckBox.isSelected();
    final Component topRight = getTopRightComponent();
    // The last argument applies the enabled status to nested child components as well.
    UIUtil.setEnabled(topRight, newState, true);
    final Component center = getCenterComponent();
    UIUtil.setEnabled(center, newState, true);
    handleEnableStatusChanged(newState);
  }
}
