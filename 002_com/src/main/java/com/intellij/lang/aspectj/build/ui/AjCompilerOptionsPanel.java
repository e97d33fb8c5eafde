/*
 * Swing form for editing ajc options: the compiler jar path, maximum heap size, extra command-line
 * parameters, debug info, an explicit aspect path with its own entry panel, and delegation to
 * javac. The constructor first builds every component through $$$setupUI$$$, then wires up jar
 * validation in the file chooser, the Test button and the aspect path checkbox. Callers move
 * values in and out through the getters and setters. The jar path is shown with system-dependent
 * separators but returned system-independent. The Test button validates the jar and the heap size
 * before asking AjIdeaCompiler for its version, then shows either the version or the error message
 * in a dialog.
 */
package com.intellij.lang.aspectj.build.ui;

import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.build.AjIdeaCompiler;
import com.intellij.lang.aspectj.build.AjJpsBundle;
import com.intellij.lang.aspectj.build.config.AjCompileServerPathProvider;
import com.intellij.lang.aspectj.build.config.AjIdeaPathEntries;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AjCompilerOptions UI.
 */
public class AjCompilerOptionsPanel {
    /**
     * Used for the compiler test and as the context of the aspect path panel.
     */
    private final Project myProject;

    private JPanel myPanel;
    private TextFieldWithBrowseButton myAjcPath;
    private JTextField myHeapSize;
    private RawCommandLineEditor myCmdLineParams;
    private JButton myTestButton;
    private JBCheckBox myGenerateDebugInfo;
    private JCheckBox myExplicitAspectPath;
    /**
     * Declared as JPanel but always created as an AjPathPanel in createUIComponents; the aspect
     * path getters and setters rely on that cast.
     */
    private JPanel myAspectPathPanel;
    private JBCheckBox myDelegateToJavac;

