/*
 * Persisted Behat settings bound to one PHP interpreter, serialized under the
 * "behat_by_interpreter" tag with the interpreter id as an attribute. The display name is looked
 * up from the id on every call.
 */
package com.jetbrains.php.behat;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Tag("behat_by_interpreter")
public class BehatByInterpreterSettings extends BehatSettings {

  private static final String UNDEFINED = "Undefined interpreter";
  private static final String INTERPRETER = "Interpreter: ";
  private String myInterpreterId;

  @Attribute("interpreter_id")
  @Nullable
  public String getInterpreterId() {
    return myInterpreterId;
  }

  public void setInterpreterId(String interpreterId) {
    myInterpreterId = interpreterId;
  }

  @NotNull
  @Override
  public String getDefaultName() {
    String name = PhpInterpretersManager.getInstance().findInterpreterName(getInterpreterId());
    // For example, an id that resolves to "php7" gives "Interpreter: php7", and an id that
    // resolves to no name gives "Undefined interpreter".
    return name == null ? UNDEFINED : INTERPRETER + name;
  }

  @Override
  public BehatByInterpreterSettings clone() {
    BehatByInterpreterSettings settings = new BehatByInterpreterSettings();
    settings.myInterpreterId = myInterpreterId;
    // The id is copied directly, then the copy is passed to the inherited clone(settings) for the
    // rest of the state.
    clone(settings);
    return settings;
  }
}
