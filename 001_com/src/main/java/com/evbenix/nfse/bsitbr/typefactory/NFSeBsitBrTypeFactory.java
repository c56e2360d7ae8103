/*
 * Maps input record codes to the XML type builders for this provider's RPS. It signs the document
 * root and decides at persist time whether an incoming RPS is a cancellation. All instances share
 * one static map, filled once in the static block, and getTypeFor only reads it. persistir reads
 * the Status of the sent RPS: for a cancellation it saves the document with a
 * waiting-for-cancellation status and then records a cancellation entry.
 */
package com.evbenix.nfse.bsitbr.typefactory;

import com.evbenix.nfse.bsitbr.cancelamento.CancelamentoBsitBrRpsUtil;
import com.evbenix.nfse.bsitbr.input.text.TcContatoTomador;
import com.evbenix.nfse.bsitbr.input.text.TcDadosServico;
import com.evbenix.nfse.bsitbr.input.text.TcEnderecoTomador;
import com.evbenix.nfse.bsitbr.input.text.TcIdentificacaoRPS;
import com.evbenix.nfse.bsitbr.input.text.TcStatus;
import com.evbenix.nfse.bsitbr.input.text.TcValoresServicos;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeBsitBrTypeFactory extends NFSeAbrasf201TypeFactory {

	/**
	 * Static and shared by every instance; a HashMap that is only written during class
	 * initialization.
	 */
	private static final Map<String, Type> LOCAL_MAP_BSIT_BR = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger.getLogger(NFSeBsitBrTypeFactory.class);

	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

	static {

		// Each key is a record code from the input; its value builds the matching part of the RPS
		// XML. Several types are anchored under the InfDeclaracaoPrestacaoServico root tag.
		LOCAL_MAP_BSIT_BR.put("RPS", new tcRps());
		LOCAL_MAP_BSIT_BR.put("A", new TcInfDeclaracaoPrestacaoServico(null, null, false, false));
		LOCAL_MAP_BSIT_BR.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_BSIT_BR.put("C", new SingleType("Rps", "DataEmissao"));
		LOCAL_MAP_BSIT_BR.put("H", new TcStatus());
		LOCAL_MAP_BSIT_BR.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		LOCAL_MAP_BSIT_BR.put("J", new TcDadosServico());
		LOCAL_MAP_BSIT_BR.put("K", new TcValoresServicos());
		LOCAL_MAP_BSIT_BR.put("L", new TcPrestador());
		LOCAL_MAP_BSIT_BR.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
		LOCAL_MAP_BSIT_BR.put("N", new TcEnderecoTomador());
		LOCAL_MAP_BSIT_BR.put("O", new TcContatoTomador());
		LOCAL_MAP_BSIT_BR.put("Z", new TcOutrasInformacoes());
		// Adds the complementary tag entries to the same map, anchored at the same root tag.
		criarTagsComplementares(LOCAL_MAP_BSIT_BR, TAG_RAIZ);
	}

	@Override
	public Type getTypeFor(String type) {
		// A record code that is not in the map yields null.
		return LOCAL_MAP_BSIT_BR.get(type);
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		// Series is always reported as an empty string, whatever the documents contain.
		return "";
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			// Signs the document root rather than a named element; a SignatureException surfaces
			// as ParseException.
			documentSignature.assinarRaiz(provider, doc, baos);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}
	
	@Override
	public void persistir(IDocumento documento) 
			throws SQLException, DocumentoAutorizadoException, DocumentoEmProcessamentoException {
	boolean cancelamento = isCancelamento(documento);

	// The status must be set before super.persistir so the saved record already carries
	// AGUARDANDO_CANCELAMENTO.
	if (cancelamento) {
		documento.setStatus(DocumentoStatus.AGUARDANDO_CANCELAMENTO);
	}
	
	super.persistir(documento);
	
	// The cancellation entry is written only after the document itself has been persisted.
	if (cancelamento) {
		gravarCancelamento(documento);
	}
	}
	
	private void gravarCancelamento(IDocumento documento) throws SQLException, DocumentoAutorizadoException {
		CancelamentoDAO<NFSe> cancelamentoDAO = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO();
		
		Cancelamento<NFSe> cancelamento = 
				cancelamentoDAO.getCancelamento(documento.getChave(), documento.getEmitente());
		
		// An existing cancellation that is already authorized blocks the re-import; one with any
		// other status lets a new cancellation entry be inserted.
		if (cancelamento != null && cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
			throw new DocumentoAutorizadoException("Documento já existe e cancelado, nao pode ser reimportado %1s");
		}

		cancelamentoDAO.insert(CancelamentoBsitBrRpsUtil.transformNfseToCancel((NFSe) documento));
	}

	
	private boolean isCancelamento(IDocumento documento) {
		// The sent data is decoded as UTF-8 and parsed again, just to inspect the Status value.
		Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio(), Charset.forName("UTF-8")));
		boolean cancelamento = false;
		
		try {
			// Looks for a Status directly under an Rps element that sits below the root element. A
			// Status of "CA" or "ca" counts as a cancellation; a missing Status, any other value
			// or an XPath error all give false.
			Node nodeStatus = XPathAPI.selectSingleNode(docRps, "*//Rps/Status");
			
			if (nodeStatus != null && "CA".equalsIgnoreCase(nodeStatus.getTextContent())) {
				cancelamento = true;
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return cancelamento;
	}
}
