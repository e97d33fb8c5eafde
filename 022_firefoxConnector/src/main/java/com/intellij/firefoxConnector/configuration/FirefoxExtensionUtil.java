/*
 * Checks whether the browser extension is present, at the expected version, in the Firefox profile
 * chosen in the IDE settings, and installs it when the user agrees.
 * ensureFirefoxExtensionInstalled is the entry point. It may first ask for profiles.ini and, on
 * macOS, may fix the browser executable path. It then reads the installed version from install.rdf
 * and, if the extension is missing or differs, unpacks the bundled archive into the profile's
 * extensions directory, copies the product icon and writes the product name into the menu overlay.
 * The outcome is reported through an ActionCallback that ends either done or rejected.
 */
package com.intellij.firefoxConnector.configuration;

import com.intellij.CommonBundle;
import com.intellij.firefoxConnector.CannotInstallExtensionException;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.BrowserSpecificSettings;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.ide.browsers.firefox.FirefoxSettings;
import com.intellij.ide.browsers.firefox.FirefoxSettingsConfigurable;
import com.intellij.ide.browsers.firefox.FirefoxUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.StreamUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.io.ZipUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.firefoxConnector.FirefoxConnectorBundle.message;

public class FirefoxExtensionUtil {
  /**
   * The only installed version accepted as current; any other version leads to an update prompt.
   */
  static final String CURRENT_EXTENSION_VERSION = "0.6.1";
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.configuration.FirefoxExtensionUtil");
  @NonNls private static final String EXTENSION_ID = "firefox-connector@jetbrains.com";
  @NonNls private static final String EXTENSION_FILE_NAME = "jb.xpi";
  @NonNls private static final String DESCRIPTION_ELEMENT = "Description";
  @NonNls private static final String EM_NAMESPACE = "http://www.mozilla.org/2004/em-rdf#";
  @NonNls private static final String RDF_NAMESPACE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
  @NonNls private static final String MENU_FILE_PATH = "chrome/chromeFiles/content/browserOverlay.xul";

  private FirefoxExtensionUtil() {
  }

  @Nullable
  private static String getExtensionVersion(FirefoxSettings settings) {
    File extensionsDir = FirefoxUtil.getFirefoxExtensionsDir(settings);
    if (extensionsDir != null && extensionsDir.exists()) {
      File[] children = extensionsDir.listFiles();
      if (children != null) {
        for (File child : children) {
          String name = child.getName();
          if (name.equals(EXTENSION_ID)) {
            if (child.isFile()) {
              try {
                child = new File(FileUtil.loadFile(child).trim());
              }
              catch (IOException e) {
                LOG.info(e);
                return null;
              }
            }
            return getExtensionVersion(new File(child, "install.rdf"));
          }
          else if (name.equals(EXTENSION_ID + ".xpi")) {
            // delete old extension
            child.delete();
          }
        }
      }
      return null;
    }
    return null;
  }

  @Nullable
  public static String getExtensionVersion(File child) {
    if (!child.isFile()) {
      return null;
    }
    try {
      Element element = JDOMUtil.loadDocument(child).getRootElement();
      Element descriptionElement = element.getChild(DESCRIPTION_ELEMENT, Namespace.getNamespace(RDF_NAMESPACE));
      if (descriptionElement == null) {
        return null;
      }
      return descriptionElement.getChildText("version", Namespace.getNamespace(EM_NAMESPACE));
    }
    catch (Exception e) {
      LOG.info(e);
      return null;
    }
  }

  /**
   * Fails with CannotInstallExtensionException when the extensions directory can't be determined
   * or the bundled archive is absent. Otherwise it extracts the archive into a subdirectory named
   * after the extension id, creating that subdirectory when needed, and wraps any IOException in
   * the same exception type.
   */
  public static void installExtension(FirefoxSettings settings) throws CannotInstallExtensionException {
    File extensionsBaseDir = FirefoxUtil.getFirefoxExtensionsDir(settings);
    if (extensionsBaseDir == null) {
      throw new CannotInstallExtensionException(message("error.message.cannot.install.extension.firefox.profiles.directory.not.found"));
    }
    File extensionFile = getExtensionFile();
    if (!extensionFile.exists()) {
      throw new CannotInstallExtensionException(message("error.message.extension.file.not.found.0", extensionFile.getAbsolutePath()));
    }
    try {
      LOG.debug("installing extension to " + extensionsBaseDir.getAbsolutePath());

      File extensionDir = new File(extensionsBaseDir, EXTENSION_ID);
      if (!extensionDir.exists() && !extensionDir.mkdirs()) {
        throw new CannotInstallExtensionException(message("error.message.cannot.create.directory", extensionsBaseDir.getAbsolutePath()));
      }
      ZipUtil.extract(extensionFile, extensionDir, null);
      // The icon copy and the name substitution both work on the extracted files, so they must run
      // after extraction; substituteProductName throws if the overlay file was not unpacked.
      copyProductIcon(extensionDir);
      substituteProductName(extensionDir);
      LOG.debug("extension installed");
    }
    catch (IOException e) {
      LOG.info(e);
      throw new CannotInstallExtensionException(message("error.message.cannot.install.extension", e.getMessage()));
    }
  }

