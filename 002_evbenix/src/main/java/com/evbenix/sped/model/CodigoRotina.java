/*
 * Enumerates the system's routines, each with a fixed integer code, a Portuguese display label
 * from toString and a flag from isServer. The M_ and S_ prefixes group the constants, but isServer
 * decides its result only from the explicit case lists, not from the prefix.
 */
package com.evbenix.sped.model;

public enum CodigoRotina {

	M_USUARIO_ALTERAR_SENHA(0),
	M_ENVIO_NOTAS_FISCAIS(1),
	M_ENTRADA_NOTAS_FISCAIS(2),
	M_INUTILIZACAO_NUMERACAO(3),
	M_ESTATISTICAS_RESUMO(4),
	S_SISTEMA_CONSOLE(5),
	S_ATUALIZACAO(6),
	S_GESTAO_LICENCAS(7),
	S_CADASTROS_EMITENTE(8),
	S_CADASTROS_FILA_IMPRESSAO(9),
	S_CADASTROS_USUARIO(10),
	S_CONFIGURACOES_GERAL(11),
	S_CONFIGURACOES_INTEGRACAO(12),
	S_CONFIGURACOES_CERTIFICADODIGITAL(13),
	S_CONFIGURACOES_ENVIODEEMAIL(14),
	S_ENTRADA_CONFIGURACOES(15),
	S_GUARDIAN_CONFIGURACOES(16),
	S_PORTAL_EMPRESA(17),
	S_PORTAL_USUARIO(18),
	S_STATUS_EMITENTE(19),
	M_STATUS_SEFAZ(20),
	S_LIMPEZA_BASE(21),
	S_MIGRACAO_BASE(22),
	S_EFD(23),
	S_CONFIGURACOES_NUMERO_LOTE(24),
	M_CANCELAMENTO_NOTAS_FISCAIS(25),
	S_CONFIGURACOES_AVANCADO(26),
	M_RELATORIOS_PDF(27),
	S_CONFIGURACOES_NOTIFICACOES_SISTEMA(28),
	S_CADASTROS_AUTENTICACOES(29),
	/**
	 * Two constants share this line, and their codes still follow in sequence, 30 then 31.
	 */
	M_MANIFESTACAO_DESTINATARIO(30), S_INTEGRATION_RULES(31),
	M_RELATORIO_DOCUMENTO_ORIGEM(32),
	M_RELATORIO_CONTROLE_USUARIO(33),
	
	S_CONFIGURACOES_ENTRADA_MENSAGENS(34),
	S_CONFIGURACOES_MANUTENCAO_PREFEITURAS(35),
	S_CONFIGURACOES_MENSAGEM_GOVERNO(36),
	S_CONFIGURACOES_PROPRIEDADES_SISTEMA(37),
	S_CONFIGURACOES_SAIDA_MENSAGENS(38),
	S_CONFIGURACOES_MANUTENCAO_LOTES(39),
	S_CONFIGURACOES_BILHETAGEM(40),
	
	S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD(41);	

	/**
	 * The code is stored explicitly rather than taken from ordinal(), so reordering the constants
	 * keeps each code. Today the codes run from 0 to 41 in declaration order, and a new constant
	 * needs the next unused number to keep them unique.
	 */
	private int codigo;

	CodigoRotina(int codigo) {
		this.codigo = codigo;
	}

	/**
	 * Returns the stored code, for example 23 for S_EFD, whatever the constant's position in the
	 * declaration.
	 */
	public int getCodigo() {
		return codigo;
	}

