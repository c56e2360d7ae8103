/*
 * Builds and numbers the synchronous lot-submission XML for NFS-e under an ABRASF-based layout.
 * createLoteDocument lays down the header and returns the empty ListaRps for RPS entries to be
 * added. concluirMontagemLote then fills in the RPS count and validates the finished document
 * against its schema, so QuantidadeRps stays empty until that second call. Lot creation is paused
 * while the emitente has unprocessed lots, and the next lot number reuses a number whose stored
 * lot can be discarded.
 */
package com.evbenix.nfse.tecnos.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeTecnosSincMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeTecnosSincMonitor.class);
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> docs, 
			Document loteDocument, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		
		Element loteEnvio = loteDocument.createElement(getElementNodeName());
		// The namespace is set as a plain attribute on an element created without a namespace.
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		loteDocument.appendChild(loteEnvio);
		
		Element loteRps = loteDocument.createElement("LoteRps");
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "20.01");
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = loteDocument.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cpfCnpj = loteDocument.createElement("CpfCnpj");
		
		Element cnpj = loteDocument.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);
		
		// The municipal registration is read from the state registration field; when it is null
		// the element is omitted and only an error is logged, so lot building goes on.
		String inscricao = emitente.getInscricaoEstadual();
		
		if (inscricao == null) {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		} else {
			Element inscricaoMunicipal = loteDocument.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		}

		// Left empty here; concluirMontagemLote writes the count once the RPS entries are in
		// place.
		Element quantidade = loteDocument.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = loteDocument.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		return lista;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		int qtdRPs = 0;
		
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		for (int i = 0; i < rpss.getLength(); i ++) {
			Node rps = rpss.item(i);
			// Only Rps elements directly under ListaRps are counted; any Rps element with another
			// parent is skipped.
			if ("ListaRps".equals(rps.getParentNode().getNodeName()))
				qtdRPs ++;
		}
		
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		StringBuffer stbfr = new StringBuffer();
		String loteDocumentString = FilaScanner.extractDocument(loteDocument);
		// The document is serialized with the platform default charset and checked against the
		// schema named "servico_enviar_lote_rps_sincrono_envio" for the emitente's parameters; any
		// schema error stops the lot with an IllegalStateException carrying the collected
		// messages.
		if (!XMLParser.parse(emitente.getParametro(),
				"servico_enviar_lote_rps_sincrono_envio",
				new ByteArrayInputStream(loteDocumentString.getBytes()),
				stbfr)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: "
					+ stbfr.toString());
		}
		
		return loteDocument;
	}
	
	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsSincronoEnvio";
	}
	
	@Override
	protected boolean interromperCriacaoLotes(Emitente emitente, List<NFSe> documentosRecebidos) {
		LoteDAO<IDocumento> loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();
		
		// Returns true to pause while this emitente has any unprocessed lot; a SQLException is
		// only logged and creation goes on as if none existed.
		try {
			Long count = loteDAO.getLotesNaoProcessados(emitente);
			if (count > 0) {
				return true;
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao recuperar lotes por status", e);
		}
		
		if (LOGGER.isDebugEnabled())
			LOGGER.debug("Não foi encontrado nenhum lote em processamento para o padrão Tecnos, Emitente: "
					+ emitente.toString());
		
		return false;
	}
	
	@Override
	protected int getNextLoteNumber(LoteDAO<NFSe> loteDAO, Emitente emitente) throws SQLException {
		int nrProxLote;
		
		// With a last authorized lot numbered 41 the result is 42, and any stored lot 42 is
		// deleted first. Without one, if the DAO's next number is 8, lot 7 is checked: if it
		// exists and is neither A_ENVIAR nor EM_CONTINGENCIA it is deleted and 7 is reused,
		// otherwise 8 is returned.
		Lote<NFSe> loteAutorizado = loteDAO.getUltimoLoteAutorizado(emitente);
		if (loteAutorizado != null) { 
			nrProxLote = loteAutorizado.getNumber() + 1;
			removeLote(loteDAO, emitente, nrProxLote);
		} else {
			nrProxLote = getUtimoNumeroLoteUtilizado(loteDAO, emitente);

			Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, nrProxLote);
			if (verificaStatusLote(lote))
				removeLote(loteDAO, emitente, nrProxLote);
			else
				nrProxLote = loteDAO.getNextLoteNumber(emitente);
		}

		return nrProxLote;
	}

	private boolean verificaStatusLote(Lote<NFSe> lote) {
		// A missing lot counts as not reusable, so the caller falls back to the DAO's next number.
		return lote != null && 
				(lote.getStatus() != LoteStatus.A_ENVIAR && 
				 lote.getStatus() != LoteStatus.EM_CONTINGENCIA);
	}

	private int getUtimoNumeroLoteUtilizado(LoteDAO<NFSe> loteDAO, Emitente emitente) throws SQLException {
		int nrLote = loteDAO.getNextLoteNumber(emitente) - 1;
		/*
		 * Se o sistema recuperar um valor inferior à um
		 * atribuiremos o valor um.
		 */
		if (nrLote < 1) {
			nrLote = 1;
		}
		return nrLote;
	}

	
	private void removeLote(LoteDAO<NFSe> loteDAO, Emitente emitente, int numeroLote) {
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
		if (lote != null) {
			// Deletion errors are logged and swallowed, so the caller still uses the number even
			// if the old lot remains stored.
			try {
				loteDAO.removerLote(lote);
			} catch (Exception e) {
				LOGGER.error("Erro ao excluir o lote: " + lote.getNumber(), e);
			}
		}
	}
	
}
