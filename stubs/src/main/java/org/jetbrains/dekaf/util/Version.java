// Stand-in for the vendor's database access library's server version: its numbers, 0 past the last, compared number by number.
package org.jetbrains.dekaf.util;

public final class Version implements Comparable<Version> {
  public static final Version ZERO = of(0);

  private final int[] myNumbers;

  private Version(int[] numbers) {
    myNumbers = numbers;
  }

  public static Version of(int... numbers) {
    return new Version(numbers.clone());
  }

  /** The version of its text: numbers apart by dots ("2.6"). */
  public static Version of(String text) {
    String[] parts = text.trim().split("\\.");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return new Version(numbers);
  }

  @Override
  public int compareTo(Version other) {
    for (int i = 0; i < Math.max(myNumbers.length, other.myNumbers.length); i++) {
      int c = Integer.compare(get(i), other.get(i));
      if (c != 0) return c;
    }
    return 0;
  }

  public boolean isOrGreater(int... numbers) {
    return compareTo(new Version(numbers)) >= 0;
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
