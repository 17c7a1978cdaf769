<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title><c:out value="${MyJCoBean.title}"/></title></head><body>
<form method="post">
  <p><c:out value="${MyJCoBean.errorMessage}"/></p>
  <p><c:out value="${MyJCoBean.errorDetail}"/></p>
  <button type="submit" name="htmlbevent" value="Back">Back</button>
</form>
</body></html>
