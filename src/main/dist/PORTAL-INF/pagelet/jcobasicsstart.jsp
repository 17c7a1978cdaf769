<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title><c:out value="${MyJCoBean.title}"/></title></head><body>
<h3><c:out value="${MyJCoBean.title}"/></h3>
<form method="post">
  User: <input type="text" name="user_name_input">
  <button type="submit" name="htmlbevent" value="Click">Get user details</button>
</form>
</body></html>
