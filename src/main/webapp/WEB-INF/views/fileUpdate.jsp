<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html>
<head><title>${filevo.fileTitle}</title></head>
<body>
<form method="post" action="${ctx}/updateFile.do" enctype="multipart/form-data" onsubmit="for (var e of this.querySelectorAll('input[name=meta]')) e.disabled = !e.value;">
	<input type="hidden" name="idx" value="${filevo.idx}"/>
	<input type="hidden" name="searchKey" value="${fn:escapeXml(param.searchKey)}"/>
	<input type="hidden" name="index" value="${fn:escapeXml(param.index)}"/>
	<p>Title <input type="text" name="file_title" value="${fn:escapeXml(filevo.fileTitle)}"/></p>
	<p>Type <input type="text" name="file_type" value="${fn:escapeXml(filevo.fileType)}"/></p>
	<p>Detail <textarea name="file_detail">${fn:escapeXml(filevo.fileDetail)}</textarea></p>
	<p>Open to all <select name="opn_gb"><option ${filevo.opnGb == 'N' ? 'selected' : ''}>N</option><option ${filevo.opnGb == 'Y' ? 'selected' : ''}>Y</option></select></p>
	<p>New file <input type="file" name="file"/> (${filevo.originalFileName})</p>
	<p>Meta
		<c:forEach var="meta" items="${metalist}">
		<label><input type="checkbox" name="meta_idx_org" value="${fn:escapeXml(meta.meta)}" checked/> ${meta.meta}</label>
		</c:forEach>
	</p>
	<p>New meta <input type="text" name="meta"/> <input type="text" name="meta"/></p>
	<p><input type="submit" value="Save"/></p>
</form>
</body>
</html>
