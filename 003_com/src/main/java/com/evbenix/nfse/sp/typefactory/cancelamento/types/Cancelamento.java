/*
 * Builds a municipal NFS-e cancellation request (p:PedidoCancelamentoNFe) from one input record
 * and returns it twice: once in the source document, and once imported into the destination
 * document, where it also carries a codigoAutorizacao element. The sender CNPJ comes from
 * campos[0], the note number from campos[2] and the authorization code from campos[3]. The emitter
 * found by that CNPJ supplies the namespace and the value written as InscricaoPrestador. That
 * value and the note number together form the cancellation signature text.
 */
package com.evbenix.nfse.sp.typefactory.cancelamento.types;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cancelamento implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);
	/**
	 * Default for the xmlns:p prefix. A NAMESPACE property found for the emitter's municipality
	 * overwrites it, and the new value then stays for later calls on the same instance.
	 */
	private String namespace = "http://www.prefeitura.sp.gov.br/nfe";
	
	@Override
	public Node[] genNodes(Document doc,Document docDestino, String... campos) {
		Element pedido = doc.createElement("p:PedidoCancelamentoNFe");
		pedido.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		pedido.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		
		Element cabecalho = doc.createElement("Cabecalho");
		cabecalho.setAttribute("Versao", "1");
		cabecalho.setAttribute("xmlns", "");
		pedido.appendChild(cabecalho);
		// CPF/CNPJ remetente
		Element cpfCnpjRemetente = doc.createElement("CPFCNPJRemetente");
		if(campos[0] != null && !campos[0].isEmpty()){
			Element elementoCnpj = doc.createElement("CNPJ");
			String valor = campos[0];
			String zeros = "00000000000000";
			// Left-pads the CNPJ with zeros to 14 characters, so "123" becomes "00000000000123".
			// The input must not be longer than 14 characters.
			zeros = zeros.substring(0,14-valor.length());
			valor = zeros + valor;
			elementoCnpj.setTextContent(valor);
			cpfCnpjRemetente.appendChild(elementoCnpj);
		}		
		cabecalho.appendChild(cpfCnpjRemetente);
		// Tag transacao
		Element transacao = doc.createElement("transacao");
		transacao.setTextContent("false");
		cabecalho.appendChild(transacao);
		
		Element detalhe = doc.createElement("Detalhe");
		detalhe.setAttribute("xmlns", "");
		Element chaveNfe = doc.createElement("ChaveNFe");		
		detalhe.appendChild(chaveNfe);		
		pedido.appendChild(detalhe);
		// IDENTIFICACAO PRESTADOR
		Element inscricaoPrestador = doc.createElement("InscricaoPrestador");
		try {
			// campos[0] must parse as a long. A parse or database failure is only logged, which
			// leaves InscricaoPrestador empty and xmlns:p unset on the request.
			Emitente e = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(campos[0]));
			String nameSpace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(e.getCodigoMunicipio()), "NAMESPACE");
			if(nameSpace != null){
				this.namespace = nameSpace;
			}
			pedido.setAttribute("xmlns:p", this.namespace);
			
			String IM = e.getInscricaoEstadual();
			String zeros = "00000000";
			// Pads the registration to 8 characters, so "1234567" becomes "01234567". It must not
			// be longer than 8.
			zeros = zeros.substring(0,8-IM.length());
			inscricaoPrestador.setTextContent(zeros+IM);	
		} catch ( NumberFormatException nfe ) {
			LOGGER.debug(nfe.getMessage(), nfe);
		} catch( SQLException sqle ) {
			LOGGER.debug(sqle.getMessage(), sqle);
		}		
		chaveNfe.appendChild(inscricaoPrestador);
		// NUMERO NFE (12 digitos)
		if(campos != null && campos[2] != null && campos[2].length() > 12) {
			campos[2] = campos[2].substring(campos[2].length()-12);
		}
		Element numeroNfe = doc.createElement("NumeroNFe");
		numeroNfe.setTextContent(campos[2]);
		chaveNfe.appendChild(numeroNfe);		
		// ASSINATURA CANCELAMENTO
		Element assinaturaCancelamento = doc.createElement("AssinaturaCancelamento");
		String assinatura = inscricaoPrestador.getTextContent();
		// The signature is the 8-character registration followed by the note number left-padded to
		// 12, e.g. "01234567" + "000000000042" for number "42". If the emitter lookup failed, only
		// the padded number remains.
		assinatura += "000000000000".substring(0, 12-campos[2].length()) + campos[2];
		assinaturaCancelamento.setTextContent(assinatura);
		detalhe.appendChild(assinaturaCancelamento);
		// The deep copy is taken before codigoAutorizacao is added, so only the destination tree
		// holds the authorization code.
		Node nodeDestino = docDestino.importNode(pedido, true);
		Element codigoAut = docDestino.createElement("codigoAutorizacao");
		codigoAut.setTextContent(campos[3]);
		nodeDestino.appendChild(codigoAut);
		return new Node[] {pedido,nodeDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		// Accepts any parent, so placement never rejects this record.
		return true;
	}

}
