/*
 * Serves the pages of a Spring MVC app for files and their metadata: a dashboard, metadata search,
 * file lists per meta, file detail and edit forms, meta merge, file delete and meta reference
 * edits. Most handlers take the logged-in user from SecurityContextHolder and copy the user name,
 * and often the first granted authority as role, into a VO. List handlers first count rows through
 * the service, give the count to Pagination and copy its start and last rows back into the VO
 * before fetching the rows. Handlers that write go through FileManagerService and then redirect to
 * /searchMetaList.do, which rebuilds the search page.
 */
package com.welreren.filemanager.controller;

import com.welreren.core.CommandMap;
import com.welreren.core.FileUtils;
import com.welreren.core.Pagination;
import com.welreren.filemanager.service.FileManagerService;
import com.welreren.filemanager.service.GreetingService;
import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaRefVO;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class FileManagerController {

	private static final Logger logger = LoggerFactory.getLogger(FileManagerController.class);

	/**
	 * Services are injected by bean name, so the context must define beans with exactly these
	 * names.
	 */
	@Resource(name = "filemanagerservice")
	private FileManagerService filemanagerservice;

	@Resource(name = "greetingservice")
	private GreetingService greetingservice;

	@Resource(name = "fileUtils")
	private FileUtils fileUtils;

	
	/**
	 * Builds the dashboard: every meta row visible to this user and role in one range, plus the
	 * user's meta references, the title and the version.
	 */
	@RequestMapping(value = "/dashboard.do")
	public ModelAndView dashboard(@ModelAttribute("MetaVO") MetaVO metaVO,
			@RequestParam(defaultValue = "0") int index, Model model) throws Exception {

		ModelAndView mv = new ModelAndView();

		mv.setViewName("dashboard");
		
		String username = "";
		// A non-UserDetails principal only yields a name through toString(). The authority lookup
		// below casts the principal to UserDetails, so the handler still needs a UserDetails
		// principal to go on.
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();	

		metaVO.setUserId(username);
		
		// the first granted authority is used as the user role
		Collection<? extends GrantedAuthority> authorities = ((UserDetails)principal).getAuthorities();
		Iterator<? extends GrantedAuthority> iter = authorities.iterator();
		// next() throws NoSuchElementException when the user has no authorities. Which authority
		// comes first depends on the collection's iteration order.
		GrantedAuthority auth = iter.next();
		logger.debug(">> auth.getAuthority()=" + auth.getAuthority());
		metaVO.setUserrole(auth.getAuthority());
		
	    int totalmetacnt = filemanagerservice.selectMetaListCnt(metaVO);

		logger.debug(" >>> Dashboard Total count = " + totalmetacnt);

		// setTotal_list_count runs while count_per_list is still 10, and then count_per_list
		// becomes the total. So with 23 rows and page 0 the range is rows 1 to 23, the whole list
		// in one fetch. With 0 rows it is 1 to 0.
		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(totalmetacnt);
		pagination.setCurrent_page_no(0);
		pagination.setCount_per_list(totalmetacnt);

		metaVO.setStart(pagination.getStart());
		metaVO.setLast(pagination.getLast());

		logger.debug(" >>> Pagination = " + pagination);
		logger.debug(" >>> SearchKey = " + metaVO.getSearchKey());

		List<String> multiSearch = new ArrayList<String>();

		// The dashboard query gets a one-element key list holding an empty string rather than an
		// empty list.
		multiSearch.add("");

		logger.debug(" >>> multiSearch = " + multiSearch);

		metaVO.setMultiSearchKey(multiSearch);

		List<MetaVO> list = filemanagerservice.selectMetaList(metaVO);

		// Meta references are filtered by the same user name and role as the meta list.
		MetaRefVO metaRef = new MetaRefVO();
		metaRef.setCreaId(username);
		metaRef.setUserrole(auth.getAuthority());		
		List<MetaRefVO> metaref = filemanagerservice.selectMetaRefList(metaRef);
		
		
		String title = greetingservice.getTitle();
		mv.addObject("title", title);
		
		String version = greetingservice.versionCheck();
		mv.addObject("version", version);
		
		mv.addObject("username", username);	
		mv.addObject("list", list);
		mv.addObject("metaref", metaref);

		return mv;
	}


	/**
	 * Search page: splits the search key into words and fetches one page of matching metas. For a
	 * non-empty key it also fetches related metas. index is the zero-based page number.
	 */
	@RequestMapping(value = "/searchMetaList.do")
	public ModelAndView searchMetaList(@ModelAttribute("MetaVO") MetaVO metaVO,
			@RequestParam(defaultValue = "0") int index, Model model) throws Exception {

		ModelAndView mv = new ModelAndView();

		mv.setViewName("metaList");	
		
		String username = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();	

		metaVO.setUserId(username);
		
		Collection<? extends GrantedAuthority> authorities = ((UserDetails)principal).getAuthorities();
		Iterator<? extends GrantedAuthority> iter = authorities.iterator();
		GrantedAuthority auth = iter.next();
		logger.debug(">> auth.getAuthority()=" + auth.getAuthority());
		metaVO.setUserrole(auth.getAuthority());
	    
		logger.debug(" >>> Search key = " + metaVO.getSearchKey());

		int totalmetacnt = filemanagerservice.selectMetaListCnt(metaVO);

		logger.debug(" >>> Total count = " + totalmetacnt);

		// count_per_list stays at 10, so index 2 fetches rows 21 to 30.
		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(totalmetacnt);
		pagination.setCurrent_page_no(index);

		metaVO.setStart(pagination.getStart());
		metaVO.setLast(pagination.getLast());

		logger.debug(" >>> Pagination = " + pagination);
		logger.debug(" >>> SearchKey = " + metaVO.getSearchKey());

		List<String> multiSearch = new ArrayList<String>();

		// StringTokenizer splits on whitespace, so "foo  bar" becomes [foo, bar], and an empty key
		// leaves the list empty.
		StringTokenizer st = new StringTokenizer(metaVO.getSearchKey());
		logger.debug(" >>> st.nextToken() = " + st.countTokens());

		while (st.hasMoreTokens())
			multiSearch.add(st.nextToken());

		logger.debug(" >>> multiSearch = " + multiSearch);

		metaVO.setMultiSearchKey(multiSearch);
		
		List<MetaVO> list = filemanagerservice.selectMetaList(metaVO);

		mv.addObject("list", list);

		// Related metas are looked up only for a non-empty key. Otherwise refMetaList is absent
		// from the model.
		if (metaVO.getSearchKey() != null && !metaVO.getSearchKey().equals("")) {
			List<RefMetaVO> refMetaList = filemanagerservice.selectRefMetaList(metaVO);

			mv.addObject("refMetaList", refMetaList);
		}

		 mv.addObject("searchKey", metaVO.getSearchKey());
		 // p lets the view draw the page links, and cu hands it the full UserDetails, authorities
		 // included.
		 mv.addObject("p", pagination);
		 mv.addObject("cu", (UserDetails)principal);
		 
		return mv;
	}

	
	/**
	 * Lists the files for one meta. fileindex pages this file list. index is the page of the meta
	 * search and is only passed back to the view so its links can return there.
	 */
	@RequestMapping(value = "/searchFileByMeta.do")
	public ModelAndView searchFileByMeta(@ModelAttribute("FileVO") FileVO fileVO,
				@RequestParam(defaultValue="0") int index, @RequestParam(defaultValue="0") int fileindex, Model model) throws Exception {

		ModelAndView mv = new ModelAndView();

		mv.setViewName("fileList");
		
		String username = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();	

		fileVO.setCreaId(username);
		
		Collection<? extends GrantedAuthority> authorities = ((UserDetails)principal).getAuthorities();
		Iterator<? extends GrantedAuthority> iter = authorities.iterator();
		GrantedAuthority auth = iter.next();
		logger.debug(">> auth.getAuthority()=" + auth.getAuthority());
		fileVO.setUserrole(auth.getAuthority());
	    
		int totalmetacnt = filemanagerservice.selectFileListCnt(fileVO);

		logger.debug(" >>> Total count = " + totalmetacnt);

		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(totalmetacnt);
		pagination.setCurrent_page_no(fileindex);

		fileVO.setStart(pagination.getStart());
		fileVO.setLast(pagination.getLast());
		
		logger.debug("\n >>>>>>>> idx = " + fileVO.getIdx() + "\n >>>>>>>> index = " + index 
						+ "\n >>>>>>>> fileindex = " + fileindex + "\n >>>>>>>> SearchKey = " + fileVO.getSearchKey() 
						+ "\n >>>>>>>> User ID = " + fileVO.getCreaId() + "\n >>>>>>>> Pagination = " + pagination );
		
		List<FileVO> list = filemanagerservice.selectFileList(fileVO);
		
		mv.addObject("list", list);

		mv.addObject("idx", fileVO.getIdx());
		mv.addObject("index", index);
		mv.addObject("fileindex", fileindex);
		
		// The search key is shown only when at least one file came back, and it is taken from the
		// first row.
		if(list.size() > 0)
			mv.addObject("searchKey", list.get(0).getSearchKey());
		mv.addObject("p", pagination);

		return mv;
	}


	/**
	 * Opens the empty form for new metadata.
	 */
	@RequestMapping("/metaWrite.do")
	public ModelAndView openBoardWrite(CommandMap commandMap) throws Exception {
		ModelAndView mv = new ModelAndView("metaWrite");

		return mv;
	}

	@RequestMapping(value = "/insertMeta.do")
	public ModelAndView insertBoard(CommandMap commandMap, HttpServletRequest request)
			throws Exception {
		ModelAndView mv = new ModelAndView("redirect:/searchMetaList.do");

		String username = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();

		// userId is set from the logged-in user before the parameter map reaches insertMeta.
		commandMap.put("userId", username);

		logger.info(">>>>>>>>>>>>>" + commandMap.getMap());

		filemanagerservice.insertMeta(commandMap.getMap(), request);
		
		return mv;
	}

	
	/**
	 * Merges the checked metas into targetMeta for the current user, then returns to the same
	 * search and page. idxCheck has no default, so a request without it fails binding before this
	 * method runs.
	 */
	@RequestMapping(value = { "/metaMerge.do" })
	public ModelAndView metaMerge(@ModelAttribute("MetaVO") MetaVO metaVO, @RequestParam(defaultValue = "0") int index,
			@RequestParam(defaultValue = "0") String targetMeta, @RequestParam("idxCheck") List<String> idxCheck)
			throws Exception {

		logger.debug("\n >>> /metaMerge.do  idxCheck : " + idxCheck + "\n >>> /metaMerge.do  targetMeta : " + targetMeta);

		String userId = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			userId = ((UserDetails) principal).getUsername();
		else
			userId = principal.toString();

		filemanagerservice.mergeMeta(targetMeta, idxCheck, userId);

		ModelAndView mv = new ModelAndView("redirect:/searchMetaList.do");

		logger.debug(" >>> searchkey = " + metaVO.getSearchKey());
		logger.debug(" >>> index = " + index);

		// On a redirect view, Spring appends these simple model values as query parameters, so the
		// list reopens with the same key and page.
		mv.addObject("searchKey", metaVO.getSearchKey());
		mv.addObject("index", index);

		return mv;
	}
	
	/**
	 * Shows one file with its metas. index, fileindex and searchkey are echoed back so the view
	 * can return to the lists it came from.
	 */
	@RequestMapping(value = { "/fileDetail.do" })
	public ModelAndView fileDetail(@RequestParam(defaultValue = "0") int idx,
			@RequestParam(defaultValue = "0") int index,
			@RequestParam(defaultValue = "0") int fileindex,
			@RequestParam(defaultValue = "") String searchkey, Model model) throws Exception {

		ModelAndView mv = new ModelAndView();

		mv.setViewName("fileDetail");
		
		String username = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();	

		FileVO fileVO = filemanagerservice.selectFileDetail(idx);
		
		logger.debug(">> ====  fileVO.getFileDetail() : " + fileVO.getFileDetail().replaceAll("(\r\n|\r|\n|\n\r)", "<br>"));
		
		// Turns line breaks into <br> for HTML display. CRLF is tried first and becomes one <br>,
		// and a lone CR or LF also becomes one, so a, CRLF, b, LF, c gives a<br>b<br>c. The log
		// line above computes the same replacement separately.
		fileVO.setFileDetail(fileVO.getFileDetail().replaceAll("(\r\n|\r|\n|\n\r)", "<br>"));
		
		mv.addObject("filevo", fileVO);

		List<Map<String, MetaVO>> metalist = filemanagerservice.selectMetaListByFile(idx);
		
		mv.addObject("metalist", metalist);

		logger.debug(" >>> searchkey = " + searchkey);
		logger.debug(" >>> index = " + index);
		logger.debug(" >>> fileindex = " + fileindex);

		mv.addObject("searchKey", searchkey);
		mv.addObject("index", index);
		mv.addObject("fileindex", fileindex);
		mv.addObject("username", username);
		mv.addObject("cu", (UserDetails)principal);
		
		return mv;
	}

	
	/**
	 * Loads the same file and metas as the detail page but leaves the detail text unchanged, so
	 * the edit form shows raw line breaks.
	 */
	@RequestMapping(value = { "/openfileUpdate.do" })
	public ModelAndView openUpdateBoard(@RequestParam(defaultValue = "0") int idx, Model model) throws Exception {
		
		ModelAndView mv = new ModelAndView();

		mv.setViewName("fileUpdate");
		
		FileVO fileVO = filemanagerservice.selectFileDetail(idx);
		mv.addObject("filevo", fileVO);

		List<Map<String, MetaVO>> metalist = filemanagerservice.selectMetaListByFile(idx);
		mv.addObject("metalist", metalist);

		return mv;
	}	
	
	@RequestMapping(value = { "/updateFile.do" })
	public ModelAndView updateBoard(CommandMap commandMap, HttpServletRequest request)
			throws Exception {
		String username = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();

		commandMap.put("userId", username);
		
		// idx arrives as a string in the map and is parsed here, so a missing or non-numeric value
		// makes this line throw. The metas linked before the edit go to updateMeta together with
		// the submitted parameters.
		List<Map<String, MetaVO>> metalist = filemanagerservice
				.selectMetaListByFile(Integer.parseInt((String) commandMap.getMap().get("idx")));

		logger.debug("\n >>>>>  metalist of Update FileDetail : " + metalist);

		logger.info(">>>>>>>>>>>>> parameters = " + commandMap.getMap());

		filemanagerservice.updateMeta(commandMap.getMap(), metalist, request);
		
		ModelAndView mv = new ModelAndView("redirect:/searchMetaList.do");
		
		// searchKey and index taken from the form send the user back to the search page they came
		// from.
		mv.addObject("searchKey", commandMap.getMap().get("searchKey"));
		mv.addObject("index", commandMap.getMap().get("index"));
		mv.addObject("username", username);

		return mv;
	}
	
	/**
	 * Deletes by idx, which defaults to 0, and returns to the search list without any search key
	 * or page.
	 */
	@RequestMapping(value = { "/deleteFile.do" })
	public ModelAndView deleteFile(@RequestParam(defaultValue = "0") int idx, Model model) throws Exception {
		ModelAndView mv = new ModelAndView("redirect:/searchMetaList.do");
		
		filemanagerservice.deleteFile(idx);

		return mv;
	}

	
	/**
	 * Logs every key and value the CommandMap received, then renders the hello view.
	 */
	@RequestMapping(value = { "/testMapArgumentResolver.do" })
	public ModelAndView testMapArgumentResolver(CommandMap commandMap) throws Exception {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("hello");

		if (commandMap.isEmpty() == false) {
			Iterator<Map.Entry<String, Object>> iterator = commandMap.getMap().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				logger.debug(" >>> key : " + entry.getKey() + ", value : " + entry.getValue());
			}
		}

		return mv;
	}

	
	/**
	 * Creates, changes or removes the reference between two metas, then rebuilds the dashboard
	 * model much as dashboard() does.
	 */
	@RequestMapping(value = { "/updateMetaRef.do" })
	public ModelAndView updateMetaRef(@ModelAttribute("MetaRefVO") MetaRefVO metaRefVO, Model model)
			throws Exception {

		ModelAndView mv = new ModelAndView();

		mv.setViewName("dashboard");
		
		String username = "";
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (principal instanceof UserDetails)
			username = ((UserDetails) principal).getUsername();
		else
			username = principal.toString();	
		

		metaRefVO.setCreaId(username);
		
		Collection<? extends GrantedAuthority> authorities = ((UserDetails)principal).getAuthorities();
		Iterator<? extends GrantedAuthority> iter = authorities.iterator();
		GrantedAuthority auth = iter.next();
		logger.debug(">> auth.getAuthority()=" + auth.getAuthority());
		metaRefVO.setUserrole(auth.getAuthority());

		
		// Each meta value must resolve to exactly one idx. More than one row throws here, and no
		// row makes get(0) throw IndexOutOfBoundsException.
		List<Map<String, Integer>> idxList = filemanagerservice.checkMeta(metaRefVO.getFromMeta());
		if (idxList.size() > 1)
			throw new Exception("Too much idx selected by one meta value From_Meta ! ");
		metaRefVO.setFromIdx(idxList.get(0).get("idx"));

		idxList = filemanagerservice.checkMeta(metaRefVO.getToMeta());
		if (idxList.size() > 1)
			throw new Exception("Too much idx selected by one meta value To_Meta ! ");
		metaRefVO.setToIdx(idxList.get(0).get("idx"));

		logger.debug("\n >>> updateMetaRef == \n > FROM META : " + metaRefVO.getFromMeta() + "\n > FROM IDX: "
				+ metaRefVO.getFromIdx() + "\n > TO META: " + metaRefVO.getToMeta() + "\n > TO IDX: "
				+ metaRefVO.getToIdx() + "\n > REF : " + metaRefVO.getMetaRef() + "\n > USER : " + metaRefVO.getCreaId());

		// Whether a row exists picks the branch: a metaRef of 0 deletes the reference, any other
		// value updates it, and with no row a new one is inserted. So metaRef 0 with no existing
		// row still inserts.
		List<MetaRefVO> metaRef = filemanagerservice.selectMetaRefList(metaRefVO);
		
		if (metaRef.size() > 0) {
			if(metaRefVO.getMetaRef() == 0)
			{
				filemanagerservice.deleteMetaRef(metaRefVO);				
			}
			else
			{
				filemanagerservice.updateMetaRef(metaRefVO);
			}
		} else {
			filemanagerservice.insertMetaRef(metaRefVO);
		}
		
		MetaVO metaVO = new MetaVO();
		metaVO.setUserId(username);
		metaVO.setUserrole(auth.getAuthority());
		
		int totalmetacnt = filemanagerservice.selectMetaListCnt(metaVO);

		logger.debug(" >>> Dashboard Total count = " + totalmetacnt);

		// Same whole-list range as in dashboard(): with 23 rows the range is 1 to 23.
		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(totalmetacnt);
		pagination.setCurrent_page_no(0);
		pagination.setCount_per_list(totalmetacnt);

		metaVO.setStart(pagination.getStart());
		metaVO.setLast(pagination.getLast());
		metaVO.setUserId(username);
		
		List<MetaVO> list = filemanagerservice.selectMetaList(metaVO);


		// After the write, the reference list is reloaded with a fresh VO that carries only the
		// creator id.
		metaRefVO = new MetaRefVO();
		
		metaRefVO.setCreaId(username);
		metaRef = filemanagerservice.selectMetaRefList(metaRefVO);
		
		mv.addObject("title", greetingservice.getTitle());
		mv.addObject("version", greetingservice.versionCheck());
		mv.addObject("username", username);
		mv.addObject("list", list);
		mv.addObject("metaref", metaRef);
		
		return mv;
	}
}
