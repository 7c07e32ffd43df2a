/*
 * A RuntimeException whose constructors that take a cause first pass it through q04.a and store
 * that result as the cause.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

	private static final long SERIAL_VERSION = -6582182735562919670L;

	public WrappedRuntimeException() {
		super();
	}

	public WrappedRuntimeException(String message, Throwable cause) {
		super(message, q04.a(cause));
	}

	public WrappedRuntimeException(Throwable cause) {
		super(q04.a(cause));
	}

}
