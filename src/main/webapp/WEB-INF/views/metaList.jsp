<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html>
<head><title>Meta</title></head>
<body>
<p><a href="${ctx}/dashboard.do">Dashboard</a> | <a href="${ctx}/metaWrite.do">Upload</a> | <a href="${ctx}/logout">Logout</a></p>
<form method="get" action="${ctx}/searchMetaList.do">
	<input type="text" name="searchKey" value="${fn:escapeXml(searchKey)}"/> <input type="submit" value="Search"/>
	<a href="${ctx}/common/execVlc.do?searchKey=${fn:escapeXml(searchKey)}">VLC playlist</a>
</form>
<form method="post" action="${ctx}/metaMerge.do">
	<input type="hidden" name="searchKey" value="${fn:escapeXml(searchKey)}"/>
	<input type="hidden" name="index" value="${p.current_page_no}"/>
	<table border="1">
		<tr><th>Merge</th><th>Target</th><th>Meta</th><th>Files</th></tr>
		<c:forEach var="meta" items="${list}">
		<tr>
			<td><input type="checkbox" name="idxCheck" value="${meta.idx}"/></td>
			<td><input type="radio" name="targetMeta" value="${meta.idx}"/></td>
			<td><a href="${ctx}/searchFileByMeta.do?idx=${meta.idx}&index=${p.current_page_no}">${meta.meta}</a></td>
			<td>${meta.countMeta}</td>
		</tr>
		</c:forEach>
	</table>
	<input type="submit" value="Merge into target"/>
</form>
<p>
	<c:forEach var="page" begin="1" end="${p.total_page_count}">
	<a href="${ctx}/searchMetaList.do?searchKey=${fn:escapeXml(searchKey)}&index=${page - 1}">[${page}]</a>
	</c:forEach>
</p>
<c:if test="${not empty refMetaList}">
<h2>Related meta</h2>
<ul>
	<c:forEach var="ref" items="${refMetaList}">
	<li><a href="${ctx}/searchFileByMeta.do?idx=${ref.idx}">${ref.meta}</a> (${ref.metaRef})</li>
	</c:forEach>
</ul>
</c:if>
<h2>User</h2>
<form method="post" action="${ctx}/registUser.do">
	<input type="hidden" name="search" value="${fn:escapeXml(searchKey)}"/>
	Username <input type="text" name="username"/> Password <input type="password" name="password"/>
	<select name="userrole"><option>ROLE_USER</option><option>ROLE_ADMIN</option></select>
	<input type="submit" value="Register"/>
</form>
<form method="post" action="${ctx}/deleteUser.do">
	<input type="hidden" name="search" value="${fn:escapeXml(searchKey)}"/>
	Username <input type="text" name="username"/> <input type="submit" value="Delete"/>
</form>
</body>
</html>
