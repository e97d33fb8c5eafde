/*
 * Checks that PhpUnitByInterpreterSettings turns an interpreter name into that interpreter's id,
 * using the interpreters manager's list. It derives its default name from the interpreter, and a
 * clone keeps both the name and the id.
 */
package com.jetbrains.php.remote.phpunit;

import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitByInterpreterSettingsTest {
  @Test
  void interpreterIsFoundByItsStoredNameAndNamesTheSettings() {
    // One interpreter is registered here, named "php 8" with id "id-8". It must be registered
    // before setInterpreterName, which looks the id up in this list.
    PhpInterpretersManager.getInstance().setInterpreters(List.of(new PhpInterpreter("php 8", "id-8")));
    PhpUnitByInterpreterSettings settings = new PhpUnitByInterpreterSettings();
    assertEquals("Undefined interpreter", settings.getDefaultName());
    settings.setInterpreterName("php 8");
    assertEquals("id-8", settings.getInterpreterId());
    assertEquals("Interpreter: php 8", settings.getDefaultName());
    PhpUnitByInterpreterSettings copy = settings.clone();
    assertEquals("id-8", copy.getInterpreterId());
    assertEquals("php 8", copy.getInterpreterName());
  }
}
