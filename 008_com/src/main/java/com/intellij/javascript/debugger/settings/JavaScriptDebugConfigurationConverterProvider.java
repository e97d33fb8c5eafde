/*
 * Project conversion step that rewrites old JavaScript debug run configurations (type
 * "JavascriptDebugSession", not marked default) into the unified JavaScript debug type.
 * isConversionNeeded reports whether any such element exists, and process converts each one in
 * place. convert retypes the element and reads the fileUrl and engineId options from the local or
 * remote settings child into a fresh JavaScriptDebugConfiguration. It then moves remote mapping
 * tags directly under the element, removes both old settings children, and serializes the new
 * configuration into the element.
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.conversion.ConversionContext;
import com.intellij.conversion.ConversionProcessor;
import com.intellij.conversion.ConverterProvider;
import com.intellij.conversion.ProjectConverter;
import com.intellij.conversion.RunManagerSettings;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration;
import com.intellij.javascript.debugger.execution.JavascriptDebugConfigurationType;
import com.intellij.openapi.util.text.StringUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class JavaScriptDebugConfigurationConverterProvider extends ConverterProvider {
  protected JavaScriptDebugConfigurationConverterProvider() {
    super("js-debug-configuration-converter");
  }

  @NotNull
  public String getConversionDescription() {
    return "JavaScript Remote and Local run configuration will be converted into unified JavaScript run configuration";
  }

  @NotNull
  @Override
  public ProjectConverter createConverter(@NotNull ConversionContext context) {
    return new ProjectConverter() {
      @Override
      public ConversionProcessor<RunManagerSettings> createRunConfigurationsConverter() {
        return new ConversionProcessor<RunManagerSettings>() {
          @Override
          public boolean isConversionNeeded(RunManagerSettings settings) {
            for (Element element :  settings.getRunConfigurations()) {
              if (isJsRemoteRunConfiguration(element)) {
                return true;
              }
            }
            return false;
          }

          @Override
          public void process(RunManagerSettings settings) {
            for (Element element : settings.getRunConfigurations()) {
              if (isJsRemoteRunConfiguration(element)) {
                convert(element);
              }
            }
          }
        };
      }
    };
  }

  public static boolean isJsRemoteRunConfiguration(Element element) {
    // The type match ignores case, and templates with default="true" are left as they are.
    return "JavascriptDebugSession".equalsIgnoreCase(element.getAttributeValue("type")) && !"true".equals(element.getAttributeValue("default"));
  }

  public static void convert(Element element) {
    element.setAttribute("type", JavascriptDebugConfigurationType.getTypeInstance().getId());
    element.removeAttribute("factoryName");

    Element localSettings = element.getChild("JSDebuggerConfigurationSettings");
    // A local settings child wins; the remote child is looked up only when there is no local one.
    // A non-null remoteSettings is what allows mapping tags to be moved.
    Element remoteSettings = localSettings == null ? element.getChild("JSRemoteDebuggerConfigurationSettings") : null;
    Element settings = localSettings == null ? remoteSettings : localSettings;
    // With neither child, only the retyping and factoryName removal are applied.
    if (settings == null) {
      return;
    }

    JavaScriptDebugConfiguration newConfiguration = new JavaScriptDebugConfiguration(null, JavascriptDebugConfigurationType.getTypeInstance().getFactory(), "");
    // Children are copied to an array before removeContent detaches them. This lets mapping tags
    // be re-parented, since JDOM rejects adding an element that still has a parent.
    Object[] objects = settings.getChildren().toArray();
    settings.removeContent();
    for (Object object : objects) {
      Element tag = (Element)object;
      if ("option".equals(tag.getName())) {
        String optionName = tag.getAttributeValue("name");
        // An empty value becomes null.
        String optionValue = StringUtil.nullize(tag.getAttributeValue("value"));
        // For engineId, "firefox" becomes the predefined Firefox id and other accepted values are
        // copied verbatim. Skipped engines keep the new configuration's default.
        if ("fileUrl".equals(optionName)) {
          newConfiguration.setUri(optionValue);
        }
        else if ("engineId".equals(optionName) && !"embedded".equals(optionValue) && !"chrome".equals(optionValue)) {  // "embedded" and "chrome" engines are skipped
          //noinspection deprecation
          newConfiguration.setEngineId("firefox".equals(optionValue) ? WebBrowserManager.PREDEFINED_FIREFOX_ID.toString() : optionValue);
        }
      }
      else if (remoteSettings != null && "mapping".equals(tag.getName())) {
        element.addContent(tag);
      }
    }

    element.removeChild("JSDebuggerConfigurationSettings");
    element.removeChild("JSRemoteDebuggerConfigurationSettings");
    // Writes the collected options into the element as the new configuration's serialized form.
    JavaScriptDebugConfiguration.serialize(newConfiguration, element);
  }
}
