/*
 * Spring MVC argument resolver that builds a fresh CommandMap from the request's parameter map for
 * any handler parameter of that type or a subtype.
 */
package com.welreren.core;

import java.util.Map;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * CommandMap 파라미터를 요청 파라미터로 채운다 : 값이 하나면 String, 여러개면 String[].
 */
public class CustomMapArgumentResolver implements HandlerMethodArgumentResolver {

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return CommandMap.class.isAssignableFrom(parameter.getParameterType());
	}

	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
		CommandMap commandMap = new CommandMap();
		for (Map.Entry<String, String[]> entry : webRequest.getParameterMap().entrySet()) {
			String[] values = entry.getValue();
			// A single-valued parameter is stored as a plain String and a repeated one as the
			// whole String[], so readers must check the type. For example, one=1 gives "1", while
			// many=a&many=b gives a two-element array.
			commandMap.put(entry.getKey(), values.length == 1 ? values[0] : values);
		}
		return commandMap;
	}
}
