/*
 * Serves PDF documents over HTTP to callers who either already have a session marked with
 * "nome-usuario" or send valid usuario and senha parameters. Credentials are checked against a
 * user web service, and the user's profile decides which actions are allowed. An authorised
 * request is routed by its action parameter to the print controller. The bytes that come back are
 * either URL text, which causes a redirect, or a PDF that is streamed inline.
 */
package com.evbenix.sped.web.servlet;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.auth.ServerAuthenticator;
import com.evbenix.sped.web.util.FilePathProvider;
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

/**
 * Document servlet.
 */
public class DocumentServlet extends HttpServlet {

	/** UID da classe */
	private static final long serialVersionUID = -2837133746961136550L;

	/** Controller de impressão. */
	private final ImpressaoController impressaoController = new ImpressaoController();
	
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// reinicia o Path Provider
		FilePathProvider.getInstance().init(request.getRealPath("."));

		// A session that already holds "nome-usuario" skips the credential check. The shown code
		// never sets this attribute, so a request without it must carry usuario and senha.
		Object webContext = request.getSession().getAttribute("nome-usuario");
		if (webContext == null) {
			String usuario, senha, action;
			usuario = request.getParameter("usuario");
			senha = request.getParameter("senha");
			action = request.getParameter("action");
			// A successful login stores nothing in the session. A failed one is forwarded to the
			// restricted-access page.
			if (loginValido(usuario, senha, action)) {
				request(request, response);
			} else {
				redirectToAcessoRestrito(request, response);
			}
		} else
			request(request, response);
	}

	/**
	 * Sends data as the entire response body as an inline PDF named after chave, so chave "123"
	 * gives the file name 123.pdf.
	 */
	private void visualizarDocumento(HttpServletRequest request, HttpServletResponse response, String chave, byte[] data) throws IOException {

		try {

			// Resetting clears any buffered headers and body, so only the PDF headers and bytes
			// reach the client.
			response.reset();
			response.setContentType("application/pdf");

			response.setHeader("Content-Disposition", "inline; filename=" + chave + ".pdf");
			response.setHeader("Expires", "0");
			response.setHeader("Cache-Control",	"must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "no-cache");

			response.setDateHeader("Expires", 0);
			response.setHeader("Cache-Control", "no-cache");
			response.setHeader("Cache-Control", "max-age=0");

			response.setContentLength(data.length);

			OutputStream os = response.getOutputStream();
			os.write(data);
			os.flush();
			os.close();

		} catch (Exception e) {
			// Every failure, including an I/O error while writing, is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * When action is absent, this returns with nothing written to the response.
	 */
	private void request(HttpServletRequest request, HttpServletResponse response) throws IOException {
		 
		String action = request.getParameter("action");

		if (action == null)
			return;
		
		String chave = request.getParameter("chave");
		
		Integer emitente;
		
		try {
			// A missing or non-numeric emitente becomes null instead of failing, because
			// Integer.parseInt(null) also throws NumberFormatException.
			emitente = Integer.parseInt(request.getParameter("emitente"));
		} catch (NumberFormatException e){
			emitente = null;
		}
		// filaImpressao is parsed without a catch, so a non-numeric value propagates
		// NumberFormatException out of service.
		Integer filaImpressao = request.getParameter("filaImpressao") != null ? Integer.parseInt(request.getParameter("filaImpressao")) : null;
		Boolean contingencia = request.getParameter("contingencia") != null ? Boolean.parseBoolean(request.getParameter("contingencia")) : null;
		String pMode = request.getParameter("pm");
		// An absent pm means "F", which is the fiscal document mode.
		pMode = pMode != null ? pMode : "F";
		
		PrintMode printMode = null;
		if(pMode.equals("U")){
			printMode = PrintMode.LAYOUT_UNICO;
		}else if(pMode.equals("T")){
			printMode = PrintMode.TODOS;
		}else if(pMode.equals("A")){
			printMode = PrintMode.DOCUMENTO_AUXILIAR;
		}else if(pMode.equals("F")){
			printMode = PrintMode.DOCUMENTO_FISCAL;
		}else{
			// Any unrecognised code, such as "X", falls through to EVENTOS.
			printMode = PrintMode.EVENTOS;
		}
		
		byte[] data = null;

		try {

			if (action.equals("visualizar")) {
				data = impressaoController.visualizarDocumentoPerfil(chave, emitente, printMode, filaImpressao, contingencia);
				// For visualizar, the result may be URL text instead of PDF bytes. It is decoded
				// with the platform default charset, and if it begins with "http" the client is
				// redirected there and no PDF is written.
				String url = new String(data);
				if (url.startsWith("http")) {
					response.sendRedirect(url);
					return;
				}
			} else if (action.equals("visualizarEntrada")){
				data = impressaoController.visualizarDocumentoEntrada(chave, emitente);
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		if (data != null) {
			visualizarDocumento(request, response, chave, data);
		}

	}

	
	/**
	 * Null credentials return false without calling the service. Otherwise the user must exist and
	 * authenticate. Administrators and the "visualizar" action then pass directly, while others
	 * need a profile menu for M_ENVIO_NOTAS_FISCAIS whose isVer is true.
	 */
	private boolean loginValido(String usuario, String senha, String action) throws ServletException {
		if (usuario != null && senha != null) {
			try {
				UsuarioWS service = ServerAuthenticator.getService();
				Usuario user = service.retornarUsuario(usuario);
				if (user != null && service.autenticar(usuario, senha)) {
					if(user.getPerfil().isAdministrador() || "visualizar".equals(action))
						return true;
					else {
						Menu menu = PerfilUsuarioUtil.getMenu(user.getPerfil(), CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
						return menu != null && menu.isVer();
					}
				} else return false;
			} catch (ControllerException e) {
				throw new ServletException("Erro na autenticï¿½ï¿½o: " + e.getMessage(), e);
			}
		} else return false;
	}

	private void redirectToAcessoRestrito(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The server-side forward keeps the original URL in the browser while rendering the JSP.
		RequestDispatcher dispatcher = request.getRequestDispatcher("/acesso-restrito.jsp");
		dispatcher.forward(request, response);
	}

}
