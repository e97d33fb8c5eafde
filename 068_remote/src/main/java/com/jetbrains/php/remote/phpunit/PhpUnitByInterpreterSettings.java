/*
 * Holds PHPUnit remote run settings tied to a PHP interpreter, serialized under the
 * phpunit_by_interpreter tag with the interpreter id and name as attributes. The id is filled in
 * lazily from the stored name through PhpInterpretersManager, and the name that is read back is
 * always derived from the id.
 */
package com.jetbrains.php.remote.phpunit;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.run.deploymentAware.phpunit.PhpUnitRemoteSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Tag("phpunit_by_interpreter")
public class PhpUnitByInterpreterSettings extends PhpUnitRemoteSettings {

  private static final String UNDEFINED = "Undefined interpreter";
  private static final String INTERPRETER = "Interpreter: ";

  private String myInterpreterId;
  // Only used to look up the interpreter id when none is stored
  private String myInterpreterName;

  @Attribute("interpreter_id")
  @Nullable
  public String getInterpreterId() {
    // When no id is stored (null or empty), look it up from the name given to setInterpreterName
    // and cache it; if the lookup yields null or empty, the next call tries again.
    if (StringUtil.isEmpty(myInterpreterId)) {
      myInterpreterId = PhpInterpretersManager.getInstance().findInterpreterId(myInterpreterName);
    }
    return myInterpreterId;
  }

  public void setInterpreterId(String interpreterId) {
    this.myInterpreterId = interpreterId;
  }

  @Attribute("interpreter_name")
  @Nullable
  public String getInterpreterName() {
    // The stored name is not returned; the name is looked up from the id.
    return PhpInterpretersManager.getInstance().findInterpreterName(getInterpreterId());
  }

  public void setInterpreterName(String interpreterName) {
    this.myInterpreterName = interpreterName;
  }

  @NotNull
  public String getDefaultName() {
    final String name = PhpInterpretersManager.getInstance().findInterpreterName(getInterpreterId());
    // For example, the name php7 gives "Interpreter: php7", while an id with no name gives
    // "Undefined interpreter".
    return name == null ? UNDEFINED : INTERPRETER + name;
  }

  @Override
  public PhpUnitByInterpreterSettings clone() {
    final PhpUnitByInterpreterSettings result = new PhpUnitByInterpreterSettings();

    result.myInterpreterName = myInterpreterName;
    result.myInterpreterId = myInterpreterId;

    // Hands result to the inherited clone overload to finish the copy after the interpreter fields
    // are set.
    clone(result);
    return result;
  }
}
