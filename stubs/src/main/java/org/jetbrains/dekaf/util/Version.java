// Stand-in for the vendor's database access library's server version: its numbers, 0 past the last.
package org.jetbrains.dekaf.util;

public final class Version {
  private final int[] myNumbers;

  private Version(int[] numbers) {
    myNumbers = numbers;
  }

  public static Version of(int... numbers) {
    return new Version(numbers.clone());
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (int number : myNumbers) text.append(text.length() == 0 ? "" : ".").append(number);
    return text.toString();
  }

  public int get(int index) {
    return index < myNumbers.length ? myNumbers[index] : 0;
  }
}
