<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Upload</title></head>
<body>
<p><a href="${ctx}/searchMetaList.do">Meta</a></p>
<form method="post" action="${ctx}/insertMeta.do" enctype="multipart/form-data" onsubmit="for (var e of this.querySelectorAll('input[name=meta]')) e.disabled = !e.value;">
	<p>Title <input type="text" name="file_title"/></p>
	<p>Type <input type="text" name="file_type"/></p>
	<p>Detail <textarea name="file_detail"></textarea></p>
	<p>Open to all <select name="opn_gb"><option>N</option><option>Y</option></select></p>
	<p><label><input type="radio" name="uploadfiletype" value="file" checked/> File</label> <input type="file" name="file"/></p>
	<p><label><input type="radio" name="uploadfiletype" value="youtube"/> Youtube</label> <input type="text" name="youtubeurl"/></p>
	<p>Meta <input type="text" name="meta" required/> <input type="text" name="meta"/> <input type="text" name="meta"/></p>
	<p><input type="submit" value="Save"/></p>
</form>
</body>
</html>
