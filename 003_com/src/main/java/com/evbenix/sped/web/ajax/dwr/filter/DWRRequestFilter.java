/*
 * Guards requests with one session test used two ways. As a DWR Ajax filter, it lets a remote
 * method run only if the method carries @NoFilter or the session holds both user attributes. As a
 * servlet filter, it passes page requests that have that session or that ask for an allowed file
 * name, and redirects the rest. init builds the allow list, so it must run before the servlet
 * doFilter.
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
public class DWRRequestFilter implements AjaxFilter, Filter{
	
	private String[] alowJSP=null;
	
	public Object doFilter(Object objeto, Method metodo, Object[] parametro, AjaxFilterChain chain) throws Exception {
		boolean haveNoFilter=false;
	
		// Reads the invoked method's annotations at run time, which is why NoFilter needs RUNTIME
		// retention.
		for(Annotation an:metodo.getAnnotations()){
			if(an.annotationType()==NoFilter.class){
				haveNoFilter=true;
				break;
			}
		}
		
		WebContext context=WebContextFactory.get();
			
		// If neither holds, a RemoteException goes back to the Ajax caller and the method never
		// runs.
		if(haveNoFilter || inSession(context.getHttpServletRequest())){
			//Se Nofilter tiver sido encontrado ou login tiver sido efetuado, liberar recurso
			return chain.doFilter(objeto, metodo, parametro);
		}
		//Caso contrario, expor mensagem de erro
		throw new RemoteException("Sess&atilde;o invalida. Efetue login");
	}
	
	/**
	 * True only when both session attributes are non-null. getSession() creates an empty session
	 * when none exists, so a first visit yields false.
	 */
	private boolean inSession(HttpServletRequest request){
		String login=(String)request.getSession().getAttribute("nome-usuario");
		String nome=(String)request.getSession().getAttribute("login-usuario");
		if((login!=null) && (nome!=null))
			return true;
		return false;
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void doFilter(ServletRequest baseRequest, ServletResponse baseResponse, FilterChain chain)
			throws IOException, ServletException {
		boolean canExecuteRequest=false;
		HttpServletRequest request = (HttpServletRequest) baseRequest;
		HttpServletResponse response=(HttpServletResponse)baseResponse;
		//Se sessão nao estiver ativa
		if(!inSession(request)){
			//obter recursos solicitados
			String resourcePath=request.getServletPath();
			if(request.getPathInfo()!=null)
				resourcePath=resourcePath+request.getPathInfo();
			if(!resourcePath.isEmpty() && !resourcePath.equals("/")){
				// Keeps only the text after the last slash, so /pages/login.jsp matches login.jsp,
				// while a path ending in a slash gives an empty name and is redirected.
				String resource=resourcePath.substring(resourcePath.lastIndexOf('/')+1);
				for(String alow:this.alowJSP)
					if(resource.equals(alow)){
						canExecuteRequest=true;
						break;
					}
			}else canExecuteRequest=true;
		}else canExecuteRequest=true;//permitir continuar
		
		// The redirect target is relative, so the container resolves it against the directory of
		// the requested URI.
		if(canExecuteRequest)
			chain.doFilter(baseRequest, baseResponse);
		else response.sendRedirect("redirect-acesso-restrito.jsp");
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		this.alowJSP=new String[]{"default.jsp","index.jsp","login.jsp","botton.jsp","acesso-restrito.jsp","redirect-acesso-restrito.jsp","documento.jsp"};
	}
}
