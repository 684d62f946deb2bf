<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<html:errors/>
<logic:present name="usuari" scope="session">
<p>Usuario: <bean:write name="usuari" property="identificadorUsuari" scope="session"/></p>
</logic:present>
<logic:notPresent name="usuari" scope="session"><p>Sin usuario</p></logic:notPresent>
</body></html>
