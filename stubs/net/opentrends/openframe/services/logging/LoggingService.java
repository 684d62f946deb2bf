// Stand-in for openFrame's LoggingService, a framework library Maven Central does not serve:
// a Spring bean that hands out logs writing through commons-logging.
package net.opentrends.openframe.services.logging;

import org.apache.commons.logging.LogFactory;

public class LoggingService {

	public Log getLog(Class clazz) {
		return new Log(LogFactory.getLog(clazz));
	}
}
