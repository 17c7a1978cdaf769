<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>JCo Template</title></head><body>
<form method="post">
  <p>User: <c:out value="${MyBean.text}"/></p>
  <p>Full name: <c:out value="${MyBean.fullName}"/></p>
  <c:set var="table" value="${MyBean.activityGroupsModel}"/>
  <%@ include file="table.jspf" %>
  <button type="submit" name="htmlbevent" value="Back">Back</button>
</form>
</body></html>
