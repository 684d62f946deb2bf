<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><p>La sesión ha expirado.</p></body></html>