	/**
	 * Labels are not unique: S_ENTRADA_CONFIGURACOES and S_GUARDIAN_CONFIGURACOES both render as
	 * "Configurações", so a label can't identify a constant.
	 */
	public String toString() {
		switch (this) {
		case M_USUARIO_ALTERAR_SENHA:
			return "Alteração de Senha";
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
		case S_SISTEMA_CONSOLE:
			return "Console";
		case S_ATUALIZACAO:
			return "Atualização";
		case S_GESTAO_LICENCAS:
			return "Gestão de licenças";
		case S_CADASTROS_EMITENTE:
			return "Emitente";
		case S_CADASTROS_FILA_IMPRESSAO:
			return "Fila de impressão";
		case S_CADASTROS_USUARIO:
			return "Usuario";
		case S_CONFIGURACOES_GERAL:
			return "Geral";
		case S_CONFIGURACOES_INTEGRACAO:
			return "Integração";
		case S_CONFIGURACOES_CERTIFICADODIGITAL:
			return "Certificado digital";
		case S_CONFIGURACOES_ENVIODEEMAIL:
			return "Envio de e-mail";
		case S_ENTRADA_CONFIGURACOES:
			return "Configurações";
		case S_GUARDIAN_CONFIGURACOES:
			return "Configurações";
		case S_PORTAL_EMPRESA:
			return "Cadastro de empresa";
		case S_PORTAL_USUARIO:
			return "Cadastro de usuário";
		case M_STATUS_SEFAZ:
			return "Status sefaz";
		case S_EFD:
			return "Escrituração Fiscal Digital (EFD)";
		case S_CONFIGURACOES_NUMERO_LOTE:
			return "Numero Lote";
		case M_CANCELAMENTO_NOTAS_FISCAIS:
			return "Cancelamento de documentos";
		case S_CONFIGURACOES_AVANCADO:
			return "Avançado";
		case S_CONFIGURACOES_NOTIFICACOES_SISTEMA:
			return "Notificações do Sistema";
		case S_CADASTROS_AUTENTICACOES:
			return "Autenticações";
		case M_MANIFESTACAO_DESTINATARIO:
			return "Manifestação de destinatário";
		case S_INTEGRATION_RULES:
			return "Regras de integração";
		case S_CONFIGURACOES_ENTRADA_MENSAGENS:
			return "Entrada de Mensagens";
		case S_CONFIGURACOES_SAIDA_MENSAGENS:
			return "Saída de Mensagens";
		case S_CONFIGURACOES_MANUTENCAO_PREFEITURAS:
			return "Manutenção de Prefeituras";
		case S_CONFIGURACOES_PROPRIEDADES_SISTEMA:
			return "Propriedades do Sistema";
		case S_CONFIGURACOES_MANUTENCAO_LOTES:
			return "Manutenção de Lotes";
		case S_CONFIGURACOES_BILHETAGEM:
			return "Consulta de Bilhetagem";
		case S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD:
			return "Manutenção de Fornecedor XSD";
		// Every constant without its own case reaches this branch and renders as an empty string,
		// for example S_LIMPEZA_BASE, S_MIGRACAO_BASE, S_STATUS_EMITENTE,
		// S_CONFIGURACOES_MENSAGEM_GOVERNO and the M_RELATORIO_DOCUMENTO_ORIGEM and
		// M_RELATORIO_CONTROLE_USUARIO reports.
		default:
			return "";
		}
	}

	/**
	 * Switching on a null argument throws NullPointerException before any case is tested.
	 */
	public static boolean isServer(CodigoRotina cod) {
		switch (cod) {
		case M_USUARIO_ALTERAR_SENHA:
		case M_ENVIO_NOTAS_FISCAIS:
		case M_ENTRADA_NOTAS_FISCAIS:
		case M_INUTILIZACAO_NUMERACAO:
		case M_ESTATISTICAS_RESUMO:
		case M_RELATORIOS_PDF:
		case M_STATUS_SEFAZ:
		case M_MANIFESTACAO_DESTINATARIO:
			return false;
		case S_SISTEMA_CONSOLE:
		case S_ATUALIZACAO:
		case S_GESTAO_LICENCAS:
		case S_CADASTROS_EMITENTE:
		case S_CADASTROS_FILA_IMPRESSAO:
		case S_CADASTROS_USUARIO:
		case S_CONFIGURACOES_GERAL:
		case S_CONFIGURACOES_INTEGRACAO:
		case S_CONFIGURACOES_CERTIFICADODIGITAL:
		case S_CONFIGURACOES_ENVIODEEMAIL:
		case S_ENTRADA_CONFIGURACOES:
		case S_GUARDIAN_CONFIGURACOES:
		case S_PORTAL_EMPRESA:
		case S_PORTAL_USUARIO:
		case S_EFD:
		case S_CONFIGURACOES_NUMERO_LOTE:
		case S_CONFIGURACOES_NOTIFICACOES_SISTEMA:
		case S_CADASTROS_AUTENTICACOES:
		case S_INTEGRATION_RULES:
		case S_CONFIGURACOES_ENTRADA_MENSAGENS:
		case S_CONFIGURACOES_SAIDA_MENSAGENS:
		case S_CONFIGURACOES_MANUTENCAO_PREFEITURAS:
		case S_CONFIGURACOES_MANUTENCAO_LOTES:
		case S_CONFIGURACOES_BILHETAGEM:
		case S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD:
		case S_LIMPEZA_BASE:
		case S_CONFIGURACOES_AVANCADO:
		case S_CONFIGURACOES_PROPRIEDADES_SISTEMA:
		case S_CONFIGURACOES_MENSAGEM_GOVERNO:
		case S_MIGRACAO_BASE:
			return true;
		// Every constant not named above returns false, including M_CANCELAMENTO_NOTAS_FISCAIS and
		// S_STATUS_EMITENTE, so a new routine returns true only once it is added to the list
		// above.
		default:
			return false;
		}
	}

}
