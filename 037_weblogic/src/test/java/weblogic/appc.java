package weblogic;

import java.io.File;

/**
 * WebLogic's application compiler as the tests' BEA home has it: a module (folder) without a Java EE deployment
 * descriptor fails.
 */
public class appc {
  public static void main(String[] args) {
    File module = new File(args[args.length - 1]);
    if (!new File(module, "WEB-INF/web.xml").isFile() && !new File(module, "META-INF/ejb-jar.xml").isFile()) {
      System.err.println("no deployment descriptor in " + module);
      System.exit(1);
    }
  }
}
