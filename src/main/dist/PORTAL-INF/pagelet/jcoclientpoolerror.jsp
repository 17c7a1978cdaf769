<%@ include file="jcobasicserror.jsp" %>
