/*
 * Answers permission and navigation questions about user profiles and routine codes. getMenu works
 * out the permissions a profile has for one routine, and the controllers and servlet then test its
 * flags. The other methods are fixed tables over CodigoRotina: which routines appear in the
 * monitor, their display labels, their JSP pages, and whether a code counts as a server-side
 * routine.
 */
package com.evbenix.sped.web.util;

import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilidades para uso do Perfil de Usuário.
 */
public class PerfilUsuarioUtil{

	private PerfilUsuarioUtil() { }
	
	/**
	 * Obtém o menu referente ao código de opção.
	 * @param perfil Perfil do usuário.
	 * @param codRotina Código da rotina requerida.
	 * @return Menu respectivo; para administradores, um menu com todas as permissões;
	 * quando o perfil não possui o menu, um menu sem permissões.
	 * @see CodigoRotina Referência de códigos (menus).
	 */
	public static Menu getMenu(Perfil perfil, CodigoRotina codRotina){
		// Non-administrators use the first non-null menu whose code matches, so with duplicates
		// the first one wins. perfil.getMenus() must not be null on this path.
		Menu m = null;
		if(!perfil.isAdministrador()){
			for (Menu menu: perfil.getMenus()) {
				if(menu!=null && menu.getCodigoRotina()==codRotina){
					m = menu;
					break;
				}
			}
		}
		// Administrators always get a new menu with every flag on, even when their profile lists
		// the routine. A non-administrator without a match gets all flags off. For example, a
		// non-administrator with no S_CONFIGURACOES_WORKFLOW entry gets gravar false, so
		// rescheduling throws.
		if(perfil.isAdministrador() || m==null){
			boolean permitido = perfil.isAdministrador();
			m = new Menu();
			m.setVer(permitido);
			m.setGravar(permitido);
			m.setExcluir(permitido);
			m.setCodigoRotina(codRotina);
		}
		return m;
	}
	
