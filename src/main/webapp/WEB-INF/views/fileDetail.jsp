<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>${filevo.fileTitle}</title></head>
<body>
<p><a href="${ctx}/searchMetaList.do?searchKey=${searchKey}&index=${index}">Meta</a></p>
<h1>${filevo.fileTitle}</h1>
<table border="1">
	<tr><th>Type</th><td>${filevo.fileType}</td></tr>
	<tr><th>File</th><td>${filevo.originalFileName} (${filevo.fileSize})</td></tr>
	<tr><th>Owner</th><td>${filevo.creaId} ${filevo.creaDtm}</td></tr>
	<tr><th>Open</th><td>${filevo.opnGb}</td></tr>
	<tr><th>Detail</th><td>${filevo.fileDetail}</td></tr>
	<tr><th>Meta</th><td><c:forEach var="meta" items="${metalist}">${meta.meta} </c:forEach></td></tr>
</table>
<p>
	<a href="${ctx}/openfileUpdate.do?idx=${filevo.idx}&searchKey=${searchKey}&index=${index}">Update</a> |
	<a href="${ctx}/deleteFile.do?idx=${filevo.idx}">Delete</a>
</p>
</body>
</html>
