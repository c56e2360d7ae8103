/*
 * Writes the stored documents of one Emitente into a zip stream, one entry per document under
 * "Saida/", for the listed DocumentoStatus values. exportar loads the documents through the DAO
 * and asks the DocumentoTypeFactory for each one's distribution data. XML data is parsed, wrapped
 * by criaInformacoesDocumento in a root/infoDoc/doc tree, and serialized with
 * FilaScanner.extractDocument; TXT data is written as it is. Each non-null Fila seen on a document
 * is collected in filas, which getFila returns after exporting. Progress is published into the
 * caller's status map under "progressoEmitente".
 */
package com.evbenix.nfse.util.migracaobase.exportadores;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ExportadorDocSaida implements IExportador {
	private static final Logger LOGGER = Logger
			.getLogger(ExportadorDocSaida.class);
	
	/**
	 * The caller's map, kept by reference; only the key "progressoEmitente" is written, with
	 * values such as "25%".
	 */
	private final Map<String, String> status;
	private final Emitente emitente;
	/**
	 * Because this is a HashSet, a Fila shared by several documents is kept once, as far as Fila's
	 * equals and hashCode allow; it is never cleared, so repeated exportar calls keep adding to
	 * it.
	 */
	private final Set<Fila> filas = new HashSet<Fila>();
	
	public ExportadorDocSaida(Map<String, String> status, Emitente emitente) {
		this.status = status;
		this.emitente = emitente;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		// The cast assumes every element returned by the DAO is an IDocumento.
		@SuppressWarnings("unchecked")
		List<IDocumento> documentos = (List<IDocumento>) AbstractDAOFactory
				.getFactory().getDocumentoDAO()
				.getDocumentosPorStatus(emitente, DocumentoStatus.AUTORIZADA,
						DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE,
						DocumentoStatus.AGUARDANDO_CANCELAMENTO,
						DocumentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO,
						DocumentoStatus.CANCELADO, DocumentoStatus.CANCELADO_OFFLINE,
						DocumentoStatus.ERRO_CANCELAMENT0);

		// The factory is built once per export with the emitente under the key "emitente" and
		// reused for every document.
		DocumentoTypeFactory docFac = AbstractTypeFactory.getFactory(
				Collections.singletonMap("emitente", emitente))
				.getDocumentoFactory();
		// The loop is indexed so that i can drive the progress value and name the document in the
		// generic catch.
		for (int i = 0; i < documentos.size(); i++) {
			// Each document has its own try, so a failure is logged and the loop continues with
			// the next document instead of aborting the whole archive.
			try {
				
				
				IDocumento documento = documentos.get(i);
				// Null entries write nothing but still advance the progress count.
				if(documento != null){
					if(documento.getFila() != null)
						filas.add(documento.getFila());
					
					DadosDistribuicao dadosDistribuicao = docFac.geraDocumentoDistribuicao(documento);
					byte[] docBytes = null;
					
					// Only XML and TXT produce bytes; any other type leaves docBytes null, so no
					// zip entry is written for that document.
					if(dadosDistribuicao.getTipo().equals(TipoDadoDistribuicao.XML)){
						
						Document docDistribuicao = null;
						
						// With no data, docDistribuicao stays null and the wrapper ends up holding
						// only infoDoc.
						if(dadosDistribuicao.getData() != null){
							// External entities and DTDs are not resolved while parsing stored documents
							DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
							dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
							dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
							dbf.setExpandEntityReferences(false);
							docDistribuicao = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(dadosDistribuicao.getData()));
						}
						
						Document document = criaInformacoesDocumento(docDistribuicao, documento);
						
						// The casts to NFSe require every exported document to be an NFSe; the
						// output encoding is taken from its xmlDadosNFSe bytes and used both to
						// serialize and to turn the text into bytes.
						String encoding = XMLUtil.guessEncoding(((NFSe) documento).getXmlDadosNFSe());
						docBytes = (FilaScanner.extractDocument(document, encoding)).getBytes(encoding);
					}else if(dadosDistribuicao.getTipo().equals(TipoDadoDistribuicao.TXT)){
						docBytes = dadosDistribuicao.getData();
					}
					
					if(docBytes != null){
						// For a chave "123" with TXT data the entry is "Saida/123." plus that
						// type's extension; putNextEntry also closes the previous entry, and a
						// repeated name makes it throw a ZipException, which is caught and logged
						// as an IOException.
						zos.putNextEntry(new ZipEntry("Saida/" + documento.getChave() + "."+ dadosDistribuicao.getTipo().getExtensao()));
						zos.write(docBytes);
						zos.flush();
					}
				}
				// The percentage is truncated and based on i before this document counts, so with
				// 4 documents the values are 0%, 25%, 50% and 75%; it is not updated when the
				// document throws.
				status.put("progressoEmitente", (int)(((float) i / (float) documentos.size()) * 100f) + "%");
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (ParserConfigurationException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (SAXException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (Exception e) {
				LOGGER.error("Erro ao exportar o documento: "+ documentos.get(i).getChave());
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	@Override
	public Set<Fila> getFila() {
		// The live set is returned, so later exports change what the caller holds.
		return filas;
	}
	
	/**
	 * Builds a new document of the form root, then infoDoc with the metadata fields, then doc
	 * holding a copy of the parsed distribution XML; a null document leaves doc out.
	 */
	private Document criaInformacoesDocumento(Document document, IDocumento documento) 
			throws ParserConfigurationException, SAXException, IOException {

		Document docXML = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().newDocument();

		Element root = docXML.createElement("root");
		docXML.appendChild(root);

		Element doc = docXML.createElement("doc");
		root.appendChild(doc);

		if (document != null) {
			// Only the root element of the distributed document is copied, deep, into this
			// document.
			Node firstC = document.getDocumentElement();
			Node result = docXML.importNode(firstC, true);
			doc.appendChild(result);
		}

		Element infoDoc = docXML.createElement("infoDoc");
		// doc was appended first, so insertBefore is what puts infoDoc ahead of it as root's first
		// child.
		root.insertBefore(infoDoc, doc);

		Element chave = docXML.createElement("chave");
		// Null values leave the element empty rather than omitting it, so infoDoc always has the
		// same children in the same order.
		if (documento.getChave() != null)
			chave.setTextContent(documento.getChave());
		infoDoc.appendChild(chave);

		Element ambiente = docXML.createElement("ambiente");
		if (documento.getAmbiente() != null)
			ambiente.setTextContent(String.valueOf(documento.getAmbiente()));
		infoDoc.appendChild(ambiente);

		Element codigoMensagemSefaz = docXML.createElement("codigoMensagemSefaz");
		if (documento.getCodigoMensagemSefaz() != null)
			codigoMensagemSefaz.setTextContent(documento.getCodigoMensagemSefaz());
		infoDoc.appendChild(codigoMensagemSefaz);

		// Byte fields are decoded as text using an encoding guessed from their own bytes.
		Element dadosEnvio = docXML.createElement("dadosEnvio");
		if (documento.getDadosEnvio() != null)
			dadosEnvio.setTextContent(new String(
					documento.getDadosEnvio(),
					XMLUtil.guessEncoding(documento.getDadosEnvio())));
		infoDoc.appendChild(dadosEnvio);

		Element dadosExtendidos = docXML.createElement("dadosExtendidos");
		if (documento.getDadosExtendidos() != null)
			dadosExtendidos.setTextContent(new String(
					documento.getDadosExtendidos(), 
					XMLUtil.guessEncoding(documento.getDadosExtendidos())));
		infoDoc.appendChild(dadosExtendidos);
		
		Element dadosNFSe = docXML.createElement("dadosNFSe");
		
		if(((NFSe)documento).getXmlDadosNFSe() != null)
			dadosNFSe.setTextContent(new String(
					((NFSe)documento).getXmlDadosNFSe(),
					XMLUtil.guessEncoding(((NFSe)documento).getXmlDadosNFSe())));
		infoDoc.appendChild(dadosNFSe);

		Element dadosRetorno = docXML.createElement("dadosRetorno");
		// Unlike the other byte fields, dadosRetorno is decoded with the encoding given by
		// XMLUtil.getXMLEncoding rather than with a guessed one.
		if (documento.getDadosRetorno() != null)
			dadosRetorno.setTextContent(new String(
					documento.getDadosRetorno(),
					XMLUtil.getXMLEncoding(documento.getDadosRetorno())));
		infoDoc.appendChild(dadosRetorno);

		Element dataEmissao = docXML.createElement("dataEmissao");
		// Dates are written as epoch milliseconds from getTime(), so a date one second after the
		// epoch becomes "1000".
		if (documento.getDataEmissao() != null)
			dataEmissao.setTextContent(String.valueOf(documento.getDataEmissao().getTime()));
		infoDoc.appendChild(dataEmissao);

		Element dataRecebimento = docXML.createElement("dataRecebimento");
		if (documento.getDataRecebimento() != null)
			dataRecebimento.setTextContent(String.valueOf(documento.getDataRecebimento().getTime()));
		infoDoc.appendChild(dataRecebimento);

		// Holds the CNPJ of the document's own emitente, not of the emitente field this exporter
		// was built with.
		Element cnpjEmitente = docXML.createElement("emitente");
		if (documento.getEmitente().getCnpj() != null)
			cnpjEmitente.setTextContent(String.valueOf(documento.getEmitente().getCnpj()));
		infoDoc.appendChild(cnpjEmitente);

		Element mensagemSefaz = docXML.createElement("mensagemSefaz");
		if (documento.getMensagemSefaz() != null)
			mensagemSefaz.setTextContent(documento.getMensagemSefaz());
		infoDoc.appendChild(mensagemSefaz);

		Element motivo = docXML.createElement("motivo");
		if (documento.getMotivo() != null)
			motivo.setTextContent(documento.getMotivo());
		infoDoc.appendChild(motivo);

		Element numeroDocumento = docXML.createElement("numeroDocumento");
		// Written without a null check, like quantidadeImpressoes below.
		numeroDocumento.setTextContent(String.valueOf(documento.getNumeroDocumento()));
		infoDoc.appendChild(numeroDocumento);
		
		Element elNumeroNfse = docXML.createElement("numeroNfse");
		if(((NFSe)documento).getNumeroNFSe() != null)
			elNumeroNfse.setTextContent(String.valueOf(((NFSe)documento).getNumeroNFSe()));
		infoDoc.appendChild(elNumeroNfse);
		
		Element elChaveNfse = docXML.createElement("chaveNfse");
		// These NFSe string fields are set without a null check; in DOM, setTextContent(null)
		// leaves the element empty.
		elChaveNfse.setTextContent(((NFSe)documento).getChaveNFSe());
		infoDoc.appendChild(elChaveNfse);
		
		Element elMunicipioTomador = docXML.createElement("municipioTomador");
		elMunicipioTomador.setTextContent(((NFSe)documento).getMunicipioTomador());
		infoDoc.appendChild(elMunicipioTomador);
		
		Element elMunicipioPrestacao = docXML.createElement("municipioPrestacao");
		elMunicipioPrestacao.setTextContent(((NFSe)documento).getMunicipioPrestacao());
		infoDoc.appendChild(elMunicipioPrestacao);
		
		Element elEmails = docXML.createElement("emails");
		elEmails.setTextContent(((NFSe)documento).getEmails());
		infoDoc.appendChild(elEmails);
		
		Element elTentativasRetorno = docXML.createElement("tentativasRetorno");
		if(((NFSe)documento).getTentativasRetorno() != null)
			elTentativasRetorno.setTextContent(String.valueOf(((NFSe)documento).getTentativasRetorno()));
		infoDoc.appendChild(elTentativasRetorno);
		
		Element elEmailsSucesso = docXML.createElement("emailsSucesso");
		elEmailsSucesso.setTextContent(((NFSe)documento).getEmailsSucesso());
		infoDoc.appendChild(elEmailsSucesso);
		
		Element elFila = docXML.createElement("fila");
		// Only the Fila's codigo is exported, and only when both the Fila and its codigo are
		// non-null.
		if(((NFSe)documento).getFila() != null)
			if(((NFSe)documento).getFila().getCodigo() != null)
				elFila.setTextContent(String.valueOf(((NFSe)documento).getFila().getCodigo()));
		infoDoc.appendChild(elFila);
		
		Element protocoloCancelamento = docXML.createElement("protocoloCancelamento");
		if (documento.getProtocoloCancelamento() != null)
			protocoloCancelamento.setTextContent(documento.getProtocoloCancelamento());
		infoDoc.appendChild(protocoloCancelamento);

		Element protocoloEnvio = docXML.createElement("protocoloEnvio");
		if (documento.getProtocoloEnvio() != null)
			protocoloEnvio.setTextContent(documento.getProtocoloEnvio());
		infoDoc.appendChild(protocoloEnvio);

		Element protocoloRecebimento = docXML.createElement("protocoloRecebimento");
		if (documento.getProtocoloRecebimento() != null)
			protocoloRecebimento.setTextContent(documento.getProtocoloRecebimento());
		infoDoc.appendChild(protocoloRecebimento);

		Element quantidadeImpressoes = docXML.createElement("quantidadeImpressoes");
		quantidadeImpressoes.setTextContent(String.valueOf(documento.getQuantidadeImpressoes()));
		infoDoc.appendChild(quantidadeImpressoes);

		Element serie = docXML.createElement("serie");
		if (documento.getSerie() != null)
			serie.setTextContent(documento.getSerie());
		infoDoc.appendChild(serie);

		// This local variable shadows the status map field within this method.
		Element status = docXML.createElement("status");
		if (documento.getStatus() != null)
			status.setTextContent(String.valueOf(documento.getStatus()));
		infoDoc.appendChild(status);

		Element statusSefaz = docXML.createElement("statusSefaz");
		if (documento.getStatusSefaz() != null)
			statusSefaz.setTextContent(documento.getStatusSefaz());
		infoDoc.appendChild(statusSefaz);

		Element tentativasEmail = docXML.createElement("tentativasEmail");
		if (documento.getTentativasEmail() != null)
			tentativasEmail.setTextContent(String.valueOf(documento.getTentativasEmail()));
		infoDoc.appendChild(tentativasEmail);

		Element tipoEnvio = docXML.createElement("tipoEnvio");
		if (documento.getTipoEnvio() != null)
			tipoEnvio.setTextContent(String.valueOf(documento.getTipoEnvio()));
		infoDoc.appendChild(tipoEnvio);

		Element tipoImpressao = docXML.createElement("tipoImpressao");
		if (documento.getTipoImpressao() != null)
			tipoImpressao.setTextContent(String.valueOf(documento.getTipoImpressao()));
		infoDoc.appendChild(tipoImpressao);
		
		Element tipoIntegracao = docXML.createElement("tipoIntegracao");
		// The integration type is written as its getCode() value.
		if(((NFSe)documento).getTipoIntegracao() != null)
			tipoIntegracao.setTextContent(String.valueOf(((NFSe)documento).getTipoIntegracao().getCode()));
		infoDoc.appendChild(tipoIntegracao);
		
		// doc has no children only when no distributed document was imported, so the result is
		// then root with infoDoc alone.
		if (!doc.hasChildNodes())
			doc.getParentNode().removeChild(doc);

		return docXML;
	}

}
