/*
 * Serves /index.do by asking the injected greeting service for a version string and returning the
 * "hello" view with a message that embeds it and the fixed user id ADMIN.
 */
package com.welreren.filemanager.controller;

import com.welreren.filemanager.service.GreetingService;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class GreetingController {

	@Resource(name="greetingservice")
	private GreetingService greetingservice;
	
	@RequestMapping(value="/index.do")
	public ModelAndView hello(Map<String, Object> commandMap) throws Exception{
		ModelAndView mv = new ModelAndView();
		String version=greetingservice.versionCheck();
		mv.setViewName("hello");
		// String concatenation turns a null version into the text "vnull".
		mv.addObject("message", "Document management system by meta data  v"+version);
		mv.addObject("userid", "ADMIN");
		return mv;
	}
	
	
	
	
}
