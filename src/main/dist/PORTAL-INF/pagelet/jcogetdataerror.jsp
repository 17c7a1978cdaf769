<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>JCo Template</title></head><body>
<form method="post">
  <p><c:out value="${MyBean.errorText}"/></p>
  <button type="submit" name="htmlbevent" value="Back">Back</button>
</form>
</body></html>