  private static void copyProductIcon(File extensionDir) throws IOException {
    // Without a running application there is no application info to take the icon URL from, so
    // copying is skipped.
    if (ApplicationManager.getApplication() == null) {
      return;
    }

    String iconUrl = ApplicationInfoEx.getInstanceEx().getIconUrl();
    // The icon URL is resolved as a classpath resource; when it isn't found, the problem is only
    // logged and installation continues.
    InputStream inputStream = FirefoxExtensionUtil.class.getResourceAsStream(iconUrl);
    if (inputStream != null) {
      try {
        // The icon is written to skin/icon.png inside the extension directory, and missing parent
        // directories are created first.
        File iconFile = new File(extensionDir, "skin" + File.separator + "icon.png");
        FileUtil.createParentDirs(iconFile);
        FileOutputStream output = new FileOutputStream(iconFile);
        try {
          StreamUtil.copyStreamContent(inputStream, output);
        }
        finally {
          output.close();
        }
      }
      finally {
        inputStream.close();
      }
    }
    else {
      LOG.info("Application icon not found by path: " + iconUrl);
    }
  }

  /**
   * Loads the menu overlay, replaces every PRODUCT_NAME placeholder with the full product name,
   * and writes the text back over the same file.
   */
  private static void substituteProductName(File extensionDir) throws CannotInstallExtensionException, IOException {
    File menuFile = new File(extensionDir, FileUtil.toSystemDependentName(MENU_FILE_PATH));
    if (!menuFile.exists()) {
      throw new CannotInstallExtensionException(MENU_FILE_PATH + " not found");
    }
    String text = FileUtil.loadFile(menuFile);
    text = StringUtil.replace(text, "PRODUCT_NAME", ApplicationNamesInfo.getInstance().getFullProductName());
    Writer writer = new BufferedWriter(new FileWriter(menuFile));
    try {
      writer.write(text);
    }
    finally {
      writer.close();
    }
  }
  

  private static File getExtensionFile() {
    // The bundled archive sits under the preinstalled plugins directory; its relative path is
    // converted to system-dependent separators.
    return new File(PathManager.getPreInstalledPluginsPath(), FileUtil.toSystemDependentName("JavaScriptDebugger/extensions/" + EXTENSION_FILE_NAME));
  }

