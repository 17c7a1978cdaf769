<%@ include file="jcobasicsresult.jsp" %>
