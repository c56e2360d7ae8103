/*
 * Builds the cancellation request for this municipal NFSe layout from a record's fields. It looks
 * up the issuer by CNPJ, then fills user, password, city hall CNPJ, issuer CNPJ, control number,
 * type and reason. It returns that element together with a copy in the extended document that also
 * carries the key and the issuer code. CancelamentoNFSeMGMTypeFactory later reads that copy
 * through //chave and //codigoEmitente to resolve the document and the issuer.
 */
package com.evbenix.nfse.mgm.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.mgm.util.FGMGMUtil;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo de registro para Cancelamento de Notas.<br/>
 * <CancelaNfe> 
 * 		<usuario></usuario> 
 * 		<pass></pass> 
 * 		<prf></prf> 
 * 		<usr></usr> 
 * 		<ctr></ctr> 
 * 		<tipo>2</tipo> 
 * 		<obs></obs> 
 * </CancelaNfe>
 */
public final class CancelamentoMGM implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoMGM.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		
		// Index 4 (the reason) is the highest field read, so fewer than five values cannot build a
		// request.
		if (values.length < 5) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		//Campos
		//0 - CNPJ = emitente.cnpj
		//1 - CHAVE = chave do documento
		//2 - NUMERO = ctr
		//4 - MOTIVO = obs
		
		Emitente emitente = null;
		// A bad CNPJ or a database error is only logged here; both leave emitente null, so the
		// check below turns them into an IllegalArgumentException.
		try {
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
			if(emitente == null){
				LOGGER.error("Emitente nao encontrado para: "+values[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error("Erro ao buscar emitente.", e);
		}
		if (emitente == null) {
			throw new IllegalArgumentException("Emitente invalido ou nao encontrado para cancelamento: " + values[0]);
		}
		
		Element cancelarNfseEnvio = document.createElement("CancelaNfe"); // <CancelaNfe>
		
		
		Element usuario = document.createElement("usuario"); // <usuario>
		cancelarNfseEnvio.appendChild(usuario);
		
		//Usuario para CNPJ
		String aux = emitente.getParametro().getUsuarioUrl();
		// With no user parameter the usuario element is still appended, just left empty.
		if (aux != null)
			usuario.setTextContent(aux);

		Element senha = document.createElement("pass"); // <pass>
		cancelarNfseEnvio.appendChild(senha);

		// Any failure while decoding the stored password is logged and leaves pass empty; the
		// request is still built.
		try {
			aux = emitente.getParametro().getSenhaUrl();
			if (aux != null && !aux.isEmpty()) {
				aux = Cripto.decode(aux);
			}

			if (aux != null && !aux.isEmpty())
				senha.setTextContent(aux);
		} catch (Exception e) {
			LOGGER.error("Não foi possível obter a senha do usuário para o cancelamento: " + e);
		}
		
		//Numero da inscricao da prefeitura que efetuou o cancelamento
		Element prf = document.createElement("prf");
		cancelarNfseEnvio.appendChild(prf);
		// prf stays empty when no city hall CNPJ is known for the issuer's municipality code.
		String cnpjPrefeitura = FGMGMUtil.getCnpjPrefeitura(emitente.getCodigoMunicipio());
		if (StringUtils.isNotEmpty(cnpjPrefeitura)) {
			cnpjPrefeitura = FGMGMUtil.formatCNPJ(cnpjPrefeitura);
			prf.setTextContent(cnpjPrefeitura);
		} 
		
		Element cnpj = document.createElement("usr");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		cancelarNfseEnvio.appendChild(cnpj);
		
		// Defaults to the note number from field 2 with tipo 2; the lookup below may replace both.
		Element numeroNFSe = document.createElement("ctr");
		numeroNFSe.setTextContent(values[2]);
		cancelarNfseEnvio.appendChild(numeroNFSe);
		
		Element tipo = document.createElement("tipo");
		tipo.setTextContent("2");
		cancelarNfseEnvio.appendChild(tipo);
		

		// Se o documento ja possui o numero de controle, cancela por ele com tipo 1
		try {

			// When the stored document's XML has an nfecontrole node, ctr takes its text and tipo
			// becomes 1. For example, field 2 "123" with a stored nfecontrole "77" gives ctr "77"
			// and tipo "1"; with no stored document it stays ctr "123" and tipo "2". Lookup errors
			// are only logged and keep that fallback.
			NFSe doc = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(values[1], emitente);
			if (doc != null) {

				Document xml = StringUtil.StringToXmlDocument(new String(doc.getXmlDadosNFSe()));
				if (xml != null) {
					Node nfeControleNode = XPathAPI.selectSingleNode(xml, "//nfecontrole");
					if (nfeControleNode != null) {
						numeroNFSe.setTextContent(nfeControleNode.getTextContent());
						tipo.setTextContent("1");
					}
				}

			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao buscar documento da base MGM > " + values[1], e);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter node nfecontrole do documento MGM > " + values[1], e);
		}

		// Appended after the lookup, so the child order is usuario, pass, prf, usr, ctr, tipo,
		// obs.
		Element descMotivo = document.createElement("obs");
		descMotivo.setTextContent(values[4]);
		cancelarNfseEnvio.appendChild(descMotivo);

		// The deep import copies the finished request into the extended document; chave and
		// codigoEmitente are added only to this copy, so the first node keeps exactly the fields
		// sent.
		Node cancelarNfseEnvioEx = extendedDocument.importNode(cancelarNfseEnvio, true);

		Element chave = extendedDocument.createElement("chave");
		chave.setTextContent(values[1]);
		cancelarNfseEnvioEx.appendChild(chave);

		Element codigoEmitente = extendedDocument.createElement("codigoEmitente");
		codigoEmitente.setTextContent(String.valueOf(emitente.getCodigo()));
		cancelarNfseEnvioEx.appendChild(codigoEmitente);

		LOGGER.debug("XML do no de cancelamento :" + FileFilaScanner.extractElement(cancelarNfseEnvio));
		LOGGER.debug("XML do no de cancelamento estendido:" + FileFilaScanner.extractElement((Element) cancelarNfseEnvioEx));

		// Callers get the plain request first and the extended copy second.
		return new Node[] { cancelarNfseEnvio, cancelarNfseEnvioEx };
	}

	/**
	 * Accepts any parent node without checking it.
	 */
	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

}
