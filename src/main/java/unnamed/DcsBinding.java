package unnamed;

/** Generated assisted factory holding five providers (DCS configuration and dock connectivity). */
public final class DcsBinding {
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;

  public DcsBinding(Object first, Object second, Object third, Object fourth, Object fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
}
