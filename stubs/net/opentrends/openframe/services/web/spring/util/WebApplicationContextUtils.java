// Stand-in for openFrame's WebApplicationContextUtils, a framework library Maven Central does not serve:
// Spring's WebApplicationContextUtils does the work.
package net.opentrends.openframe.services.web.spring.util;

public abstract class WebApplicationContextUtils extends org.springframework.web.context.support.WebApplicationContextUtils {
}
