<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>JCo Template</title></head><body>
<form method="post">
  User: <input type="text" name="MyInputField" value="<c:out value="${MyBean.text}"/>">
  <button type="submit" name="htmlbevent" value="ButtonClicked">Get data</button>
</form>
</body></html>
