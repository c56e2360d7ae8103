/*
 * Runs as a TimerTask that reads unimported RPS rows from a database table, turns each row into a
 * namespaced XML document and hands the result to a queue scanner. run opens one connection,
 * refreshes the issuer data held by CwUtil, and queries rows flagged 'N' in sequence order. For
 * each row it builds a key-value map and merges issuer data into it. addModificacoes then adjusts
 * the values, createDocumentoIntegracao builds, validates, transforms and forwards the XML, and
 * atualizarDocumentoLido flags the row as imported. The map is the only state passed between these
 * steps: each createElement builder reads keys from it and adds one lettered child under the RPS
 * element, in a fixed order.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.nfse.exception.EmitenteNaoLocalizadoException;
import com.evbenix.nfse.util.CwUtil;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Nothing is kept between ticks except the scanner, and progress is recorded only in the database
 * flag, so a run that stops early leaves the remaining rows for a later tick.
 */
public class CwDBScannerTimer extends TimerTask {
	
	 private static final Logger LOGGER = Logger.getLogger(CwDBScannerTimer.class);
	 
	 /**
	  * Receives every document pair that passes validation and transformation; it is set once by
	  * the constructor and shared by all runs.
	  */
	 private final CwDBFilaScanner scanner;
	 
	 /**
	  * 
	  * @param scanner
	  */
	 public CwDBScannerTimer(CwDBFilaScanner scanner) {
	        this.scanner =  scanner;
	    }

	 
	/**
	 * One connection serves both the select and every per-row update, and rows are handled one at
	 * a time inside the loop, so a slow row delays the rest of the batch.
	 */
	public void run() {

		Connection conn = null;
		Statement stm = null;
		ResultSet rSet = null;
		
		try {
			
			conn = CwUtil.getInstance().getConnection();
			
			// Issuer data is refreshed, and loaded when empty, once per tick before the query
			// rather than once per row.
			CwUtil.getInstance().atualizaTabelaEmitentes();
			
			if (CwUtil.getInstance().isEmitentesEmpty()) {
				CwUtil.getInstance().getEmitentes();
			}
		
			
			String query = CwUtil.getInstance().getQueryConsultaDocumentos();	
			
			// Only rows still flagged 'N' are selected, and atualizarDocumentoLido sets the flag
			// to 'S' after each row, so once that update succeeds a later tick does not read the
			// row again. The join keeps only rows whose CD_TOMADOR matches an
			// EMITENTE.CD_INSCRICAO.
			String where = " WHERE RPS.FLG_IMPORTADO = 'N' AND EMITENTE.CD_INSCRICAO = RPS.CD_TOMADOR ";
			
			// Sequence order means documents reach the scanner in ascending NUM_SEQ_TMP.
			String orderBy = " ORDER BY RPS.NUM_SEQ_TMP ";

			stm = conn.createStatement();
			rSet = stm.executeQuery(query+where+orderBy);
		
			
			while (rSet.next()) {
				
				// A SQL NULL in any column read with getString is stored as a null value, which
				// the element builders skip.
				Map<String, Object> documentoCW = new HashMap<String, Object>();
				
				// getInt and getDouble return 0 for SQL NULL, so the Integer and Double entries
				// are never null and the builders always write them; for example, a NULL VL_PIS
				// becomes ValorPis "0.0".
				documentoCW.put("NUMERO_RPS", rSet.getInt("NUMERO_RPS"));
				documentoCW.put("SERIE_RPS", rSet.getString("SERIE_RPS"));
				documentoCW.put("TIPO_RPS", rSet.getInt("TIPO_RPS"));
				// getDate yields a java.sql.Date, which createElementC reads back through a
				// java.util.Date cast; SQL NULL gives null, and DataEmissao is then left out.
				documentoCW.put("DATA_EMISSAO", rSet.getDate("DATA_EMISSAO"));
				documentoCW.put("NATUREZA_OPERACAO", rSet.getInt("NATUREZA_OPERACAO"));
				documentoCW.put("INCENTIVADOR_CULTURAL", rSet.getInt("INCENTIVADOR_CULTURAL"));
				documentoCW.put("ITEM_LISTA_SERVICO", rSet.getString("ITEM_LISTA_SERVICO"));
				documentoCW.put("CODIGO_TRIBUTACAO_MUNICIPIO", rSet.getString("CODIGO_TRIBUTACAO_MUNICIPIO"));
				documentoCW.put("DISCRIMINACAO", rSet.getString("DISCRIMINACAO"));
				documentoCW.put("CIDADE_PRESTACAO", rSet.getInt("CIDADE_PRESTACAO"));
				
				documentoCW.put("VL_TOTAL", rSet.getDouble("VL_TOTAL"));
				documentoCW.put("VL_DEDUCAO", rSet.getDouble("VL_DEDUCAO"));
				documentoCW.put("VL_PIS", rSet.getDouble("VL_PIS"));
				documentoCW.put("VL_COFINS", rSet.getDouble("VL_COFINS"));
				documentoCW.put("VL_INSS", rSet.getDouble("VL_INSS"));
				documentoCW.put("VL_IRRF", rSet.getDouble("VL_IRRF"));
				documentoCW.put("VL_CSLL", rSet.getDouble("VL_CSLL"));
				documentoCW.put("ISS_RETIDO", rSet.getInt("ISS_RETIDO"));
				documentoCW.put("VL_ISS", rSet.getDouble("VL_ISS"));
				documentoCW.put("VL_ISS_RETIDO", rSet.getDouble("VL_ISS_RETIDO"));
				documentoCW.put("VL_OUTRAS_RETENCOES", rSet.getDouble("VL_OUTRAS_RETENCOES"));
				documentoCW.put("BASE_CALCULO", rSet.getDouble("BASE_CALCULO"));
				documentoCW.put("ALIQ_ISS", rSet.getDouble("ALIQ_ISS"));
				documentoCW.put("VL_DESCONTO_INCONDIC", rSet.getDouble("VL_DESCONTO_INCONDIC"));
				documentoCW.put("VL_DESCONTO", rSet.getDouble("VL_DESCONTO"));
				documentoCW.put("ALIQ_PIS", rSet.getDouble("ALIQ_PIS"));
				documentoCW.put("ALIQ_COFINS", rSet.getDouble("ALIQ_COFINS"));
				documentoCW.put("ALIQ_INSS", rSet.getDouble("ALIQ_INSS"));
				documentoCW.put("ALIQ_IR", rSet.getDouble("ALIQ_IR"));
				documentoCW.put("ALIQ_CSLL", rSet.getDouble("ALIQ_CSLL"));
				
				documentoCW.put("CPF_CNPJ_TOMADOR", rSet.getString("CPF_CNPJ_TOMADOR"));
				documentoCW.put("INSCRICAO_MUNICIPAL_TOMADOR", rSet.getString("INSCRICAO_MUNICIPAL_TOMADOR"));
				documentoCW.put("RAZAO_SOCIAL_TOMADOR", rSet.getString("RAZAO_SOCIAL_TOMADOR"));
				documentoCW.put("LOGRADOURO_TOMADOR", rSet.getString("LOGRADOURO_TOMADOR"));
				// The key is spelled MUMERO here and in createElementN. Both must stay identical,
				// or the Numero element disappears without any error.
				documentoCW.put("MUMERO_LOGRADOURO_TOMADOR", rSet.getString("MUMERO_LOGRADOURO_TOMADOR"));
				documentoCW.put("COMPLEMENTO_LOGRADOURO_TOMADOR", rSet.getString("COMPLEMENTO_LOGRADOURO_TOMADOR"));
				documentoCW.put("BAIRRO_LOGRADOURO_TOMADOR", rSet.getString("BAIRRO_LOGRADOURO_TOMADOR"));
				documentoCW.put("CIDADE_TOMADOR", rSet.getInt("CIDADE_TOMADOR"));
				documentoCW.put("UF_LOGRADOURO_TOMADOR", rSet.getString("UF_LOGRADOURO_TOMADOR"));
				documentoCW.put("CEP_LOGRADOURO_TOMADOR", rSet.getString("CEP_LOGRADOURO_TOMADOR"));
				documentoCW.put("TELEFONE_TOMADOR", rSet.getString("TELEFONE_TOMADOR"));
				documentoCW.put("EMAIL_TOMADOR", rSet.getString("EMAIL_TOMADOR"));
				
				documentoCW.put("CODIGO_OBRA", rSet.getString("CODIGO_OBRA"));
				documentoCW.put("ART", rSet.getString("ART"));						
				
				// The issuer map is looked up by the row's CNPJ_PRESTADOR column, but that column
				// itself is not stored. CNPJ_PRESTADOR and the other keys read later but not put
				// above (INSCRICAO_MUNICIPAL_PRESTADOR, OPTANTE_SIMPLES_NACIONAL, CNAE) therefore
				// reach the map only through this merge.
				Map<String, Object> emitente = CwUtil.getInstance().getEmitente(rSet.getString("CNPJ_PRESTADOR"));
				
				// putAll runs after the row values, so any key also present in the issuer map
				// takes the issuer value. With no issuer map, CNPJ_PRESTADOR stays absent, and
				// getEmitente later throws EmitenteNaoLocalizadoException.
				if (emitente != null) {
					documentoCW.putAll(emitente);
				}
												    		
				// The adjustments must run before the XML is built, because the builders read the
				// adjusted STATUS, ISS_RETIDO, item code and cleaned text values.
				addModificacoes(documentoCW);
				
				createDocumentoIntegracao(documentoCW);

				// This runs after createDocumentoIntegracao, which catches every Exception itself.
				// The row is therefore flagged as imported whether or not its document reached the
				// scanner.
				atualizarDocumentoLido(conn, rSet.getInt("NUM_SEQ_TMP"));

			}
	
		} catch (SQLException e) {
			// Any SQLException ends the loop. Rows already flagged stay 'S', and the rest remain
			// 'N' for the next tick.
			LOGGER.error("Erro na consulta de documentos padrão CW ", e);
		} 
		finally {
			// Closes the result set, statement and connection in every outcome; the null slot is
			// for a prepared statement, which this method does not use.
			CwUtil.getInstance().fechar(conn, stm, null, rSet);
		}		
	
	}
	
