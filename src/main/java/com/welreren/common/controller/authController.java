/*
 * Serves the login page and the user register and delete actions. The login handler fills the
 * "login" view with any error or logout notice, plus the title and version from GreetingService.
 * The register and delete handlers first call UserService, then rebuild the "metaList" view for
 * the signed-in user. They count the matching meta rows, page them by the requested index, split
 * the search text into terms and fetch that page. When a search is given, they also fetch the
 * related meta rows. The count has to come first, because Pagination derives the page bounds from
 * it.
 */
package com.welreren.common.controller;

import com.welreren.common.service.UserService;
import com.welreren.common.vo.UserVO;
import com.welreren.core.Pagination;
import com.welreren.filemanager.service.FileManagerService;
import com.welreren.filemanager.service.GreetingService;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class authController {
	@Resource(name = "greetingservice")
	private GreetingService greetingservice;

	@Resource(name = "userService")
	private UserService userservice;
	
	@Resource(name = "filemanagerservice")
	private FileManagerService filemanagerservice;
	
		
	
	private static final Logger logger = LoggerFactory.getLogger(authController.class); 
	
	/**
	 * Login
	 * @param error
	 * @param logout
	 * @return  
	 * @throws Exception
	 */
	@RequestMapping(value = "/login.do")
	public ModelAndView login(@RequestParam(value = "error", required = false) String error,
			@RequestParam(value = "logout", required = false) String logout) throws Exception {
		
		logger.debug(">> LOGIN !! START :::::::: ");
		
		ModelAndView model = new ModelAndView();
		
		 // Each notice appears whenever its parameter is sent at all, whatever its value, so a
		 // bare "?error" is enough.
		 if (error != null) { model.addObject("error", "Invalid username and password!"); }
		 
		 if (logout != null) { model.addObject("msg", "You've been logged out successfully."); }
		 
		model.setViewName("login");
		
		String title = greetingservice.getTitle();
		model.addObject("title", title);
		String version = greetingservice.versionCheck();
		model.addObject("version", version);
		
		
		logger.debug(">> LOGIN !! GO login :::::::: "+ title);
		
		return model;
		
	}
	
	/**
	 * 유저등록 
	 * @param userVO
	 * @param index
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/registUser.do")
	public ModelAndView registUser(@ModelAttribute("UserVO") UserVO userVO, @RequestParam(defaultValue = "0") int index, Model model)
			throws Exception {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("metaList");
		logger.debug(">> UserVO :::registUser::::: " + userVO);
		
		// The user is registered before the list is read, so the rendered page reflects the state
		// after the change; the returned count is not checked.
		userservice.regUser(userVO);
		
		String username = "";
		
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();

		if (principal instanceof UserDetails) {
			username = ((UserDetails)principal).getUsername();
		} else {
			username = principal.toString();
		}
		
		MetaVO metaVO = new MetaVO();
		metaVO.setUserId(username);
		// The search text comes from the submitted UserVO's search field, so the rebuilt list
		// keeps the filter the form carried.
		metaVO.setSearchKey(userVO.getSearch());
		logger.debug(" >>> Search key = " + metaVO.getSearchKey());
		// Rows for this user and search are counted first because Pagination needs the total to
		// work out the start and last bounds of page index, which defaults to 0.
		int totalmetacnt = filemanagerservice.selectMetaListCnt(metaVO);
		logger.debug(" >>> Total count = " + totalmetacnt);
		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(totalmetacnt);
		pagination.setCurrent_page_no(index);
		metaVO.setStart(pagination.getStart());
		metaVO.setLast(pagination.getLast());
		logger.debug(" >>> Pagination = " + pagination);
		logger.debug(" >>> SearchKey = " + metaVO.getSearchKey());
        List<String> multiSearch = new ArrayList<String>();
        // A null search skips the tokenizer and leaves the term list empty; an empty string passes
        // through it and also yields no terms.
        if (metaVO.getSearchKey() != null) {
            StringTokenizer st = new StringTokenizer( metaVO.getSearchKey() );
            logger.debug(" >>> st.nextToken() = " + st.countTokens());
            while( st.hasMoreTokens() ) {
            	multiSearch.add( st.nextToken() );
            }
        }
        logger.debug(" >>> multiSearch = " + multiSearch);
        metaVO.setMultiSearchKey(multiSearch);
		List<MetaVO> list = filemanagerservice.selectMetaList(metaVO);
		
		mv.addObject("list", list);
		// Related meta rows are fetched only for a non-null, non-empty search, so "" lists meta
		// rows without them.
		if(!(metaVO.getSearchKey() == null || metaVO.getSearchKey().equals(""))) {
			List<RefMetaVO> refMetaList = filemanagerservice.selectRefMetaList(metaVO);
			mv.addObject("refMetaList", refMetaList);
		}
        // The search text and the Pagination object are returned to the view as searchKey and p.
        mv.addObject("searchKey", metaVO.getSearchKey());
		mv.addObject("p", pagination);
		return mv;
	}
	
	/**
	 * 유저삭제
	 * @param userVO
	 * @param index
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/deleteUser.do")
	public ModelAndView deleteUser(@ModelAttribute("UserVO") UserVO userVO, @RequestParam(defaultValue = "0") int index, Model model)
			throws Exception {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("metaList");
		logger.debug(">> UserVO :::deleteUser::::: " + userVO);
		
		// Deletion follows the same flow as registration; only this call differs, and its result
		// is not checked either.
		userservice.delUser(userVO);
		
		String username = "";
		
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();

		if (principal instanceof UserDetails) {
			username = ((UserDetails)principal).getUsername();
		} else {
			username = principal.toString();
		}
		
		MetaVO metaVO = new MetaVO();
		metaVO.setUserId(username);
		metaVO.setSearchKey(userVO.getSearch());
		logger.debug(" >>> Search key = " + metaVO.getSearchKey());
		int totalmetacnt = filemanagerservice.selectMetaListCnt(metaVO);
		logger.debug(" >>> Total count = " + totalmetacnt);
		Pagination pagination = new Pagination();
		pagination.setTotal_list_count(totalmetacnt);
		pagination.setCurrent_page_no(index);
		metaVO.setStart(pagination.getStart());
		metaVO.setLast(pagination.getLast());
		logger.debug(" >>> Pagination = " + pagination);
		logger.debug(" >>> SearchKey = " + metaVO.getSearchKey());
        List<String> multiSearch = new ArrayList<String>();
        if (metaVO.getSearchKey() != null) {
            StringTokenizer st = new StringTokenizer( metaVO.getSearchKey() );
            logger.debug(" >>> st.nextToken() = " + st.countTokens());
            while( st.hasMoreTokens() ) {
            	multiSearch.add( st.nextToken() );
            }
        }
        logger.debug(" >>> multiSearch = " + multiSearch);
        metaVO.setMultiSearchKey(multiSearch);
		List<MetaVO> list = filemanagerservice.selectMetaList(metaVO);
		
		mv.addObject("list", list);
		if(!(metaVO.getSearchKey() == null || metaVO.getSearchKey().equals(""))) {
			List<RefMetaVO> refMetaList = filemanagerservice.selectRefMetaList(metaVO);
			mv.addObject("refMetaList", refMetaList);
		}
        mv.addObject("searchKey", metaVO.getSearchKey());
		mv.addObject("p", pagination);
		return mv;
	}
	
}
