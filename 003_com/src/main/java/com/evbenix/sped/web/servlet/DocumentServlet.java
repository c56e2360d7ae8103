/*
 * Serves stored fiscal documents to the browser as inline PDF files. The service method first
 * looks for a "nome-usuario" session attribute; if it is absent, it checks the request's usuario
 * and senha parameters against the user web service and the user's profile. Allowed requests go to
 * request, which reads the document key, issuer and print options, gets the PDF bytes from the
 * shared ImpressaoController and writes them out. Refused requests are forwarded to the
 * restricted-access page. No session attribute is set here, so a request without one has to carry
 * credentials each time.
 */
package com.evbenix.sped.web.servlet;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.auth.ServerAuthenticator;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.login.UsuarioWS;
import com.evbenix.sped.ws.print.PrintMode;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DocumentServlet extends HttpServlet {

	private static final long serialVersionUID = -2837133746961136550L;
	
	/**
	 * Built once in the constructor and used by every request this servlet instance handles.
	 */
	private final ImpressaoController impressaoController;

	public DocumentServlet() {
		impressaoController = new ImpressaoController();
	}
	
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// Any non-null value counts as logged in; its content is not checked.
		final Object webContext = request.getSession().getAttribute("nome-usuario");
		
		if(webContext == null) {
			String usuario = request.getParameter("usuario");
			String senha = request.getParameter("senha");
			
			if(loginValido(usuario, senha)) {
				request(request, response);
			} else {
				redirectToAcessoRestrito(request, response);
			}
		} else {
			request(request, response);
		}
	}

	private void visualizarDocumento(HttpServletRequest request, HttpServletResponse response, String chave, byte[] data) throws IOException {
		try {
			OutputStream o = null;

			// Clears headers and body already buffered; the servlet API throws
			// IllegalStateException if the response is already committed, and the catch below
			// rethrows it as RuntimeException.
			response.reset();
			response.setContentType("application/pdf");
			response.setHeader("Content-Disposition", "inline; filename=" + chave + ".pdf");
			response.setHeader("Expires", "0");
			response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "no-cache");
			// setDateHeader replaces the earlier Expires text value, and each setHeader on
			// Cache-Control replaces the one before, so only "max-age=0" is sent.
			response.setDateHeader("Expires", 0);
			response.setHeader("Cache-Control", "no-cache");
			response.setHeader("Cache-Control", "max-age=0");
			response.setContentLength(data.length);
			o = response.getOutputStream();
			o.write(data);
			o.flush();
			o.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private void request(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		
		String action = request.getParameter("action");
		
		// With no action parameter the method writes nothing and the response stays empty.
		if (action != null) {

			String chave = request.getParameter("chave");
			// The emitente parameter is required: if it is missing or not numeric, parseInt throws
			// NumberFormatException, which is not caught here.
			Integer emitente = Integer.parseInt(request.getParameter("emitente"));
			Integer filaImpressao = null;
			Boolean contingencia = null;
			
			if(request.getParameter("filaImpressao") != null)
				filaImpressao = Integer.parseInt(request.getParameter("filaImpressao"));
			
			if(request.getParameter("contingencia") != null)
				contingencia = Boolean.parseBoolean(request.getParameter("contingencia"));
			
			String pMode = request.getParameter("pm");
			pMode = pMode != null ? pMode : "F";
			
			PrintMode printMode = null;
			
			// The match is case-sensitive: "T", "A" and "F" map to their modes, and anything else,
			// for example "t" or "X", selects EVENTOS.
			if(pMode.equals("T")) printMode = PrintMode.TODOS;
			else if(pMode.equals("A")) printMode = PrintMode.DOCUMENTO_AUXILIAR;
			else if(pMode.equals("F")) printMode = PrintMode.DOCUMENTO_FISCAL;
			else printMode = PrintMode.EVENTOS;
				
			byte[] data = (byte[]) null;
			
			try {
				// An unrecognised action leaves data null, so no PDF is written.
				if (action.equals("visualizar")) 
					data = impressaoController.visualizarDocumentoPerfil(chave, emitente, printMode, filaImpressao, contingencia);
				else if (action.equals("visualizarEntrada")) 
					data = impressaoController.visualizarDocumentoEntrada(chave, emitente);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			
			if (data != null) 
				visualizarDocumento(request, response, chave, data);
			
		}
	}

	/**
	 * Checks run in this order: missing parameters, unknown user, wrong password. Administrators
	 * then pass at once; other users need the M_ENVIO_NOTAS_FISCAIS menu entry with its view flag
	 * set.
	 */
	private boolean loginValido(String usuario, String senha) throws ServletException {
		if(usuario == null || senha == null)
			return false;
		
		try {
			UsuarioWS service = ServerAuthenticator.getService();
			Usuario user = service.retornarUsuario(usuario);
			
			if(user == null)
				return false;
			
			if(!service.autenticar(usuario, senha))
				return false;
			
			if(user.getPerfil().isAdministrador()) {
				return true;
			}
				
			Menu menu = PerfilUsuarioUtil.getMenu(user.getPerfil(),
					CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
			
			if(menu != null) {
				if(menu.isVer()){ 
					return true;
				} 
			} 
			
			return false;
		} catch (ControllerException e) {
			throw new ServletException("Erro na autenticação: " + e.getMessage(), e);
		}
	}
	
	private void redirectToAcessoRestrito(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The forward happens on the server, so the browser's URL does not change.
		RequestDispatcher dispatcher = request.getRequestDispatcher("/acesso-restrito.jsp");
		dispatcher.forward(request, response);
	}

}
