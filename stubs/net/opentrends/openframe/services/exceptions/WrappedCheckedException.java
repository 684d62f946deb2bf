// Stand-in for openFrame's WrappedCheckedException, a framework library Maven Central does not serve.
package net.opentrends.openframe.services.exceptions;

public class WrappedCheckedException extends Exception {

	private final ExceptionDetails exceptionDetails;

	public WrappedCheckedException(String message, ExceptionDetails exceptionDetails) {
		super(message);
		this.exceptionDetails = exceptionDetails;
	}

	public ExceptionDetails getExceptionDetails() {
		return exceptionDetails;
	}
}
