/*
 * Builds a Swing form for one module: a "Compiler" group with an override checkbox above an
 * aspect-path list panel. Getters and setters move values between this form and the editor tab.
 * The checkbox enables or disables the path panel, both when the user clicks it and when
 * setOverrideAspectPath is called. The constructor stores the module, then builds the layout, then
 * adds the checkbox listener; this order matters because the layout step creates the components
 * and needs the module.
 */
package com.intellij.lang.aspectj.facet;

import com.intellij.lang.aspectj.build.config.AjIdeaPathEntries;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.lang.aspectj.build.ui.AjPathPanel;
import com.intellij.openapi.module.Module;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AjFacetPanel {

    private final Module myModule;

    private JPanel myMainPanel;
    private JCheckBox myOverrideAspectPathCheckBox;
    private JPanel myAspectPathPanel;

    public AjFacetPanel(@NotNull Module module) {
        myModule = module;

        // Creates every component field; the listener below would hit a null checkbox if it were
        // added before this call.
        $$$setupUI$$$();

        myOverrideAspectPathCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reacts only to ordinary action events; the path panel follows the checkbox's new
                // state.
                if (e.getID() == ActionEvent.ACTION_PERFORMED) {
                    myAspectPathPanel.setEnabled(isOverrideAspectPath());
                }
            }
        });
    }

    public @NotNull
    JComponent getComponent() {
        return myMainPanel;
    }

    /**
     * Runs first inside the layout setup and reads myModule, so the constructor must assign the
     * module before the setup call.
     */
    private void createUIComponents() {
        myAspectPathPanel = new AjPathPanel(new AjIdeaPathEntries.Context(myModule));
    }

    public boolean isOverrideAspectPath() {
        return myOverrideAspectPathCheckBox.isSelected();
    }

    public void setOverrideAspectPath(boolean override) {
        myOverrideAspectPathCheckBox.setSelected(override);
        // Calling setSelected on a checkbox fires no ActionEvent, so the listener does not run
        // here and the enabled state has to be set directly.
        myAspectPathPanel.setEnabled(override);
    }

    public @NotNull
    List<AjPathEntries.Entry> getAspectPathEntries() {
        // The cast holds because createUIComponents always assigns an AjPathPanel, even though the
        // field is declared as a plain JPanel.
        return ((AjPathPanel) myAspectPathPanel).getEntries();
    }

    public void setAspectPathEntries(@Nullable List<AjPathEntries.Entry> entries) {
        ((AjPathPanel) myAspectPathPanel).setEntries(entries);
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        myMainPanel = new JPanel();
        // The outer panel has one cell; panel1 has two rows, with the checkbox at fixed height in
        // row 0 and the path panel filling and growing in row 1.
        myMainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Names the border factory class for this group, matching the titled border set a few
        // steps below.
        panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
        myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        panel1.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, "Compiler", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        myOverrideAspectPathCheckBox = new JCheckBox();
        myOverrideAspectPathCheckBox.setText("Override project aspect path");
        panel1.add(myOverrideAspectPathCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        panel1.add(myAspectPathPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same root panel as getComponent.
        return myMainPanel;
    }
}
