/*
 * Builds a VLC-style XSPF playlist from the signed-in user's search and sends it as a download.
 * The search key is split into terms, and FileManagerService returns the matching meta rows. For
 * each row, the row's media files are fetched and one track is appended per file. A running
 * counter numbers the tracks, and the footer later reuses it to list the items, so the body must
 * be built before the footer. Header, body and footer are joined, encoded as UTF-8 and written
 * straight to the response.
 */
package com.welreren.common.controller;

import com.welreren.common.service.CommonService;
import com.welreren.core.Pagination;
import com.welreren.filemanager.service.FileManagerService;
import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaVO;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class VlcDownloadController {
	
	private static final Logger logger = LoggerFactory.getLogger(VlcDownloadController.class);
	
	@Autowired
	Properties properties;
	
	@Resource(name = "commonService")
	private CommonService commonService;
	
	@Resource(name = "filemanagerservice")
	private FileManagerService filemanagerservice;
	
	
	/**
	 * VLC xspf 파일 다운로드 동작 
	 * @param metaVO
	 * @param response
	 */
	@RequestMapping("/common/execVlc.do")
	public void vlcDownloadFile(@ModelAttribute("MetaVO") MetaVO metaVO,
							HttpServletResponse response) throws Exception {
		logger.debug(" >>> downloadFile metaVO = " + metaVO);
		// The "file.location" system property is joined to each stored file name with no separator
		// added, so its value must end with one.
		String filePath = System.getProperty("file.location");
		String username = "";
		
		// A UserDetails principal gives its username; any other principal gives its toString, and
		// that name scopes both queries below.
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();

		if (principal instanceof UserDetails) {
			username = ((UserDetails)principal).getUsername();
		} else {
			username = principal.toString();
		}
		
		metaVO.setUserId(username);
		
		// Only the last bound that Pagination derives from a total of 99999 is copied onto the
		// query; no start bound is set here.
		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(99999);
		metaVO.setLast(pagination.getLast());
		logger.debug(" >>> SearchKey = " + metaVO.getSearchKey());
		String searchKey = metaVO.getSearchKey();
        List<String> multiSearch = new ArrayList<String>();
        // With no delimiter argument StringTokenizer splits on whitespace, so "drama  2020"
        // becomes ["drama", "2020"] with no empty terms.
        StringTokenizer st = new StringTokenizer( metaVO.getSearchKey() );
        logger.debug(" >>> st.nextToken() = " + st.countTokens());
        while( st.hasMoreTokens() ) {
        	multiSearch.add( st.nextToken() );
        }
        logger.debug(" >>> multiSearch = " + multiSearch);
        metaVO.setMultiSearchKey(multiSearch);
		List<MetaVO> listMeta = filemanagerservice.selectMetaList(metaVO);
		
	 	Iterator<MetaVO> iterator = listMeta.iterator();
	 	StringBuffer xspfBody = new StringBuffer();
		// fileCnt counts tracks across all meta rows; each value is written once as a vlc:id and
		// reused below as a tid.
		int fileCnt = 0;
	 	while(iterator.hasNext()) {
	 		MetaVO metaVo = iterator.next();
	 		logger.debug(" >>> MetaVO = " + metaVo); 
	 		FileVO fileVO = new FileVO();
	 		fileVO.setCreaId(username);
	 		fileVO.setIdx(metaVo.getIdx());
	 		List<FileVO> listFile = filemanagerservice.selectMediaFileList(fileVO);
	 		Iterator<FileVO> iterFile = listFile.iterator();
	 		while(iterFile.hasNext()) {
	 			FileVO fileVo =  iterFile.next();
				xspfBody.append("<track>\r\n"
								+ "			<location>file://");
				xspfBody.append(filePath+fileVo.getStoredFileName());
				xspfBody.append("</location>\r\n"
								+ "			<duration>"+fileVo.getFileSize()+"</duration>\r\n"
								+"			<extension application=\"http://www.videolan.org/vlc/playlist/0\">\r\n"
								+"				<vlc:id>"+fileCnt+"</vlc:id>\r\n"
								+"			</extension>\r\n"
								+"		</track>");
				fileCnt++;			
	 		}
	 	}

	 	// Every character except Hangul syllables, digits and ASCII letters is dropped, so "my
	 	// show #2" gives "KK-myshow2.xspf".
	 	String fileName = "KK-"+ searchKey.replaceAll("[^가-힣0-9a-zA-Z]", "")+".xspf";
	 	logger.debug(" >>> downloadFileName = " + fileName);
	 	
        byte[] fileByte;
		StringBuffer xspfHeader = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
		xspfHeader.append("<playlist xmlns=\"http://xspf.org/ns/0/\" xmlns:vlc=\"http://www.videolan.org/vlc/playlist/ns/0/\" version=\"1\">\r\n");
		xspfHeader.append("	<title>재생목록</title>\r\n");
		xspfHeader.append("	<trackList> ");
		StringBuffer xspfFooter = new StringBuffer("</trackList><extension application=\"http://www.videolan.org/vlc/playlist/0\">\r\n");
		// One vlc:item is emitted per counted track, tid 0 to fileCnt-1, matching the body's
		// vlc:id values; three tracks give tids 0, 1 and 2.
		for(int i=0; i<fileCnt ; i++) {
			xspfFooter.append( "		<vlc:item tid=\""+i+"\"/>\r\n");
		}
		xspfFooter.append( "	</extension>\r\n");
		xspfFooter.append( "</playlist>");
		StringBuffer xspfFile = new StringBuffer();
		xspfFile.append(xspfHeader);
		xspfFile.append(xspfBody);
		xspfFile.append(xspfFooter);
			    
		// The content length is taken from this UTF-8 byte array rather than the string length,
		// because the Korean title takes several bytes per character.
		fileByte = xspfFile.toString().getBytes("UTF-8");
		
        
        response.setContentType("application/octet-stream");
        response.setContentLength(fileByte.length);
        response.setHeader("Content-Disposition", "attachment; fileName=\""
                + URLEncoder.encode(fileName, "UTF-8") + "\";");
        response.setHeader("Content-Transfer-Encoding", "binary");
        response.getOutputStream().write(fileByte);
 
        response.getOutputStream().flush();
        response.getOutputStream().close();
        
	}
}
