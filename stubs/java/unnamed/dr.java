// Stand-in for AppCompat: R.styleable under its short name (same class as Styleables).
package unnamed;

public final class dr extends Styleables {
}
