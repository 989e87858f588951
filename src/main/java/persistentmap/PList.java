package persistentmap;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Immutable singly linked list.
 */
final class PList<E> implements Iterable<E> {
  /**
   * Shared empty node with count 0 and null head and tail. Every list ends at a count-0 node, so
   * iteration and recursion stop on count rather than on a null tail.
   */
  private static final PList<Object> EMPTY = new PList<Object>();

  private static class Iter<E> implements Iterator<E> {
    private PList<E> node;

    public Iter(PList<E> node) {
      this.node = node;
    }

    @Override
    public boolean hasNext() {
      // The count-0 end node is where iteration stops.
      return node.count > 0;
    }

    @Override
    public E next() {
      final E x = node.head;
      node = node.tail;
      return x;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }

  }

  private final int count;

  final E head;

  final PList<E> tail;

  public static <E> PList<E> empty() {
    return (PList<E>) EMPTY;
  }

  /**
   * Constructs a list node in front of the given tail.
   */
  private PList(E head, PList<E> tail) {
    this.head = head;
    this.tail = tail;
    // Size is cached per node, so size() runs in constant time; for example, prepending to a
    // 2-element list gives count 3.
    this.count = tail.count + 1;
  }

  private PList() {
    count = 0;
    head = null;
    tail = null;
  }

  public int size() {
    return count;
  }

  /**
   * Returns a new PList with the element prepended.
   */
  public PList<E> prepend(E e) {
    // The receiver becomes the new node's tail and is shared, not rebuilt.
    return new PList<E>(e, this);
  }

  /**
   * Returns a new PList with the element at the specified index removed.
   */
  public PList<E> removeAt(int index) {
    // Removes the first element equal to the one at index, which can sit before index if the list
    // holds duplicates.
    final E e = get(index);
    return without(e);
  }

  public E get(int index) {
    if (index < 0 || index >= count) {
      throw new IndexOutOfBoundsException();
    }
    try {
      return iteratorFrom(index).next();
    } catch (final NoSuchElementException e) {
      throw new IndexOutOfBoundsException("Index: " + index);
    }
  }

  @Override
  public Iterator<E> iterator() {
    return iteratorFrom(0);
  }

  private Iterator<E> iteratorFrom(int index) {
    return new Iter<E>(nodeAt(index));
  }

  private PList<E> nodeAt(int index) {
    if (index < 0 || index > count) {
      throw new IndexOutOfBoundsException();
    } else if (index == 0) {
      return this;
    } else {
      return this.tail.nodeAt(index - 1);
    }
  }

  /**
   * Returns a PList without the first element whose equals method returns true
   * when called on the argument.
   */
  private PList<E> without(Object x) {
    // Only the nodes before the match are rebuilt; the rest is shared. Elements must be non-null,
    // since equals is called on each head.
    if (this.count == 0) {
      return this;
    } else if (this.head.equals(x)) {
      return this.tail;
    }
    final PList<E> newTail = this.tail.without(x);
    // When nothing matched below, this same instance is returned, so callers can detect "no
    // change" with ==.
    if (newTail == this.tail) {
      return this;
    }
    return newTail.prepend(this.head);
  }

}
