<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Hello</title></head>
<body>
<h1>${message}</h1>
<p>${userid}</p>
<p><a href="${ctx}/dashboard.do">Dashboard</a></p>
</body>
</html>
