// Stand-in for openFrame's ExtendedDelegatingTilesRequestProcessor, a framework library Maven Central does not serve:
// Spring's DelegatingTilesRequestProcessor does the work.
package net.opentrends.openframe.services.web.struts;

import org.springframework.web.struts.DelegatingTilesRequestProcessor;

public class ExtendedDelegatingTilesRequestProcessor extends DelegatingTilesRequestProcessor {
}
