/*
 * Defines the routine codes used by user access control. Each constant carries a fixed integer
 * code from getCodigo, a display label from toString, and a server classification from the static
 * isServer. The codes run from 0 to 48 and match declaration order, but getCodigo reads the stored
 * value, so reordering constants would not change it. The two switches are independent of each
 * other: a new constant needs a case in each, or toString gives it an empty label and isServer
 * gives it false.
 */
package com.evbenix.sped.model;

/**
 * Enum com os códigos de rotinas utilizados no Controle de Acesso de Usuários
 * no sistema.
 * <b>Importante:</b><br />
 * <ul>
 * <li>Nunca altere os códigos já existentes, apenas acrescente novos.
 * </ul>
 */
public enum CodigoRotina {

	// Gerenciador
	M_USUARIO_ALTERAR_SENHA(0),
  M_ENVIO_NOTAS_FISCAIS(1),
  M_ENTRADA_NOTAS_FISCAIS(2),
  M_INUTILIZACAO_NUMERACAO(3),
  M_ESTATISTICAS_RESUMO(4),
  
  // Serviço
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
  /**
   * S_STATUS_EMITENTE has no case in toString, so its label is the empty string, yet isServer
   * returns true for it.
   */
  S_STATUS_EMITENTE(19),
  
  //Cliente
  M_STATUS_SEFAZ(20),
  
  /**
   * S_LIMPEZA_BASE and S_MIGRACAO_BASE also have no toString case and get an empty label, while
   * isServer returns true for both.
   */
  S_LIMPEZA_BASE (21),
  S_MIGRACAO_BASE (22),
  S_EFD (23),
  
  S_CONFIGURACOES_NUMERO_LOTE(24),
  M_CANCELAMENTO_NOTAS_FISCAIS(25), 
  S_CONFIGURACOES_AVANCADO(26), 
  M_RELATORIOS_PDF(27),
  S_CONFIGURACOES_NOTIFICACOES_SISTEMA(28),
  S_CADASTROS_AUTENTICACOES(29),
  M_MANIFESTACAO_DESTINATARIO(30),
  S_INTEGRATION_RULES(31),
  /**
   * M_RELATORIO_DOCUMENTO_ORIGEM, M_RELATORIO_CONTROLE_USUARIO and
   * S_CONFIGURACOES_MENSAGEM_GOVERNO appear in neither switch, so each has an empty label and
   * isServer returns false for each.
   */
  M_RELATORIO_DOCUMENTO_ORIGEM(32), 
  M_RELATORIO_CONTROLE_USUARIO(33),
  S_CONFIGURACOES_ENTRADA_MENSAGENS(34), 
  S_CONFIGURACOES_MANUTENCAO_PREFEITURAS(35),
  S_CONFIGURACOES_MENSAGEM_GOVERNO(36),
  S_CONFIGURACOES_PROPRIEDADES_SISTEMA(37),
  S_CONFIGURACOES_SAIDA_MENSAGENS (38),
  S_CONFIGURACOES_MANUTENCAO_LOTES(39),
  S_CONFIGURACOES_BILHETAGEM(40),
  S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD(41),
  S_CONFIGURACOES_WORKFLOW(42),
  S_MENSAGENS_GOVERNO(43),
  S_PERFIL_USUARIO(44),
   
  M_RELATORIO_COMPLETO (45), 
  M_RELATORIO_SIMPLIFICADO(46),
  M_LISTAGEM_NOTAS_FISCAIS(47),
  M_RELATORIO_DETALHADO(48);

	

	/**
	 * Set once per constant by the constructor and never changed afterwards, since the enum has no
	 * setter.
	 */
	private int codigo;

	private CodigoRotina(int codigo) {
		this.codigo = codigo;
	}

	/**
	 * Returns the explicit code, not ordinal(); for example M_RELATORIO_DETALHADO gives 48 and
	 * M_STATUS_SEFAZ gives 20.
	 */
	public int getCodigo() {
		return codigo;
	}