    public AjCompilerOptionsPanel(@NotNull final Project project) {
        myProject = project;
        // Must run before anything else here, because it creates every component field used below.
        $$$setupUI$$$();

        final String message = AspectJBundle.message("compiler.ajc.select.path");
        final FileChooserDescriptor descriptor = new FileChooserDescriptor(false, false, true, true, false, false) {
            @Override
            public void validateSelectedFiles(VirtualFile[] files) throws Exception {
                // Only the first selected file is checked. The IOException thrown for a bad jar
                // rejects the selection in the chooser and carries its message.
                checkCompilerJar(files[0].getPath());
            }
        };
        myAjcPath.addBrowseFolderListener(null, message, null, descriptor);
        myTestButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                testCompiler();
            }
        });
        myExplicitAspectPath.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Ignores any event other than a completed action, so the panel is toggled only on
                // a real click.
                if (e.getID() != ActionEvent.ACTION_PERFORMED) {
                    return;
                }
                // Keeps the aspect path panel's enabled state in step with the checkbox.
                myAspectPathPanel.setEnabled(isExplicitAspectPath());
            }
        });
    }

    /**
     * Called at the start of $$$setupUI$$$ so the custom panel exists when it is added to the
     * grid.
     */
    private void createUIComponents() {
        myAspectPathPanel = new AjPathPanel(new AjIdeaPathEntries.Context(myProject));
    }

    /**
     * Heap size is optional. An empty value skips the check, "512" passes, and "0", "-5" or "abc"
     * leave size at or below zero and raise the bad-heap error. Any exception from these checks or
     * from the compiler test ends in an error dialog showing its message.
     */
    private void testCompiler() {
        final String ajcPath = getAjcPath();
        final String heapSize = getHeapSize();

        try {
            checkCompilerJar(ajcPath);
            if (!StringUtil.isEmpty(heapSize)) {
                int size = -1;
                try {
                    size = Integer.parseInt(heapSize);
                } catch (NumberFormatException ignored) {
                }
                if (size <= 0) {
                    throw new IllegalArgumentException(AspectJBundle.message("compiler.ajc.bad.heap"));
                }
            }
            // Runs the compiler with the entered path and heap size and returns the version text
            // shown on success.
            String version = AjIdeaCompiler.testCompiler(myProject, ajcPath, heapSize);
            Messages.showInfoMessage(version, AspectJBundle.message("compiler.ajc.test.ok"));
        } catch (Exception e) {
            Messages.showErrorDialog(e.getMessage(), AspectJBundle.message("compiler.ajc.error"));
        }
    }

    /**
     * Turns the boolean jar check into an IOException with a localized message that includes the
     * path, so both the chooser and the Test button can report it.
     */
    private static void checkCompilerJar(final String path) throws Exception {
        if (!AjCompileServerPathProvider.checkCompilerJar(path)) {
            throw new IOException(AjJpsBundle.message("aj.compiler.path.incorrect", path));
        }
    }

    @NotNull
    public JPanel getComponent() {
        return myPanel;
    }

    @NotNull
    public String getAjcPath() {
        // Trims the text and converts separators, for example "C:\aj\aspectjtools.jar " becomes
        // "C:/aj/aspectjtools.jar".
        return FileUtil.toSystemIndependentName(myAjcPath.getText().trim());
    }

    public void setAjcPath(@NotNull String ajcPath) {
        // Converts the stored system-independent path back to the platform's separators for
        // display.
        myAjcPath.setText(FileUtil.toSystemDependentName(ajcPath));
    }

    @NotNull
    public String getHeapSize() {
        // Returned as trimmed text with no validation; only testCompiler checks that it is a
        // positive number.
        return myHeapSize.getText().trim();
    }

    public void setHeapSize(@NotNull String heapSize) {
        myHeapSize.setText(heapSize);
    }

    @NotNull
    public String getCmdLineParams() {
        return myCmdLineParams.getText().trim();
    }

    public void setCmdLineParams(@NotNull String cmdLineParams) {
        myCmdLineParams.setText(cmdLineParams);
    }

    public boolean isGenerateDebugInfo() {
        return myGenerateDebugInfo.isSelected();
    }

    public void setGenerateDebugInfo(boolean selected) {
        myGenerateDebugInfo.setSelected(selected);
    }

    public boolean isExplicitAspectPath() {
        return myExplicitAspectPath.isSelected();
    }

    public void setExplicitAspectPath(boolean explicitAspectPath) {
        myExplicitAspectPath.setSelected(explicitAspectPath);
        // Calling setSelected in code does not fire an ActionEvent, so the panel's enabled state
        // is updated here directly.
        myAspectPathPanel.setEnabled(explicitAspectPath);
    }

    public boolean isDelegateToJavac() {
        return myDelegateToJavac.isSelected();
    }

    public void setDelegateToJavac(boolean delegateToJavac) {
        myDelegateToJavac.setSelected(delegateToJavac);
    }

    @NotNull
    public List<AjPathEntries.Entry> getAspectPathEntries() {
        // Safe only because createUIComponents always creates an AjPathPanel.
        return ((AjPathPanel) myAspectPathPanel).getEntries();
    }

    public void setAspectPathEntries(@Nullable List<AjPathEntries.Entry> entries) {
        ((AjPathPanel) myAspectPathPanel).setEntries(entries);
    }

    // GUI layout built the way the UI designer generates it.
    private void $$$setupUI$$$() {
        createUIComponents();
        myPanel = new JPanel();
        // Eight rows and five columns. The aspect path panel sits in row 6, and row 5 holds a
        // spacer.
        myPanel.setLayout(new GridLayoutManager(8, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
        myPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
        Font font = myPanel.getFont();
        // Titles the whole form "Ajc Options" using the panel's current font.
        myPanel.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(null, "Ajc Options", 0, 0,
                new Font(font.getName(), font.getStyle(), font.getSize()), null));

        JLabel ajcPathLabel = new JLabel();
        ajcPathLabel.setText("Path to Ajc compiler:");
        myPanel.add(ajcPathLabel, new GridConstraints(0, 0, 1, 1, 4, 0, 0, 0, null, null, null));
        myAjcPath = new TextFieldWithBrowseButton();
        myAjcPath.setText("");
        myPanel.add(myAjcPath, new GridConstraints(0, 1, 1, 3, 0, 1, 7, 0, null, new Dimension(150, -1), null));
        myTestButton = new JButton();
        myTestButton.setText("Test");
        myTestButton.setMnemonic('T');
        myTestButton.setDisplayedMnemonicIndex(0);
        myPanel.add(myTestButton, new GridConstraints(0, 4, 1, 1, 8, 0, 1, 0, null, null, null));

        JLabel heapSizeLabel = new JLabel();
        heapSizeLabel.setText("Maximum heap size (MB):");
        myPanel.add(heapSizeLabel, new GridConstraints(1, 0, 1, 1, 4, 0, 0, 0, null, null, null));
        myHeapSize = new JTextField();
        myHeapSize.setColumns(4);
        myPanel.add(myHeapSize, new GridConstraints(1, 1, 1, 1, 8, 0, 1, 0, null, null, null));
        JBLabel heapSizeHint = new JBLabel();
        heapSizeHint.setText("(ineffective when \"Use external build\" is on)");
        heapSizeHint.setEnabled(false);
        myPanel.add(heapSizeHint, new GridConstraints(1, 2, 1, 3, 0, 1, 2, 0, null, null, null));

        JLabel cmdLineLabel = new JLabel();
        cmdLineLabel.setText("Command line parameters:");
        myPanel.add(cmdLineLabel, new GridConstraints(2, 0, 1, 1, 4, 0, 0, 0, null, null, null));
        myCmdLineParams = new RawCommandLineEditor();
        myCmdLineParams.setDialogCaption("Command line parameters");
        myPanel.add(myCmdLineParams, new GridConstraints(2, 1, 1, 3, 0, 1, 7, 0, null, null, null));

        myGenerateDebugInfo = new JBCheckBox();
        myGenerateDebugInfo.setText("Generate debug info");
        myPanel.add(myGenerateDebugInfo, new GridConstraints(3, 0, 1, 3, 8, 0, 0, 0, null, null, null));
        myExplicitAspectPath = new JCheckBox();
        myExplicitAspectPath.setText("Explicit aspect path");
        myPanel.add(myExplicitAspectPath, new GridConstraints(4, 0, 1, 3, 8, 0, 3, 0, null, null, null));
        // The aspect path panel spans all five columns so it can use the full width of the form.
        myPanel.add(myAspectPathPanel, new GridConstraints(6, 0, 1, 5, 0, 3, 3, 3, null, null, null));
        myDelegateToJavac = new JBCheckBox();
        myDelegateToJavac.setToolTipText("");
        myDelegateToJavac.setText("Use Javac to compile modules without AspectJ facet");
        myPanel.add(myDelegateToJavac, new GridConstraints(7, 0, 1, 3, 8, 0, 0, 0, null, null, null));
        // The spacer in row 5 sits between the explicit aspect path checkbox and the aspect path
        // panel.
        myPanel.add(new Spacer(), new GridConstraints(5, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    }

    /**
     * Root-component accessor in the UI designer's convention; it returns the same panel as
     * getComponent.
     */
    public JComponent $$$getRootComponent$$$() {
        return myPanel;
    }
}
