/*
 * Stores the application-wide choice of whether renaming a controller field or fx:id also renames
 * matching CSS id selectors; the platform saves it in other.xml.
 */
package org.jetbrains.plugins.javaFX.css.rename;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.xmlb.XmlSerializerUtil;

import org.jetbrains.annotations.Nullable;

@State(name = "JavaFxCssRefactoringSettings", storages = {@Storage(file = "$APP_CONFIG$/other.xml")})
public class JavaFxCssRefactoringsSettings implements PersistentStateComponent<JavaFxCssRefactoringsSettings> {
  // Defaults to on.
  public boolean RENAME_ID_SELECTOR = true;

  public static JavaFxCssRefactoringsSettings getInstance() {
    return ServiceManager.getService(JavaFxCssRefactoringsSettings.class);
  }

  @Nullable
  @Override
  public JavaFxCssRefactoringsSettings getState() {
    // The object serves as its own state, so the public field is what gets saved.
    return this;
  }

  @Override
  public void loadState(final JavaFxCssRefactoringsSettings state) {
    // Copies the loaded field values into this instance.
    XmlSerializerUtil.copyBean(state, this);
  }
}