	/**
	 * Builds a Portuguese display label with a switch on this constant. The label is not the
	 * constant name, so valueOf(toString()) does not give the constant back.
	 */
	@Override
	public String toString() {

		// Default for constants with no case below, so the method returns an empty string rather
		// than null.
		String str = "";

		switch (this) {

			case M_USUARIO_ALTERAR_SENHA :
				str = "Alteração de Senha";
				break;
			case M_ENVIO_NOTAS_FISCAIS :
				str = "Envio de notas fiscais";
				break;
			case M_ENTRADA_NOTAS_FISCAIS :
				str = "Entrada de notas fiscais";
				break;
			case M_INUTILIZACAO_NUMERACAO :
				str = "Inutilização de numeração";
				break;
			case M_ESTATISTICAS_RESUMO :
				str = "Resumo por status";
				break;
			case M_RELATORIOS_PDF :
				str = "Geração de relatórios";
				break;
			case S_SISTEMA_CONSOLE :				
				str = "Console";						
				break;
			case S_ATUALIZACAO :								
        str = "Atualização";										
				break;
			case S_GESTAO_LICENCAS :						
				str = "Gestão de licenças";											
				break;
			case S_CADASTROS_EMITENTE :						
				str = "Emitente";									
				break;
			case S_CADASTROS_FILA_IMPRESSAO :		
				str = "Fila de impressão";						
				break;		
			case S_CADASTROS_USUARIO :		
				str = "Usuario";
				break;
			case S_CONFIGURACOES_GERAL :		    
				str = "Geral";						
				break;
			case S_CONFIGURACOES_INTEGRACAO :						
				str = "Integração";									
				break;
			case S_CONFIGURACOES_CERTIFICADODIGITAL :  
        str = "Certificado digital";         
        break;
			case S_CONFIGURACOES_ENVIODEEMAIL :
        str = "Envio de e-mail";										
        break;
			// S_ENTRADA_CONFIGURACOES and S_GUARDIAN_CONFIGURACOES share the label
			// "Configurações", so the label alone cannot tell them apart.
			case S_ENTRADA_CONFIGURACOES :
        str = "Configurações";         
        break;
      case S_GUARDIAN_CONFIGURACOES :
        str = "Configurações";         
        break;
      case S_PORTAL_EMPRESA :
        str = "Cadastro de empresa";         
        break;
      case S_PORTAL_USUARIO :
        str = "Cadastro de usuário";         
        break;			
			case M_STATUS_SEFAZ :
				str = "Status sefaz";			
				break;
			case S_EFD :
				str = "Escrituração Fiscal Digital (EFD)";			
				break;
      case S_CONFIGURACOES_NUMERO_LOTE :
        str = "Numero Lote";       
        break;
      case M_CANCELAMENTO_NOTAS_FISCAIS :
        str = "Cancelamento de documentos";
        break;
      case S_CONFIGURACOES_AVANCADO:
        str = "Avançado";
        break;
      case S_CONFIGURACOES_NOTIFICACOES_SISTEMA:
        str = "Notificações do Sistema";
        break;
      case S_CADASTROS_AUTENTICACOES:
    			str = "Autenticações";
    			break;
      case M_MANIFESTACAO_DESTINATARIO:
                str = "Manifestação de destinatário";
            break;
      case S_INTEGRATION_RULES :
            str = "Regras de integração";
            break;
      case S_CONFIGURACOES_ENTRADA_MENSAGENS:
        str = "Entrada de Mensagens";
        break;
      case S_CONFIGURACOES_SAIDA_MENSAGENS:
        str = "Saída de Mensagens";
        break;
    	case S_CONFIGURACOES_MANUTENCAO_PREFEITURAS:
		    str = "Manutenção de Prefeituras";
		    break;
    	case S_CONFIGURACOES_PROPRIEDADES_SISTEMA:
    		str = "Propriedades do Sistema";
    		break;
    	case S_CONFIGURACOES_MANUTENCAO_LOTES:
    		str = "Manutenção de Lotes";
    		break;
    	case S_CONFIGURACOES_BILHETAGEM:
    		str = "Consulta de Bilhetagem";
    		break;
    	case S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD:
    		str = "Manutenção de Fornecedor XSD";
    		break;
    	case S_CONFIGURACOES_WORKFLOW:
    		str = "Eventos Workflow";
    		break;
    	case S_MENSAGENS_GOVERNO:
    		str = "Mensagens do Governo";
    		break;
    	case S_PERFIL_USUARIO :
            str = "Perfil de usuário"; 
            break;
    	case M_RELATORIO_COMPLETO:
            str = "Geração de relatório Completo"; 
            break;
    	case M_RELATORIO_SIMPLIFICADO:
            str = "Geração de relatório Simplificado"; 
            break;
    	case M_LISTAGEM_NOTAS_FISCAIS:
            str = "Listagem de notas fiscais"; 
            break;
    	case M_RELATORIO_DETALHADO:
    		str = "Detalhes das notas fiscais"; 
    		break;
		}
		
		return str;
	}