  @NotNull
  public static ActionCallback ensureFirefoxExtensionInstalled(@Nullable final Project project) {
    final WebBrowser browser = WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX);
    final FirefoxSettings firefoxSettings = (FirefoxSettings)browser.getSpecificSettings();
    assert firefoxSettings != null;
    LOG.debug("Checking Firefox extension, profile = " + firefoxSettings.getProfile() + ", path = " + firefoxSettings.getProfilesIniPath());
    final ActionCallback result = new ActionCallback();
    // When no extensions directory can be found, the user is asked for profiles.ini. Cancelling
    // rejects the callback, and a chosen file that still gives no directory shows an error and
    // rejects.
    if (FirefoxUtil.getFirefoxExtensionsDir(firefoxSettings) == null) {
      FileChooserDescriptor descriptor = FirefoxSettingsConfigurable.createProfilesIniChooserDescriptor();
      descriptor.setTitle(message("dialog.title.select.profiles.ini.file"));
      descriptor.setDescription(message("chooser.description.profiles.ini.file.not.found.please.specify.path.to.it", ApplicationNamesInfo.getInstance().getFullProductName()));
      FileChooser.chooseFiles(descriptor, project, null, new FileChooser.FileChooserConsumer() {
        public void consume(List<VirtualFile> files) {
          // Only the first chosen file is used.
          firefoxSettings.setProfilesIniPath(files.get(0).getPath());
          if (FirefoxUtil.getFirefoxExtensionsDir(firefoxSettings) == null) {
            Messages.showErrorDialog(message("error.message.cannot.find.firefox"), CommonBundle.getErrorTitle());
            result.setRejected();
          }
          else {
            // The new settings are stored only after the chosen path has been shown to lead to an
            // extensions directory.
            WebBrowserManager.getInstance().setBrowserSpecificSettings(browser, firefoxSettings);
            ensureExtensionInstalled(project, browser, firefoxSettings, result);
          }
        }

        public void cancelled() {
          result.setRejected();
        }
      }
      );
    }
    else {
      ensureExtensionInstalled(project, browser, firefoxSettings, result);
    }
    return result;
  }

  private static void ensureExtensionInstalled(@Nullable final Project project, @NotNull final WebBrowser browser, @NotNull final FirefoxSettings firefoxSettings, @NotNull final ActionCallback callback) {
    // On macOS, if the open command can't be used and the configured path isn't absolute, the
    // default firefox-bin location is tried, and otherwise the user must pick the executable. If
    // open can be used and the path is exactly that default binary, the path is replaced with the
    // family's execution path. All other cases, including other platforms, keep the current path.
    if (SystemInfo.isMac) {
      final String path = browser.getPath();
      boolean canStartUsingOpenCommand = canStartUsingOpenCommand(firefoxSettings);
      assert path != null;
      if (!canStartUsingOpenCommand && !path.startsWith("/")) {
        File firefoxExecutable = new File("/Applications/Firefox.app/Contents/MacOS/firefox-bin");
        if (firefoxExecutable.exists()) {
          ensureExtensionInstalled(browser, firefoxSettings, FileUtil.toSystemIndependentName(firefoxExecutable.getAbsolutePath()), callback);
          return;
        }
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
        descriptor.setTitle(message("dialog.title.select.firefox.executable"));
        descriptor.setDescription(message("dialog.description.javascript.debugger.need.to.pass.parameters.to.firefox.so.it.requires.full.path.to.firefox.executable"));
        FileChooser.chooseFiles(descriptor, project, null, new FileChooser.FileChooserConsumer() {
          public void consume(List<VirtualFile> files) {
            ensureExtensionInstalled(browser, firefoxSettings, files.get(0).getPath(), callback);
          }

          public void cancelled() {
            callback.setRejected();
          }
        });
        return;
      }
      else if (canStartUsingOpenCommand && path.equals("/Applications/Firefox.app/Contents/MacOS/firefox-bin")) {
        ensureExtensionInstalled(browser, firefoxSettings, browser.getFamily().getExecutionPath(), callback);
        return;
      }
    }

    ensureExtensionInstalled(browser, firefoxSettings, null, callback);
  }

  /**
   * The finally block ensures that the callback is rejected whenever it was not set done,
   * including when the user declines, installation fails or an exception propagates.
   */
  private static void ensureExtensionInstalled(@NotNull WebBrowser browser, @NotNull FirefoxSettings firefoxSettings, @Nullable String suggestedPath, @NotNull ActionCallback callback) {
    try {
      // A non-null suggested path is stored as the browser path before the check.
      if (suggestedPath != null) {
        WebBrowserManager.getInstance().setBrowserPath(browser, suggestedPath, true);
      }
      if (ensureExtensionInstalled(firefoxSettings)) {
        callback.setDone();
      }
    }
    finally {
      if (!callback.isProcessed()) {
        callback.setRejected();
      }
    }
  }

  /**
   * Returns true when the installed version matches, or when the user accepts the install or
   * update prompt and installExtension completes. Choosing Cancel gives false. An installation
   * failure is shown in an error dialog and also gives false.
   */
  private static boolean ensureExtensionInstalled(@NotNull final FirefoxSettings firefoxSettings) {
    try {
      String version = getExtensionVersion(firefoxSettings);
      if (version == null) {
        LOG.debug("firefox extension not found for " + firefoxSettings.getProfile() + " profile");
        if (Messages.showOkCancelDialog(message("message.info.install.extension", ApplicationNamesInfo.getInstance().getFullProductName()),
                                        message("dialog.title.install.extension"), Messages.getInformationIcon()) == Messages.OK) {
          installExtension(firefoxSettings);
          return true;
        }
      }
      else if (version.equals(CURRENT_EXTENSION_VERSION)) {
        LOG.debug("Firefox extension of version " + version + " found");
        return true;
      }
      else {
        LOG.debug("firefox extension installed for " + firefoxSettings.getProfile() + " profile has version " + version + ", but " + CURRENT_EXTENSION_VERSION + " expected");
        if (Messages.showOkCancelDialog(message("message.info.update.extension", ApplicationNamesInfo.getInstance().getFullProductName()),
                                        message("dialog.title.install.extension"), Messages.getInformationIcon()) == Messages.OK) {
          installExtension(firefoxSettings);
          return true;
        }
      }
    }
    catch (CannotInstallExtensionException e) {
      Messages.showErrorDialog(e.getMessage(), CommonBundle.getErrorTitle());
    }
    return false;
  }

  private static boolean canStartUsingOpenCommand(BrowserSpecificSettings firefoxSettings) {
    // The open command is usable when no additional parameters are configured, or when BrowserUtil
    // reports that open can pass arguments.
    return firefoxSettings.getAdditionalParameters().isEmpty() || BrowserUtil.isOpenCommandSupportArgs();
  }
}
