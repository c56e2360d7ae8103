/*
 * Builds the CtaConsult cancellation request from a text record whose values carry the issuer CNPJ
 * at index 0, the document key at index 1 and the note number at index 2. The issuer is loaded by
 * CNPJ and supplies the SIAFI municipality code, the token and the registration number, while the
 * security key comes from the stored document's receipt protocol. The finished request root is
 * then deep-copied into the extended document, which also gets cnpjEmitente, inscricaoMunicipal
 * and chaveRps. CancelamentoNFSeCtaConsultTypeFactory later reads those three fields back with
 * XPath to find the issuer and the document.
 */
package com.evbenix.nfse.ctaconsult.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoCtaConsult implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoCtaConsult.class);
	
	public Node[] genNodes(Document document, Document extendedDocument, String ...values) {
		Element cancelarNfseEnvio = document.createElement("cancelamentoNfseLote");
		// The root is attached before any validation, so the request document holds it even when a
		// later step fails.
		document.appendChild(cancelarNfseEnvio);
		
		try{
			
			final int quatro = 4;
			// At least four fields are required, although only indices 0 to 2 are read; this
			// exception is not caught below and reaches the caller.
			if(values.length < quatro){
				throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
			}
			Integer codmun = null;
			String insMun = null;
			
			// A CNPJ with any non-digit character throws NumberFormatException, which the first
			// catch logs.
			Long cnpj = Long.parseLong(values[0]);
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if(emitente == null){
				LOGGER.error("Emitente não encontrado para: " + values[0]);
				
				throw new EmitenteNotFoundException();
			}else{
				// The issuer keeps an IBGE city code, and the request needs the SIAFI code for
				// that city.
				codmun = Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI");
				insMun = emitente.getInscricaoEstadual();
			}
			
			cancelarNfseEnvio.setAttribute("xmlns", "http://www.ctaconsult.com/nfse");
			cancelarNfseEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			
			// When the conversion gives null, codigoMunicipio is left out rather than written
			// empty.
			if(null != codmun){
				Element codigoMunicipio = document.createElement("codigoMunicipio");
				codigoMunicipio.setTextContent(String.valueOf(codmun));
				cancelarNfseEnvio.appendChild(codigoMunicipio);
			}
			
			Element dtEmissao = document.createElement("dtEmissao");
			dtEmissao.setTextContent("");
			cancelarNfseEnvio.appendChild(dtEmissao);
			
			Element autenticacao = document.createElement("autenticacao");
			cancelarNfseEnvio.appendChild(autenticacao);
			
			Element token = document.createElement("token");
			token.setTextContent(emitente.getParametro().getUsuarioUrl());
			autenticacao.appendChild(token);
			
			if(values[2]!= null){
				
				Element numero = document.createElement("numeroNota");
				final int quinze = 15;
				// Only the last fifteen characters are kept, so an 18-character
				// "123456789012345678" becomes "456789012345678"; a shorter number passes through
				// unchanged.
				if(values[2].length() > quinze){
					numero.setTextContent(String.valueOf(values[2]).substring(values[2].length() - quinze, values[2].length()));
				}else{
					numero.setTextContent(values[2]);
				}
				cancelarNfseEnvio.appendChild(numero);
			}
			
			Element chaveSeguranca = document.createElement("chaveSeguranca");
			// The security key is the receipt protocol of the stored document found by the key in
			// values[1], or an empty string if it cannot be found.
			chaveSeguranca.setTextContent(getCodigoSeguranca(values[1], emitente));
			cancelarNfseEnvio.appendChild(chaveSeguranca);
			
			// importNode makes a deep copy owned by the extended document, so the elements
			// appended next go only to that copy and never into the request.
			extendedDocument.appendChild(extendedDocument.importNode(cancelarNfseEnvio, true));
			
			//CNPJ do emitente 
			Element elCnpj = extendedDocument.createElement("cnpjEmitente");
			elCnpj.setTextContent(String.valueOf(cnpj));
			extendedDocument.getDocumentElement().appendChild(elCnpj);
			
			//Inscricao municipal do emitente 
			Element imPrestador = extendedDocument.createElement("inscricaoMunicipal");
			imPrestador.setTextContent(insMun);
			extendedDocument.getDocumentElement().appendChild(imPrestador);
			
			// Chave Rps
			Element elChaveRps = extendedDocument.createElement("chaveRps");
			// A null key is written as an empty chaveRps rather than being left out, so the
			// element is always present.
			elChaveRps.setTextContent(values[1] == null?"":values[1]);
			extendedDocument.getDocumentElement().appendChild(elChaveRps);
			
		}catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (EmitenteNotFoundException e) {
			LOGGER.error("Não foi localizado um emitente para o CNPJ informado",e);
		}
		
		
		// Index 0 holds the request root and index 1 holds the extended root.
		return new Node[]{cancelarNfseEnvio,extendedDocument.getDocumentElement()};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Returns false for every node, so this record never attaches under another record's
		// element.
		return false;
	}
	
	/**
	 * Looks the document up by key and issuer and returns its receipt protocol; if the lookup
	 * fails or finds nothing, the error is logged and an empty string is returned.
	 */
	private String getCodigoSeguranca(String chave, Emitente emitente){
		String ret = "";
		try {
			IDocumento nfse = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			if(nfse == null){
				throw new DocumentoNaoEncontradoException();
			}
			ret = nfse.getProtocoloRecebimento();
			
		} catch (SQLException e) {
			LOGGER.error("Não foi possível carregar a NFSe autorizada para o padrão CTaConsult",e);
		}catch (DocumentoNaoEncontradoException e) {
			LOGGER.error("Não foi localizada uma NFSe para a chave informada: " + chave,e );
		}
		return ret;
	}

	

}
