/*
 * Holds a name and a singly linked chain of values behind a sentinel head node, and prints them in
 * order through toString. Real elements start at head.next, and tail begins at the sentinel.
 */
package app.util.functional;

import java.util.Arrays;

public final class NamedLinkedList {
  public static class Node {
    public Object value;
    public Node next;
  }
  public final String name;
  public final Node head = new Node();
  public Node tail = head;

  public NamedLinkedList(String name) {
    this.name = name;
  }

  @Override
  public final String toString() {
    var builder = new StringBuilder(32);
    builder.append(name);
    builder.append('{');

    Node current = head.next;
    String separator = "";

    Object value;
    while (current != null) {
      value = current.value;
      builder.append(separator);
      // For an array, deepToString of a one-element wrapper gives "[[1, 2]]" for int {1, 2}.
      // Cutting the outer brackets prints "[1, 2]" rather than an identity hash.
      if (value != null && value.getClass().isArray()) {
        String arrayNotation = Arrays.deepToString(new Object[]{value});
        builder.append(arrayNotation, 1, arrayNotation.length() - 1);
      } else  {
        builder.append(value);
      }
      current = current.next;
      separator = ", ";
    }

    builder.append('}');
    return builder.toString();
  }
}
