// Stand-in for the common library's ExtendedActionMessagesHelper, which Maven Central does not serve:
// one global message holding the exception's own text.
package es.tsystems.common.struts.util;

import net.opentrends.openframe.services.exceptions.WrappedCheckedException;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ExtendedActionMessagesHelper {

	public static ActionMessages buildValidationExceptionMessages(WrappedCheckedException exception) {
		ActionMessages messages = new ActionMessages();
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(exception.getMessage(), false));
		return messages;
	}
}
