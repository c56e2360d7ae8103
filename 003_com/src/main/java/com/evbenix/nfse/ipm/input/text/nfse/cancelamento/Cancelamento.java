/*
 * Builds the cancellation record for an IPM service invoice. It loads the stored send XML of an
 * already issued document and marks it as cancelled by putting a `numero` and a `situacao` of `C`
 * at the top of its `nfse/nf` element. It returns two copies of the result. The copy for the
 * return document also carries a `chaveRPS` element, which `CancelamentoNFSeIPMTypeFactory` later
 * reads to find the document again.
 */
package com.evbenix.nfse.ipm.input.text.nfse.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cancelamento implements AbstractType, DocumentRecord {
	private final static Logger LOGGER = Logger.getLogger(Cancelamento.class);  

	@Override
	public boolean isChildOf(Node node) {
		// Always true, so the record is accepted under any parent node.
		return true;
	}
	
	@Override
	public Node[] genNodes(Document documentoEnvio, Document documentoRetorno, String... params) {
		try {
			// The params are, in order, the issuer CNPJ, the stored document key and the invoice
			// number. A shorter array throws, which is caught below and gives null.
			String cnpjEmitente = params[0];
			String chave = params[1];
			String numero = params[2];
			// A non-numeric CNPJ throws `NumberFormatException` here, which also ends in the
			// catch.
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpjEmitente));
				IDocumento doc = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			//entidades externas desabilitadas na leitura do xml armazenado
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The stored send data is parsed as a fresh DOM, so the changes below never touch the
			// bytes held by the document.
			Document docGerado = factory
					.newDocumentBuilder().parse(new ByteArrayInputStream(doc.getDadosEnvio()));
			//cria tag do cancelamento
			Element numNFse = docGerado.createElement("numero");
			numNFse.setTextContent(numero);
			Element numEleSit = docGerado.createElement("situacao");
			numEleSit.setTextContent("C");
			Element numEle = (Element) XPathAPI.selectSingleNode(docGerado, "nfse/nf");
			// Both inserts go before the current first child, and `numero` is inserted last. The
			// result starts with `numero`, then `situacao`, then the original children. If there
			// is no `nfse/nf` element, the cast gives null and this throws.
			numEle.insertBefore(numEleSit, numEle.getFirstChild());
			numEle.insertBefore(numNFse, numEle.getFirstChild());
			
			//gera o documento que vai ser relacionado ao retorno aonde é possivel criar o link entre o documentoenvio (NFSE-Rps) e o retorno(envio-cancelamento)
			Element eleEnvio = (Element) documentoRetorno.importNode(docGerado.getDocumentElement(), true);
			// `eleEnvio` belongs to `documentoRetorno` after import, so the new element is created
			// in that document.
			Element chaveRPS = eleEnvio.getOwnerDocument().createElement("chaveRPS");
			chaveRPS.setTextContent(chave);
			// `chaveRPS` goes under the first child of the imported root and exists only in the
			// return copy.
			eleEnvio.getFirstChild().appendChild(chaveRPS);
			
			// The send copy is imported again from `docGerado`, so it has the cancellation tags
			// but no `chaveRPS`.
			return new Node[] {documentoEnvio.importNode(docGerado.getDocumentElement(), true),eleEnvio};
		}catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Any failure in the steps above is logged, and null is returned instead of nodes.
			return null;
		}
	}
}
