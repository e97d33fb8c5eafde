package com.jetbrains.php.framework.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.composer.InterpretersComboWithBrowseButton;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.framework.FrameworkUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FrameworkPathDialog extends DialogWrapper {

	@Nullable
	protected final Project myProject;
	private final boolean myNeedsPhp;
	private final String[] myExecutableNames;
	private JPanel myMainPanel;
	private TextFieldWithBrowseButton myPathField;
	private JLabel myPathLabel;
	private JPanel myPhpSettingsPanel;
	private JPanel myPhpExecutableComboPlaceholder;
	private InterpretersComboWithBrowseButton myPhpExecutableCombo;
	private JLabel myPhpExecutableLabel;

	protected FrameworkPathDialog(final boolean needsPhp, final String... names) {
		super(true);
		myNeedsPhp = needsPhp;
		myExecutableNames = names;
		myProject = null;
		$$$setupUI$$$();
		initialize(null);
	}

	protected FrameworkPathDialog(@NotNull final Component component, final boolean needsPhp, final String... names) {
		super(component, false);
		myNeedsPhp = needsPhp;
		myExecutableNames = names;
		$$$setupUI$$$();
		myProject = FrameworkUtils.getProject(component);
		initialize(component);
	}

	protected final void initialize(@Nullable final Component parent) {
		setTitle(getDialogTitle());
		myPathLabel.setText(getPathLabelText());
		myPathField.addBrowseFolderListener(null, new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(getFileChooserTitle(), getFileChooserDescription(), myPathField, null, getFileChooserDescriptor(), TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT) {
			@Nullable
			@Override
			protected VirtualFile getInitialFile() {
				return FrameworkPathDialog.this.getInitialFile(parent);
			}
		});

		myPhpExecutableLabel.setText(FrameworkBundle.message("framework.com.path.dlg.path.to.php.executable"));
		myPhpExecutableCombo = new InterpretersComboWithBrowseButton(myProject);
		myPhpExecutableComboPlaceholder.add(myPhpExecutableCombo, BorderLayout.CENTER);
		myPhpSettingsPanel.setVisible(myNeedsPhp);

		setModal(true);
		init();
		pack();
		initValidation();
	}

	@Override
	protected boolean postponeValidation() {
		return false;
	}

	@Nullable
	@Override
	protected ValidationInfo doValidate() {
		final String path = getPath();
		if (path == null) {
			if (myExecutableNames.length == 1) {
				return new ValidationInfo(FrameworkBundle.message("framework.path.dialog.0.not.chosen", myExecutableNames[0]), myPathField);
			}
			if (myExecutableNames.length == 2) {
				return new ValidationInfo(FrameworkBundle.message("framework.path.dialog.neither.file.0.nor.1.is.chosen", myExecutableNames[0], myExecutableNames[1]), myPathField);
			}
			final StringBuilder messageBuilder = new StringBuilder();
			messageBuilder.append(FrameworkBundle.message("framework.path.dialog.none.of.expected.files.is.chosen", myPathField.getText()));
			for (final String name : myExecutableNames) {
				messageBuilder.append(name).append(", ");
			}
			return new ValidationInfo(messageBuilder.substring(0, messageBuilder.length() - 2), myPathField);
		}
		else if (path.isEmpty()) {
			return new ValidationInfo(FrameworkBundle.message("framework.path.dialog.path.not.provided"), myPathField);
		}
		if (myNeedsPhp) {
			return FrameworkCompositePathDialog.createStandardValidationInfo(myPhpExecutableCombo, getPhpExecutablePath(), PhpProjectConfigurationFacade.PHP_EXECUTABLE, FrameworkBundle.message("framework.php.executable"));
		}
		return null;
	}

	@Nullable
	public final String getPath() {
		final String providedPath = myPathField.getText();
		for (final String name : myExecutableNames) {
			final String path = findFileInProvidedPath(providedPath, name);
			if (path != null) {
				return path;
			}
		}
		return null;
	}

	@Nullable
	private String getPhpExecutablePath() {
		assert myNeedsPhp;
		return FrameworkCompositePathDialog.getPhpComboExecutablePath(myPhpExecutableCombo);
	}

	public Data getData() {
		return new Data(StringUtil.notNullize(getPath()), StringUtil.notNullize(myNeedsPhp ? getPhpExecutablePath() : null));
	}

	@Nullable
	public static String findFileInProvidedPath(final String providedPath, final String... fileNames) {
		if (StringUtil.isEmpty(providedPath)) {
			return "";
		}
		final File providedFile = new File(providedPath);
		if (providedFile.exists()) {
			final String name = providedFile.getName();
			for (final String fileName : fileNames) {
				if (name.equals(fileName)) {
					return FileUtil.toSystemDependentName(providedFile.getPath());
				}
			}
		}
		return null;
	}

	protected final JComponent createCenterPanel() {
		return myMainPanel;
	}

	public final JComponent getPreferredFocusedComponent() {
		return myPathField.getTextField();
	}

	protected String getPathFieldText() {
		return myPathField.getText();
	}

	protected abstract String getDialogTitle();

	protected abstract String getFileChooserTitle();

	protected abstract String getFileChooserDescription();

	protected abstract FileChooserDescriptor getFileChooserDescriptor();
	
	protected abstract String getPathLabelText();

	@Nullable
	protected VirtualFile getInitialFile(@Nullable Component component) {
		return null;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		myMainPanel = new JPanel();
		myMainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1));
		myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		myPathField = new TextFieldWithBrowseButton();
		panel1.add(myPathField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer1 = new Spacer();
		panel1.add(spacer1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		myPathLabel = new JLabel();
		$$$loadLabelText$$$(myPathLabel, ResourceBundle.getBundle("messages/FrameworkBundle").getString("framework.zend1.path.to.zf.tool"));
		panel1.add(myPathLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		myPhpSettingsPanel = new JPanel();
		myPhpSettingsPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
		panel1.add(myPhpSettingsPanel, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, true));
		myPhpExecutableComboPlaceholder = new JPanel();
		myPhpExecutableComboPlaceholder.setLayout(new BorderLayout(0, 0));
		myPhpSettingsPanel.add(myPhpExecutableComboPlaceholder, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		myPhpExecutableLabel = new JLabel();
		myPhpExecutableLabel.setText("php-executable-path");
		myPhpSettingsPanel.add(myPhpExecutableLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return myMainPanel;
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) break;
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

	public static class Data {

		public static final Data EMPTY = new Data("", "");

		@NotNull
		private final String myPath;
		@NotNull
		private final String myPhpPath;

		private Data(@NotNull final String path, @NotNull final String phpPath) {
			myPath = path;
			myPhpPath = phpPath;
		}

		@NotNull
		public String getPath(final boolean quoteIfNeeded) {
			if (quoteIfNeeded && myPath.contains(" ")) {
				return '\"' + myPath + '\"';
			}
			return myPath;
		}

		@NotNull
		public String getPhpPath(final boolean quoteIfNeeded) {
			if (quoteIfNeeded && myPhpPath.contains(" ")) {
				return '\"' + myPhpPath + '\"';
			}
			return myPhpPath;
		}

		public static Data parseInvokeText(@Nullable final String invokeText) {
			if (invokeText == null) {
				return EMPTY;
			}
			final List<String> elements = StringUtil.splitHonorQuotes(invokeText, ' ');
			if (elements.isEmpty()) {
				return EMPTY;
			}
			if (elements.size() == 1) {
				return new Data(StringUtil.unquoteString(elements.get(0)), "");
			}
			return new Data(StringUtil.unquoteString(elements.get(1)), StringUtil.unquoteString(elements.get(0)));
		}

		public String[] createCommand(@NonNls final String ... additionalParams) {
			final String[] result = new String[additionalParams.length + 2];
			result[0] = getPhpPath(false);
			result[1] = getPath(false);
			System.arraycopy(additionalParams, 0, result, 2, additionalParams.length);
			return result;
		}
	}
}
