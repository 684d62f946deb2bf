// Stand-in for openFrame's ExceptionDetails, a framework library Maven Central does not serve.
package net.opentrends.openframe.services.exceptions;

import java.util.Map;

public class ExceptionDetails {

	private final Map properties;

	public ExceptionDetails(Map properties) {
		this.properties = properties;
	}

	public Map getProperties() {
		return properties;
	}
}
