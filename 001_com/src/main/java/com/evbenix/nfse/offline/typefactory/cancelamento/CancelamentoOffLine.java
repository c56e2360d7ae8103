/*
 * Builds the CancelarNfseOffLine XML element from one tokenized cancellation text record.
 * tokens[0] is read as the issuer's CNPJ and used to load the Emitente. The issuer's data and the
 * municipality's TEMPLATE setting are written as child elements. These are followed by the RPS
 * key, the NFS-e number, the motive and the motive code, taken from the token positions defined by
 * LayoutCancelamentoV1. It returns the element together with a deep copy imported into the
 * extended document, which is where the factory reads ChaveRPS from.
 */
package com.evbenix.nfse.offline.typefactory.cancelamento;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV1;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoOffLine implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoOffLine.class);

	@Override
	public Node[] genNodes(Document doc, Document docEstendido, String... tokens) {
		Element cancelarNfseOffLine;

		Element chaveRPS;
		Element numeroNFSe;
		Element motivo;
		
		Element codigoEmitente;
		Element cnpjEmitente;
		Element inscMunicipalEmitente;
		Element codigoCidadeEmitente;
		Element padraoOffLine;
        
		Element codigoMotivo;

		// Any lookup exception, including NumberFormatException for a non-numeric CNPJ, is logged
		// and leaves emitente null. The check below then turns that into a RuntimeException naming
		// the token.
		Emitente emitente = null;
		try {
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(tokens[0]));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		
		if (emitente == null) {
			throw new RuntimeException("Emitente não localizado para o CNPJ : " + tokens[0]);
		}
		
		
		cancelarNfseOffLine = doc.createElement("CancelarNfseOffLine");
		
		codigoEmitente = doc.createElement("CodigoEmitente");
		codigoEmitente.setTextContent(String.valueOf(emitente.getCodigo()));
		cancelarNfseOffLine.appendChild(codigoEmitente);
		
		cnpjEmitente = doc.createElement("CnpjEmitente");
		cnpjEmitente.setTextContent(String.valueOf(emitente.getCnpj()));
		cancelarNfseOffLine.appendChild(cnpjEmitente);
		
		inscMunicipalEmitente = doc.createElement("InscMunicipalEmitente");
		inscMunicipalEmitente.setTextContent(emitente.getInscricaoEstadual());
		cancelarNfseOffLine.appendChild(inscMunicipalEmitente);
		
		codigoCidadeEmitente = doc.createElement("CodigoCidadeEmitente");
		codigoCidadeEmitente.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
		cancelarNfseOffLine.appendChild(codigoCidadeEmitente);
		
		// The TEMPLATE property is looked up by the issuer's municipality code and stored as
		// PadraoOffLine.
		String padraoXsdOffLine = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		padraoOffLine = doc.createElement("PadraoOffLine");
		padraoOffLine.setTextContent(padraoXsdOffLine);
		cancelarNfseOffLine.appendChild(padraoOffLine);
		
		chaveRPS = TypeUtils.createElement("ChaveRPS", doc, tokens, LayoutCancelamentoV1.CHAVE_RPS.getIndice());
		cancelarNfseOffLine.appendChild(chaveRPS);
		
		numeroNFSe = TypeUtils.createElement("NumeroNFSe", doc, tokens, LayoutCancelamentoV1.NUMERO.getIndice());
		cancelarNfseOffLine.appendChild(numeroNFSe);
		
		motivo = TypeUtils.createElement("MotCancelamento", doc, tokens, LayoutCancelamentoV1.MOTIVO.getIndice());
		// The motive text is overwritten with tokens[4] after creation, whatever the MOTIVO index
		// points to. A record with fewer than five tokens throws ArrayIndexOutOfBoundsException
		// here.
		motivo.setTextContent(tokens[4]);
		cancelarNfseOffLine.appendChild(motivo);
		
		codigoMotivo = TypeUtils.createElement("CodMotCancelamento", doc, tokens, LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice()); 
		cancelarNfseOffLine.appendChild(codigoMotivo);
	
		/* Adiciona os elementos filhos no elemento pai. */
		TypeUtils.addElementsToParent(cancelarNfseOffLine,new Element[]{chaveRPS,numeroNFSe,motivo,codigoMotivo});
		
		// The first node belongs to doc. The second is a deep import, because a node created by
		// one DOM document cannot be appended to another without importNode.
		return new Node[] { cancelarNfseOffLine, docEstendido.importNode(cancelarNfseOffLine, true) };
	}

	@Override
	public boolean isChildOf(Node parent) {
		// Accepts any parent.
		return true;
	}

}
