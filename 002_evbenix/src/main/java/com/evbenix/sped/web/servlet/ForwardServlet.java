/*
 * Maps the action request parameter onto a fixed set of JSP pages and forwards the request to the
 * matching one. The browser URL stays on this servlet while the page renders. Each recognised
 * value names exactly one page and causes exactly one forward. A missing or unrecognised value
 * forwards nowhere and returns an empty response. The class keeps no state, so every request is
 * handled on its own.
 */
package com.evbenix.sped.web.servlet;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Its only field is the serialization id, so concurrent requests share nothing.
 */
public class ForwardServlet extends HttpServlet {
	
	private static final long serialVersionUID = 7914109669008969865L;

	
	/**
	 * Overriding service bypasses the per-method handlers, so GET, POST and every other HTTP
	 * method reach the same table.
	 */
	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		RequestDispatcher dispatcher;
		// Matching uses String.equals, so values are case-sensitive and must match exactly; a
		// value with a capital letter or a trailing space matches no branch.
		String action = request.getParameter("action");

		// A missing parameter skips the whole table, and the method returns without output.
		if (action != null) {
			
			// Branches are tried in order and stop at the first match. For most entries the page
			// path is the action value with a leading slash and a .jsp suffix; migracao-base, for
			// example, goes to /migracao-base.jsp. The forwarded request keeps its parameters, so
			// the JSP can still read action.
			if (action.equals("migracao-base")) {
				dispatcher = request.getRequestDispatcher("/migracao-base.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("limpeza-base")) {
				dispatcher = request.getRequestDispatcher("/limpeza-base.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-numero-lote")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-numero-lote.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-notificacoes-sistema")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-notificacoes-sistema.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-email")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-email.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-integracao")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-integracao.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-integracao-nfe")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-integracao-nfe.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-integracao-nfse")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-integracao-nfse.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-integracao-cte")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-integracao-cte.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-certificado-digital")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-certificado-digital.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-geral")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-geral.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-ngconfiguration")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-ngconfiguration.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-licenca")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-licenca.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-usuario")) {
				dispatcher = request.getRequestDispatcher("/cadastro-usuario.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-autenticacao")) {
				dispatcher = request.getRequestDispatcher("/cadastro-autenticacao.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-perfil")) {
				dispatcher = request.getRequestDispatcher("/cadastro-perfil.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-perfil-entrada")) {
				dispatcher = request.getRequestDispatcher("/cadastro-perfil-entrada.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-fila")) {
				dispatcher = request.getRequestDispatcher("/cadastro-fila.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-emitente")) {
				dispatcher = request.getRequestDispatcher("/cadastro-emitente.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("status-emitente")) {
				dispatcher = request.getRequestDispatcher("/status-emitente.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-guardian")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-guardian.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-entrada-email")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-entrada-email.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-usuario-portal")) {
				dispatcher = request.getRequestDispatcher("/cadastro-usuario-portal.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("cadastro-empresa-portal")) {
				dispatcher = request.getRequestDispatcher("/cadastro-empresa-portal.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("acesso-restrito")) {
				// DocumentServlet forwards to this same page when a login fails; here it can also
				// be reached directly by action.
				dispatcher = request.getRequestDispatcher("/acesso-restrito.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("console")) {
				// Unlike the other entries, the page name differs from the action: console
				// forwards to /console-sistema.jsp.
				dispatcher = request.getRequestDispatcher("/console-sistema.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("atualizacao")) {
				dispatcher = request.getRequestDispatcher("/atualizacao.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-avancado")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-avancado.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("integration-rules")) {
				dispatcher = request.getRequestDispatcher("/integration-rules.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-entrada-mensagens")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-entrada-mensagens.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-manutencao-prefeituras")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-manutencao-prefeituras.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-mensagens-sefaz")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-mensagens-sefaz.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-saida-mensagens")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-saida-mensagens.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-manutencao-lotes")) {
				dispatcher = request.getRequestDispatcher("/configuracoes-manutencao-lotes.jsp");
				dispatcher.forward(request, response);
			} else if (action.equals("configuracoes-bilhetagem")) {
				// No else follows the last entry, so an unknown action gets an empty response
				// instead of an error page.
				dispatcher = request.getRequestDispatcher("/configuracoes-bilhetagem.jsp");
				dispatcher.forward(request, response);
			}
			
		}
		
		
	}
	
	
}