	//## Adiciona modificações para dados recebidos no padrão CW e não existentes no padrao g2ka
	private void addModificacoes(Map<String, Object> documentoCW) {
		
		// Every document is sent with STATUS 1. Optional string values may be null here.
		documentoCW.put("STATUS", 1);
					
		// The value is never null here because run stores the getInt result. The value 0, which is
		// also what SQL NULL gives, is rewritten to 2, while any other value such as 1 passes
		// unchanged.
		Integer issRetido = (Integer)documentoCW.get("ISS_RETIDO");

        if (issRetido.intValue() == 0) {
            issRetido = 2;
            documentoCW.put("ISS_RETIDO",issRetido);            
        }
      	
      	// Ajustar para coincidir com 'Lista de Serviço' e 'Código de Tributação Municipio'
      	
      	String itemListaServico = (String)documentoCW.get("ITEM_LISTA_SERVICO");
      	
      	// A value shorter than four characters is kept whole. Example: "140101" gives ITEM_LISTA_SERVICO "1401" and
      	// CODIGO_TRIBUTACAO_MUNICIPIO "140101". The CODIGO_TRIBUTACAO_MUNICIPIO read from the row
      	// is replaced.
      	if (itemListaServico != null) {
      		documentoCW.put("ITEM_LISTA_SERVICO", itemListaServico.substring(0, Math.min(4, itemListaServico.length())));
      		// The untruncated value becomes the municipal code, which the 087 prefix below may
      		// extend further.
      		documentoCW.put("CODIGO_TRIBUTACAO_MUNICIPIO",itemListaServico);
      	}

      	
      	// ## DISCRIMINACAO_SERVICO
      	
      	String discriminacaoServico = (String)documentoCW.get("DISCRIMINACAO");
      	if (discriminacaoServico != null) {
			// Troca aspas tipográficas por aspas simples de texto
	      	discriminacaoServico = discriminacaoServico.replace("“", "\"").replace("”", "\"");
	      	// Each <<ENTER>> marker becomes '#', and both replacements happen before
	      	// StringUtil.convert sees the text; for example, "A<<ENTER>>B" reaches convert as
	      	// "A#B".
	      	discriminacaoServico = discriminacaoServico.replace("<<ENTER>>", "#");
	      	discriminacaoServico = StringUtil.convert(discriminacaoServico);
	  		documentoCW.put("DISCRIMINACAO", discriminacaoServico);
      	}
  		
  		
  		//## Razão Social Tomador
  		
  		String razaoSocialTomador = (String)documentoCW.get("RAZAO_SOCIAL_TOMADOR");
  		razaoSocialTomador = StringUtil.convert(razaoSocialTomador);
  		documentoCW.put("RAZAO_SOCIAL_TOMADOR", razaoSocialTomador);
  		
  		// ## Logradouro Tomador
  		
  		String logradouroTomador = (String)documentoCW.get("LOGRADOURO_TOMADOR");
  		logradouroTomador = StringUtil.convert(logradouroTomador);
  		documentoCW.put("LOGRADOURO_TOMADOR", logradouroTomador);
  		
  		// ## Complemento Logradouro Tomador
  		
  		String complementoLogradouroTomador = (String)documentoCW.get("COMPLEMENTO_LOGRADOURO_TOMADOR");
  		// A null value is left as it is rather than converted, so createElementN later omits
  		// Complemento.
  		if (complementoLogradouroTomador != null) {
  			complementoLogradouroTomador = StringUtil.convert(complementoLogradouroTomador);
  			documentoCW.put("COMPLEMENTO_LOGRADOURO_TOMADOR", complementoLogradouroTomador);
  		}
  		
  		// ## Bairro Tomador
  		
  		String bairroLogradouroTomador = (String)documentoCW.get("BAIRRO_LOGRADOURO_TOMADOR");
  		// As with the complement, a null neighbourhood stays null, and the Bairro element is
  		// omitted.
  		if (bairroLogradouroTomador != null) {
  			bairroLogradouroTomador = StringUtil.convert(bairroLogradouroTomador);
  			documentoCW.put("BAIRRO_LOGRADOURO_TOMADOR", bairroLogradouroTomador);
  		}
  	  		
	    // A failed issuer lookup here is only logged and the municipal adjustment is skipped. The
	    // same lookup is repeated, and reported through a notification, in
	    // createDocumentoIntegracao.
	    try {
		   
		    Emitente emitente = getEmitente(documentoCW);
		    
		    // ## Ajuste Tributação Municipio
		    // - Adicionar 087 ao código serviço para o município 3304557
		    
		    if (emitente.getCodigoMunicipio() == 3304557) {
		    	
		    	// NATUREZA_OPERACAO comes from getInt, so it is never null here; the value 0 from
		    	// SQL NULL leaves the code unchanged.
		    	Integer naturezaOperacao = (Integer)documentoCW.get("NATUREZA_OPERACAO");
		    	
		    	if (naturezaOperacao == 3 || naturezaOperacao == 4) {
		    		// Prefixes the code set above from ITEM_LISTA_SERVICO, so "140101" becomes
		    		// "087140101" while ITEM_LISTA_SERVICO keeps "1401".
		    		documentoCW.put("CODIGO_TRIBUTACAO_MUNICIPIO","087"+documentoCW.get("CODIGO_TRIBUTACAO_MUNICIPIO"));
		    	}
		    }
		    	    
            
	    } catch (Exception e) {
	          LOGGER.error("Erro ao localizar emitente padrão CW", e);
	    } 

	}
	

	
	//## Atualiza Documento JA LIDO
    private void atualizarDocumentoLido(Connection conn, int idDoc) {
    	
    	// The update is keyed by NUM_SEQ_TMP, the same column the query orders by, so only rows
    	// with the number just processed are flagged.
    	String update = "UPDATE RPS_TMP SET FLG_IMPORTADO = 'S' WHERE NUM_SEQ_TMP = ?";
    	
    	PreparedStatement pstm = null;
    	
		try {
    	
    		pstm = conn.prepareStatement(update);    		
    		pstm.setInt(1, idDoc);	
			pstm.executeUpdate();
			
		} catch (SQLException e) {
			// A failed update is logged and not rethrown. run continues with the next row, and
			// this row stays 'N', so it is read again on a later tick.
			LOGGER.error("Erro ao executar consulta dos emitentes !", e);
		} finally {
			// Only the statement is closed; the connection belongs to run and stays open for the
			// remaining rows.
			CwUtil.getInstance().fechar(null, null, pstm, null);
		}

    }
    
	 
	 /**
	  * Builds the XML tree for one row, validates it, transforms it into a pair of documents and
	  * hands them to the scanner. Every failure is logged or notified here and never reaches run.
	  */
	 private void createDocumentoIntegracao(Map<String, Object> documentoCW) {
		 
		 try {
			 
			 // recuperando o emitente
			 
			 Emitente emitente = getEmitente(documentoCW);
			 
			 Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			 // The root is created with a namespace and the prefix g, while all children use
			 // createElement without a namespace. The namespace checks below compare against this
			 // same URI.
			 Element root = documento.createElementNS("http://www.evbenix.com.br", "g:G2KA");		
			 documento.appendChild(root);
			 
			 root.setAttribute("versao", "1");
			 
			 Element elIdentificador = documento.createElement("Identificador");
			 elIdentificador.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
			 root.appendChild(elIdentificador);
			 
			 // RPS is attached to the root before the builders run, so each builder adds its
			 // lettered child to a node already in the tree.
			 Element elRPS = documento.createElement("RPS");  
			 root.appendChild(elRPS);
			
			 // The call order fixes the order of the lettered children. Most builders add their
			 // element only when it received at least one child, so a letter can be absent but is
			 // never empty; A is always present.
			 createElementA(documentoCW, documento, elRPS);
			 createElementB(documentoCW, documento, elRPS);
			 createElementC(documentoCW, documento, elRPS);
			 createElementD(documentoCW, documento, elRPS);
			 createElementE(documentoCW, documento, elRPS);
			 createElementF(documentoCW, documento, elRPS);
			 createElementG(documentoCW, documento, elRPS);
			 createElementH(documentoCW, documento, elRPS);
			 createElementI(documentoCW, documento, elRPS);
			 createElementJ(documentoCW, documento, elRPS);
			 createElementK(documentoCW, documento, elRPS);
			 createElementL(documentoCW, documento, elRPS);
			 createElementM(documentoCW, documento, elRPS);
			 createElementN(documentoCW, documento, elRPS);
			 createElementO(documentoCW, documento, elRPS);
			 createElementP(documentoCW, documento, elRPS);
			 createElementQ(documentoCW, documento, elRPS);
			 createElementZ(documentoCW, documento, elRPS);

			 // A ConcurrentHashMap rejects null values; that holds here because getEmitente either
			 // returns an issuer or throws.
			 Map<String, Object> contexto = new ConcurrentHashMap<String, Object>();			 
			 contexto.put("emitente", emitente);
			 
			 // # Obtem a fábrica de tipos para o emitente
			 TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
			 			  
			 // # Verifica o namespace do documento
			 if (documento.getDocumentElement() == null) {
				 // Each of these three checks returns without a log entry or notification, so a
				 // document stopped here is dropped, while run still flags its row.
				 return;
			 }
			 
			 if (documento.getDocumentElement().getNamespaceURI() == null) {
				 return;
			 }
			 
			 if (!"http://www.evbenix.com.br".equals(documento.getDocumentElement().getNamespaceURI())) {
				 return;
			 }
			 
			 StringBuffer sbfr = new StringBuffer();
			 
			 // validate writes its messages into sbfr; on failure that text goes to both the info
			 // log and the error notification.
			 if (XmlToXmlTransformer.validate(documento, sbfr)) {
				 
				 Document[] documents = XmlToXmlTransformer.transform(documento, typeFactory);
				 
				 // A null result from transform ends processing without a log entry. Otherwise
				 // index 0 holds the normal data and index 1 the extended data, as the debug lines
				 // label them.
				 if (documents != null) {
				 
					 // The result of orderDocuments replaces the array, so the scanner receives
					 // the ordered pair rather than the raw transform output.
					 documents = typeFactory.orderDocuments(documents[0], documents[1]);
						
					 // The guard avoids serializing both documents when debug logging is off.
					 if (LOGGER.isDebugEnabled()) {
						 LOGGER.debug("Dados normais   : "+FilaScanner.extractDocument(documents[0]));					
						 LOGGER.debug("Dados extendidos: "+FilaScanner.extractDocument(documents[1]));
					 }
					 
					 // process runs inside this call, so the next row waits until the scanner
					 // returns.
					 scanner.process(typeFactory, documents[0], documents[1]);
				 }
				 
			 } else {
				 
				 LOGGER.info("Documento xml fora do padrão G2KA ! > "+sbfr.toString());
				 
				 SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO,sbfr.toString());
			 }
			 
		} catch (ParserConfigurationException e) {
			LOGGER.error("Erro ao criar documento xml.", e);
		} catch (EmitenteNaoLocalizadoException e) {
			
			// Issuer problems are reported under their own notification type, separate from the
			// import error type used for validation failures.
			LOGGER.error(e);
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_CADASTRO_EMITENTE,e.getMessage());
			
		} catch (Exception e) {
			// Catches everything else, including SQL errors and CNPJ parse failures from
			// getEmitente, so no Exception escapes to run.
			LOGGER.error("Erro ao processar o documento", e);
		}
		 
	 }	 
	 
	 /**
	  * Reads CNPJ_PRESTADOR, which only the merged issuer map supplies, and fetches the issuer
	  * through the DAO. A null CNPJ and an unknown CNPJ both raise EmitenteNaoLocalizadoException;
	  * the second case passes the CNPJ to the exception.
	  */
	 private Emitente getEmitente(Map<String, Object> documentoCW) throws EmitenteNaoLocalizadoException, SQLException {		 
		 
		 String cnpj = (String)documentoCW.get("CNPJ_PRESTADOR");
		 Emitente emitente = null;
		 
		 if (cnpj == null) {
			 
			 throw new EmitenteNaoLocalizadoException();
			 
		 } else {
			 
			 // Long.valueOf parses the text as a number, so leading zeros are dropped; for
			 // example, "00123" is looked up as 123. Text that is not a number throws
			 // NumberFormatException.
			 emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			 
			 if (emitente == null) {
				 
				 throw new EmitenteNaoLocalizadoException(cnpj);
			 }
		 }
		 return emitente;
	 }
	 
	 /**
	  * 	 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementA(Map<String, Object> documentoCW, Document documento, Element root) {
			
		// This element is always added to RPS, before its child exists, and always carries the
		// fixed Versao "1"; the row map is not read.
		Element elA = documento.createElement("A");		
			
		// * Versão do documento
		root.appendChild(elA);
		
		Element versao = documento.createElement("Versao");
		versao.setTextContent("1");
		
		elA.appendChild(versao);
			
		return;
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementB(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		// * Dados de Identificação do RPS
		 
			Integer xNumeroRps = (Integer)documentoCW.get("NUMERO_RPS");
			String xSerieRps = (String)documentoCW.get("SERIE_RPS");
			Integer xTipoRps = (Integer)documentoCW.get("TIPO_RPS");
			
			Element elB = documento.createElement("B");
		
			// NUMERO_RPS and TIPO_RPS come from getInt and are never null, so Numero and Tipo are
			// always written, as 0 for SQL NULL; only Serie can be missing, so B is always added.
			if (xNumeroRps != null) {
			
				Element numeroRps = documento.createElement("Numero");
				numeroRps.setTextContent(String.valueOf(xNumeroRps));
				elB.appendChild(numeroRps);
			}
			
			if (xSerieRps != null) {
				
				Element serieRps = documento.createElement("Serie");
				serieRps.setTextContent(xSerieRps);
				elB.appendChild(serieRps);
			}
			
			if (xTipoRps != null) {
			
			Element tipoRps = documento.createElement("Tipo");
				tipoRps.setTextContent(String.valueOf(xTipoRps));
				elB.appendChild(tipoRps);
			}
			
			if (elB.hasChildNodes()) {
				root.appendChild(elB);
			}
			 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementC(Map<String, Object> documentoCW, Document documento, Element root) {		
		 
		 /** C Datas DataEmissao - Data de emissão do RPS
		  */
			Date xDataEmissao = (Date)documentoCW.get("DATA_EMISSAO");
			Element elC = documento.createElement("C"); 
			
			if (xDataEmissao != null) {
				
				Element dataEmissao = documento.createElement("DataEmissao");
				dataEmissao.setTextContent(Util.DATE_FORMAT_YYYY_DD_MM_HH_MM_SS.format(xDataEmissao));				
				elC.appendChild(dataEmissao);
			}
			
			if (elC.hasChildNodes()) {				
				root.appendChild(elC);	
			}
			
			return;
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementD(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 /** D Natureza da Operação NaturezaOperacao - Tributação a que está sujeito o serviço
		  */
			Integer xNaturezaOperacao = (Integer)documentoCW.get("NATUREZA_OPERACAO");			
			Element elD = documento.createElement("D");
			
			// The value 0 from SQL NULL still produces NaturezaOperacao "0".
			if (xNaturezaOperacao != null) {
				
				Element naturezaOperacao = documento.createElement("NaturezaOperacao");
				naturezaOperacao.setTextContent(String.valueOf(xNaturezaOperacao));
				elD.appendChild(naturezaOperacao);
			}
			
			if (elD.hasChildNodes()) {
				root.appendChild(elD);
			}
			
			return;
	 }
	 
	 /**
	  * Regime Especial de Tributação: não é gerado.
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	private void createElementE(Map<String, Object> documentoCW, Document documento, Element root) {
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementF(Map<String, Object> documentoCW, Document documento, Element root) {
		 
			
			Element elF = documento.createElement("F");
			// OPTANTE_SIMPLES_NACIONAL is never put by run or addModificacoes, so F appears only
			// when the merged issuer map provides it.
			Integer xOptanteSimplesNacional = (Integer)documentoCW.get("OPTANTE_SIMPLES_NACIONAL");
		
			if (xOptanteSimplesNacional != null) {
				
				Element optanteSimplesNacional = documento.createElement("OptanteSimplesNacional");
				optanteSimplesNacional.setTextContent(String.valueOf(xOptanteSimplesNacional));
				elF.appendChild(optanteSimplesNacional);
			}							
				
			if (elF.hasChildNodes()) {				
				root.appendChild(elF);			
			}			
			return;		
		 
	 }
	 
	 private void createElementG(Map<String, Object> documentoCW, Document documento, Element root) {
		 		 
		 Integer xIncentivadorCultural = (Integer)documentoCW.get("INCENTIVADOR_CULTURAL");
		 
		 // Maps 0, which getInt also returns for SQL NULL, to 2; other values such as 1 pass
		 // through. This comparison unboxes the value, which run always fills from getInt.
		 if (xIncentivadorCultural == 0) {
			 xIncentivadorCultural = 2;
		 }
		 
		 Element elG = documento.createElement("G");
		
			if (xIncentivadorCultural != null) {				
				Element incentivadorCultural = documento.createElement("IncentivadorCultural");
				incentivadorCultural.setTextContent(String.valueOf(xIncentivadorCultural));				
				elG.appendChild(incentivadorCultural);
			}
			
			if (elG.hasChildNodes()) {				
				root.appendChild(elG);				
			}
			return;
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	private void createElementH(Map<String, Object> documentoCW, Document documento, Element root) {
		 Element elH = documento.createElement("H");
		 // addModificacoes sets STATUS to 1 as its first step, so H is written with Status "1".
		 Integer xStatus = (Integer)documentoCW.get("STATUS");
		 
		 if (xStatus != null) {
			 
			 Element status = documento.createElement("Status");
			 status.setTextContent(String.valueOf(xStatus));
			 elH.appendChild(status);
		 }
		 
		 if (elH.hasChildNodes()) {
			 root.appendChild(elH);
		 }
		 return;
		 
	 }
	 
	 /**
	  * RPS substituído: não é gerado.
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	private void createElementI(Map<String, Object> documentoCW, Document documento, Element root) {
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementJ(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		Element elJ = documento.createElement("J");
				
			String xItemListaServico = (String)documentoCW.get("ITEM_LISTA_SERVICO");
					
			// Text values are written only when they are non-null and non-empty, so an empty
			// string from the database drops the element; numeric values are checked for null
			// only.
			if (xItemListaServico != null) {
				if (!xItemListaServico.isEmpty()) {
					Element itemListaServico = documento.createElement("ItemListaServico");
					itemListaServico.setTextContent(xItemListaServico);
					elJ.appendChild(itemListaServico);			
				}
			}								
				
			// CNAE is not read from the row; it comes only from the merged issuer map.
			String xCNAE = (String)documentoCW.get("CNAE");
						
			if (xCNAE != null) {
				if (!xCNAE.isEmpty()) {
					Element codigoCnae = documento.createElement("CodigoCnae");
					codigoCnae.setTextContent(xCNAE);
					elJ.appendChild(codigoCnae);										
				}
			}				
									
			// Holds the full item code set in addModificacoes, possibly with the 087 prefix.
			String xCodigoTributacaoMunicipio = (String)documentoCW.get("CODIGO_TRIBUTACAO_MUNICIPIO");
							
			if (xCodigoTributacaoMunicipio != null) {
				if (!xCodigoTributacaoMunicipio.isEmpty()) {
					Element codigoTributacaoMunicipio = documento.createElement("CodigoTributacaoMunicipio");
					codigoTributacaoMunicipio.setTextContent(xCodigoTributacaoMunicipio);
					elJ.appendChild(codigoTributacaoMunicipio);					
				}
			}			
					
			String xDiscriminacao = (String)documentoCW.get("DISCRIMINACAO");
		
			if (xDiscriminacao != null) {			
				if (!xDiscriminacao.isEmpty()) {
					Element discriminacaoServico = documento.createElement("Descricao");
					discriminacaoServico.setTextContent(xDiscriminacao);					
					elJ.appendChild(discriminacaoServico);					
				}
			}		
					
			Integer xCidadePrestacao = (Integer)documentoCW.get("CIDADE_PRESTACAO");

			if (xCidadePrestacao != null) {
					Element codigoMunicipio = documento.createElement("CodigoMunicipio");
					codigoMunicipio.setTextContent(String.valueOf(xCidadePrestacao));					
					elJ.appendChild(codigoMunicipio);
			}						

			if (elJ.hasChildNodes()) {				
				root.appendChild(elJ);				
			}			

			return;
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementK(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 Element elK = documento.createElement("K");										
			
			// String.valueOf on a Double prints Java's default form with no fixed number of
			// decimals. For example, 1500.0 becomes "1500.0", 0.05 becomes "0.05" and 12345678.9
			// becomes "1.23456789E7".
			Double xValorServicos = (Double)documentoCW.get("VL_TOTAL");
					
			if (xValorServicos != null) {
				Element valorServicos = documento.createElement("ValorServicos");
				valorServicos.setTextContent(String.valueOf(xValorServicos));
				elK.appendChild(valorServicos);
			}
		
			Double xValorDeducoes = (Double)documentoCW.get("VL_DEDUCAO");

			if (xValorDeducoes != null) {
				Element valorDeducoes = documento.createElement("ValorDeducoes");
				valorDeducoes.setTextContent(String.valueOf(xValorDeducoes));
				elK.appendChild(valorDeducoes);
			}
				
			Double xValorPis = (Double)documentoCW.get("VL_PIS");

			if (xValorPis != null) {
				Element valorPis = documento.createElement("ValorPis");
				valorPis.setTextContent(String.valueOf(xValorPis));
				elK.appendChild(valorPis);
			}
								
			Double xValorCofins = (Double)documentoCW.get("VL_COFINS");
					
			if (xValorCofins != null) {
				Element valorCofins = documento.createElement("ValorCofins");
				valorCofins.setTextContent(String.valueOf(xValorCofins));
				elK.appendChild(valorCofins);
			}
								
			Double xValorInss = (Double)documentoCW.get("VL_INSS");
								
			if (xValorInss != null) {
				Element valorInss = documento.createElement("ValorInss");
				valorInss.setTextContent(String.valueOf(xValorInss));
				elK.appendChild(valorInss);
			}

			Double xValorIr = (Double)documentoCW.get("VL_IRRF");

			if (xValorIr != null) {
				Element valorIr = documento.createElement("ValorIr");
				valorIr.setTextContent(String.valueOf(xValorIr));
				elK.appendChild(valorIr);
			}

			Double xValorCsll = (Double)documentoCW.get("VL_CSLL");

			if (xValorCsll != null) {
				Element valorCsll = documento.createElement("ValorCsll");
				valorCsll.setTextContent(String.valueOf(xValorCsll));
				elK.appendChild(valorCsll);
			}
								
			// Reflects the rewrite in addModificacoes, so 0 from the row is written as IssRetido
			// "2".
			Integer xIssRetido = (Integer)documentoCW.get("ISS_RETIDO");

			if (xIssRetido != null) {
				Element issRetido = documento.createElement("IssRetido");
				issRetido.setTextContent(String.valueOf(xIssRetido));
				elK.appendChild(issRetido);
			}
				
			Double xValorIss = (Double)documentoCW.get("VL_ISS");
										
			if (xValorIss != null) {
				Element valorIss = documento.createElement("ValorIss");
				valorIss.setTextContent(String.valueOf(xValorIss));
				elK.appendChild(valorIss);
			}
				
			Double xValorIssRetido = (Double)documentoCW.get("VL_ISS_RETIDO");

			if (xValorIssRetido != null) {
				Element valorIssRetido = documento.createElement("ValorIssRetido");
				valorIssRetido.setTextContent(String.valueOf(xValorIssRetido));
				elK.appendChild(valorIssRetido);
			}
								
			Double xValorOutrasRetencoes = (Double)documentoCW.get("VL_OUTRAS_RETENCOES");
								
			if (xValorOutrasRetencoes != null) {
				Element valorOutrasRetencoes = documento.createElement("OutrasRetencoes");
				valorOutrasRetencoes.setTextContent(String.valueOf(xValorOutrasRetencoes));
				elK.appendChild(valorOutrasRetencoes);
			}
								
			Double xValorBaseCalculo = (Double)documentoCW.get("BASE_CALCULO");
										
			if (xValorBaseCalculo != null) {
				Element valorBaseCalculo = documento.createElement("BaseCalculo");
				valorBaseCalculo.setTextContent(String.valueOf(xValorBaseCalculo));
				elK.appendChild(valorBaseCalculo);
			}
								
			Double xAliquota = (Double)documentoCW.get("ALIQ_ISS");
										
			if (xAliquota != null) {
				Element aliquota = documento.createElement("Aliquota");
				aliquota.setTextContent(String.valueOf(xAliquota));
				elK.appendChild(aliquota);
			}
								
			Double xValorDescontoIncondicionado = (Double)documentoCW.get("VL_DESCONTO_INCONDIC");
										
			if (xValorDescontoIncondicionado != null) {
				Element valorDescontoIncondicionado = documento.createElement("DescontoIncondicionado");
				valorDescontoIncondicionado.setTextContent(String.valueOf(xValorDescontoIncondicionado));
				elK.appendChild(valorDescontoIncondicionado);
			}
				
			Double xValorDescontoCondicionado = (Double)documentoCW.get("VL_DESCONTO");
										
			if (xValorDescontoCondicionado != null) {
				Element valorDescontoCondicionado = documento.createElement("DescontoCondicionado");
				valorDescontoCondicionado.setTextContent(String.valueOf(xValorDescontoCondicionado));
				elK.appendChild(valorDescontoCondicionado);
			}
								
			Double xAliquotaPis = (Double)documentoCW.get("ALIQ_PIS");
										
			if (xAliquotaPis != null) {
				Element aliquotaPis = documento.createElement("AliquotaPIS");
				aliquotaPis.setTextContent(String.valueOf(xAliquotaPis));
				elK.appendChild(aliquotaPis);
			}
									
			Double xAliquotaCofins = (Double)documentoCW.get("ALIQ_COFINS");

			if (xAliquotaCofins != null) {
				Element aliquotaCofins = documento.createElement("AliquotaCOFINS");
				aliquotaCofins.setTextContent(String.valueOf(xAliquotaCofins));
				elK.appendChild(aliquotaCofins);
			}
								
			Double xAliquotaInss = (Double)documentoCW.get("ALIQ_INSS");

			if (xAliquotaInss != null) {
				Element aliquotaInss = documento.createElement("AliquotaINSS");
				aliquotaInss.setTextContent(String.valueOf(xAliquotaInss));
				elK.appendChild(aliquotaInss);
			}
								
			Double xAliquotaIr = (Double)documentoCW.get("ALIQ_IR");
										
			if (xAliquotaIr != null) {
				Element aliquotaIr = documento.createElement("AliquotaIR");
				aliquotaIr.setTextContent(String.valueOf(xAliquotaIr));
				elK.appendChild(aliquotaIr);
			}
								
			Double xAliquotaCsll = (Double)documentoCW.get("ALIQ_CSLL");
										
			if (xAliquotaCsll != null) {
				Element aliquotaCsll = documento.createElement("AliquotaCSLL");
				aliquotaCsll.setTextContent(String.valueOf(xAliquotaCsll));
				elK.appendChild(aliquotaCsll);
			}
										

			if (elK.hasChildNodes()) {
				root.appendChild(elK);
			}							
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementL(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 Element elL = documento.createElement("L");		
			
			// The provider CNPJ is written as the text from the issuer map, leading zeros
			// included, unlike the numeric lookup in getEmitente.
			String xCnpj = (String)documentoCW.get("CNPJ_PRESTADOR");
			
			if (xCnpj != null) {
				if (!xCnpj.isEmpty()) {
					Element cnpj = documento.createElement("Cnpj");
					cnpj.setTextContent(xCnpj);
					elL.appendChild(cnpj);				
				}
			}		
		
			String xInscricaoMunicipal = (String)documentoCW.get("INSCRICAO_MUNICIPAL_PRESTADOR");			
			if (xInscricaoMunicipal != null) {
				if (!xInscricaoMunicipal.isEmpty()) {
					Element inscricaoMunicipal = documento.createElement("InscricaoMunicipal");
					inscricaoMunicipal.setTextContent(xInscricaoMunicipal);
					elL.appendChild(inscricaoMunicipal);
				}
			}
				
			if (elL.hasChildNodes()) {				
				root.appendChild(elL);				
			}						

			return;
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementM(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 Element elM = documento.createElement("M");
			
			String xCpfCnpj = (String)documentoCW.get("CPF_CNPJ_TOMADOR");
									
			if (xCpfCnpj != null) {
				if (!xCpfCnpj.isEmpty()) {
					// A 14-character value is written as Cnpj, and any other non-empty length,
					// such as 11 characters, as Cpf; the digits themselves are not checked.
					if (xCpfCnpj.length() == 14) {
						
						Element cnpj = documento.createElement("Cnpj");
						cnpj.setTextContent(xCpfCnpj);
						elM.appendChild(cnpj);					
					
					} else {
						
						Element cpf = documento.createElement("Cpf");
						cpf.setTextContent(xCpfCnpj);
						elM.appendChild(cpf);						
					}
				}
			}
		
			
			
			String xInscricaoMunicipal = (String)documentoCW.get("INSCRICAO_MUNICIPAL_TOMADOR");
															
			if (xInscricaoMunicipal != null) {
				if (!xInscricaoMunicipal.isEmpty()) {
					Element inscricaoMunicipal = documento.createElement("InscricaoMunicipal");
					inscricaoMunicipal.setTextContent(xInscricaoMunicipal);			
					elM.appendChild(inscricaoMunicipal);					
				}
			}				
								
			String xRazaoSocial = (String)documentoCW.get("RAZAO_SOCIAL_TOMADOR");
								
			if (xRazaoSocial != null) {
				if (!xRazaoSocial.isEmpty()) {
					Element razaoSocial = documento.createElement("RazaoSocial");
					razaoSocial.setTextContent(xRazaoSocial);
					elM.appendChild(razaoSocial);
				}
			}
								
			if (xCpfCnpj != null) {
				if (!xCpfCnpj.isEmpty()) {
					Element tomadorNaoIdentificado = documento.createElement("TomadorNaoIdentificado");
					// This element is written only for a non-empty document number. The exact
					// literal compared here gives "1"; any other value gives "2".
					tomadorNaoIdentificado.setTextContent("00000000000".equals(xCpfCnpj) ? "1" : "2");			
					elM.appendChild(tomadorNaoIdentificado);	
				}
			}			
								

			if (elM.hasChildNodes()) {
				root.appendChild(elM);
			}
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementN(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 Element elN = documento.createElement("N");		
		
			String xLogradouroTomador = (String)documentoCW.get("LOGRADOURO_TOMADOR");
			
			if (xLogradouroTomador != null) {
				if (!xLogradouroTomador.isEmpty()) {
					Element logradouroTomador = documento.createElement("LogradouroTomador");
					logradouroTomador.setTextContent(xLogradouroTomador);
					elN.appendChild(logradouroTomador);				
				}
			}	
				
			String xNumero = (String)documentoCW.get("MUMERO_LOGRADOURO_TOMADOR");
									
			if (xNumero != null) {
				if (!xNumero.isEmpty()) {
					Element numero = documento.createElement("Numero");
					numero.setTextContent(xNumero);
					elN.appendChild(numero);
				}
			}								
								
			String xComplemento = (String)documentoCW.get("COMPLEMENTO_LOGRADOURO_TOMADOR");						
			if (xComplemento != null) {
				if (!xComplemento.isEmpty()) {
					Element complemento = documento.createElement("Complemento");
					complemento.setTextContent(xComplemento);
					elN.appendChild(complemento);
				}
			}							
								
			String xBairro = (String)documentoCW.get("BAIRRO_LOGRADOURO_TOMADOR");
								
			if (xBairro != null) {
				if (!xBairro.isEmpty()) {
					Element bairro = documento.createElement("Bairro");
					bairro.setTextContent(xBairro);
					elN.appendChild(bairro);					
				}
			}			
								
			// CIDADE_TOMADOR comes from getInt, so CodigoMunicipio is always written, as "0" when
			// the column was NULL; this also keeps N from being empty.
			Integer xCodigoMunicipio = (Integer)documentoCW.get("CIDADE_TOMADOR");
												
			if (xCodigoMunicipio != null) {
				Element codigoMunicipio = documento.createElement("CodigoMunicipio");
				codigoMunicipio.setTextContent(String.valueOf(xCodigoMunicipio));
				elN.appendChild(codigoMunicipio);
			}				
								
			String xUf = (String)documentoCW.get("UF_LOGRADOURO_TOMADOR");
								
			if (xUf != null) {
				if (!xUf.isEmpty()) {
					Element uf = documento.createElement("Uf");
					uf.setTextContent(xUf);
					elN.appendChild(uf);
				}			
							
			}
								
			String xCepTomador = (String)documentoCW.get("CEP_LOGRADOURO_TOMADOR");						
			if (xCepTomador != null) {
				if (!xCepTomador.isEmpty()) {
					Element cepTomador = documento.createElement("CepTomador");
					cepTomador.setTextContent(xCepTomador);					
					elN.appendChild(cepTomador);				
				}
			}
				

			if (elN.hasChildNodes()) {
				root.appendChild(elN);				
			}						

			return;
		 
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementO(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 Element elO = documento.createElement("O");		
		
			// Phone and email pass through unchanged, unlike the name and address fields run
			// through StringUtil.convert in addModificacoes.
			String xTelefoneTomador = (String)documentoCW.get("TELEFONE_TOMADOR");						
			if (xTelefoneTomador != null) {
				if (!xTelefoneTomador.isEmpty()) {
					Element telefoneTomador = documento.createElement("Telefone");
					telefoneTomador.setTextContent(xTelefoneTomador);
					elO.appendChild(telefoneTomador);					
				}
			}									

			String xEmailTomador = (String)documentoCW.get("EMAIL_TOMADOR");

			if (xEmailTomador != null) {
				if (!xEmailTomador.isEmpty()) {
					Element emailTomador = documento.createElement("Email");
					emailTomador.setTextContent(xEmailTomador);					
					elO.appendChild(emailTomador);
				}
			}								
			

			
			if (elO.hasChildNodes()) {				
				root.appendChild(elO);				
			}						
		 
	 }
	 
	 /**
	  * Informações de fatura: não são geradas.
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	private void createElementP(Map<String, Object> documentoCW, Document documento, Element root) {
	 }
	 
	 /**
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	 private void createElementQ(Map<String, Object> documentoCW, Document documento, Element root) {
		 
		 
		 // Both values are read before the element is created. Each is written only when
		 // non-empty, and Q is left out when neither is.
		 String xCodigoObra = (String)documentoCW.get("CODIGO_OBRA");		
		 String xArt = (String)documentoCW.get("ART");
		
		 Element elQ = documento.createElement("Q");
		
			if (xCodigoObra != null) {
				if (!xCodigoObra.isEmpty()) {
					Element codigoObra = documento.createElement("CodigoObra");
					codigoObra.setTextContent(xCodigoObra);
					elQ.appendChild(codigoObra);
				}
			}

			
			if (xArt != null) {
				if (!xArt.isEmpty()) {
					Element art = documento.createElement("Art");
					art.setTextContent(xArt);
					elQ.appendChild(art);
				}
			}

			if (elQ.hasChildNodes()) {				
				root.appendChild(elQ);
			}
	 
	 }
	 
	 /**
	  * Outras informações: não são geradas.
	  * 
	  * @param documentoCW
	  * @param documento
	  * @param root
	  */
	private void createElementZ(Map<String, Object> documentoCW, Document documento, Element root) {
	 }

}
