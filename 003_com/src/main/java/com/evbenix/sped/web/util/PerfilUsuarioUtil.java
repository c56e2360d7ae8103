/*
 * Static helpers over profiles and routine codes. getMenu resolves a profile's permissions for one
 * routine, and the other helpers map a routine code to a label, a JSP path and a server-side flag.
 * getCodigoRotinaMonitor lists exactly the codes that getString and getJspName cover.
 */
package com.evbenix.sped.web.util;

import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

public class PerfilUsuarioUtil {

	private PerfilUsuarioUtil() {}
	
	public static Menu getMenu(Perfil perfil, CodigoRotina codRotina) {
		Menu m = null;
		
		// Administrators skip the search. Otherwise the first non-null menu whose code is the same
		// enum constant wins.
		if(!perfil.isAdministrador()){
			for(Menu menu : perfil.getMenus())
				if(menu != null && menu.getCodigoRotina() == codRotina) {
					m = menu;
					break;
				}
		}
		
		// Administrators, and profiles without the routine, get a fresh Menu whose ver, gravar and
		// excluir all equal the admin flag. That is all true for an administrator and all false
		// otherwise, so the result is never null.
		if(perfil.isAdministrador() || m == null) {
			boolean administrador = perfil.isAdministrador();
			m = new Menu();
			
			m.setVer(administrador);
			m.setGravar(administrador);
			m.setExcluir(administrador);
			m.setCodigoRotina(codRotina);
		}
		
		return m;
	}
	
	/**
	 * Builds a new list on each call, so a caller may change it without affecting other callers.
	 */
	public static List<CodigoRotina> getCodigoRotinaMonitor(){
		List<CodigoRotina> codigos = new ArrayList<>();
		
		codigos.add(CodigoRotina.M_USUARIO_ALTERAR_SENHA);
		codigos.add(CodigoRotina.M_STATUS_SEFAZ);
		codigos.add(CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
		codigos.add(CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		codigos.add(CodigoRotina.M_INUTILIZACAO_NUMERACAO);
		codigos.add(CodigoRotina.M_ESTATISTICAS_RESUMO);
		codigos.add(CodigoRotina.M_RELATORIOS_PDF);

		return codigos;
	}
	
	/**
	 * Codes outside the monitor list return null. A null cod throws NullPointerException at the
	 * switch.
	 */
	public static String getString(CodigoRotina cod) {
		switch (cod) {
		
		case M_ESTATISTICAS_RESUMO:
			return "Resumo por status";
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
		case M_RELATORIOS_PDF:
			return "Geração de relatórios";
		default:
			return null;
		}
	}

	/**
	 * Covers the same seven codes as getString. Any other code yields null, so callers need a null
	 * check before forwarding.
	 */
	public static String getJspName(CodigoRotina cod) {
		switch (cod) {
		
		case M_ESTATISTICAS_RESUMO:
			return "/resumo-status.jsp";

		case M_USUARIO_ALTERAR_SENHA:
			return "/alteracao-senha.jsp";
			
		case M_STATUS_SEFAZ:
			return "/status-emitente.jsp";

		case M_ENTRADA_NOTAS_FISCAIS:
			return "/consulta-entrada.jsp";

		case M_ENVIO_NOTAS_FISCAIS:
			return "/consulta-envio.jsp";
			
		case M_INUTILIZACAO_NUMERACAO:
			return "/consulta-inutilizacao.jsp";
			
		case M_RELATORIOS_PDF:
			return "/filtro-relatorio.jsp";

		default:
			return null;
		}
	}

	/**
	 * The S_ codes return true. The listed M_ codes, and any other constant, fall through to
	 * false.
	 */
	public static boolean isServer(CodigoRotina cod) {
		switch (cod) {
		
		case S_CONFIGURACOES_GERAL:
		case S_CADASTROS_EMITENTE:
		case S_MIGRACAO_BASE:
		case S_LIMPEZA_BASE:
		case S_CONFIGURACOES_ENVIODEEMAIL:
		case S_CONFIGURACOES_INTEGRACAO:
		case S_CONFIGURACOES_CERTIFICADODIGITAL:
		case S_GUARDIAN_CONFIGURACOES:
		case S_GESTAO_LICENCAS:
		case S_CADASTROS_USUARIO:
		case S_CADASTROS_FILA_IMPRESSAO:
		case S_PORTAL_USUARIO:
		case S_PORTAL_EMPRESA:
		case S_SISTEMA_CONSOLE:
		case S_ATUALIZACAO:
		case S_ENTRADA_CONFIGURACOES:
		case S_STATUS_EMITENTE:
			return true;
			
		case M_USUARIO_ALTERAR_SENHA:
		case M_INUTILIZACAO_NUMERACAO:
		case M_ENVIO_NOTAS_FISCAIS:
		case M_ENTRADA_NOTAS_FISCAIS:
		case M_ESTATISTICAS_RESUMO:
		case M_RELATORIOS_PDF:
		default:
			return false;
		}
	}

	
}