	/**
	 * Indica se a permissão é para uma rotina do SERVER.
	 */
	public static boolean isServer(CodigoRotina cod) {
		// Starts false, so a constant listed in no case, such as M_RELATORIO_CONTROLE_USUARIO,
		// returns false.
		boolean isServer = false;

		// Switching on a null cod throws NullPointerException, so callers must pass a constant.
		switch (cod) {
			case M_USUARIO_ALTERAR_SENHA :
			case M_ENVIO_NOTAS_FISCAIS :
			case M_ENTRADA_NOTAS_FISCAIS :
			case M_INUTILIZACAO_NUMERACAO :
			case M_ESTATISTICAS_RESUMO :
			case M_RELATORIOS_PDF :
			case M_STATUS_SEFAZ :
			case M_MANIFESTACAO_DESTINATARIO:				
			case M_RELATORIO_COMPLETO:  				
			case M_RELATORIO_SIMPLIFICADO:
			case M_LISTAGEM_NOTAS_FISCAIS:		
			case M_RELATORIO_DETALHADO:
				// Every M_ constant ends up false, either here or through the initial value; this
				// group makes that explicit for the listed ones.
				isServer = false;
				break;

			case S_SISTEMA_CONSOLE :				
			case S_ATUALIZACAO :								
			case S_GESTAO_LICENCAS :						
			case S_CADASTROS_EMITENTE :						
			case S_CADASTROS_FILA_IMPRESSAO :	
			case S_CADASTROS_USUARIO :
			case S_CONFIGURACOES_GERAL :		    
		  case S_CONFIGURACOES_INTEGRACAO :						
      case S_CONFIGURACOES_CERTIFICADODIGITAL:
      case S_CONFIGURACOES_ENVIODEEMAIL:
      case S_ENTRADA_CONFIGURACOES:
      case S_GUARDIAN_CONFIGURACOES:
      case S_PORTAL_EMPRESA:
      case S_PORTAL_USUARIO:
      case S_EFD:
      case S_CONFIGURACOES_NUMERO_LOTE:
      case S_CONFIGURACOES_AVANCADO:
      case S_CONFIGURACOES_NOTIFICACOES_SISTEMA:
      case S_CADASTROS_AUTENTICACOES:
      case S_INTEGRATION_RULES:
      case S_CONFIGURACOES_ENTRADA_MENSAGENS:
      case S_CONFIGURACOES_SAIDA_MENSAGENS:
      case S_CONFIGURACOES_MANUTENCAO_PREFEITURAS:
      case S_CONFIGURACOES_PROPRIEDADES_SISTEMA:
      case S_CONFIGURACOES_MANUTENCAO_LOTES:
      case S_CONFIGURACOES_BILHETAGEM:
      case S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD:
      case S_CONFIGURACOES_WORKFLOW:
      case S_MENSAGENS_GOVERNO:
      case S_PERFIL_USUARIO:
			// S_LIMPEZA_BASE, S_MIGRACAO_BASE and S_STATUS_EMITENTE fall through the blank lines
			// to the same true assignment as the S_ cases above.
			case S_LIMPEZA_BASE:
				
      case S_MIGRACAO_BASE:
			case S_STATUS_EMITENTE:
				
				
				isServer = true;
				break;
		}

		return isServer;
	}
}
