/*
 * Maps screen codes to a profile's access rights, display labels and JSP pages for the web layer.
 * getMenu resolves what a profile may do on one code, getCodigoRotinaMonitor lists the monitor
 * screen codes, and getString, getJspName and isServer translate a single code, giving null or
 * false for codes they do not name. No state is kept between calls.
 */
package com.evbenix.sped.web.util;

import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

public class PerfilUsuarioUtil {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private PerfilUsuarioUtil() {
		
	}
	
	/**
	 * Administrators get a new Menu with view, save and delete allowed. Other profiles get their
	 * own matching Menu instance, or a new Menu with everything denied if none matches, so the
	 * result is never null. A null perfil throws NullPointerException.
	 */
	public static Menu getMenu(Perfil perfil, CodigoRotina codRotina) {
		Menu m = null;
		
		if(!perfil.isAdministrador()) {
			for(Menu menu : perfil.getMenus()) {
				if(menu != null) { 
					// Enum constants are compared by identity. The first match wins and any later
					// duplicate is ignored.
					if(menu.getCodigoRotina() == codRotina) {
						m = menu;
						break;
					}
				}
			}
		}
		
		if(perfil.isAdministrador()) {
			m = new Menu();			
			m.setVer(true);
			m.setGravar(true);
			m.setExcluir(true);
			m.setCodigoRotina(codRotina);			
		} else if(m == null) {
			m = new Menu();
			m.setVer(false);
			m.setGravar(false);
			m.setExcluir(false);
			m.setCodigoRotina(codRotina);
		}
				
		return m;
	}

	/**
	 * Builds a new list on each call, so callers may change it without affecting others. Entries
	 * keep the order they are added in.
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
		codigos.add(CodigoRotina.M_MANIFESTACAO_DESTINATARIO);
		codigos.add(CodigoRotina.M_RELATORIO_DOCUMENTO_ORIGEM);
		codigos.add(CodigoRotina.M_RELATORIO_CONTROLE_USUARIO);
		
		return codigos;
	}
	
	/**
	 * Only the monitor codes have labels, so server codes give null. A null cod makes the switch
	 * throw NullPointerException.
	 */
	public static String getString(CodigoRotina cod) {
		switch (cod) {
			case M_USUARIO_ALTERAR_SENHA: return "Alteração de senha";
			case M_ENVIO_NOTAS_FISCAIS: return "Envio de notas fiscais";
			case M_INUTILIZACAO_NUMERACAO: return "Inutilização de numeração";
			case M_STATUS_SEFAZ: return "Comunicação sefaz";
			case M_ENTRADA_NOTAS_FISCAIS: return "Entrada de notas fiscais";
			case M_ESTATISTICAS_RESUMO: return "Resumo por status";
			case M_RELATORIOS_PDF: return "Geração de relatórios";
			case M_MANIFESTACAO_DESTINATARIO: return "Manifestação de destinatário";
			case M_RELATORIO_DOCUMENTO_ORIGEM: return "Relatório de origem dos documentos";
			case M_RELATORIO_CONTROLE_USUARIO: return "Relatório de controle de usuário";
			default: return null;
		}
	}
	
	/**
	 * Codes not named here, including M_MANIFESTACAO_DESTINATARIO and every server code, return
	 * null.
	 */
	public static String getJspName(CodigoRotina cod) {
		switch (cod) {
			case M_ENVIO_NOTAS_FISCAIS: return "/consulta-envio.jsp";
			case M_ENTRADA_NOTAS_FISCAIS: return "/consulta-entrada.jsp"; 
			case M_STATUS_SEFAZ: return "/status-emitente.jsp";
			case M_USUARIO_ALTERAR_SENHA: return "/alteracao-senha.jsp";
			case M_ESTATISTICAS_RESUMO: return "/resumo-status.jsp";
			case M_INUTILIZACAO_NUMERACAO: return "/consulta-inutilizacao.jsp";
			case M_RELATORIOS_PDF: return "/filtro-relatorio.jsp";
			case M_RELATORIO_DOCUMENTO_ORIGEM: return "/filtro-entrada-origem.jsp";
			case M_RELATORIO_CONTROLE_USUARIO: return "/filtro-controle-usuario.jsp";
			default: return null;
		}
	}
	
	/**
	 * Returns true only for the listed S_ codes. The M_ cases fall through to default and give
	 * false, as does any constant not named.
	 */
	public static boolean isServer(CodigoRotina cod) {
		switch (cod) {
			case S_CADASTROS_USUARIO:
			case S_CADASTROS_EMITENTE:
			case S_CADASTROS_FILA_IMPRESSAO:
			case S_SISTEMA_CONSOLE:
			case S_CONFIGURACOES_GERAL:
			case S_CONFIGURACOES_CERTIFICADODIGITAL:
			case S_CONFIGURACOES_ENVIODEEMAIL:
			case S_CONFIGURACOES_INTEGRACAO:
			case S_STATUS_EMITENTE:
			case S_ATUALIZACAO:
			case S_LIMPEZA_BASE:
			case S_PORTAL_USUARIO:
			case S_PORTAL_EMPRESA:
			case S_MIGRACAO_BASE:
			case S_ENTRADA_CONFIGURACOES:
			case S_GESTAO_LICENCAS:
			case S_GUARDIAN_CONFIGURACOES:
				return true;
			case M_USUARIO_ALTERAR_SENHA:
			case M_ENVIO_NOTAS_FISCAIS:
			case M_INUTILIZACAO_NUMERACAO:
			case M_ENTRADA_NOTAS_FISCAIS:
			case M_ESTATISTICAS_RESUMO: 
			case M_RELATORIOS_PDF:
			case M_RELATORIO_DOCUMENTO_ORIGEM:
			case M_MANIFESTACAO_DESTINATARIO:
			case M_RELATORIO_CONTROLE_USUARIO:
			default: return false;
		}
	}
	
}
