<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>${searchKey}</title></head>
<body>
<p><a href="${ctx}/searchMetaList.do?index=${index}">Meta</a></p>
<h1>${searchKey}</h1>
<table border="1">
	<tr><th>Title</th><th>Type</th><th>File</th><th>Owner</th><th>Date</th></tr>
	<c:forEach var="file" items="${list}">
	<tr>
		<td><a href="${ctx}/fileDetail.do?idx=${file.idx}&index=${index}&fileindex=${fileindex}&searchkey=${searchKey}">${file.fileTitle}</a></td>
		<td>${file.fileType}</td><td>${file.originalFileName}</td><td>${file.creaId}</td><td>${file.creaDtm}</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:forEach var="page" begin="1" end="${p.total_page_count}">
	<a href="${ctx}/searchFileByMeta.do?idx=${idx}&index=${index}&fileindex=${page - 1}">[${page}]</a>
	</c:forEach>
</p>
</body>
</html>
