/*
 * A RuntimeException subclass with no members of its own.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException
{

}
