<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title><c:out value="${MyJCoBean.title}"/></title></head><body>
<form method="post">
  <table>
    <tr><td>User</td><td><c:out value="${MyJCoBean.sapName}"/></td></tr>
    <tr><td>First name</td><td><c:out value="${MyJCoBean.firstName}"/></td></tr>
    <tr><td>Last name</td><td><c:out value="${MyJCoBean.lastName}"/></td></tr>
    <tr><td>Full name</td><td><c:out value="${MyJCoBean.fullName}"/></td></tr>
  </table>
  <c:if test="${not empty MyJCoBean.profilesModel}">
    <p>Profiles</p>
    <select name="profiles" <c:if test="${not MyJCoBean.profilesModel.singleSelection}">multiple</c:if>>
      <c:forEach var="item" items="${MyJCoBean.profilesModel.items}">
        <option value="<c:out value="${item.key}"/>"><c:out value="${item.value}"/></option>
      </c:forEach>
    </select>
    <p>Activity groups</p>
    <c:set var="table" value="${MyJCoBean.activityGroupsModel}"/>
    <%@ include file="table.jspf" %>
  </c:if>
  <button type="submit" name="htmlbevent" value="Back">Back</button>
</form>
</body></html>
