<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>${title}</title></head>
<body>
<h1>${title} v${version}</h1>
<c:if test="${not empty error}"><p class="error">${error}</p></c:if>
<c:if test="${not empty msg}"><p class="msg">${msg}</p></c:if>
<form method="post" action="${ctx}/login">
	<p>Username <input type="text" name="username"/></p>
	<p>Password <input type="password" name="password"/></p>
	<p><input type="submit" value="Login"/></p>
</form>
</body>
</html>
