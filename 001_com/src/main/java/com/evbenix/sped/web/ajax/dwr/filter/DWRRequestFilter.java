/*
 * Checks that the HTTP session holds both the user-name and login attributes, for DWR remote calls
 * and for plain servlet requests. As a DWR filter it throws RemoteException before the call goes
 * on, unless the invoked method carries NoFilter. As a servlet filter it lets a request without a
 * session through only for the root path or a page named in the list that init fills, and
 * redirects every other request. Both paths use inSession for the same test.
 */
package com.evbenix.sped.web.ajax.dwr.filter;

import com.evbenix.sped.web.ajax.dwr.RemoteException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.directwebremoting.AjaxFilter;
import org.directwebremoting.AjaxFilterChain;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.GlobalFilter;

@GlobalFilter
public class DWRRequestFilter implements AjaxFilter, Filter
{
	/**
	 * Page names a request without a session may reach, compared against the last path segment
	 * only. Filled by init, which the container calls before any request reaches doFilter.
	 */
	private String[] alowJSP = null;

	@Override
	public Object doFilter(Object object, Method method,
			Object[] parameters, AjaxFilterChain chain)
					throws Exception 
	{
		boolean haveNoFilter = false;

		// Only annotations on the invoked method count, so NoFilter placed on the declaring class
		// does not skip the session check.
		Annotation[] annotations = method.getAnnotations();
		for(Annotation annotation : annotations)
		{
			if(annotation.annotationType() == NoFilter.class)
			{
				haveNoFilter = true;
				break;
			}
		}

		WebContext context = WebContextFactory.get();
		
		if(!haveNoFilter)
			if(!inSession(context.getHttpServletRequest()))
				throw new RemoteException("Sess&atilde;o invalida. Efetue login");

		return chain.doFilter(object, method, parameters);
	}

	private boolean inSession(HttpServletRequest request)
	{
		// getSession() creates a session when none exists, so a first request gets a new empty
		// session and fails the check. Both attributes must be present, and either one alone
		// counts as logged out.
		String attribName  = (String) request.getSession().getAttribute("nome-usuario");
		String attribLogin = (String) request.getSession().getAttribute("login-usuario");
		return attribName != null && attribLogin != null;
	}

	@Override
	public void destroy()	
	{

	}

	@Override
	public void doFilter(ServletRequest baseRequest, ServletResponse baseResponse,
			FilterChain chain) throws IOException, ServletException 
	{
		boolean canExecuteRequest = false;
		HttpServletRequest request = (HttpServletRequest) baseRequest;
		HttpServletResponse response = (HttpServletResponse) baseResponse;
		
		if(!inSession(request))
		{
			//Verificar URI
			String resourcePath = request.getServletPath();
			if(request.getPathInfo() != null && resourcePath.isEmpty())
				resourcePath = request.getPathInfo();

			if(resourcePath.isEmpty() || resourcePath.equals("/"))
			{
				canExecuteRequest = true;
			}else
			{
				// Only the text after the last slash is matched, so /pages/login.jsp and
				// /login.jsp both give login.jsp and pass.
				String resource = resourcePath.substring(resourcePath.lastIndexOf('/') + 1);
				for(String alow : alowJSP)
					if(resource.equals(alow))
					{
						canExecuteRequest = true;
						break;
					}
			}
		}else
		{
			//Permitir todos acesso
			canExecuteRequest = true;
		}

		if(canExecuteRequest)
		{
			chain.doFilter(baseRequest, baseResponse);
		}else
		{
			// The target is a relative name resolved against the current URL. It is in the allowed
			// list, so the redirected request passes this filter.
			response.sendRedirect("redirect-acesso-restrito.jsp");
		}
	}

	@Override
	public void init(FilterConfig config) throws ServletException 
	{
		alowJSP = new String[] { "default.jsp",
								 "index.jsp",
								 "login.jsp",
								 "botton.jsp",
								 "acesso-restrito.jsp",
								 "redirect-acesso-restrito.jsp",
								 "documento.jsp" };
	}
}
