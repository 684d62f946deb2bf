// Stand-in for openFrame's Log, a framework library Maven Central does not serve: writes through commons-logging.
package net.opentrends.openframe.services.logging;

public class Log {

	private final org.apache.commons.logging.Log log;

	public Log(org.apache.commons.logging.Log log) {
		this.log = log;
	}

	public void debug(Object message) {
		log.debug(message);
	}

	public void error(Object message) {
		log.error(message);
	}
}
