/*
 * Maps an action parameter to a JSP and forwards the same request and response there, so the page
 * renders under this servlet's URL. Matching is exact and case-sensitive. A missing or
 * unrecognised action writes nothing and leaves an empty response. This servlet checks no session
 * or credentials before forwarding.
 */
package com.evbenix.sped.web.servlet;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForwardServlet extends HttpServlet {

	private static final long serialVersionUID = 7914109669008969865L;

	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// Only action chooses the target. Other parameters travel with the forwarded request for
		// the JSP to read.
		String action = request.getParameter("action");

		if (action != null) {

			// Because every action text is distinct, the order of these branches never changes
			// which page is chosen.
			if (action.equals("migracao-base")) {
				// Each branch builds its own dispatcher from a path beginning with a slash, which
				// is resolved against the web application root.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/migracao-base.jsp");
				// forward needs an uncommitted response. Control returns here afterwards, but no
				// branch writes anything more.
				dispatcher.forward(request, response);

			} else if (action.equals("limpeza-base")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/limpeza-base.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-numero-lote")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-numero-lote.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-email")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-email.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-integracao")) {
				// The plain integration page is separate from the nfe, nfse and cte variants that
				// follow, each with its own action text.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-integracao.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-integracao-nfe")) {
				// Each integration variant needs its own full action text; a shared prefix is not
				// enough to match.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-integracao-nfe.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-integracao-nfse")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-integracao-nfse.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-integracao-cte")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-integracao-cte.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-certificado-digital")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-certificado-digital.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-geral")) {
				// Adding a page means adding a branch with its exact action text and JSP path.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-geral.jsp");
				dispatcher.forward(request, response);
	
			} else if (action.equals("configuracoes-licenca")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-licenca.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("cadastro-usuario")) {
				// cadastro-usuario and the later cadastro-usuario-portal are separate actions
				// leading to separate pages.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-usuario.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("cadastro-autenticacao")) {
				RequestDispatcher dispacher = request.getRequestDispatcher("/cadastro-autenticacao.jsp");
				dispacher.forward(request, response);

			} else if (action.equals("cadastro-perfil")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-perfil.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("cadastro-perfil-entrada")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-perfil-entrada.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("cadastro-fila")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-fila.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("cadastro-emitente")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-emitente.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("status-emitente")) {
				// status-emitente.jsp is also the page PerfilUsuarioUtil.getJspName returns for
				// M_STATUS_SEFAZ, so both paths render the same view.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/status-emitente.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-guardian")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-guardian.jsp");
				dispatcher.forward(request, response);
				
			} else if (action.equals("configuracoes-entrada-email")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-entrada-email.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("cadastro-usuario-portal")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-usuario-portal.jsp");
				dispatcher.forward(request, response);
	
			} else if (action.equals("cadastro-empresa-portal")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/cadastro-empresa-portal.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("acesso-restrito")) {
				// Opens the same restricted-access page that DocumentServlet forwards to after a
				// failed login.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/acesso-restrito.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("console")) {
				// Here the action text and the page name differ: console leads to
				// console-sistema.jsp.
				RequestDispatcher dispatcher = request.getRequestDispatcher("/console-sistema.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("atualizacao")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/atualizacao.jsp");
				dispatcher.forward(request, response);

			} else if (action.equals("configuracoes-avancado")) {
				RequestDispatcher dispatcher = request.getRequestDispatcher("/configuracoes-avancado.jsp");
				// Last branch. No else follows, so an unmatched action falls through with no
				// output and no error status.
				dispatcher.forward(request, response);

			}
		}
	}

}
