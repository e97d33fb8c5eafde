package com.intellij.javaee.oss.jboss.agent;

import java.io.IOException;

/**
 * The agent of AS 7.1.0.Final and later, whose validate-address succeeds for any address and tells in its result
 * whether the address is valid.
 */
public class JBoss71Agent extends JBoss7Agent {
  protected ValidateOperation createValidateOperation(AddressSetup addressSetup) {
    return new ValidateOperation(addressSetup) {
      public boolean validate() throws IOException {
        return super.validate() && getResult().get("valid").asBoolean();
      }
    };
  }
}