	/**
	 * Builds a new list in this fixed order on every call, so callers can change the list they
	 * get.
	 */
	public static List<CodigoRotina> getCodigoRotinaMonitor(){
		List<CodigoRotina> codigos = new ArrayList<CodigoRotina>();
		codigos.add(CodigoRotina.M_USUARIO_ALTERAR_SENHA);
		codigos.add(CodigoRotina.M_STATUS_SEFAZ);
		codigos.add(CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
		codigos.add(CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		codigos.add(CodigoRotina.M_INUTILIZACAO_NUMERACAO);
		codigos.add(CodigoRotina.M_ESTATISTICAS_RESUMO);
		codigos.add(CodigoRotina.M_RELATORIOS_PDF);
		codigos.add(CodigoRotina.M_MANIFESTACAO_DESTINATARIO);
		codigos.add(CodigoRotina.M_RELATORIO_DOCUMENTO_ORIGEM);
		codigos.add(CodigoRotina.M_RELATORIO_CONTROLE_USUARIO);
		codigos.add(CodigoRotina.M_LISTAGEM_NOTAS_FISCAIS);
		return codigos;
	}
	
	/**
	 * Labels exist for exactly the codes in getCodigoRotinaMonitor; any other code gets null. A
	 * null code throws NullPointerException, as a switch on a null enum does.
	 */
	public static String getString(CodigoRotina cod){
		switch (cod) {
		case M_USUARIO_ALTERAR_SENHA:
			return "Alteração de senha";
		case M_STATUS_SEFAZ:
			return "Comunicação sefaz";
		case M_ENVIO_NOTAS_FISCAIS:
			return "Envio de notas fiscais";
		case M_ENTRADA_NOTAS_FISCAIS:
			return "Entrada de notas fiscais";
		case M_INUTILIZACAO_NUMERACAO:
			return "Inutilização de numeração";
		case M_ESTATISTICAS_RESUMO:
			return "Resumo por status";
		case M_RELATORIOS_PDF:
			return "Geração de relatórios";
		case M_MANIFESTACAO_DESTINATARIO:
			return "Manifestação de destinatário";
		case M_RELATORIO_DOCUMENTO_ORIGEM:
			return "Relatório de origem dos documentos";
		case M_RELATORIO_CONTROLE_USUARIO:
			return "Relatório de controle de usuário";
		case M_LISTAGEM_NOTAS_FISCAIS:
			return "Listagem de notas fiscais";
		default:
			return null;
		}
	}

	/**
	 * M_MANIFESTACAO_DESTINATARIO and M_LISTAGEM_NOTAS_FISCAIS have labels but no page here, so
	 * they return null just like codes outside the monitor.
	 */
	public static String getJspName(CodigoRotina cod) {
		switch (cod) {
		case M_USUARIO_ALTERAR_SENHA:
			return "/alteracao-senha.jsp";
		case M_STATUS_SEFAZ:
			return "/status-emitente.jsp";
		case M_ENVIO_NOTAS_FISCAIS:
			return "/consulta-envio.jsp";
		case M_ENTRADA_NOTAS_FISCAIS:
			return "/consulta-entrada.jsp";
		case M_INUTILIZACAO_NUMERACAO:
			return "/consulta-inutilizacao.jsp";
		case M_ESTATISTICAS_RESUMO:
			return "/resumo-status.jsp";
		case M_RELATORIOS_PDF:
			return "/filtro-relatorio.jsp";
		case M_RELATORIO_DOCUMENTO_ORIGEM:
			return "/filtro-entrada-origem.jsp";
		case M_RELATORIO_CONTROLE_USUARIO:
			return "/filtro-controle-usuario.jsp";
		default:
			return null;
		}
	}
	
	/**
	 * Every S_ code listed returns true and every M_ code listed returns false. Any constant not
	 * listed falls to the default and also returns false.
	 */
	public static boolean isServer(CodigoRotina cod){
		switch (cod) {
		case S_CADASTROS_EMITENTE:
		case S_CADASTROS_AUTENTICACOES:
		case S_CADASTROS_FILA_IMPRESSAO:
		case S_CADASTROS_USUARIO:
			return true;
		case S_CONFIGURACOES_GERAL:
		case S_CONFIGURACOES_INTEGRACAO:
		case S_CONFIGURACOES_CERTIFICADODIGITAL:
		case S_CONFIGURACOES_ENVIODEEMAIL:
		case S_CONFIGURACOES_MANUTENCAO_PREFEITURAS:
		case S_CONFIGURACOES_MANUTENCAO_LOTES:
		case S_CONFIGURACOES_NUMERO_LOTE:
		case S_CONFIGURACOES_WORKFLOW:
		case S_CONFIGURACOES_NOTIFICACOES_SISTEMA:
		case S_CONFIGURACOES_ENTRADA_MENSAGENS:
		case S_CONFIGURACOES_SAIDA_MENSAGENS:
		case S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD:
		case S_CONFIGURACOES_PROPRIEDADES_SISTEMA:
		case S_CONFIGURACOES_BILHETAGEM:
			return true;
		case S_LIMPEZA_BASE:
		case S_MIGRACAO_BASE:
			return true;
		case S_GESTAO_LICENCAS:
		case S_ATUALIZACAO:
			return true;
		case S_INTEGRATION_RULES:
		case S_EFD:
			return true;
		case S_MENSAGENS_GOVERNO:
		case S_SISTEMA_CONSOLE:
			return true;
		case S_ENTRADA_CONFIGURACOES:
		case S_GUARDIAN_CONFIGURACOES:
			return true;
		case M_USUARIO_ALTERAR_SENHA:
		case M_ESTATISTICAS_RESUMO:
		case M_STATUS_SEFAZ:
			return false;
		case M_LISTAGEM_NOTAS_FISCAIS:
		case M_ENVIO_NOTAS_FISCAIS:
		case M_MANIFESTACAO_DESTINATARIO:
		case M_ENTRADA_NOTAS_FISCAIS:
		case M_INUTILIZACAO_NUMERACAO:
		case M_RELATORIOS_PDF:
		case M_RELATORIO_DOCUMENTO_ORIGEM:
		case M_RELATORIO_CONTROLE_USUARIO:
			return false;
		case S_PERFIL_USUARIO:
		case S_PORTAL_EMPRESA:
		case S_PORTAL_USUARIO:
			return true;
		case S_STATUS_EMITENTE:
			return true;
		default:
			return false;
		}
	}
	
}
