<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>${title}</title></head>
<body>
<h1>${title} v${version}</h1>
<p>${username} | <a href="${ctx}/searchMetaList.do">Search</a> | <a href="${ctx}/metaWrite.do">Upload</a> | <a href="${ctx}/logout">Logout</a></p>
<h2>Meta</h2>
<table border="1">
	<tr><th>Meta</th><th>Files</th></tr>
	<c:forEach var="meta" items="${list}">
	<tr><td><a href="${ctx}/searchFileByMeta.do?idx=${meta.idx}">${meta.meta}</a></td><td>${meta.countMeta}</td></tr>
	</c:forEach>
</table>
<h2>Meta Ref</h2>
<table border="1">
	<tr><th>From meta</th><th>To meta</th><th>Ref</th></tr>
	<c:forEach var="ref" items="${metaref}">
	<tr><td>${ref.fromMeta}</td><td>${ref.toMeta}</td><td>${ref.metaRef}</td></tr>
	</c:forEach>
</table>
<form method="post" action="${ctx}/updateMetaRef.do">
	From <input type="text" name="fromMeta"/> To <input type="text" name="toMeta"/>
	Ref <input type="number" name="metaRef" value="1"/> (0 : delete)
	<input type="submit" value="Save"/>
</form>
</body>
</html>
