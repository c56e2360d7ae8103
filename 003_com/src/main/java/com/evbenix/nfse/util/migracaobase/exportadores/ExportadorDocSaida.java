/*
 * Exports an issuer's NFS-e documents in four statuses into a ZIP stream, one entry per document.
 * For each document exportar asks the document type factory for distribution data. XML data is
 * parsed, wrapped by buildXml together with the document's stored fields and serialised; TXT data
 * is written as is; any other type writes nothing. Progress goes into the shared map and each
 * document's queue is gathered for getFila. Each document sits in its own try block, so a failed
 * document is logged and skipped while the loop continues.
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
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class ExportadorDocSaida implements IExportador {

	private static final Logger LOGGER = Logger.getLogger(ExportadorDocSaida.class);
	private final Emitente emitente;
	/**
	 * Caller-supplied map; one entry is overwritten with the current percentage as each document
	 * is processed.
	 */
	private final Map<String, String> progress;
	
	/**
	 * Non-null queues of the processed documents; getFila returns this same set.
	 */
	private final Set<Fila> filas = new HashSet<Fila>();
	
	public ExportadorDocSaida(Map<String, String> progress,
			Emitente emitente) {
		super();
		this.progress = progress;
		this.emitente = emitente;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		// Selects this issuer's documents that are authorised, received offline, authorised
		// offline or cancelled.
		List<IDocumento> documentosPorStatus = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosPorStatus(emitente, 
				new Enum[] {
									 DocumentoStatus.AUTORIZADA,
									 DocumentoStatus.RECEBIDA_OFF_LINE,
									 DocumentoStatus.AUTORIZADA_OFF_LINE,
									 DocumentoStatus.CANCELADO
									 });
		
		// The type factory is looked up with a one-entry map holding this issuer.
		DocumentoTypeFactory documentoFactory = AbstractTypeFactory.getFactory(Collections.<String,Emitente>singletonMap(StringDecoder.decode(""), emitente)).getDocumentoFactory();
		
		// i is both the list index and the count that feeds the progress percentage.
		int i =0;
		while (i<documentosPorStatus.size()) {
			// The try covers one document only: a checked failure is logged and skips that
			// document, including its progress update, and the loop moves on. Unchecked exceptions
			// are not caught and end exportar.
			try {
				IDocumento rs = documentosPorStatus.get(i);
				// A null element writes nothing but still advances i and the progress.
				if (rs!=null)
				{
					// The queue is recorded before the distribution data is built, so it stays in
					// the set even if a later step fails.
					if (rs.getFila() != null)
						filas.add(rs.getFila());
					
					DadosDistribuicao dadosDistribuicao = documentoFactory.geraDocumentoDistribuicao(rs);
					
					// bytes stays null when the type is neither XML nor TXT, and then no entry is
					// written.
					byte[] bytes = null;
					
					if (dadosDistribuicao.getTipo().equals(TipoDadoDistribuicao.XML)) {
						// The XML payload is decoded with new String(byte[]), using the platform
						// default charset, before StringUtil turns it into a Document.
						Document xmlLote = StringUtil.StringToXmlDocument(new String(dadosDistribuicao.getData()));
						Document nfeProc = buildXml(xmlLote, rs);
						
						bytes = FilaScanner.extractDocument(nfeProc).getBytes();
					} else if (dadosDistribuicao.getTipo().equals(TipoDadoDistribuicao.TXT)) {
						// TXT payloads go into the ZIP byte for byte, without the wrapper built by
						// buildXml.
						bytes = dadosDistribuicao.getData();
					}
						
					if (bytes != null) {
				        // The name combines fixed text, the document key and the extension of the
				        // distribution type. putNextEntry closes the previous entry itself; a
				        // repeated name makes ZipOutputStream throw ZipException, which the
				        // IOException branch catches, dropping only that document.
				        zos.putNextEntry(new ZipEntry(StringDecoder.decode("")+rs.getChave()+ StringDecoder.decode("")+ dadosDistribuicao.getTipo().getExtensao()));
				        zos.write(bytes);
				         
				        zos.flush();
					}
				}
				
				// The percentage is taken from i before it is incremented, with float division so
				// it is not truncated to 0: for 5 documents the stored values are 0, 20, 40, 60
				// and 80.
				progress.put("", ((int)(((float)i /( documentosPorStatus.size() ) ) * 100)) +StringDecoder.decode(""));
			}catch (IOException e) {
				LOGGER.error(e.getMessage(),e);
			} catch (ParserConfigurationException e) {
				LOGGER.error(e.getMessage(),e);
			} catch (SAXException e) {
				LOGGER.error(e.getMessage(),e);
			}
			
			// i is incremented outside the try, so the loop advances even after a failure.
			i++;
		}
	}

	/**
	 * Returns the live set, empty before exportar runs.
	 */
	public Set<Fila> getFila() {
		return filas;
	}
	
	// Wraps the distributed document in a new XML together with the document's fields
	private Document buildXml(Document nfeProc, IDocumento rs) throws ParserConfigurationException, SAXException, IOException {
		 // Each call builds a new document whose root holds a data element followed by a copy of
		 // the parsed distribution XML.
		 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	     DocumentBuilder db = dbf.newDocumentBuilder();
	     Document xmlBase = db.newDocument();
	     
	     Element raiz = xmlBase.createElement(StringDecoder.decode(""));
	     xmlBase.appendChild(raiz);
	     
	     Element documentoOriginal =  xmlBase.createElement(StringDecoder.decode(""));
	     raiz.appendChild(documentoOriginal);
	     
	     // importNode with deep set to true copies the source's first child and its subtree into
	     // xmlBase, since nodes cannot be appended across documents.
	     Node importNode = xmlBase.importNode(nfeProc.getFirstChild() , true);
	     documentoOriginal.appendChild(importNode);
	     
	     Element dados =  xmlBase.createElement(StringDecoder.decode(""));
	     // insertBefore places the data element ahead of the copied document in the root.
	     raiz.insertBefore(dados, documentoOriginal);
	     
	     // Each field element is appended whether or not its value is set, so every entry has the
	     // same elements in the same order and unset values stay empty.
	     Element Chave =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getChave() != null)
	     Chave.setTextContent(rs.getChave());
	     dados.appendChild(Chave);
	     
	     Element Ambiente =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getAmbiente() != null)
	     Ambiente.setTextContent(String.valueOf(rs.getAmbiente()));
	     dados.appendChild(Ambiente);
	     
	     Element CodigoMensagemSefaz =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getCodigoMensagemSefaz() != null)
	     CodigoMensagemSefaz.setTextContent(rs.getCodigoMensagemSefaz());
	     dados.appendChild(CodigoMensagemSefaz);
	     
	     // new String(byte[]) without a charset decodes with the platform default; the two fields
	     // that follow pass a charset name instead.
	     Element DadosEnvio =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getDadosEnvio() != null)
	     DadosEnvio.setTextContent(new String(rs.getDadosEnvio()));
	     dados.appendChild(DadosEnvio);
	     
	     Element DadosExtendidos =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getDadosExtendidos() != null)
	     DadosExtendidos.setTextContent(new String(rs.getDadosExtendidos(), StringDecoder.decode("")));
	     dados.appendChild(DadosExtendidos);
	     
	     // rs must be an NFSe: each of these casts otherwise throws ClassCastException, which
	     // exportar does not catch.
	     Element XmlDadosNFSe =  xmlBase.createElement(StringDecoder.decode(""));
	     if(((NFSe)rs).getXmlDadosNFSe() != null)
	     XmlDadosNFSe.setTextContent(new String(((NFSe)rs).getXmlDadosNFSe(), StringDecoder.decode("")));
	     dados.appendChild(XmlDadosNFSe);
	     
	     Element DadosRetorno =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getDadosRetorno() != null)
	     DadosRetorno.setTextContent(new String(rs.getDadosRetorno()));
	     dados.appendChild(DadosRetorno);
	     
	     Element DataEmissao =  xmlBase.createElement(StringDecoder.decode(""));
	     // Dates are written as epoch milliseconds from getTime, not as formatted text.
	     if(rs.getDataEmissao() != null)
	     DataEmissao.setTextContent(String.valueOf(rs.getDataEmissao().getTime()));
	     dados.appendChild(DataEmissao);
	     
	     Element DataRecebimento =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getDataRecebimento() != null)
	     DataRecebimento.setTextContent(String.valueOf(rs.getDataRecebimento().getTime()));
	     dados.appendChild(DataRecebimento);
	     
	     Element Emitente =  xmlBase.createElement(StringDecoder.decode(""));
	     // Only the CNPJ is null-checked, so rs.getEmitente() must not be null here.
	     if(rs.getEmitente().getCnpj() != null)
	     Emitente.setTextContent(String.valueOf(rs.getEmitente().getCnpj()));
	     dados.appendChild(Emitente);
	     
	     Element MensagemSefaz =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getMensagemSefaz() != null)
	     MensagemSefaz.setTextContent(rs.getMensagemSefaz());
	     dados.appendChild(MensagemSefaz);
	     
	     Element Motivo =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getMotivo() != null)
	     Motivo.setTextContent(rs.getMotivo());
	     dados.appendChild(Motivo);
	     
	     Element NumeroDocumento =  xmlBase.createElement(StringDecoder.decode(""));
	     NumeroDocumento.setTextContent(String.valueOf(rs.getNumeroDocumento()));
	     dados.appendChild(NumeroDocumento);
	     
	     Element NumeroNFSe =  xmlBase.createElement(StringDecoder.decode(""));
	     if(((NFSe)rs).getNumeroNFSe() != null)
	     NumeroNFSe.setTextContent(String.valueOf(((NFSe)rs).getNumeroNFSe()));
	     dados.appendChild(NumeroNFSe);
	     
	     Element ChaveNFSe =  xmlBase.createElement(StringDecoder.decode(""));
	     // The key, the two municipalities and the e-mail lists are set without a check; under the
	     // DOM rules setTextContent(null) adds no text, so a null still yields an empty element.
	     ChaveNFSe.setTextContent(((NFSe)rs).getChaveNFSe());
	     dados.appendChild(ChaveNFSe);
	     
	     Element MunicipioTomador =  xmlBase.createElement(StringDecoder.decode(""));
	     MunicipioTomador.setTextContent(((NFSe)rs).getMunicipioTomador());
	     dados.appendChild(MunicipioTomador);
	     
	     Element MunicipioPrestacao =  xmlBase.createElement(StringDecoder.decode(""));
	     MunicipioPrestacao.setTextContent(((NFSe)rs).getMunicipioPrestacao());
	     dados.appendChild(MunicipioPrestacao);
	     
	     Element Emails =  xmlBase.createElement(StringDecoder.decode(""));
	     Emails.setTextContent(((NFSe)rs).getEmails());
	     dados.appendChild(Emails);
	     
	     Element TentativasRetorno =  xmlBase.createElement(StringDecoder.decode(""));
	     if(((NFSe)rs).getTentativasRetorno() != null)
	    	 TentativasRetorno.setTextContent(String.valueOf(((NFSe)rs).getTentativasRetorno()));
	     dados.appendChild(TentativasRetorno);
	     
	     Element EmailsSucesso =  xmlBase.createElement(StringDecoder.decode(""));
	     EmailsSucesso.setTextContent(((NFSe)rs).getEmailsSucesso());
	     dados.appendChild(EmailsSucesso);
	     
	     Element Fila =  xmlBase.createElement(StringDecoder.decode(""));
	     // Only the queue's code is stored, and only when both the queue and its code are set.
	     if(((NFSe)rs).getFila() != null && ((NFSe)rs).getFila().getCodigo() != null)
	    	 Fila.setTextContent(String.valueOf(((NFSe)rs).getFila().getCodigo()));
	     dados.appendChild(Fila);
	     
	     Element ProtocoloCancelamento =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getProtocoloCancelamento() != null)
	    	 ProtocoloCancelamento.setTextContent(rs.getProtocoloCancelamento());
	     dados.appendChild(ProtocoloCancelamento);
	     
	     Element ProtocoloEnvio =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getProtocoloEnvio() != null)
	    	 ProtocoloEnvio.setTextContent(rs.getProtocoloEnvio());
	     dados.appendChild(ProtocoloEnvio);
	     
	     Element ProtocoloRecebimento =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getProtocoloRecebimento() != null)
	    	 ProtocoloRecebimento.setTextContent(rs.getProtocoloRecebimento());
	     dados.appendChild(ProtocoloRecebimento);
	     
	     Element QuantidadeImpressoes =  xmlBase.createElement(StringDecoder.decode(""));
	     QuantidadeImpressoes.setTextContent(String.valueOf(rs.getQuantidadeImpressoes()));
	     dados.appendChild(QuantidadeImpressoes);
	     
	     Element Serie =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getSerie() != null)
	    	 Serie.setTextContent(rs.getSerie());
	     dados.appendChild(Serie);
	     
	     Element Status =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getStatus() != null)
	         Status.setTextContent(String.valueOf(rs.getStatus()));
	     dados.appendChild(Status);
	     
	     Element StatusSefaz =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getStatusSefaz() != null)
	         StatusSefaz.setTextContent(rs.getStatusSefaz());
	     dados.appendChild(StatusSefaz);
	     
	     Element TentativasEmail =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getTentativasEmail() != null)
	         TentativasEmail.setTextContent(String.valueOf(rs.getTentativasEmail()));
	     dados.appendChild(TentativasEmail);
	     
	     Element TipoEnvio =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getTipoEnvio() != null)
	         TipoEnvio.setTextContent(String.valueOf(rs.getTipoEnvio()));
	     dados.appendChild(TipoEnvio);
	     
	     Element TipoImpressao =  xmlBase.createElement(StringDecoder.decode(""));
	     if(rs.getTipoImpressao() != null)
	         TipoImpressao.setTextContent(String.valueOf(rs.getTipoImpressao()));
	     dados.appendChild(TipoImpressao);
	     
	     Element TipoIntegracao =  xmlBase.createElement(StringDecoder.decode(""));
	     if(((NFSe)rs).getTipoIntegracao() != null)
	     TipoIntegracao.setTextContent(String.valueOf(((NFSe)rs).getTipoIntegracao().getCode()));
	     dados.appendChild(TipoIntegracao);
		 
		 return xmlBase;
	}

}
